package com.dormerex.core

import android.Manifest
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.dormerex.android.umay.R
import com.dormerex.android.umay.activitys.ChangePasswordActivity
import com.dormerex.android.umay.activitys.PinCodeActivity
import com.dormerex.android.umay.activitys.WebViewActivity
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SettingFragment : ScreenFragment() {

    private var showCardNumber: Boolean = false
    private var fingerprintEnabled: Boolean = true

    val layoutId: Int
        get() = R.layout.fragment_setting

    companion object {
        var sfTag: String = "sf"

        fun newInstance(): SettingFragment {
            val fragment = SettingFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    fun setupArguments(args: Bundle?) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layoutId, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun onChangePasswordClick(v: View) {
        val intent = Intent(activity, ChangePasswordActivity::class.java)
        // Every screen opened from settings uses the same request code, 113, so results cannot be
        // told apart by code.
        startActivityForResult(intent, 113)
    }

    private fun onChangePinClick(v: View) {
        val intent = Intent(activity, PinCodeActivity::class.java)
        // This needs an active session. If sessionHandler is null, !! throws here and the screen
        // does not open.
        intent.putExtra("user", UserInfo(ThemeManager.sessionHandler!!.getId()))
        intent.putExtra("state", 2)
        intent.putExtra("isForgotPin", false)
        intent.putExtra("isChangePin", true)
        startActivityForResult(intent, 113)
    }

    private fun onAboutClick(v: View) {
        setScreenName("เกี่ยวกับ MyCard")
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra("url", "https://www.mycard.example/")
        intent.putExtra("header", "เกี่ยวกับ MyCard")
        startActivityForResult(intent, 113)
    }

    private fun onPolicyClick(v: View) {
        setScreenName("นโยบายความเป็นส่วนตัว")
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra("url", "https://www.mycard.example/service/PrivacyPolicy")
        intent.putExtra("header", "นโยบายความเป็นส่วนตัว")
        startActivityForResult(intent, 113)
    }

    private fun onTermClick(v: View) {
        setScreenName("ข้อกำหนดและเงื่อนไข")
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra("url", ThemeManager.primaryCart.url().toString())
        intent.putExtra("header", "ข้อกำหนดและเงื่อนไข")
        startActivityForResult(intent, 113)
    }

    private fun onFingerprintClick(v: View) {
        // The new value is written to preferences on every tap, and the icon is updated before the
        // write.
        fingerprintEnabled = !fingerprintEnabled
        updateFingerprintIcon()
        SessionManager.setFingerprintEnabled(activity!!, fingerprintEnabled)
    }

    private fun onCardNumberClick(v: View) {
        toggleCardNumber()
    }

    private fun updateFingerprintIcon() {
        if (fingerprintEnabled) {
            requireView().findViewById<ImageView>(ViewIds.iconSwitch).setImageResource(R.drawable.btn_setting_on)
        } else {
            requireView().findViewById<ImageView>(ViewIds.iconSwitch).setImageResource(R.drawable.btn_setting_off)
        }
    }

    private fun toggleCardNumber() {
        // isShow is the state being requested, not the current one: 1 asks the server to show the
        // digits and 0 asks it to hide them.
        val isShow = if (showCardNumber) 0 else 1  // Request the opposite of the current state
        setCardNumber(isShow)
    }

    fun setCardNumber(isShow: Int) {
        showLoading()
        ApiClient2.getApiService().setIsShowDigit(isShow, DeviceInfo.buildDeviceInfo()).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // The spinner is dismissed before any branching, so every response path clears it,
                // including the 403 retry, which calls showLoading again.
                dismissLoading()
                if (response.isSuccessful) {
                    try {
                        // A null body makes !! throw, which the catch below only logs. No dialog
                        // appears, and the spinner was already dismissed above.
                        val res = JsonWrapper(response.body()?.string()!!)
                        if (res.getInt("status", 0) == 1) {
                            // The local flag flips only after the server answers status 1, so a
                            // rejected or failed call leaves the switch and the saved preference
                            // unchanged.
                            showCardNumber = !showCardNumber
                            if (isShow == 1) {
                                // The saved preference follows the requested isShow value rather
                                // than the flipped flag, so the two stay equal only while they
                                // start in sync.
                                ThemeManager.INSTANCE.setIsShowDigit(1)
                                requireView().findViewById<ImageView>(ViewIds.iconSwitchNumber).setImageResource(R.drawable.btn_setting_on)
                            } else {
                                ThemeManager.INSTANCE.setIsShowDigit(0)
                                requireView().findViewById<ImageView>(ViewIds.iconSwitchNumber).setImageResource(R.drawable.btn_setting_off)
                            }
                        } else if (res.getInt("error_code", 0) == 403) {
                            // On error_code 403 the token is refreshed and the same request is
                            // retried through hide(). Each further 403 starts another refresh and
                            // retry, and this code sets no limit on how many.
                            refreshToken(object : Toggleable {
                                override fun hide() { setCardNumber(isShow) }
                                override fun show() {}
                            })
                        } else {
                            showFinishingDialog(res.getString("friendly_msg_th", ""), true)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    showFinishingDialog(ThemeManager.noticeText, true)
                }
            }
            // A network failure shows the same notice text as a non-successful HTTP response.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                try {
                    dismissLoading()
                    showFinishingDialog(ThemeManager.noticeText, true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    override fun onStart() { super.onStart() }
    override fun onResume() { super.onResume() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setScreenName("ตั้งค่า")

        requireView().findViewById<LinearLayout>(ViewIds.llChangePassword).setOnClickListener { v -> onChangePasswordClick(v) }
        requireView().findViewById<LinearLayout>(ViewIds.llChangePin).setOnClickListener { v -> onChangePinClick(v) }
        requireView().findViewById<LinearLayout>(ViewIds.llAbout).setOnClickListener { v -> onAboutClick(v) }
        requireView().findViewById<LinearLayout>(ViewIds.llPolicy).setOnClickListener { v -> onPolicyClick(v) }
        requireView().findViewById<LinearLayout>(ViewIds.llTerm).setOnClickListener { v -> onTermClick(v) }
        requireView().findViewById<LinearLayout>(ViewIds.llFingerPrint).setOnClickListener { v -> onFingerprintClick(v) }
        // The fingerprint row always starts hidden. checkFingerprintSupport shows it only when
        // there is hardware, a secure lock screen, at least one enrolled fingerprint and the
        // USE_FINGERPRINT permission.
        requireView().findViewById<LinearLayout>(ViewIds.llFingerPrint).visibility = View.GONE

        // Initialize Show Number Switch
        showCardNumber = ThemeManager.retryCount == 1
        requireView().findViewById<LinearLayout>(ViewIds.llShowCardNumber).setOnClickListener { v -> onCardNumberClick(v) }
        // Only a stored value of 1 counts as shown; any other value is treated as hidden.
        if (showCardNumber) {
            requireView().findViewById<ImageView>(ViewIds.iconSwitchNumber).setImageResource(R.drawable.btn_setting_on)
        } else {
            requireView().findViewById<ImageView>(ViewIds.iconSwitchNumber).setImageResource(R.drawable.btn_setting_off)
        }
        // activity!! assumes the fragment is attached, which holds while onViewCreated runs.
        fingerprintEnabled = SessionManager.isFingerprintEnabled(activity!!)
        updateFingerprintIcon()

        try {
            // Any exception from the support check is swallowed, and the row then stays hidden.
            checkFingerprintSupport()
        } catch (e: Exception) {}
    }

    private fun checkFingerprintSupport() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val keyguard = activity!!.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager?
            val fingerPrint = activity!!.getSystemService(Context.FINGERPRINT_SERVICE) as FingerprintManager
            if (fingerPrint.isHardwareDetected) {
                // These branches are left empty on purpose: each unmet condition leaves the row
                // hidden.
                if (!keyguard!!.isKeyguardSecure) { // No secure lock screen set up
                } else if (!fingerPrint.hasEnrolledFingerprints()) { // At least one fingerprint not registered
                } else if (!hasFingerprintPermission()) { // Permission not granted
                } else {
                    requireView().findViewById<LinearLayout>(ViewIds.llFingerPrint).visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupArguments(savedInstanceState)
    }

    private fun hasFingerprintPermission(): Boolean {
        return ContextCompat.checkSelfPermission(activity!!, Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED
    }
}
