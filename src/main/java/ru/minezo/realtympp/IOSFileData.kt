/*
 * Empty class; its byte conversion in Platform always yields an empty array.
 */
package ru.minezo.realtympp

class IOSFileData
