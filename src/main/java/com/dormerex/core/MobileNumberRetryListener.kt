package com.dormerex.core

/** Retry listener for the mobile-number OTP dialog. */
internal class MobileNumberRetryListener(private val account: AccountFragment, private val mobileNumber: String) : ActionDialog.DialogListener {
    override fun onDismiss() {}
    /**
     * Retry resends to the same number captured at construction.
     */
    override fun onConfirm() { account.sendMobileOtp(mobileNumber) }
}
