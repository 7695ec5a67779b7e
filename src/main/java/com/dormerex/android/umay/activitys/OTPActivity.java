/*
 * Gathers the inputs of an OTP step from the launching intent, picks a screen name from the
 * integer type, and shows an OtpFragment built from all the gathered values. The type is read from
 * the "type" extra and defaults to 0. It also decides whether the back button is ignored and
 * whether a child's result under request code 111 is passed up. Fields start with non-null
 * defaults in the constructor, so a missing extra leaves a usable value; the user is the exception
 * and must be supplied. The nested Companion exposes the type codes through getters, several of
 * them aliases of the same number.
 */
package com.dormerex.android.umay.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.dormerex.android.umay.R;
import com.dormerex.android.umay.base.BaseActivity;
import com.dormerex.core.AddressInfo;
import com.dormerex.core.OtpFragment;
import com.dormerex.core.PersonalInfo;
import com.dormerex.core.UserInfo;

import java.util.LinkedHashMap;
import java.util.Map;

public final class OTPActivity extends BaseActivity {
   /**
    * Has no default. setupViews throws if this is still null, because the fragment requires it.
    */
   public UserInfo user;
   /**
    * Holds one of the TYPE_ codes 0 to 21. It is set in setupViews and read again by
    * onActivityResult and onBackPressed, so those later decisions follow the launch extra.
    */
   public int type;
   public String mobileNumber;
   public String refOTP;
   public String refNumber;
   public String username;
   public String email;
   public String consentDateTime;
   public String transactionFileId;
   public String dataType;
   public String encryptMobile;
   public PersonalInfo personalData;
   public AddressInfo addressData;
   public String channel;
   public Map<Integer, View> viewCache;
   public static final int TYPE_DEFAULT = 0;
   public static final int TYPE_PRIMARY = 1;
   public static final int TYPE_SECONDARY = 2;
   public static final int TYPE_TERTIARY = 3;
   public static final int TYPE_QUATERNARY = 4;
   /**
    * Codes 5 to 21 are assigned in the static block below. Together with 0 to 4 they cover 0 to 21
    * with no gaps or repeats, so each int names exactly one type.
    */
   public static final int TYPE_ACTIVATE_CARD;
   public static final int TYPE_REISSUE;
   public static final int TYPE_DATA_CHECK;
   public static final int TYPE_ACTIVATE_CARD_OTP;
   public static final int TYPE_CARDLESS;
   public static final int TYPE_CHANGE_MOBILE;
   public static final int TYPE_CHANGE_MOBILE_FROM_NUMBER;
   public static final int TYPE_CHANGE_MOBILE_FROM_NUMBER_TYPE;
   public static final int TYPE_STATE_13;
   public static final int TYPE_STATE_14;
   public static final int TYPE_STATE_15;
   public static final int TYPE_STATE_16;
   public static final int TYPE_STATE_17;
   public static final int TYPE_STATE_18;
   public static final int TYPE_STATE_19;
   public static final int TYPE_STATE_20;
   public static final int TYPE_RESULT;
   public static final OTPActivity.Companion Companion;

   /**
    * Every String field starts as "" and both records start as objects, so the fragment never
    * receives null for these even when their extras are absent.
    */
   public OTPActivity() {
      this.type = TYPE_DEFAULT;
      this.mobileNumber = "";
      this.refOTP = "";
      this.refNumber = "";
      this.username = "";
      this.email = "";
      this.consentDateTime = "";
      this.transactionFileId = "";
      this.dataType = "";
      this.encryptMobile = "";
      // Default records built with "" as the first argument. Each is replaced only when its extra
      // is present, non-null and of the right class.
      this.personalData = new PersonalInfo("", null, null, null, null, null, null, null, null, null, null, null, 4094, null);
      this.addressData = new AddressInfo("",
            null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null,
            false, false, false, false, -2, 3, null);
      this.channel = "";
      this.viewCache = new LinkedHashMap<>();
   }

   @Override
   public int getLayoutResId() {
      return R.layout.activity_base;
   }

