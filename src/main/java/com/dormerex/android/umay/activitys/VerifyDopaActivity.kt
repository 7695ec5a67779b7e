/*
 * Shows a pending identity-verification request and counts down the time left to finish it,
 * polling the server for the request's status along the way. The request comes in the "requestRP"
 * intent extra, and setupViews fills the texts and starts a one-second CountDownTimer. The timer's
 * ticks call submitRequest, which moves to VerifyDopaResultActivity when the decrypted status is
 * 200 or 202. The submitting flag keeps polls from overlapping. The cancel button asks for
 * confirmation, sends a cancel call and closes the screen, and onDestroy stops the timer.
 */
package com.dormerex.android.umay.activitys

import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import android.widget.Button
import android.widget.FrameLayout

import com.dormerex.android.umay.R
import com.dormerex.core.ActionDialog
import com.dormerex.core.ApiClient2
import retrofit2.Call
import retrofit2.Response
import retrofit2.Callback
import com.dormerex.core.Decryptor
import com.dormerex.core.DeviceInfo
import com.dormerex.core.JsonWrapper as JsonObjectWrapper
import com.dormerex.core.RequestRpDao
import com.dormerex.core.ThemeManager
import com.dormerex.core.Toggleable
import com.dormerex.core.ViewIds
import com.dormerex.android.umay.base.BaseActivity
import com.dormerex.android.umay.views.NormalTextView

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

import okhttp3.ResponseBody

class VerifyDopaActivity : BaseActivity() {
    /**
     * Keyed by view id. Only found views are stored, so a lookup that misses is tried again with
     * findViewById on the next call.
     */
    private val viewCache = mutableMapOf<Int, View>()
    private var countDownTimer: CountDownTimer? = null
    /**
     * Empty default, used when the "requestRP" extra cannot be read.
     */
    var requestRP = RequestRpDao("", "", "", "", "")
    /**
     * Set when a status poll starts and cleared when its callback ends, so ticks that come while a
     * call is in flight do nothing.
     */
    var submitting: Boolean = false
    /**
     * Read as UTC so that durations parse and format as plain clock readings, e.g. 90000 ms
     * formats as "00:01:30" with no zone offset added.
     */
    val timeFormat = SimpleDateFormat("HH:mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }
    override fun getLayoutRes(): Int {
        return R.layout.activity_dopa_verify
    }

    override fun setupViews() {
        setScreenName("IL_NDIDVerifyResult")
        try {
            // Throws if the extras are null or the value is not a RequestRpDao, and the catch then
            // keeps the empty default.
            requestRP = intent.extras!!.get("requestRP") as RequestRpDao
        } catch (ign: Exception) {
            // keep the default request when the extra is missing
        }
        getViewCached(ViewIds.textMessage1).let { (it as NormalTextView).text = requestRP.message1 }
        getViewCached(ViewIds.textMessage2).let { (it as NormalTextView).text = requestRP.message2 }
        getViewCached(ViewIds.textRefCode).let { (it as NormalTextView).text = requestRP.referenceId.toString() }
        (getViewCached(ViewIds.flCancel) as FrameLayout).apply {
            this.setOnClickListener { onCancelClicked(it) }
        }
        (getViewCached(ViewIds.buttonBack) as Button).apply {
            this.setOnClickListener { onBackClicked(it) }
        }
        // The pattern reads UTC, so the parsed time of day on 1 January 1970 is the countdown
        // length in milliseconds.
        val cDown = timeFormat.parse(requestRP.ndidCountdown)
        // Milliseconds since the epoch, e.g. "00:05:00" gives 300000, which becomes the timer's
        // total length.
        val cDownLong = cDown.getTime()
        countDownTimer = object : CountDownTimer(cDownLong , 1000) {
            override fun onFinish() {
                // Timeout: shows a fixed text in place of the clock and opens a dialog. No further
                // ticks or polls follow.
                getViewCached(ViewIds.textCoolDown).let { (it as NormalTextView).text = "หมดเวลา" }
                showDialog(
                        "เวลาในการทำรายการหมดอายุ กรุณาทำรายการใหม่อีกครั้ง",
                        true
                )
            }
            override fun onTick(millisUntilFinished: Long) {
                getViewCached(ViewIds.textCoolDown).let { (it as NormalTextView).text = timeFormat.format(Date(millisUntilFinished)) }
                // Polls when the whole seconds left are a multiple of maxEntries, e.g. with
                // maxEntries 10, 290999 ms left gives 290 seconds, and 290 % 10 == 0 triggers a
                // poll.
                if((millisUntilFinished/1000)%ThemeManager.instance.maxEntries==0L){
                    submitRequest()
                }
            }
        }
        countDownTimer?.start()

    }

    /**
     * super is not called, so the system back key does nothing. Only buttonBack or a confirmed
     * cancel closes the screen.
     */
    override fun onBackPressed() {
        //disable back button
    }

    override fun onDestroy() {
        // Runs before super so that no later tick writes to views or starts a poll after teardown.
        cancelTimer()
        super.onDestroy()
    }

    private fun onBackClicked(v: View) {
        finish()
    }

    private fun onCancelClicked(v: View) {
        val dialog = showConfirmDialog("ท่านต้องการยกเลิกรายการยืนยันตัวตน นี้ใช่หรือไม่","", "ไม่", "ใช่", object : ActionDialog.DialogListener {
            override fun onDismiss() {

            }

            override fun onConfirm() {
                // The cancel call is sent and the screen finishes at once, without waiting for its
                // response.
                submitReference(requestRP.referenceId)
                finish()
            }
        })
        dialog?.setButtonBackground(R.drawable.shape_btn_white_4dp)
        dialog?.setButtonTextColor(R.color.colorTextBlue2)

    }

    /**
     * Sends a cancel for the given reference. If the top-level status is not 1 and error_code is
     * 403, it refreshes the session and calls itself again from the hide callback. Other outcomes,
     * parse errors and network failures have no visible effect.
     */
    fun submitReference(ref: String) {
        ApiClient2.apiService.cancelRP(ref, ThemeManager.instance.appNameValue, DeviceInfo.buildDeviceInfo())
                .enqueue(object : Callback<ResponseBody> {
                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        if (response.isSuccessful) {
                            try {
                                // The !! throws on an empty body, and the catch below takes it.
                                val json = JsonObjectWrapper(response.body()?.string()!!)
                                val status = json.getInt("status", 0)
                                if (status == 1) {
                                    val data = json.getString("data")
                                    val decrypt = Decryptor().decrypt(data)
                                    val jData = JsonObjectWrapper(decrypt)
                                    val statusData = jData.getInt("status", 0)
                                }else{
                                    val status = json.getInt("error_code", 0)
                                    if(status==403){
                                        refreshSession(object :Toggleable{
                                            override fun hide() {
                                                submitReference(ref)
                                            }
                                            override fun show() {

                                            }
                                        })

                                    }
                                }
                            }catch (e:Exception){
                                e.printStackTrace()
                            }
                        }
                    }
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {

                    }
                })
    }

