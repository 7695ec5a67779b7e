/*
 * Displays one bill's payment options, lets the user choose how much to pay and through which
 * bank, and passes that choice to a confirmation activity. The bill arrives in the fragment
 * arguments, is read in onCreate and drawn in onViewCreated. onViewCreated also wires the click
 * handlers, preselects the closing-amount option and starts the bank request. The bank list, the
 * chosen bank and the payment type are fields shared by the network callback, the pickers and
 * onNextClick, which reads all three to validate and build the outgoing intent. Every screen
 * access goes through requireView, so handlers must only run while the view exists.
 */
package com.dormerex.core

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.dormerex.android.umay.R
import com.dormerex.android.umay.activitys.ConfrimPaymentActivity
import com.dormerex.android.umay.views.NormalEditTextView
import com.dormerex.android.umay.views.NormalTextView
import java.text.DecimalFormat
import okhttp3.ResponseBody
import org.json.JSONArray

class SelectPaymentFragment : ScreenFragment() {

    /**
     * Bill being paid; it stays null when no "obj" argument was supplied, and then bindPayment
     * draws nothing.
     */
    private var bill: CheckPaymentDao? = null
    /**
     * Null until a successful bank response, and replaced by a new list on each successful load;
     * its index order matches the rows of the bank picker.
     */
    var banks: ArrayList<BankInfo>? = null
    /**
     * Set only by onBankSelected; onNextClick treats null as no bank chosen yet.
     */
    private var selectedBank: BankInfo? = null
    /**
     * Payment option code: 1 is the due amount, 2 the closing amount, 3 the amount typed into
     * editCash. It starts at 2 to match the selection made in onViewCreated.
     */
    private var paymentType: Int = 2

    companion object {
        /**
         * Stores the bill under the "obj" key, which onCreate reads back; onNextClick reuses the
         * same key for its intent extra.
         */
        fun newInstance(bill: CheckPaymentDao?): SelectPaymentFragment {
            val instance = SelectPaymentFragment()

            val bundle = Bundle()
            bundle.putParcelable("obj", bill)

            instance.arguments = bundle
            return instance
        }

        val TAG = "slpdf"

        /** TAG under the name the host activity (SelectPaymentDetailActivity) reads. */
        fun getTag(): String = TAG

        /**
         * Lets the nested ReloadListener, which holds only a fragment reference, restart the bank
         * request.
         */
        fun retryLoadBanks(instance: SelectPaymentFragment) {
            instance.loadBanks()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            bill = requireArguments().getParcelable("obj")
        }
    }

