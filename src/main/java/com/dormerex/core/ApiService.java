/*
 * Declares an HTTP API for Retrofit, which turns each abstract method into one request: the
 * annotation gives the verb and path, and the arguments become query parameters, form fields,
 * multipart parts, a raw body, a path segment or a whole URL. Nothing is sent until the caller
 * executes or enqueues the returned Call. The nested DefaultImpls class holds static bridges that
 * take a service instance, the same arguments, a bit mask and a marker; they fill in each
 * parameter whose bit is set and then call the matching interface method on that service. Their
 * defaults are the value fetched from DeviceInfoProvider for device_info and the literal "A" for
 * channel in the three calls that default it. The eight static fields on the interface all point
 * at one DefaultImpls instance, so each static bridge can be reached under any of those names.
 */
package com.dormerex.core;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;

import retrofit2.Call;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Every call hands back the raw ResponseBody wrapped in a Retrofit Call, so nothing here parses a reply;
 * status checks and decoding belong to the caller. The quoted form keys are what the server reads.
 * Several Java parameter names differ from their keys, and only the quoted strings reach the wire.
 */
public interface ApiService {
    /** The bridge below under the other names its callers reach it by. */
    DefaultImpls Companion = new DefaultImpls(), companion = Companion, calls = Companion, callsKt = Companion,
            apiServiceCalls = Companion, apiServiceCallsKt = Companion, apiCalls = Companion, ApiServiceCallsKt = Companion;

