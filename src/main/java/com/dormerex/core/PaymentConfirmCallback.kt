package com.dormerex.core

/**
 * Confirm callback that continues with [AccountFragment.startChangeDueFlow].
 */
internal class PaymentConfirmCallback(private val account: AccountFragment) : Toggleable {
    /**
     * The dialog closing is the confirm path; showing does nothing.
     */
    override fun hide() { account.startChangeDueFlow() }
    override fun show() {}
}
