package com.dormerex.android.umay.activitys;

import com.dormerex.core.Toggleable;

/**
 * การดำเนินการลองใหม่
 *
 * ใช้สำหรับการลองดำเนินการชำระเงินใหม่อีกครั้ง
 *
 * @param scanQrActivity Activity ที่ใช้สแกน QR code
 * @param data ข้อมูล QR code ที่ใช้ชำระเงิน
 */
public final class RetryPaymentAction implements Toggleable {
    public final ScanQrActivity activity;
    public final String data;

    /**
     * data is the scanned QR text. onRetry passes it unchanged to submitPayment, repeating the
     * same payment request.
     */
    public RetryPaymentAction(ScanQrActivity scanQrActivity, String data) {
        this.activity = scanQrActivity;
        this.data = data;
    }

    @Override
    public void show() {
        // ไม่ต้องทำอะไรเพิ่มเติม
    }

    @Override
    public void hide() {
        // เรียกใช้ฟังก์ชันชำระเงินใหม่อีกครั้ง
        this.activity.submitPayment(this.data);
    }
}
