/*
 * Runs one step of a document-upload flow: the user gathers images through a sample activity,
 * pages through them in a ViewPager, deletes the shown one, and on Next encrypts and uploads them
 * as multipart parts before opening the following step's activity. The list `files` is the working
 * set. It is seeded in onViewCreated from ThemeManager's cachedFiles under key "2", grown by
 * onActivityResult and shrunk by removeCurrentDocument. It is written back to that cache on Next
 * and the cache entry is emptied on Back. Each change rebuilds or refreshes the pager adapter and
 * the "n of total" label. The upload runs asynchronously, and its callback shows a toast on every
 * error path.
 */
package com.dormerex.core

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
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
import com.dormerex.android.umay.activitys.RequestLimitStepOneActivity
import com.dormerex.android.umay.activitys.RequestLimitStepThreeActivity
import com.dormerex.android.umay.views.NormalTextView

import java.io.File
import java.util.Date

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import org.json.JSONObject

/**
 * Meant to be built through newInstance so that onCreate finds transactionFileId; without
 * arguments the id stays empty and is sent empty in the upload and the next intents.
 */
class AddDocumentFragment4 : ScreenFragment() {
    companion object {
        /**
         * Held in the companion, so the value behind `tag` is shared by every instance of this
         * fragment.
         */
        private var uploadTag = "rlf2"

        val tag: String
            get() = uploadTag

        /**
         * Puts the id under the key "transactionFileId", which is the key onCreate reads it back
         * from.
         */
        fun newInstance(transactionFileId: String): AddDocumentFragment4 {
            val fragment = AddDocumentFragment4()
            val args = Bundle()
            args.putString("transactionFileId", transactionFileId)

            fragment.arguments = args

            return fragment
        }
    }
    /**
     * Passed on to the previous and next step activities and put into the upload's JSON info as
     * transaction_file_id.
     */
    private var transactionFileId = ""
    /**
     * Created in onCreate, before onViewCreated reads it; this same list object is handed to each
     * DocumentPagerAdapter built here.
     */
    private lateinit var files: ArrayList<File>
    /**
     * Set only by the 179 and 177 result branches; the requestCodeSample branch adds it again
     * without reading the intent, so that branch relies on an earlier result having set it.
     */
    private var selectedFile: File? = null
    /**
     * The launchers here pass 179 as a literal, and onActivityResult handles 179 in the same way
     * as requestCodeCamera.
     */
    private val requestCodeSample = 178
    private val requestCodeCamera = 177
    /**
     * Used both as the key into ThemeManager's cachedFiles and as the file_upload_type value sent
     * with the upload.
     */
    private val fileUploadType = "2"

    /**
     * Opens IDCardSampleActivity at step 2 with request code 179; onActivityResult then reads the
     * chosen File from the result's "file" extra.
     */
    private fun openSampleFromCamera(v: View) {
        val intent = Intent(context, IDCardSampleActivity::class.java)
        intent.putExtra("step", 2)
        startActivityForResult(intent, 179)
    }

    /**
     * Empties this step's cached list but keeps the map entry, so coming back to this step starts
     * with no documents. It then opens step one with the same id and finishes the host activity.
     */
    private fun onBackClicked(v: View) {
        val tm = ThemeManager.instance
        if (tm.cachedFiles[fileUploadType] != null && tm.cachedFiles[fileUploadType]!!.isNotEmpty()) {
            tm.cachedFiles[fileUploadType]!!.clear()
        }

        val intent = Intent(context, RequestLimitStepOneActivity::class.java)
        intent.putExtra("transactionFileId", transactionFileId)

        startActivity(intent)
        requireActivity().finish()
    }

    private fun onDeleteClicked(v: View) {
        removeCurrentDocument()
    }

    /**
     * With no files it shows a dialog and stays on this screen. Otherwise it enqueues the upload
     * first, syncs the cache, then opens step three and finishes the activity, so the upload reply
     * can arrive after this screen is closed.
     */
    private fun onNextClicked(v: View) {
        if (files.isEmpty()) {
            val errorMessage = getString(R.string.text_alert_require_document)
            showFinishingDialog(errorMessage)
        }
        else {
            uploadFiles()

            val tm = ThemeManager.instance
            // A missing or empty entry is replaced by a new list and a non-empty one is cleared in
            // place, so either way the entry ends up holding exactly the current files.
            if (tm.cachedFiles[fileUploadType] == null || tm.cachedFiles[fileUploadType]!!.isEmpty()) {
                tm.cachedFiles[fileUploadType] = ArrayList()
            }
            else {
                tm.cachedFiles[fileUploadType]!!.clear()
            }
            // Copies the references into the cache list, so later changes to `files` do not change
            // the cached list.
            tm.cachedFiles[fileUploadType]!!.addAll(files)

            val intent = Intent(context, RequestLimitStepThreeActivity::class.java)
            intent.putExtra("transactionFileId", transactionFileId)

            startActivity(intent)
            requireActivity().finish()
        }
    }

