/*
 * Handles the loading dialog's two choices. Accept opens the IL terms screen for result, with
 * request code 445 and NDID skipped. View details opens a web view of the JSON's "howToApply" URL,
 * with a title line and zoom.
 */
package com.dormerex.core

import android.content.Intent
import com.dormerex.android.umay.activitys.TermILActivity
import com.dormerex.android.umay.activitys.WebViewActivity

/**
 * Terms listener that opens TermILActivity with isSkipNdid = true.
 */
internal class TermsAcceptListener(private val account: AccountFragment, private val json: JsonWrapper) : LoadingDialog.Listener {
    override fun onAccept() {
        val intent = Intent(account.requireActivity(), TermILActivity::class.java)
        intent.putExtra("isILTerm", true)
        intent.putExtra("isSkipNdid", true)
        account.startActivityForResult(intent, 445)
    }
    override fun onViewDetails() {
        val openIntent = Intent(account.context, WebViewActivity::class.java)
        // A missing key gives an empty URL.
        openIntent.putExtra("url", json.getString("howToApply", ""))
        openIntent.putExtra("header", "\u0e02\u0e31\u0e49\u0e19\u0e15\u0e2d\u0e19\u0e01\u0e32\u0e23\u0e2a\u0e21\u0e31\u0e04\u0e23")
        openIntent.putExtra("isShowTitleLine", true)
        openIntent.putExtra("isZoom", true)
        account.startActivity(openIntent)
    }
}
