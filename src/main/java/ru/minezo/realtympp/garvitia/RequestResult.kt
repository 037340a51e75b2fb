/*
 * Carries a request's result code plus a nullable body and request URL.
 */
package ru.minezo.realtympp.garvitia

data class RequestResult(val resultCode:Int, val body:String?, val requestUrl:String?)
