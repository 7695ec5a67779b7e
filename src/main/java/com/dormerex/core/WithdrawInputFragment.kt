/*
 * Lets the user pick or type a cardless cash withdrawal amount and checks it against the bank's
 * limits and the session's remaining credit. It then either submits the amount or first sends the
 * user through OTP. The bank record arrives as a parcelable argument in onCreate, and
 * onViewCreated turns its fastCash list into a grid whose last cell opens a free-entry field.
 * onNextClicked validates the chosen amount and stores it in amount, because the OTP path comes
 * back through onActivityResult with request code 124 and then calls submitWithdraw with that
 * stored value. Both network calls start again after refreshToken calls Toggleable.hide following
 * an error_code of 403.
 */
package com.dormerex.core

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.LinearLayout
import com.dormerex.android.umay.R
import com.dormerex.android.umay.activitys.OTPActivity
import com.dormerex.android.umay.activitys.OTPActivity.Companion as OtpTypes
import com.dormerex.android.umay.activitys.WithDrawDetailActivity
import com.dormerex.android.umay.views.NormalEditTextView
import com.dormerex.android.umay.views.NormalTextView
import okhttp3.ResponseBody
import com.dormerex.core.ThemeManager.INSTANCE as ThemeManager

class WithdrawInputFragment : ScreenFragment() {
    /**
     * Bank record read from the "bank" argument. Its minCash, maxCash, minBankNote, fastCash,
     * bankCode and howToUse drive validation, the grid and the withdrawal request.
     */
    var bank: BankCardLessDao? = null
    /**
     * Grid adapter, created in onViewCreated only when bank is set. A selectedPosition of -1 means
     * nothing is picked, and the last index is the free-entry cell.
     */
    private var bankAdapter: MoneyGridAdapter? = null
    /**
     * Last amount that passed validation in onNextClicked. It is kept as a field so the submit
     * after OTP (request code 124) sends the same value.
     */
    private var amount: Int = 0

    fun getLayoutId(): Int {
        return R.layout.fragment_withdraw_input
    }

    fun readArguments(savedInstanceState: Bundle?) {
    }

