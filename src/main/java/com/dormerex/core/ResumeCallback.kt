package com.dormerex.core

/**
 * Dialog callback: runs [AccountFragment.fetchProfile] after the dialog is dismissed.
 */
internal class ResumeCallback(private val account: AccountFragment) : Toggleable {
    override fun show() {}
    /**
     * The dialog closing is the confirm path; showing does nothing.
     */
    override fun hide() { account.fetchProfile() }
}
