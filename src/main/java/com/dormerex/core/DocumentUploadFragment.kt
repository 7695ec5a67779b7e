/*
 * Runs a screen where the user adds document images through IDCardSampleActivity, pages through
 * them in a ViewPager and can delete the one shown; the add link is hidden once the list reaches
 * five. The working list lives in documentFiles and is mirrored into the shared
 * ThemeManager.cachedFiles map under fileUploadType, so onViewCreated can restore it later. Next
 * uploads the images, then loadRequestStatus refreshes the user profile and, depending on
 * requestLimitFlag, opens a confirm dialog whose confirm calls submitApplication or moves on to
 * the acceptance screen. Errors go to showFinishingDialog. In the status and submit calls,
 * error_code 403 triggers refreshToken with a listener that repeats the call.
 */
package com.dormerex.core

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.dormerex.android.umay.R
import com.dormerex.android.umay.activitys.IDCardSampleActivity
import com.dormerex.android.umay.activitys.RequestLimitAcceptanceActivity
import com.dormerex.android.umay.activitys.RequestLimitStepFourActivity
import com.dormerex.android.umay.views.NormalTextView

import java.io.File
import java.util.Date

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import org.json.JSONObject
import com.dormerex.core.MessageDialog as LoadingDialog2

class DocumentUploadFragment : ScreenFragment() {
    /**
     * Set only from a select or capture result; a retake result re-adds whatever file it last
     * held.
     */
    private lateinit var pendingFile: File
    /**
     * Images in display order; the pager adapter and page counter are built from it, and
     * onNextClick copies it into the shared cache.
     */
    private lateinit var documentFiles: ArrayList<File>
    /**
     * Request codes told apart in onActivityResult; both launchers in this class use
     * requestCodeSelect.
     */
    private val requestCodeCapture = 177
    private val requestCodeSelect = 179
    private val requestCodeRetake = 178
    /**
     * Key for this step's list in ThemeManager.cachedFiles and the file_upload_type value sent
     * with the upload.
     */
    private val fileUploadType = "5"
    /**
     * Filled from the arguments set by newInstance; stays empty when none were given.
     */
    private var transactionFileId = ""
    /**
     * Guards submitApplication against a second request while one is in flight; both of its
     * callbacks reset it.
     */
    private var isSubmitting = false

