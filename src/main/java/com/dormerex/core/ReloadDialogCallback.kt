package com.dormerex.core

/**
 * Dialog callback: no-op on show, re-opens the reload dialog on hide.
 */
internal class ReloadDialogCallback(private val account: AccountFragment) : Toggleable {
    override fun show() {}
    /**
     * The dialog closing reopens the reload dialog; showing does nothing.
     */
    override fun hide() { account.showReloadDialog() }
}