    /**
     * Sends a RequestBody the caller has built in full, so the body's own media type becomes the
     * Content-Type. The path "./" resolves to the base URL's own directory, so the body goes to
     * the base address itself. Retrofit rejects a null body before any request is built.
     */
    @POST("./")
    Call<ResponseBody> postRootBody(@Body RequestBody request);
    /**
     * A plain GET with no parameters of its own. The relative path is resolved against the
     * configured base URL, so the host and any path prefix come from how the Retrofit instance was
     * set up, not from here.
     */
    @GET("check_msisdn.php")
    Call<ResponseBody> checkMsisdnPhp();
    /**
     * The token travels in the query string as token=..., and Retrofit URL-encodes it. A null
     * token drops the parameter, and the request then goes out with no query at all.
     */
    @GET("check_msisdn_true")
    Call<ResponseBody> checkMsisdnTrue(@Query("token") String token);
    /**
     * device_info is the only input and rides in the query string. The checkVersion bridge with
     * mask 1 fills it from DeviceInfoProvider, because it is parameter position 0 and 1 << 0 = 1.
     */
    @GET("mobile_version/android")
    Call<ResponseBody> checkVersion(@Query("device_info") String deviceInfo);
    @GET
    Call<ResponseBody> getFromUrl(@Url String url);
    /**
     * Declared exactly like getFromUrl, so for the same URL both build the same request. They
     * differ only in the name callers reach them by.
     */
    @GET
    Call<ResponseBody> loadFromUrl(@Url String url);
    /**
     * device_info is appended as a query parameter. A null value leaves it out entirely rather
     * than sending an empty parameter, and the getConfig bridge with mask 1 substitutes the
     * provider's value instead.
     */
    @GET("api/user/config")
    Call<ResponseBody>  getConfig(@Query("device_info") String deviceInfo);
    /**
     * Takes no arguments, so unlike the neighbouring GET calls it sends no device_info, and
     * DefaultImpls has no bridge for it.
     */
    @GET("api/user/dreamplus/config")
    Call<ResponseBody> getDreamPlusConfig();
    /**
     * device_info is the only value this method adds to the request, as a query parameter. The
     * getProfile bridge with bit 1 set replaces whatever the caller passed with a fresh value from
     * DeviceInfoProvider.
     */
    @GET("api/user/me")
    Call<ResponseBody> getProfile(@Query("device_info") String deviceInfo);
    /**
     * Same single-query shape as getProfile and getConfig. The getBranch bridge decides between
     * the caller's device_info and the provider's by bit 1 of the mask.
     */
    @GET("api/user/branch")
    Call<ResponseBody> getBranch(@Query("device_info") String deviceInfo);
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("api/user/login")
    @FormUrlEncoded
    Call<ResponseBody> login(
            @Field("username") String username,
            @Field("password") String password,
            @Field("client_id") String clientId,
            @Field("client_secret") String clientSecret,
            @Field("scope") String scope,
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * Unlike most form calls below, no device_id field is sent. device_info is the fourth
     * parameter, so the refreshToken bridge tests bit 1 << 3 = 8 to decide whether to fetch it.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("api/oauth2/refresh_token")
    @FormUrlEncoded
    Call<ResponseBody> refreshToken(
            @Field("refresh_token") String refreshToken,
            @Field("client_id") String clientId,
            @Field("client_secret") String clientSecret,
            @Field("device_info") String deviceInfo
    );
    /**
     * Sends the number under the key mobile, while several later calls use mobile_number or
     * telephone_number; only the quoted key reaches the server. The bridge defaults device_info at
     * bit 4.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("api/user/mobile/check")
    @FormUrlEncoded
    Call<ResponseBody> checkMobileNo(
            @Field("mobile") String mobile,
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * Only the two device fields make up the body, so the server must identify the account from
     * something outside this form. The checkCriteriaMB bridge uses bit 2 for device_info.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("api/user/mb/check")
    @FormUrlEncoded
    Call<ResponseBody> checkCriteriaMB(
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * Eight form fields. ref_number here uses the same key as the OTP verify calls, and device_id
     * sits fifth, between thai_id and ref_number. device_info comes last at position 7, so the
     * register bridge tests 0x80.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("api/user/register")
    @FormUrlEncoded
    Call<ResponseBody> register(
            @Field("username") String username,
            @Field("password") String password,
            @Field("email") String email,
            @Field("thai_id") String thaiId,
            @Field("device_id") String deviceId,
            @Field("ref_number") String refNumber,
            @Field("mobile") String mobile,
            @Field("device_info") String deviceInfo
    );
    /**
     * A GET whose only input, device_info, becomes a query parameter. The dataInit bridge fills it
     * when bit 1 is set.
     */
    @GET("api/data/init")
    Call<ResponseBody> dataInit(
            @Query("device_info") String deviceInfo
    );
    /**
     * The body holds only the two device identifiers, the same pair that many calls below send on
     * their own. The request is still a POST with a form body rather than a GET with query
     * parameters.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("api/user/theme/list")
    @FormUrlEncoded
    Call<ResponseBody> getThemeList(
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * Same two-field form as getThemeList, sent to a different path. The getCurrentTheme bridge
     * uses bit 2 for device_info.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("api/user/theme/current")
    @FormUrlEncoded
    Call<ResponseBody> getCurrentTheme(
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    @POST("api/user/register/otp")
    @FormUrlEncoded
    Call<ResponseBody> requestOtpRegister(
            @Field("card_number") String cardNumber,
            @Field("thai_id") String thaiId,
            @Field("birth_date") String birthDate,
            @Field("device_id") String deviceId,
            @Field("flow") String flow,
            @Field("mobile") String mobile,
            @Field("device_info") String deviceInfo
    );
    /**
     * Sends otp, ref_otp, ref_number and mobile_number plus the device pair. The keys are
     * identical to verifyOtpLogin's, so only the path separates registration from login
     * verification.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("api/user/register/otp/verify")
    @FormUrlEncoded
    Call<ResponseBody> verifyOtpRegister(
            @Field("otp") String otp,
            @Field("ref_otp") String refOtp,
            @Field("ref_number") String refNumber,
            @Field("mobile_number") String mobileNumber,
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * Same field list and order as requestOtpRegister. flow and mobile come after device_id, so
     * device_info is position 6 and the bridge tests 0x40.
     */
    @POST("api/user/login2/otp")
    @FormUrlEncoded
    Call<ResponseBody> requestOtpLogin(
            @Field("card_number") String cardNumber,
            @Field("thai_id") String thaiId,
            @Field("birth_date") String birthDate,
            @Field("device_id") String deviceId,
            @Field("flow") String flow,
            @Field("mobile") String mobile,
            @Field("device_info") String deviceInfo
    );
    /**
     * Twin of verifyOtpRegister under the login path. device_info is position 5, so the bridge bit
     * is 0x20.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("api/user/login2/otp/verify")
    @FormUrlEncoded
    Call<ResponseBody> verifyOtpLogin(
            @Field("otp") String otp,
            @Field("ref_otp") String refOtp,
            @Field("ref_number") String refNumber,
            @Field("mobile_number") String mobileNumber,
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * Sends vendor_code with the device pair. vendorVerify takes exactly the same three fields and
     * differs only in path.
     */
    @POST("api/user/il/ekyc/verify")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResponseBody> ekycVerify(
            @Field("vendor_code") String vendorCode,
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * Same three fields as ekycVerify under a different path. Its bridge fills device_info at bit
     * 4.
     */
    @POST("api/user/il/vendor/verify")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResponseBody> vendorVerify(
            @Field("vendor_code") String vendorCode,
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );

    /**
     * No device_id here: the body carries pin, device_info and flow, in that order. The flow key
     * also appears in the OTP request calls for registration and login. DefaultImpls has no bridge
     * for this call.
     */
    @POST("api/user/pin/set")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResponseBody> setPin(
            @Field("pin") String pin,
            @Field("device_info") String deviceInfo,
            @Field("flow") String flow
    );
    /**
     * nocount is a boxed Boolean, so null leaves the field out while true or false is sent as the
     * text "true" or "false". The Java parameter ref is sent under the key ref_id.
     */
    @POST("api/user/pin/check")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResponseBody> verifyPin(
            @Field("pin") String pin,
            @Field("nocount") Boolean nocount,
            @Field("ref_id") String ref,
            @Field("device_info") String deviceInfo
    );
    /**
     * current_pin and new_pin go in the same body. The changePin bridge tests bit 8 because
     * device_info is position 3.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("api/user/change/pin")
    @FormUrlEncoded
    Call<ResponseBody> changePin(
            @Field("current_pin") String currentPin,
            @Field("new_pin") String newPin,
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * A two-field body with only the device pair, so the server acts on the account without any
     * input from the form. The bridge uses bit 2.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("api/user/theme/payforward/clear")
    @FormUrlEncoded
    Call<ResponseBody> clearThemePayforward(
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * Same empty-of-input body as clearThemePayforward on the accept path. Its bridge also
     * defaults device_info at bit 2.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("api/user/theme/payforward/accept")
    @FormUrlEncoded
    Call<ResponseBody> acceptThemePayforward(
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * The device pair is the only input. The getPaymentCheck bridge replaces device_info when bit
     * 2 is set.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("api/user/payment/check")
    @FormUrlEncoded
    Call<ResponseBody> getPaymentCheck(
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * Annotation order differs from the calls above, but Retrofit treats the set of annotations
     * the same whatever their order. The body holds only device_id and device_info.
     */
    @POST("api/user/payment/bank")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResponseBody> getBank(
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * amount is a String, so whatever text the caller builds, for example "1500.00", reaches the
     * server unchanged except for URL encoding. device_info is position 6, so the bridge tests
     * 0x40.
     */
    @POST("api/user/payment/genurl")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResponseBody> genPaymentUrl(
            @Field("amount") String amount,
            @Field("mobile_no") String mobileNo,
            @Field("bank_code") String bankCode,
            @Field("contract_number") String contractNumber,
            @Field("name") String name,
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * Sends trans_id with the device pair. The genPaymentTransaction bridge defaults device_info
     * at bit 4.
     */
    @POST("api/user/payment/transaction/info")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResponseBody> genPaymentTransaction(
            @Field("trans_id") String transId,
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    @POST("api/user/dreamplus/term/accept")
    @FormUrlEncoded
    Call<ResponseBody> acceptDreamPlusTerm(
            @Field("dreamplus_term_cond_id") String dreamplusTermCondId,
            @Field("term_name") String termName,
            @Field("term_version") String termVersion,
            @Field("term_url") String termUrl,
            @Field("accept_1_status") int accept_1_status,
            @Field("accept_2_status") int accept_2_status,
            @Field("device_info") String deviceInfo
    );
    /**
     * The keys csnNumber and contractNumber are camel-case, unlike the snake-case keys elsewhere,
     * and must stay that way for the server to read them. registerDreamPlus sends the same four
     * keys.
     */
    @POST("api/user/dreamplus/check")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResponseBody> checkCriteriaDreamPlus(
            @Field("csnNumber") String csnNumber,
            @Field("contractNumber") String contractNumber,
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * Same four fields as checkCriteriaDreamPlus, sent to the register path. Its bridge uses bit 8
     * for device_info.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("api/user/dreamplus/register")
    @FormUrlEncoded
    Call<ResponseBody> registerDreamPlus(
            @Field("csnNumber") String csnNumber,
            @Field("contractNumber") String contractNumber,
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * The whole scanned text goes in one qr_string field. Characters such as & or = inside it are
     * percent-encoded, so they can't split it into separate fields. No explicit header here.
     */
    @POST("api/user/dreamplus/payment/qr")
    @FormUrlEncoded
    Call<ResponseBody> paymentQrcode(
            @Field("qr_string") String qrString,
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * Only the device pair is sent. The reloadBalance bridge fills device_info when bit 2 is set.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("api/user/reload")
    @FormUrlEncoded
    Call<ResponseBody> reloadBalance(
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * transaction_date is a String, so its format is whatever the caller builds. device_info at
     * position 2 maps to bridge bit 4.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("api/user/withdraw/transaction")
    @FormUrlEncoded
    Call<ResponseBody> getHistoryBalance(
            @Field("transaction_date") String transactionDate,
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * Four free-text labels, type_name, system_name, service_name and function_name, go ahead of
     * the device pair. createTransactionLog sends only the last two labels, to a different path.
     * device_info is position 5, bit 0x20.
     */
    @POST("api/user/transaction/log")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResponseBody> createTransactionLogScreen(
            @Field("type_name") String typeName,
            @Field("system_name") String systemName,
            @Field("service_name") String serviceName,
            @Field("function_name") String functionName,
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * The current and new password travel together in one form body. The changePassword bridge
     * defaults device_info at bit 8.
     */
    @POST("api/user/change/password")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResponseBody> changePassword(
            @Field("current_password") String currentPassword,
            @Field("new_password") String newPassword,
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * The Java parameter pin is sent under the key new_pin, and ref under ref. Six fields;
     * device_info at position 5 gives the bridge bit 0x20.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("api/user/forgot/change/pin")
    @FormUrlEncoded
    Call<ResponseBody> forgotPin(
            @Field("username") String username,
            @Field("ref") String ref,
            @Field("ref_otp") String refOtp,
            @Field("new_pin") String pin,
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * Lives under api/sns like the notification history calls and sends no device_id. Either id
     * field may be null, in which case it is left out of the body.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("api/sns/user/read")
    @FormUrlEncoded
    Call<ResponseBody> readNotification(
            @Field("read_noti_id") String readNotiId,
            @Field("read_ind_noti_id") String readIndNotiId,
            @Field("device_info") String deviceInfo
    );
    /**
     * username and new_password with the device pair, and no OTP field of its own. The bridge
     * tests bit 8 for device_info.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("api/user/forgot/change/password")
    @FormUrlEncoded
    Call<ResponseBody> forgotPassword(
            @Field("username") String username,
            @Field("new_password") String newPassword,
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * Only the device pair is sent, to a lucky-draw path. The getPrivilege bridge defaults
     * device_info at bit 2.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("api/user/luckydraw/get")
    @FormUrlEncoded
    Call<ResponseBody> getPrivilege(
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * campaign_id, mobile_number and expire are sent as text ahead of the device pair. device_info
     * is position 4, so the confirmReward bridge tests 0x10.
     */
    @POST("api/user/luckydraw/reward/confirm")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResponseBody> confirmReward(
            @Field("campaign_id") String campaignId,
            @Field("mobile_number") String mobileNumber,
            @Field("expire") String expire,
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );

    /**
     * device_id sits third, before mobile and type, so the positional order matters to any caller
     * filling these by position. device_info is sixth, at position 5, bit 0x20.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("api/user/forgot/otp")
    @FormUrlEncoded
    Call<ResponseBody> requestOtpForgotPassword(
            @Field("thai_id") String thaiId,
            @Field("birth_date") String birthDate,
            @Field("device_id") String deviceId,
            @Field("mobile") String mobile,
            @Field("type") String type,
            @Field("device_info") String deviceInfo
    );
    /**
     * Eight fields, with username and type after device_id. device_info is position 7, so the
     * bridge tests 0x80.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("api/user/forgot/otp/verify")
    @FormUrlEncoded
    Call<ResponseBody> verifyOtpForgotPassword(
            @Field("otp") String otp,
            @Field("ref_otp") String refOtp,
            @Field("ref_number") String refNumber,
            @Field("mobile_number") String mobileNumber,
            @Field("device_id") String deviceId,
            @Field("type") String type,
            @Field("username") String username,
            @Field("device_info") String deviceInfo
    );
    /**
     * Sends mobile_number with the device pair. The requestOtpReissue bridge uses bit 4.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("api/user/reissue/otp")
    @FormUrlEncoded
    Call<ResponseBody> requestOtpReissue(
            @Field("mobile_number") String mobileNumber,
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * Uses the key code_otp for the code, where the register and login verify calls use otp. The
     * other keys match those calls.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("api/user/reissue/otp/verify")
    @FormUrlEncoded
    Call<ResponseBody> verifyOtpReissue(
            @Field("code_otp") String codeOtp,
            @Field("ref_otp") String refOtp,
            @Field("ref_number") String refNumber,
            @Field("mobile_number") String mobileNumber,
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * Only the device pair is sent. The bridge defaults device_info at bit 2.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("api/user/reissue/check")
    @FormUrlEncoded
    Call<ResponseBody> checkCriteriaReissue(
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * Same two-field body as checkCriteriaReissue, sent to the save path. Its bridge also uses bit
     * 2.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("api/user/reissue/save")
    @FormUrlEncoded
    Call<ResponseBody> saveReissue(
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * The body holds only the device pair. The requestOBPlus2 bridge fills device_info at bit 2.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("api/user/obplus/otp")
    @FormUrlEncoded
    Call<ResponseBody> requestOBPlus2(
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * rcl_new is a primitive double, so the default string conversion sends 1500.0 as "1500.0" and
     * 10000000.0 as "1.0E7". The server must therefore accept that notation. The bridge defaults
     * device_info at bit 4.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("api/user/obplus/confirm")
    @FormUrlEncoded
    Call<ResponseBody> confirmOBPlus(
            @Field("rcl_new") double rclNew,
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    @POST("api/user/changedue/trans/otp/request")
    @FormUrlEncoded
    Call<ResponseBody> requestOtpChangeDue(
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * The key transaction_fileId mixes snake and camel case and must be kept exactly as written.
     * device_info is position 6, bit 0x40.
     */
    @POST("api/user/changedue/trans/otp/verify")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResponseBody> verifyOtpChangeDue(
            @Field("transaction_fileId") String transactionFileId,
            @Field("code_otp") String codeOtp,
            @Field("ref_otp") String refOtp,
            @Field("ref_number") String refNumber,
            @Field("mobile_number") String mobileNumber,
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * Sends id with the device pair. The checkCriteriaChangeDue bridge tests bit 4 for
     * device_info.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("api/user/changedue/check")
    @FormUrlEncoded
    Call<ResponseBody> checkCriteriaChangeDue(
            @Field("id") String id,
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * Multipart upload: each MultipartBody.Part in the list is added as it was built, with its own
     * name and filename, and enc_data becomes a part named "enc_data". An empty list adds no file
     * parts. No device fields are sent, and DefaultImpls has no bridge.
     */
    @POST("api/user/changedue/trans/save")
    @Multipart
    Call<ResponseBody> saveChangeDueTrans(
            @Part List<MultipartBody.Part> fileImage,
            @Part("enc_data") RequestBody encData
    );
    /**
     * Eight fields. The confirmEMC bridge can default two of them: channel at position 5 (0x20)
     * becomes "A", and device_info at position 7 (0x80) comes from the provider.
     */
    @POST("api/user/emc/confirm")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResponseBody> confirmEMC(
            @Field("card_number") String cardNumber,
            @Field("cash_amount") String cashAmount,
            @Field("bank_code") String bankCode,
            @Field("bank_account_number") String bankAccountNumber,
            @Field("ref_document_number") String refDocumentNumber,
            @Field("channel") String channel,
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * channel sits after device_id here, so the bridge bits are 8 for channel and 0x10 for
     * device_info, different from confirmEMC's.
     */
    @POST("api/user/emc/otp")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResponseBody> requestOtpEMC(
            @Field("card_number")  String cardNumber,
            @Field("cash_amount") String cashAmount,
            @Field("device_id") String deviceId,
            @Field("channel") String channel,
            @Field("device_info") String deviceInfo
    );
    /**
     * Both channel and device_info have defaults in the bridge, at bits 0x20 and 0x80.
     * mobile_number, ref_otp and code_otp carry the OTP check alongside the card and amount.
     */
    @POST("api/user/emc/otp/verify")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResponseBody> verifyOtpEMC(
            @Field("card_number") String cardNumber,
            @Field("cash_amount") String cashAmount,
            @Field("mobile_number") String mobileNumber,
            @Field("ref_otp") String refOtp,
            @Field("code_otp") String codeOtp,
            @Field("channel") String channel,
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * Only the device pair is sent. The getTransferChannelEMC bridge defaults device_info at bit
     * 2.
     */
    @POST("api/user/emc/transfer/channel/get")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResponseBody> getTransferChannelEMC(
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * Takes channel as its first field, but its bridge defaults only device_info, at bit 4, so a
     * caller must pass channel itself.
     */
    @POST("api/user/emc/consent")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResponseBody> getConsentDataEMC(
            @Field("channel") String channel,
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * accept is a String, so the caller chooses its text form. The bridge defaults only
     * device_info, at bit 8, and leaves channel as given.
     */
    @POST("api/user/emc/consent/confirm")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResponseBody> acceptConsentEMC(
            @Field("accept") String accept,
            @Field("channel") String channel,
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * thai_id and birth_date with the device pair. The bridge uses bit 8 for device_info.
     */
    @POST("api/user/createpin/check")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResponseBody> checkCriteriaCreatePin(
            @Field("thai_id") String thaiId,
            @Field("birth_date") String birthDate,
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo);
    /**
     * Only the device pair is sent. Bit 2 in the bridge fills device_info.
     */
    @POST("api/user/createpin/otp/request")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResponseBody> createPinRequestOTP(
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * Sends approve_code with the device pair. The bridge defaults device_info at bit 4.
     */
    @POST("api/user/createpin/approvecode/verify")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResponseBody> createPinVerifyApproveCode(
            @Field("approve_code") String approveCode,
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * ref_otp comes before code_otp in both the keys and the parameter order. device_info is
     * position 3, bit 8.
     */
    @POST("api/user/createpin/otp/verify")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResponseBody> createPinVerifyOTP(
            @Field("ref_otp") String refOtp,
            @Field("code_otp") String codeOtp,
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * Only the device pair is sent. The checkCriteriaIL bridge uses bit 2.
     */
    @POST("api/user/il/check")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResponseBody> checkCriteriaIL(
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * Two-field body. The bridge for this capitalised method name defaults device_info at bit 2.
     */
    @POST("api/user/il/contract/status/check")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResponseBody> ILContractCheckStatus(
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * Four primitive int consent flags, which are always sent, for example 0 as "0", followed by
     * the device pair. device_info is position 5, so the bridge tests 0x20.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("api/user/il/contract/otp/request")
    @FormUrlEncoded
    Call<ResponseBody> requestOtpILContract(
            @Field("accept_term") int acceptTerm,
            @Field("accept_ncb") int acceptNcb,
            @Field("accept_credit_model") int acceptCreditModel,
            @Field("accept_signature") int acceptSignature,
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * ref_otp and code_otp with the device pair. The bridge uses bit 8.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("api/user/il/contract/otp/verify")
    @FormUrlEncoded
    Call<ResponseBody> verifyOtpILContract(
            @Field("ref_otp") String refOtp,
            @Field("code_otp") String codeOtp,
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * Only the device pair is sent. cancel and confirm share this shape and differ only in path.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("api/user/il/contract/product/cancel")
    @FormUrlEncoded
    Call<ResponseBody> cancelProductContractIL(
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * Same body as cancelProductContractIL on the confirm path. Its bridge defaults device_info at
     * bit 2.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("api/user/il/contract/product/confirm")
    @FormUrlEncoded
    Call<ResponseBody> confirmProductContractIL(
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * Sends node_id with the device pair. The requestRP bridge tests bit 4.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("api/user/il/contract/rp/request")
    @FormUrlEncoded
    Call<ResponseBody> requestRP(
            @Field("node_id") String nodeId,
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * Sends reference_id, the key that checkRPStatus also uses. The bridge defaults device_info at
     * bit 4.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("api/user/il/contract/rp/cancel")
    @FormUrlEncoded
    Call<ResponseBody> cancelRP(
            @Field("reference_id") String referenceId,
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * Same three fields as cancelRP, sent to the check path. Its bridge bit for device_info is 4.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("api/user/il/contract/rp/check")
    @FormUrlEncoded
    Call<ResponseBody> checkRPStatus(
            @Field("reference_id") String referenceId,
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * Only the device pair is sent. The bridge uses bit 2.
     */
    @POST("api/user/cust/data/change/check")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResponseBody> checkCriteriaChangePersonalInfo(
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * encoded = true inserts type into the path without further percent-encoding, so "address"
     * gives api/user/cust/data/address/verify, and any slash in it passes through as a path
     * separator. A null type fails before the request is built. The 25 address, name, phone and
     * office fields are each left out when null, so a caller can send only the parts in use.
     */
    @POST("api/user/cust/data/{type}/verify")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResponseBody> verifyChangeAddress(
            @Path(encoded = true, value = "type") String type,
            @Field("buildingTypeCode") String buildingTypeCode,
            @Field("buildingName") String buildingName,
            @Field("villageName") String villageName,
            @Field("addressNumber") String addressNumber,
            @Field("floor") String floor,
            @Field("roomNo") String roomNo,
            @Field("moo") String moo,
            @Field("soi") String soi,
            @Field("road") String road,
            @Field("tambolCode") String tambolCode,
            @Field("amphurCode") String amphurCode,
            @Field("provinceCode") String provinceCode,
            @Field("zipCode") String zipCode,
            @Field("titleNameCode") String titleNameCode,
            @Field("customerNameTh") String customerNameTh,
            @Field("customerSurnameTh") String customerSurnameTh,
            @Field("customerNameEn") String customerNameEn,
            @Field("customerSurnameEn") String customerSurnameEn,
            @Field("telephoneNumber") String telephoneNumber,
            @Field("toNumber") String toNumber,
            @Field("extensionNumber") String extensionNumber,
            @Field("officeTypeCode") String officeTypeCode,  // ประเภทบริษัท
            @Field("officeName") String officeName,  // ชื่อบริษัท
            @Field("department") String department,  // ฝ่ายงาน
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * The same type segment sits deeper here, so "address" gives
     * api/user/cust/data/change/address/otp/request. Only transaction_file_id and the device pair
     * go in the body.
     */
    @POST("api/user/cust/data/change/{type}/otp/request")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResponseBody> requestOtpChangeAddress(
            @Path(encoded = true, value = "type") String type,
            @Field("transaction_file_id") String transactionFileId,
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * Only the device pair is sent. The getTranForChangeInfo bridge uses bit 2.
     */
    @POST("api/user/cust/data/change/info")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResponseBody> getTranForChangeInfo(
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * Multipart, with the same two-part shape as saveChangeDueTrans: the caller's prebuilt file
     * parts plus a part named "enc_data". No device fields and no bridge.
     */
    @POST("api/user/cust/data/change/info/upload/document")
    @Multipart
    Call<ResponseBody> uploadChangeInfoDocument(
            @Part List<MultipartBody.Part> fileImage,
            @Part("enc_data") RequestBody encData
    );
    /**
     * Posts to change/{type} rather than {type}/verify, and adds transaction_file_id, send_to,
     * ref_otp, code_otp and list_file_upload to the verifyChangeAddress fields. list_file_upload
     * is one String, so any list has to be serialised by the caller. 32 parameters in all.
     */
    @POST("api/user/cust/data/change/{type}")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResponseBody> verifyOTPChangeAddress(
            @Path(encoded = true, value = "type") String type,
            @Field("transaction_file_id") String transactionFileId,
            @Field("buildingTypeCode") String buildingTypeCode,
            @Field("buildingName") String buildingName,
            @Field("villageName") String villageName,
            @Field("addressNumber") String addressNumber,
            @Field("floor") String floor,
            @Field("roomNo") String roomNo,
            @Field("moo") String moo,
            @Field("soi") String soi,
            @Field("road") String road,
            @Field("tambolCode") String tambolCode,
            @Field("amphurCode") String amphurCode,
            @Field("provinceCode") String provinceCode,
            @Field("zipCode") String zipCode,
            @Field("titleNameCode") String titleNameCode,
            @Field("customerNameTh") String customerNameTh,
            @Field("customerSurnameTh") String customerSurnameTh,
            @Field("customerNameEn") String customerNameEn,
            @Field("customerSurnameEn") String customerSurnameEn,
            @Field("send_to") String sendTo,
            @Field("telephoneNumber") String telephoneNumber,
            @Field("toNumber") String toNumber,
            @Field("extensionNumber") String extensionNumber,
            @Field("officeTypeCode") String officeTypeCode,  // ประเภทบริษัท
            @Field("officeName") String officeName,  // ชื่อบริษัท
            @Field("department") String department,  // ฝ่ายงาน
            @Field("ref_otp") String refOtp,
            @Field("code_otp") String codeOtp,
            @Field("list_file_upload") String listFileUpload,
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    @POST("api/user/cust/data/init")
    @FormUrlEncoded
    Call<ResponseBody> getCustInit(
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * Two labels, service_name and function_name, then the device pair, sent to an "il" path.
     * device_info is position 3, bit 8.
     */
    @POST("api/user/il/transaction/log")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResponseBody> createTransactionLog(
            @Field("service_name") String serviceName,
            @Field("function_name") String functionName,
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * channel is not defaulted by this call's bridge, only device_info at bit 4.
     */
    @POST("api/user/mgm/savelogs")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResponseBody> saveLogMGM(
            @Field("channel") String channel,
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * Only the device pair is sent. The getInfoMGM bridge uses bit 2.
     */
    @POST("api/user/mgm/getinfo")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResponseBody> getInfoMGM(
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * telephone_number and data_type with the device pair. The Step2 and non-Step2 request calls
     * send identical keys; only the path differs, the other one having an extra email segment.
     */
    @POST("api/user/cust/phone/change/otp/request")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResponseBody> requestOtpChangeTelephoneStep2(
            @Field("telephone_number") String telephoneNumber,
            @Field("data_type") String dataType,
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );

    /**
     * Same four keys as requestOtpChangeTelephoneStep2, sent to the path with the extra email
     * segment. The bridge defaults device_info at bit 8.
     */
    @POST("api/user/cust/phone/change/otp/email/request")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResponseBody> requestOtpChangeTelephone(
            @Field("telephone_number") String telephoneNumber,
            @Field("data_type") String dataType,
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * Six fields; device_info is position 5, so the bridge tests 0x20. The key list matches
     * verifyOTPChangeTelephone exactly.
     */
    @POST("api/user/cust/phone/change/otp/verify")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResponseBody> verifyOTPChangeTelephoneStep2(
            @Field("telephone_number") String telephoneNumber,
            @Field("ref_otp") String refOtp,
            @Field("code_otp") String codeOtp,
            @Field("data_type") String dataType,
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * Twin of verifyOTPChangeTelephoneStep2 on the email path. Its bridge also uses bit 0x20.
     */
    @POST("api/user/cust/phone/change/otp/email/verify")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResponseBody> verifyOTPChangeTelephone(
            @Field("telephone_number") String telephoneNumber,
            @Field("ref_otp") String refOtp,
            @Field("code_otp") String codeOtp,
            @Field("data_type") String dataType,
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo

    );

    /**
     * email and data_type with the device pair. The bridge defaults device_info at bit 8.
     */
    @POST("api/user/cust/email/change/otp/request")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResponseBody> requestOtpChangeEmail(
            @Field("email") String email,
            @Field("data_type") String dataType,
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * Same key pattern as the telephone verify calls, with email in place of telephone_number.
     * Bridge bit 0x20.
     */
    @POST("api/user/cust/email/change/otp/verify")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResponseBody> verifyOTPChangeEmail(
            @Field("email") String email,
            @Field("ref_otp") String refOtp,
            @Field("code_otp") String codeOtp,
            @Field("data_type") String dataType,
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * Sends id with the device pair. The getListENCB bridge tests bit 4.
     */
    @POST("api/user/encb/inquiry")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResponseBody> getListENCB(
            @Field("id") String id,
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * year_month, doc_no and doc_type are all text chosen by the caller. device_info is position
     * 4, bit 0x10.
     */
    @POST("api/user/encb/geturlfile")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResponseBody> getUrlENCB(
            @Field("year_month") String yearMonth,
            @Field("doc_no") String docNo,
            @Field("doc_type") String docType,
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * Same id-plus-device body as getListENCB on another path. Bridge bit 4.
     */
    @POST("api/user/estatement/list")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResponseBody> getListEStatement(
            @Field("id") String id,
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * contract_no and cut_off_date are sent as caller-formatted text. The bridge uses bit 8.
     */
    @POST("api/user/estatement/result/url")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResponseBody> getUrlEStatement(
            @Field("contract_no") String contractNo,
            @Field("cut_off_date") String cutOffDate,
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * The two flags are Strings rather than booleans, so the caller picks their text. device_info
     * is position 7, so the bridge tests 0x80.
     */
    @POST("api/user/estmencb/register")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResponseBody> registerEStatementENCB(
            @Field("line_id") String lineId,
            @Field("flag_encb") String flagEncb,
            @Field("flag_estm") String flagEstm,
            @Field("email") String email,
            @Field("cont_no") String contNo,
            @Field("term_version") String termVersion,
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * Seven fields including channel. DefaultImpls has no bridge for this call, so callers must
     * pass device_info themselves.
     */
    @POST("api/user/econsent/accept")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResponseBody> acceptEconsent(
            @Field("flag_accept") String flagAccept,
            @Field("mobile_number") String mobileNumber,
            @Field("transaction_file_id") String transactionFileId,
            @Field("ref_code") String refCode,
            @Field("device_id") String deviceId,
            @Field("channel") String channel,
            @Field("device_info") String deviceInfo
    );
    /**
     * Sends branch_number with the device pair. The checkEConsent bridge uses bit 4.
     */
    @POST("api/user/econsent/check")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResponseBody> checkEConsent(
            @Field("branch_number") String branchNumber,
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * Only the device pair is sent, and DefaultImpls has no bridge, so device_info must come from
     * the caller.
     */
    @POST("api/user/econsent/customer/get")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResponseBody> getEconsentCustomer(
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * mobile_number and email with the device pair. The bridge tests bit 8.
     */
    @POST("api/user/econsent/save")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResponseBody> saveCustomerInformationEConsent(
            @Field("mobile_number") String mobileNumber,
            @Field("email") String email,
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * A two-field body with no bridge in DefaultImpls, so device_info is whatever the caller
     * passes.
     */
    @POST("api/user/econsent/otp/resend")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResponseBody> resendEConsentOtp(
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * Eight fields. The bridge defaults only device_info, at 0x80, and passes channel at position
     * 4 through unchanged, unlike the EMC bridges.
     */
    @POST("api/user/econsent/otp/verify")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResponseBody> verifyOtpEConsent(
            @Field("mobile_number") String mobileNumber,
            @Field("ref_otp") String refOtp,
            @Field("ref_code") String refCode,
            @Field("code_otp") String codeOtp,
            @Field("channel") String channel,
            @Field("consent_date_time") String consentDateTime,
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * new_salary is a primitive int, so it is always sent and has no fractional part, for example
     * 25000 as "25000". device_info is position 7, bit 0x80.
     */
    @POST("api/user/econsent/salary/update")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResponseBody> updateSalary(
            @Field("transaction_file_id") String transactionFileId,
            @Field("full_name") String fullName,
            @Field("mobile_number") String mobileNumber,
            @Field("list_file_upload") String listFileUpload,
            @Field("new_salary") int newSalary,
            @Field("document_type") String documentType,
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * Multipart with the same two-part shape as the other upload calls. No device fields and no
     * bridge.
     */
    @POST("api/user/econsent/upload/file")
    @Multipart
    Call<ResponseBody> uploadEconsentFile(
            @Part List<MultipartBody.Part> fileImage,
            @Part("enc_data") RequestBody encData
    );
    /**
     * No explicit header. Uses the key id_card_number where other calls use thai_id. device_info
     * is position 3, bit 8.
     */
    @POST("api/user/active_card/otp")
    @FormUrlEncoded
    Call<ResponseBody> requestOtpActivateCard(
            @Field("id_card_number") String idCardNumber,
            @Field("birth_date") String birthDate,
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * code_otp comes first in the parameters here. device_info is position 5, so the bridge tests
     * 0x20.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("api/user/active_card/otp/verify")
    @FormUrlEncoded
    Call<ResponseBody> verifyOtpActivateCard(
            @Field("code_otp") String codeOtp,
            @Field("ref_otp") String refOtp,
            @Field("ref_number") String refNumber,
            @Field("mobile_number") String mobileNumber,
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * Only the device pair is sent. The bridge uses bit 2.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("api/user/active_card/check")
    @FormUrlEncoded
    Call<ResponseBody> checkCriteriaActivateCard(
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * birth_date and mobile_number with the device pair. The bridge tests bit 8.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("api/user/active_card/save")
    @FormUrlEncoded
    Call<ResponseBody> saveActivateCard(
            @Field("birth_date") String birthDate,
            @Field("mobile_number") String mobileNumber,
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * Sends transaction_id with the device pair. The cancelCaseCardLess bridge uses bit 4.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("api/user/cardless/cancel")
    @FormUrlEncoded
    Call<ResponseBody> cancelCaseCardLess(
            @Field("transaction_id") String transactionId,
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * is_show_digit is a primitive int and so is always sent; there is no device_id. device_info
     * is position 1, so the bridge bit is 2.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("api/user/myconfig/digit")
    @FormUrlEncoded
    Call<ResponseBody> setIsShowDigit(
            @Field("is_show_digit") int isShowDigit,
            @Field("device_info") String deviceInfo
    );

    /**
     * Only the device pair is sent. The bridge uses bit 2.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("api/user/cardless/check")
    @FormUrlEncoded
    Call<ResponseBody> checkCardLess(
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );

    /**
     * No explicit header. card_number with the device pair; the bridge tests bit 4.
     */
    @POST("api/user/cardless/otp/request")
    @FormUrlEncoded
    Call<ResponseBody> requestOtpCardLess(
            @Field("card_number") String cardNumber,
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );

    /**
     * Uses the key otp, like the register and login verify calls, plus card_number. device_info is
     * position 4, bit 0x10.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("api/user/cardless/otp/verify")
    @FormUrlEncoded
    Call<ResponseBody> verifyOtpCardLess(
            @Field("otp") String otp,
            @Field("ref_otp") String refOtp,
            @Field("card_number") String cardNumber,
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );

    /**
     * amount is a primitive int, so it is always sent in whole units, for example 500 as "500".
     * The bridge defaults device_info at bit 8.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("api/user/cardless/create")
    @FormUrlEncoded
    Call<ResponseBody> createCaseCardLess(
            @Field("bank_code") String bankCode,
            @Field("amount") int amount,
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );

    /**
     * Sends transaction_id, qr_code and bank_code with the device pair. The bridge tests 0x10.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("api/user/cardless/confirm")
    @FormUrlEncoded
    Call<ResponseBody> confirmCardLess(
            @Field("transaction_id") String transactionId,
            @Field("qr_code") String qrCode,
            @Field("bank_code") String bankCode,
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );

    /**
     * month is a primitive int and is always sent. The bridge defaults device_info at bit 4.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("api/user/cardless/history")
    @FormUrlEncoded
    Call<ResponseBody> getHistoryCardLess(
            @Field("month") int month,
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * Like acceptDreamPlusTerm but with term_cond_id and no accept flags. No explicit header;
     * device_info is position 4, bit 0x10.
     */
    @POST("api/user/term/accept")
    @FormUrlEncoded
    Call<ResponseBody> acceptTerm(
            @Field("term_cond_id") String termCondId,
            @Field("term_name") String termName,
            @Field("term_version") String termVersion,
            @Field("term_url") String termUrl,
            @Field("device_info") String deviceInfo
    );

    /**
     * name and customer_id with the device pair. The getTokenOmni bridge tests bit 8.
     */
    @POST("api/user/omni/token")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResponseBody> getTokenOmni(
            @Field("name") String name,
            @Field("customer_id") String customerId,
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * The device id goes under the key deviceid, with no underscore, unlike the device_id key
     * elsewhere. bDev and opennoti are ints and always sent. DefaultImpls has no bridge for this
     * call.
     */
    @POST("api/sns/register")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResponseBody> registerSnsDevice(
            @Field("token") String token,
            @Field("deviceid") String deviceId,
            @Field("platform") String platform,
            @Field("bDev") int bDev,
            @Field("opennoti") int opennoti,
            @Field("user_type") String userType,
            @Field("user_id") String userId,
            @Field("device_info") String deviceInfo
    );
    /**
     * user_id and device_info only, with no device_id. The bridge uses bit 2.
     */
    @POST("api/sns/individual/history")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResponseBody> getIndividualNotification(
            @Field("user_id") String userId,
            @Field("device_info") String deviceInfo
    );
    /**
     * Same two keys as getIndividualNotification, on the message history path. Bridge bit 2.
     */
    @POST("api/sns/message/history")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResponseBody> getNotification(
            @Field("user_id") String userId,
            @Field("device_info") String deviceInfo
    );
    /**
     * Only the device pair is sent. The getCampaign bridge tests bit 2.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("api/user/promotion")
    @FormUrlEncoded
    Call<ResponseBody> getCampaign(
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * The first of three calls whose product keys grow one level at a time: this one sends vendor,
     * type and code. device_info is position 4, bit 0x10.
     */
    @POST("api/user/il/brand")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResponseBody> getProductBrand(
            @Field("vendor_code") String vendorCode,
            @Field("product_type_code") String productTypeCode,
            @Field("product_code_code") String productCodeCode,
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * Adds product_brand_code to the getProductBrand keys. device_info is position 5, bit 0x20.
     */
    @POST("api/user/il/brand/item")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResponseBody> getProductItem(
            @Field("vendor_code") String vendorCode,
            @Field("product_type_code") String productTypeCode,
            @Field("product_code_code") String productCodeCode,
            @Field("product_brand_code") String productBrandCode,
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * Adds product_item_code on top of the getProductItem keys. device_info is position 6, bit
     * 0x40.
     */
    @POST("api/user/il/brand/item/promotion")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResponseBody> getPromotionDetail(
            @Field("vendor_code") String vendorCode,
            @Field("product_type_code") String productTypeCode,
            @Field("product_code_code") String productCodeCode,
            @Field("product_brand_code") String productBrandCode,
            @Field("product_item_code") String productItemCode,
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * Mixes doubles, ints and a boolean, all always sent: loan_request 20000.0 goes as "20000.0",
     * total_term 12 as "12", and down_enable as "true" or "false". device_info is the 17th
     * parameter, position 16, so the bridge tests 0x10000.
     */
    @POST("api/user/il/payment/check")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResponseBody> paymentCheckIL(
            @Field("campaign_code") String campaignCode,
            @Field("campaign_seq") String campaignSeq,
            @Field("product_item_code") String productItemCode,
            @Field("loan_request") double loanRequest,
            @Field("total_term") int totalTerm,
            @Field("interest_rate") double interestRate,
            @Field("quantity") int quantity,
            @Field("product_price") double productPrice,
            @Field("down_payment") double downPayment,
            @Field("vendor_code") String vendorCode,
            @Field("product_type_code") String productTypeCode,
            @Field("product_code_code") String productCodeCode,
            @Field("product_brand_code") String productBrandCode,
            @Field("down_enable") boolean downEnable,
            @Field("payment_type") String paymentType,
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );
    /**
     * Sends laser_id with the device pair. The checkDopa bridge uses bit 4.
     */
    @POST("api/user/il/dopa")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<ResponseBody> checkDopa(
            @Field("laser_id") String laserId,
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo
    );

    /**
     * Default arguments of the calls above: each set bit of {@code mask} marks a parameter left
     * to its default, where the device info comes from {@link DeviceInfoProvider} and the
     * channel is "A".
     */
    final class DefaultImpls {
        /**
         * Bits follow parameter positions counted from 0 after service: channel is position 5 (1
         * << 5 = 0x20) and deviceInfo position 7 (1 << 7 = 0x80). A mask of 0xA0 defaults both,
         * sending "A" and the provider's value, while a mask of 0 passes both arguments through.
         * Bits at other positions are ignored because those parameters have no default.
         */
        public static Call<ResponseBody> confirmEMC(ApiService service, String cardNumber, String cashAmount,
                String bankCode, String bankAccountNumber, String refDocumentNumber, String channel, String deviceId,
                String deviceInfo, int mask, Object marker) {
            // Every bridge makes this check first: any non-null marker throws before the service
            // is touched, and the message names the method. Callers must pass null.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: confirmEMC");
            }
            return service.confirmEMC(cardNumber, cashAmount, bankCode, bankAccountNumber, refDocumentNumber,
                    (mask & 0x20) != 0 ? "A" : channel, deviceId,
                    (mask & 0x80) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is position 3, so its bit is 8. With mask 8 the provider is asked for device
         * info at call time; with mask 0 the argument goes through as given, and a null value is
         * then left out of the form.
         */
        public static Call<ResponseBody> requestOtpActivateCard(ApiService service, String idCardNumber,
                String birthDate, String deviceId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestOtpActivateCard");
            }
            return service.requestOtpActivateCard(idCardNumber, birthDate, deviceId,
                    (mask & 8) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * rclNew is a primitive double and passes through untouched. Only bit 4, for deviceInfo at
         * position 2, changes anything.
         */
        public static Call<ResponseBody> confirmOBPlus(ApiService service, double rclNew, String deviceId,
                String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: confirmOBPlus");
            }
            return service.confirmOBPlus(rclNew, deviceId,
                    (mask & 4) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo at position 2 gives bit 4, so mask 4 fetches device info and mask 0 keeps the
         * caller's value.
         */
        public static Call<ResponseBody> requestOtpCardLess(ApiService service, String cardNumber, String deviceId,
                String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestOtpCardLess");
            }
            return service.requestOtpCardLess(cardNumber, deviceId,
                    (mask & 4) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * Only two parameters, so deviceInfo sits at position 1 and bit 2 is the only one tested.
         * Mask 3 behaves like mask 2, since bit 1 for deviceId has no default.
         */
        public static Call<ResponseBody> confirmProductContractIL(ApiService service, String deviceId,
                String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: confirmProductContractIL");
            }
            return service.confirmProductContractIL(deviceId,
                    (mask & 2) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * type at position 0 has no default, so a null type still reaches the path and fails
         * there. deviceInfo at position 3 uses bit 8.
         */
        public static Call<ResponseBody> requestOtpChangeAddress(ApiService service, String type,
                String transactionFileId, String deviceId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestOtpChangeAddress");
            }
            return service.requestOtpChangeAddress(type, transactionFileId, deviceId,
                    (mask & 8) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is position 4, so bit 0x10 decides. DeviceInfoProvider is queried only when
         * that bit is set, so no work is done for a caller-supplied value.
         */
        public static Call<ResponseBody> confirmReward(ApiService service, String campaignId, String mobileNumber,
                String expire, String deviceId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: confirmReward");
            }
            return service.confirmReward(campaignId, mobileNumber, expire, deviceId,
                    (mask & 0x10) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo at position 1 gives bit 2. Mask 2 returns a Call carrying the provider's
         * value.
         */
        public static Call<ResponseBody> requestOtpChangeDue(ApiService service, String deviceId, String deviceInfo,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestOtpChangeDue");
            }
            return service.requestOtpChangeDue(deviceId,
                    (mask & 2) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * amount is a primitive int and passes straight through. deviceInfo at position 3 uses bit
         * 8.
         */
        public static Call<ResponseBody> createCaseCardLess(ApiService service, String bankCode, int amount,
                String deviceId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createCaseCardLess");
            }
            return service.createCaseCardLess(bankCode, amount, deviceId,
                    (mask & 8) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is position 3, bit 8. A mask of 0xF would default only deviceInfo, since the
         * other three have no default.
         */
        public static Call<ResponseBody> requestOtpChangeEmail(ApiService service, String email, String dataType,
                String deviceId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestOtpChangeEmail");
            }
            return service.requestOtpChangeEmail(email, dataType, deviceId,
                    (mask & 8) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * Bit 2 selects the provider's device info, because deviceInfo follows deviceId at
         * position 1.
         */
        public static Call<ResponseBody> createPinRequestOTP(ApiService service, String deviceId, String deviceInfo,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createPinRequestOTP");
            }
            return service.createPinRequestOTP(deviceId,
                    (mask & 2) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo at position 3 gives bit 8. This and the Step2 bridge test the same bit
         * because their parameter lists match.
         */
        public static Call<ResponseBody> requestOtpChangeTelephone(ApiService service, String telephoneNumber,
                String dataType, String deviceId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestOtpChangeTelephone");
            }
            return service.requestOtpChangeTelephone(telephoneNumber, dataType, deviceId,
                    (mask & 8) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is position 2, so its bit is 4. approveCode and deviceId pass through as
         * given.
         */
        public static Call<ResponseBody> createPinVerifyApproveCode(ApiService service, String approveCode,
                String deviceId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createPinVerifyApproveCode");
            }
            return service.createPinVerifyApproveCode(approveCode, deviceId,
                    (mask & 4) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * Same positions as requestOtpChangeTelephone, so bit 8 again controls deviceInfo.
         */
        public static Call<ResponseBody> requestOtpChangeTelephoneStep2(ApiService service, String telephoneNumber,
                String dataType, String deviceId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestOtpChangeTelephoneStep2");
            }
            return service.requestOtpChangeTelephoneStep2(telephoneNumber, dataType, deviceId,
                    (mask & 8) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo at position 3 gives bit 8. refOtp and codeOtp pass through in that order.
         */
        public static Call<ResponseBody> createPinVerifyOTP(ApiService service, String refOtp, String codeOtp,
                String deviceId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createPinVerifyOTP");
            }
            return service.createPinVerifyOTP(refOtp, codeOtp, deviceId,
                    (mask & 8) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * channel at position 3 (bit 8) defaults to "A" and deviceInfo at position 4 (bit 0x10) to
         * the provider's value. Mask 0x18 defaults both, mask 8 only the channel.
         */
        public static Call<ResponseBody> requestOtpEMC(ApiService service, String cardNumber, String cashAmount,
                String deviceId, String channel, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestOtpEMC");
            }
            return service.requestOtpEMC(cardNumber, cashAmount, deviceId, (mask & 8) != 0 ? "A" : channel,
                    (mask & 0x10) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is position 3, so mask 8 fetches it. The service and function names are
         * passed as given.
         */
        public static Call<ResponseBody> createTransactionLog(ApiService service, String serviceName,
                String functionName, String deviceId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createTransactionLog");
            }
            return service.createTransactionLog(serviceName, functionName, deviceId,
                    (mask & 8) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * mobile and type follow deviceId, putting deviceInfo at position 5 and its bit at 0x20.
         * Mask 0x20 fetches device info.
         */
        public static Call<ResponseBody> requestOtpForgotPassword(ApiService service, String thaiId,
                String birthDate, String deviceId, String mobile, String type, String deviceInfo, int mask,
                Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestOtpForgotPassword");
            }
            return service.requestOtpForgotPassword(thaiId, birthDate, deviceId, mobile, type,
                    (mask & 0x20) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * Six parameters before mask; deviceInfo is position 5, bit 0x20.
         */
        public static Call<ResponseBody> createTransactionLogScreen(ApiService service, String typeName,
                String systemName, String serviceName, String functionName, String deviceId, String deviceInfo,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createTransactionLogScreen");
            }
            return service.createTransactionLogScreen(typeName, systemName, serviceName, functionName, deviceId,
                    (mask & 0x20) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * The four int consent flags pass through untouched. deviceInfo at position 5 uses bit
         * 0x20.
         */
        public static Call<ResponseBody> requestOtpILContract(ApiService service, int acceptTerm, int acceptNcb,
                int acceptCreditModel, int acceptSignature, String deviceId, String deviceInfo, int mask,
                Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestOtpILContract");
            }
            return service.requestOtpILContract(acceptTerm, acceptNcb, acceptCreditModel, acceptSignature, deviceId,
                    (mask & 0x20) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * With a single parameter, deviceInfo is position 0 and its bit is 1. Mask 1 fetches from
         * the provider, and mask 0 sends the argument, null included.
         */
        public static Call<ResponseBody> dataInit(ApiService service, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: dataInit");
            }
            return service.dataInit((mask & 1) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is position 6, so the bridge tests 0x40. A mask of 0x40 with a null
         * deviceInfo argument still sends the provider's value.
         */
        public static Call<ResponseBody> requestOtpLogin(ApiService service, String cardNumber, String thaiId,
                String birthDate, String deviceId, String flow, String mobile, String deviceInfo, int mask,
                Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestOtpLogin");
            }
            return service.requestOtpLogin(cardNumber, thaiId, birthDate, deviceId, flow, mobile,
                    (mask & 0x40) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo at position 2 gives bit 4. vendorCode and deviceId are never altered.
         */
        public static Call<ResponseBody> ekycVerify(ApiService service, String vendorCode, String deviceId,
                String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: ekycVerify");
            }
            return service.ekycVerify(vendorCode, deviceId,
                    (mask & 4) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * Same positions as requestOtpLogin, so bit 0x40 again governs deviceInfo.
         */
        public static Call<ResponseBody> requestOtpRegister(ApiService service, String cardNumber, String thaiId,
                String birthDate, String deviceId, String flow, String mobile, String deviceInfo, int mask,
                Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestOtpRegister");
            }
            return service.requestOtpRegister(cardNumber, thaiId, birthDate, deviceId, flow, mobile,
                    (mask & 0x40) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo at position 3, so mask 8 defaults it.
         */
        public static Call<ResponseBody> forgotPassword(ApiService service, String username, String newPassword,
                String deviceId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: forgotPassword");
            }
            return service.forgotPassword(username, newPassword, deviceId,
                    (mask & 8) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is position 2, bit 4.
         */
        public static Call<ResponseBody> requestOtpReissue(ApiService service, String mobileNumber, String deviceId,
                String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestOtpReissue");
            }
            return service.requestOtpReissue(mobileNumber, deviceId,
                    (mask & 4) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * pin maps to the service's new_pin field unchanged. deviceInfo at position 5 uses bit
         * 0x20.
         */
        public static Call<ResponseBody> forgotPin(ApiService service, String username, String ref, String refOtp,
                String pin, String deviceId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: forgotPin");
            }
            return service.forgotPin(username, ref, refOtp, pin, deviceId,
                    (mask & 0x20) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo at position 2 gives bit 4, so mask 4 fetches device info.
         */
        public static Call<ResponseBody> requestRP(ApiService service, String nodeId, String deviceId,
                String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestRP");
            }
            return service.requestRP(nodeId, deviceId,
                    (mask & 4) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * transId passes through. The bit for deviceInfo at position 2 is 4.
         */
        public static Call<ResponseBody> genPaymentTransaction(ApiService service, String transId, String deviceId,
                String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: genPaymentTransaction");
            }
            return service.genPaymentTransaction(transId, deviceId,
                    (mask & 4) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is position 3, so the bridge tests 8.
         */
        public static Call<ResponseBody> saveActivateCard(ApiService service, String birthDate, String mobileNumber,
                String deviceId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: saveActivateCard");
            }
            return service.saveActivateCard(birthDate, mobileNumber, deviceId,
                    (mask & 8) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * amount stays the caller's String. deviceInfo at position 6 gives bit 0x40.
         */
        public static Call<ResponseBody> genPaymentUrl(ApiService service, String amount, String mobileNo,
                String bankCode, String contractNumber, String name, String deviceId, String deviceInfo, int mask,
                Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: genPaymentUrl");
            }
            return service.genPaymentUrl(amount, mobileNo, bankCode, contractNumber, name, deviceId,
                    (mask & 0x40) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo at position 3 uses bit 8.
         */
        public static Call<ResponseBody> saveCustomerInformationEConsent(ApiService service, String mobileNumber,
                String email, String deviceId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: saveCustomerInformationEConsent");
            }
            return service.saveCustomerInformationEConsent(mobileNumber, email, deviceId,
                    (mask & 8) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * Two parameters, so deviceInfo is position 1 and bit 2 decides; mask 2 fetches device
         * info.
         */
        public static Call<ResponseBody> getBank(ApiService service, String deviceId, String deviceInfo, int mask,
                Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getBank");
            }
            return service.getBank(deviceId, (mask & 2) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * channel passes through unchanged even when null; only deviceInfo at position 2, bit 4,
         * has a default here.
         */
        public static Call<ResponseBody> saveLogMGM(ApiService service, String channel, String deviceId,
                String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: saveLogMGM");
            }
            return service.saveLogMGM(channel, deviceId,
                    (mask & 4) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo alone at position 0, so bit 1 decides between the argument and the provider.
         */
        public static Call<ResponseBody> getBranch(ApiService service, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getBranch");
            }
            return service.getBranch((mask & 1) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo at position 1 gives bit 2.
         */
        public static Call<ResponseBody> saveReissue(ApiService service, String deviceId, String deviceInfo, int mask,
                Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: saveReissue");
            }
            return service.saveReissue(deviceId,
                    (mask & 2) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is position 1, so mask 2 defaults it.
         */
        public static Call<ResponseBody> getCampaign(ApiService service, String deviceId, String deviceInfo, int mask,
                Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCampaign");
            }
            return service.getCampaign(deviceId,
                    (mask & 2) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * isShowDigit is an int at position 0 and passes through. deviceInfo at position 1 uses
         * bit 2.
         */
        public static Call<ResponseBody> setIsShowDigit(ApiService service, int isShowDigit, String deviceInfo,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setIsShowDigit");
            }
            return service.setIsShowDigit(isShowDigit,
                    (mask & 2) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * Single parameter, bit 1. Mask 1 sends the provider's device info as the query value.
         */
        public static Call<ResponseBody> getConfig(ApiService service, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getConfig");
            }
            return service.getConfig((mask & 1) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * newSalary stays an int. deviceInfo at position 7 gives bit 0x80.
         */
        public static Call<ResponseBody> updateSalary(ApiService service, String transactionFileId, String fullName,
                String mobileNumber, String listFileUpload, int newSalary, String documentType, String deviceId,
                String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateSalary");
            }
            return service.updateSalary(transactionFileId, fullName, mobileNumber, listFileUpload, newSalary,
                    documentType, deviceId,
                    (mask & 0x80) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * channel is passed as given, not defaulted to "A" as in the EMC confirm and OTP bridges.
         * deviceInfo at position 2 uses bit 4.
         */
        public static Call<ResponseBody> getConsentDataEMC(ApiService service, String channel, String deviceId,
                String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getConsentDataEMC");
            }
            return service.getConsentDataEMC(channel, deviceId,
                    (mask & 4) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is position 2, bit 4.
         */
        public static Call<ResponseBody> vendorVerify(ApiService service, String vendorCode, String deviceId,
                String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: vendorVerify");
            }
            return service.vendorVerify(vendorCode, deviceId,
                    (mask & 4) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo at position 1 uses bit 2.
         */
        public static Call<ResponseBody> getCurrentTheme(ApiService service, String deviceId, String deviceInfo,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCurrentTheme");
            }
            return service.getCurrentTheme(deviceId,
                    (mask & 2) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * type plus 24 form values and deviceId put deviceInfo at position 26, so the bit is 1 <<
         * 26 = 0x4000000. Every other argument, type included, is forwarded unchanged.
         */
        public static Call<ResponseBody> verifyChangeAddress(ApiService service, String type, String buildingTypeCode,
                String buildingName, String villageName, String addressNumber, String floor, String roomNo,
                String moo, String soi, String road, String tambolCode, String amphurCode, String provinceCode,
                String zipCode, String titleNameCode, String customerNameTh, String customerSurnameTh,
                String customerNameEn, String customerSurnameEn, String telephoneNumber, String toNumber,
                String extensionNumber, String officeTypeCode, String officeName, String department,
                String deviceId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: verifyChangeAddress");
            }
            return service.verifyChangeAddress(type, buildingTypeCode, buildingName, villageName, addressNumber,
                    floor, roomNo, moo, soi, road, tambolCode, amphurCode, provinceCode, zipCode, titleNameCode,
                    customerNameTh, customerSurnameTh, customerNameEn, customerSurnameEn, telephoneNumber, toNumber,
                    extensionNumber, officeTypeCode, officeName, department, deviceId,
                    (mask & 0x4000000) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo at position 1 gives bit 2.
         */
        public static Call<ResponseBody> getCustInit(ApiService service, String deviceId, String deviceInfo, int mask,
                Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCustInit");
            }
            return service.getCustInit(deviceId,
                    (mask & 2) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is the 32nd parameter, position 31, so its bit is the int sign bit
         * 0x80000000. A mask with that bit set is negative, for example Integer.MIN_VALUE alone,
         * and the test still works because it compares the AND result with zero rather than
         * checking the sign.
         */
        public static Call<ResponseBody> verifyOTPChangeAddress(ApiService service, String type,
                String transactionFileId, String buildingTypeCode, String buildingName, String villageName,
                String addressNumber, String floor, String roomNo, String moo, String soi, String road,
                String tambolCode, String amphurCode, String provinceCode, String zipCode, String titleNameCode,
                String customerNameTh, String customerSurnameTh, String customerNameEn, String customerSurnameEn,
                String sendTo, String telephoneNumber, String toNumber, String extensionNumber,
                String officeTypeCode, String officeName, String department, String refOtp, String codeOtp,
                String listFileUpload, String deviceId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: verifyOTPChangeAddress");
            }
            return service.verifyOTPChangeAddress(type, transactionFileId, buildingTypeCode, buildingName,
                    villageName, addressNumber, floor, roomNo, moo, soi, road, tambolCode, amphurCode, provinceCode,
                    zipCode, titleNameCode, customerNameTh, customerSurnameTh, customerNameEn, customerSurnameEn,
                    sendTo, telephoneNumber, toNumber, extensionNumber, officeTypeCode, officeName, department,
                    refOtp, codeOtp, listFileUpload, deviceId,
                    (mask & 0x80000000) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo at position 2 gives bit 4. transactionDate passes through as text.
         */
        public static Call<ResponseBody> getHistoryBalance(ApiService service, String transactionDate,
                String deviceId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getHistoryBalance");
            }
            return service.getHistoryBalance(transactionDate, deviceId,
                    (mask & 4) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is position 5, so the bridge tests 0x20.
         */
        public static Call<ResponseBody> verifyOTPChangeEmail(ApiService service, String email, String refOtp,
                String codeOtp, String dataType, String deviceId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: verifyOTPChangeEmail");
            }
            return service.verifyOTPChangeEmail(email, refOtp, codeOtp, dataType, deviceId,
                    (mask & 0x20) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * month stays the caller's int. deviceInfo at position 2 uses bit 4.
         */
        public static Call<ResponseBody> getHistoryCardLess(ApiService service, int month, String deviceId,
                String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getHistoryCardLess");
            }
            return service.getHistoryCardLess(month, deviceId,
                    (mask & 4) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo at position 5 gives bit 0x20.
         */
        public static Call<ResponseBody> verifyOTPChangeTelephone(ApiService service, String telephoneNumber,
                String refOtp, String codeOtp, String dataType, String deviceId, String deviceInfo, int mask,
                Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: verifyOTPChangeTelephone");
            }
            return service.verifyOTPChangeTelephone(telephoneNumber, refOtp, codeOtp, dataType, deviceId,
                    (mask & 0x20) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * No deviceId here; deviceInfo follows userId at position 1, so its bit is 2.
         */
        public static Call<ResponseBody> getIndividualNotification(ApiService service, String userId,
                String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getIndividualNotification");
            }
            return service.getIndividualNotification(userId,
                    (mask & 2) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * Same positions as verifyOTPChangeTelephone, bit 0x20.
         */
        public static Call<ResponseBody> verifyOTPChangeTelephoneStep2(ApiService service, String telephoneNumber,
                String refOtp, String codeOtp, String dataType, String deviceId, String deviceInfo, int mask,
                Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: verifyOTPChangeTelephoneStep2");
            }
            return service.verifyOTPChangeTelephoneStep2(telephoneNumber, refOtp, codeOtp, dataType, deviceId,
                    (mask & 0x20) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo at position 1 gives bit 2.
         */
        public static Call<ResponseBody> ILContractCheckStatus(ApiService service, String deviceId, String deviceInfo,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: ILContractCheckStatus");
            }
            return service.ILContractCheckStatus(deviceId,
                    (mask & 2) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is position 1, bit 2.
         */
        public static Call<ResponseBody> getInfoMGM(ApiService service, String deviceId, String deviceInfo, int mask,
                Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getInfoMGM");
            }
            return service.getInfoMGM(deviceId,
                    (mask & 2) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo at position 5 uses bit 0x20.
         */
        public static Call<ResponseBody> verifyOtpActivateCard(ApiService service, String codeOtp, String refOtp,
                String refNumber, String mobileNumber, String deviceId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: verifyOtpActivateCard");
            }
            return service.verifyOtpActivateCard(codeOtp, refOtp, refNumber, mobileNumber, deviceId,
                    (mask & 0x20) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * accept and channel pass through as given. deviceInfo at position 3 uses bit 8.
         */
        public static Call<ResponseBody> acceptConsentEMC(ApiService service, String accept, String channel,
                String deviceId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: acceptConsentEMC");
            }
            return service.acceptConsentEMC(accept, channel, deviceId,
                    (mask & 8) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo at position 2 gives bit 4.
         */
        public static Call<ResponseBody> getListENCB(ApiService service, String id, String deviceId, String deviceInfo,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getListENCB");
            }
            return service.getListENCB(id, deviceId,
                    (mask & 4) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is position 4, so the bridge tests 0x10.
         */
        public static Call<ResponseBody> verifyOtpCardLess(ApiService service, String otp, String refOtp,
                String cardNumber, String deviceId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: verifyOtpCardLess");
            }
            return service.verifyOtpCardLess(otp, refOtp, cardNumber, deviceId,
                    (mask & 0x10) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * The two int flags pass through. deviceInfo at position 6 gives bit 0x40.
         */
        public static Call<ResponseBody> acceptDreamPlusTerm(ApiService service, String dreamplusTermCondId,
                String termName, String termVersion, String termUrl, int accept_1_status, int accept_2_status,
                String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: acceptDreamPlusTerm");
            }
            return service.acceptDreamPlusTerm(dreamplusTermCondId, termName, termVersion, termUrl, accept_1_status,
                    accept_2_status, (mask & 0x40) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo at position 2 uses bit 4.
         */
        public static Call<ResponseBody> getListEStatement(ApiService service, String id, String deviceId,
                String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getListEStatement");
            }
            return service.getListEStatement(id, deviceId,
                    (mask & 4) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is position 6, so mask 0x40 defaults it.
         */
        public static Call<ResponseBody> verifyOtpChangeDue(ApiService service, String transactionFileId,
                String codeOtp, String refOtp, String refNumber, String mobileNumber, String deviceId,
                String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: verifyOtpChangeDue");
            }
            return service.verifyOtpChangeDue(transactionFileId, codeOtp, refOtp, refNumber, mobileNumber, deviceId,
                    (mask & 0x40) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo at position 4 gives bit 0x10.
         */
        public static Call<ResponseBody> acceptTerm(ApiService service, String termCondId, String termName,
                String termVersion, String termUrl, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: acceptTerm");
            }
            return service.acceptTerm(termCondId, termName, termVersion, termUrl,
                    (mask & 0x10) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo follows userId at position 1, bit 2.
         */
        public static Call<ResponseBody> getNotification(ApiService service, String userId, String deviceInfo,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getNotification");
            }
            return service.getNotification(userId,
                    (mask & 2) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * channel at position 4 passes through unchanged; only deviceInfo at position 7, bit 0x80,
         * has a default.
         */
        public static Call<ResponseBody> verifyOtpEConsent(ApiService service, String mobileNumber, String refOtp,
                String refCode, String codeOtp, String channel, String consentDateTime, String deviceId,
                String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: verifyOtpEConsent");
            }
            return service.verifyOtpEConsent(mobileNumber, refOtp, refCode, codeOtp, channel, consentDateTime,
                    deviceId, (mask & 0x80) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo at position 1 gives bit 2.
         */
        public static Call<ResponseBody> acceptThemePayforward(ApiService service, String deviceId, String deviceInfo,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: acceptThemePayforward");
            }
            return service.acceptThemePayforward(deviceId,
                    (mask & 2) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is position 1, bit 2.
         */
        public static Call<ResponseBody> getPaymentCheck(ApiService service, String deviceId, String deviceInfo,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPaymentCheck");
            }
            return service.getPaymentCheck(deviceId,
                    (mask & 2) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * channel at position 5 (bit 0x20) defaults to "A" and deviceInfo at position 7 (bit 0x80)
         * to the provider's value. The same bit values as confirmEMC apply, because both methods
         * have channel and deviceInfo at those positions.
         */
        public static Call<ResponseBody> verifyOtpEMC(ApiService service, String cardNumber, String cashAmount,
                String mobileNumber, String refOtp, String codeOtp, String channel, String deviceId,
                String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: verifyOtpEMC");
            }
            return service.verifyOtpEMC(cardNumber, cashAmount, mobileNumber, refOtp, codeOtp,
                    (mask & 0x20) != 0 ? "A" : channel, deviceId,
                    (mask & 0x80) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo at position 2 uses bit 4.
         */
        public static Call<ResponseBody> cancelCaseCardLess(ApiService service, String transactionId, String deviceId,
                String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: cancelCaseCardLess");
            }
            return service.cancelCaseCardLess(transactionId, deviceId,
                    (mask & 4) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo at position 1 gives bit 2.
         */
        public static Call<ResponseBody> getPrivilege(ApiService service, String deviceId, String deviceInfo, int mask,
                Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPrivilege");
            }
            return service.getPrivilege(deviceId,
                    (mask & 2) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is position 7, so the bridge tests 0x80.
         */
        public static Call<ResponseBody> verifyOtpForgotPassword(ApiService service, String otp, String refOtp,
                String refNumber, String mobileNumber, String deviceId, String type, String username,
                String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: verifyOtpForgotPassword");
            }
            return service.verifyOtpForgotPassword(otp, refOtp, refNumber, mobileNumber, deviceId, type, username,
                    (mask & 0x80) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo at position 1 gives bit 2.
         */
        public static Call<ResponseBody> cancelProductContractIL(ApiService service, String deviceId,
                String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: cancelProductContractIL");
            }
            return service.cancelProductContractIL(deviceId,
                    (mask & 2) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo at position 4 uses bit 0x10.
         */
        public static Call<ResponseBody> getProductBrand(ApiService service, String vendorCode,
                String productTypeCode, String productCodeCode, String deviceId, String deviceInfo, int mask,
                Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getProductBrand");
            }
            return service.getProductBrand(vendorCode, productTypeCode, productCodeCode, deviceId,
                    (mask & 0x10) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo at position 3 gives bit 8.
         */
        public static Call<ResponseBody> verifyOtpILContract(ApiService service, String refOtp, String codeOtp,
                String deviceId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: verifyOtpILContract");
            }
            return service.verifyOtpILContract(refOtp, codeOtp, deviceId,
                    (mask & 8) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is position 2, bit 4.
         */
        public static Call<ResponseBody> cancelRP(ApiService service, String referenceId, String deviceId,
                String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: cancelRP");
            }
            return service.cancelRP(referenceId, deviceId,
                    (mask & 4) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo at position 5 uses bit 0x20.
         */
        public static Call<ResponseBody> getProductItem(ApiService service, String vendorCode, String productTypeCode,
                String productCodeCode, String productBrandCode, String deviceId, String deviceInfo, int mask,
                Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getProductItem");
            }
            return service.getProductItem(vendorCode, productTypeCode, productCodeCode, productBrandCode, deviceId,
                    (mask & 0x20) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo at position 5 gives bit 0x20.
         */
        public static Call<ResponseBody> verifyOtpLogin(ApiService service, String otp, String refOtp,
                String refNumber, String mobileNumber, String deviceId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: verifyOtpLogin");
            }
            return service.verifyOtpLogin(otp, refOtp, refNumber, mobileNumber, deviceId,
                    (mask & 0x20) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is position 3, so mask 8 defaults it.
         */
        public static Call<ResponseBody> changePassword(ApiService service, String currentPassword,
                String newPassword, String deviceId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: changePassword");
            }
            return service.changePassword(currentPassword, newPassword, deviceId,
                    (mask & 8) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * Single parameter at position 0, tested with bit 1.
         */
        public static Call<ResponseBody> getProfile(ApiService service, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getProfile");
            }
            return service.getProfile((mask & 1) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo at position 5 uses bit 0x20.
         */
        public static Call<ResponseBody> verifyOtpRegister(ApiService service, String otp, String refOtp,
                String refNumber, String mobileNumber, String deviceId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: verifyOtpRegister");
            }
            return service.verifyOtpRegister(otp, refOtp, refNumber, mobileNumber, deviceId,
                    (mask & 0x20) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo at position 3 gives bit 8.
         */
        public static Call<ResponseBody> changePin(ApiService service, String currentPin, String newPin,
                String deviceId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: changePin");
            }
            return service.changePin(currentPin, newPin, deviceId,
                    (mask & 8) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo at position 6 gives bit 0x40.
         */
        public static Call<ResponseBody> getPromotionDetail(ApiService service, String vendorCode,
                String productTypeCode, String productCodeCode, String productBrandCode, String productItemCode,
                String deviceId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPromotionDetail");
            }
            return service.getPromotionDetail(vendorCode, productTypeCode, productCodeCode, productBrandCode,
                    productItemCode, deviceId,
                    (mask & 0x40) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is position 5, bit 0x20.
         */
        public static Call<ResponseBody> verifyOtpReissue(ApiService service, String codeOtp, String refOtp,
                String refNumber, String mobileNumber, String deviceId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: verifyOtpReissue");
            }
            return service.verifyOtpReissue(codeOtp, refOtp, refNumber, mobileNumber, deviceId,
                    (mask & 0x20) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo at position 1 uses bit 2.
         */
        public static Call<ResponseBody> checkCardLess(ApiService service, String deviceId, String deviceInfo,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: checkCardLess");
            }
            return service.checkCardLess(deviceId,
                    (mask & 2) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo at position 1 gives bit 2.
         */
        public static Call<ResponseBody> getThemeList(ApiService service, String deviceId, String deviceInfo,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getThemeList");
            }
            return service.getThemeList(deviceId,
                    (mask & 2) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * nocount stays a boxed Boolean and may be null, in which case the field is omitted.
         * deviceInfo at position 3 uses bit 8.
         */
        public static Call<ResponseBody> verifyPin(ApiService service, String pin, Boolean nocount, String ref,
                String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: verifyPin");
            }
            return service.verifyPin(pin, nocount, ref,
                    (mask & 8) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo at position 1 gives bit 2.
         */
        public static Call<ResponseBody> checkCriteriaActivateCard(ApiService service, String deviceId,
                String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: checkCriteriaActivateCard");
            }
            return service.checkCriteriaActivateCard(deviceId,
                    (mask & 2) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is position 3, bit 8.
         */
        public static Call<ResponseBody> getTokenOmni(ApiService service, String name, String customerId,
                String deviceId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTokenOmni");
            }
            return service.getTokenOmni(name, customerId, deviceId,
                    (mask & 8) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo at position 2 uses bit 4.
         */
        public static Call<ResponseBody> checkCriteriaChangeDue(ApiService service, String id, String deviceId,
                String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: checkCriteriaChangeDue");
            }
            return service.checkCriteriaChangeDue(id, deviceId,
                    (mask & 4) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo at position 1 gives bit 2.
         */
        public static Call<ResponseBody> getTranForChangeInfo(ApiService service, String deviceId, String deviceInfo,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTranForChangeInfo");
            }
            return service.getTranForChangeInfo(deviceId,
                    (mask & 2) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is position 1, bit 2.
         */
        public static Call<ResponseBody> checkCriteriaChangePersonalInfo(ApiService service, String deviceId,
                String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: checkCriteriaChangePersonalInfo");
            }
            return service.checkCriteriaChangePersonalInfo(deviceId,
                    (mask & 2) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo at position 1 uses bit 2.
         */
        public static Call<ResponseBody> getTransferChannelEMC(ApiService service, String deviceId, String deviceInfo,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTransferChannelEMC");
            }
            return service.getTransferChannelEMC(deviceId,
                    (mask & 2) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo at position 3 gives bit 8.
         */
        public static Call<ResponseBody> checkCriteriaCreatePin(ApiService service, String thaiId, String birthDate,
                String deviceId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: checkCriteriaCreatePin");
            }
            return service.checkCriteriaCreatePin(thaiId, birthDate, deviceId,
                    (mask & 8) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is position 4, so the bridge tests 0x10.
         */
        public static Call<ResponseBody> getUrlENCB(ApiService service, String yearMonth, String docNo,
                String docType, String deviceId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUrlENCB");
            }
            return service.getUrlENCB(yearMonth, docNo, docType, deviceId,
                    (mask & 0x10) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo at position 3 uses bit 8.
         */
        public static Call<ResponseBody> checkCriteriaDreamPlus(ApiService service, String csnNumber,
                String contractNumber, String deviceId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: checkCriteriaDreamPlus");
            }
            return service.checkCriteriaDreamPlus(csnNumber, contractNumber, deviceId,
                    (mask & 8) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo at position 3 gives bit 8.
         */
        public static Call<ResponseBody> getUrlEStatement(ApiService service, String contractNo, String cutOffDate,
                String deviceId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUrlEStatement");
            }
            return service.getUrlEStatement(contractNo, cutOffDate, deviceId,
                    (mask & 8) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is position 1, bit 2.
         */
        public static Call<ResponseBody> checkCriteriaIL(ApiService service, String deviceId, String deviceInfo,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: checkCriteriaIL");
            }
            return service.checkCriteriaIL(deviceId,
                    (mask & 2) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * Credentials pass through unchanged. deviceInfo at position 6 gives bit 0x40.
         */
        public static Call<ResponseBody> login(ApiService service, String username, String password, String clientId,
                String clientSecret, String scope, String deviceId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: login");
            }
            return service.login(username, password, clientId, clientSecret, scope, deviceId,
                    (mask & 0x40) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo at position 1 uses bit 2.
         */
        public static Call<ResponseBody> checkCriteriaMB(ApiService service, String deviceId, String deviceInfo,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: checkCriteriaMB");
            }
            return service.checkCriteriaMB(deviceId,
                    (mask & 2) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * The 15 pricing and product arguments pass through unchanged, primitives included.
         * deviceInfo at position 16 is tested with 0x10000, so a mask of 0xFFFF leaves it as the
         * caller passed it.
         */
        public static Call<ResponseBody> paymentCheckIL(ApiService service, String campaignCode, String campaignSeq,
                String productItemCode, double loanRequest, int totalTerm, double interestRate, int quantity,
                double productPrice, double downPayment, String vendorCode, String productTypeCode,
                String productCodeCode, String productBrandCode, boolean downEnable, String paymentType,
                String deviceId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: paymentCheckIL");
            }
            return service.paymentCheckIL(campaignCode, campaignSeq, productItemCode, loanRequest, totalTerm,
                    interestRate, quantity, productPrice, downPayment, vendorCode, productTypeCode, productCodeCode,
                    productBrandCode, downEnable, paymentType, deviceId,
                    (mask & 0x10000) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo at position 1 gives bit 2.
         */
        public static Call<ResponseBody> checkCriteriaReissue(ApiService service, String deviceId, String deviceInfo,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: checkCriteriaReissue");
            }
            return service.checkCriteriaReissue(deviceId,
                    (mask & 2) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is position 2, bit 4.
         */
        public static Call<ResponseBody> paymentQrcode(ApiService service, String qrString, String deviceId,
                String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: paymentQrcode");
            }
            return service.paymentQrcode(qrString, deviceId,
                    (mask & 4) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo at position 2 uses bit 4.
         */
        public static Call<ResponseBody> checkDopa(ApiService service, String laserId, String deviceId,
                String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: checkDopa");
            }
            return service.checkDopa(laserId, deviceId,
                    (mask & 4) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * No deviceId here; deviceInfo is position 2, so bit 4 decides.
         */
        public static Call<ResponseBody> readNotification(ApiService service, String readNotiId,
                String readIndNotiId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: readNotification");
            }
            return service.readNotification(readNotiId, readIndNotiId,
                    (mask & 4) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo at position 2 gives bit 4.
         */
        public static Call<ResponseBody> checkEConsent(ApiService service, String branchNumber, String deviceId,
                String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: checkEConsent");
            }
            return service.checkEConsent(branchNumber, deviceId,
                    (mask & 4) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is position 3, so mask 8 fetches it.
         */
        public static Call<ResponseBody> refreshToken(ApiService service, String refreshToken, String clientId,
                String clientSecret, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: refreshToken");
            }
            return service.refreshToken(refreshToken, clientId, clientSecret,
                    (mask & 8) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo at position 2 uses bit 4.
         */
        public static Call<ResponseBody> checkMobileNo(ApiService service, String mobile, String deviceId,
                String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: checkMobileNo");
            }
            return service.checkMobileNo(mobile, deviceId,
                    (mask & 4) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo at position 7 gives bit 0x80.
         */
        public static Call<ResponseBody> register(ApiService service, String username, String password, String email,
                String thaiId, String deviceId, String refNumber, String mobile, String deviceInfo, int mask,
                Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: register");
            }
            return service.register(username, password, email, thaiId, deviceId, refNumber, mobile,
                    (mask & 0x80) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is position 2, bit 4.
         */
        public static Call<ResponseBody> checkRPStatus(ApiService service, String referenceId, String deviceId,
                String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: checkRPStatus");
            }
            return service.checkRPStatus(referenceId, deviceId,
                    (mask & 4) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo at position 3 uses bit 8.
         */
        public static Call<ResponseBody> registerDreamPlus(ApiService service, String csnNumber,
                String contractNumber, String deviceId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: registerDreamPlus");
            }
            return service.registerDreamPlus(csnNumber, contractNumber, deviceId,
                    (mask & 8) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * Single parameter, bit 1; mask 1 sends the provider's value in the query string.
         */
        public static Call<ResponseBody> checkVersion(ApiService service, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: checkVersion");
            }
            return service.checkVersion((mask & 1) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo at position 7 gives bit 0x80.
         */
        public static Call<ResponseBody> registerEStatementENCB(ApiService service, String lineId, String flagEncb,
                String flagEstm, String email, String contNo, String termVersion, String deviceId,
                String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: registerEStatementENCB");
            }
            return service.registerEStatementENCB(lineId, flagEncb, flagEstm, email, contNo, termVersion, deviceId,
                    (mask & 0x80) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is position 1, bit 2.
         */
        public static Call<ResponseBody> clearThemePayforward(ApiService service, String deviceId, String deviceInfo,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: clearThemePayforward");
            }
            return service.clearThemePayforward(deviceId,
                    (mask & 2) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo at position 1 uses bit 2.
         */
        public static Call<ResponseBody> reloadBalance(ApiService service, String deviceId, String deviceInfo,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: reloadBalance");
            }
            return service.reloadBalance(deviceId,
                    (mask & 2) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo at position 4 gives bit 0x10.
         */
        public static Call<ResponseBody> confirmCardLess(ApiService service, String transactionId, String qrCode,
                String bankCode, String deviceId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: confirmCardLess");
            }
            return service.confirmCardLess(transactionId, qrCode, bankCode, deviceId,
                    (mask & 0x10) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo at position 1, so mask 2 fetches it from the provider.
         */
        public static Call<ResponseBody> requestOBPlus2(ApiService service, String deviceId, String deviceInfo,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestOBPlus2");
            }
            return service.requestOBPlus2(deviceId,
                    (mask & 2) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }
    }
}