    fun initState(savedInstanceState: Bundle?) {
    }

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        initState(inState)
        documentFiles = ArrayList()
        // requireArguments would throw without arguments, hence the null check; a missing key
        // yields the empty default.
        if (arguments != null) {
            transactionFileId = requireArguments().getString("transactionFileId", "")
        }
    }

    fun getLayoutResId(): Int {
        return R.layout.fragment_add_document
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstance: Bundle?): View? {
        return inflater.inflate(getLayoutResId(), container, false)
    }

    @SuppressLint("StringFormatMatches")
    override fun onViewCreated(view: View, savedInstance: Bundle?) {
        super.onViewCreated(view, savedInstance)
        // Start in the empty state: camera prompt shown, pager area and add link hidden.
        requireView().findViewById<LinearLayout>(ViewIds.imageCamera).visibility = View.VISIBLE
        requireView().findViewById<NormalTextView>(ViewIds.textSign).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(ViewIds.flDocument).visibility = View.GONE
        requireView().findViewById<NormalTextView>(ViewIds.textAddDocument).visibility = View.GONE
        requireView().findViewById<NormalTextView>(ViewIds.textStepTitle).setText("5.เอกสารอื่นๆ (ไม่บังคับ)")
        requireView().findViewById<LinearLayout>(ViewIds.imageCamera).setOnClickListener { onCameraClick(it) }
        requireView().findViewById<FrameLayout>(ViewIds.flBack).setOnClickListener { onBackClick(it) }
        requireView().findViewById<ImageView>(ViewIds.imageDelete).setOnClickListener { onDeleteClick(it) }
        requireView().findViewById<FrameLayout>(ViewIds.flNext).setOnClickListener { onNextClick(it) }
        requireView().findViewById<NormalTextView>(ViewIds.textAddDocument).setOnClickListener { onAddDocumentClick(it) }
        requireView().findViewById<FrameLayout>(ViewIds.btnBack).setOnClickListener { onPreviousPage(it) }
        requireView().findViewById<FrameLayout>(ViewIds.btnNext).setOnClickListener { onNextPage(it) }
        // Keeps the counter in step with swipes; position is zero-based, so page 0 reads as
        // document 1 of N.
        requireView().findViewById<ViewPager>(ViewIds.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                requireView().findViewById<TextView>(ViewIds.textImageNo).text = String.format(
                    getString(R.string.text_document_number), position + 1, documentFiles.size
                )
            }
            override fun onPageScrollStateChanged(state: Int) {}
        })
        // Restore a list cached by an earlier onNextClick; an absent or empty entry keeps the
        // empty state set above.
        val arr = ThemeManager.cachedFiles[fileUploadType]
        if (arr != null && !arr.isEmpty()) {
            documentFiles.addAll(arr)
            requireView().findViewById<LinearLayout>(ViewIds.imageCamera).visibility = View.GONE
            requireView().findViewById<NormalTextView>(ViewIds.textSign).visibility = View.GONE
            requireView().findViewById<LinearLayout>(ViewIds.flDocument).visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps the link's space in the layout; only an exact count
            // of five hides it.
            if (documentFiles.size == 5) {
                requireView().findViewById<NormalTextView>(ViewIds.textAddDocument).visibility = View.INVISIBLE
            } else {
                requireView().findViewById<NormalTextView>(ViewIds.textAddDocument).visibility = View.VISIBLE
            }
            requireView().findViewById<TextView>(ViewIds.textImageNo).text = String.format(
                getString(R.string.text_document_number), 1, documentFiles.size
            )
            // A fresh adapter over documentFiles, with the counter set to the first of N
            // documents.
            val adapter = DocumentPagerAdapter(childFragmentManager, documentFiles)
            requireView().findViewById<ViewPager>(ViewIds.viewPager).adapter = adapter
            requireView().findViewById<ViewPager>(ViewIds.viewPager).adapter!!.notifyDataSetChanged()
        }
        // Runs on every view creation, whether or not a cached list was restored.
        resetStepIndicators()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    override fun clearViews() {
    }

    @SuppressLint("StringFormatMatches")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Any other result code leaves the screen unchanged. With RESULT_OK the document area is
        // switched on before the request code is checked, so it shows for any request code.
        if (resultCode == Activity.RESULT_OK) {
            requireView().findViewById<LinearLayout>(ViewIds.imageCamera).visibility = View.GONE
            requireView().findViewById<NormalTextView>(ViewIds.textSign).visibility = View.GONE
            requireView().findViewById<LinearLayout>(ViewIds.flDocument).visibility = View.VISIBLE
            requireView().findViewById<NormalTextView>(ViewIds.textAddDocument).visibility = View.VISIBLE
            // Select and capture deliver a new file; retake re-adds the pending one
            if (requestCode == requestCodeSelect || requestCode == requestCodeCapture) {
                // A select or capture result must carry a File under "file"; a missing intent,
                // missing extras or a value of another type throws here.
                val result = intent!!.extras!!
                pendingFile = result.get("file") as File
            }
            // Example: with four files, one more select result makes five, so the add link made
            // visible above is hidden again just below.
            if (requestCode == requestCodeSelect || requestCode == requestCodeCapture || requestCode == requestCodeRetake) {
                documentFiles.add(pendingFile)
            }
            if (documentFiles.size == 5) {
                requireView().findViewById<NormalTextView>(ViewIds.textAddDocument).visibility = View.INVISIBLE
            }
            // The adapter is rebuilt and the counter reset to document 1 after each result,
            // whatever page was shown before.
            val adapter = DocumentPagerAdapter(childFragmentManager, documentFiles)
            requireView().findViewById<ViewPager>(ViewIds.viewPager).adapter = adapter
            requireView().findViewById<TextView>(ViewIds.textImageNo).text = String.format(
                getString(R.string.text_document_number), 1, documentFiles.size
            )
            requireView().findViewById<ViewPager>(ViewIds.viewPager).adapter!!.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Removes the Doc folder under the app's internal files directory with all its contents; any
     * exception is swallowed, so a failed delete is silent. Called once the upload answers or
     * fails, and by Next when there is nothing to upload.
     */
    private fun deleteDocDirectory() {
        try {
            val fileDir = File(requireActivity().filesDir.toString() + File.separator + "Doc")
            if (fileDir.exists()) {
                fileDir.deleteRecursively()
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Fetches the customer record, copies it into ThemeManager.userProfile and branches on
     * requestLimitFlag. RetryReloadListener calls it again after a token refresh.
     */
    fun loadRequestStatus() {
        showLoading()
        ApiClient2
            .getApiService()
            .getEconsentCustomer(ThemeManager.appNameValue, DeviceInfo.buildDeviceInfo())
            .enqueue(object : Callback<ResponseBody?> {
                override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                    dismissLoading()
                    if (response.isSuccessful) {
                        try {
                            // Any parse or decrypt error below shows the notice dialog after the
                            // spinner is already gone.
                            val respJson = JsonWrapper(response.body()!!.string())
                            // Status 1 means the data field holds an encrypted payload that must
                            // pass through Decryptor before parsing; any other value is an error.
                            val result = respJson.optInt("status", 0)
                            if (result == 1) {
                                val decryptedData = Decryptor().decrypt(respJson.getString("data"))
                                val jsonData = JsonWrapper(decryptedData)
                                // Missing fields become empty strings rather than failing the
                                // parse.
                                val profile = ThemeManager.userProfile
                                profile.setEConsentFlag(jsonData.optString("eConsentFlag", ""))
                                profile.setIdCardNumber(jsonData.optString("idCardNumber", ""))
                                profile.setFirstName(jsonData.optString("firstName", ""))
                                profile.setLastName(jsonData.optString("lastName", ""))
                                profile.setBirthDate(jsonData.optString("birthDate", ""))
                                profile.setMobileNumber(jsonData.optString("mobileNumber", ""))
                                profile.setEmail(jsonData.optString("email", ""))
                                profile.setLoanType(jsonData.optString("loanType", ""))
                                profile.setChannelDisplay(jsonData.optString("channelDisplay", ""))
                                profile.setRawIdCardNumber(jsonData.optString("_idCardNumber", ""))
                                profile.setRawMobileNumber(jsonData.optString("_mobileNumber", ""))
                                profile.setRefNo(jsonData.optString("refNo", ""))
                                // requestLimitFlag is read from the profile, and none of the
                                // setters above change it. N opens the confirm dialog, Y forwards
                                // to the acceptance screen and closes this one, and any other
                                // value leaves the user here with the spinner gone.
                                if (ThemeManager.userProfile.requestLimitFlag == "N") {
                                    val confirmDialog = ConfirmDialog(activity, R.style.AppTheme)
                                    confirmDialog.setListener(SubmitDialogListener(this@DocumentUploadFragment))
                                    confirmDialog.show()
                                } else if (ThemeManager.userProfile.requestLimitFlag == "Y") {
                                    val intent = Intent(activity!!, RequestLimitAcceptanceActivity::class.java)
                                    intent.putExtra("transactionFileId", transactionFileId)
                                    intent.putExtra("requestLimit", ThemeManager.userProfile)
                                    startActivity(intent)
                                    activity!!.finish()
                                }
                            } else {
                                val httpStatus = respJson.optInt("error_code", 0)
                                // Error code 403 goes through refreshToken; RetryReloadListener
                                // runs this method again when hidden.
                                if (httpStatus == 403) {
                                    refreshToken(RetryReloadListener(this@DocumentUploadFragment))
                                } else {
                                    // Other errors show the server's friendly_msg_th text, or an
                                    // empty string if it is absent.
                                    showFinishingDialog(respJson.optString("friendly_msg_th", ""), false)
                                }
                            }
                        } catch (_: Exception) {
                            showFinishingDialog(ThemeManager.noticeText.toString(), false)
                        }
                    } else {
                        // Responses outside the 2xx range fall back to the generic notice text.
                        showFinishingDialog(ThemeManager.noticeText.toString(), false)
                    }
                }

                // Network or conversion failures get the same generic notice; an exception thrown
                // while showing it is only printed.
                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                    dismissLoading()
                    try {
                        showFinishingDialog(ThemeManager.noticeText, false)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            })
    }

    /**
     * Paints every connector line and all five step ovals with the same colour and shape.
     */
    private fun resetStepIndicators() {
        val resource = resources.getDrawable(R.color.colorBGBlue3)
        requireView().findViewById<ImageView>(ViewIds.imageLineStep1R).setBackground(resource)
        requireView().findViewById<ImageView>(ViewIds.imageLineStep2L).setBackground(resource)
        requireView().findViewById<ImageView>(ViewIds.imageLineStep2R).setBackground(resource)
        requireView().findViewById<ImageView>(ViewIds.imageLineStep3L).setBackground(resource)
        requireView().findViewById<ImageView>(ViewIds.imageLineStep3R).setBackground(resource)
        requireView().findViewById<ImageView>(ViewIds.imageLineStep4L).setBackground(resource)
        requireView().findViewById<ImageView>(ViewIds.imageLineStep4R).setBackground(resource)
        requireView().findViewById<ImageView>(ViewIds.imageLineStep5L).setBackground(resource)
        requireView().findViewById<ImageView>(ViewIds.imageOvalStep1).setImageResource(R.drawable.shape_ovel_blue)
        requireView().findViewById<ImageView>(ViewIds.imageOvalStep2).setImageResource(R.drawable.shape_ovel_blue)
        requireView().findViewById<ImageView>(ViewIds.imageOvalStep3).setImageResource(R.drawable.shape_ovel_blue)
        requireView().findViewById<ImageView>(ViewIds.imageOvalStep4).setImageResource(R.drawable.shape_ovel_blue)
        requireView().findViewById<ImageView>(ViewIds.imageOvalStep5).setImageResource(R.drawable.shape_ovel_blue)
    }

    /**
     * Sends the application with the comma-joined cache keys built by SubmitDialogListener;
     * ResubmitListener repeats it with the same keys after a token refresh.
     */
    fun submitApplication(keysList: String) {
        if (isSubmitting) {
            return
        }
        // Set before the call and cleared in both callbacks, so a tap during the request is
        // ignored, while a call from ResubmitListener comes after the reset and goes through.
        isSubmitting = true
        showLoading()
        ApiClient2
            .getApiService()
            .updateSalary(
                transactionFileId,
                ThemeManager.userProfile.firstName + " " + ThemeManager.userProfile.lastName,
                ThemeManager.userProfile.mobileNumber,
                keysList,
                ThemeManager.pageLimit,
                if (ThemeManager.getIsDebugEnabled()) "02" else "01",
                ThemeManager.appNameValue,
                DeviceInfo.buildDeviceInfo()
            ).enqueue(object : Callback<ResponseBody?> {
                override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                    // The shared cache is emptied as soon as any response arrives, before its
                    // status is known, so a retry after 403 reuses keysList instead of rebuilding
                    // it from the now-empty cache.
                    ThemeManager.cachedFiles.clear()
                    isSubmitting = false
                    dismissLoading()
                    if (response.isSuccessful) {
                        try {
                            val jsonData = JsonWrapper(response.body()!!.string())
                            val result = jsonData.optInt("status", 0)
                            if (result == 1) {
                                setScreenName("ส่งเอกสารเพิ่มวงเงินสำเร็จ")
                                val loadingDialog = LoadingDialog2(activity, R.style.AppTheme)
                                loadingDialog.setMessage("ส่งเอกสารประกอบการอนุมัติวงเงินสำเร็จ")
                                loadingDialog.show()
                                // Handler() binds to the calling thread's looper. After 5000 ms
                                // the activity closes only if the dialog is still showing; if the
                                // user dismissed it first, the delayed block does nothing.
                                val handler = Handler()
                                handler.postDelayed({
                                    if (loadingDialog.isShowing) {
                                        loadingDialog.dismiss()
                                        activity!!.finish()
                                    }
                                }, 5000)
                            } else {
                                val httpStatus = jsonData.optInt("error_code", 0)
                                if (httpStatus == 403) {
                                    refreshToken(ResubmitListener(this@DocumentUploadFragment, keysList))
                                } else {
                                    showFinishingDialog(jsonData.optString("friendly_msg_th", ""), true)
                                }
                            }
                        } catch (_: Exception) {
                            showFinishingDialog(ThemeManager.noticeText.toString(), true)
                        }
                    } else {
                        showFinishingDialog(ThemeManager.noticeText.toString(), true)
                    }
                }

                // A failed call clears the cache and the guard in the same way a response does.
                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                    ThemeManager.cachedFiles.clear()
                    isSubmitting = false
                    dismissLoading()
                    try {
                        showFinishingDialog(ThemeManager.noticeText, true)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            })
    }

    /**
     * Builds one multipart part per file still on disk and posts them with encrypted metadata. It
     * does not block: onNextClick calls loadRequestStatus right after, so the two requests
     * overlap.
     */
    private fun uploadDocumentFiles() {
        if (documentFiles.isEmpty()) {
            return
        }
        val bodyList = ArrayList<MultipartBody.Part?>()
        val decryptor = Decryptor()
        for (index in 0 until documentFiles.size) {
            // Files missing from disk are skipped without renumbering, so the number in each part
            // name is the list position.
            if (!documentFiles[index].exists()) {
                continue
            }
            val bitmapPath = documentFiles[index].path
            // Each image is read whole into memory and passed through encodeBytes before being
            // wrapped as text/plain.
            val bitmap = File(bitmapPath).readBytes()
            val requestFile = RequestBody.create("text/plain".toMediaTypeOrNull(), decryptor.encodeBytes(bitmap))
            // Names take the form <current millis>_<position>.jpeg; for example, the third list
            // entry ends in _3.jpeg.
            bodyList.add(
                MultipartBody.Part.createFormData(
                    "file[]", Date().time.toString() + "_" + (index + 1) + ".jpeg", requestFile
                )
            )
        }
        // If every file was missing, nothing is sent and the Doc folder is left in place.
        if (bodyList.isEmpty()) {
            return
        }
        // The metadata is serialised and then encrypted as a whole; an exception while filling it
        // is ignored, and whatever was put so far is sent.
        val jsonData = JSONObject()
        try {
            jsonData.put("transaction_file_id", transactionFileId)
            jsonData.put("file_upload_type", fileUploadType)
            jsonData.put("device_id", ThemeManager.appNameValue)
            jsonData.put("device_info", DeviceInfo.buildDeviceInfo())
        } catch (_: Exception) {
        }
        val requestBody = RequestBody.create("text/plain".toMediaTypeOrNull(), decryptor.encrypt(jsonData.toString()))
        ApiClient3.getApiService().uploadEconsentFile(bodyList, requestBody).enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                // The Doc folder is removed on every outcome, before the body is read.
                deleteDocDirectory()
                if (response.isSuccessful) {
                    try {
                        val respJson = JsonWrapper(response.body()!!.string())
                        val result = respJson.optInt("status", 0)
                        if (result == 1) {
                            val decryptedData = Decryptor().decrypt(respJson.getString("data"))
                            JsonWrapper(decryptedData)
                        } else showFinishingDialog(respJson.optString("friendly_msg_th", ""), false)
                    } catch (_: Exception) {
                        showFinishingDialog(ThemeManager.noticeText.toString(), false)
                    }
                } else showFinishingDialog(ThemeManager.noticeText.toString(), false)
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                deleteDocDirectory()
                showFinishingDialog(ThemeManager.noticeText, false)
            }
        })
    }

    /**
     * Opens the picker screen with step 5; the chosen file comes back to onActivityResult under
     * requestCodeSelect.
     */
    fun onCameraClick(view: View) {
        val intent = Intent(activity, IDCardSampleActivity::class.java)
        intent.putExtra("step", 5)
        startActivityForResult(intent, requestCodeSelect)
    }

    /**
     * Going back discards this step's cached list, then replaces this activity with the step-four
     * screen, carrying transactionFileId.
     */
    fun onBackClick(view: View) {
        val arr1 = ThemeManager.cachedFiles[fileUploadType]
        if (arr1 != null && !arr1.isEmpty()) {
            ThemeManager.cachedFiles[fileUploadType]!!.clear()
        }
        val intent = Intent(activity, RequestLimitStepFourActivity::class.java)
        intent.putExtra("transactionFileId", transactionFileId)
        startActivity(intent)
        requireActivity().finish()
    }

    fun onDeleteClick(view: View) {
        removeCurrentDocument()
    }

    /**
     * With files, it starts the upload and replaces the cache entry with the current list. Without
     * files, it deletes the Doc folder and empties the entry. Either way the status check runs
     * next, without waiting for the upload.
     */
    fun onNextClick(view: View) {
        if (!documentFiles.isEmpty()) {
            uploadDocumentFiles()
            val arr = ThemeManager.cachedFiles[fileUploadType]
            if (arr == null || arr.isEmpty()) {
                // The cached list holds the same File references as documentFiles, so later edits
                // to either list do not affect the other.
                ThemeManager.cachedFiles[fileUploadType] = ArrayList()
            } else {
                ThemeManager.cachedFiles[fileUploadType]!!.clear()
            }
            ThemeManager.cachedFiles[fileUploadType]!!.addAll(documentFiles)
        } else {
            deleteDocDirectory()
            ThemeManager.cachedFiles[fileUploadType]?.clear()
        }
        loadRequestStatus()
    }

    /**
     * Same launch as onCameraClick, offered once at least one document exists.
     */
    fun onAddDocumentClick(view: View) {
        val intent = Intent(activity, IDCardSampleActivity::class.java)
        intent.putExtra("step", 5)
        startActivityForResult(intent, requestCodeSelect)
    }

    /**
     * Moves one page left with animation; does nothing on the first page.
     */
    fun onPreviousPage(view: View) {
        if (requireView().findViewById<ViewPager>(ViewIds.viewPager).currentItem != 0) {
            requireView().findViewById<ViewPager>(ViewIds.viewPager).setCurrentItem(
                requireView().findViewById<ViewPager>(ViewIds.viewPager).currentItem - 1, true
            )
        }
    }

    /**
     * Moves one page right with animation; the adapter!! throws if no document has been shown yet.
     */
    fun onNextPage(view: View) {
        if (requireView().findViewById<ViewPager>(ViewIds.viewPager).currentItem < requireView().findViewById<ViewPager>(
                ViewIds.viewPager
            ).adapter!!.count
        ) {
            requireView().findViewById<ViewPager>(ViewIds.viewPager).setCurrentItem(
                requireView().findViewById<ViewPager>(ViewIds.viewPager).currentItem + 1, true
            )
        }
    }

    /**
     * Removes the document on the current page and updates the visible state to match.
     */
    @SuppressLint("StringFormatMatches")
    private fun removeCurrentDocument() {
        if (!documentFiles.isEmpty()) {
            val viewpager = requireView().findViewById<ViewPager>(ViewIds.viewPager)
            documentFiles.removeAt(viewpager.currentItem)
            requireView().findViewById<TextView>(ViewIds.textImageNo).text =
                String.format(getString(R.string.text_document_number), viewpager.currentItem + 1, documentFiles.size)
            // When the last one is removed, the screen goes back to the empty camera prompt; below
            // five, the add link returns.
            if (documentFiles.isEmpty()) {
                requireView().findViewById<LinearLayout>(ViewIds.imageCamera).visibility = View.VISIBLE
                requireView().findViewById<NormalTextView>(ViewIds.textSign).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(ViewIds.flDocument).visibility = View.GONE
                requireView().findViewById<NormalTextView>(ViewIds.textAddDocument).visibility = View.GONE
            } else if (documentFiles.size < 5) {
                requireView().findViewById<NormalTextView>(ViewIds.textAddDocument).visibility = View.VISIBLE
            }
            // Only notifies the existing adapter; unlike onActivityResult, no new adapter is
            // built.
            viewpager.adapter!!.notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * Private and read only through getSessionKey.
         */
        private var sessionKey = "rlf5"

        fun getSessionKey(): String {
            return sessionKey
        }

        /**
         * Stores transactionFileId under the same key that onCreate reads back.
         */
        fun newInstance(transactionFileId: String): DocumentUploadFragment {
            val fragment = DocumentUploadFragment()
            val args = Bundle()
            args.putString("transactionFileId", transactionFileId)
            fragment.arguments = args
            return fragment
        }
    }
}
