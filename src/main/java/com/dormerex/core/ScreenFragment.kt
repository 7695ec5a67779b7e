/*
 * A base Fragment that gives screens shared helpers: analytics logging of screen views, one
 * loading spinner, several message and action dialogs, and an asynchronous session token refresh.
 * Lifecycle drives two parts: onResume logs the name given to setScreenName, and onDestroyView
 * empties viewCache through clearViews. The spinner lives in a single field, so showLoading
 * dismisses any earlier spinner before building a new one. refreshToken sends the stored refresh
 * token; on success it saves the new tokens and calls hide on the Toggleable, and on failure it
 * may log out and calls show.
 */
package com.dormerex.core

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.dormerex.android.umay.MainApp
import com.dormerex.android.umay.R
import com.dormerex.android.umay.base.BaseActivity
import okhttp3.ResponseBody
import com.dormerex.core.AppContext2 as AppContext
import com.kaopiz.kprogresshud.KProgressHUD

open class ScreenFragment : Fragment() {
    /**
     * The only spinner reference; null whenever no spinner is showing.
     */
    private var loadingDialog: KProgressHUD? = null

    /**
     * While empty, trackScreen returns without logging anything.
     */
    private var screenName = ""
    /**
     * Emptied in onDestroyView, so entries from a destroyed view hierarchy are not kept.
     */
    val viewCache = mutableMapOf<Int, View>()


    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to the screen logs another screen_view event.
        trackScreen()
    }

    protected val screenNameKey = "screen_name"
    protected val screenClassKey = "screen_class"
    protected val screenViewKey = "screen_view"

    fun setScreenName(screenName:String) {
        this.screenName = screenName
    }


    fun trackScreen() {
        if (screenName.isEmpty()) return
        try {
            // Throws if the fragment is detached or the application is not a MainApp; the empty
            // catch below drops the event silently.
            val mainApp = requireActivity().application as MainApp

            mainApp.firebaseAnalytics.logEvent(screenViewKey, Bundle().apply {
                putString(screenNameKey, screenName)
                // canonicalName is null for anonymous or local classes; the cast to String then
                // throws and the event is not logged.
                putString(screenClassKey, javaClass.canonicalName as String)
            })

        }catch (e:Exception){}
    }

    open fun clearViews() {
        viewCache.clear() // clear cached views
    }


    fun showLoading() {
        try{
            // Clears the previous spinner first so it is not left on screen without a reference.
            dismissLoading()
            loadingDialog = KProgressHUD.create(activity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false)
                .setAnimationSpeed(1)
                .setDimAmount(0.5f)
            loadingDialog!!.show()
        }catch (e:Exception){
        }
    }


    fun getLoadingDialog(): KProgressHUD? {
        return loadingDialog
    }

    fun dismissLoading(){
        try {
            loadingDialog?.let {
                it.dismiss()
                // The field is cleared only after dismiss returns; if dismiss throws, the
                // reference stays set.
                loadingDialog = null
            }
        }catch (ex:Exception){}
    }

    /**
     * The cast is not guarded: a host that is not a BaseActivity, or no host at all, throws here
     * to the caller.
     */
    fun invokeService(systemName: String, serviceName: String, funcName: String): Boolean {
        return (activity as BaseActivity).blockIfPresentationDisplay(
            systemName,
            serviceName,
            funcName
        )
    }

    fun showSelectDialog(msg: String, callback: SelectDialog.SelectListener) {
        try {
            val dialog = SelectDialog(activity, R.style.AppTheme)
            dialog.setSelectListener(callback)
            dialog.show()
            dialog.setMessage(msg)
        }catch (ex:Exception){}

    }

    fun showMessage(msg: String, callback: MessageDialog.DismissListener) {
        try {
            val dialog = MessageDialog(activity, R.style.AppTheme)
            dialog.setDismissListener(callback)
            dialog.show()
            dialog.setMessage(msg)
        }catch (ex:Exception){}
    }

    /**
     * Returns the dialog so the caller can keep a handle to it; returns null when any setup step
     * threw.
     */
    fun showActionDialog(msg: String, title:String,close:String,accept:String, callback: ActionDialog.DialogListener): ActionDialog? {
        try {
            val dialog = ActionDialog(activity, R.style.AppTheme)
            dialog.setDialogListener(callback)
            dialog.show()
            dialog.setDialogTitle(title)
            dialog.setMessage(msg)
            dialog.setNegativeText(close)
            dialog.setPositiveText(accept)

            return dialog
        }catch (ex:Exception){}
        return null

    }


    /**
     * JvmOverloads gives Java callers a version without showCloseBtn, which defaults to false.
     */
    @JvmOverloads
    fun showConfirmDialog(msg: String,close:String ,callback: MessageDialog.DismissListener, showCloseBtn:Boolean = false) {
        try {
            val dialog = MessageDialog(activity, R.style.AppTheme)
            dialog.setDismissListener(callback)
            dialog.show()
            dialog.setMessage(msg)
            dialog.setCloseText(close)
            if (showCloseBtn) dialog.showCloseButton()

        }catch (ex:Exception){}
    }


    fun showTitledDialog(title: String, msg: String, callback: MessageDialog.DismissListener) {
        try {
            val dialog = MessageDialog(activity, R.style.AppTheme)
            dialog.setDismissListener(callback)
            dialog.show()

            dialog.setMessage("$msg")
            dialog.setDialogTitle(title)

        }catch (ex:Exception){}
    }

    fun showCloseDialog(msg: String,title:String ,close: String, callback: MessageDialog.DismissListener) {
        try {
            val dialog = MessageDialog(activity, R.style.AppTheme)
            dialog.setDismissListener(callback)
            // Unlike the other helpers, the close button, its text and the title are set before
            // show(); only the message follows it.
            dialog.showCloseButton()
            dialog.setCloseText(close)
            dialog.setDialogTitle(title)
            dialog.show()
            dialog.setMessage(msg)
        }catch (ex:Exception){}
    }

    @JvmOverloads
    fun showFinishingDialog(msg: String,showCloseBtn:Boolean = false){
        try {
            val dialog = MessageDialog(activity, R.style.AppTheme)
            // Dismissing finishes the host activity only when showCloseBtn is true; otherwise it
            // just closes the dialog.
            dialog.setDismissListener {
                fun dismissAndClose(){
                    if (showCloseBtn) requireActivity().finish()
                }
                dismissAndClose()
            }
            dialog.show()
            dialog.setMessage("$msg")

        }catch (ex:Exception){}
    }


    fun refreshToken(callback : Toggleable){

        val session = SessionManager.getRefreshToken(AppContext.getContext())

        fun sessionKill(){
            if(requireActivity() is BaseActivity)(requireActivity() as BaseActivity).logout()
        }

        fun fetchData(data:ResponseBody){
            val json = JsonWrapper(data.string())
            // A missing status reads as 0, so it takes the failure branch just like an explicit
            // non-1 value.
            val status = json.getIntOrDefault("status",0)

            if(status == 1){
                // the "data" payload arrives encrypted
                val dataEnc = json.getString("data")
                val data = Decryptor().decrypt(dataEnc)
                val json = JsonWrapper(data)
                val accessToken = json.getString(getString(R.string.access_token))
                val refreshToken = json.getString(getString(R.string.refresh_token))
                // The extra token is optional; an empty value leaves the stored API key unchanged.
                val xToken = json.getStringOrDefault(getString(R.string.x_token),"")

                if(xToken.isNotEmpty()) SessionStore.setApiKey(xToken)
                SessionStore.setAccessToken(accessToken)
                // Throws if the fragment has detached before the response arrived; the catch in
                // onResponse then calls show().
                SessionManager.saveRefreshToken(activity!!,refreshToken)
                callback.hide()
            }else{
                // A status other than 1 logs the user out and asks the host for a new FCM token
                // before show() is called.
                if(activity!! is BaseActivity){
                    (activity!! as BaseActivity).logout()
                    resetSession()
                }
                callback.show()

            }

        }

        // With no stored refresh token there is no network call and the callback is never invoked;
        // the user is logged out directly.
        if(session.isEmpty()){
            sessionKill()
            return
        }

        ApiClient.getApiService().refreshToken(session,ThemeManager.instance.getAppName(),ThemeManager.instance.userSecretKey,DeviceInfo.buildDeviceInfo()).enqueue(object :
            Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
               // A non-2xx HTTP response is handled like a status other than 1.
               if(response.isSuccessful()){
                   try{
                        // If parsing or decryption throws here, the exception is printed and
                        // show() is called.
                        fetchData(response.body()!!)
                   }catch (ex:Exception){ ex.printStackTrace(); callback.show() }
               }else{
                   // The is-check is false when activity is null, so a detached fragment skips
                   // logout but still calls show().
                   if(activity is BaseActivity){
                       (activity as BaseActivity).logout()
                       resetSession()
                   }
                   callback.show()
               }
            }

            // A transport failure does not log out; it only calls show().
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                callback.show()
            }
        })
    }

    /**
     * Not guarded: requireActivity throws when detached, and the cast throws when the host is not
     * a BaseActivity.
     */
    fun resetSession(){
        (requireActivity() as BaseActivity).fetchFcmToken()
    }

    /** The helpers above under the other names the screens call them by. */
    fun showMessage(msg: String, showCloseBtn: Boolean) = showFinishingDialog(msg, showCloseBtn)

    /**
     * Five parameters, so this resolves apart from the four-parameter MessageDialog version and
     * returns the ActionDialog or null.
     */
    fun showConfirmDialog(msg: String, title: String, close: String, accept: String, callback: ActionDialog.DialogListener) =
        showActionDialog(msg, title, close, accept, callback)

    fun checkScreenProtect(systemName: String, serviceName: String, funcName: String) =
        invokeService(systemName, serviceName, funcName)

    fun hideLoading() = dismissLoading()

    fun showAuthDialog(callback: Toggleable) = refreshToken(callback)
}
