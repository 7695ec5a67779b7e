/*
 * Hiding the confirm dialog starts the Dream+ status check; showing it does nothing.
 */
package com.dormerex.core

/**
 * Confirm callback that runs [AccountFragment.checkDreamPlusStatus].
 */
internal class DreamPlusConfirmCallback(private val account: AccountFragment) : Toggleable {
    override fun hide() { account.checkDreamPlusStatus() }
    override fun show() {}
}
