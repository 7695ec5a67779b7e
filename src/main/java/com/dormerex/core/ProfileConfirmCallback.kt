package com.dormerex.core

/**
 * Confirm callback that continues with [AccountFragment.startPersonalInfoFlow].
 */
internal class ProfileConfirmCallback(private val account: AccountFragment) : Toggleable {
    /**
     * The dialog closing is the confirm path; showing does nothing.
     */
    override fun hide() { account.startPersonalInfoFlow() }
    override fun show() {}
}
