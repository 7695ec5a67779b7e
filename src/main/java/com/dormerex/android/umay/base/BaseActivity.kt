/*
 * Base for the app's screens. onCreate builds a shared root layout, pads it for the system bars,
 * inflates the subclass layout into it, registers a local "Logout" receiver and only then calls
 * setupViews. onPause and onResume share lastPauseTime across every instance to send the user to
 * the splash screen after 90 seconds away. They share skipThumbnail with the thumbnail view so
 * content is covered when the app is left, but not when one of its own activities opens. Each
 * resume also checks for presentation displays. The session helpers refresh tokens, log out and
 * register the push token, and the dialog and spinner helpers swallow their exceptions.
 */
package com.dormerex.android.umay.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.display.DisplayManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.kaopiz.kprogresshud.KProgressHUD
import com.dormerex.core.ActionDialog
import com.dormerex.core.ApiClient2
import com.dormerex.core.AppConfig
import com.dormerex.core.AppContext2
import com.dormerex.core.DeviceInfo
import com.dormerex.core.Decryptor
import com.dormerex.core.InfoDialog
import com.dormerex.core.JsonWrapper
import com.dormerex.core.MessageDialog
import com.dormerex.core.SessionManager
import com.dormerex.core.SessionStore
import com.dormerex.core.Toggleable
import com.dormerex.android.umay.MainApp
import com.dormerex.android.umay.R
import com.dormerex.android.umay.activitys.MainMenuActivity
import com.dormerex.android.umay.activitys.SplashScreenActivity
import com.dormerex.android.umay.activitys.WaringActivity
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Date

abstract class BaseActivity : AppCompatActivity() {

    companion object {
        /**
         * Shared by all subclasses, so a pause in one screen and a resume in another are timed
         * together; 0 means there is no pause left to check.
         */
        var lastPauseTime: Long = 0
    }

    /* flag report screen name */
    private val screenNameKey = "screen_name"
    private val screenClassKey = "screen_class"
    private val screenViewKey = "screen_view"
    /* end report screen name */

    /* don't take screenshot when open sub activity */
    private var skipThumbnail = true
    /**
     * Stays empty until setScreenName is called, and trackScreenView logs nothing while it is
     * empty.
     */
    private var screenName: String = ""
    /**
     * Taken from layout_root in onCreate and shown over the content while paused; it stays null if
     * that layout has no thumbnail id.
     */
    private var thumbnailView: ImageView? = null

    /**
     * Assigned in onCreate right after super.onCreate, so the helpers that use it must not run
     * before that.
     */
    lateinit var mActivity: AppCompatActivity
    val activity: AppCompatActivity
        get() = mActivity
    /**
     * Holds at most one spinner, because showLoading dismisses the old one before creating
     * another.
     */
    var loadingDialog: KProgressHUD? = null

    /**
     * onCreate reads this, and by default it falls through getLayoutResId to getLayoutRes, so a
     * subclass may override any one of the three.
     */
    @LayoutRes
    open fun getLayoutId(): Int = getLayoutResId()

    /** The layout under the other names subclasses give it. */
    @LayoutRes
    open fun getLayoutResId(): Int = getLayoutRes()

    /**
     * The end of the chain: a subclass that overrides none of the three hands 0 to the inflater in
     * onCreate.
     */
    @LayoutRes
    open fun getLayoutRes(): Int = 0

    /**
     * Uses the same LocalBroadcastManager that logout and onSessionExpired send to, so every open
     * screen hears the broadcast; onDestroy removes the receiver again.
     */
    private fun registerLogoutReceiver() {
        val filter = IntentFilter()
        filter.addAction("Logout")
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(mYourBroadcastReceiver, filter)
    }

