package com.dormerex.core

/** The session's tokens in memory: the access token that every request carries, and the x-token. */
object SessionStore {
    @JvmField
    val instance = this

    private var accessToken = ""
    private var apiKey = ""

    @JvmStatic
    fun setAccessToken(token: String) {
        accessToken = token
    }

    @JvmStatic
    fun setApiKey(key: String) {
        apiKey = key
    }

    /** setAccessToken and setApiKey under the names LoginFragment calls them by. */
    @JvmStatic
    fun setToken(token: String) = setAccessToken(token)

    @JvmStatic
    fun setXToken(key: String) = setApiKey(key)

    /** `Bearer <access token>`, or "" while there is none. */
    fun getAuthHeader(): String = if (accessToken.isEmpty()) "" else "Bearer $accessToken"
}
