/*
 * Runs a six-digit PIN keypad that, depending on the "state" extra, takes a new PIN, asks for it
 * again to confirm it, or checks an existing PIN with the server, with fingerprint login offered
 * on the checking screen. Each step of setting a PIN is a fresh instance of this activity: state 0
 * stores the first entry in the parcelled user and starts state 1, and state 1 compares the second
 * entry and then calls one of three endpoints chosen by the isChangePin and isForgotPin flags. The
 * checking screen calls verifyPin, which on success opens the home screen or, when changing the
 * PIN, restarts this activity at state 0 with the verified PIN as oldPin. Server calls are
 * Retrofit callbacks that read a JSON status, and two of them retry after refreshing the session
 * on error code 403. Fingerprint login generates an AES key bound to user authentication, wraps a
 * cipher for it in a CryptoObject and hands it to FingerprintAuthHelper, which onPause cancels and
 * onResume restarts.
 */
package com.dormerex.android.umay.activitys

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.app.KeyguardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.os.Handler
import android.provider.Settings
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

import com.dormerex.android.umay.R
import com.dormerex.android.umay.base.BaseActivity
import com.dormerex.android.umay.views.NormalTextView
import com.dormerex.core.ApiClient2
import com.dormerex.core.AppConfig
import com.dormerex.core.Decryptor
import com.dormerex.core.DeviceInfo
import com.dormerex.core.FingerprintAuthHelper
import com.dormerex.core.JsonWrapper
import com.dormerex.core.NetworkChecker
import com.dormerex.core.SessionManager
import com.dormerex.core.Toggleable
import com.dormerex.core.UserInfo
import com.dormerex.core.ViewIds

import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.SecureRandom
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import java.text.SimpleDateFormat
import java.util.Date

import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The state value selects the screen: 0 takes a new PIN, 1 confirms it, and any other value checks
 * the current PIN, with automatic fingerprint login only on state 2.
 */