    /**
     * Any display in the presentation category counts, such as a secondary or external screen, so
     * a single one is enough to return true.
     */
    protected fun hasPresentationDisplay(): Boolean {
        val dm = getSystemService(DISPLAY_SERVICE) as DisplayManager
        val displays = dm.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION)
        return displays.isNotEmpty()
    }

    /**
     * Sends a "WRN" log entry without waiting for it: failures are ignored, and a successful body
     * is only parsed, with parse errors printed.
     */
    private fun reportWarning(systemName: String, serviceName: String, funcName: String) {
        ApiClient2.getApiService().createTransactionLogScreen(
            "WRN",
            systemName,
            serviceName,
            funcName,
            AppConfig.instance.appNameValue, DeviceInfo.buildDeviceInfo(),
        ).enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(
                call: Call<ResponseBody?>,
                response: Response<ResponseBody?>,
            ) {
                // Dismisses this activity's spinner on any HTTP response, successful or not.
                dismissLoading()
                if (response.isSuccessful) {
                    try {
                        val responseData = response.body()?.string()
                        JsonWrapper(responseData!!)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
            }
        })
    }

    /**
     * Returns true so the caller can stop when a presentation display exists. The warning is
     * reported on every call, but WaringActivity starts only if it is not already shown, so
     * repeated resumes don't stack warning screens.
     */
    fun blockIfPresentationDisplay(systemName: String, serviceName: String, funcName: String): Boolean {
        if (hasPresentationDisplay()) {
            reportWarning(systemName, serviceName, funcName)
            if (!WaringActivity.isWarningShown()) {
                val intent = Intent(mActivity, WaringActivity::class.java)
                intent.putExtra("system_name", systemName)
                intent.putExtra("service_name", serviceName)
                intent.putExtra("func_name", funcName)
                startActivity(intent)
            }
            return true
        }
        return false
    }

    /**
     * Sends the log entry with EmptyCallback, so both the result and any failure are dropped.
     */
    protected fun logServiceEvent(serviceName: String, functionName: String) {
        ApiClient2.getApiService().createTransactionLog(serviceName, functionName, AppConfig.instance.appNameValue, DeviceInfo.buildDeviceInfo()).enqueue(EmptyCallback())
    }

    /**
     * Returning false from a subclass lets that screen be captured; onCreate reads this before any
     * content is set.
     */
    open fun shouldSetSecureFlag(): Boolean {
        /**
         * Set FLAG_SECURE to prevent screenshots and screen recordings
         */
        return true
    }

    /**
     * Finishes on any "Logout" local broadcast, including one sent by this same activity.
     */
    private val mYourBroadcastReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "Logout") {
                finish()
            }
        }
    }

    /**
     * Broadcasts first, which closes every registered screen including this one, then opens the
     * splash screen; unlike logout, it clears no stored session data.
     */
    fun onSessionExpired() {
        val intent = Intent("Logout")
        LocalBroadcastManager.getInstance(AppContext2.getInstance()).sendBroadcast(intent)
        startActivity(Intent(mActivity, SplashScreenActivity::class.java))
    }

    @JvmOverloads
    fun logout(jumpToMain: Boolean = true) {
        // Clears the locale and session handler, broadcasts so open screens finish, then resets
        // the login flag, refresh token and user name; with false, no new screen is started here.
        val appConfig = AppConfig.instance
        appConfig.setLocale("")
        appConfig.setSessionHandler(null)
        val intent = Intent("Logout")
        LocalBroadcastManager.getInstance(AppContext2.getInstance()).sendBroadcast(intent)
        SessionManager.setLoggedIn(mActivity, false)
        SessionManager.setRefreshToken(mActivity, "")
        SessionManager.setUserName(mActivity, "")
        if (jumpToMain)
            startActivity(Intent(mActivity, MainMenuActivity::class.java))
    }

    protected abstract fun setupViews()

    /**
     * The SDK's stubs give findViewById a platform type; the android-all class path marks it
     * nullable. Subclasses read it as the SDK gives it: a missing id still yields null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : View?> findViewById(id: Int): T = super.findViewById<T>(id) as T

    /**
     * Refreshes the session with the stored refresh token
     */
    fun refreshSession(callback: Toggleable) {
        // With no stored token the method logs out at once, sends no request and never calls the
        // callback.
        val refreshToken = SessionManager.getSessionToken(AppContext2.getInstance())
        if (refreshToken.isEmpty()) {
            logout()
            return
        }

        ApiClient2.getApiService()
            .refreshToken(
                refreshToken,
                AppConfig.appName,
                AppConfig.instance.userSecretKey, DeviceInfo.buildDeviceInfo(),
            )
            .enqueue(object : Callback<ResponseBody?> {
                // Outcomes: status 1 stores the new tokens and calls hide; another status or an
                // HTTP error logs out, re-sends the push token and calls show; an exception or
                // network failure only calls show and keeps the old tokens.
                override fun onResponse(
                    call: Call<ResponseBody?>,
                    response: Response<ResponseBody?>
                ) {
                    if (response.isSuccessful) {
                        try {
                            val responseData = response.body()?.string()
                            val data = JsonWrapper(responseData!!)
                            val status = data.getInt("status", 0)
                            if (status == 1) {
                                /**
                                 * the payload is encrypted; decrypt it to read the new tokens
                                 */
                                val decryptor = Decryptor()
                                // The response's "data" field is decrypted into JSON whose key
                                // names come from string resources.
                                val plainText = decryptor.decrypt(data.getString("data"))
                                val json = JsonWrapper(plainText)
                                val token = json.getString(getString(R.string.access_token))
                                val refreshToken = json.getString(getString(R.string.refresh_token))
                                // The x_token is optional: the API key is replaced only when it is
                                // non-empty, so an empty value keeps the current key.
                                val t = json.getStringOrDefault(getString(R.string.x_token), "")
                                if (t.isNotEmpty()) {
                                    SessionStore.setApiKey(t)
                                }
                                SessionStore.setAccessToken(token)
                                SessionManager.setRefreshToken(mActivity, refreshToken)
                                callback.hide()
                            } else {
                                logout()
                                fetchFcmToken()
                                callback.show()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            callback.show()
                        }
                    } else {
                        logout()
                        fetchFcmToken()
                        callback.show()
                    }
                }

                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                    callback.show()
                }
            })
    }

    /**
     * Retrieves the FCM push token and uploads it to the server
     */
    fun fetchFcmToken() {
        // Runs asynchronously; when fetching the token fails, the listener returns and nothing is
        // uploaded.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task: Task<String?> ->
            if (!task.isSuccessful) {
                return@addOnCompleteListener
            }

            uploadPushToken(task.result)
        }
    }

    /**
     * Sends the token whether or not a user is logged in, along with AppConfig.authToken as it
     * stands; a null or empty token sends nothing.
     */
    fun uploadPushToken(token: String?) {
        /**
         * 將token傳送至server，以利後續推播使用 ; 不論是否有登入都需上傳
         */
        if (token.isNullOrEmpty()) {
            // nothing to upload
        } else {
            val appToken = AppConfig.authToken
            ApiClient2.getApiService().registerSnsDevice(
                token,
                DeviceInfo.getAndroidId(AppContext2.getInstance()),
                "android",
                0,
                1,
                "user",
                appToken,
                DeviceInfo.buildDeviceInfo(),
            ).enqueue(EmptyUpdateCallback())
        }
    }

    /**
     * Replaces whatever is in flContainer without adding to the back stack, so the subclass layout
     * must contain that id.
     */
    fun showFragment(fragment: Fragment, TAG: String) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.flContainer, fragment, TAG)
            .commit()
    }

    fun setScreenName(screenName: String) {
        this.screenName = screenName
    }

    /**
     * Any exception while building or showing the dialog is swallowed, and then no alert appears
     * and the listener is never set.
     */
    fun showAlert(msg: String, callback: MessageDialog.DismissListener) {
        try {
            val alert = MessageDialog(mActivity, R.style.AppTheme)
            alert.setDismissListener(callback)
            alert.show()
            alert.setMessage(msg)
        } catch (ignored: Exception) {
        }
    }

    fun showAlertWithClose(msg: String, close: String, callback: MessageDialog.DismissListener) {
        try {
            val alert = MessageDialog(mActivity, R.style.AppTheme)
            alert.setDismissListener(callback)
            alert.show()
            alert.setMessage(msg)
            alert.setCloseText(close)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Order matters: the secure flag is set before any content, the root layout is set before the
     * subclass layout is added into it, and the receiver is registered before setupViews runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = this
        
        // Setting FLAG_SECURE blocks screenshots and screen recording, and it also makes the app's
        // preview blank in recents.
        if (shouldSetSecureFlag()) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE, 
                WindowManager.LayoutParams.FLAG_SECURE)
        }

        setContentView(R.layout.layout_root)
        val rootFrame = findViewById<LinearLayout>(R.id.root)
        thumbnailView = findViewById(R.id.thumbnail)
        // pad the root view by the system bar insets
        ViewCompat.setOnApplyWindowInsetsListener(rootFrame) { v, insets ->
            insets.getInsets(WindowInsetsCompat.Type.statusBars())
            // Pads the root by the system bar sizes so content is not drawn under them, and
            // returns the insets unconsumed for the child views.
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        // Light appearance means dark icons on the status and navigation bars.
        insetsController?.isAppearanceLightStatusBars = true
        insetsController?.isAppearanceLightNavigationBars = true
        
        val inflater = mActivity.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The layout is inflated with no parent, so its root layout params are dropped, and the
        // next line sets match-parent in both directions.
        val rootView = inflater.inflate(getLayoutId(), null)
        rootView.setLayoutParams(LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
        rootFrame.addView(rootView)
        registerLogoutReceiver()
        // Called last so the subclass's views already exist when it looks them up.
        setupViews()
    }

    override fun onDestroy() {
        try {
            // Wrapped in try so a failure to unregister doesn't stop super.onDestroy from running.
            LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(mYourBroadcastReceiver)
        } catch (ignored: Exception) {
        }
        super.onDestroy()
    }

    override fun onPause() {
        // Records the pause time for the expiry check in onResume.
        lastPauseTime = Date().time
        try {
            // skipThumbnail is true unless startActivity or startActivityForResult ran since the
            // last pause, so the cover shows only when leaving for something else. It is then
            // reset for the next pause.
            if (skipThumbnail) {
                thumbnailView?.visibility = ImageView.VISIBLE
            }
            skipThumbnail = true
        } catch (ignored: Exception) {
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Logs the screen view on every resume, including the first one after onCreate.
        trackScreenView()
        /**
         * clean screenshot
         */
        try {
            // Removes the cover that onPause showed.
            thumbnailView?.visibility = ImageView.GONE
        } catch (ignored: Exception) {
        }

        /**
         * check wheter session is expired or not
         */
        if (lastPauseTime == 0L) {
            /**
             * it means activity is start up; do nothing
             */
        } else if ((Date().time - lastPauseTime) >= 90000L) {
            /**
             * it means base route is expired, need re-login
             */
            onSessionExpired()
        } else {
            // Example: a resume 60000 ms after the pause is under 90000, so the timer resets and
            // the next resume counts as a fresh start; at 90000 ms or more onSessionExpired runs
            // instead.
            lastPauseTime = 0L
        }
        
        /**
         * check whether presentation display exist or not
         */
        blockIfPresentationDisplay("ScreenProtect", "ResumeApp", "ResumeApp")
    }

    /**
     * With finish true, closing the dialog also finishes this activity.
     */
    @JvmOverloads
    fun showDialog(msg: String, finish: Boolean = false) {
        try {
            val alert = MessageDialog(mActivity, R.style.AppTheme)
            alert.setDismissListener {
                if (finish) {
                    finish()
                }
            }
            alert.show()
            alert.setMessage(msg)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Returns the dialog so the caller can dismiss it later, or null if building or showing it
     * failed.
     */
    fun showConfirmDialog(msg: String, title: String, close: String, accept: String, callback: ActionDialog.DialogListener): ActionDialog? {
        try {
            val dialog = ActionDialog(mActivity, R.style.AppTheme)
            dialog.setDialogListener(callback)
            dialog.show()
            dialog.setDialogTitle(title)
            dialog.setMessage(msg)
            dialog.setCloseText(close)
            dialog.setAcceptText(accept)
            return dialog
        } catch (ignored: Exception) {
            return null
        }
    }

    /**
     * Clearing the flag keeps the pause that this launch causes from showing the cover;
     * onSessionExpired, logout and the presentation warning also launch through here.
     */
    override fun startActivity(intent: Intent) {
        skipThumbnail = false
        super.startActivity(intent)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        skipThumbnail = false
        super.startActivityForResult(intent, requestCode)
    }

    fun showInfoDialog(msg: String, callback: InfoDialog.Listener) {
        try {
            val dialog = InfoDialog(mActivity, R.style.AppTheme)
            dialog.setListener(callback)
            dialog.show()
            dialog.setMessage(msg)
        } catch (ignored: Exception) {
        }
    }

    fun showTitledDialog(title: String, msg: String, close: String, finish: Boolean) {
        try {
            val alert = MessageDialog(mActivity, R.style.AppTheme)
            alert.setDismissListener {
                if (finish) {
                    finish()
                }
            }
            alert.show()
            alert.setDialogTitle(title)
            alert.setMessage(msg)
            alert.setCloseText(close)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Dismisses any earlier spinner first so only one stays on screen; the new one can't be
     * cancelled and dims the screen behind it by half.
     */
    fun showLoading() {
        try {
            dismissLoading()
            loadingDialog = KProgressHUD.create(mActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false)
                .setAnimationSpeed(1)
                .setDimAmount(0.5f)
            loadingDialog!!.show()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Clearing the field makes later calls do nothing, which lets reportWarning and callers call
     * this even when no spinner is shown.
     */
    fun dismissLoading() {
        try {
            loadingDialog?.let {
                it.dismiss()
                loadingDialog = null
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Logs a screen_view event with the screen name and class name. Errors are swallowed, such as
     * an application that is not MainApp.
     */
    fun trackScreenView() {
        if (screenName.isEmpty()) {
            return
        }

        try {
            val firebaseAnalytics = (application as MainApp).getFirebaseAnalytics()
            val bundle = android.os.Bundle()
            bundle.putString(screenNameKey, screenName)
            // canonicalName is null for anonymous or local classes; the cast then throws, and the
            // event is skipped by the catch.
            bundle.putString(screenClassKey, javaClass.canonicalName as String)
            firebaseAnalytics.logEvent(screenViewKey, bundle)
        } catch (ignored: Exception) {
        }
    }

    /** The helpers above under the other names subclasses call them by. */
    @JvmOverloads
    fun showAlert(msg: String, finish: Boolean = false) = showDialog(msg, finish)

    /**
     * Same as showDialog with finish false, so dismissing doesn't close the activity.
     */
    fun showMessage(msg: String) = showDialog(msg)

    fun showMessage(msg: String, callback: MessageDialog.DismissListener) = showAlert(msg, callback)

    fun showMessageWithButton(msg: String, close: String, callback: MessageDialog.DismissListener) =
        showAlertWithClose(msg, close, callback)

    fun hideLoading() = dismissLoading()

    /**
     * Same as refreshSession, including its logout when no token is stored.
     */
    fun refreshToken(callback: Toggleable) = refreshSession(callback)
}
