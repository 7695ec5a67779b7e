package com.dormerex.core

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.dormerex.android.umay.R
import com.dormerex.android.umay.activitys.ActivateCardActivity
import com.dormerex.android.umay.activitys.ChangeDueActivity
import com.dormerex.android.umay.activitys.CreatePinActivity
import com.dormerex.android.umay.activitys.DreamPlusActivity
import com.dormerex.android.umay.activitys.EStatementActivity
import com.dormerex.android.umay.activitys.HistoryBalanceActivity
import com.dormerex.android.umay.activitys.HomeActivity
import com.dormerex.android.umay.activitys.LuckyDrawActivity
import com.dormerex.android.umay.activitys.MGMActivity
import com.dormerex.android.umay.activitys.NotificationActivity
import com.dormerex.android.umay.activitys.OBPlusActivity
import com.dormerex.android.umay.activitys.OTPActivity
import com.dormerex.android.umay.activitys.OmiseWebActivity
import com.dormerex.android.umay.activitys.PersonalInfoActivity
import com.dormerex.android.umay.activitys.PromotionActivity
import com.dormerex.android.umay.activitys.RequestLimitActivity
import com.dormerex.android.umay.activitys.ToolTipDreamWalletActivity
import com.dormerex.android.umay.activitys.WithDrawActivity
import okhttp3.ResponseBody
import org.json.JSONArray
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The account tab of HomeActivity: the customer's card (masked unless the full-number setting is
 * on), limits and available credit of the session user, the unread-notification badge, a reload
 * of the balance, and one entry per flow. Each entry first asks the server whether the customer
 * may use the flow; status 1 opens the flow's screen with the extras it reads, error_code 403
 * refreshes the session and reruns the entry through its Toggleable, anything else shows the
 * server's message.
 */
class AccountFragment : ScreenFragment() {

    enum class CarrierType { AIS, TRUE, DTAC }

    companion object {
        const val TAG = "af"
        const val REQUEST_IL_TERM = 445

        /** The DREAMwallet bubble is offered at most once while the app runs. */
        private var bubbleOffered = false

        /** [menu] is the "notiSelectMenu" the hub was started with; 0 opens no flow. */
        @JvmStatic
        fun newInstance(menu: Int): AccountFragment {
            val fragment = AccountFragment()
            val args = Bundle()
            args.putInt("notiSelectMenu", menu)
            fragment.arguments = args
            return fragment
        }
    }

    private val notificationList = ArrayList<NotificationDao>()

    /** False while a carrier sign-in redirect is loading in webAuth; its code is handled once. */
    private var redirectHandled = true
    private var limitMobile = ""
    private var limitEmail = ""

    fun getNotifications(): MutableList<NotificationDao> = notificationList

    fun setTermsRedirected(value: Boolean) { redirectHandled = value }

    fun findCachedViewById(id: Int): View = viewCache.getOrPut(id) { requireView().findViewById<View>(id)!! }

