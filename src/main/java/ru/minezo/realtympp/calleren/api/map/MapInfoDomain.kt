/*
 * An empty marker interface that both the block info and object info classes implement.
 */
package ru.minezo.realtympp.calleren.api.map

interface MapInfoDomain