    /**
     * Same launch as openSampleFromCamera; both results come back through request code 179.
     */
    private fun openSampleFromAdd(v: View) {
        val intent = Intent(context, IDCardSampleActivity::class.java)
        intent.putExtra("step", 2)
        startActivityForResult(intent, 179)
    }

    /**
     * Scrolls back one page with animation and does nothing on the first page.
     */
    private fun onPreviousPageClicked(v: View) {
        val viewPager = requireView().findViewById(ViewIds.viewPager) as ViewPager

        if (viewPager.currentItem != 0) {
            viewPager.setCurrentItem(viewPager.currentItem - 1, true)
        }
    }

    /**
     * Scrolls forward one page with animation while the current index is below the adapter's
     * count.
     */
    private fun onNextPageClicked(v: View) {
        val viewPager = requireView().findViewById(ViewIds.viewPager) as ViewPager

        if (viewPager.currentItem < viewPager.adapter!!.count) {
            viewPager.setCurrentItem(viewPager.currentItem + 1, true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initArguments(savedInstanceState)

        files = ArrayList()

        if (arguments != null) {
            transactionFileId = requireArguments().getString("transactionFileId", "")
        }
    }

    /**
     * Marks this screen as step 2 of five: ovals 1 and 2 and the line between them are blue, and
     * every line and oval from step 2's right side onward is gray.
     */
    private fun updateStepIndicators() {
        val gray = resources.getDrawable(R.color.colorBGGray9E)
        val blue = resources.getDrawable(R.color.colorBGBlue3)

        requireView().findViewById<ImageView>(ViewIds.imageLineStep2R).background = gray
        requireView().findViewById<ImageView>(ViewIds.imageLineStep3L).background = gray
        requireView().findViewById<ImageView>(ViewIds.imageLineStep3R).background = gray
        requireView().findViewById<ImageView>(ViewIds.imageLineStep4L).background = gray
        requireView().findViewById<ImageView>(ViewIds.imageLineStep4R).background = gray
        requireView().findViewById<ImageView>(ViewIds.imageLineStep5L).background = gray

        requireView().findViewById<ImageView>(ViewIds.imageLineStep1R).background = blue
        requireView().findViewById<ImageView>(ViewIds.imageLineStep2L).background = blue

        requireView().findViewById<ImageView>(ViewIds.imageOvalStep3).setImageResource(R.drawable.shape_ovel_gray)
        requireView().findViewById<ImageView>(ViewIds.imageOvalStep4).setImageResource(R.drawable.shape_ovel_gray)
        requireView().findViewById<ImageView>(ViewIds.imageOvalStep5).setImageResource(R.drawable.shape_ovel_gray)

        requireView().findViewById<ImageView>(ViewIds.imageOvalStep1).setImageResource(R.drawable.shape_ovel_blue)
        requireView().findViewById<ImageView>(ViewIds.imageOvalStep2).setImageResource(R.drawable.shape_ovel_blue)
    }

    /**
     * Returns at once with no files. For each file it reads all bytes, encrypts them with
     * encryptBytes, and adds a "file[]" part named with the current millis, an underscore and the
     * 1-based index, such as <millis>_1.jpeg and then <millis>_2.jpeg. The millis are read again
     * for each file.
     */
    private fun uploadFiles() {
        if (files.isEmpty()) return

        val fileParts = ArrayList<MultipartBody.Part>()
        val decryptor = Decryptor()

        for (i in 0 until files.size) {
            val selectedFilePath = files[i].path
            // convert file to binary array
            val selectedFile = File(selectedFilePath)
            val selectedFileData = selectedFile.readBytes()
            val encFile = RequestBody.create("text/plain".toMediaTypeOrNull(), decryptor.encryptBytes(selectedFileData))
            // create file for uploading on server
            val fileToUpload = MultipartBody.Part.createFormData("file[]", Date().time.toString() + "_" + (i+1) + ".jpeg", encFile)
            fileParts.add(fileToUpload)
        }

        val info = JSONObject()
        // Any exception from put is swallowed, so the info can lack the keys after the failing one
        // and is still sent.
        try {
            info.put("transaction_file_id", transactionFileId)
            info.put("file_upload_type", fileUploadType)
            info.put("device_id", ThemeManager.instance.appNameValue)
            info.put("device_info", DeviceInfo.buildDeviceInfo())
        } catch (e: java.lang.Exception) {}

        // The JSON is sent as one encrypted text/plain body beside the file parts.
        val fileMap = RequestBody.create("text/plain".toMediaTypeOrNull(), decryptor.encryptString(info.toString()))

        val service = ApiClient3.getApiService()
        val call = service.uploadEconsentFile(fileParts, fileMap)

        // Asynchronous; UploadCallback holds no reference to this fragment and reports only
        // through AppContext2 toasts.
        call.enqueue(UploadCallback())
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    @SuppressLint("StringFormatMatches")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<LinearLayout>(ViewIds.imageCamera).visibility = View.VISIBLE
        requireView().findViewById<NormalTextView>(ViewIds.textSign).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(ViewIds.flDocument).visibility = View.GONE
        requireView().findViewById<NormalTextView>(ViewIds.textAddDocument).visibility = View.GONE

        requireView().findViewById<NormalTextView>(ViewIds.textStepTitle).text = "2.Slip/หนังสือรับรองเงินเดือน (บังคับใช้)"

        requireView().findViewById<LinearLayout>(ViewIds.imageCamera).setOnClickListener { view ->
            openSampleFromCamera(view)
        }

        requireView().findViewById<FrameLayout>(ViewIds.flBack).setOnClickListener { view ->
            onBackClicked(view)
        }

        requireView().findViewById<ImageView>(ViewIds.imageDelete).setOnClickListener { view ->
            onDeleteClicked(view)
        }

        requireView().findViewById<FrameLayout>(ViewIds.flNext).setOnClickListener { view ->
            onNextClicked(view)
        }

        requireView().findViewById<NormalTextView>(ViewIds.textAddDocument).setOnClickListener { view ->
            openSampleFromAdd(view)
        }

        requireView().findViewById<FrameLayout>(ViewIds.btnBack).setOnClickListener { view ->
            onPreviousPageClicked(view)
        }
        requireView().findViewById<FrameLayout>(ViewIds.btnNext).setOnClickListener { view ->
            onNextPageClicked(view)
        }

        // On each page change the label shows the selected index plus one over the current count,
        // for example page index 2 of 4 files gives 3 and 4.
        requireView().findViewById<ViewPager>(ViewIds.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {
            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            override fun onPageSelected(p0: Int) {
                requireView().findViewById<TextView>(ViewIds.textImageNo).text = String.format(
                    getString(R.string.text_document_number),  (p0 + 1), files.size)
            }
        })

        val tm = ThemeManager.instance
        if (tm.cachedFiles[fileUploadType] != null && tm.cachedFiles[fileUploadType]!!.isNotEmpty()) {
            files.addAll(tm.cachedFiles[fileUploadType]!!)

            requireView().findViewById<LinearLayout>(ViewIds.imageCamera).visibility = View.GONE
            requireView().findViewById<NormalTextView>(ViewIds.textSign).visibility = View.GONE
            requireView().findViewById<LinearLayout>(ViewIds.flDocument).visibility = View.VISIBLE
            // Exactly five files hide the add link with INVISIBLE, which keeps its layout space;
            // any other count shows it.
            if (files.size == 5) {
                requireView().findViewById<NormalTextView>(ViewIds.textAddDocument).visibility = View.INVISIBLE
            }
            else {
                requireView().findViewById<NormalTextView>(ViewIds.textAddDocument).visibility = View.VISIBLE
            }
            requireView().findViewById<TextView>(ViewIds.textImageNo).text = String.format(
                getString(R.string.text_document_number),  (1), files.size)

            val adapter = DocumentPagerAdapter(childFragmentManager, files)
            val viewPager = requireView().findViewById(ViewIds.viewPager) as ViewPager
            viewPager.adapter = adapter
            // The label is set to page 1 because a newly attached adapter is shown from its first
            // page.
            viewPager.adapter!!.notifyDataSetChanged()
        }

        // Called last, once all views are in place.
        updateStepIndicators()
    }

    fun getLayoutId(): Int {
        return R.layout.fragment_add_document
    }

    private fun initArguments(savedInstanceState: Bundle?) {
    }

    /**
     * Only RESULT_OK results are handled. The screen switches to the document state before any
     * add. Codes 179 and 177 take the File from the "file" extra, and 178 adds selectedFile again.
     * Any other OK code still rebuilds the adapter without adding a file.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if(resultCode == Activity.RESULT_OK) {
            requireView().findViewById<LinearLayout>(ViewIds.imageCamera).visibility = View.GONE
            requireView().findViewById<NormalTextView>(ViewIds.textSign).visibility = View.GONE
            requireView().findViewById<LinearLayout>(ViewIds.flDocument).visibility = View.VISIBLE
            requireView().findViewById<NormalTextView>(ViewIds.textAddDocument).visibility = View.VISIBLE

            if (requestCode == 179 || requestCode == requestCodeCamera) {
                @Suppress("DEPRECATION") selectedFile = data!!.extras!!["file"] as File

                files.add(selectedFile!!)
            }
            else if (requestCode == requestCodeSample) {
                files.add(selectedFile!!)
            }

            // The add link was just made visible above, so it is hidden here only when the fifth
            // file has arrived.
            if (files.size == 5) {
                requireView().findViewById<NormalTextView>(ViewIds.textAddDocument).visibility = View.INVISIBLE
            }

            val adapter = DocumentPagerAdapter(childFragmentManager, files)
            val viewPager = requireView().findViewById(ViewIds.viewPager) as ViewPager
            viewPager.adapter = adapter

            // A new adapter was attached, so the label restarts at 1 over the new count.
            requireView().findViewById<TextView>(ViewIds.textImageNo).text = String.format(
                getString(R.string.text_document_number),  (1), files.size)

            viewPager.adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Removes the file at the pager's current index. The label is built before
     * notifyDataSetChanged, so it still uses the old index; for example, deleting index 1 of 3
     * files shows 2 and 2.
     */
    private fun removeCurrentDocument() {
        if (files.isEmpty()) return

        val viewPager = requireView().findViewById(ViewIds.viewPager) as ViewPager
        files.removeAt(viewPager.currentItem)

        requireView().findViewById<TextView>(ViewIds.textImageNo).text = String.format(
            getString(R.string.text_document_number),  (viewPager.currentItem + 1), files.size)

        // Removing the last file returns the screen to the same empty state that onViewCreated
        // starts with.
        if (files.isEmpty()) {
            requireView().findViewById<LinearLayout>(ViewIds.imageCamera).visibility = View.VISIBLE
            requireView().findViewById<NormalTextView>(ViewIds.textSign).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(ViewIds.flDocument).visibility = View.GONE
            requireView().findViewById<NormalTextView>(ViewIds.textAddDocument).visibility = View.GONE
        }
        else {
            // Shows the add link again once the count drops below five after the link was hidden
            // at five.
            if(files.size < 5) {
                requireView().findViewById<NormalTextView>(ViewIds.textAddDocument).visibility = View.VISIBLE
            }
        }

        // The existing adapter is refreshed in place here rather than rebuilt, unlike
        // onActivityResult.
        viewPager.adapter!!.notifyDataSetChanged()
    }

    /**
     * A nested class rather than an inner one, so it can outlive the fragment and uses only static
     * helpers.
     */
    class UploadCallback : Callback<ResponseBody> {
        override fun onResponse(
            call: Call<ResponseBody>,
            response: Response<ResponseBody>
        ) {
            if (response.isSuccessful()) {
                try {
                    // A missing body becomes an exception through !!, and the catch below turns it
                    // into the generic notice toast.
                    val data = response.body()?.string()!!
                    val json = JsonWrapper(data)

                    val status = json.getInt("status", 0)
                    // Only status 1 carries encrypted data. Any other status, a parse error or a
                    // failed call is told in a toast, as the step's screen is already closed.
                    if (status == 1) {
                        val info = Decryptor().decryptString(json.getString("data"))

                        val infoJSON = JsonWrapper(info)
                    } else AppContext2.showToast(json.getString("friendly_msg_th", ThemeManager.noticeText))

                } catch (e: Exception) {
                    // Covers parse errors, decryption failures and a missing "data" field alike.
                    AppContext2.showToast(ThemeManager.noticeText)
                }
            } else AppContext2.showToast(ThemeManager.noticeText)
        }

        /**
         * Transport or conversion failures also get the generic notice toast.
         */
        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            AppContext2.showToast(ThemeManager.noticeText)
        }

    }
}
