/*
 * Holds the agent-selection activity and the agent code it last sent. When refreshSession is given
 * this action, hide() reruns selectAgent with that same code; show() does nothing.
 */
package com.dormerex.android.umay.activitys;

import com.dormerex.core.Toggleable;

/**
 * การดำเนินการลองเลือกตัวแทนใหม่ (Retry Action)
 * 
 * ใช้สำหรับการลองดำเนินการเลือกตัวแทนใหม่อีกครั้ง
 */
public final class RetrySelectAgentAction implements Toggleable {
   
    public final SelectAgentDopaActivity activity;
    /**
     * The agent code, kept so the retry sends the same one again.
     */
    public final String data;

    public RetrySelectAgentAction(SelectAgentDopaActivity selectAgentDopaActivity, String str) {
        this.activity = selectAgentDopaActivity;
        this.data = str;
    }

    @Override // com.dormerex.core.Toggleable
    public void show() {
        // ไม่ต้องดำเนินการเพิ่มเติม
    }

    @Override // com.dormerex.core.Toggleable
    public void hide() {
        SelectAgentDopaActivity.retrySelectAgent(this.activity, this.data);
    }
}
