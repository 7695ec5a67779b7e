/*
 * Shows an e-signature screen with the signed-in customer's name, the current date and time with a
 * Buddhist-era year, and three tappable link texts. The next button sets the shared IL NCB flag in
 * ILSelectVendorActivity and opens TermILActivity. When that screen returns RESULT_OK, this one
 * also finishes with RESULT_OK. Both on-screen back controls finish with RESULT_OK, while the
 * system back key is ignored.
 */
package com.dormerex.android.umay.activitys;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dormerex.core.EsbUserDao;
import com.dormerex.core.ViewIds;
import com.dormerex.core.AppConfig;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;
import com.dormerex.android.umay.views.NormalTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ILSignActivity extends BaseActivity {
   public Map<Integer, View> viewCache = new LinkedHashMap<>();

   @Override
   public int getLayoutId() {
      return R.layout.activity_il_sign;
   }

   @Override
   public void setupViews() {
      final ILSignActivity activity = this;
      ((Button)this.findCachedViewById(ViewIds.buttonBack)).setOnClickListener(new OnClickListener() {
         public final void onClick(View it) {
            // Going back also reports RESULT_OK, the same code the next path returns.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
         }
      });
      ((FrameLayout)this.findCachedViewById(ViewIds.flBack)).setOnClickListener(new OnClickListener() {
         public final void onClick(View it) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
         }
      });
      ((NormalTextView)this.findCachedViewById(ViewIds.textHeaderDesc)).setPaintFlags(((NormalTextView)this.findCachedViewById(ViewIds.textHeaderDesc)).getPaintFlags() | 8);
      ((FrameLayout)this.findCachedViewById(ViewIds.flNext)).setOnClickListener(new OnClickListener() {
         public final void onClick(View it) {
            // The shared flag is set as soon as next is tapped and stays set whether or not the
            // terms screen returns RESULT_OK.
            ILSelectVendorActivity.Companion.setIlNcbFlag(true);
            Intent intent = new Intent(activity.getActivity(), TermILActivity.class);
            intent.putExtra("isILNCB", true);
            activity.startActivityForResult(intent, 111);
         }
      });
      SpannableString builder = new SpannableString(((NormalTextView)this.findCachedViewById(ViewIds.textWarning)).getText());
      // Colors characters 0 to 14 of the warning text, so the text must have at least 15
      // characters or setSpan throws. 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either
      // edge is not colored.
      builder.setSpan(new ForegroundColorSpan(Color.parseColor("#f1210e")), 0, 15, 33);
      ((NormalTextView)this.findCachedViewById(ViewIds.textWarning)).setText(builder, TextView.BufferType.SPANNABLE);
      SpannableString link1 = new SpannableString(((NormalTextView)this.findCachedViewById(ViewIds.textLink1)).getText());
      // Colors the whole link text, from 0 to its length.
      link1.setSpan(new ForegroundColorSpan(Color.parseColor("#0027FF")), 0, ((NormalTextView)this.findCachedViewById(ViewIds.textLink1)).getText().length(), 33);
      ((NormalTextView)this.findCachedViewById(ViewIds.textLink1)).setText(link1, TextView.BufferType.SPANNABLE);
      SpannableString link2 = new SpannableString(((NormalTextView)this.findCachedViewById(ViewIds.textLink2)).getText());
      link2.setSpan(new ForegroundColorSpan(Color.parseColor("#0027FF")), 0, ((NormalTextView)this.findCachedViewById(ViewIds.textLink2)).getText().length(), 33);
      ((NormalTextView)this.findCachedViewById(ViewIds.textLink2)).setText(link2, TextView.BufferType.SPANNABLE);
      ((NormalTextView)this.findCachedViewById(ViewIds.textLink1)).setOnClickListener(new OnClickListener() {
         public final void onClick(View it) {
            // The link's own text is the URI opened with ACTION_VIEW, so it must be a full address
            // the device can handle; with no matching app, startActivity throws.
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(((NormalTextView)activity.findCachedViewById(ViewIds.textLink1)).getText().toString())));
         }
      });
      ((NormalTextView)this.findCachedViewById(ViewIds.textLink2)).setOnClickListener(new OnClickListener() {
         public final void onClick(View it) {
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(((NormalTextView)activity.findCachedViewById(ViewIds.textLink2)).getText().toString())));
         }
      });
      ((NormalTextView)this.findCachedViewById(ViewIds.textLink3)).setOnClickListener(new OnClickListener() {
         public final void onClick(View it) {
            // textLink3 opens its text the same way but gets no color span above.
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(((NormalTextView)activity.findCachedViewById(ViewIds.textLink3)).getText().toString())));
         }
      });
      // The date shown is taken when fillDetails runs here and is not updated afterwards.
      this.fillDetails();
      this.logServiceEvent("ESignature", "GetESignature");
   }

   @Override
   public void onBackPressed() {
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Only RESULT_OK from TermILActivity closes this screen; any other result keeps it open.
      if (requestCode == 111 && resultCode == -1) {
         this.setResult(Activity.RESULT_OK);
         this.finish();
      }

   }

   public final void fillDetails() {
      TextView fullname = (NormalTextView)this.findCachedViewById(ViewIds.textFullname);
      EsbUserDao user = AppConfig.Companion.getSessionHandler();
      // With no session, the name field is set to null and shows empty.
      fullname.setText(user != null ? user.getCustomerNameTH() : null);
      Date d = new Date();
      // All three formats read the same Date d, so day, year and time agree.
      String dayMonth = new SimpleDateFormat("dd/MM").format(d);
      String year = new SimpleDateFormat("yyyy").format(d);
      // Thai Buddhist-era year
      int buddhistYear = Integer.parseInt(year) + 543;
      String time = new SimpleDateFormat("HH:mm").format(d);
      ((NormalTextView)this.findCachedViewById(ViewIds.textDocDate)).setText("เมื่อวันที่ " + dayMonth + "/" + buddhistYear + " เวลา " + time + " น.");
   }

   /**
    * Looks up and caches views by id; a missing view returns null and is not stored.
    */
   public View findCachedViewById(int id) {
      View view = this.viewCache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         if (view == null) {
            return null;
         }

         this.viewCache.put(id, view);
      }

      return view;
   }
}
