/*
 * Runs a two-step document capture flow. Step 1 takes required ID-card photos and step 2 takes
 * optional supporting documents, and documentStep decides which photo list, titles and progress
 * marks are in use. Photos come back from IDCardSampleActivity in onActivityResult, are stored in
 * photoListStep1 or photoListStep2, and are shown in the ViewPager by showPhotoPager. On Next,
 * saveWatermarkedCopy renders each photo with a date stamp onto an on-screen A4 layout, the copies
 * are stored in ThemeManager.tempFiles under the step key, and uploadDocuments sends them. After
 * the step 2 confirmation, ConfirmThaiIDActivity and then PreviewConfirmDocChangeAddressActivity
 * run in turn, and a RESULT_OK from the preview ends this screen with RESULT_OK.
 */
package com.dormerex.android.umay.activitys

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.dormerex.android.umay.R
import com.dormerex.android.umay.base.BaseActivity
import com.dormerex.android.umay.views.NormalTextView
import com.dormerex.core.ActionDialog
import com.dormerex.core.AddressInfo
import com.dormerex.core.ApiClient3
import com.dormerex.core.Decryptor
import com.dormerex.core.DeviceInfo
import com.dormerex.core.ImagePagerAdapter
import com.dormerex.core.JsonWrapper
import com.dormerex.core.PersonalInfo
import com.dormerex.core.SessionManager
import com.dormerex.core.ThemeManager
import com.dormerex.core.ViewIds