   @Override
   public void setupViews() {
      // The intent must carry extras: checkNotNull throws when getExtras returns null.
      Bundle extras = this.getIntent().getExtras();
      Intrinsics.checkNotNull(extras);
      if (extras != null) {
         // Each extra is read in its own try block. A missing or wrongly typed value skips only
         // that field, which keeps its constructor default, while the rest are still read.
         try {
            extras = this.getIntent().getExtras();
            Intrinsics.checkNotNull(extras);
            Bundle bundle = extras;
            // A missing "user" key gives null without an exception, and a value of another class
            // fails the cast and is caught. In both cases the field stays null and the check
            // before the fragment fails.
            this.user = (UserInfo)bundle.getParcelable("user");
         } catch (Exception e) {
            ;
         }

         try {
            extras = this.getIntent().getExtras();
            Intrinsics.checkNotNull(extras);
            Bundle bundle = extras;
            // getInt returns TYPE_DEFAULT (0) when the key is absent, which gives the generic
            // screen name and a working back button.
            this.type = bundle.getInt("type", TYPE_DEFAULT);
         } catch (Exception e) {
            ;
         }

         try {
            extras = this.getIntent().getExtras();
            Intrinsics.checkNotNull(extras);
            Bundle bundle = extras;
            String value = bundle.getString("mobileNumber");
            // Checking for null turns a missing key into an exception, so the field keeps ""
            // instead of becoming null. The same pattern guards each string below.
            Intrinsics.checkNotNull(value);
            this.mobileNumber = value;
         } catch (Exception e) {
            ;
         }

         try {
            extras = this.getIntent().getExtras();
            Intrinsics.checkNotNull(extras);
            Bundle bundle = extras;
            String value = bundle.getString("refOTP");
            Intrinsics.checkNotNull(value);
            this.refOTP = value;
         } catch (Exception e) {
            ;
         }

         try {
            extras = this.getIntent().getExtras();
            Intrinsics.checkNotNull(extras);
            Bundle bundle = extras;
            String value = bundle.getString("refNumber");
            Intrinsics.checkNotNull(value);
            this.refNumber = value;
         } catch (Exception e) {
            ;
         }

         try {
            extras = this.getIntent().getExtras();
            Intrinsics.checkNotNull(extras);
            Bundle bundle = extras;
            String value = bundle.getString("username");
            Intrinsics.checkNotNull(value);
            this.username = value;
         } catch (Exception e) {
            ;
         }

         try {
            extras = this.getIntent().getExtras();
            Intrinsics.checkNotNull(extras);
            Bundle bundle = extras;
            String value = bundle.getString("email");
            Intrinsics.checkNotNull(value);
            this.email = value;
         } catch (Exception e) {
            ;
         }

         try {
            extras = this.getIntent().getExtras();
            Intrinsics.checkNotNull(extras);
            Bundle bundle = extras;
            String value = bundle.getString("consentDateTime");
            Intrinsics.checkNotNull(value);
            this.consentDateTime = value;
         } catch (Exception e) {
            ;
         }

         try {
            extras = this.getIntent().getExtras();
            Intrinsics.checkNotNull(extras);
            Bundle bundle = extras;
            String value = bundle.getString("transactionFileId");
            Intrinsics.checkNotNull(value);
            this.transactionFileId = value;
         } catch (Exception e) {
            ;
         }

         try {
            extras = this.getIntent().getExtras();
            Intrinsics.checkNotNull(extras);
            Bundle bundle = extras;
            String value = bundle.getString("dataType");
            Intrinsics.checkNotNull(value);
            this.dataType = value;
         } catch (Exception e) {
            ;
         }

         try {
            extras = this.getIntent().getExtras();
            Intrinsics.checkNotNull(extras);
            Bundle bundle = extras;
            String value = bundle.getString("encryptMobile");
            Intrinsics.checkNotNull(value);
            this.encryptMobile = value;
         } catch (Exception e) {
            ;
         }

         try {
            extras = this.getIntent().getExtras();
            Intrinsics.checkNotNull(extras);
            Bundle bundle = extras;
            Parcelable parcelable = bundle.getParcelable("addressData");
            // A missing key throws here, and an object of another class fails the cast on the next
            // line. Both leave the default record in place.
            Intrinsics.checkNotNull(parcelable);
            this.addressData = (AddressInfo)parcelable;
         } catch (Exception e) {
            ;
         }

         try {
            extras = this.getIntent().getExtras();
            Intrinsics.checkNotNull(extras);
            Bundle bundle = extras;
            Parcelable parcelable = bundle.getParcelable("personalData");
            Intrinsics.checkNotNull(parcelable);
            this.personalData = (PersonalInfo)parcelable;
         } catch (Exception e) {
            ;
         }

         try {
            extras = this.getIntent().getExtras();
            Intrinsics.checkNotNull(extras);
            Bundle bundle = extras;
            String value = bundle.getString("channel");
            Intrinsics.checkNotNull(value);
            this.channel = value;
         } catch (Exception e) {
            ;
         }
      }

      // Types 13 to 20 set no screen name
      String screenName;
      // Types 5 to 12 each get their own name. Codes 0 to 4, 21 and any unknown code fall through
      // to the generic name at the end.
      if (this.type == TYPE_CARDLESS) {
         screenName = "รหัส OTP (cardless)";
         this.setScreenName(screenName);
      } else if (this.type == TYPE_REISSUE) {
         screenName = "รหัส OTP (reissue)";
         this.setScreenName(screenName);
      } else if (this.type == TYPE_ACTIVATE_CARD) {
         screenName = "รหัส OTP (activate card)";
         this.setScreenName(screenName);
      } else if (this.type == TYPE_DATA_CHECK) {
         screenName = "OTP ยินยอมให้ตรวจสอบข้อมูลเครดิต";
         this.setScreenName(screenName);
      } else if (this.type == TYPE_ACTIVATE_CARD_OTP) {
         screenName = "Activate Card OTP";
         this.setScreenName(screenName);
      } else if (this.type == TYPE_CHANGE_MOBILE) {
         screenName = "Change_Data_รหัส OTP (เปลี่ยนแปลงอีเมล)";
         this.setScreenName(screenName);
      } else if (this.type == TYPE_CHANGE_MOBILE_FROM_NUMBER) {
         screenName = "Change_Data_รหัส OTP จากอีเมล(เปลี่ยนแปลงหมายเลขโทรศัพท์)";
         this.setScreenName(screenName);
      } else if (this.type == TYPE_CHANGE_MOBILE_FROM_NUMBER_TYPE) {
         screenName = "Change_Data_รหัส OTP (เปลี่ยนแปลงหมายเลขโทรศัพท์)";
         this.setScreenName(screenName);
      } else if (this.type != TYPE_STATE_13 && this.type != TYPE_STATE_14 && this.type != TYPE_STATE_15 && this.type != TYPE_STATE_16 && this.type != TYPE_STATE_17 && this.type != TYPE_STATE_18 && this.type != TYPE_STATE_19 && this.type != TYPE_STATE_20) {
         screenName = "รหัส OTP";
         this.setScreenName(screenName);
      }

      OtpFragment.Companion companion = OtpFragment.Companion;
      UserInfo currentUser = this.user;
      // The fragment cannot be built without a user, so a launch lacking a usable "user" extra
      // throws here instead of showing a screen.
      Intrinsics.checkNotNull(currentUser);
      // Arguments are passed by position, so their order must match newInstance's parameter order
      // whenever either side changes.
      this.showFragment(companion.newInstance(currentUser, this.type, this.mobileNumber, this.refOTP, this.refNumber, this.username, this.email, this.consentDateTime, this.transactionFileId, this.dataType, this.encryptMobile, this.personalData, this.addressData, this.channel), companion.getTag());
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Only TYPE_RESULT (21) reacts. It passes the child's result code on unchanged, whether OK,
      // cancel or another value, then finishes; every other type ignores child results.
      if (this.type == TYPE_RESULT && requestCode == 111) {
         this.setResult(resultCode);
         this.finish();
      }

   }

