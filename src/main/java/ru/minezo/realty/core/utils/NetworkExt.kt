package ru.minezo.realty.core.utils

import android.content.Context
import android.net.ConnectivityManager

/**
 * True while there is a connected active network, as BaseActivity.isNetworkAvailable checks it.
 */
fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetworkInfo = connectivityManager.activeNetworkInfo
    return activeNetworkInfo != null && activeNetworkInfo.isConnected
}
