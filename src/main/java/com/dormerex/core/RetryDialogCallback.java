/*
 * Toggleable used as the retry hook for activation. hide() resubmits the stored UserInfo through
 * ActivateCardFragment.resubmit, and show() does nothing.
 */
package com.dormerex.core;

public final class RetryDialogCallback implements Toggleable
{
    public final ActivateCardFragment this$0;
    public final UserInfo userInfo;
    
    public RetryDialogCallback(ActivateCardFragment activateCardFragment, UserInfo userInfo) {
        this.this$0 = activateCardFragment;
        this.userInfo = userInfo;
    }
    
    @Override
    public void hide() {
        ActivateCardFragment.resubmit(this.this$0, this.userInfo);
    }
    
    @Override
    public void show() {
    }
}