    fun showErrorDialog(msg: String) = showFinishingDialog(msg, false)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_account, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setScreenName("บัญชีของฉัน")
        val entries = mapOf(
            R.id.flReload to { showReloadDialog() },
            R.id.iconShowCard to { setToggleState(ThemeManager.instance.retryCount != 1) },
            R.id.flNotification to {
                requireActivity().startActivityForResult(Intent(context, NotificationActivity::class.java), HomeActivity.REQUEST_NOTIFICATION)
            },
            R.id.flWithdraw to { loadWithdrawFlow() },
            R.id.flActivateCard to { startActivateCardFlow() },
            R.id.flCreatePin to { openCreatePin() },
            R.id.flChangeDue to { startChangeDueFlow() },
            R.id.flIL to { startIlFlow() },
            R.id.flReissue to { requestOtpFlow() },
            R.id.flObPlus to { openObPlusFlow() },
            R.id.flRequestLimit to { startRequestLimitFlow() },
            R.id.flPersonalInfo to { startPersonalInfoFlow() },
            R.id.flDreamPlus to { checkDreamPlusStatus() },
            R.id.flLuckyDraw to { openScreen(LuckyDrawActivity::class.java) },
            R.id.flEStatement to { openEStatement() },
            R.id.flMGM to { openScreen(MGMActivity::class.java) },
            R.id.flPromotion to { openScreen(PromotionActivity::class.java) },
            R.id.flHistory to { openScreen(HistoryBalanceActivity::class.java) },
            R.id.flCheckPayment to {
                showActionDialog("ตรวจสอบยอดที่ต้องชำระและชำระเงิน", "ตรวจสอบยอดชำระ", "ปิด", "ตรวจสอบ", PaymentCheckDialogListener(this))
            },
            R.id.flTheme to { showThemes() },
        )
        for ((id, action) in entries) findCachedViewById(id).setOnClickListener { action() }
        (findCachedViewById(R.id.webAuth) as WebView).webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                // The carrier sends the browser back with "code=" once it knows the number.
                if (!redirectHandled && url.contains("code=")) {
                    redirectHandled = true
                    dismissLoading()
                    openRequestLimit()
                }
            }
        }
        bindAccount()
        loadNotificationCount()
        val menu = arguments?.getInt("notiSelectMenu", 0) ?: 0
        arguments?.putInt("notiSelectMenu", 0)
        openMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        when {
            HomeActivity.needsRefresh || HomeActivity.termAccepted -> {
                HomeActivity.needsRefresh = false
                HomeActivity.termAccepted = false
                fetchProfile()
            }
            HomeActivity.SignalBus.consume() -> refreshAccount()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_IL_TERM && resultCode == Activity.RESULT_OK) fetchProfile()
    }

    /** Opens the flow a notification named; 15 is DREAMwallet (MainMenuFragment). */
    fun openMenu(menu: Int) {
        if (menu == 15) checkDreamPlusStatus()
    }

    // ---- account card ----

    private fun sessionUser(): EsbUserDao? = ThemeManager.instance.sessionHandler

    private fun bindAccount() {
        val user = sessionUser() ?: return
        setText(R.id.textName, user.customerNameTH)
        setText(R.id.textCardNumber, cardText(user.cardNumber))
        setText(R.id.textTotalCreditLimit, user.totalCreditLimit)
        setText(R.id.textTotalCreditAvailable, user.totalCreditAvailable)
        setText(R.id.textRlCreditLimit, user.rlCreditLimit)
        setText(R.id.textRlCreditAvailable, user.rlCreditAvailable)
        // An inactive card is offered activation; the card's own services need an active card.
        val active = HomeActivity.activated
        findCachedViewById(R.id.flActivateCard).visibility = if (active) View.GONE else View.VISIBLE
        for (id in intArrayOf(R.id.flWithdraw, R.id.flDreamPlus, R.id.flCreatePin)) {
            findCachedViewById(id).visibility = if (active) View.VISIBLE else View.GONE
        }
    }

    private fun setText(id: Int, text: String?) {
        (findCachedViewById(id) as TextView).text = text ?: ""
    }

    /** "1234-5678-9012-3456" shows as "1234-XXXX-XXXX-X456" unless the full number is switched on. */
    private fun cardText(card: String?): String {
        val number = card ?: ""
        if (ThemeManager.instance.retryCount == 1) return number
        val parts = number.split("-")
        return if (parts.size == 4 && parts[3].length > 1) "${parts[0]}-XXXX-XXXX-X${parts[3].substring(1)}" else number
    }

    /** Switches the full card number on or off on the server, then shows the card accordingly. */
    fun setToggleState(on: Boolean) {
        val value = if (on) 1 else 0
        request(api().setIsShowDigit(value, deviceInfo()), ToggleCallback(this, on)) {
            ThemeManager.instance.setIsShowDigit(value)
            bindAccount()
        }
    }

    /** Reloads the session user from the profile (after a flow changed the account). */
    fun fetchProfile() {
        request(api().getProfile(deviceInfo()), ResumeCallback(this)) { data ->
            val esb = JsonWrapper(data).getObject(getString(R.string.esb_user_data))
            if (esb.length() > 0) ThemeManager.instance.setSessionHandler(EsbUserDao(esb))
            when (sessionUser()?.cardActivate) {
                "N" -> HomeActivity.activated = false
                "P", "Y" -> HomeActivity.activated = true
            }
            bindAccount()
        }
    }

    /** Reloads the limits and available credit quietly (asked for through HomeActivity.SignalBus). */
    fun refreshAccount() = reloadBalance(RefreshDialogCallback(this)) { bindAccount() }

    /** The reload button: reloads the balance, then shows it with a way on to the payment check. */
    fun showReloadDialog() = reloadBalance(ReloadDialogCallback(this)) {
        bindAccount()
        showActionDialog("วงเงินคงเหลือ ${sessionUser()?.totalCreditAvailable ?: ""} บาท", "อัปเดตยอดเงิน",
            "ปิด", "ตรวจสอบยอดชำระ", PaymentDialogListener(this))
    }

    private fun reloadBalance(retry: Toggleable, then: () -> Unit) {
        request(api().reloadBalance(appName(), deviceInfo()), retry) { data ->
            val json = JsonWrapper(data)
            sessionUser()?.let { user ->
                user.setTotalCreditLimit(json.getString("totalCreditLimit", user.totalCreditLimit))
                user.setRlCreditLimit(json.getString("rlCreditLimit", user.rlCreditLimit))
                user.setTotalCreditAvailable(json.getString("totalCreditAvailable", user.totalCreditAvailable))
                user.setRlCreditAvailable(json.getString("rlCreditAvailable", user.rlCreditAvailable))
            }
            then()
        }
    }

    // ---- notification badge and the DREAMwallet bubble ----

    /** Counts the unread general messages, then the individual ones (NotificationCountCallback). */
    private fun loadNotificationCount() {
        val user = sessionUser() ?: return
        notificationList.clear()
        api().getNotification(user.idCardNumber, deviceInfo()).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                var unread = 0
                try {
                    val json = JsonWrapper(response.body()!!.string())
                    if (json.getInt("status", 0) == 1) {
                        val obj = JsonWrapper(Decryptor().decrypt(json.getString("data")))
                        val list = obj.getArray("noti", JSONArray())
                        val readId = obj.getObject("read").getInt("read_noti_id", -1)
                        for (i in 0 until list.length()) {
                            try {
                                if (readId < NotificationDao(JsonWrapper(list.getString(i))).id) unread++
                            } catch (_: Exception) {}
                        }
                    }
                } catch (e: Exception) { e.printStackTrace() }
                loadIndividualCount(user, unread)
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) = loadIndividualCount(user, 0)
        })
    }

    private fun loadIndividualCount(user: EsbUserDao, count: Int) {
        if (isAdded) api().getIndividualNotification(user.idCardNumber, deviceInfo()).enqueue(NotificationCountCallback(count, this))
    }

    /** After the badge: once, for an active card, points at the DREAMwallet entry. */
    fun refreshBubbleFrom() {
        if (!isAdded || bubbleOffered || !HomeActivity.activated || !SessionManager.shouldShowDreamWalletTooltip(requireContext())) return
        bubbleOffered = true
        val dialog = NdidDialog(requireContext(), R.style.AppTheme)
        dialog.setListener(FlowDialogListener(this))
        dialog.show()
        dialog.setMessage("ใหม่! DREAMwallet เบิกถอนเงินเข้ากระเป๋าเงินอิเล็กทรอนิกส์ได้ที่เมนูนี้")
    }

    /** The bubble was closed: the DREAMwallet tooltip counts as seen. */
    fun proceedNextStep() {
        if (isAdded) SessionManager.saveDreamPlusState(requireContext(), false)
    }

    // ---- flows ----

    /** Cash withdrawal without a card: the banks offered go to WithDrawActivity. */
    fun loadWithdrawFlow() {
        request(api().checkCardLess(appName(), deviceInfo()), ReloadConfirmCallback(this)) { data ->
            val list = jsonList(data, "banks")
            val banks = ArrayList<BankCardLessDao>()
            for (i in 0 until list.length()) banks.add(BankCardLessDao(JsonWrapper(list.getString(i))))
            startActivity(Intent(context, WithDrawActivity::class.java).putParcelableArrayListExtra("banks", banks))
        }
    }

    private fun startActivateCardFlow() {
        request(api().checkCriteriaActivateCard(appName(), deviceInfo()), retry { startActivateCardFlow() }) {
            val user = sessionUser() ?: return@request
            startActivity(Intent(context, ActivateCardActivity::class.java)
                .putExtra("cardNumber", user.cardNumber.replace("-", ""))
                .putExtra("idCardNumber", user.idCardNumber)
                .putExtra("username", username()))
        }
    }

    /** The PIN of the cash card (CreatePinActivity checks the criteria itself). */
    private fun openCreatePin() {
        val user = sessionUser() ?: return
        startActivity(Intent(context, CreatePinActivity::class.java)
            .putExtra("idCardNumber", user.idCardNumber)
            .putExtra("username", username()))
    }

    /** Change of due date: the check's reply is the ChangeDueDao that ChangeDueActivity needs. */
    fun startChangeDueFlow() {
        val user = sessionUser() ?: return
        request(api().checkCriteriaChangeDue(user.id, appName(), deviceInfo()), PaymentConfirmCallback(this)) { data ->
            ThemeManager.instance.setAdConfig(ChangeDueDao(JsonWrapper(data)))
            openScreen(ChangeDueActivity::class.java)
        }
    }

    /** Instalment loan: the terms prompt; "isNdid" in the reply chooses the NDID or the DOPA path. */
    fun startIlFlow() {
        request(api().checkCriteriaIL(appName(), deviceInfo()), TermsConfirmCallback(this)) { data ->
            val json = JsonWrapper(data)
            ThemeManager.instance.setSettings(PersonalInfo(json))
            val listener: LoadingDialog.Listener =
                if (json.getBoolean("isNdid", false)) TermsSkipNdidListener(this, json) else TermsAcceptListener(this, json)
            val dialog = LoadingDialog(requireContext(), R.style.AppTheme)
            dialog.setListener(listener)
            dialog.show()
            dialog.setMessage(json.getString("message", "สมัครสินเชื่อผ่อนชำระสินค้า"))
        }
    }

    /** Card reissue: confirms the mobile number the OTP goes to. */
    fun requestOtpFlow() {
        request(api().checkCriteriaReissue(appName(), deviceInfo()), LogoutConfirmCallback(this)) { data ->
            val mobile = JsonWrapper(data).getString("mobileNumber", "")
            showActionDialog("ระบบจะส่งรหัส OTP ไปยังหมายเลข $mobile", "ออกบัตรใหม่", "ยกเลิก", "ยืนยัน",
                MobileNumberConfirmListener(this, mobile))
        }
    }

    /** Sends the reissue OTP to [mobile] and opens the OTP screen; a refusal offers to resend. */
    fun sendMobileOtp(mobile: String) {
        val onError = { msg: String ->
            showActionDialog(msg, "", "ปิด", "ส่งอีกครั้ง", MobileNumberRetryListener(this, mobile))
            Unit
        }
        request(api().requestOtpReissue(mobile, appName(), deviceInfo()), retry { sendMobileOtp(mobile) }, onError) { data ->
            val json = JsonWrapper(data)
            startActivity(Intent(context, OTPActivity::class.java)
                .putExtra("user", otpUser())
                .putExtra("type", OTPActivity.TYPE_REISSUE)
                .putExtra("mobileNumber", json.getString("mobileNumber", mobile))
                .putExtra("refOTP", json.getString("refOTP", ""))
                .putExtra("refNumber", json.getString("refNumber", "")))
        }
    }

    /** OB+ limit increase: the offered and the current limit go to OBPlusFragment. */
    fun openObPlusFlow() {
        request(api().requestOBPlus2(appName(), deviceInfo()), SubmitConfirmCallback(this)) { data ->
            val json = JsonWrapper(data)
            val obPlus = OBPlusFragment.Companion
            obPlus.setCreditNew(json.getDouble("rclNew", 0.0))
            obPlus.setCreditOld(json.getString("rclOld", ""))
            openScreen(OBPlusActivity::class.java)
        }
    }

    /**
     * Request for more limit: the e-consent customer's number and e-mail, then the carrier
     * sign-in (AIS, TRUE, DTAC in turn) confirms the number on this phone before the request
     * screens open.
     */
    fun startRequestLimitFlow() {
        request(api().getEconsentCustomer(appName(), deviceInfo()), ConsentConfirmCallback(this)) { data ->
            val json = JsonWrapper(data)
            limitMobile = json.getString("mobileNumber", "")
            limitEmail = json.getString("email", "")
            showLoading()
            openOAuthFor(CarrierType.AIS, true)
        }
    }

    /** Asks [carrier]'s sign-in for its redirect; AuthCallback loads it in webAuth or tries the next. */
    fun openOAuthFor(carrier: CarrierType, allowRetry: Boolean) {
        api().getFromUrl("api/user/oauth/" + carrier.name.lowercase()).enqueue(AuthCallback(allowRetry, carrier, this))
    }

    private fun openRequestLimit() {
        startActivity(Intent(context, RequestLimitActivity::class.java)
            .putExtra("email", limitEmail)
            .putExtra("mobileNumber", limitMobile))
    }

    /** Personal information: allowed only when the check says so; its reply is the PersonalInfo. */
    fun startPersonalInfoFlow() {
        request(api().checkCriteriaChangePersonalInfo(appName(), deviceInfo()), ProfileConfirmCallback(this)) { data ->
            startActivity(Intent(context, PersonalInfoActivity::class.java).putExtra("personalData", PersonalInfo(JsonWrapper(data))))
        }
    }

    /** DREAMwallet: "S001" is a registered wallet; otherwise the customer is asked to sign up. */
    fun checkDreamPlusStatus() {
        val user = sessionUser() ?: return
        request(api().checkCriteriaDreamPlus(user.csnNumber, user.contractNumber, appName(), deviceInfo()), DreamPlusConfirmCallback(this)) { data ->
            val status = JsonWrapper(data).getString("statusCode", "")
            if (status == "S001") {
                startDreamPlusFlowFrom(ThemeManager.instance.isTrialUser, status)
            } else {
                showActionDialog("ท่านยังไม่ได้สมัครใช้บริการ DREAMwallet ต้องการสมัครใช้บริการหรือไม่", "DREAMwallet",
                    "ปิด", "สมัคร", DreamPlusDialogListener(this))
            }
        }
    }

    /**
     * Gets the wallet token; a registered wallet ("S001") opens the DREAMwallet menu (its tooltip
     * first for a trial user), a new one (terms accepted, "S002") the virtual card page.
     */
    fun startDreamPlusFlowFrom(trial: Boolean, status: String) {
        val user = sessionUser() ?: return
        request(api().registerDreamPlus(user.csnNumber, user.contractNumber, appName(), deviceInfo()),
            retry { startDreamPlusFlowFrom(trial, status) }) { data ->
            val token = JsonWrapper(data).getString("token", "")
            val target = when {
                status != "S001" -> OmiseWebActivity::class.java
                trial && SessionManager.shouldShowDreamWalletTooltip(requireContext()) -> ToolTipDreamWalletActivity::class.java
                else -> DreamPlusActivity::class.java
            }
            startActivity(Intent(context, target).putExtra("token", token))
        }
    }

    private fun openEStatement() {
        val tm = ThemeManager.instance
        startActivity(Intent(context, EStatementActivity::class.java)
            .putExtra("isRegisterEStatement", tm.isEstatementHidden)
            .putExtra("isRegisterENCB", tm.isEstatementHidden)
            .putExtra("termUrl", tm.apiBaseUrl ?: ""))
    }

    /** The app themes on offer (AccountListDialog). */
    private fun showThemes() {
        request(api().getThemeList(appName(), deviceInfo()), retry { showThemes() }) { data ->
            val list = jsonList(data, "themes")
            val themes = ArrayList<ThemeItem>()
            for (i in 0 until list.length()) themes.add(ThemeItem(JsonWrapper(list.getString(i))))
            val dialog = AccountListDialog(requireContext(), R.style.AppTheme)
            dialog.setThemes(themes)
            dialog.show()
        }
    }

    // ---- helpers ----

    private fun api(): ApiService = ApiClient2.getApiService()

    private fun appName(): String = ThemeManager.appNameValue

    private fun deviceInfo(): String = DeviceInfo.buildDeviceInfo()

    private fun username(): String = (activity as? HomeActivity)?.user?.username ?: ""

    private fun otpUser(): UserInfo = (activity as? HomeActivity)?.user ?: UserInfo(sessionUser()?.id ?: "")

    private fun openScreen(target: Class<*>) = startActivity(Intent(context, target))

    private fun retry(block: () -> Unit) = object : Toggleable {
        override fun show() {}
        override fun hide() = block()
    }

    /** A reply that is a JSON array, or an object holding the array under [key]. */
    private fun jsonList(data: String, key: String): JSONArray =
        if (data.trim().startsWith("[")) JSONArray(data) else JsonWrapper(data).getArray(key, JSONArray())

    /**
     * Runs one entry check: status 1 hands the decrypted "data" ("{}" when there is none) to
     * [onData]; error_code 403 refreshes the session and [retry] reruns the entry; any other reply
     * goes to [onError] with the server's message.
     */
    private fun request(call: Call<ResponseBody>, retry: Toggleable, onError: (String) -> Unit = { showErrorDialog(it) },
                        onData: (String) -> Unit) {
        showLoading()
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                dismissLoading()
                if (!isAdded) return
                if (!response.isSuccessful) {
                    showErrorDialog(ThemeManager.instance.noticeText)
                    return
                }
                try {
                    val json = JsonWrapper(response.body()!!.string())
                    val data = json.getString("data", "")
                    when {
                        json.getInt("status", 0) == 1 -> onData(if (data.isEmpty()) "{}" else Decryptor().decrypt(data))
                        json.getInt("error_code", 0) == 403 -> refreshToken(retry)
                        else -> onError(json.getString("friendly_msg_th", ""))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (isAdded) showErrorDialog(ThemeManager.instance.noticeText)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                dismissLoading()
                if (isAdded) showErrorDialog(ThemeManager.instance.noticeText)
            }
        })
    }
}