    /**
     * Does nothing while no cell is selected. Otherwise the amount comes from the text field when
     * the last cell is picked, or from the cell's label. Both paths run the same checks in this
     * order: positive, at least minCash, at most maxCash, not above rlCreditAvailable, and a whole
     * multiple of minBankNote. The first failing check shows its dialog and stops. A passing
     * amount goes to requestOtp when SessionManager says OTP is required, and otherwise straight
     * to submitWithdraw.
     */
    fun onNextClicked(view: View) {

        if (this.bankAdapter!!.selectedPosition != -1) {
            val selectPosition = this.bankAdapter!!.selectedPosition
            // The last grid index is the free-entry cell appended after the preset amounts.
            val otherPosition = this.bankAdapter!!.count - 1
            try {
                if (selectPosition == otherPosition) {
                    // Commas are stripped before parsing, so "1,500" becomes 1500. A blank or
                    // decimal entry makes toInt throw, which the catch below turns into the
                    // invalid-amount dialog.
                    amount = requireView().findViewById<NormalEditTextView>(R.id.editAmount).text.toString().replace(",", "").trim().toInt()
                    if (this.amount <= 0) {
                        showFinishingDialog("ขออภัยค่ะ ท่านระบุจำนวนเงินไม่ถูกต้อง กรุณาระบุใหม่อีกครั้ง")
                        return
                    } else if (this.amount < this.bank!!.minCash) {
                        showFinishingDialog("ขออภัยค่ะ จำนวนเงินที่ทำรายการน้อยกว่าจำนวนเงินขั้นต่ำสุดที่กำหนดไว้ กรุณาระบุใหม่อีกครั้ง")
                        return
                    } else if (this.amount > this.bank!!.maxCash) {
                        showFinishingDialog("ขออภัยค่ะ จำนวนเงินที่ทำรายการมากกว่าจำนวนเงินขั้นสูงสุดที่กำหนดไว้ กรุณาระบุใหม่อีกครั้ง")
                        return
                    } else if (this.amount > ThemeManager.getSessionHandler()!!.rlCreditAvailable.replace(",", "").toDouble()) {
                        showFinishingDialog("ขออภัยค่ะ วงเงินกดเงินสดคงเหลือของคุณไม่เพียงพอ กรุณาระบุใหม่อีกครั้ง")
                        return
                    } else if (this.amount % this.bank!!.minBankNote != 0) {
                        showFinishingDialog("ขออภัยค่ะ ท่านระบุจำนวนเงินไม่ถูกต้อง กรุณาระบุใหม่อีกครั้ง")
                        return
                    } else if(SessionManager.isOtpRequired(activity!!)) {
                        requestOtp()
                        return
                    }
                    submitWithdraw(this.amount)
                    return
                }
                // Preset labels are stripped of commas the same way before parsing.
                this.amount = this.bankAdapter!!.getItem(selectPosition).replace(",", "").toInt()
                if (this.amount <= 0) {
                    showFinishingDialog("ขออภัยค่ะ ท่านระบุจำนวนเงินไม่ถูกต้อง กรุณาระบุใหม่อีกครั้ง")
                    return
                } else if (this.amount < this.bank!!.minCash) {
                    showFinishingDialog("ขออภัยค่ะ จำนวนเงินที่ทำรายการน้อยกว่าจำนวนเงินขั้นต่ำสุดที่กำหนดไว้ กรุณาระบุใหม่อีกครั้ง")
                    return
                } else if (this.amount > this.bank!!.maxCash) {
                    showFinishingDialog("ขออภัยค่ะ จำนวนเงินที่ทำรายการมากกว่าจำนวนเงินขั้นสูงสุดที่กำหนดไว้ กรุณาระบุใหม่อีกครั้ง")
                    return
                } else if (this.amount > ThemeManager.getSessionHandler()!!.rlCreditAvailable.replace(",", "").toDouble()) {
                    showFinishingDialog("ขออภัยค่ะ วงเงินกดเงินสดคงเหลือของคุณไม่เพียงพอ กรุณาระบุใหม่อีกครั้ง")
                    return
                } else if (this.amount % this.bank!!.minBankNote != 0) {
                    showFinishingDialog("ขออภัยค่ะ ท่านระบุจำนวนเงินไม่ถูกต้อง กรุณาระบุใหม่อีกครั้ง")
                    return
                } else if(SessionManager.isOtpRequired(activity!!)) {
                    requestOtp()
                    return
                }
                submitWithdraw(this.amount)
                return
            } catch (e: Exception) {
                showFinishingDialog("ขออภัยค่ะ ท่านระบุจำนวนเงินไม่ถูกต้อง กรุณาระบุใหม่อีกครั้ง")
                return
            }
        }
    }

