/*
 * Key strings for infrastructure bundles and results; each one equals its own name.
 */
package ru.minezo.realty.map.utils

const val INFRASTRUCTURE_BUNDLE_KEY = "INFRASTRUCTURE_BUNDLE_KEY"
const val INFRASTRUCTURE_RESULT_KEY = "INFRASTRUCTURE_RESULT_KEY"