   // Back navigation is blocked for these OTP types
   @Override
   public void onBackPressed() {
      // Types 7, 8, 12 and 13 to 21 make back do nothing. Types 0 to 6, 9, 10 and 11, and any code
      // outside 0 to 21, reach super.onBackPressed and leave normally.
      if (this.type != this.TYPE_ACTIVATE_CARD_OTP && this.type != this.TYPE_DATA_CHECK && this.type != this.TYPE_CHANGE_MOBILE_FROM_NUMBER_TYPE && this.type != this.TYPE_STATE_13 && this.type != this.TYPE_STATE_14 && this.type != this.TYPE_STATE_15 && this.type != this.TYPE_STATE_16 && this.type != this.TYPE_STATE_17 && this.type != this.TYPE_STATE_18 && this.type != this.TYPE_STATE_19 && this.type != this.TYPE_STATE_20 && this.type != this.TYPE_RESULT) {
         super.onBackPressed();
      }

   }

   static {
      // None of these assignments reads another constant, so their order within the block does not
      // matter. The Companion instance is also created here.
      TYPE_CARDLESS = 9;
      TYPE_CHANGE_MOBILE = 10;
      TYPE_CHANGE_MOBILE_FROM_NUMBER = 11;
      TYPE_CHANGE_MOBILE_FROM_NUMBER_TYPE = 12;
      TYPE_STATE_13 = 13;
      TYPE_STATE_14 = 14;
      TYPE_STATE_15 = 15;
      TYPE_STATE_16 = 16;
      TYPE_STATE_17 = 17;
      TYPE_STATE_18 = 18;
      TYPE_STATE_19 = 19;
      TYPE_STATE_20 = 20;
      TYPE_RESULT = 21;
      Companion = new OTPActivity.Companion(null);
      TYPE_ACTIVATE_CARD = 5;
      TYPE_REISSUE = 6;
      TYPE_DATA_CHECK = 7;
      TYPE_ACTIVATE_CARD_OTP = 8;
   }

