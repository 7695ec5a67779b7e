/*
 * Shows a QR code built from the link passed in the launching intent, the session's CSN number
 * with a copy icon, and a share button. Sharing opens a dialog that lists the installed apps from
 * a fixed package list, followed by the device's default SMS app. Picking the SMS row opens a
 * composer with the message and link as text. Picking any other app writes a JPEG snapshot of the
 * share layout into the shared Pictures collection and hands it over through a FileProvider URI.
 * Every pick is then logged to the server by reportShare with a channel label, using the string
 * fields that setupViews fills once.
 */
package com.dormerex.android.umay.activitys

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.provider.Telephony
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.FileProvider

import retrofit2.Response
import androidx.appcompat.app.AlertDialog
import com.google.zxing.BarcodeFormat
import retrofit2.Call
import retrofit2.Callback
import com.dormerex.android.umay.R
import com.dormerex.android.umay.base.BaseActivity
import com.dormerex.android.umay.views.NormalTextView
import com.dormerex.core.ApiClient2
import com.dormerex.core.JsonWrapper
import com.dormerex.core.QrCodeGenerator
import com.dormerex.core.SessionManager
import com.dormerex.core.ThemeManager
import com.dormerex.core.ViewIds
import com.dormerex.core.DeviceInfo

import okhttp3.ResponseBody

import java.io.File
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Screen that displays and shares the member-get-member QR code; the layout comes from getLayoutId
 * and the wiring from setupViews.
 */
class MGMQRCodeActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_mgm_qrcode
    }
    /**
     * These four fields hold the intent extras; each stays an empty string when its extra is
     * absent.
     */
    var applyCard = ""
    var messageShare = ""
    var linkPicture = ""
    var remarkMessage = ""
    override fun setupViews() {
        setScreenName("MGM_Share_QRCode")

        try {
            // getString with a default never yields null, so the !! only fails when the intent has
            // no extras at all; the catch then leaves all four fields empty.
            applyCard = intent.extras!!.getString("applyCard", "")!!
            messageShare = intent.extras!!.getString("messageShare", "")!!
            linkPicture = intent.extras!!.getString("linkPicture", "")!!
            remarkMessage = intent.extras!!.getString("remarkMessage", "")!!
        } catch (e: Exception) {
        }

        try {
            // The QR encodes applyCard; if generation throws, the remark text below is skipped too
            // because it shares this try block.
            findViewById<ImageView>(ViewIds.imageQRCode).setImageBitmap(
                QrCodeGenerator.generateQrCode(activity, applyCard, BarcodeFormat.QR_CODE)
            )

            findViewById<NormalTextView>(ViewIds.textRemark).text = remarkMessage
        } catch (e: Exception) {
        }

        //button Back
        findViewById<Button>(ViewIds.buttonBack).setOnClickListener {
            finish()
        }

        findViewById<FrameLayout>(ViewIds.flShare).setOnClickListener {
            showShareDialog()
        }

        findViewById<ImageView>(ViewIds.iconCopy).setOnClickListener {
            // Without a session handler the tap does nothing and shows no toast.
            if (ThemeManager.instance.sessionHandler != null) {
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText(
                    "Umay+",
                    ThemeManager.instance.sessionHandler!!.getCsnNumber()
                )
                clipboard.setPrimaryClip(clip)
                // Show a toast message to indicate successful copying
                Toast.makeText(activity, "Text copied to clipboard", Toast.LENGTH_LONG).show()
            }
        }

        // Without a session handler the CSN label keeps its layout default.
        if (ThemeManager.instance.sessionHandler != null) {
            findViewById<NormalTextView>(ViewIds.textCSN).text = ThemeManager.instance.sessionHandler!!.getCsnNumber()
        }
    }

    private fun showShareDialog() {
        // Rows appear in sharePackages order, with the SMS app added last if it can be resolved.
        val items: ArrayList<AppInfo> = ArrayList()
        for (packageName in sharePackages) {
            if (isPackageInstalled(packageName)) {
                val appName: String =
                    packageManager.getApplicationLabel(
                        packageManager.getApplicationInfo(
                            packageName,
                            PackageManager.GET_META_DATA
                        )
                    ).toString()
                val icon: Drawable =
                    packageManager.getApplicationIcon(
                        packageManager.getApplicationInfo(
                            packageName,
                            PackageManager.GET_META_DATA
                        )
                    )
                items.add(AppInfo(appName, icon, packageName))
            }
        }

        //SMS MMS
        try {
            // Falls back to the secure setting when the platform reports no default; if both are
            // null, the !! below throws and the catch leaves the SMS row out.
            var defaultSms: String? = Telephony.Sms.getDefaultSmsPackage(activity)
            if (defaultSms == null) {
                defaultSms = Settings.Secure.getString(
                    contentResolver,
                    "sms_default_application"
                )
            }

            val smsAppName: String
            var smsIcon: Drawable? = null
            smsAppName = packageManager.getApplicationLabel(
                packageManager.getApplicationInfo(defaultSms!!, PackageManager.GET_META_DATA)
            ).toString()
            smsIcon =
                packageManager.getApplicationIcon(
                    packageManager.getApplicationInfo(
                        defaultSms,
                        PackageManager.GET_META_DATA
                    )
                )
            items.add(AppInfo(smsAppName, smsIcon, defaultSms))
        } catch (e: Exception) {
        }


        // The adapter and the click handler share the same items list, so the dialog's which index
        // maps directly to the item.
        val adapter = ShareAppAdapter(activity, items)

        val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
        builder.setTitle("Share with")
        // The row whose package is not one of sharePackages is the default SMS app, which is
        // treated as SMS.
        builder.setAdapter(adapter, DialogInterface.OnClickListener { _, which ->
            if (items[which].packageName !in sharePackages) {
                // Builds the body as the message, a fixed word, and then the link; for example,
                // "Join" plus link L gives "Join คลิก L".
                val sendIntent = Intent(Intent.ACTION_VIEW)
                sendIntent.type = "vnd.android-dir/mms-sms"
                sendIntent.putExtra("sms_body", messageShare + " คลิก " + applyCard)
                startActivity(sendIntent)

                // Logged as SMS once the composer is launched, whether or not the user actually
                // sends.
                reportShare("SMS")
            } else {
                // The report below runs even when shareImageToApp returned early because no image
                // could be saved.
                shareImageToApp(items[which].packageName)
                try {
                    // Every sharePackages entry has a key here (com.google.android.gm reports
                    // "Email"), so the upper-cased app-name fallback runs only for a package that
                    // is missing from appLabels.
                    val channelName = appLabels[items[which].packageName]
                    reportShare(channelName!!)
                } catch (e: Exception) {
                    reportShare(items[which].appName.uppercase().trim())
                }}
        })
        val dialog: Dialog? = builder.create()
        dialog!!.show()
    }

    /**
     * Sends the saved snapshot and messageShare as caption to one chosen app; if saving fails, it
     * returns without launching anything.
     */
    fun shareImageToApp(packageName: String?) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        val imageFile = saveQrCodeImage() ?: return
        // The authority string must match a FileProvider that the app declares, or getUriForFile
        // throws.
        val imageUri: Uri =
            FileProvider.getUriForFile(
                activity,
                "com.dormerex.android.umay.provider",
                imageFile
            )
        intent.type = "image/*"
        // Lets the receiving app read the content URI without holding storage permission itself.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.putExtra(Intent.EXTRA_TEXT, messageShare)
        intent.putExtra(Intent.EXTRA_STREAM, imageUri)
        // Restricts the intent to the picked package so that no chooser appears.
        intent.setPackage(packageName)
        startActivity(intent)
    }

    /**
     * Renders the llShare layout into a bitmap at its measured size, stores it through MediaStore,
     * and returns it as a File; any Throwable yields null.
     */
    fun saveQrCodeImage(): File? {
        try {
            // If the layout has not been measured yet, its size is 0 and createBitmap throws,
            // which leads to the null return.
            val bitmap = Bitmap.createBitmap(
                findViewById<LinearLayout>(ViewIds.llShare).measuredWidth,
                findViewById<LinearLayout>(ViewIds.llShare).measuredHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            findViewById<LinearLayout>(ViewIds.llShare).draw(canvas)

            // Inserting first creates the MediaStore row; the JPEG bytes are written into it next.
            val uri = createImageUri(activity)
            if (uri != null) {
                val outputStream: OutputStream? = contentResolver.openOutputStream(uri)
                // use closes the stream even when compress throws.
                outputStream!!.use {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                    outputStream.flush()
                }

                MediaScannerConnection.scanFile(
                    activity,
                    arrayOf(uri.path),
                    null,
                    MediaScannerConnection.OnScanCompletedListener { path, uri1 -> })

                // FileProvider.getUriForFile needs a File, so the content URI is turned back into
                // a path through SessionManager.getFilePath.
                return File(SessionManager.getFilePath(activity, uri))
            } else {
                return null
            }
        } catch (th: Throwable) {
            th.printStackTrace()
            return null
        }
    }

    /**
     * Creates a MediaStore image entry named mgm_qrcode_<yyyyMMdd_HHmmss>_.jpg under
     * Pictures/Umay+; it returns null if the context is null or the insert fails.
     */
    fun createImageUri(context: Context?): Uri? {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "mgm_qrcode_${timeStamp}_"
        val contentValues = ContentValues()
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, "$imageFileName.jpg")
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Umay+")
        return context?.getContentResolver()?.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
    }

    /**
     * One dialog row: the label, the icon, and the package used both to launch the app and to pick
     * the report label.
     */
    class AppInfo (val appName: String, val icon: Drawable, val packageName: String)

    /**
     * Row adapter for the share dialog; resource id 0 is never used because getView inflates its
     * own layout.
     */
    class ShareAppAdapter
        ////////////////////////////////////ShareAppAdapter////////////////////////////////////
        (context: Context, apps: List<AppInfo?>) :
        ArrayAdapter<AppInfo?>(context, 0, apps) {
        val apps: List<AppInfo?> = apps
            get() = field

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val cConvertView: View?
            val inflater: LayoutInflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // A fresh row is inflated for every position and convertView is not reused.
            val rowView: View = inflater.inflate(R.layout.item_share_app, parent, false)
            val textName: TextView = rowView.findViewById<View>(R.id.textName) as TextView
            val iconApp: ImageView = rowView.findViewById<View>(R.id.iconApp) as ImageView
            // Entries must be non-null, otherwise the !! throws while the row is drawn.
            textName.text = apps[position]!!.appName
            iconApp.setImageDrawable(apps[position]!!.icon)
            cConvertView = rowView
            return cConvertView
        }
    }

    /**
     * Candidate share targets; the list sets the dialog order, and membership in it is how the
     * click handler tells app rows apart from the SMS row.
     */
    private val sharePackages = ArrayList(
        listOf(
            "com.facebook.katana",
            "com.facebook.orca",
            "com.instagram.android",
            "com.twitter.android",
            "jp.naver.line.android",
            "com.ss.android.ugc.trill",
            "com.tencent.mm",
            "com.whatsapp",
            "com.google.android.gm",
            "com.microsoft.office.outlook"
        )
    )

    /**
     * Returns false only on NameNotFoundException; any other exception from the lookup propagates
     * to the caller.
     */
    fun isPackageInstalled(packageName: String): Boolean {
        val packageManager: PackageManager = packageManager
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            return true
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
    }

    /**
     * Report labels per package; several apps map to "Other", so the server log cannot tell those
     * apps apart.
     */
    private val appLabels = hashMapOf(
        "com.facebook.katana" to "Facebook",
        "com.facebook.orca" to "Facebook Messenger",
        "com.instagram.android" to "Instagram",
        "com.twitter.android" to "Twitter",
        "jp.naver.line.android" to "Line",
        "com.ss.android.ugc.trill" to "Other",
        "com.tencent.mm" to "Other",
        "com.whatsapp" to "Other",
        "com.google.android.gm" to "Email",
        "com.microsoft.office.outlook" to "Other"
    )

    /**
     * Sends a share log entry with the channel label, the theme's app-name value, and device info;
     * the call is asynchronous and its outcome does not affect the UI.
     */
    private fun reportShare(appName: String) {
        val group = ThemeManager.instance.appNameValue

        val client = ApiClient2.instance
        val apiService = ApiClient2.apiService

        val caller: Call<ResponseBody?> = apiService.saveLogMGM(appName, group, DeviceInfo.buildDeviceInfo())
        // enqueue runs the request off the calling thread, so the dialog click returns at once.
        caller.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(
                call: Call<ResponseBody?>,
                response: Response<ResponseBody?>
            ) {
                if (response.isSuccessful) {
                    try {
                        // An empty body makes the !! throw, which is caught and printed like a
                        // JSON parse error.
                        val result: String = response.body()!!.string()
                        val wrapper = JsonWrapper(result)
                        val status: Int = wrapper.getInt("status", 0)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // Network failures are ignored, so a lost log entry is never retried.
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
            }
        })
    }
}
