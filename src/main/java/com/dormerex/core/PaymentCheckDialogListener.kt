package com.dormerex.core

import android.content.Intent
import com.dormerex.android.umay.activitys.CheckPaymentActivity

/** Launch the check-payment screen when the user taps continue on the dialog. */
internal class PaymentCheckDialogListener(private val account: AccountFragment) : ActionDialog.DialogListener {
    /**
     * Each confirm starts a new CheckPaymentActivity; dismissing starts nothing.
     */
    override fun onConfirm() { account.startActivity(Intent(account.context, CheckPaymentActivity::class.java)) }
    override fun onDismiss() {}
}