    fun getLayoutId(): Int {
        return R.layout.activity_select_payment
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    /**
     * All four steps read views through requireView, so none of them can move earlier than this
     * callback. selectPaymentType(2) syncs the checkboxes with the field's default before the bank
     * request starts.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindListeners()
        bindPayment()

        selectPaymentType(2)
        loadBanks()
    }

    fun hideKeyboard(activity: Activity) {
        val imm: InputMethodManager =
            activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        //Find the currently focused view, so we can grab the correct window token from it.
        var view: View? = activity.currentFocus
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = View(activity)
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0)
    }

    fun bindListeners() {
        // Each view is looked up once and its listener forwards to a named handler. The cash
        // field's editor listener returns that handler's result.
        requireView().findViewById<Button>(R.id.buttonBack).setOnClickListener {
            onBackButtonClick(it)
        }

        requireView().findViewById<EditText>(R.id.editCash).setOnEditorActionListener { view, i, keyEvent ->
            onCashEditorAction(view, i, keyEvent)
        }

        requireView().findViewById<NormalEditTextView>(R.id.editBank).setOnClickListener {
            onBankFieldClick(it)
        }

        requireView().findViewById<FrameLayout>(R.id.flNext).setOnClickListener {
            onNextClick(it)
        }

        requireView().findViewById<LinearLayout>(R.id.llDueAmount).setOnClickListener { onDueAmountClick(it) }
        requireView().findViewById<LinearLayout>(R.id.llClosingAmount).setOnClickListener { onClosingAmountClick(it) }
        requireView().findViewById<LinearLayout>(R.id.llCash).setOnClickListener { onCashClick(it) }
    }

    /**
     * The first four characters of the trimmed contract number choose the title and bar colour:
     * prefixes 3966 through 3969 get the blue bar, and any other prefix gets the pink one. Numbers
     * shorter than four characters leave the title views unchanged, while the amount rows below
     * are filled in either way.
     */
    fun bindPayment() {
        if (bill != null) {
            if (bill!!.contractNumber.trim().length >= 4) {
                val bg = bill!!.contractNumber.trim().substring(0, 4)
                if (bg == "3966" || bg == "3967" || bg == "3968" || bg == "3969") {
                    requireView().findViewById<NormalTextView>(R.id.textTitle).text = "สัญญาเงินสด"
                    requireView().findViewById<NormalTextView>(R.id.textTitlePay).text = "ยอดชำระขั้นต่ำ:"
                    requireView().findViewById<LinearLayout>(R.id.llBgTitle).setBackgroundResource(R.drawable.bg_bar_blue)
                } else {
                    requireView().findViewById<NormalTextView>(R.id.textTitle).text = "สัญญาผ่อนสินค้า"
                    requireView().findViewById<NormalTextView>(R.id.textTitlePay).text = "ยอดชำระขั้นต่ำ:"
                    requireView().findViewById<LinearLayout>(R.id.llBgTitle).setBackgroundResource(R.drawable.bg_bar_pink)
                }
            }



            requireView().findViewById<NormalTextView>(R.id.textCashNumber).text = bill!!.contractNumber
            requireView().findViewById<NormalTextView>(R.id.textRemark).text = bill!!.remarkMessage
            requireView().findViewById<NormalTextView>(R.id.textExp).text = bill!!.dueDate
            // The two summary rows append a unit suffix, while the option rows below show the raw
            // strings that onNextClick later parses.
            requireView().findViewById<NormalTextView>(R.id.textPay).text = bill!!.dueAmount + " บาท"
            requireView().findViewById<NormalTextView>(R.id.textClearAccount).text = bill!!.closingAmount + " บาท"
            requireView().findViewById<NormalTextView>(R.id.textDueAmount).text = bill!!.dueAmount.toString()
            requireView().findViewById<NormalTextView>(R.id.textClosingAmount).text = bill!!.closingAmount.toString()
        }
    }

    override fun clearViews() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    /**
     * Shows the loading indicator, then posts the bank request asynchronously; both callbacks
     * dismiss the indicator first. On status 1 the "data" field is passed through Decryptor into a
     * JSON array, and each element string becomes a BankInfo. Error code 403 starts a token
     * refresh that reloads through ReloadListener. Any other status, a bad HTTP response, a parse
     * error or a network failure shows a finishing dialog.
     */
    fun loadBanks() {
        showLoading()
        ApiClient2.getApiService().getBank(AppConfig.appNameValue, DeviceInfo.buildDeviceInfo()).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                dismissLoading()
                if (response.isSuccessful) {
                    try {
                        val res = JsonWrapper(response.body()?.string()!!)
                        if (res.getIntOrDefault("status", 0) == 1) {
                            // A new list is assigned before decoding starts, so if decoding throws
                            // partway, banks keeps whatever entries were added before the error
                            // dialog appears.
                            banks = ArrayList()
                            val decodeData = Decryptor().decrypt(res.getString("data"))
                            val arr = JSONArray(decodeData)
                            for (i in 0 until arr.length()) {
                                banks!!.add(BankInfo(JsonWrapper(arr.getString(i))))
                            }
                        } else if (res.getIntOrDefault("error_code", 0) == 403) {
                            refreshToken(ReloadListener(this@SelectPaymentFragment))
                        } else {
                            showFinishingDialog(res.getStringOrDefault("friendly_msg_th", ""), true)
                        }
                    } catch (ex: java.lang.Exception) {
                        ex.printStackTrace()
                        showFinishingDialog(AppConfig.noticeText.toString(), true)
                    }
                } else {
                    showFinishingDialog(AppConfig.noticeText.toString(), true)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                dismissLoading()
                try {
                    showFinishingDialog(AppConfig.noticeText, true)
                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()
                }
            }
        })
    }

    /**
     * Resets all three checkboxes and amount colours to the inactive state, then highlights only
     * the chosen option; a code other than 1 to 3 is still stored but leaves everything inactive.
     * Only option 3 enables editCash and gives it focus, while options 1 and 2 disable it and hide
     * the keyboard.
     */
    fun selectPaymentType(paymentType: Int) {
        this.paymentType = paymentType

        requireView().findViewById<ImageView>(R.id.iconCheckDueAmount).setImageResource(R.drawable.btn_checkbox_noactive)
        requireView().findViewById<ImageView>(R.id.iconCheckClosingAmount).setImageResource(R.drawable.btn_checkbox_noactive)
        requireView().findViewById<ImageView>(R.id.iconCheckCash).setImageResource(R.drawable.btn_checkbox_noactive)

        requireView().findViewById<NormalTextView>(R.id.textDueAmount).setTextColor(resources.getColor(R.color.colorTextGray))
        requireView().findViewById<NormalTextView>(R.id.textClosingAmount).setTextColor(resources.getColor(R.color.colorTextGray))
        requireView().findViewById<EditText>(R.id.editCash).setTextColor(resources.getColor(R.color.colorTextGray))

        requireView().findViewById<EditText>(R.id.editCash).clearFocus()

        when (paymentType) {
            1 -> {
                requireView().findViewById<ImageView>(R.id.iconCheckDueAmount).setImageResource(R.drawable.btn_checkbox_active)
                requireView().findViewById<NormalTextView>(R.id.textDueAmount).setTextColor(resources.getColor(R.color.colorTextBlue2))
                // Options 1 and 3 show the same warning remark; option 2 hides it.
                requireView().findViewById<NormalTextView>(R.id.textRemark2).visibility = View.VISIBLE
                requireView().findViewById<EditText>(R.id.editCash).isEnabled = false
                hideKeyboard(requireActivity())
                requireView().findViewById<NormalTextView>(R.id.textRemark2).text =
                    "คำเตือน! จ่ายขั้นต่ำทำให้ต้องเสียดอกเบี้ยสูงและเป็นหนี้นาน ถ้าจ่ายมากกว่าขั้นต่ำจะช่วยลดดอกเบี้ยและปิดหนี้เร็วขึ้น"

                val ss1 = SpannableString(requireView().findViewById<NormalTextView>(R.id.textRemark2).text)
                val fcsRed = ForegroundColorSpan(Color.parseColor("#e70286"))
                // Colours only the first eight characters of the remark; the exclusive flags keep
                // text inserted at either edge of that range uncoloured.
                ss1.setSpan(fcsRed, 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                requireView().findViewById<NormalTextView>(R.id.textRemark2).setText(ss1, TextView.BufferType.SPANNABLE);
            }
            2 -> {
                requireView().findViewById<ImageView>(R.id.iconCheckClosingAmount).setImageResource(R.drawable.btn_checkbox_active)
                requireView().findViewById<NormalTextView>(R.id.textClosingAmount).setTextColor(resources.getColor(R.color.colorTextBlue2))
                requireView().findViewById<NormalTextView>(R.id.textRemark2).visibility = View.GONE
                requireView().findViewById<EditText>(R.id.editCash).isEnabled = false
                hideKeyboard(requireActivity())
            }
            3 -> {
                requireView().findViewById<ImageView>(R.id.iconCheckCash).setImageResource(R.drawable.btn_checkbox_active)
                requireView().findViewById<EditText>(R.id.editCash).setTextColor(resources.getColor(R.color.colorTextBlue2))
                requireView().findViewById<NormalTextView>(R.id.textRemark2).visibility = View.VISIBLE
                requireView().findViewById<EditText>(R.id.editCash).isEnabled = true
                requireView().findViewById<EditText>(R.id.editCash).requestFocus()
                requireView().findViewById<NormalTextView>(R.id.textRemark2).text =
                    "คำเตือน! จ่ายขั้นต่ำทำให้ต้องเสียดอกเบี้ยสูงและเป็นหนี้นาน ถ้าจ่ายมากกว่าขั้นต่ำจะช่วยลดดอกเบี้ยและปิดหนี้เร็วขึ้น"

                val ss1 = SpannableString(requireView().findViewById<NormalTextView>(R.id.textRemark2).text)
                val fcsRed = ForegroundColorSpan(Color.parseColor("#e70286"))
                ss1.setSpan(fcsRed, 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                requireView().findViewById<NormalTextView>(R.id.textRemark2).setText(ss1, TextView.BufferType.SPANNABLE);

            }
        }
    }

    fun onBackButtonClick(view: View?) {
        requireActivity().finish()
    }

    /**
     * On the Done action, reformats the typed amount with grouping and two decimals. For example,
     * "1234.5" becomes "1,234.50" and "12,000" becomes "12,000.00". Anything that fails to parse,
     * including an empty field, is replaced by "0.00". Returning false leaves the event
     * unconsumed, so the editor's default handling still runs.
     */
    fun onCashEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            try {
                val df = DecimalFormat("###,###,###,##0.00")
                val amount = requireView().findViewById<EditText>(R.id.editCash).text.toString().trim().replace(",", "").toDouble();

                requireView().findViewById<EditText>(R.id.editCash).setText(df.format(amount));
            } catch (ex: java.lang.Exception) {
                requireView().findViewById<EditText>(R.id.editCash).setText("0.00");
            }
        }
        return false
    }

    /**
     * Opens the picker only when banks has loaded with at least one entry; otherwise the tap does
     * nothing.
     */
    fun onBankFieldClick(view: View?) {
        if (banks != null) {
            if (banks!!.size > 0) {
                val builder = AlertDialog.Builder(requireActivity())
                // Item labels are built in banks order, so the index passed to the click callback
                // can index banks directly.
                builder.setItems(Array<String>(banks!!.size) { banks!![it].name }) { dialog: DialogInterface, which: Int ->
                    onBankSelected(dialog, which)
                }

                val dialog: Dialog = builder.create()
                dialog.show()
            }
        }
    }

    /**
     * telFlag is compared case-insensitively against "Y", and only those banks show the phone row
     * that onNextClick then requires.
     */
    fun onBankSelected(dialog: DialogInterface, which: Int) {
        selectedBank = banks!![which]
        requireView().findViewById<EditText>(R.id.editBank).setText(selectedBank!!.name)

        if (selectedBank!!.telFlag.uppercase() == "Y") {
            requireView().findViewById<LinearLayout>(R.id.llTel).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.llTel).visibility = View.GONE
        }
    }

    /**
     * Checks run in order, and each failure sets the message that is finally shown. The order is:
     * no bank chosen; a phone number that is not exactly 10 characters when the bank's telFlag is
     * "Y"; an empty cash field for option 3; and an amount that fails to parse. A valid amount
     * above the closing amount gets its own dialog. Otherwise the bill, bank, amount and phone
     * number (empty when not required) go to the confirmation activity.
     */
    fun onNextClick(view: View?) {
        var detail = "กรุณาเลือกธนาคารที่ต้องการชำระเงิน"

        if (selectedBank != null) {
            val isEmptyMobile = selectedBank!!.telFlag.uppercase() == "Y" && requireView().findViewById<EditText>(R.id.editTel).text.toString().trim().length != 10
            val isEmptyCash = paymentType == 3 && requireView().findViewById<EditText>(R.id.editCash).text.toString().trim().isEmpty()

            if (!isEmptyMobile) {
                if (!isEmptyCash) {
                    var amount = 0.0;
                    // Preset so that a parse failure in the try block falls out to the final
                    // dialog with this message.
                    detail = "กรุณาระบุจำนวนเงินให้ถูกต้อง"
                    try {
                        when (paymentType) {
                            1 -> amount = bill!!.dueAmount.replace(",", "").trim().toDouble()
                            2 -> amount = bill!!.closingAmount.replace(",", "").trim().toDouble()
                            3 -> amount = requireView().findViewById<EditText>(R.id.editCash).text.toString().trim().replace(",", "").toDouble()
                        }

                        // Example: closingAmount "12,500.00" parses to 12500.0. A typed 13,000.00
                        // exceeds it and is refused, while 12,500.00 itself is accepted because
                        // the comparison is inclusive.
                        if (amount <= bill!!.closingAmount.replace(",", "").trim().toDouble()) {
                            val intent = Intent(context, ConfrimPaymentActivity::class.java);
                            val mobile = if (selectedBank!!.telFlag.uppercase() == "Y")
                                requireView().findViewById<EditText>(R.id.editTel).text.toString().trim()
                            else
                                ""

                            intent.putExtra("obj", bill);
                            intent.putExtra("bank", selectedBank);
                            intent.putExtra("amount", amount);
                            intent.putExtra("mobile", mobile);
                            // Started from the host activity rather than the fragment, so the
                            // result for request code 111 is delivered to the activity's
                            // onActivityResult.
                            requireActivity().startActivityForResult(intent, 111);
                            return
                        }
                        showFinishingDialog("ไม่สามารถระบุจำนวนเงินเกินยอดชำระเต็มจำนวนได้", false)
                        return
                    } catch (ex: java.lang.Exception) {
                        // an unparsable amount falls through to the invalid amount message
                    }
                } else {
                    detail = "กรุณาระบุจำนวนเงินที่ต้องการชำระ"
                }
            } else {
                detail = "หมายเลขโทรศัพท์ไม่ถูกต้อง\nกรุณาระบุหมายเลขโทรศัพท์ 10 หลัก"
            }
        }

        showFinishingDialog(detail, false)
    }

    /**
     * Passed to refreshToken as its Toggleable; show does nothing, and hide restarts loadBanks on
     * the held fragment.
     */
    internal class ReloadListener(private val instance: SelectPaymentFragment) : Toggleable {
        override fun show() {
        }

        override fun hide() {
            retryLoadBanks(instance)
        }
    }

    /**
     * The three option rows map to codes 1, 2 and 3 of selectPaymentType.
     */
    fun onDueAmountClick(view: View?) {
        selectPaymentType(1)
    }

    fun onClosingAmountClick(view: View?) {
        selectPaymentType(2)
    }

    fun onCashClick(view: View?) {
        selectPaymentType(3)
    }
}
