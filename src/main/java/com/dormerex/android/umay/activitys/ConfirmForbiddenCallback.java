package com.dormerex.android.umay.activitys;

import com.dormerex.core.Toggleable;

/**
 * Passed to refreshSession when the cancel request returns error code 403.
 */
public final class ConfirmForbiddenCallback implements Toggleable {
    public final ILConfirmContractActivity activity;

    public ConfirmForbiddenCallback(ILConfirmContractActivity activity) {
        this.activity = activity;
    }

    @Override
    public void show() {
    }

    /**
     * Retries the cancel request; show() does nothing.
     */
    @Override
    public void hide() {
        activity.submitConfirmation();
    }
}
