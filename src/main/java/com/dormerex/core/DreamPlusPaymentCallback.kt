package com.dormerex.core

/**
 * Confirm callback that continues with [AccountFragment.startChangeDueFlow].
 */
internal class DreamPlusPaymentCallback(private val account: AccountFragment) : Toggleable {
    override fun show() {}
    /**
     * The dialog closing is the confirm path; showing does nothing.
     */
    override fun hide() { account.startChangeDueFlow() }
}