    /**
     * Checks the request's status once. The guard drops the call while an earlier one is still
     * pending.
     */
    fun submitRequest() {
        if(this.submitting)
            return
        submitting = true
        ApiClient2.apiService.checkRPStatus(requestRP.referenceId, ThemeManager.instance.appNameValue, DeviceInfo.buildDeviceInfo())
                .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    dismissLoading()
                    if (response.isSuccessful) {
                        try {
                            // A missing body throws here. The exception is caught, and submitting
                            // is still cleared afterwards.
                            val json = JsonObjectWrapper(response.body()?.string()!!)
                            val status = json.getInt("status", 0)
                            if (status == 1) {
                                val data = json.getString("data")
                                val decrypt = Decryptor().decrypt(data)
                                val jData = JsonObjectWrapper(decrypt)
                                val statusData = jData.getInt("status", 0)
                                var header = jData.getString("header", "")
                                var message = jData.getString("message", "")
                                // 200 opens the result screen with isSuccess true and 202 with
                                // false, both passing the decrypted header and message. Any other
                                // value leaves this screen and its timer running until the next
                                // poll.
                                when (statusData) {
                                    200 -> { //success
                                        val intent = Intent(activity, VerifyDopaResultActivity::class.java)
                                        intent.putExtra("isSuccess", true)
                                        intent.putExtra("header", header)
                                        intent.putExtra("message", message)
                                        startActivity(intent)
                                        finish()
                                    }
                                    202 -> {
                                        val intent = Intent(activity, VerifyDopaResultActivity::class.java)
                                        intent.putExtra("isSuccess", false)
                                        intent.putExtra("header", header)
                                        intent.putExtra("message", message)
                                        startActivity(intent)
                                        finish()
                                    }
                                }
                            } else {
                                // When error_code is absent it defaults to 0, so only an explicit
                                // 403 starts a session refresh and a new poll.
                                val status = json.getInt("error_code", 0)
                                if(status==403){
                                    refreshSession(object :Toggleable{
                                        override fun hide() {
                                            submitRequest()
                                        }
                                        override fun show() {

                                        }
                                    })

                                }
                            }
                        }catch (e:Exception){
                            e.printStackTrace()
                        }

                    }else{
                        // A non-2xx HTTP response shows the notice text in a dialog.
                        showDialog(ThemeManager.instance.noticeText.toString(), false)
                    }
                    // Reached after every branch, including a caught exception, so the next tick
                    // can poll again.
                    submitting = false

                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    // A network failure only clears the guard. The next qualifying tick will
                    // retry.
                    submitting = false
                }
            })
    }

    fun getViewCached(id: Int): View? {
        // The bare return inside the lambda leaves getViewCached with null, so nothing is put in
        // the map for that id.
        return viewCache.getOrPut(id) {
            val tmpView = findViewById<View>(id)
            if (tmpView == null) {
                return null
            }
            tmpView
        }
    }

    fun cancelTimer() {
        countDownTimer?.cancel()
        // Cleared to null so that later calls, such as a second onDestroy path, do nothing.
        countDownTimer = null
    }
}