   /**
    * Each getter returns one TYPE_ constant, and alias getters call a base getter. Callers using
    * different names therefore pass identical codes, and the activity cannot tell them apart.
    */
   public static final class Companion {
      public Companion() {
      }

      public final int getTypeResult() {
         return OTPActivity.TYPE_RESULT;
      }
      /**
       * Both aliases return 21, so these flows forward child results and block back.
       */
      public final int getTypeIlContract() { return getTypeResult(); }
      public final int getTypeIlMobile() { return getTypeResult(); }

      public final int getTypeDefault() {
         return OTPActivity.TYPE_DEFAULT;
      }
      /**
       * Both resolve to 0: generic screen name, back allowed, child results ignored.
       */
      public final int getTypeRegister() { return getTypeDefault(); }
      public final int getTypeNewUser() { return getTypeDefault(); }

      public final int getTypePrimary() {
         return OTPActivity.TYPE_PRIMARY;
      }
      /**
       * Returns 1, which every branch in this class handles the same as 0.
       */
      public final int getTypePassword() { return getTypePrimary(); }

      public final int getTypeSecondary() {
         return OTPActivity.TYPE_SECONDARY;
      }
      /**
       * Both aliases return 2, which this class treats the same as 0.
       */
      public final int getTypePin() { return getTypeSecondary(); }
      public final int getForgotPinMode() { return getTypeSecondary(); }

      public final int getTypeTertiary() {
         return OTPActivity.TYPE_TERTIARY;
      }
      /**
       * Returns 3, handled like 0 here.
       */
      public final int getTypeEmc() { return getTypeTertiary(); }

      public final int getTypeQuaternary() {
         return OTPActivity.TYPE_QUATERNARY;
      }
      /**
       * Returns 4, handled like 0 here.
       */
      public final int getTypeLogin() { return getTypeQuaternary(); }

      public final int getTypeReissue() {
         return OTPActivity.TYPE_REISSUE;
      }

      public final int getTypeDataCheck() {
         return OTPActivity.TYPE_DATA_CHECK;
      }

      public final int getTypeActivateCardOtp() {
         return OTPActivity.TYPE_ACTIVATE_CARD_OTP;
      }

      public final int getTypeActivateCard() {
         return OTPActivity.TYPE_ACTIVATE_CARD;
      }

      public final int getTypeCardless() {
         return OTPActivity.TYPE_CARDLESS;
      }

      public final int getTypeChangeMobile() {
         return OTPActivity.TYPE_CHANGE_MOBILE;
      }

      public final int getTypeChangeMobileFromNumber() {
         return OTPActivity.TYPE_CHANGE_MOBILE_FROM_NUMBER;
      }

      public final int getTypeChangeMobileFromNumberType() {
         return OTPActivity.TYPE_CHANGE_MOBILE_FROM_NUMBER_TYPE;
      }

      public final int getTypeStateThirteen() {
         return OTPActivity.TYPE_STATE_13;
      }
      /**
       * For 13 no screen name is set and back is ignored. The same holds for the aliases of 14 to
       * 20 below.
       */
      public final int getTypeChangeDue() { return getTypeStateThirteen(); }
      public final int getChangeDueType() { return getTypeStateThirteen(); }

      public final int getTypeStateFourteen() {
         return OTPActivity.TYPE_STATE_14;
      }
      public final int getTypeHomeAddress() { return getTypeStateFourteen(); }

      public final int getTypeStateFifteen() {
         return OTPActivity.TYPE_STATE_15;
      }
      public final int getTypeOfficeAddress() { return getTypeStateFifteen(); }

      public final int getTypeStateSixteen() {
         return OTPActivity.TYPE_STATE_16;
      }
      public final int getTypeHomeTel() { return getTypeStateSixteen(); }

      public final int getTypeStateSeventeen() {
         return OTPActivity.TYPE_STATE_17;
      }
      public final int getTypeOfficeTel() { return getTypeStateSeventeen(); }
      public final int getEditOfficePhoneType() { return getTypeStateSeventeen(); }

      public final int getTypeStateEighteen() {
         return OTPActivity.TYPE_STATE_18;
      }
      public final int getTypeDocHome() { return getTypeStateEighteen(); }
      public final int getTypeSendDocHome() { return getTypeStateEighteen(); }

      public final int getTypeStateNineteen() {
         return OTPActivity.TYPE_STATE_19;
      }
      public final int getTypeDocOffice() { return getTypeStateNineteen(); }
      public final int getTypeSendDocOffice() { return getTypeStateNineteen(); }

      public final int getTypeStateTwenty() {
         return OTPActivity.TYPE_STATE_20;
      }
      public final int getTypeChangeName() { return getTypeStateTwenty(); }

      /**
       * This overload ignores the marker and delegates to the no-argument constructor; the static
       * block calls it with null.
       */
      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
