package com.dormerex.core

/**
 * Confirm callback that continues with [AccountFragment.startIlFlow].
 */
internal class TermsConfirmCallback(private val account: AccountFragment) : Toggleable {
    override fun show() {}
    /**
     * The dialog closing is the confirm path; showing does nothing.
     */
    override fun hide() { account.startIlFlow() }
}
