package com.dormerex.android.umay.activitys

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.dormerex.android.umay.R
import com.dormerex.android.umay.base.BaseActivity
import com.dormerex.core.AccountFragment
import com.dormerex.core.SettingFragment
import com.dormerex.core.ThemeManager
import com.dormerex.core.UserInfo

/**
 * The logged-in hub, started after every login, PIN and OTP flow with the "user" extra (and
 * "notiSelectMenu" when a notification chose a menu). The account tab and the settings tab share
 * one container; the notification tab opens NotificationActivity, whose chosen item's "function"
 * comes back here and is handed to the account tab.
 */
class HomeActivity : BaseActivity() {

    companion object {
        /** The card is activated (cardActivate "P" or "Y"); set by the login, menu and OTP flows. */
        @JvmStatic
        var activated: Boolean = false

        /** Set when a flow changed the account; the account tab reloads the profile on resume. */
        @JvmStatic
        var needsRefresh: Boolean = false

        /** Set by TermActivity once the app terms were accepted. */
        @JvmStatic
        var termAccepted: Boolean = false

        /** The companion under the other names callers use. */
        @JvmField
        val companion: Companion = this

        @JvmField
        val COMPANION: Companion = this

        fun setDreamPlus(value: Boolean) { activated = value }

        fun setDreamPlusEnabled(value: Boolean) { activated = value }

        fun setRefreshAccountOnResume(value: Boolean) { needsRefresh = value }

        const val REQUEST_NOTIFICATION = 120

        const val REQUEST_TERMS = 121
    }

    /** Screens post true here to ask the account tab to reload its balance when it shows again. */
    object SignalBus {
        private var pending = false

        @JvmStatic
        fun post(reload: Boolean) { pending = pending || reload }

        /** Returns whether a reload was asked for since the last call, and clears it. */
        @JvmStatic
        fun consume(): Boolean {
            val asked = pending
            pending = false
            return asked
        }
    }

    var user: UserInfo? = null
    private var notiSelectMenu = 0

    override fun getLayoutId(): Int = R.layout.activity_home

    override fun setupViews() {
        setScreenName("หน้าหลัก")
        user = intent.getParcelableExtra("user")
        notiSelectMenu = intent.getIntExtra("notiSelectMenu", 0)
        findViewById<View>(R.id.tabAccount).setOnClickListener { showAccount(0) }
        findViewById<View>(R.id.tabNotification).setOnClickListener {
            startActivityForResult(Intent(this, NotificationActivity::class.java), REQUEST_NOTIFICATION)
        }
        findViewById<View>(R.id.tabSetting).setOnClickListener {
            showTab(SettingFragment.newInstance(), SettingFragment.sfTag)
        }
        showAccount(notiSelectMenu)
        // The terms still pending (app terms, e-Statement, DREAMwallet terms) are offered after login.
        val tm = ThemeManager.instance
        if (!TermAllActivity.running && (!tm.isSyncEnabled || !tm.isEstatementHidden || !tm.isDirty)) {
            startActivityForResult(Intent(this, TermAllActivity::class.java), REQUEST_TERMS)
        }
    }

    private fun showAccount(menu: Int) = showTab(AccountFragment.newInstance(menu), AccountFragment.TAG)

    private fun showTab(fragment: Fragment, tag: String) {
        supportFragmentManager.beginTransaction().replace(R.id.flHomeContent, fragment, tag).commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A chosen notification returns its "function"; a number there names an account menu.
        if (requestCode == REQUEST_NOTIFICATION && resultCode == RESULT_OK) {
            showAccount(data?.getStringExtra("function")?.trim()?.toIntOrNull() ?: 0)
        }
        // Closed without the app terms (731) the terms screen has opened the main menu; its DREAMwallet button gives 888.
        if (requestCode == REQUEST_TERMS && resultCode == 731) finish()
        if (requestCode == REQUEST_TERMS && resultCode == 888) showAccount(15)
    }
}
