/*
 * Reads the auth response's Location header and either loads that redirect into the auth web view
 * or, while retry is allowed, restarts auth with the next carrier in the order AIS, TRUE, DTAC.
 * DTAC is the last carrier: with no Location it ends in an error dialog, and with a Location
 * lacking a code it still loads the redirect.
 */
package com.dormerex.core

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import android.webkit.WebView
import com.dormerex.android.umay.R
import okhttp3.ResponseBody

/**
 * Auth callback: loads the redirect from the Location header into the auth
 * web view. Without a redirect, or without a code in it, it retries with the
 * next carrier when retrying is allowed.
 */
internal class AuthCallback(
    private val allowRetry: Boolean,
    private val carrier: AccountFragment.CarrierType,
    private val account: AccountFragment
) : Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        val loc = response.headers()["Location"]
        // A missing or empty header counts as a failed carrier. If retry is allowed, the next
        // carrier is tried; otherwise loading stops and the auth error is shown.
        if (loc.isNullOrEmpty()) {
            if (allowRetry) {
                when (carrier) {
                    AccountFragment.CarrierType.AIS -> { account.openOAuthFor(AccountFragment.CarrierType.TRUE, true); return }
                    AccountFragment.CarrierType.TRUE -> { account.openOAuthFor(AccountFragment.CarrierType.DTAC, true); return }
                    AccountFragment.CarrierType.DTAC -> { /* Fall through to show error */ }
                }
            }
            account.dismissLoading()
            account.showErrorDialog(account.getString(R.string.error_auth_error))
            return
        }
        // While retrying, a redirect without "code=" also passes auth to the next carrier. Without
        // retry, the redirect is loaded as it is.
        if (allowRetry && !loc.contains("code=")) {
            when (carrier) {
                AccountFragment.CarrierType.AIS -> { account.openOAuthFor(AccountFragment.CarrierType.TRUE, true); return }
                AccountFragment.CarrierType.TRUE -> { account.openOAuthFor(AccountFragment.CarrierType.DTAC, true); return }
                AccountFragment.CarrierType.DTAC -> {}
            }
        }
        account.setTermsRedirected(false)
        (account.findCachedViewById(ViewIds.webAuth) as WebView).loadUrl(loc)
    }

    /**
     * On a transport failure, loading is hidden and ThemeManager's notice text is shown. Any
     * exception from that step is only printed.
     */
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        account.dismissLoading()
        try {
            val p = ThemeManager.instance
            account.showFinishingDialog(p.noticeText, false)
        } catch (e: Exception) { e.printStackTrace() }
    }
}
