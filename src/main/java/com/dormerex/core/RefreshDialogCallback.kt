package com.dormerex.core

/**
 * Dialog callback: after the dialog closes, runs [AccountFragment.refreshAccount].
 */
internal class RefreshDialogCallback(private val account: AccountFragment) : Toggleable {
    override fun show() {}
    /**
     * The dialog closing is the confirm path; showing does nothing.
     */
    override fun hide() { account.refreshAccount() }
}
