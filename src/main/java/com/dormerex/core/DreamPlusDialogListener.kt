package com.dormerex.core

import android.content.Intent
import com.dormerex.android.umay.activitys.WelcomeDreamPlusActivity

/**
 * Dialog listener that opens the Dream+ welcome screen, or continues through
 * [AccountFragment.startDreamPlusFlowFrom] when [ThemeManager.isDirty] is set.
 */
internal class DreamPlusDialogListener(private val account: AccountFragment) : ActionDialog.DialogListener {
    override fun onConfirm() {
        val tm = ThemeManager.instance
        // When isDirty is set, the welcome screen is skipped and only startDreamPlusFlowFrom runs.
        if (tm.isDirty) {
            account.startDreamPlusFlowFrom(tm.isTrialUser, "S002")
            return
        }
        val intent = Intent(account.context, WelcomeDreamPlusActivity::class.java)
        // The welcome screen always gets isDreamPlus = true from this path.
        intent.putExtra("isDreamPlus", true)
        account.startActivity(intent)
    }
    override fun onDismiss() {}
}