import java.io.File
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ConfirmDocChangeAddressActivity : BaseActivity() {
    /**
     * Read from the launching intent; it is sent as transaction_file_id with every upload and
     * passed on to the preview screen. It stays empty if the extra is missing.
     */
    var transactionFileId: String = ""
    /**
     * Keeps this placeholder when the extra is absent, because the read below swallows the
     * exception.
     */
    var addressData: AddressInfo = AddressInfo("")
    var personalData: PersonalInfo = PersonalInfo()
    var photoListStep1 = arrayListOf<File>()
    var photoListStep2 = arrayListOf<File>()
    /**
     * In onActivityResult this code reuses the already stored capturedFile instead of reading a
     * file from the result intent.
     */
    val REQUEST_CODE_CAPTURE1 = 178
    val REQUEST_CODE_CAPTURE2 = 177
    /**
     * Last file taken from a capture result; the REQUEST_CODE_CAPTURE1 branch re-adds it, so it
     * must already be set when that code arrives.
     */
    var capturedFile: File? = null
    /**
     * Holds "1" or "2". Only showStep1 and showStep2 change it, and uploadDocuments sends it as
     * file_upload_type.
     */
    var documentStep = "1"

    override fun getLayoutId(): Int {
        return R.layout.activity_change_address
    }

    override fun setupViews() {
        try {
            // The !! throws when the intent has no extras; the empty catch then leaves the default
            // value.
            transactionFileId = intent.extras!!.getString("transactionFileId", "")
        } catch (ex: Exception) {
        }

        try {
            // Both values share one try block, so if addressData fails, personalData is never read
            // and keeps its default too.
            addressData = intent.extras!!.getParcelable("addressData")!!
            personalData = intent.extras!!.getParcelable("personalData")!!
        } catch (ex: Exception) {
        }

        findViewById<TextView>(ViewIds.textFullname).text = personalData.displayName

        // Clears the processed files for both steps and the Doc folder before closing, the same as
        // leaving from step 1 with flBack or the system back key.
        this.findViewById<Button>(ViewIds.buttonBack).setOnClickListener {
            ThemeManager.tempFiles.clear()
            clearDocCache()
            finish()
        }

        this.findViewById<LinearLayout>(ViewIds.imageCamera).setOnClickListener {
            val intent = Intent(this.activity, IDCardSampleActivity::class.java)
            // The sample screen gets 6 for step 1 and 7 for step 2, and its result returns under
            // request code 179 with the photo in the "file" extra.
            intent.putExtra("step", if (documentStep == "1") 6 else 7)
            startActivityForResult(intent, 179)
        }

        this.findViewById<FrameLayout>(ViewIds.flBack).setOnClickListener {
            // From step 2 this only returns to step 1; photoListStep2 is kept, so going forward
            // again shows the same photos.
            if (documentStep == "1") {
                ThemeManager.tempFiles.clear()
                clearDocCache()
                finish()
            } else {
                showStep1()
            }
        }

        this.findViewById<FrameLayout>(ViewIds.flNext).setOnClickListener {
            if (documentStep == "1") {
                // Step 1 cannot be left without at least one photo.
                if (photoListStep1.isNotEmpty()) {
                    // An existing list under key "1" is emptied instead of replaced, so pressing
                    // Next again swaps the processed copies rather than adding to them.
                    if (ThemeManager.tempFiles["1"] != null && ThemeManager.tempFiles["1"]!!
                            .isNotEmpty()
                    ) {
                        ThemeManager.tempFiles["1"]!!.clear()
                    } else {
                        ThemeManager.tempFiles["1"] = arrayListOf<File>()
                    }

                    for (i in photoListStep1.indices) {
                        // Each photo is re-rendered through the A4 layout. If rendering or saving
                        // fails, the original file is stored instead.
                        val finalFile = saveWatermarkedCopy(photoListStep1[i])
                        ThemeManager.tempFiles["1"]!!.add(finalFile)
                    }

                    // The upload is asynchronous and must be called while documentStep is still
                    // "1", because the request reads the step at this moment. showStep2 runs at
                    // once without waiting for the server reply.
                    uploadDocuments(ThemeManager.tempFiles["1"]!!)

                    showStep2()
                } else {
                    showMessage("กรุณาใส่เอกสารประกอบการเปลี่ยนแปลงข้อมูลการทำรายการต่อไป")
                }
            } else if (documentStep == "2") {
                // All work for step 2 happens only in onConfirm; dismissing the dialog leaves the
                // screen unchanged.
                val dialog = showConfirmDialog(
                    "กรุณายืนยันการแก้ไขข้อมูลของท่าน",
                    "",
                    "แก้ไขข้อมูลเพิ่มเติม",
                    "ยืนยัน",
                    object : ActionDialog.DialogListener {
                        override fun onConfirm() {
                            if (ThemeManager.tempFiles["2"] != null && ThemeManager.tempFiles["2"]!!
                                    .isNotEmpty()
                            ) {
                                ThemeManager.tempFiles["2"]!!.clear()
                            } else {
                                ThemeManager.tempFiles["2"] = arrayListOf<File>()
                            }

                            // With no step 2 photos nothing is uploaded, but the flow still moves
                            // on to ID confirmation.
                            if (photoListStep2.size > 0) {
                                for (i in photoListStep2.indices) {
                                    val finalFile = saveWatermarkedCopy(photoListStep2[i])
                                    ThemeManager.tempFiles["2"]!!.add(finalFile)
                                }
                                uploadDocuments(ThemeManager.tempFiles["2"]!!)
                            }

                            val intent = Intent(activity, ConfirmThaiIDActivity::class.java)
                            // The request code 301 is matched in onActivityResult to open the
                            // preview screen.
                            startActivityForResult(intent, 300 + 1)
                        }

                        override fun onDismiss() {
                        }
                    })
                dialog?.show()
                dialog?.setButtonBackground(R.drawable.shape_btn_white_4dp)
                dialog?.setButtonTextColor(R.color.colorTextBlue2)
            }
        }

        this.findViewById<ImageView>(ViewIds.imageDelete).setOnClickListener {
            // Deletes from the list of the step on screen, at the page the pager is showing.
            var list = photoListStep1
            if (documentStep != "1") {
                list = photoListStep2
            }
            removePhoto(list)
        }

        this.findViewById<NormalTextView>(ViewIds.textAddDocument).setOnClickListener {
            val intent = Intent(this.activity, IDCardSampleActivity::class.java)
            intent.putExtra("step", if (documentStep == "1") 6 else 7)
            startActivityForResult(intent, 179)
        }

        this.findViewById<FrameLayout>(ViewIds.btnBack).setOnClickListener {
            // Moves back one page with animation unless the first page is already shown.
            if (findViewById<ViewPager>(ViewIds.viewPager).currentItem != 0) {
                findViewById<ViewPager>(ViewIds.viewPager).setCurrentItem(
                    findViewById<ViewPager>(ViewIds.viewPager).currentItem - 1,
                    true
                )
            }
        }

        this.findViewById<FrameLayout>(ViewIds.btnNext).setOnClickListener {
            if (findViewById<ViewPager>(ViewIds.viewPager).currentItem < findViewById<ViewPager>(
                    ViewIds.viewPager
                ).adapter!!.count
            ) {
                findViewById<ViewPager>(ViewIds.viewPager).setCurrentItem(
                    findViewById<ViewPager>(ViewIds.viewPager).currentItem + 1,
                    true
                )
            }
        }

        findViewById<ViewPager>(ViewIds.viewPager).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Shows the 1-based page and the total, for example page index 2 of a 4-item adapter
            // gives the numbers 3 and 4 to the format string.
            override fun onPageSelected(position: Int) {
                findViewById<NormalTextView>(ViewIds.textImageNo).text =
                    String.format(
                        getString(R.string.text_document_number),
                        position + 1,
                        findViewById<ViewPager>(ViewIds.viewPager).adapter!!.count
                    )
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        // Every visit starts on step 1.
        showStep1()
    }

    /**
     * Removes the photo at the current pager index, rebuilds the pager and resets the counter to
     * page 1. For example, with 3 photos on page index 1, the second photo is removed and the
     * counter reads 1 of 2. When the list becomes empty the camera prompt returns and the document
     * area and add link are hidden. Any exception is swallowed, and an empty list does nothing.
     */
    fun removePhoto(list: ArrayList<File>) {
        try {
            if (list.isNotEmpty()) {
                list.removeAt(findViewById<ViewPager>(ViewIds.viewPager).currentItem)
                if (list.isEmpty()) {
                    this.findViewById<LinearLayout>(ViewIds.imageCamera).visibility = View.VISIBLE
                    this.findViewById<LinearLayout>(ViewIds.flDocument).visibility = View.GONE
                    this.findViewById<NormalTextView>(ViewIds.textAddDocument).visibility =
                        View.GONE
                } else {
                    // Below five photos the add link is shown again.
                    if (list.size < 5) {
                        this.findViewById<NormalTextView>(ViewIds.textAddDocument).visibility =
                            View.VISIBLE
                    }
                }
                showPhotoPager(list)
                findViewById<NormalTextView>(ViewIds.textImageNo).text = String.format(
                    getString(R.string.text_document_number),
                    1,
                    list.size
                )
            }
        } catch (ex: Exception) {
        }
    }

    fun clearDocCache() {
        try {
            // Deletes the "Doc" folder under the app's internal files directory with everything in
            // it; a missing folder or any error is ignored.
            val tempFolder = File(activity!!.filesDir.toString() + File.separator + "Doc")
            if (tempFolder.exists()) {
                tempFolder.deleteRecursively()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Builds one multipart call with all files as "file[]" parts plus a separate metadata body. A
     * null or empty list sends nothing. The reply is only checked for status; failures and non-1
     * statuses just show a message, and the caller never waits for the result.
     */
    fun uploadDocuments(list: ArrayList<File>?) {
        if (list == null || list.isEmpty()) return

        val parts = mutableListOf<MultipartBody.Part>()

        val decryptor = Decryptor()
        for (i in list.indices) {
            // Each file is read fully into memory before it is passed through encodeBytes and sent
            // as a text/plain part.
            val bytes = File(list[i].path).readBytes()
            val requestFile = RequestBody.create(
                "text/plain".toMediaTypeOrNull(),
                decryptor.encodeBytes(bytes)
            )
            val part =
                MultipartBody.Part.createFormData(
                    "file[]",
                    "${Date().time}" + "_" + "${i + 1}.jpeg",
                    requestFile
                )
            parts.add(part)
        }

        val request = JSONObject()
        try {
            request.put("transaction_file_id", transactionFileId)
            // documentStep is read here, so it reflects the step at call time, not when the
            // response arrives.
            request.put("file_upload_type", documentStep)
            request.put("device_id", ThemeManager.appNameValue)
            request.put("device_info", DeviceInfo.buildDeviceInfo())
        } catch (ex: Exception) {
        }

        // The metadata JSON goes through the same Decryptor instance as the file parts, via
        // encrypt, as a text/plain body.
        val strJson = RequestBody.create(
            "text/plain".toMediaTypeOrNull(),
            decryptor.encrypt(request.toString())
        )

        val call = ApiClient3.apiService.uploadChangeInfoDocument(parts, strJson)
        // On Android, Retrofit delivers these callbacks on the main thread, so showMessage can
        // touch the UI directly.
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                // Only status 1 leads to decoding "data". Any other status shows the server's
                // message; non-2xx responses, parse errors and network failures show the notice.
                if (response.isSuccessful) {
                    try {
                        val bodyStr = response.body()?.string()
                        val resp = JsonWrapper(bodyStr!!)
                        if (resp.getInt("status", 0) == 1) {
                            val data =
                                Decryptor().decrypt(
                                    resp.getString("data")
                                )
                            JsonWrapper(data)
                        } else showMessage(resp.getString("friendly_msg_th", ThemeManager.noticeText))

                    } catch (e: Exception) {
                        showMessage(ThemeManager.noticeText)
                    }
                } else showMessage(ThemeManager.noticeText)
            }

            override fun onFailure(
                call: Call<ResponseBody>,
                t: Throwable
            ) {
                showMessage(ThemeManager.noticeText)
            }
        })
    }

    /**
     * Dispatches on request code: 301 opens the preview, 299 closes this screen with success, and
     * any other code with RESULT_OK is treated as a returned photo.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 301) {
            if (resultCode == Activity.RESULT_OK) {
                val intent = Intent(this.activity, PreviewConfirmDocChangeAddressActivity::class.java)
                intent.putExtra("transactionFileId", transactionFileId)
                intent.putExtra("personalData", personalData)
                intent.putExtra("addressData", addressData)
                // 200 + 99 gives 299, the code checked in the next branch.
                startActivityForResult(intent, 200 + 99)
            }
        } else if (requestCode == 200 + 99) {
            if (resultCode == Activity.RESULT_OK) {
                // Passes the preview's success back to this screen's caller.
                setResult(RESULT_OK)
                finish()
            }
        } else {
            if (resultCode == Activity.RESULT_OK) {
                // Any accepted photo result switches from the camera prompt to the document pager
                // before the code-specific handling.
                this.findViewById<LinearLayout>(ViewIds.imageCamera).visibility = View.GONE
                this.findViewById<LinearLayout>(ViewIds.flDocument).visibility = View.VISIBLE

                // Captured photos go to the list of the current step; step 2 allows up to 5 documents
                if (requestCode == 179 || requestCode == REQUEST_CODE_CAPTURE2) {
                    // Expects the result intent to carry a File in the "file" extra; without it
                    // the !! or the cast throws.
                    capturedFile = data!!.extras!!.get("file") as File
                    if (documentStep != "1") {
                        photoListStep2.add(capturedFile!!)
                        // At five photos the add link becomes INVISIBLE, which hides it but keeps
                        // its layout space.
                        if (photoListStep2.size < 5) {
                            this.findViewById<NormalTextView>(ViewIds.textAddDocument).visibility =
                                View.VISIBLE
                        } else {
                            this.findViewById<NormalTextView>(ViewIds.textAddDocument).visibility =
                                View.INVISIBLE
                        }
                    } else {
                        photoListStep1.add(capturedFile!!)
                    }
                } else if (requestCode == REQUEST_CODE_CAPTURE1) {
                    if (documentStep != "1") {
                        photoListStep2.add(capturedFile!!)
                        if (photoListStep2.size < 5) {
                            this.findViewById<NormalTextView>(ViewIds.textAddDocument).visibility =
                                View.VISIBLE
                        } else {
                            this.findViewById<NormalTextView>(ViewIds.textAddDocument).visibility =
                                View.INVISIBLE
                        }
                    } else {
                        photoListStep1.add(capturedFile!!)
                    }
                }
                if (documentStep == "1") {
                    // The first photo builds a new pager and sets the counter to 1 of 1. Later
                    // photos only refresh the existing adapter, so step 1 stays on the current
                    // page.
                    if (photoListStep1.size == 1) {
                        showPhotoPager(photoListStep1)
                        findViewById<NormalTextView>(ViewIds.textImageNo).text =
                            String.format(
                                getString(R.string.text_document_number),
                                1,
                                1
                            )
                    } else {
                        findViewById<ViewPager>(ViewIds.viewPager).adapter!!.notifyDataSetChanged()
                    }
                } else {
                    if (photoListStep2.size == 1) {
                        showPhotoPager(photoListStep2)
                        findViewById<NormalTextView>(ViewIds.textImageNo).text =
                            String.format(
                                getString(R.string.text_document_number),
                                1,
                                1
                            )
                    } else {
                        // In step 2 the pager jumps to the last page so the newly added document
                        // is shown.
                        findViewById<ViewPager>(ViewIds.viewPager).adapter!!.notifyDataSetChanged()
                        findViewById<ViewPager>(ViewIds.viewPager).setCurrentItem(
                            findViewById<ViewPager>(
                                ViewIds.viewPager
                            ).adapter!!.count - 1
                        )
                    }
                }
            }
        }
    }

    /**
     * Mirrors flBack: from step 1 it discards temp files and closes, and from step 2 it returns to
     * step 1.
     */
    override fun onBackPressed() {
        if (documentStep == "1") {
            ThemeManager.tempFiles.clear()
            clearDocCache()
            finish()
        } else {
            showStep1()
        }
    }

    /**
     * Resets every step-dependent view to the step 1 state, with the camera prompt shown, the add
     * link invisible, and a gray progress line and step-5 oval. It then rebuilds the pager from
     * photoListStep1 and shows the document area only if photos already exist.
     */
    fun showStep1() {
        setScreenName("Change_Data_เปลี่ยนแปลงชื่อที่อยู่ตามบัตรประชาชน_สำเนาบัตรประชาชน")

        documentStep = "1"

        this.findViewById<LinearLayout>(ViewIds.imageCamera).visibility = View.VISIBLE
        this.findViewById<LinearLayout>(ViewIds.flDocument).visibility = View.GONE
        this.findViewById<NormalTextView>(ViewIds.textAddDocument).visibility = View.INVISIBLE
        this.findViewById<NormalTextView>(ViewIds.textStepTitle).text =
            "1.รูปภาพบัตรประชาชน (บังคับใช้)"

        this.findViewById<NormalTextView>(ViewIds.textCamera).text = "ถ่ายรูป"

        // The same drawable object is set as the background of both progress line segments.
        var drawable = resources.getDrawable(R.color.colorBGGray9E)
        this.findViewById<ImageView>(ViewIds.imageLineStep1R).background = drawable
        this.findViewById<ImageView>(ViewIds.imageLineStep5L).background = drawable
        this.findViewById<ImageView>(ViewIds.imageOvalStep5).setImageResource(R.drawable.shape_ovel_gray)

        this.findViewById<ImageView>(ViewIds.imageOvalStep1).setImageResource(R.drawable.shape_ovel_blue)

        showPhotoPager(photoListStep1)

        this.findViewById<NormalTextView>(ViewIds.textImageNo).text =
            String.format(getString(R.string.text_document_number), 1, photoListStep1.size)

        if (photoListStep1.size > 0) {
            this.findViewById<LinearLayout>(ViewIds.imageCamera).visibility = View.GONE
            this.findViewById<LinearLayout>(ViewIds.flDocument).visibility = View.VISIBLE
        }
    }

    /**
     * Same layout reset for step 2, but with a blue progress line and both ovals blue. The add
     * link stays GONE while there are no photos, and is shown for 1 to 4 photos.
     */
    fun showStep2() {
        setScreenName("Change_Data_เปลี่ยนแปลงชื่อที่อยู่ตามบัตรประชาชน_สำเนาเอกสารอื่นๆ")

        documentStep = "2"

        this.findViewById<LinearLayout>(ViewIds.imageCamera).visibility = View.VISIBLE
        this.findViewById<LinearLayout>(ViewIds.flDocument).visibility = View.GONE
        this.findViewById<NormalTextView>(ViewIds.textAddDocument).visibility = View.GONE
        this.findViewById<NormalTextView>(ViewIds.textStepTitle).text =
            "2.สำเนาเอกสารการเปลี่ยนแปลงชื่อ-นามสกุล และอื่นๆ"

        this.findViewById<NormalTextView>(ViewIds.textCamera).text = "ถ่ายรูป"

        var drawable = resources.getDrawable(R.color.colorBGBlue3)
        this.findViewById<ImageView>(ViewIds.imageLineStep1R).background = drawable
        this.findViewById<ImageView>(ViewIds.imageLineStep5L).background = drawable

        this.findViewById<ImageView>(ViewIds.imageOvalStep1).setImageResource(R.drawable.shape_ovel_blue)
        this.findViewById<ImageView>(ViewIds.imageOvalStep5).setImageResource(R.drawable.shape_ovel_blue)

        showPhotoPager(photoListStep2)

        this.findViewById<NormalTextView>(ViewIds.textImageNo).text =
            String.format(getString(R.string.text_document_number), 1, photoListStep2.size)

        if (photoListStep2.size > 0) {
            this.findViewById<LinearLayout>(ViewIds.imageCamera).visibility = View.GONE
            this.findViewById<LinearLayout>(ViewIds.flDocument).visibility = View.VISIBLE

            if (photoListStep2.size < 5) {
                this.findViewById<NormalTextView>(ViewIds.textAddDocument).visibility = View.VISIBLE
            } else {
                this.findViewById<NormalTextView>(ViewIds.textAddDocument).visibility =
                    View.INVISIBLE
            }
        }
    }

    /**
     * A new adapter is created on every call, so the pager always restarts at its first page.
     */
    fun showPhotoPager(list: ArrayList<File>) {
        val adapter = ImagePagerAdapter(list)
        findViewById<ViewPager>(ViewIds.viewPager).adapter = adapter
        findViewById<ViewPager>(ViewIds.viewPager).adapter!!.notifyDataSetChanged()
    }

    // Draws the document with a date stamp onto the A4 layout and saves the result to the gallery
    fun saveWatermarkedCopy(file: File): File {
        // Fills the date text and the image inside rootA4, then draws that view into a bitmap of
        // its measured size. rootA4 must already be measured: a zero width or height makes
        // createBitmap throw, and the catch then returns the original file.
        try {
            val now: Date = Date()
            val day = SimpleDateFormat("dd/MM/yyyy", Locale("th", "TH")).format(now)
            val time =
                SimpleDateFormat("HH:mm").format(now)

            // Day and time are built from the same Date, so both parts of the stamp describe the
            // same moment.
            findViewById<TextView>(ViewIds.textDocDate).text =
                "เมื่อวันที่ $day เวลา $time น."

            // If the file is missing, imageWaterMark keeps the previous bitmap and that image gets
            // the new date.
            if (file.exists()) {
                val bitmap = BitmapFactory.decodeFile(file.absolutePath)
                findViewById<ImageView>(ViewIds.imageWaterMark).setImageBitmap(bitmap)
            }

            val bitmap =
                Bitmap.createBitmap(
                    findViewById<FrameLayout>(ViewIds.rootA4).measuredWidth,
                    findViewById<FrameLayout>(ViewIds.rootA4).measuredHeight,
                    Bitmap.Config.ARGB_8888
                )
            val canvas = Canvas(bitmap)
            // Drawing is synchronous from the views' current state. This is why the text and image
            // are set just above, and why the photos in the Next loop are processed one at a time.
            findViewById<FrameLayout>(ViewIds.rootA4).draw(canvas)
            // When no MediaStore entry can be created, the original file is returned unchanged.
            val saveUri = createMediaUri(this.activity!!)
            if (saveUri != null) {
                val stream: OutputStream? = contentResolver.openOutputStream(saveUri)
                stream!!.use {
                    // Written as JPEG at quality 100 into the new MediaStore entry.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                    stream.flush()
                }

                MediaScannerConnection.scanFile(
                    activity,
                    arrayOf(saveUri.path),
                    null
                ) { _, _ -> }
                if (saveUri.path != null) Log.e("takeScreenshot", saveUri.path!!)

                // The returned File is the path resolved from the content URI. uploadDocuments
                // later reads this file from disk.
                return File(SessionManager.getPathFromUri(this.activity, saveUri))
            } else {
                return file
            }

        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
        // Any Throwable, including out-of-memory while decoding, ends with the original file being
        // returned.
        return file
    }

    /**
     * Inserts a new image row under Pictures/Umay+ named like doc_<yyyyMMdd_HHmmss>_.jpg and
     * returns its content URI, or null if the insert fails.
     */
    fun createMediaUri(context: Context): Uri? {
        val timeStamp =
            SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        var imageFileName = "doc_${timeStamp}_"
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "$imageFileName.jpg")
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            put(
                MediaStore.MediaColumns.RELATIVE_PATH,
                Environment.DIRECTORY_PICTURES + "/Umay+"
            )
        }

        return context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
    }
}
