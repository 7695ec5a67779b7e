package com.dormerex.core

/**
 * Confirm callback that continues with [AccountFragment.requestOtpFlow].
 */
internal class LogoutConfirmCallback(private val account: AccountFragment) : Toggleable {
    /**
     * The dialog closing is the confirm path; showing does nothing.
     */
    override fun hide() { account.requestOtpFlow() }
    override fun show() {}
}
