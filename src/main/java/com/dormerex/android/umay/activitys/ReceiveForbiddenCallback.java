package com.dormerex.android.umay.activitys;

import com.dormerex.core.Toggleable;

/**
 * Passed to refreshSession when the receive request returns error code 403.
 */
public final class ReceiveForbiddenCallback implements Toggleable {
    public final ILConfirmContractActivity activity;

    public ReceiveForbiddenCallback(ILConfirmContractActivity activity) {
        this.activity = activity;
    }

    @Override
    public void show() {
    }

    /**
     * Retries the receive request; show() does nothing.
     */
    @Override
    public void hide() {
        activity.requestReceive();
    }
}