class PinCodeActivity : BaseActivity() {
    /**
     * Android KeyStore handle, loaded afresh by both createFingerprintKey and
     * initFingerprintCipher.
     */
    private var keyStore: KeyStore? = null
    private var keyGenerator: KeyGenerator? = null
    /**
     * Set in setupViews4; if getting either service throws, fingerprintDisabled is set and
     * canUseFingerprint returns before these are dereferenced.
     */
    private var fingerprintManager: FingerprintManager? = null
    private var keyguardManager: KeyguardManager? = null
    /**
     * Null until the first startFingerprintScan whose cipher initialises; whether it is set
     * decides if startFingerprintScan, onPause and onResume start or cancel authentication.
     */
    private var fingerprintHandler: FingerprintAuthHelper? = null
    /**
     * Wraps the cipher from the latest scan; onResume reuses it to restart authentication.
     */
    private var cryptoObject: FingerprintManager.CryptoObject? = null
    private var cipher: Cipher? = null
    /**
     * Views of the fingerprint dialog, assigned in startFingerprintScan before the listener that
     * updates them is created.
     */
    lateinit var fingerImage: ImageView
    lateinit var scanResult: TextView
    lateinit var fingerDialog: Dialog
    /**
     * Counts failed fingerprint matches across every dialog this instance shows; only the third
     * failure hides the scan button.
     */
    private var failedAttempts = 0
    private var user: UserInfo? = null
    /**
     * Read from the "state" extra and 0 when absent, so an activity started without extras behaves
     * as first-time PIN setup.
     */
    private var state = 0
    private var isForgotPin = false
    private var isChangePin = false
    private var fingerprintDisabled = false
    private var notiSelectMenu = 0
    /**
     * Digits typed so far, at most six; updatePinDots mirrors its length.
     */
    private var pinInput = ""
    /**
     * KeyStore alias shared by createFingerprintKey and initFingerprintCipher, so the cipher
     * always opens the key that was just generated.
     */
    private var keyName = "key_name"
    /**
     * refOtp, refNumber and username are sent only by changePinOnServer in the forgot-PIN flow;
     * until then they are only passed on from the entry step to the confirm step.
     */
    private var refOtp = ""
    /**
     * The PIN confirmed by verifyPin during a change, carried through states 0 and 1 so it can be
     * sent together with the new PIN.
     */
    private var oldPin = ""
    private var refNumber = ""
    private var username = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_pin_code
    }

    /**
     * Each extra is read in its own try, so one missing or mistyped value leaves only that field
     * at its default; for a string extra whose key is absent, getString returns null, the !!
     * throws, and the field stays "".
     */
    override fun setupViews() {
        if (intent.extras != null) {
            try {
                state = intent.extras!!.getInt("state", 0)
            } catch (e: Exception) {
            }
            try {
                user = intent.extras!!.getParcelable("user")
            } catch (e: Exception) {
            }
            try {
                isForgotPin = intent.extras!!.getBoolean("isForgotPin", false)
            } catch (e: Exception) {
            }
            try {
                isChangePin = intent.extras!!.getBoolean("isChangePin", false)
            } catch (e: Exception) {
            }
            try {
                refOtp = intent.extras!!.getString("refOTP")!!
            } catch (e: Exception) {
            }
            try {
                oldPin = intent.extras!!.getString("oldPin")!!
            } catch (e: Exception) {
            }
            try {
                refNumber = intent.extras!!.getString("refNumber")!!
            } catch (e: Exception) {
            }
            try {
                username = intent.extras!!.getString("username")!!
            } catch (e: Exception) {
            }
            try {
                notiSelectMenu = intent.extras!!.getInt("notiSelectMenu")
            } catch (e: Exception) {
            }
        }
        // Runs after the extras are read because its labels, back button and fingerprint checks
        // all depend on state and the two flags.
        setupViews4()
    }

    /**
     * Repaints all six dots as outlines and then fills the first pin.length of them; for "123",
     * pinOne to pinThree are filled and pinFour to pinSix stay outlined.
     */
    private fun updatePinDots(pin: String) {
        findViewById<ImageView>(ViewIds.pinSix).setBackgroundResource(R.drawable.shape_ovel_stk_white)
        findViewById<ImageView>(ViewIds.pinFive).setBackgroundResource(R.drawable.shape_ovel_stk_white)
        findViewById<ImageView>(ViewIds.pinFour).setBackgroundResource(R.drawable.shape_ovel_stk_white)
        findViewById<ImageView>(ViewIds.pinThree).setBackgroundResource(R.drawable.shape_ovel_stk_white)
        findViewById<ImageView>(ViewIds.pinTwo).setBackgroundResource(R.drawable.shape_ovel_stk_white)
        findViewById<ImageView>(ViewIds.pinOne).setBackgroundResource(R.drawable.shape_ovel_stk_white)
        if (pin.length >= 6) {
            findViewById<ImageView>(ViewIds.pinSix).setBackgroundResource(R.drawable.shape_ovel_white)
        }
        if (pin.length >= 5) {
            findViewById<ImageView>(ViewIds.pinFive).setBackgroundResource(R.drawable.shape_ovel_white)
        }
        if (pin.length >= 4) {
            findViewById<ImageView>(ViewIds.pinFour).setBackgroundResource(R.drawable.shape_ovel_white)
        }
        if (pin.length >= 3) {
            findViewById<ImageView>(ViewIds.pinThree).setBackgroundResource(R.drawable.shape_ovel_white)
        }
        if (pin.length >= 2) {
            findViewById<ImageView>(ViewIds.pinTwo).setBackgroundResource(R.drawable.shape_ovel_white)
        }
        if (pin.length >= 1) {
            findViewById<ImageView>(ViewIds.pinOne).setBackgroundResource(R.drawable.shape_ovel_white)
        }
    }

    /**
     * Sets the prompt, title and back button for the current state, wires the keypad, then obtains
     * the keyguard and fingerprint services and starts a scan when allowed.
     */
    private fun setupViews4() {
        when (state) {
            0 -> {
                // Within state 0 the back button is hidden only for first-time setup, where
                // neither flag is set.
                if (isChangePin) {
                    (findViewById<View>(ViewIds.textError) as NormalTextView).text = "กรุณาระบุรหัส PIN ใหม่ 6 หลัก"
                    setScreenName("เปลี่ยนรหัส PIN")
                    findViewById<Button>(ViewIds.buttonBack).visibility = View.VISIBLE
                } else {
                    (findViewById<View>(ViewIds.textError) as NormalTextView).text = "กรุณาระบุรหัส PIN 6 หลัก"
                    if (!isForgotPin) {
                        setScreenName("ตั้งรหัส PIN")
                        findViewById<Button>(ViewIds.buttonBack).visibility = View.GONE
                    } else {
                        setScreenName("ตั้งรหัส PIN ใหม่")
                        findViewById<Button>(ViewIds.buttonBack).visibility = View.VISIBLE
                    }
                }
            }

            // The confirm prompt shows back only during a change or a forgotten-PIN reset.
            1 -> {
                (findViewById<View>(ViewIds.textError) as NormalTextView).text = "ระบุรหัส PIN ซ้ำอีกครั้ง"
                findViewById<Button>(ViewIds.buttonBack).visibility = View.GONE
                if (isChangePin || isForgotPin) {
                    findViewById<Button>(ViewIds.buttonBack).visibility = View.VISIBLE
                }
            }

            else -> {
                (findViewById<View>(ViewIds.textError) as NormalTextView).text = "กรุณาระบุรหัส PIN 6 หลัก"
                // On the checking screen the forgot-PIN link appears only outside the change flow,
                // and the change flow asks for the current PIN instead.
                if (isChangePin) {
                    findViewById<Button>(ViewIds.buttonBack).visibility = View.VISIBLE
                    (findViewById<View>(ViewIds.textError) as NormalTextView).text = "กรุณาระบุรหัส PIN ปัจจุบัน"
                } else {
                    findViewById<FrameLayout>(ViewIds.flForgotPin).visibility = View.VISIBLE
                    (findViewById<View>(ViewIds.textError) as NormalTextView).text = "กรุณาระบุรหัส PIN 6 หลัก"
                }
                setScreenName("เข้าสู่ระบบด้วยรหัส PIN")
            }
        }
        // All twelve keypad buttons share one listener; onKeypadClick tells them apart by view id.
        val click = View.OnClickListener { v: View -> onKeypadClick(v) }
        findViewById<Button>(ViewIds.buttonBack).setOnClickListener { v: View -> onBackClick(v) }
        findViewById<FrameLayout>(ViewIds.flForgotPin).setOnClickListener { v: View -> onForgotPinClick(v) }
        findViewById<FrameLayout>(ViewIds.flOne).setOnClickListener(click)
        findViewById<FrameLayout>(ViewIds.flTwo).setOnClickListener(click)
        findViewById<FrameLayout>(ViewIds.flThree).setOnClickListener(click)
        findViewById<FrameLayout>(ViewIds.flFour).setOnClickListener(click)
        findViewById<FrameLayout>(ViewIds.flFive).setOnClickListener(click)
        findViewById<FrameLayout>(ViewIds.flSix).setOnClickListener(click)
        findViewById<FrameLayout>(ViewIds.flSeven).setOnClickListener(click)
        findViewById<FrameLayout>(ViewIds.flEight).setOnClickListener(click)
        findViewById<FrameLayout>(ViewIds.flNine).setOnClickListener(click)
        findViewById<FrameLayout>(ViewIds.flZero).setOnClickListener(click)
        findViewById<FrameLayout>(ViewIds.flDel).setOnClickListener(click)
        findViewById<FrameLayout>(ViewIds.flScan).setOnClickListener(click)
        // A failure to obtain either service sets fingerprintDisabled, which turns off every
        // fingerprint path for this instance.
        try {
            keyguardManager =
                activity.getSystemService(KEYGUARD_SERVICE) as KeyguardManager?
            fingerprintManager =
                activity.getSystemService(FINGERPRINT_SERVICE) as FingerprintManager
        } catch (e: Exception) {
            fingerprintDisabled = true
        }
        if (!fingerprintDisabled) {
            // Automatic scanning needs state exactly 2, an active session, no change flow and
            // usable fingerprint hardware; other checking states show the keypad without the scan
            // button.
            if (state == 2 && SessionManager
                    .isSessionActive(activity) && !isChangePin && canUseFingerprint()
            ) {
                findViewById<FrameLayout>(ViewIds.flScan).visibility = View.VISIBLE
                try {
                    startFingerprintScan()
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Outside the change flow, back opens the main menu with showBanner false before this screen
     * finishes; in the change flow it only finishes.
     */
    private fun onBackClick(v: View) {
        if (!isChangePin) {
            val mIntent = Intent(activity, MainMenuActivity::class.java)
            mIntent.putExtra("showBanner", false)
            startActivity(mIntent)
        }
        finish()
    }

    private fun onForgotPinClick(v: View) {
        val mIntent = Intent(activity, ForgotPasswordActivity::class.java)
        mIntent.putExtra("isForgotPin", true)
        // Request code 112 is the one onActivityResult watches, so this screen closes when the
        // forgot-password flow ends with RESULT_OK.
        startActivityForResult(mIntent, 112)
    }

    /**
     * Maps a keypad view to a digit for onDigitPressed, -1 for delete, or starts a new fingerprint
     * scan for the scan button.
     */
    private fun onKeypadClick(v: View) {
        // While setting a new PIN the user is asked to switch Wi-Fi off first
        if (state == 0 || state == 1) {
            if (!isChangePin) {
                // The connection check runs before the view id is examined, so delete and scan are
                // refused too; the change flow is exempt.
                if (NetworkChecker.isConnected(activity)) {
                    val msg = getString(R.string.text_close_wifi)
                    showInfoDialog(msg) { openWifiSettings() }
                    return
                }
            }
        }
        when (v.id) {
            R.id.flOne -> onDigitPressed(1)
            R.id.flTwo -> onDigitPressed(2)
            R.id.flThree -> onDigitPressed(3)
            R.id.flFour -> onDigitPressed(4)
            R.id.flFive -> onDigitPressed(5)
            R.id.flSix -> onDigitPressed(6)
            R.id.flSeven -> onDigitPressed(7)
            R.id.flEight -> onDigitPressed(8)
            R.id.flNine -> onDigitPressed(9)
            R.id.flZero -> onDigitPressed(0)
            R.id.flDel -> onDigitPressed(-1)
            // Exceptions from a scan, such as the RuntimeException thrown by key or cipher setup,
            // are printed and the keypad stays usable.
            R.id.flScan -> try {
                startFingerprintScan()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            else -> {}
        }
    }

    /**
     * Appends a digit, removes the last one for -1, and acts once the sixth digit arrives.
     */
    private fun onDigitPressed(digit: Int) {
        if (digit in 0..9) {
            if (pinInput.length >= 6) return
            pinInput += digit
            // With "12345" held, pressing 6 makes "123456" and dispatches on state; a seventh
            // press returns at the length check above.
            if (pinInput.length == 6) when (state) {
                0 -> {
                    // Requires the user extra; the first entry reaches the confirm step inside the
                    // parcelled user, not in pinInput.
                    user!!.pin = pinInput
                    // The confirm step is a new instance that receives every flow extra, after
                    // which this one finishes.
                    val mIntent = Intent(activity, PinCodeActivity::class.java)
                    mIntent.putExtra("user", user)
                    mIntent.putExtra("state", 1)
                    mIntent.putExtra("isForgotPin", isForgotPin)
                    mIntent.putExtra("isChangePin", isChangePin)
                    mIntent.putExtra("refOTP", refOtp)
                    mIntent.putExtra("oldPin", oldPin)
                    mIntent.putExtra("refNumber", refNumber)
                    mIntent.putExtra("username", username)
                    startActivity(mIntent)
                    finish()
                }

                1 -> {
                    if (isChangePin) {
                        // Compares against the PIN stored by the state 0 step; on a match the
                        // change flow sends the verified old PIN together with the new one.
                        if (user!!.pin == pinInput) {
                            verifyPinWithServer(oldPin, pinInput)
                        } else {
                            // A mismatch clears only the confirmation entry, so the user retries
                            // in state 1 without entering the first PIN again.
                            pinInput = ""
                            updatePinDots(pinInput)
                            showDialog(
                                "รหัส PIN ไม่ตรงกันกรุณาระบุรหัส PIN ใหม่อีกครั้ง",
                                false
                            )
                        }
                    } else {
                        // Outside the change flow, a matching confirmation goes to the forgot-PIN
                        // endpoint when isForgotPin is set, otherwise to first-time setup through
                        // loginWithPin.
                        if (user!!.pin == pinInput) {
                            if (isForgotPin) {
                                changePinOnServer(pinInput)
                            } else {
                                loginWithPin(pinInput)
                            }
                        } else {
                            pinInput = ""
                            updatePinDots(pinInput)
                            showDialog(
                                "รหัส PIN ไม่ตรงกันกรุณาระบุรหัส PIN ใหม่อีกครั้ง",
                                false
                            )
                        }
                    }
                }

                else -> verifyPin(pinInput)
            }
        } else if (digit == -1) {
            // Deleting from an empty entry changes nothing.
            if (pinInput.trim().isNotEmpty()) pinInput =
                pinInput.substring(0, pinInput.length - 1)
        }
        // Runs after every press, so the dots follow the current length even when a branch above
        // has just cleared the entry.
        updatePinDots(pinInput)
    }

    /**
     * Lets the server callbacks clear the entry after a rejected PIN.
     */
    fun setPinInput(pin: String) {
        pinInput = pin
    }

    /**
     * Registers the confirmed PIN through the setPin endpoint with device details; on status 1 the
     * user goes to fingerprint enrollment when canUseFingerprint holds, otherwise to the home
     * screen from the success alert's action.
     */
    private fun loginWithPin(pin: String) {
        val service = ApiClient2.apiService
        val call = service.setPin(
            pin,
            DeviceInfo.buildDeviceInfo(),
            if (isForgotPin) "login" else null
        )
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                // A status other than 1 shows the server's friendly_msg_th text, while HTTP errors
                // and network failures show AppConfig.noticeText.
                if (response.isSuccessful) {
                    // A null or unparsable body is caught and printed, which leaves the user on
                    // this screen with no message.
                    try {
                        val result =
                            JsonWrapper(response.body()!!.string())
                        if (result.optInt("status", 0) == 1) {
                            if (canUseFingerprint()) {
                                val mIntent =
                                    Intent(activity, SetFingerPrintActivity::class.java)
                                mIntent.putExtra("user", user)
                                startActivity(mIntent)
                                finish()
                            } else {
                                showAlert("เข้าสู่ระบบสำเร็จ") {
                                    val mIntent = Intent(activity, HomeActivity::class.java)
                                    mIntent.putExtra("user", user)
                                    startActivity(mIntent)
                                    finish()
                                }
                            }
                        } else {
                            showDialog(result.optString("friendly_msg_th", ""), true)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    showDialog(
                        AppConfig.noticeText.toString(),
                        true
                    )
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                try {
                    showDialog(
                        AppConfig.noticeText,
                        true
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Sends the new PIN to the forgotPin endpoint together with the username, refNumber and refOtp
     * received from the forgot-password flow.
     */
    private fun changePinOnServer(pin: String) {
        val service = ApiClient2.apiService
        val call = service.forgotPin(
            username,
            refNumber,
            refOtp,
            pin,
            AppConfig.appNameValue
            , DeviceInfo.buildDeviceInfo()
        )
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                if (response.isSuccessful) {
                    try {
                        val result =
                            JsonWrapper(response.body()!!.string())
                        if (result.optInt("status", 0) == 1) {
                            showAlert("เปลี่ยนรหัส PIN สำเร็จ") {
                                val mIntent = Intent(
                                    activity,
                                    MainMenuActivity::class.java
                                )
                                startActivity(mIntent)
                                // RESULT_OK tells an activity that started this one for a result
                                // that the reset has finished.
                                setResult(RESULT_OK)
                                finish()
                            }
                        } else {
                            showDialog(result.optString("friendly_msg_th", ""), true)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    showDialog(
                        AppConfig.noticeText.toString(),
                        true
                    )
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                try {
                    showDialog(
                        AppConfig.noticeText,
                        true
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Checks the typed PIN with the server; a new request id is generated on every call, including
     * each retry after a 403 session refresh.
     */
    private fun verifyPin(pin: String) {
        val requestId = generateRequestId()
        // changePin is either true or null, never false.
        var changePin: Boolean? = null
        if (isChangePin) {
            changePin = true
        }
        val call = ApiClient2.apiService.verifyPin(pin, changePin, requestId, DeviceInfo.buildDeviceInfo())
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                if (response.isSuccessful) {
                    try {
                        val result =
                            JsonWrapper(response.body()!!.string())
                        if (result.optInt("status", 0) == 1) {
                            // The data field is decrypted with Decryptor and parsed as a JSON
                            // object of its own.
                            val decrypted =
                                Decryptor().decrypt(result.getString("data"))
                            val data = JsonWrapper(decrypted)
                            val status = data.optBoolean("status", false)
                            val userId2 = data.optString("user_id", "")
                            val refId = data.optString("ref_id", "")
                            // The decrypted answer must belong to this user and this request
                            if (status && userId2 == AppConfig.authToken && refId == requestId
                            ) {
                                // Outside the change flow, success opens the home screen with the
                                // user and notiSelectMenu; in the change flow a new instance opens
                                // at state 0 with a UserInfo built from the session handler's id
                                // and the just-verified PIN as oldPin.
                                if (!isChangePin) {
                                    val mIntent = Intent(activity, HomeActivity::class.java)
                                    mIntent.putExtra("user", user)
                                    mIntent.putExtra("notiSelectMenu", notiSelectMenu)
                                    startActivity(mIntent)
                                    finish()
                                } else {
                                    val mIntent = Intent(
                                        activity,
                                        PinCodeActivity::class.java
                                    )
                                    mIntent.putExtra(
                                        "user",
                                        UserInfo(AppConfig.sessionHandler!!.id)
                                    )
                                    mIntent.putExtra("state", 0)
                                    mIntent.putExtra("oldPin", pin)
                                    mIntent.putExtra("isForgotPin", false)
                                    mIntent.putExtra("isChangePin", true)
                                    startActivity(mIntent)
                                    finish()
                                }
                                return
                            }
                            // Reached when the outer status is 1 but the decrypted payload is
                            // false or names another user or request, which is treated as a wrong
                            // PIN.
                            setPinInput("")
                            updatePinDots("")
                            if (!isChangePin) {
                                (findViewById<View>(ViewIds.textError) as NormalTextView).text =
                                    "PIN ไม่ถูกต้อง"
                            } else {
                                (findViewById<View>(ViewIds.textError) as NormalTextView).text =
                                    "กรุณาระบุรหัส PIN ปัจจุบันให้ถูกต้อง"
                            }
                            // The change flow never locks out; otherwise a wrong_pin_count of 3 or
                            // more ends the session, so a count of 2 returns after the error text
                            // and a count of 3 continues below.
                            if (isChangePin || data.optInt("wrong_pin_count", 3) < 3) {
                                return
                            }
                            // Lockout clears the in-memory token and session handler, the user's
                            // PIN and the stored token, marks the session expired, and then sends
                            // the user to LoginActivity from the alert's action.
                            AppConfig.authToken = ""
                            AppConfig.sessionHandler = null
                            fetchFcmToken()
                            user!!.pin = ""
                            SessionManager.saveToken(activity, "")
                            SessionManager.setSessionExpired(activity, true)
                            showAlert(
                                "รหัสผ่านไม่ตรงกันครบจำนวนที่กำหนด " +
                                        "กรุณาล็อกอินใหม่อีกครั้งเพื่อทำการตั้งรหัส PIN"
                            ) {
                                startActivity(
                                    Intent(
                                        activity,
                                        LoginActivity::class.java
                                    )
                                )
                                finish()
                            }
                        } else {
                            // force_logout is checked before error_code and the wrong-PIN
                            // handling, so it takes precedence over both.
                            if (result.optInt("force_logout", 0) == 1) {
                                logout()
                                fetchFcmToken()
                                return
                            }
                            if (result.optInt("error_code", 0) == 403) {
                                // On 403 the session is refreshed and verifyPin runs again with
                                // the same PIN from the callback's hide method.
                                refreshSession(object : Toggleable {
                                    override fun show() {}
                                    override fun hide() {
                                        verifyPin(pin)
                                    }
                                })
                                return
                            }
                            // Any other failure status is also treated as a wrong PIN.
                            setPinInput("")
                            updatePinDots("")
                            if (!isChangePin) {
                                (findViewById<View>(ViewIds.textError) as NormalTextView).text =
                                    "PIN ไม่ถูกต้อง"
                            } else {
                                (findViewById<View>(ViewIds.textError) as NormalTextView).text =
                                    "กรุณาระบุรหัส PIN ปัจจุบันให้ถูกต้อง"
                            }
                            // Below 3 wrong attempts, or in the change flow, the user may try
                            // again.
                            if (isChangePin || result.optInt("wrong_pin_count", 0) < 3) {
                                return
                            }
                            AppConfig.authToken = ""
                            AppConfig.sessionHandler = null
                            fetchFcmToken()
                            showAlert(
                                "รหัสผ่านไม่ตรงกันครบจำนวนที่กำหนด " +
                                        "กรุณาล็อกอินใหม่อีกครั้งเพื่อทำการตั้งรหัส PIN"
                            ) {
                                // On this path the user's PIN and the stored token are cleared
                                // inside the alert's action rather than before the alert is shown.
                                user!!.pin = ""
                                SessionManager.saveToken(activity, "")
                                SessionManager.setSessionExpired(activity, true)
                                startActivity(
                                    Intent(
                                        activity,
                                        LoginActivity::class.java
                                    )
                                )
                                finish()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    showDialog(
                        AppConfig.noticeText.toString(),
                        true
                    )
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                try {
                    showDialog(
                        AppConfig.noticeText,
                        true
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Builds a 22-character id from the R.string.AND prefix, the date as yyMMdd and random
     * characters from R.string.text_0_9_a_z for the rest; with a 3-character prefix, 22 - 3 - 6
     * leaves 13 random characters.
     */
    private fun generateRequestId(): String {
        var retVal = getString(R.string.AND)
        val date: String = SimpleDateFormat("yyMMdd").format(Date())
        val alphnum = getString(R.string.text_0_9_a_z)
        val random = SecureRandom()
        // A prefix longer than 16 characters makes size negative, and the StringBuilder
        // constructor then throws.
        val size = 22 - retVal.length - date.length
        val sb = StringBuilder(size)
        for (i in 0 until size) {
            // Each filler character is drawn independently by SecureRandom, with an equal chance
            // for every position in the alphabet string.
            sb.append(alphnum[random.nextInt(alphnum.length)])
        }
        retVal += date + sb.toString()
        return retVal
    }

    /**
     * Sends the old PIN verified earlier and the confirmed new PIN to the changePin endpoint; on
     * status 1 an alert is shown and this screen finishes from its action.
     */
    private fun verifyPinWithServer(oldPin: String, newPin: String) {
        ApiClient2.apiService.changePin(
            oldPin,
            newPin,
            AppConfig.appNameValue
            , DeviceInfo.buildDeviceInfo()
        ).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                if (response.isSuccessful) {
                    try {
                        // A null body makes the !! throw, and the catch below prints the
                        // exception.
                        val handler = JsonWrapper(response.body()?.string()!!)
                        if (handler.optInt("status", 0) != 1) {
                            // 403 refreshes the session and resends the same pair; any other
                            // failure status shows friendly_msg_th and keeps the confirmation
                            // screen open.
                            if (handler.optInt("error_code", 0) == 403) {
                                refreshSession(object : Toggleable {
                                    override fun show() {}
                                    override fun hide() {
                                        verifyPinWithServer(
                                            oldPin,
                                            newPin
                                        )
                                    }
                                })
                                return
                            }
                            showDialog(
                                handler.optString("friendly_msg_th", ""),
                                true
                            )
                            return
                        }
                        showAlert("เปลี่ยนรหัส PIN สำเร็จ") { finish() }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    showDialog(
                        AppConfig.noticeText.toString(),
                        true
                    )
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                try {
                    showDialog(
                        AppConfig.noticeText,
                        true
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * onActivityResult acts only on request 112, so this screen does nothing further when the user
     * comes back from Wi-Fi settings.
     */
    private fun openWifiSettings() {
        val mIntent = Intent(Settings.ACTION_WIFI_SETTINGS)
        startActivityForResult(mIntent, 0)
    }

    /**
     * True only on API 23 or later with fingerprint hardware, a secure lock screen, at least one
     * enrolled fingerprint and the USE_FINGERPRINT permission; the early return keeps the !! below
     * from being reached when the services could not be obtained.
     */
    private fun canUseFingerprint(): Boolean {
        if (fingerprintDisabled) return false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) if (fingerprintManager!!.isHardwareDetected) if (keyguardManager!!.isKeyguardSecure) if (fingerprintManager!!.hasEnrolledFingerprints() && hasFingerprintPermission()) return true
        return false
    }

    //Check whether the user has granted your app the USE_FINGERPRINT permission
    private fun hasFingerprintPermission(): Boolean {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.USE_FINGERPRINT) ==
                PackageManager.PERMISSION_GRANTED
    }

    /**
     * The key is generated again and the cipher re-initialised on every scan. An existing helper
     * is cancelled before these run, and its replacement is started with the new cryptoObject.
     */
    private fun startFingerprintScan() {
        if (fingerprintDisabled) return
        // Read before startFingerprintListener replaces the helper: on the first scan it is false
        // and this method starts no authentication itself, leaving that to onResume; on later
        // scans the new helper is started at the end.
        val hadHelper = fingerprintHandler != null
        if (fingerprintHandler != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fingerprintHandler!!.cancel()
        }
        // The dialog cannot be cancelled by the user, so only its back text or the listener
        // callbacks close it.
        val alert = AlertDialog.Builder(this)
        val layout =
            layoutInflater.inflate(R.layout.finger_custom_dialog, null)
        val back: TextView = layout.findViewById(R.id.back_tV)!!
        alert.setView(layout)
        alert.setCancelable(false)
        fingerImage = layout.findViewById(R.id.finger_imV)!!
        scanResult = layout.findViewById(R.id.scan_result_tV)!!
        fingerDialog = alert.show()
        // The back text closes the dialog and calls cancel on the current helper.
        back.setOnClickListener {
            fingerDialog.cancel()
            if (fingerprintHandler != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                fingerprintHandler!!.cancel()
            }
        }
        // A new key is generated under keyName before every cipher init, replacing the previous
        // key with that alias.
        createFingerprintKey()
        // When init returns false, no listener starts and the dialog stays open until its back
        // text is pressed.
        if (initFingerprintCipher()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                cryptoObject = FingerprintManager.CryptoObject(cipher!!)
            }
            startFingerprintListener()
            if (hadHelper && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                fingerprintHandler!!.startAuthentication(
                    fingerprintManager!!,
                    cryptoObject!!
                )
            }
        }
    }

    /**
     * Creates an AES/CBC/PKCS7 cipher and opens it for encryption with the keyName key; it returns
     * false on API levels below 23 or when the key was permanently invalidated, and wraps every
     * other key or cipher error in a RuntimeException.
     */
    private fun initFingerprintCipher(): Boolean {
        try {
            cipher = Cipher.getInstance(
                KeyProperties.KEY_ALGORITHM_AES + "/"
                        + KeyProperties.BLOCK_MODE_CBC + "/"
                        + KeyProperties.ENCRYPTION_PADDING_PKCS7
            )
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException("Failed to get Cipher", e)
        } catch (e: NoSuchPaddingException) {
            throw RuntimeException("Failed to get Cipher", e)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return try {
                // The Android KeyStore must be loaded before getKey can read an entry.
                keyStore!!.load(null)
                val key = keyStore!!.getKey(keyName, null) as SecretKey
                cipher!!.init(Cipher.ENCRYPT_MODE, key)
                true
            } catch (e: KeyPermanentlyInvalidatedException) {
                false
            } catch (e: KeyStoreException) {
                throw java.lang.RuntimeException("Failed to init Cipher", e)
            } catch (e: CertificateException) {
                throw java.lang.RuntimeException("Failed to init Cipher", e)
            } catch (e: UnrecoverableKeyException) {
                throw java.lang.RuntimeException("Failed to init Cipher", e)
            } catch (e: IOException) {
                throw java.lang.RuntimeException("Failed to init Cipher", e)
            } catch (e: NoSuchAlgorithmException) {
                throw java.lang.RuntimeException("Failed to init Cipher", e)
            } catch (e: InvalidKeyException) {
                throw java.lang.RuntimeException("Failed to init Cipher", e)
            }
        }
        return false
    }

    /**
     * Replaces fingerprintHandler with a new FingerprintAuthHelper whose callback drives the
     * dialog; listening starts only when startAuthentication is called.
     */
    private fun startFingerprintListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fingerprintHandler = FingerprintAuthHelper(
                applicationContext
            )
            fingerprintHandler!!.setResultCallback(object : FingerprintAuthHelper.ResultCallback {
                // A match tints the icon with the success colour and shows Passed, and one second
                // later opens the home screen with the user and notiSelectMenu, finishes and
                // closes the dialog.
                override fun onSucceeded(result: FingerprintManager.AuthenticationResult) {
                    val stateList = AppCompatResources.getColorStateList(
                        applicationContext,
                        R.color.success
                    )
                    ImageViewCompat.setImageTintList(fingerImage, stateList)
                    scanResult.setTextColor(Color.GREEN)
                    scanResult.text = "Passed"
                    Handler().postDelayed({
                        val mIntent = Intent(activity, HomeActivity::class.java)
                        mIntent.putExtra("user", user)
                        mIntent.putExtra("notiSelectMenu", notiSelectMenu)
                        startActivity(mIntent)
                        finish()
                        fingerDialog.cancel()
                    }, 1000)
                }

                // Sensor errors and help messages are ignored, so the dialog shows nothing for
                // them.
                override fun onError(errorCode: Int, errString: CharSequence) {}
                override fun onHelp(helpId: Int, helpString: CharSequence) {}
                // Each mismatch tints the icon with the fail colour and increments failedAttempts;
                // on exactly the third, the scan button is hidden and the dialog closes three
                // seconds later.
                override fun onFailed() {
                    val stateList = AppCompatResources.getColorStateList(
                        applicationContext,
                        R.color.fail
                    )
                    ImageViewCompat.setImageTintList(fingerImage, stateList)
                    val xColor = scanResult.textColors
                    scanResult.setTextColor(Color.RED)
                    scanResult.text = "Failed"
                    failedAttempts++
                    if (failedAttempts == 3) {
                        // The try guards the lookup of the keypad's scan button and the text
                        // update.
                        try {
                            findViewById<FrameLayout>(ViewIds.flScan).visibility = View.INVISIBLE
                            scanResult.text = "Too many failed, Try again later."
                        } catch (ignored: java.lang.Exception) {
                        }
                        Handler().postDelayed({
                            try {
                                fingerDialog.cancel()
                            } catch (ignored: java.lang.Exception) {
                            }
                        }, 3000)
                    }
                }
            })
        }
    }

    // Creates the AES key in the Android KeyStore that fingerprint authentication unlocks
    private fun createFingerprintKey() {
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            keyGenerator = KeyGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_AES,
                "AndroidKeyStore"
            )
        } catch (e: NoSuchAlgorithmException) {
            throw java.lang.RuntimeException(
                "Failed to get KeyGenerator instance", e
            )
        } catch (e: NoSuchProviderException) {
            throw java.lang.RuntimeException("Failed to get KeyGenerator instance", e)
        }
        try {
            keyStore!!.load(null)
            // The spec is applied only on API 23 or later; it limits the key to CBC mode with
            // PKCS7 padding and makes it usable only after the user authenticates, which is why
            // the cipher goes into a CryptoObject.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //Set the alias of the entry in Android KeyStore where the key will appear
                //and the constrains (purposes) in the constructor of the Builder
                keyGenerator!!.init(
                    KeyGenParameterSpec.Builder(
                        keyName,
                        KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                    )
                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        .setUserAuthenticationRequired(true)
                        .setEncryptionPaddings(
                            KeyProperties.ENCRYPTION_PADDING_PKCS7
                        )
                        .build()
                )
            }
            // Stores the key in the Android KeyStore under keyName; algorithm, parameter and I/O
            // errors below are rethrown as RuntimeException, which the callers of
            // startFingerprintScan catch.
            keyGenerator!!.generateKey()
        } catch (e: NoSuchAlgorithmException) {
            throw java.lang.RuntimeException(e)
        } catch (e: InvalidAlgorithmParameterException) {
            throw java.lang.RuntimeException(e)
        } catch (e: CertificateException) {
            throw java.lang.RuntimeException(e)
        } catch (e: IOException) {
            throw java.lang.RuntimeException(e)
        }
    }

    /**
     * Only request 112 with RESULT_OK is handled: the forgot-password flow has finished, so this
     * screen passes RESULT_OK on and closes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == 112) {
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * Stops fingerprint listening while the screen is paused; onResume restarts it with the same
     * cryptoObject.
     */
    override fun onPause() {
        super.onPause()
        if (!fingerprintDisabled) {
            if (fingerprintHandler != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                fingerprintHandler!!.cancel()
            }
        }
    }

    /**
     * Restarts the existing helper with the stored cryptoObject; any exception, such as the one
     * from a null cryptoObject, is swallowed.
     */
    override fun onResume() {
        super.onResume()
        try {
            if (!fingerprintDisabled) {
                if (fingerprintHandler != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    fingerprintHandler!!.startAuthentication(
                        fingerprintManager!!,
                        cryptoObject!!
                    )
                }
            }
        } catch (e: Exception) {
        }
    }

    // Back navigation is disabled on this screen
    override fun onBackPressed() {
    }
}
