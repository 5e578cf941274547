/*
 * Offers two standalone helpers: whether any reported network is connected, and a string's MD5
 * digest as lowercase hex.
 */
package com.privovio.tools_android.util

import android.content.Context
import android.net.ConnectivityManager
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

@Suppress("MissingPermission")
fun isConnected(context: Context): Boolean {
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
    // True once any network reports connected; a null network or null info counts as not
    // connected.
    return connectivityManager.allNetworks.find {
        it?.let { network ->
            connectivityManager.getNetworkInfo(network)?.isConnected ?: false
        } ?: false
    } != null
}

@Throws(NoSuchAlgorithmException::class)
fun Md5(oriString: String): String {
    val md5 = MessageDigest.getInstance("MD5")
    md5.update(oriString.toByteArray())
    val byteArray = md5.digest()
    val strBuf = StringBuffer()
    for (byte in byteArray) {
        // Masking turns byte -1 into 255, printed ff; %02x pads 10 to 0a.
        strBuf.append("%02x".format(byte.toInt() and 0xff))
    }
    return strBuf.toString()
}
