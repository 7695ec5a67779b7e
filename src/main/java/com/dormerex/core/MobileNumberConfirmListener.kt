package com.dormerex.core

/** Confirm listener for the mobile-number OTP send dialog. */
internal class MobileNumberConfirmListener(private val account: AccountFragment, private val mobileNumber: String) : ActionDialog.DialogListener {
    override fun onDismiss() {}
    /**
     * Sends the OTP to the number captured when the listener was built.
     */
    override fun onConfirm() { account.sendMobileOtp(mobileNumber) }
}
