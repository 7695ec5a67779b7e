package com.dormerex.core

import android.os.Handler
import android.os.Looper
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

/**
 * Obtains the device's public egress IP by hitting the lightweight
 * checkip.amazonaws.com endpoint. Runs in a worker thread and posts
 * the result back to the main looper.
 */
object IpFetcher {
    fun fetchIpAsync(callback: (String?) -> Unit) {
        // Each call starts a new thread; the callback always runs on the main looper.
        Thread { fetchPublicIp(callback) }.start()
    }

    /**
     * Reads the first line from checkip.amazonaws.com over HTTPS and passes
     * it, trimmed, to [callback]; passes null on any error.
     */
    private fun fetchPublicIp(callback: (String?) -> Unit) {
        var con: HttpURLConnection? = null
        try {
            val url = URL("https://checkip.amazonaws.com")
            con = url.openConnection() as HttpURLConnection
            con.requestMethod = "GET"
            val inFs: InputStream = con.inputStream
            val bIn = BufferedReader(InputStreamReader(inFs))
            // An empty body makes readLine return null, so the callback receives null.
            val ip = bIn.use { it.readLine()?.trim() }
            Handler(Looper.getMainLooper()).post { deliverIp(callback, ip) }
            bIn.close()
            inFs.close()
            con.disconnect()
        } catch (e: Exception) {
            // Any failure, including having no network, delivers null on the main thread.
            Handler(Looper.getMainLooper()).post { deliverNullIp(callback) }
        } finally {
            con?.disconnect()
        }
    }

    private fun deliverIp(callback: (String?) -> Unit, ip: String?) {
        callback(ip)
    }

    private fun deliverNullIp(callback: (String?) -> Unit) {
        callback(null)
    }
}