    /**
     * Posts the withdrawal for bankCode and money behind a loading indicator that each callback
     * dismisses first. Status 1 decrypts the data field into a TransactionCardLessDao, copies
     * howToUse from bank into it and opens WithDrawDetailActivity with it. It then marks the host
     * activity RESULT_OK and finishes it.
     */
    private fun submitWithdraw(money: Int) {
        showLoading()
        val call = ApiClient2.getApiService().createCaseCardLess(this.bank!!.bankCode, money, ThemeManager.getAppNameValue(), DeviceInfo.buildDeviceInfo())
        // Captured so the retry after a token refresh resends the same amount.
        val finalMoney: Int = money
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                dismissLoading()
                if (response.isSuccessful) {
                    try {
                        val result = JsonWrapper(response.body()!!.string())
                        if (result.getInt("status", 0) == 1) {
                            val data = JsonWrapper(Decryptor().decrypt(result.getString("data")))
                            val transaction = TransactionCardLessDao(data)
                            transaction.howToUse = this@WithdrawInputFragment.bank!!.howToUse
                            this@WithdrawInputFragment.startActivity(Intent(this@WithdrawInputFragment.requireActivity(), WithDrawDetailActivity::class.java).apply {
                                putExtra("transaction", transaction)
                            })
                            this@WithdrawInputFragment.requireActivity().setResult(Activity.RESULT_OK)
                            this@WithdrawInputFragment.requireActivity().finish()
                        } else if (result.getInt("error_code", 0) == 403) {
                            this@WithdrawInputFragment.refreshToken(object : Toggleable {
                                override fun hide() {
                                    submitWithdraw(finalMoney)
                                }

                                override fun show() {
                                }
                            })
                        } else {
                            // Other server errors show the server's friendly_msg_th text, or an
                            // empty string when that field is absent.
                            this@WithdrawInputFragment.showFinishingDialog(result.getString("friendly_msg_th", ""), false)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // A body that cannot be read, parsed or decrypted falls back to the
                        // theme's notice text. Non-2xx replies and transport failures below do the
                        // same.
                        this@WithdrawInputFragment.showFinishingDialog(ThemeManager.getNoticeText().toString(), true)
                    }
                } else {
                    this@WithdrawInputFragment.showFinishingDialog(ThemeManager.getNoticeText().toString(), true)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                this@WithdrawInputFragment.dismissLoading()
                // Errors raised while showing this dialog are only logged.
                try {
                    this@WithdrawInputFragment.showFinishingDialog(ThemeManager.getNoticeText(), true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })

    }

    /**
     * Asks the server to send an OTP for the session's card number with its dashes removed. On
     * status 1, the decrypted refOTP and mobileNumber, the session user id and the cardless type
     * go to OTPActivity under request code 124. onActivityResult later matches that code to submit
     * amount. An error_code of 403 refreshes the token and calls this method again.
     */
    private fun requestOtp() {
        showLoading()
        val call = ApiClient2.getApiService().requestOtpCardLess(ThemeManager.getSessionHandler()!!.cardNumber.replace("-", "").trim(), ThemeManager.getAppNameValue(), DeviceInfo.buildDeviceInfo())
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                dismissLoading()
                if(response.isSuccessful) {
                    try {
                        val result = JsonWrapper(response.body()!!.string())
                        if (result.getInt("status", 0) == 1) {
                            val data = JsonWrapper(Decryptor().decrypt(result.getString("data")))
                            val refOTP = data.getString("refOTP")
                            val mobileNumber = data.getString("mobileNumber")
                            val user = UserInfo(ThemeManager.getSessionHandler()!!.id)
                            startActivityForResult(Intent(activity, OTPActivity::class.java).apply {
                                putExtra("refOTP", refOTP)
                                putExtra("mobileNumber", mobileNumber)
                                putExtra("user", user)
                                putExtra("type", OtpTypes.typeCardless)
                            }, 124)

                        } else if (result.getInt("error_code", 0) == 403) {
                            refreshToken(object : Toggleable {
                                override fun hide() {
                                    requestOtp()
                                }

                                override fun show() {
                                }
                            })
                        } else {
                            showFinishingDialog(result.getString("friendly_msg_th", ""), false)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        showFinishingDialog(ThemeManager.getNoticeText().toString(), true)
                    }
                } else {
                    showFinishingDialog(ThemeManager.getNoticeText().toString(), true)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                dismissLoading()
                try {
                    showFinishingDialog(ThemeManager.getNoticeText(), true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        })
    }

    /**
     * The last cell shows the amount field, focuses it and raises the soft keyboard; any other
     * cell hides the field and the keyboard. The selection is recorded afterwards, and
     * notifyDataSetChanged redraws the cells with the new selectedPosition.
     */
    fun onBankItemClicked(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (position == this.bankAdapter!!.count - 1) {
            requireView().findViewById<LinearLayout>(R.id.llInput).visibility = View.VISIBLE
            requireView().findViewById<EditText>(R.id.editAmount).requestFocus()
            (requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(requireView().findViewById<EditText>(R.id.editAmount), InputMethodManager.SHOW_IMPLICIT)
        } else {
            requireView().findViewById<LinearLayout>(R.id.llInput).visibility = View.GONE
            hideKeyboard(requireActivity())
        }
        this.bankAdapter?.selectedPosition = position
        this.bankAdapter?.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // The card number is expected as four dash-separated groups. Fewer groups throw an
            // index error, and the catch then shows the raw number.
            val cardNumber = ThemeManager.getSessionHandler()!!.cardNumber.split("-")
            // A retry count of exactly 1 shows all four groups. Any other value masks the middle:
            // "1234-5678-9012-3456" becomes "1234-XXXX-XXXX-X456", because the fourth group loses
            // its first digit.
            if (ThemeManager.getRetryCount() == 1) {
                val buffer = StringBuilder()
                buffer.append("หมายเลขบัตรกดเงินสดโนวา ")
                buffer.append(cardNumber[0])
                buffer.append('-')
                buffer.append(cardNumber[1])
                buffer.append('-')
                buffer.append(cardNumber[2])
                buffer.append('-')
                buffer.append(cardNumber[3])
                requireView().findViewById<NormalTextView>(R.id.textCardNumber).text = buffer.toString()
            } else {
                val buffer = StringBuilder()
                buffer.append("หมายเลขบัตรกดเงินสดโนวา ")
                buffer.append(cardNumber[0])
                buffer.append("-XXXX-XXXX-X")
                buffer.append(cardNumber[3].substring(1))
                requireView().findViewById<NormalTextView>(R.id.textCardNumber).text = buffer.toString()
            }
        } catch (e: Exception) {
            requireView().findViewById<NormalTextView>(R.id.textCardNumber).text = ThemeManager.getSessionHandler()!!.cardNumber
        }

        requireView().findViewById<Button>(R.id.buttonBack).setOnClickListener {
            onBackClicked(it)
        }

        // The watcher is attached to the same field whose text onNextClicked later parses after
        // removing commas.
        requireView().findViewById<EditText>(R.id.editAmount).addTextChangedListener(ThousandsTextWatcher(requireView().findViewById<NormalEditTextView>(R.id.editAmount) as EditText))
        requireView().findViewById<FrameLayout>(R.id.flNext).setOnClickListener {
            onNextClicked(it)
        }

        if(this.bank != null) {
            val items: MutableList<String> = ArrayList()
            try {
                // fastCash holds the preset amounts separated by "|"; for example, "500|1000|2000"
                // gives three cells before the free-entry cell.
                val split = this.bank!!.fastCash.split("|")
                for (index in split.indices) {
                    items.add(split[index])
                }
            } catch (e: Exception) {
                // keep the preset amounts read so far
            }
            // Appended last so its index equals count - 1, the position that onNextClicked and
            // onBankItemClicked treat as free entry.
            items.add("ระบุจำนวนเงิน")
            this.bankAdapter = MoneyGridAdapter(this.requireActivity(), items)
            requireView().findViewById<GridView>(R.id.gridView).adapter = this.bankAdapter
            requireView().findViewById<GridView>(R.id.gridView).setOnItemClickListener { parent, view, position, id ->
                onBankItemClicked(parent, view, position, id)
            }
        }
        // The credit label is filled only when a session handler exists, and the string is shown
        // as the session holds it, with no reformatting.
        if (ThemeManager.getSessionHandler() != null) {
            requireView().findViewById<NormalTextView>(R.id.textCreditAvailable).text = ThemeManager.getSessionHandler()!!.rlCreditAvailable
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    fun onBackClicked(view: View) {
        requireActivity().finish()
    }

    /**
     * Request code 124 is the OTPActivity launch from requestOtp. On RESULT_OK, the stored amount
     * is submitted without being validated again. Request code 111 with RESULT_OK finishes the
     * host activity, and other results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == 111 && resultCode == Activity.RESULT_OK) {
            requireActivity().finish()
        } else if(requestCode == 124 && resultCode == Activity.RESULT_OK) {
            submitWithdraw(amount)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // bank is read from the bundle that newInstance fills, so it is set before onViewCreated
        // builds the grid.
        readArguments(savedInstanceState)
        if (arguments != null) {
            bank = arguments!!.getParcelable<BankCardLessDao?>("bank")
        }
    }

    /**
     * Falls back to a new View when nothing has focus, so hideSoftInputFromWindow still gets a
     * view to read a window token from.
     */
    fun hideKeyboard(activity: Activity) {
        val inputMethodManager = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        var view = activity.currentFocus
        if(view == null) view = View(activity)
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }



    companion object {
        var tag = "with_draw_input"

        /**
         * Stores bank under "bank", the key onCreate reads back. A null bank leaves the grid and
         * its adapter unbuilt.
         */
        fun newInstance(bank: BankCardLessDao?): WithdrawInputFragment {
            return WithdrawInputFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("bank", bank)
                }
            }
        }
    }

}
