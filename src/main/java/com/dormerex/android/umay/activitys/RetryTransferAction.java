/*
 * Keeps the scan activity and the scanned text that a card-less transfer sent. When refreshSession
 * receives this action, hide() resends that same text through sendTransaction; show() is empty.
 */
package com.dormerex.android.umay.activitys;

import com.dormerex.core.Toggleable;

/**
 * การดำเนินการลองใหม่สำหรับการโอนเงิน
 * 
 * ใช้สำหรับการลองดำเนินการโอนเงินใหม่อีกครั้ง
 * 
 * @param scanQrActivity Activity ที่ใช้สแกน QR code
 * @param data ข้อมูลการโอนเงินที่จะใช้ลองใหม่
 */
public final class RetryTransferAction implements Toggleable {
    public final ScanQrActivity activity;
    /**
     * The scanned QR text, passed unchanged to sendTransaction.
     */
    public final String data;

    public RetryTransferAction(ScanQrActivity scanQrActivity, String data) {
        this.activity = scanQrActivity;
        this.data = data;
    }

    @Override
    public void show() {
        // ไม่ต้องทำอะไรเพิ่มเติม
    }

    @Override
    public void hide() {
        // เรียกใช้ฟังก์ชันลองโอนเงินใหม่อีกครั้ง
        ScanQrActivity.retryTransfer(this.activity, this.data);
    }
}
