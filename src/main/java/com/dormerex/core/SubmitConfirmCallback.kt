package com.dormerex.core

/**
 * Dialog callback: after the confirmation is dismissed, continues with
 * [AccountFragment.openObPlusFlow].
 */
internal class SubmitConfirmCallback(private val account: AccountFragment) : Toggleable {
    override fun show() {}
    /**
     * The dialog closing is the confirm path; showing does nothing.
     */
    override fun hide() { account.openObPlusFlow() }
}
