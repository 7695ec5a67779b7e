package com.dormerex.core

import android.widget.LinearLayout

/**
 * NDID flow dialog listener: re-trigger the Dream+ button on confirm
 * and advance the flow on dismiss.
 */
internal class FlowDialogListener(private val account: AccountFragment) : NdidDialog.Listener {
    /**
     * Confirm simulates a tap, so the Dream+ button's own click handler runs again.
     */
    override fun onConfirm() {
        (account.findCachedViewById(ViewIds.flDreamPlus) as LinearLayout).callOnClick()
    }
    override fun onDismiss() {
        // Only dismissing moves the flow forward.
        account.proceedNextStep()
    }
}
