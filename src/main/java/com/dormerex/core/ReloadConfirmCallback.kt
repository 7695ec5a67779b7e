package com.dormerex.core

/**
 * Confirm callback that continues with [AccountFragment.loadWithdrawFlow].
 */
internal class ReloadConfirmCallback(private val account: AccountFragment) : Toggleable {
    /**
     * The dialog closing is the confirm path; showing does nothing.
     */
    override fun hide() { account.loadWithdrawFlow() }
    override fun show() {}
}
