/*
 * Shows a customer's personal data and sends each edit or document-address tap to the matching
 * flow. onCreate takes the PersonalInfo that Companion.newInstance stored in the arguments, and
 * onViewCreated fills the labels and wires each clickable view to a static handler. Each handler
 * either opens an edit activity for a result or shows the stored error message, with a fixed
 * notice as the fallback. The two document handlers confirm through a dialog and then call
 * requestSendDocument, which opens OTPActivity on success. onActivityResult finishes the host with
 * RESULT_OK for request codes 160 and 161.
 */
package com.dormerex.core;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;

import com.dormerex.android.umay.R;
import com.dormerex.android.umay.activitys.EditAddressActivity;
import com.dormerex.android.umay.activitys.EditEmailActivity;
import com.dormerex.android.umay.activitys.EditPhoneActivity;
import com.dormerex.android.umay.activitys.EditPhoneHomeActivity;
import com.dormerex.android.umay.activitys.EditPhoneWorkActivity;
import com.dormerex.android.umay.activitys.OTPActivity;
import com.dormerex.android.umay.views.NormalTextView;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PersonalInfoFragment extends ScreenFragment{
  /**
   * Single shared instance, created in the static initializer; it exposes getTag and newInstance.
   */
  public static final Companion Companion;
  /**
   * Set to "psif" by the static initializer and read through getFragmentTag and Companion.getTag.
   */
  public static String tag;
  /**
   * Maps a view id to the View found under getView(). findCachedView fills it lazily and
   * clearViews empties it when the view is destroyed.
   */
  public Map<Integer,View> viewCache;
  public String placeholderText;
  /**
   * Source for every label and every edit or document decision, and it is put into each launched
   * intent. It holds a placeholder until onCreate replaces it with the "personalData" argument.
   */
  public PersonalInfo personalData;
    
    public PersonalInfoFragment(){
      placeholderText = "";
      // Placeholder, so personalData is non-null even when onCreate finds no usable argument.
      personalData = new PersonalInfo("", null, null, null, null, null, null, null, null, null, null, null, 4094, null);
      viewCache = new LinkedHashMap<>();
  }
    
  /**
   * Finishes the hosting activity; requireNonNull throws if the fragment is no longer attached.
   */
  public static final void onBackClicked(PersonalInfoFragment pers,View v){
    Activity activity = pers.getActivity();
    Objects.requireNonNull(activity);
    activity.finish();
  }
  
    /**
     * The home telephone edit is gated by isPhoneEditable rather than isEditable, and a blocked
     * tap reports getPhoneErrorMessage. Both the home address object and the whole PersonalInfo go
     * to EditPhoneHomeActivity under request code 162, which onActivityResult does not act on.
     */
    public static final void onHomeEditClicked(final PersonalInfoFragment peersIf, View v){
    if (peersIf.personalData.getHomeAddressInfo().isPhoneEditable()){
      FragmentActivity host = peersIf.getActivity();
      Objects.requireNonNull(host);
      Intent intent = new Intent(host, EditPhoneHomeActivity.class);
      intent.putExtra("addressData", peersIf.personalData.getHomeAddressInfo());
      intent.putExtra("personalData", peersIf.personalData);
      ComponentActivity activity = peersIf.getActivity();
      Objects.requireNonNull(activity);
      activity.startActivityForResult(intent, 162);
    }else{
      // A null or empty server message falls back to the fixed notice. For example, "" shows the
      // fallback, while any non-empty message is shown as it stands.
      String str = (
          peersIf.personalData.getHomeAddressInfo().getPhoneErrorMessage() == null ||
              peersIf.personalData.getHomeAddressInfo().getPhoneErrorMessage().length() == 0
        ) ?
          "บริษัทฯ ไม่สามารถดำเนินการตามคำขอของท่านได้ กรุณาติดต่อเครดิตตัวอย่างสาขาใกล้บ้านท่าน"
        : peersIf.personalData.getHomeAddressInfo().getPhoneErrorMessage();
      peersIf.showFinishingDialog(str);
    }
  }
  
  /**
   * Office counterpart of onHomeEditClicked, with the same phone-specific gating, extras and
   * request code 162, but it launches EditPhoneWorkActivity.
   */
  public static final void onWorkEditClicked(PersonalInfoFragment perIf, View v){
    if (perIf.personalData.getOfficeAddressInfo().isPhoneEditable()){
      
      FragmentActivity host = perIf.getActivity();
      Objects.requireNonNull(host);
      Intent intent = new Intent(host, EditPhoneWorkActivity.class);
      intent.putExtra("addressData", perIf.personalData.getOfficeAddressInfo());
      intent.putExtra("personalData", perIf.personalData);
      ComponentActivity activity = perIf.getActivity();
      Objects.requireNonNull(activity);
      activity.startActivityForResult(intent, 162);
    }else 
    {
      String str = (
          perIf.personalData.getOfficeAddressInfo().getPhoneErrorMessage() == null ||
              perIf.personalData.getOfficeAddressInfo().getPhoneErrorMessage().length() == 0
        ) ?
          "บริษัทฯ ไม่สามารถดำเนินการตามคำขอของท่านได้ กรุณาติดต่อเครดิตตัวอย่างสาขาใกล้บ้านท่าน"
        : perIf.personalData.getOfficeAddressInfo().getPhoneErrorMessage();
      
      perIf.showFinishingDialog(str);
    }
  }
  
  /**
   * The main address edit is gated by isEditable and reports getErrorMessage when blocked. All
   * three address handlers start EditAddressActivity with code 162. Besides the address object,
   * the "type" extra ("address", "home" or "office") is the only thing that tells these launches
   * apart.
   */
  public static final void onAddressEditClicked(PersonalInfoFragment p, View v){
    if (p.personalData.getAddressInfo().isEditable()){
      FragmentActivity host = p.getActivity();
      Objects.requireNonNull(host);
      Intent intent = new Intent(host, EditAddressActivity.class);
      intent.putExtra("addressData", p.personalData.getAddressInfo());
      intent.putExtra("personalData", p.personalData);
      intent.putExtra("type", "address");
      ComponentActivity activity = p.getActivity();
      Objects.requireNonNull(activity);
      activity.startActivityForResult(intent, 162);
    }else{
      String str = (
          p.personalData.getAddressInfo().getErrorMessage() == null ||
              p.personalData.getAddressInfo().getErrorMessage().length() == 0
        ) ?
          "บริษัทฯ ไม่สามารถดำเนินการตามคำขอของท่านได้ กรุณาติดต่อเครดิตตัวอย่างสาขาใกล้บ้านท่าน"
        : p.personalData.getAddressInfo().getErrorMessage();
      p.showFinishingDialog(str);
    }
  }
  
  /**
   * Same flow as onAddressEditClicked, applied to the home address object, with type "home".
   */
  public static final void onHomeAddressClicked(PersonalInfoFragment personalInfo, View v){
    if (personalInfo.personalData.getHomeAddressInfo().isEditable()){
      FragmentActivity host = personalInfo.getActivity();
      Objects.requireNonNull(host);
      Intent intent = new Intent(host, EditAddressActivity.class);
      intent.putExtra("addressData", personalInfo.personalData.getHomeAddressInfo());
      intent.putExtra("personalData", personalInfo.personalData);
      intent.putExtra("type", "home");
      ComponentActivity activity = personalInfo.getActivity();
      Objects.requireNonNull(activity);
      activity.startActivityForResult(intent, 162);
    }else{
      String str = (
          personalInfo.personalData.getHomeAddressInfo().getErrorMessage() == null ||
              personalInfo.personalData.getHomeAddressInfo().getErrorMessage().length() == 0
        ) ?
          "บริษัทฯ ไม่สามารถดำเนินการตามคำขอของท่านได้ กรุณาติดต่อเครดิตตัวอย่างสาขาใกล้บ้านท่าน"
        : personalInfo.personalData.getHomeAddressInfo().getErrorMessage();
      
      personalInfo.showFinishingDialog(str);
    }
  }
  
  /**
   * Same flow as onAddressEditClicked, applied to the office address object, with type "office".
   */
  public static final void onOfficeAddressClicked(PersonalInfoFragment personalInfo, View v){
    if (personalInfo.personalData.getOfficeAddressInfo().isEditable()){
      FragmentActivity host = personalInfo.getActivity();
      Objects.requireNonNull(host);
      Intent intent = new Intent(host, EditAddressActivity.class);
      intent.putExtra("addressData", personalInfo.personalData.getOfficeAddressInfo());
      intent.putExtra("personalData", personalInfo.personalData);
      intent.putExtra("type", "office");
      ComponentActivity activity = personalInfo.getActivity();
      Objects.requireNonNull(activity);
      activity.startActivityForResult(intent, 162);
    }else
    {
      String str = (
          personalInfo.personalData.getOfficeAddressInfo().getErrorMessage() == null ||
              personalInfo.personalData.getOfficeAddressInfo().getErrorMessage().length() == 0
        ) ?
          "บริษัทฯ ไม่สามารถดำเนินการตามคำขอของท่านได้ กรุณาติดต่อเครดิตตัวอย่างสาขาใกล้บ้านท่าน"
        : personalInfo.personalData.getOfficeAddressInfo().getErrorMessage();
      
      personalInfo.showFinishingDialog(str);
    }
  }
  
  /**
   * The e-mail edit uses request code 161, so a RESULT_OK from EditEmailActivity finishes the host
   * through onActivityResult. Only PersonalInfo is passed, with no address object.
   */
  public static final void onEmailEditClicked(PersonalInfoFragment pif, View v){
    if (pif.personalData.getEmailInfo().isEditable()){
      FragmentActivity host = pif.getActivity();
      Objects.requireNonNull(host);
      Intent intent = new Intent(host, EditEmailActivity.class);
      intent.putExtra("personalData", pif.personalData);
      ComponentActivity activity = pif.getActivity();
      Objects.requireNonNull(activity);
      activity.startActivityForResult(intent, 161);
    }else{
      String str = (
          pif.personalData.getEmailInfo().getErrorMessage() == null ||
              pif.personalData.getEmailInfo().getErrorMessage().length() == 0
        ) ?
          "บริษัทฯ ไม่สามารถดำเนินการตามคำขอของท่านได้ กรุณาติดต่อเครดิตตัวอย่างสาขาใกล้บ้านท่าน"
        : pif.personalData.getEmailInfo().getErrorMessage();
      pif.showFinishingDialog(str);
    }
  }
    
  /**
   * The mobile edit uses request code 160, the other code that onActivityResult treats as
   * completion.
   */
  public static final void onPhoneEditClicked(PersonalInfoFragment pf, View v){
    if (pf.personalData.getMobileInfo().isEditable())
    {
      FragmentActivity host  = pf.getActivity();
      Objects.requireNonNull(host);
      Intent intent = new Intent(host, EditPhoneActivity.class);
      intent.putExtra("personalData", pf.personalData);
      ComponentActivity activity = pf.getActivity();
      Objects.requireNonNull(activity);
      activity.startActivityForResult(intent, 160);
    }else
    {
      String str = (
          pf.personalData.getMobileInfo().getErrorMessage() == null ||
              pf.personalData.getMobileInfo().getErrorMessage().length() == 0
        ) ?
          "บริษัทฯ ไม่สามารถดำเนินการตามคำขอของท่านได้ กรุณาติดต่อเครดิตตัวอย่างสาขาใกล้บ้านท่าน"
        : pf.personalData.getMobileInfo().getErrorMessage();
      pf.showFinishingDialog(str);
    }
  }
  
  /**
   * Makes the home address the document-delivery address. If the document is already submitted,
   * the tap does nothing, because there is no else branch. Otherwise canSendDocument chooses
   * between a confirm dialog and the doc error message.
   */
  public static final void onHomeDocClicked(final PersonalInfoFragment pif, View v){
    if (!pif.personalData.getHomeAddressInfo().isDocumentSubmitted())
    {
      if (pif.personalData.getHomeAddressInfo().canSendDocument()){
        // The screen name is switched while the dialog is up, and both confirm and dismiss restore
        // the personal-info name.
        pif.setScreenName("Change_Data_เปลี่ยนแปลงที่อยู่จัดส่งเอกสาร");
        ActionDialog curDialog = pif.showActionDialog("กรุณายืนยันเพื่อตั้งเป็นที่จัดส่งเอกสารของท่าน", "", "ย้อนกลับ", "ยืนยัน", new ActionDialog.DialogListener() {
          @Override
          public void onConfirm() {
            pif.setScreenName("Change_Data_ข้อมูลส่วนตัว");
            // Confirm goes through sendAddressDoc, the same entry AddressDocRetryCallback uses, so
            // a token retry repeats this exact "home" request.
            sendAddressDoc(pif,"home");
          }
  
          @Override
          public void onDismiss() {
            pif.setScreenName("Change_Data_ข้อมูลส่วนตัว");
          }
        });
        // showActionDialog may return null, so showing and each styling call are guarded
        // separately.
        if (curDialog != null) {
          curDialog.show();
        }
        if (curDialog != null) {
          curDialog.setButtonBackground(R.drawable.shape_btn_white_4dp);
        }
        if (curDialog != null) {
          curDialog.setButtonTextColor(R.color.colorTextBlue2);
        }
      }else{
        String str = (
          pif.personalData.getHomeAddressInfo().getDocErrorMessage() == null ||
              pif.personalData.getHomeAddressInfo().getDocErrorMessage().length() == 0
        ) ?
          "บริษัทฯ ไม่สามารถดำเนินการตามคำขอของท่านได้ กรุณาติดต่อเครดิตตัวอย่างสาขาใกล้บ้านท่าน"
        : pif.personalData.getHomeAddressInfo().getDocErrorMessage();
        pif.showFinishingDialog(str);
      }
    }
  }
  
  /**
   * Office twin of onHomeDocClicked: it checks the office address object and sends "office" on
   * confirm.
   */
  public static final void onOfficeDocClicked(final PersonalInfoFragment pif, View v){
    if (!pif.personalData.getOfficeAddressInfo().isDocumentSubmitted())
    {
      if (pif.personalData.getOfficeAddressInfo().canSendDocument())
      {
        pif.setScreenName("Change_Data_เปลี่ยนแปลงที่อยู่จัดส่งเอกสาร");
        ActionDialog curDialog = pif.showActionDialog("กรุณายืนยันเพื่อตั้งเป็นที่จัดส่งเอกสารของท่าน", "", "ย้อนกลับ", "ยืนยัน", new ActionDialog.DialogListener() {
          @Override
          public void onConfirm() {
            pif.setScreenName("Change_Data_ข้อมูลส่วนตัว");
            sendAddressDoc(pif,"office");
          }
  
          @Override
          public void onDismiss() {
            pif.setScreenName("Change_Data_ข้อมูลส่วนตัว");
          }
        });
        if (curDialog != null) {
          curDialog.show();
        }
        if (curDialog != null) {
          curDialog.setButtonBackground(R.drawable.shape_btn_white_4dp);
        }
        if (curDialog != null) {
          curDialog.setButtonTextColor(R.color.colorTextBlue2);
        }
      } else {
        String str = (
          pif.personalData.getOfficeAddressInfo().getDocErrorMessage() == null ||
              pif.personalData.getOfficeAddressInfo().getDocErrorMessage().length() == 0
        ) ?
          "บริษัทฯ ไม่สามารถดำเนินการตามคำขอของท่านได้ กรุณาติดต่อเครดิตตัวอย่างสาขาใกล้บ้านท่าน"
        : pif.personalData.getOfficeAddressInfo().getDocErrorMessage();
        pif.showFinishingDialog(str);
      }
    }
  }
  
  public static final String getFragmentTag(){
    return tag;
  }
  
  /**
   * Shared entry point for the confirm handlers and for AddressDocRetryCallback.hide().
   */
  public static final void sendAddressDoc(PersonalInfoFragment personalInfoFragment,String addressType){
    personalInfoFragment.requestSendDocument(addressType);
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState){
    // Inflates getLayoutId() without attaching it; the framework adds the returned view to the
    // container.
    return inflater.inflate(getLayoutId(), container, false);
  }
  
  @Override
  public void onDestroyView(){
      super.onDestroyView();
      // Empties the view cache after the hierarchy is torn down. Without this, findCachedView
      // would return views from the destroyed layout once the view is recreated.
      clearViews();
  }
  
  /**
   * Sends the document-address request and handles the reply in the callback. addressType does not
   * appear in the request arguments; it only chooses the OTP "type" extra. A value other than
   * "home" or "office" starts OTPActivity with no "type" extra.
   */
  public final void requestSendDocument(String addressType){
      // Final copies let the anonymous Callback capture the fragment and the address type.
      final PersonalInfoFragment curFragment = this;
      final String addressTypeValue = addressType;
      // Loading is shown before enqueue and dismissed first in both onResponse and onFailure, so
      // every outcome clears it.
      showLoading();
      ApiService.apiServiceCalls.requestOtpChangeAddress(ApiClient2.instance.getApiService(), "senddoc/address", "", AppConfig.instance.getAppNameValue(), null, 8, null).enqueue(new Callback<ResponseBody>() {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
          curFragment.dismissLoading();
          // A non-2xx HTTP status skips parsing and goes straight to the generic notice text.
          if (response.isSuccessful())
          {
            try
            {
              ResponseBody body = response.body();
              String bodyText;
              if (body != null) {
                bodyText = body.string();
              } else {
                bodyText = null;
              }
              // A null body throws here and lands in the catch below, which shows the generic
              // notice.
              Objects.requireNonNull(bodyText);
              JsonWrapper responseBody = new JsonWrapper(bodyText);
              // Only status 1 is success; a missing status reads as 0 and takes the error branch.
              if (responseBody.getIntOrDefault("status", 0) == 1)
              {
                // The payload in "data" is decrypted before it is parsed as JSON. A missing
                // mobileNumber or refOTP becomes an empty string, which is still passed to
                // OTPActivity.
                Decryptor decryptor = new Decryptor();String decrypt = decryptor.decrypt(responseBody.getString("data"));
                JsonWrapper responseData = new JsonWrapper(decrypt);
                String mobileNumber = responseData.getStringOrDefault("mobileNumber", "");
                String refOTP = responseData.getStringOrDefault("refOTP", "");
                //OTP intents
                EsbUserDao sessionHandler = AppConfig.instance.getSessionHandler();
                // Only the session id goes into the UserInfo. If the session handler is missing,
                // this throws and is caught below.
                Objects.requireNonNull(sessionHandler);String id = sessionHandler.getId();
                UserInfo userInterFace = new UserInfo(id, null, null, null, null, null, null, null, null, null, false, 2046, null);
                FragmentActivity host = curFragment.getActivity();
                Objects.requireNonNull(host);Intent otpIntent = new Intent(host, OTPActivity.class);
                otpIntent.putExtra("refOTP", refOTP);
                otpIntent.putExtra("user", userInterFace);
                otpIntent.putExtra("transactionFileId", "");
                otpIntent.putExtra("mobileNumber", mobileNumber);
                otpIntent.putExtra("personalData", curFragment.getPersonalData());
                if ("home".equals(addressTypeValue)) {
                  otpIntent.putExtra("type", OTPActivity.Companion.getTypeSendDocHome());
                } else {
                  if ("office".equals(addressTypeValue)) {
                    otpIntent.putExtra("type", OTPActivity.Companion.getTypeSendDocOffice());
                  }
                }
                ComponentActivity activity = curFragment.getActivity();
                Objects.requireNonNull(activity);
                // Request code 161, so a RESULT_OK from OTPActivity finishes the host through
                // onActivityResult.
                activity.startActivityForResult(otpIntent, 161);
              } else {
                // An "error_code" of 403 refreshes the token. AddressDocRetryCallback then repeats this
                // whole request with the same address type.
                if (responseBody.getIntOrDefault("error_code", 0) == 403) {
                  curFragment.refreshToken(new AddressDocRetryCallback(curFragment, addressTypeValue));
                } else {
                  // Any other error shows the "friendly_msg_th" text, or an empty message if that
                  // key is absent.
                  curFragment.showFinishingDialog(responseBody.getStringOrDefault("friendly_msg_th", ""), false);
                }
              }
            } catch (Exception e) {
              // Catches failures from reading the body, JSON parsing, decryption, the
              // requireNonNull checks and building the intent, and replaces them with the generic
              // notice.
              e.printStackTrace();
              curFragment.showFinishingDialog(String.valueOf(AppConfig.instance.getNoticeText()), false);
            }
          } else {
            curFragment.showFinishingDialog(String.valueOf(AppConfig.instance.getNoticeText()), false);
          }
        }
        
        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
          // Network or conversion failure: loading is cleared, then the notice is shown. An
          // exception raised while showing the dialog is only logged.
          curFragment.dismissLoading();
          try {
            curFragment.showFinishingDialog(AppConfig.instance.getNoticeText(), false);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      });
  }
    
    @Override
    public void onStart(){
        super.onStart();
        
    }
    
    @Override
    public void onStop(){
      super.onStop();
        
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        
        // Listeners are bound first, then the labels are filled from personalData. Every lookup
        // goes through findCachedView, and each listener passes this fragment, captured as p, to
        // its static handler.
        super.onViewCreated(view, savedInstanceState);
        final PersonalInfoFragment p = this;
        ((Button)findCachedView(R.id.buttonBack)).setOnClickListener(new View.OnClickListener(){
          public final void onClick(View it) {
              onBackClicked(p,it);
          }
        });
        
        ((ImageView)findCachedView(R.id.iconEditPhoneHome)).setOnClickListener(new View.OnClickListener(){
          public final void onClick(View it) {
              onHomeEditClicked(p,it);
          }
        });
        
        
        ((ImageView)findCachedView(R.id.iconEditPhoneWork)).setOnClickListener(new View.OnClickListener(){
          public final void onClick(View it) {
              onWorkEditClicked(p,it);
          }
        });
        
        ((NormalTextView)findCachedView(R.id.flEditAddress)).setOnClickListener(new View.OnClickListener(){
          public final void onClick(View it) {
              onAddressEditClicked(p,it);
          }
        });
        
        ((FrameLayout)findCachedView(R.id.flEditHomeAddress)).setOnClickListener(new View.OnClickListener(){
          public final void onClick(View it) {
              onHomeAddressClicked(p,it);
          }
        });
        
        ((FrameLayout)findCachedView(R.id.flEditOfficeAddress)).setOnClickListener(new View.OnClickListener(){
          public final void onClick(View it) {
              onOfficeAddressClicked(p,it);
          }
        });
        
        ((FrameLayout)findCachedView(R.id.flEditEmail)).setOnClickListener(new View.OnClickListener(){
          public final void onClick(View it) {
              onEmailEditClicked(p,it);
          }
        });
        
        ((FrameLayout)findCachedView(R.id.flEditPhone)).setOnClickListener(new View.OnClickListener(){
          public final void onClick(View it) {
              onPhoneEditClicked(p,it);
          }
        });
        
        ((FrameLayout)findCachedView(R.id.flHomeSetDoc)).setOnClickListener(new View.OnClickListener(){
          public final void onClick(View it) {
              onHomeDocClicked(p,it);
          }
        });
        
        ((FrameLayout)findCachedView(R.id.flOfficeSetDoc)).setOnClickListener(new View.OnClickListener(){
          public final void onClick(View it) {
              onOfficeDocClicked(p,it);
          }
        });
        
        // Unlike the telephone, mobile and e-mail rows below, the name and address rows are not
        // wrapped in try, so any exception here propagates out of onViewCreated.
        NormalTextView textName = (NormalTextView)findCachedView(R.id.textName);
        textName.setText(this.personalData.getDisplayName());
        
        NormalTextView textAddress = (NormalTextView)findCachedView(R.id.textAddress);
        textAddress.setText(this.personalData.getAddressInfo().getFullAddress());
        
        NormalTextView textHomeAddress = (NormalTextView)findCachedView(R.id.textHomeAddress);
        textHomeAddress.setText(this.personalData.getHomeAddressInfo().getFullAddress());
        
        NormalTextView textOfficeAddress = (NormalTextView)findCachedView(R.id.textOfficeAddress);
        textOfficeAddress.setText(this.personalData.getOfficeAddressInfo().getAddressText());
        
        NormalTextView textHomeTel;
        // Any exception while filling the telephone is swallowed, and the label keeps the layout's
        // own text.
        try{
          textHomeTel = (NormalTextView)findCachedView(R.id.textHomeTel);
          textHomeTel.setText(this.personalData.getHomeAddressInfo().getTelephone());
        }catch (Exception e){
        
        }
        NormalTextView textOfficeTel;
        try{
          textOfficeTel = (NormalTextView)findCachedView(R.id.textOfficeTel);
          textOfficeTel.setText(this.personalData.getOfficeAddressInfo().getTelephone());
        }catch (Exception e){
        
        }
        
        // Mask the middle digits of the mobile number
        NormalTextView textMobile;
        try{
            textMobile = (NormalTextView)findCachedView(R.id.textMobile);
            // Keeps the first three characters and everything from index 7 on. For example,
            // "0812345678" gives "081" and "678", shown as "081-XXX-X678". A number shorter than 7
            // characters throws, and the label is left unchanged.
            String prefix = this.personalData.getMobileInfo().getNumber().substring(0, 3);
            String suffix = this.personalData.getMobileInfo().getNumber().substring(7);
      
            textMobile.setText(prefix + "-XXX-X"+ suffix);
        }catch(Exception e){}
        
        // Mask the e-mail's local part except its first and last characters
        NormalTextView textEmail;
        try{
            StringBuilder email = new StringBuilder(this.personalData.getEmailInfo().getEmailAddress());
            int endIndex = this.personalData.getEmailInfo().getEmailAddress().indexOf("@") - 1;
            for (int i = 1; i < endIndex; ++i) {
                email.setCharAt(i, 'x');
            }
            
            textEmail = (NormalTextView)findCachedView(R.id.textEmail);
            textEmail.setText(email.toString());
            
        }catch(Exception e){
            
        }
        
        // A submitted document address greys its frame and turns its label black. The listener
        // stays bound, but onHomeDocClicked does nothing in this state; the office row below
        // behaves the same way.
        if (this.personalData.getHomeAddressInfo().isDocumentSubmitted()){
          ((FrameLayout)findCachedView(R.id.flHomeSetDoc)).setBackgroundResource(R.color.colorBGGrayCC);
          ((NormalTextView)findCachedView(R.id.textHomeSetDoc)).setTextColor(Color.BLACK);
        }
        
        if (this.personalData.getOfficeAddressInfo().isDocumentSubmitted()){
          ((FrameLayout)findCachedView(R.id.flOfficeSetDoc)).setBackgroundResource(R.color.colorBGGrayCC);
          ((NormalTextView)findCachedView(R.id.textOfficeSetDoc)).setTextColor(Color.BLACK);
        }
        
    }
    
    @Override
    public void clearViews(){
        viewCache.clear();
    }
    
    @Override
    public void onActivityResult(int reqCode1, int resultCode1, Intent data){
        super.onActivityResult(reqCode1, resultCode1, data);
        // -1 is Activity.RESULT_OK. Only codes 160 (mobile edit) and 161 (e-mail edit and OTP)
        // close the screen and pass RESULT_OK to the host's caller. Code 162, used by the address
        // and telephone edits, is ignored here.
        if (resultCode1 == -1 && (reqCode1 == 160 || reqCode1 == 161)) {
          Activity activity = getActivity();
          Objects.requireNonNull(activity);
          activity.setResult(Activity.RESULT_OK);
          Activity activity2 = getActivity();
          Objects.requireNonNull(activity2);
          activity2.finish();
        }
    }
    
    
  /**
   * Returns the cached view for id, or looks it up under getView() and caches it. If the root or
   * the id is missing, it returns null without caching, so a later call looks again.
   */
  public View findCachedView(int id){
      Map<Integer, View> map = viewCache;
      View view = map.get(Integer.valueOf(id));
      if (view == null){
          View rootView  = getView();
          View found;
          if (rootView == null || (found = rootView.findViewById(id)) == null){
              view = null;
          }else {
              
              map.put(Integer.valueOf(id), found);
              view = found;
          }
      }
      return view;
      
    
  }
    
    public final PersonalInfo getPersonalData(){
        return this.personalData;
    }
    
    public final int getLayoutId(){
        return R.layout.activity_personal_info;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // onPrepareArguments runs before the arguments are read; its body is empty.
        onPrepareArguments(savedInstanceState);
        // A missing or wrongly typed "personalData" parcel is swallowed, leaving the constructor's
        // placeholder in place.
        if (getArguments() != null) {
              try {
                  Bundle arguments = getArguments();
                  Objects.requireNonNull(arguments);
                    PersonalInfo personalInfo = (PersonalInfo)arguments.getParcelable("personalData");
                    Objects.requireNonNull(personalInfo);
                    this.personalData = personalInfo;
              } catch (Exception ignored) {}
        }
    
    }
    
    public final  void onPrepareArguments(Bundle savedInstanceState){
    
    }
    
    public static final class Companion {
        
        public Companion(){
            
        }
        
        public final String getTag(){
            return PersonalInfoFragment.getFragmentTag();
        }
        
        /**
         * Stores the PersonalInfo under "personalData", the key onCreate reads back after the
         * fragment is created.
         */
        public final PersonalInfoFragment newInstance(PersonalInfo personalInfo){
            PersonalInfoFragment personalInfoFragment1 = new PersonalInfoFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("personalData", personalInfo);
            personalInfoFragment1.setArguments(bundle);
            return personalInfoFragment1;
        }
    
    }
    
    static{
        // Runs once when the class loads, so Companion and tag are set before any static access.
        Companion = new Companion();
        tag = "psif";
    }
}
