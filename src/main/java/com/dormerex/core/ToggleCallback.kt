package com.dormerex.core

/**
 * Confirm callback that applies [on] through [AccountFragment.setToggleState].
 *
 * @param account host fragment
 * @param on new state the user is committing to
 */
internal class ToggleCallback(private val account: AccountFragment, private val on: Boolean) : Toggleable {
    override fun show() {}
    /**
     * Applies the state captured at construction, not the current one.
     */
    override fun hide() { account.setToggleState(on) }
}
