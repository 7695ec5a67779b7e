package com.dormerex.core

/**
 * Confirm callback that continues with [AccountFragment.startRequestLimitFlow].
 */
internal class ConsentConfirmCallback(private val account: AccountFragment) : Toggleable {
    override fun show() {}
    /**
     * The dialog closing is the confirm path; showing does nothing.
     */
    override fun hide() { account.startRequestLimitFlow() }
}
