package com.dormerex.core;

import java.util.List;

import com.dormerex.core.bk3;
import com.dormerex.core.dk3;
import com.dormerex.core.fk3;
import com.dormerex.core.gk3;
import com.dormerex.core.kk3;
import com.dormerex.core.nj3;
import com.dormerex.core.pj3;
import com.dormerex.core.rj3;
import com.dormerex.core.sj3;
import com.dormerex.core.wi3;
import com.dormerex.core.xj3;
import com.dormerex.core.yj3;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Every call hands back the raw ResponseBody wrapped in wi3, so nothing here parses a reply;
 * status checks and decoding belong to the caller. The quoted form keys are what the server reads.
 * Several Java parameter names differ from their keys, and only the quoted strings reach the wire.
 */
public interface ApiService {
    /**
     * The path "./" resolves to the base location itself. The only argument is a whole
     * RequestBody, so its content type comes from that body, not from a header line here.
     */
    @bk3("./")
    wi3<ResponseBody> postRootBody(@nj3 RequestBody request);
    /**
     * This is the only path here with a ".php" suffix, and the call takes no arguments, so no
     * device data goes with it.
     */
    @sj3("check_msisdn.php")
    wi3<ResponseBody> checkMsisdnPhp();
    /**
     * The token is the sole argument, bound to the name "token"; no device info travels with this
     * check.
     */
    @sj3("check_msisdn_true")
    wi3<ResponseBody> checkMsisdnTrue(@gk3("token") String token);
    /**
     * The device info string is the only argument. The DefaultImpls bridge fills it in when bit 0
     * of its mask is set.
     */
    @sj3("mobile_version/android")
    wi3<ResponseBody> checkVersion(@gk3("device_info") String deviceInfo);
    /**
     * The annotation carries no path, so the target is whatever url the caller passes. loadFromUrl
     * below has the same signature and annotations.
     */
    @sj3
    wi3<ResponseBody> getFromUrl(@kk3 String url);
    /**
     * This is declared exactly like getFromUrl: no path, and the caller-supplied url is the whole
     * target.
     */
    @sj3
    wi3<ResponseBody> loadFromUrl(@kk3 String url);
    /**
     * The device info is the only argument. When it is defaulted through the bridge, bit 0 selects
     * the provider value.
     */
    @sj3("api/user/config")
    wi3<ResponseBody>  getConfig(@gk3("device_info") String deviceInfo);
    /**
     * Unlike getConfig, this takes no arguments at all, so no device info is attached.
     */
    @sj3("api/user/dreamplus/config")
    wi3<ResponseBody> getDreamPlusConfig();
    /**
     * The profile lookup carries nothing but device info. Who the user is must come from outside
     * this argument list.
     */
    @sj3("api/user/me")
    wi3<ResponseBody> getProfile(@gk3("device_info") String deviceInfo);
    /**
     * This takes only device info, like getProfile; its bridge default is bit 0.
     */
    @sj3("api/user/branch")
    wi3<ResponseBody> getBranch(@gk3("device_info") String deviceInfo);
    /**
     * Client id and secret travel as form fields next to the user's credentials, followed by both
     * device_id and device_info.
     */
    @xj3("Content-Type: application/x-www-form-urlencoded")
    @bk3("api/user/login")
    @rj3
    wi3<ResponseBody> login(
            @pj3("username") String username,
            @pj3("password") String password,
            @pj3("client_id") String clientId,
            @pj3("client_secret") String clientSecret,
            @pj3("scope") String scope,
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * There is no device_id field here, unlike login. The refresh token and the client pair
     * identify the request, with device_info last.
     */
    @xj3("Content-Type: application/x-www-form-urlencoded")
    @bk3("api/oauth2/refresh_token")
    @rj3
    wi3<ResponseBody> refreshToken(
            @pj3("refresh_token") String refreshToken,
            @pj3("client_id") String clientId,
            @pj3("client_secret") String clientSecret,
            @pj3("device_info") String deviceInfo
    );
    /**
     * The key is "mobile", while the OTP verify calls use "mobile_number". These keys are not
     * interchangeable between endpoints.
     */
    @xj3("Content-Type: application/x-www-form-urlencoded")
    @bk3("api/user/mobile/check")
    @rj3
    wi3<ResponseBody> checkMobileNo(
            @pj3("mobile") String mobile,
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * Only the two device fields are sent; the criteria being checked are not passed from the
     * client.
     */
    @xj3("Content-Type: application/x-www-form-urlencoded")
    @bk3("api/user/mb/check")
    @rj3
    wi3<ResponseBody> checkCriteriaMB(
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * device_id sits between thai_id and ref_number, not at the end. Positional callers, including
     * the bridge, must keep this order; deviceInfo is parameter 7.
     */
    @xj3("Content-Type: application/x-www-form-urlencoded")
    @bk3("api/user/register")
    @rj3
    wi3<ResponseBody> register(
            @pj3("username") String username,
            @pj3("password") String password,
            @pj3("email") String email,
            @pj3("thai_id") String thaiId,
            @pj3("device_id") String deviceId,
            @pj3("ref_number") String refNumber,
            @pj3("mobile") String mobile,
            @pj3("device_info") String deviceInfo
    );
    /**
     * Device info is the only argument, and it uses the same binding annotation as the config and
     * profile calls.
     */
    @sj3("api/data/init")
    wi3<ResponseBody> dataInit(
            @gk3("device_info") String deviceInfo
    );
    /**
     * The form holds only the two device fields. getCurrentTheme below sends the identical form to
     * a different path.
     */
    @xj3("Content-Type: application/x-www-form-urlencoded")
    @bk3("api/user/theme/list")
    @rj3
    wi3<ResponseBody> getThemeList(
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * This has the same form as getThemeList; only the last path segment differs.
     */
    @xj3("Content-Type: application/x-www-form-urlencoded")
    @bk3("api/user/theme/current")
    @rj3
    wi3<ResponseBody> getCurrentTheme(
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * This sends the same seven keys in the same order as requestOtpLogin; the two differ only in
     * the path segment "register" against "login2".
     */
    @bk3("api/user/register/otp")
    @rj3
    wi3<ResponseBody> requestOtpRegister(
            @pj3("card_number") String cardNumber,
            @pj3("thai_id") String thaiId,
            @pj3("birth_date") String birthDate,
            @pj3("device_id") String deviceId,
            @pj3("flow") String flow,
            @pj3("mobile") String mobile,
            @pj3("device_info") String deviceInfo
    );
    /**
     * The code goes under "otp" here, whereas the reissue, EMC, IL, create-PIN and e-consent
     * verifies use "code_otp".
     */
    @xj3("Content-Type: application/x-www-form-urlencoded")
    @bk3("api/user/register/otp/verify")
    @rj3
    wi3<ResponseBody> verifyOtpRegister(
            @pj3("otp") String otp,
            @pj3("ref_otp") String refOtp,
            @pj3("ref_number") String refNumber,
            @pj3("mobile_number") String mobileNumber,
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * The path segment is "login2", not "login"; api/user/login is the password login above.
     */
    @bk3("api/user/login2/otp")
    @rj3
    wi3<ResponseBody> requestOtpLogin(
            @pj3("card_number") String cardNumber,
            @pj3("thai_id") String thaiId,
            @pj3("birth_date") String birthDate,
            @pj3("device_id") String deviceId,
            @pj3("flow") String flow,
            @pj3("mobile") String mobile,
            @pj3("device_info") String deviceInfo
    );
    /**
     * This is the verify step for the "login2" OTP and has the same six keys as verifyOtpRegister.
     */
    @xj3("Content-Type: application/x-www-form-urlencoded")
    @bk3("api/user/login2/otp/verify")
    @rj3
    wi3<ResponseBody> verifyOtpLogin(
            @pj3("otp") String otp,
            @pj3("ref_otp") String refOtp,
            @pj3("ref_number") String refNumber,
            @pj3("mobile_number") String mobileNumber,
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * ekycVerify and vendorVerify send the identical three-field form and differ only in the path
     * segment before "/verify".
     */
    @bk3("api/user/il/ekyc/verify")
    @rj3
    @xj3("Content-Type: application/x-www-form-urlencoded")
    wi3<ResponseBody> ekycVerify(
            @pj3("vendor_code") String vendorCode,
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * This has the same form as ekycVerify; vendor_code is the only field that is not device data.
     */
    @bk3("api/user/il/vendor/verify")
    @rj3
    @xj3("Content-Type: application/x-www-form-urlencoded")
    wi3<ResponseBody> vendorVerify(
            @pj3("vendor_code") String vendorCode,
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );

    /**
     * There is no device_id field, and device_info is not the last field; flow comes after it.
     */
    @bk3("api/user/pin/set")
    @rj3
    @xj3("Content-Type: application/x-www-form-urlencoded")
    wi3<ResponseBody> setPin(
            @pj3("pin") String pin,
            @pj3("device_info") String deviceInfo,
            @pj3("flow") String flow
    );
    /**
     * The ref argument goes out as "ref_id". nocount is a boxed Boolean, unlike the primitive
     * flags elsewhere, so a caller can pass null.
     */
    @bk3("api/user/pin/check")
    @rj3
    @xj3("Content-Type: application/x-www-form-urlencoded")
    wi3<ResponseBody> verifyPin(
            @pj3("pin") String pin,
            @pj3("nocount") Boolean nocount,
            @pj3("ref_id") String ref,
            @pj3("device_info") String deviceInfo
    );
    /**
     * The current and new PIN travel together in one form, with device_id and device_info after
     * them.
     */
    @xj3("Content-Type: application/x-www-form-urlencoded")
    @bk3("api/user/change/pin")
    @rj3
    wi3<ResponseBody> changePin(
            @pj3("current_pin") String currentPin,
            @pj3("new_pin") String newPin,
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * clear and accept for the pay-forward theme send the same two-field form.
     */
    @xj3("Content-Type: application/x-www-form-urlencoded")
    @bk3("api/user/theme/payforward/clear")
    @rj3
    wi3<ResponseBody> clearThemePayforward(
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * This has the same form as clearThemePayforward; only the final path segment differs.
     */
    @xj3("Content-Type: application/x-www-form-urlencoded")
    @bk3("api/user/theme/payforward/accept")
    @rj3
    wi3<ResponseBody> acceptThemePayforward(
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * Only the two device fields are sent; what is being checked is not passed from the client.
     */
    @xj3("Content-Type: application/x-www-form-urlencoded")
    @bk3("api/user/payment/check")
    @rj3
    wi3<ResponseBody> getPaymentCheck(
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * The bank list request carries only device fields.
     */
    @bk3("api/user/payment/bank")
    @rj3
    @xj3("Content-Type: application/x-www-form-urlencoded")
    wi3<ResponseBody> getBank(
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * amount is a String here, so its number formatting is the caller's job; createCaseCardLess
     * sends its amount as an int. The mobile number key is "mobile_no".
     */
    @bk3("api/user/payment/genurl")
    @rj3
    @xj3("Content-Type: application/x-www-form-urlencoded")
    wi3<ResponseBody> genPaymentUrl(
            @pj3("amount") String amount,
            @pj3("mobile_no") String mobileNo,
            @pj3("bank_code") String bankCode,
            @pj3("contract_number") String contractNumber,
            @pj3("name") String name,
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * The reply is looked up by trans_id under "transaction/info".
     */
    @bk3("api/user/payment/transaction/info")
    @rj3
    @xj3("Content-Type: application/x-www-form-urlencoded")
    wi3<ResponseBody> genPaymentTransaction(
            @pj3("trans_id") String transId,
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * The two acceptance states are int fields. There is no device_id field, and device_info comes
     * last.
     */
    @bk3("api/user/dreamplus/term/accept")
    @rj3
    wi3<ResponseBody> acceptDreamPlusTerm(
            @pj3("dreamplus_term_cond_id") String dreamplusTermCondId,
            @pj3("term_name") String termName,
            @pj3("term_version") String termVersion,
            @pj3("term_url") String termUrl,
            @pj3("accept_1_status") int accept_1_status,
            @pj3("accept_2_status") int accept_2_status,
            @pj3("device_info") String deviceInfo
    );
    /**
     * The keys "csnNumber" and "contractNumber" are camel case, unlike the snake_case keys around
     * them. registerDreamPlus sends the same four keys.
     */
    @bk3("api/user/dreamplus/check")
    @rj3
    @xj3("Content-Type: application/x-www-form-urlencoded")
    wi3<ResponseBody> checkCriteriaDreamPlus(
            @pj3("csnNumber") String csnNumber,
            @pj3("contractNumber") String contractNumber,
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * This has the same form as checkCriteriaDreamPlus and posts to the register path.
     */
    @xj3("Content-Type: application/x-www-form-urlencoded")
    @bk3("api/user/dreamplus/register")
    @rj3
    wi3<ResponseBody> registerDreamPlus(
            @pj3("csnNumber") String csnNumber,
            @pj3("contractNumber") String contractNumber,
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * qr_string is passed through as given; the two device fields follow it.
     */
    @bk3("api/user/dreamplus/payment/qr")
    @rj3
    wi3<ResponseBody> paymentQrcode(
            @pj3("qr_string") String qrString,
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * Only the two device fields are sent.
     */
    @xj3("Content-Type: application/x-www-form-urlencoded")
    @bk3("api/user/reload")
    @rj3
    wi3<ResponseBody> reloadBalance(
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * The history is filtered by transaction_date. Its text format is not fixed here and must
     * match what the server expects.
     */
    @xj3("Content-Type: application/x-www-form-urlencoded")
    @bk3("api/user/withdraw/transaction")
    @rj3
    wi3<ResponseBody> getHistoryBalance(
            @pj3("transaction_date") String transactionDate,
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * This posts to "api/user/transaction/log" with type and system names. createTransactionLog
     * posts to the "il" log path with only service and function names.
     */
    @bk3("api/user/transaction/log")
    @rj3
    @xj3("Content-Type: application/x-www-form-urlencoded")
    wi3<ResponseBody> createTransactionLogScreen(
            @pj3("type_name") String typeName,
            @pj3("system_name") String systemName,
            @pj3("service_name") String serviceName,
            @pj3("function_name") String functionName,
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * Both passwords travel in the same form, current first, then new.
     */
    @bk3("api/user/change/password")
    @rj3
    @xj3("Content-Type: application/x-www-form-urlencoded")
    wi3<ResponseBody> changePassword(
            @pj3("current_password") String currentPassword,
            @pj3("new_password") String newPassword,
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * The pin argument goes out as "new_pin". ref and ref_otp are separate keys and both are sent.
     */
    @xj3("Content-Type: application/x-www-form-urlencoded")
    @bk3("api/user/forgot/change/pin")
    @rj3
    wi3<ResponseBody> forgotPin(
            @pj3("username") String username,
            @pj3("ref") String ref,
            @pj3("ref_otp") String refOtp,
            @pj3("new_pin") String pin,
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * There is no device_id field. Both notification ids are always sent, so a caller marking only
     * one still supplies the other argument.
     */
    @xj3("Content-Type: application/x-www-form-urlencoded")
    @bk3("api/sns/user/read")
    @rj3
    wi3<ResponseBody> readNotification(
            @pj3("read_noti_id") String readNotiId,
            @pj3("read_ind_noti_id") String readIndNotiId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * There are no OTP fields in this form.
     */
    @xj3("Content-Type: application/x-www-form-urlencoded")
    @bk3("api/user/forgot/change/password")
    @rj3
    wi3<ResponseBody> forgotPassword(
            @pj3("username") String username,
            @pj3("new_password") String newPassword,
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * The path reads "luckydraw/get" under the privilege name; only device fields are sent.
     */
    @xj3("Content-Type: application/x-www-form-urlencoded")
    @bk3("api/user/luckydraw/get")
    @rj3
    wi3<ResponseBody> getPrivilege(
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * expire is sent as a String, so its format is the caller's. The mobile key is
     * "mobile_number".
     */
    @bk3("api/user/luckydraw/reward/confirm")
    @rj3
    @xj3("Content-Type: application/x-www-form-urlencoded")
    wi3<ResponseBody> confirmReward(
            @pj3("campaign_id") String campaignId,
            @pj3("mobile_number") String mobileNumber,
            @pj3("expire") String expire,
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );

    /**
     * type travels in this request and again in the matching verify call below.
     */
    @xj3("Content-Type: application/x-www-form-urlencoded")
    @bk3("api/user/forgot/otp")
    @rj3
    wi3<ResponseBody> requestOtpForgotPassword(
            @pj3("thai_id") String thaiId,
            @pj3("birth_date") String birthDate,
            @pj3("device_id") String deviceId,
            @pj3("mobile") String mobile,
            @pj3("type") String type,
            @pj3("device_info") String deviceInfo
    );
    /**
     * Besides the OTP fields, this form carries type and username. deviceInfo is parameter 7,
     * after both of them.
     */
    @xj3("Content-Type: application/x-www-form-urlencoded")
    @bk3("api/user/forgot/otp/verify")
    @rj3
    wi3<ResponseBody> verifyOtpForgotPassword(
            @pj3("otp") String otp,
            @pj3("ref_otp") String refOtp,
            @pj3("ref_number") String refNumber,
            @pj3("mobile_number") String mobileNumber,
            @pj3("device_id") String deviceId,
            @pj3("type") String type,
            @pj3("username") String username,
            @pj3("device_info") String deviceInfo
    );
    /**
     * The key is "mobile_number", the same as in the verify step below.
     */
    @xj3("Content-Type: application/x-www-form-urlencoded")
    @bk3("api/user/reissue/otp")
    @rj3
    wi3<ResponseBody> requestOtpReissue(
            @pj3("mobile_number") String mobileNumber,
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * The code goes under "code_otp", unlike "otp" in the register and login verifies.
     */
    @xj3("Content-Type: application/x-www-form-urlencoded")
    @bk3("api/user/reissue/otp/verify")
    @rj3
    wi3<ResponseBody> verifyOtpReissue(
            @pj3("code_otp") String codeOtp,
            @pj3("ref_otp") String refOtp,
            @pj3("ref_number") String refNumber,
            @pj3("mobile_number") String mobileNumber,
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * check and save for reissue both send only the two device fields.
     */
    @xj3("Content-Type: application/x-www-form-urlencoded")
    @bk3("api/user/reissue/check")
    @rj3
    wi3<ResponseBody> checkCriteriaReissue(
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * This has the same form as checkCriteriaReissue.
     */
    @xj3("Content-Type: application/x-www-form-urlencoded")
    @bk3("api/user/reissue/save")
    @rj3
    wi3<ResponseBody> saveReissue(
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * The path ends in "obplus/otp"; only device fields are sent.
     */
    @xj3("Content-Type: application/x-www-form-urlencoded")
    @bk3("api/user/obplus/otp")
    @rj3
    wi3<ResponseBody> requestOBPlus2(
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * rcl_new is a double, the only floating value in a form outside paymentCheckIL.
     */
    @xj3("Content-Type: application/x-www-form-urlencoded")
    @bk3("api/user/obplus/confirm")
    @rj3
    wi3<ResponseBody> confirmOBPlus(
            @pj3("rcl_new") double rclNew,
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * Only the two device fields are sent to the change-due OTP request.
     */
    @bk3("api/user/changedue/trans/otp/request")
    @rj3
    wi3<ResponseBody> requestOtpChangeDue(
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * The key "transaction_fileId" mixes snake and camel case; other calls use
     * "transaction_file_id".
     */
    @bk3("api/user/changedue/trans/otp/verify")
    @rj3
    @xj3("Content-Type: application/x-www-form-urlencoded")
    wi3<ResponseBody> verifyOtpChangeDue(
            @pj3("transaction_fileId") String transactionFileId,
            @pj3("code_otp") String codeOtp,
            @pj3("ref_otp") String refOtp,
            @pj3("ref_number") String refNumber,
            @pj3("mobile_number") String mobileNumber,
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    @xj3("Content-Type: application/x-www-form-urlencoded")
    @bk3("api/user/changedue/check")
    @rj3
    wi3<ResponseBody> checkCriteriaChangeDue(
            @pj3("id") String id,
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * This is a multipart call: a list of file parts plus one part named "enc_data". There is no
     * device_info argument, so no bridge default exists for it. The two other upload calls share
     * this exact shape.
     */
    @bk3("api/user/changedue/trans/save")
    @yj3
    wi3<ResponseBody> saveChangeDueTrans(
            @dk3 List<MultipartBody.Part> fileImage,
            @dk3("enc_data") RequestBody encData
    );
    /**
     * channel is parameter 5 and defaults to "A" through the bridge; deviceInfo is parameter 7.
     */
    @bk3("api/user/emc/confirm")
    @rj3
    @xj3("Content-Type: application/x-www-form-urlencoded")
    wi3<ResponseBody> confirmEMC(
            @pj3("card_number") String cardNumber,
            @pj3("cash_amount") String cashAmount,
            @pj3("bank_code") String bankCode,
            @pj3("bank_account_number") String bankAccountNumber,
            @pj3("ref_document_number") String refDocumentNumber,
            @pj3("channel") String channel,
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * channel comes after device_id here, at parameter 3. Its bridge default is "A".
     */
    @bk3("api/user/emc/otp")
    @rj3
    @xj3("Content-Type: application/x-www-form-urlencoded")
    wi3<ResponseBody> requestOtpEMC(
            @pj3("card_number")  String cardNumber,
            @pj3("cash_amount") String cashAmount,
            @pj3("device_id") String deviceId,
            @pj3("channel") String channel,
            @pj3("device_info") String deviceInfo
    );
    /**
     * channel is parameter 5 and defaults to "A" through the bridge, as in confirmEMC.
     */
    @bk3("api/user/emc/otp/verify")
    @rj3
    @xj3("Content-Type: application/x-www-form-urlencoded")
    wi3<ResponseBody> verifyOtpEMC(
            @pj3("card_number") String cardNumber,
            @pj3("cash_amount") String cashAmount,
            @pj3("mobile_number") String mobileNumber,
            @pj3("ref_otp") String refOtp,
            @pj3("code_otp") String codeOtp,
            @pj3("channel") String channel,
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * Only the two device fields are sent.
     */
    @bk3("api/user/emc/transfer/channel/get")
    @rj3
    @xj3("Content-Type: application/x-www-form-urlencoded")
    wi3<ResponseBody> getTransferChannelEMC(
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * channel is required here; the bridge gives it no default, unlike the other EMC calls.
     */
    @bk3("api/user/emc/consent")
    @rj3
    @xj3("Content-Type: application/x-www-form-urlencoded")
    wi3<ResponseBody> getConsentDataEMC(
            @pj3("channel") String channel,
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * accept is a String, and channel again has no bridge default.
     */
    @bk3("api/user/emc/consent/confirm")
    @rj3
    @xj3("Content-Type: application/x-www-form-urlencoded")
    wi3<ResponseBody> acceptConsentEMC(
            @pj3("accept") String accept,
            @pj3("channel") String channel,
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * The identity fields thai_id and birth_date come before the device fields.
     */
    @bk3("api/user/createpin/check")
    @rj3
    @xj3("Content-Type: application/x-www-form-urlencoded")
    wi3<ResponseBody> checkCriteriaCreatePin(
            @pj3("thai_id") String thaiId,
            @pj3("birth_date") String birthDate,
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo);
    /**
     * Only the two device fields are sent; no identity fields are repeated after the check step.
     */
    @bk3("api/user/createpin/otp/request")
    @rj3
    @xj3("Content-Type: application/x-www-form-urlencoded")
    wi3<ResponseBody> createPinRequestOTP(
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * approve_code is the only field that is not device data.
     */
    @bk3("api/user/createpin/approvecode/verify")
    @rj3
    @xj3("Content-Type: application/x-www-form-urlencoded")
    wi3<ResponseBody> createPinVerifyApproveCode(
            @pj3("approve_code") String approveCode,
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * The code goes under "code_otp" with its "ref_otp".
     */
    @bk3("api/user/createpin/otp/verify")
    @rj3
    @xj3("Content-Type: application/x-www-form-urlencoded")
    wi3<ResponseBody> createPinVerifyOTP(
            @pj3("ref_otp") String refOtp,
            @pj3("code_otp") String codeOtp,
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * Only the two device fields are sent.
     */
    @bk3("api/user/il/check")
    @rj3
    @xj3("Content-Type: application/x-www-form-urlencoded")
    wi3<ResponseBody> checkCriteriaIL(
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * The Java name starts with a capital letter, and the bridge method matches it; the form holds
     * only device fields.
     */
    @bk3("api/user/il/contract/status/check")
    @rj3
    @xj3("Content-Type: application/x-www-form-urlencoded")
    wi3<ResponseBody> ILContractCheckStatus(
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * The four acceptance flags are ints, sent in this fixed order before the device fields.
     */
    @xj3("Content-Type: application/x-www-form-urlencoded")
    @bk3("api/user/il/contract/otp/request")
    @rj3
    wi3<ResponseBody> requestOtpILContract(
            @pj3("accept_term") int acceptTerm,
            @pj3("accept_ncb") int acceptNcb,
            @pj3("accept_credit_model") int acceptCreditModel,
            @pj3("accept_signature") int acceptSignature,
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * The code goes under "code_otp".
     */
    @xj3("Content-Type: application/x-www-form-urlencoded")
    @bk3("api/user/il/contract/otp/verify")
    @rj3
    wi3<ResponseBody> verifyOtpILContract(
            @pj3("ref_otp") String refOtp,
            @pj3("code_otp") String codeOtp,
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * cancel and confirm for the product contract send the same two-field form.
     */
    @xj3("Content-Type: application/x-www-form-urlencoded")
    @bk3("api/user/il/contract/product/cancel")
    @rj3
    wi3<ResponseBody> cancelProductContractIL(
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * This has the same form as cancelProductContractIL.
     */
    @xj3("Content-Type: application/x-www-form-urlencoded")
    @bk3("api/user/il/contract/product/confirm")
    @rj3
    wi3<ResponseBody> confirmProductContractIL(
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * This starts the rp flow with node_id; cancelRP and checkRPStatus take a reference_id
     * instead.
     */
    @xj3("Content-Type: application/x-www-form-urlencoded")
    @bk3("api/user/il/contract/rp/request")
    @rj3
    wi3<ResponseBody> requestRP(
            @pj3("node_id") String nodeId,
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * reference_id identifies what is cancelled.
     */
    @xj3("Content-Type: application/x-www-form-urlencoded")
    @bk3("api/user/il/contract/rp/cancel")
    @rj3
    wi3<ResponseBody> cancelRP(
            @pj3("reference_id") String referenceId,
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * This has the same form as cancelRP and goes to the check path.
     */
    @xj3("Content-Type: application/x-www-form-urlencoded")
    @bk3("api/user/il/contract/rp/check")
    @rj3
    wi3<ResponseBody> checkRPStatus(
            @pj3("reference_id") String referenceId,
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * Only the two device fields are sent.
     */
    @bk3("api/user/cust/data/change/check")
    @rj3
    @xj3("Content-Type: application/x-www-form-urlencoded")
    wi3<ResponseBody> checkCriteriaChangePersonalInfo(
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * The {type} segment of the path is bound by name to the type argument, with encoded = true.
     * Address, name, phone and office fields all travel in one form, whichever type is sent. This
     * call has 27 parameters, so deviceInfo is parameter 26.
     */
    @bk3("api/user/cust/data/{type}/verify")
    @rj3
    @xj3("Content-Type: application/x-www-form-urlencoded")
    wi3<ResponseBody> verifyChangeAddress(
            @fk3(encoded = true, value = "type") String type,
            @pj3("buildingTypeCode") String buildingTypeCode,
            @pj3("buildingName") String buildingName,
            @pj3("villageName") String villageName,
            @pj3("addressNumber") String addressNumber,
            @pj3("floor") String floor,
            @pj3("roomNo") String roomNo,
            @pj3("moo") String moo,
            @pj3("soi") String soi,
            @pj3("road") String road,
            @pj3("tambolCode") String tambolCode,
            @pj3("amphurCode") String amphurCode,
            @pj3("provinceCode") String provinceCode,
            @pj3("zipCode") String zipCode,
            @pj3("titleNameCode") String titleNameCode,
            @pj3("customerNameTh") String customerNameTh,
            @pj3("customerSurnameTh") String customerSurnameTh,
            @pj3("customerNameEn") String customerNameEn,
            @pj3("customerSurnameEn") String customerSurnameEn,
            @pj3("telephoneNumber") String telephoneNumber,
            @pj3("toNumber") String toNumber,
            @pj3("extensionNumber") String extensionNumber,
            @pj3("officeTypeCode") String officeTypeCode,  // ประเภทบริษัท
            @pj3("officeName") String officeName,  // ชื่อบริษัท
            @pj3("department") String department,  // ฝ่ายงาน
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * The {type} segment sits in the middle of the path here, before "/otp/request".
     */
    @bk3("api/user/cust/data/change/{type}/otp/request")
    @rj3
    @xj3("Content-Type: application/x-www-form-urlencoded")
    wi3<ResponseBody> requestOtpChangeAddress(
            @fk3(encoded = true, value = "type") String type,
            @pj3("transaction_file_id") String transactionFileId,
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * Only the two device fields are sent.
     */
    @bk3("api/user/cust/data/change/info")
    @rj3
    @xj3("Content-Type: application/x-www-form-urlencoded")
    wi3<ResponseBody> getTranForChangeInfo(
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * This has the same multipart shape as saveChangeDueTrans: file parts plus "enc_data".
     */
    @bk3("api/user/cust/data/change/info/upload/document")
    @yj3
    wi3<ResponseBody> uploadChangeInfoDocument(
            @dk3 List<MultipartBody.Part> fileImage,
            @dk3("enc_data") RequestBody encData
    );
    /**
     * This repeats the verifyChangeAddress fields and adds transaction_file_id, send_to, ref_otp,
     * code_otp and list_file_upload. That makes 32 parameters, with deviceInfo at parameter 31.
     */
    @bk3("api/user/cust/data/change/{type}")
    @rj3
    @xj3("Content-Type: application/x-www-form-urlencoded")
    wi3<ResponseBody> verifyOTPChangeAddress(
            @fk3(encoded = true, value = "type") String type,
            @pj3("transaction_file_id") String transactionFileId,
            @pj3("buildingTypeCode") String buildingTypeCode,
            @pj3("buildingName") String buildingName,
            @pj3("villageName") String villageName,
            @pj3("addressNumber") String addressNumber,
            @pj3("floor") String floor,
            @pj3("roomNo") String roomNo,
            @pj3("moo") String moo,
            @pj3("soi") String soi,
            @pj3("road") String road,
            @pj3("tambolCode") String tambolCode,
            @pj3("amphurCode") String amphurCode,
            @pj3("provinceCode") String provinceCode,
            @pj3("zipCode") String zipCode,
            @pj3("titleNameCode") String titleNameCode,
            @pj3("customerNameTh") String customerNameTh,
            @pj3("customerSurnameTh") String customerSurnameTh,
            @pj3("customerNameEn") String customerNameEn,
            @pj3("customerSurnameEn") String customerSurnameEn,
            @pj3("send_to") String sendTo,
            @pj3("telephoneNumber") String telephoneNumber,
            @pj3("toNumber") String toNumber,
            @pj3("extensionNumber") String extensionNumber,
            @pj3("officeTypeCode") String officeTypeCode,  // ประเภทบริษัท
            @pj3("officeName") String officeName,  // ชื่อบริษัท
            @pj3("department") String department,  // ฝ่ายงาน
            @pj3("ref_otp") String refOtp,
            @pj3("code_otp") String codeOtp,
            @pj3("list_file_upload") String listFileUpload,
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * Only the two device fields are sent.
     */
    @bk3("api/user/cust/data/init")
    @rj3
    wi3<ResponseBody> getCustInit(
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * This posts to the "il" log path with service and function names only.
     */
    @bk3("api/user/il/transaction/log")
    @rj3
    @xj3("Content-Type: application/x-www-form-urlencoded")
    wi3<ResponseBody> createTransactionLog(
            @pj3("service_name") String serviceName,
            @pj3("function_name") String functionName,
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * channel here has no bridge default, unlike the EMC channel.
     */
    @bk3("api/user/mgm/savelogs")
    @rj3
    @xj3("Content-Type: application/x-www-form-urlencoded")
    wi3<ResponseBody> saveLogMGM(
            @pj3("channel") String channel,
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * Only the two device fields are sent.
     */
    @bk3("api/user/mgm/getinfo")
    @rj3
    @xj3("Content-Type: application/x-www-form-urlencoded")
    wi3<ResponseBody> getInfoMGM(
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * The Step2 request posts to ".../otp/request". The call without Step2 posts to
     * ".../otp/email/request", despite both taking a telephone number.
     */
    @bk3("api/user/cust/phone/change/otp/request")
    @rj3
    @xj3("Content-Type: application/x-www-form-urlencoded")
    wi3<ResponseBody> requestOtpChangeTelephoneStep2(
            @pj3("telephone_number") String telephoneNumber,
            @pj3("data_type") String dataType,
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );

    /**
     * The path contains "email" although the payload is telephone_number and data_type.
     */
    @bk3("api/user/cust/phone/change/otp/email/request")
    @rj3
    @xj3("Content-Type: application/x-www-form-urlencoded")
    wi3<ResponseBody> requestOtpChangeTelephone(
            @pj3("telephone_number") String telephoneNumber,
            @pj3("data_type") String dataType,
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * This verifies against the ".../otp/verify" path, without the "email" segment.
     */
    @bk3("api/user/cust/phone/change/otp/verify")
    @rj3
    @xj3("Content-Type: application/x-www-form-urlencoded")
    wi3<ResponseBody> verifyOTPChangeTelephoneStep2(
            @pj3("telephone_number") String telephoneNumber,
            @pj3("ref_otp") String refOtp,
            @pj3("code_otp") String codeOtp,
            @pj3("data_type") String dataType,
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * This verifies against ".../otp/email/verify", pairing with requestOtpChangeTelephone.
     */
    @bk3("api/user/cust/phone/change/otp/email/verify")
    @rj3
    @xj3("Content-Type: application/x-www-form-urlencoded")
    wi3<ResponseBody> verifyOTPChangeTelephone(
            @pj3("telephone_number") String telephoneNumber,
            @pj3("ref_otp") String refOtp,
            @pj3("code_otp") String codeOtp,
            @pj3("data_type") String dataType,
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo

    );

    /**
     * data_type goes with the email, as in the telephone change calls.
     */
    @bk3("api/user/cust/email/change/otp/request")
    @rj3
    @xj3("Content-Type: application/x-www-form-urlencoded")
    wi3<ResponseBody> requestOtpChangeEmail(
            @pj3("email") String email,
            @pj3("data_type") String dataType,
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * This has six fields, with the code under "code_otp".
     */
    @bk3("api/user/cust/email/change/otp/verify")
    @rj3
    @xj3("Content-Type: application/x-www-form-urlencoded")
    wi3<ResponseBody> verifyOTPChangeEmail(
            @pj3("email") String email,
            @pj3("ref_otp") String refOtp,
            @pj3("code_otp") String codeOtp,
            @pj3("data_type") String dataType,
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * id and both device fields are sent.
     */
    @bk3("api/user/encb/inquiry")
    @rj3
    @xj3("Content-Type: application/x-www-form-urlencoded")
    wi3<ResponseBody> getListENCB(
            @pj3("id") String id,
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * year_month, doc_no and doc_type together select one document.
     */
    @bk3("api/user/encb/geturlfile")
    @rj3
    @xj3("Content-Type: application/x-www-form-urlencoded")
    wi3<ResponseBody> getUrlENCB(
            @pj3("year_month") String yearMonth,
            @pj3("doc_no") String docNo,
            @pj3("doc_type") String docType,
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * This has the same form as getListENCB on a different path.
     */
    @bk3("api/user/estatement/list")
    @rj3
    @xj3("Content-Type: application/x-www-form-urlencoded")
    wi3<ResponseBody> getListEStatement(
            @pj3("id") String id,
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * contract_no and cut_off_date select one statement.
     */
    @bk3("api/user/estatement/result/url")
    @rj3
    @xj3("Content-Type: application/x-www-form-urlencoded")
    wi3<ResponseBody> getUrlEStatement(
            @pj3("contract_no") String contractNo,
            @pj3("cut_off_date") String cutOffDate,
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * The two flags are Strings, and cont_no is shortened here, unlike contract_no elsewhere.
     */
    @bk3("api/user/estmencb/register")
    @rj3
    @xj3("Content-Type: application/x-www-form-urlencoded")
    wi3<ResponseBody> registerEStatementENCB(
            @pj3("line_id") String lineId,
            @pj3("flag_encb") String flagEncb,
            @pj3("flag_estm") String flagEstm,
            @pj3("email") String email,
            @pj3("cont_no") String contNo,
            @pj3("term_version") String termVersion,
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * flag_accept is a String. channel comes after device_id, and neither has a bridge default.
     */
    @bk3("api/user/econsent/accept")
    @rj3
    @xj3("Content-Type: application/x-www-form-urlencoded")
    wi3<ResponseBody> acceptEconsent(
            @pj3("flag_accept") String flagAccept,
            @pj3("mobile_number") String mobileNumber,
            @pj3("transaction_file_id") String transactionFileId,
            @pj3("ref_code") String refCode,
            @pj3("device_id") String deviceId,
            @pj3("channel") String channel,
            @pj3("device_info") String deviceInfo
    );
    /**
     * branch_number is the only field that is not device data.
     */
    @bk3("api/user/econsent/check")
    @rj3
    @xj3("Content-Type: application/x-www-form-urlencoded")
    wi3<ResponseBody> checkEConsent(
            @pj3("branch_number") String branchNumber,
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * Only the two device fields are sent.
     */
    @bk3("api/user/econsent/customer/get")
    @rj3
    @xj3("Content-Type: application/x-www-form-urlencoded")
    wi3<ResponseBody> getEconsentCustomer(
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * mobile_number and email are saved together in one form.
     */
    @bk3("api/user/econsent/save")
    @rj3
    @xj3("Content-Type: application/x-www-form-urlencoded")
    wi3<ResponseBody> saveCustomerInformationEConsent(
            @pj3("mobile_number") String mobileNumber,
            @pj3("email") String email,
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * The resend sends only device fields; no OTP reference is sent.
     */
    @bk3("api/user/econsent/otp/resend")
    @rj3
    @xj3("Content-Type: application/x-www-form-urlencoded")
    wi3<ResponseBody> resendEConsentOtp(
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * This form has eight fields, including consent_date_time as a String whose format the caller
     * sets.
     */
    @bk3("api/user/econsent/otp/verify")
    @rj3
    @xj3("Content-Type: application/x-www-form-urlencoded")
    wi3<ResponseBody> verifyOtpEConsent(
            @pj3("mobile_number") String mobileNumber,
            @pj3("ref_otp") String refOtp,
            @pj3("ref_code") String refCode,
            @pj3("code_otp") String codeOtp,
            @pj3("channel") String channel,
            @pj3("consent_date_time") String consentDateTime,
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * new_salary is an int, and list_file_upload is a single String.
     */
    @bk3("api/user/econsent/salary/update")
    @rj3
    @xj3("Content-Type: application/x-www-form-urlencoded")
    wi3<ResponseBody> updateSalary(
            @pj3("transaction_file_id") String transactionFileId,
            @pj3("full_name") String fullName,
            @pj3("mobile_number") String mobileNumber,
            @pj3("list_file_upload") String listFileUpload,
            @pj3("new_salary") int newSalary,
            @pj3("document_type") String documentType,
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * This has the same multipart shape as the other uploads: file parts plus "enc_data".
     */
    @bk3("api/user/econsent/upload/file")
    @yj3
    wi3<ResponseBody> uploadEconsentFile(
            @dk3 List<MultipartBody.Part> fileImage,
            @dk3("enc_data") RequestBody encData
    );
    /**
     * The identity key is "id_card_number", not "thai_id".
     */
    @bk3("api/user/active_card/otp")
    @rj3
    wi3<ResponseBody> requestOtpActivateCard(
            @pj3("id_card_number") String idCardNumber,
            @pj3("birth_date") String birthDate,
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * The code goes under "code_otp" with "ref_otp", "ref_number" and "mobile_number".
     */
    @xj3("Content-Type: application/x-www-form-urlencoded")
    @bk3("api/user/active_card/otp/verify")
    @rj3
    wi3<ResponseBody> verifyOtpActivateCard(
            @pj3("code_otp") String codeOtp,
            @pj3("ref_otp") String refOtp,
            @pj3("ref_number") String refNumber,
            @pj3("mobile_number") String mobileNumber,
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * Only the two device fields are sent.
     */
    @xj3("Content-Type: application/x-www-form-urlencoded")
    @bk3("api/user/active_card/check")
    @rj3
    wi3<ResponseBody> checkCriteriaActivateCard(
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * birth_date and mobile_number are sent again at the save step.
     */
    @xj3("Content-Type: application/x-www-form-urlencoded")
    @bk3("api/user/active_card/save")
    @rj3
    wi3<ResponseBody> saveActivateCard(
            @pj3("birth_date") String birthDate,
            @pj3("mobile_number") String mobileNumber,
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * transaction_id identifies the case to cancel.
     */
    @xj3("Content-Type: application/x-www-form-urlencoded")
    @bk3("api/user/cardless/cancel")
    @rj3
    wi3<ResponseBody> cancelCaseCardLess(
            @pj3("transaction_id") String transactionId,
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * is_show_digit is an int. There is no device_id field.
     */
    @xj3("Content-Type: application/x-www-form-urlencoded")
    @bk3("api/user/myconfig/digit")
    @rj3
    wi3<ResponseBody> setIsShowDigit(
            @pj3("is_show_digit") int isShowDigit,
            @pj3("device_info") String deviceInfo
    );

    /**
     * Only the two device fields are sent.
     */
    @xj3("Content-Type: application/x-www-form-urlencoded")
    @bk3("api/user/cardless/check")
    @rj3
    wi3<ResponseBody> checkCardLess(
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );

    /**
     * card_number is the only field that is not device data.
     */
    @bk3("api/user/cardless/otp/request")
    @rj3
    wi3<ResponseBody> requestOtpCardLess(
            @pj3("card_number") String cardNumber,
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );

    /**
     * The code goes under "otp", not "code_otp", and card_number is repeated.
     */
    @xj3("Content-Type: application/x-www-form-urlencoded")
    @bk3("api/user/cardless/otp/verify")
    @rj3
    wi3<ResponseBody> verifyOtpCardLess(
            @pj3("otp") String otp,
            @pj3("ref_otp") String refOtp,
            @pj3("card_number") String cardNumber,
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );

    /**
     * amount is an int here, so fractional amounts cannot be expressed.
     */
    @xj3("Content-Type: application/x-www-form-urlencoded")
    @bk3("api/user/cardless/create")
    @rj3
    wi3<ResponseBody> createCaseCardLess(
            @pj3("bank_code") String bankCode,
            @pj3("amount") int amount,
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );

    /**
     * transaction_id, qr_code and bank_code come before the device fields.
     */
    @xj3("Content-Type: application/x-www-form-urlencoded")
    @bk3("api/user/cardless/confirm")
    @rj3
    wi3<ResponseBody> confirmCardLess(
            @pj3("transaction_id") String transactionId,
            @pj3("qr_code") String qrCode,
            @pj3("bank_code") String bankCode,
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );

    /**
     * month is an int.
     */
    @xj3("Content-Type: application/x-www-form-urlencoded")
    @bk3("api/user/cardless/history")
    @rj3
    wi3<ResponseBody> getHistoryCardLess(
            @pj3("month") int month,
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * There is no device_id field, and the term fields mirror acceptDreamPlusTerm without the two
     * status ints.
     */
    @bk3("api/user/term/accept")
    @rj3
    wi3<ResponseBody> acceptTerm(
            @pj3("term_cond_id") String termCondId,
            @pj3("term_name") String termName,
            @pj3("term_version") String termVersion,
            @pj3("term_url") String termUrl,
            @pj3("device_info") String deviceInfo
    );

    /**
     * name and customer_id come before the device fields.
     */
    @bk3("api/user/omni/token")
    @rj3
    @xj3("Content-Type: application/x-www-form-urlencoded")
    wi3<ResponseBody> getTokenOmni(
            @pj3("name") String name,
            @pj3("customer_id") String customerId,
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * The device id key is "deviceid" with no underscore, unlike every other call. bDev and
     * opennoti are ints.
     */
    @bk3("api/sns/register")
    @rj3
    @xj3("Content-Type: application/x-www-form-urlencoded")
    wi3<ResponseBody> registerSnsDevice(
            @pj3("token") String token,
            @pj3("deviceid") String deviceId,
            @pj3("platform") String platform,
            @pj3("bDev") int bDev,
            @pj3("opennoti") int opennoti,
            @pj3("user_type") String userType,
            @pj3("user_id") String userId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * There is no device_id field; user_id selects the history.
     */
    @bk3("api/sns/individual/history")
    @rj3
    @xj3("Content-Type: application/x-www-form-urlencoded")
    wi3<ResponseBody> getIndividualNotification(
            @pj3("user_id") String userId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * This has the same form as getIndividualNotification on the message history path.
     */
    @bk3("api/sns/message/history")
    @rj3
    @xj3("Content-Type: application/x-www-form-urlencoded")
    wi3<ResponseBody> getNotification(
            @pj3("user_id") String userId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * The path is "promotion" although the method is named getCampaign.
     */
    @xj3("Content-Type: application/x-www-form-urlencoded")
    @bk3("api/user/promotion")
    @rj3
    wi3<ResponseBody> getCampaign(
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * The product lookup chain adds one code per step: brand here, then item, then promotion.
     */
    @bk3("api/user/il/brand")
    @rj3
    @xj3("Content-Type: application/x-www-form-urlencoded")
    wi3<ResponseBody> getProductBrand(
            @pj3("vendor_code") String vendorCode,
            @pj3("product_type_code") String productTypeCode,
            @pj3("product_code_code") String productCodeCode,
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * This adds product_brand_code to the getProductBrand fields.
     */
    @bk3("api/user/il/brand/item")
    @rj3
    @xj3("Content-Type: application/x-www-form-urlencoded")
    wi3<ResponseBody> getProductItem(
            @pj3("vendor_code") String vendorCode,
            @pj3("product_type_code") String productTypeCode,
            @pj3("product_code_code") String productCodeCode,
            @pj3("product_brand_code") String productBrandCode,
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * This adds product_item_code to the getProductItem fields.
     */
    @bk3("api/user/il/brand/item/promotion")
    @rj3
    @xj3("Content-Type: application/x-www-form-urlencoded")
    wi3<ResponseBody> getPromotionDetail(
            @pj3("vendor_code") String vendorCode,
            @pj3("product_type_code") String productTypeCode,
            @pj3("product_code_code") String productCodeCode,
            @pj3("product_brand_code") String productBrandCode,
            @pj3("product_item_code") String productItemCode,
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * This form mixes doubles, ints and a boolean. It has 17 parameters, so deviceInfo is
     * parameter 16.
     */
    @bk3("api/user/il/payment/check")
    @rj3
    @xj3("Content-Type: application/x-www-form-urlencoded")
    wi3<ResponseBody> paymentCheckIL(
            @pj3("campaign_code") String campaignCode,
            @pj3("campaign_seq") String campaignSeq,
            @pj3("product_item_code") String productItemCode,
            @pj3("loan_request") double loanRequest,
            @pj3("total_term") int totalTerm,
            @pj3("interest_rate") double interestRate,
            @pj3("quantity") int quantity,
            @pj3("product_price") double productPrice,
            @pj3("down_payment") double downPayment,
            @pj3("vendor_code") String vendorCode,
            @pj3("product_type_code") String productTypeCode,
            @pj3("product_code_code") String productCodeCode,
            @pj3("product_brand_code") String productBrandCode,
            @pj3("down_enable") boolean downEnable,
            @pj3("payment_type") String paymentType,
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );
    /**
     * laser_id is the only field that is not device data.
     */
    @bk3("api/user/il/dopa")
    @rj3
    @xj3("Content-Type: application/x-www-form-urlencoded")
    wi3<ResponseBody> checkDopa(
            @pj3("laser_id") String laserId,
            @pj3("device_id") String deviceId,
            @pj3("device_info") String deviceInfo
    );

    /**
     * Default arguments of the calls above: each set bit of {@code mask} marks a parameter left
     * to its default, where the device info comes from {@link DeviceInfoProvider} and the
     * channel is "A".
     */
    final class DefaultImpls {
        /**
         * Bit i of mask stands for the i-th parameter after service, counting from 0, and only the
         * bits tested below have any effect. cardNumber through refDocumentNumber are always
         * passed through. channel is parameter 5 (bit 0x20), and deviceInfo is parameter 7 (bit
         * 0x80).
         */
        public static wi3<ResponseBody> confirmEMC(ApiService service, String cardNumber, String cashAmount,
                String bankCode, String bankAccountNumber, String refDocumentNumber, String channel, String deviceId,
                String deviceInfo, int mask, Object marker) {
            // marker must be null. Any other value throws before a request is built.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: confirmEMC");
            }
            // With mask 0xA0 both defaults apply: channel becomes "A" and the provider is queried
            // for device info.
            return service.confirmEMC(cardNumber, cashAmount, bankCode, bankAccountNumber, refDocumentNumber,
                    (mask & 0x20) != 0 ? "A" : channel, deviceId,
                    (mask & 0x80) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 3, so its bit is 1 << 3 = 8.
         */
        public static wi3<ResponseBody> requestOtpActivateCard(ApiService service, String idCardNumber,
                String birthDate, String deviceId, String deviceInfo, int mask, Object marker) {
            // marker must be null; anything else throws.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestOtpActivateCard");
            }
            // The provider is called only when bit 8 is set, so each call reads it afresh.
            return service.requestOtpActivateCard(idCardNumber, birthDate, deviceId,
                    (mask & 8) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 2, giving bit 4.
         */
        public static wi3<ResponseBody> confirmOBPlus(ApiService service, double rclNew, String deviceId,
                String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: confirmOBPlus");
            }
            return service.confirmOBPlus(rclNew, deviceId,
                    (mask & 4) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 2, giving bit 4.
         */
        public static wi3<ResponseBody> requestOtpCardLess(ApiService service, String cardNumber, String deviceId,
                String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestOtpCardLess");
            }
            return service.requestOtpCardLess(cardNumber, deviceId,
                    (mask & 4) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 1, giving bit 2.
         */
        public static wi3<ResponseBody> confirmProductContractIL(ApiService service, String deviceId,
                String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: confirmProductContractIL");
            }
            return service.confirmProductContractIL(deviceId,
                    (mask & 2) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 3, giving bit 8. type is passed through unchanged.
         */
        public static wi3<ResponseBody> requestOtpChangeAddress(ApiService service, String type,
                String transactionFileId, String deviceId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestOtpChangeAddress");
            }
            return service.requestOtpChangeAddress(type, transactionFileId, deviceId,
                    (mask & 8) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 4, giving bit 0x10.
         */
        public static wi3<ResponseBody> confirmReward(ApiService service, String campaignId, String mobileNumber,
                String expire, String deviceId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: confirmReward");
            }
            return service.confirmReward(campaignId, mobileNumber, expire, deviceId,
                    (mask & 0x10) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 1, giving bit 2.
         */
        public static wi3<ResponseBody> requestOtpChangeDue(ApiService service, String deviceId, String deviceInfo,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestOtpChangeDue");
            }
            return service.requestOtpChangeDue(deviceId,
                    (mask & 2) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 3, giving bit 8.
         */
        public static wi3<ResponseBody> createCaseCardLess(ApiService service, String bankCode, int amount,
                String deviceId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createCaseCardLess");
            }
            return service.createCaseCardLess(bankCode, amount, deviceId,
                    (mask & 8) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 3, giving bit 8.
         */
        public static wi3<ResponseBody> requestOtpChangeEmail(ApiService service, String email, String dataType,
                String deviceId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestOtpChangeEmail");
            }
            return service.requestOtpChangeEmail(email, dataType, deviceId,
                    (mask & 8) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 1, giving bit 2.
         */
        public static wi3<ResponseBody> createPinRequestOTP(ApiService service, String deviceId, String deviceInfo,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createPinRequestOTP");
            }
            return service.createPinRequestOTP(deviceId,
                    (mask & 2) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 3, giving bit 8.
         */
        public static wi3<ResponseBody> requestOtpChangeTelephone(ApiService service, String telephoneNumber,
                String dataType, String deviceId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestOtpChangeTelephone");
            }
            return service.requestOtpChangeTelephone(telephoneNumber, dataType, deviceId,
                    (mask & 8) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 2, giving bit 4.
         */
        public static wi3<ResponseBody> createPinVerifyApproveCode(ApiService service, String approveCode,
                String deviceId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createPinVerifyApproveCode");
            }
            return service.createPinVerifyApproveCode(approveCode, deviceId,
                    (mask & 4) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 3, giving bit 8.
         */
        public static wi3<ResponseBody> requestOtpChangeTelephoneStep2(ApiService service, String telephoneNumber,
                String dataType, String deviceId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestOtpChangeTelephoneStep2");
            }
            return service.requestOtpChangeTelephoneStep2(telephoneNumber, dataType, deviceId,
                    (mask & 8) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 3, giving bit 8.
         */
        public static wi3<ResponseBody> createPinVerifyOTP(ApiService service, String refOtp, String codeOtp,
                String deviceId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createPinVerifyOTP");
            }
            return service.createPinVerifyOTP(refOtp, codeOtp, deviceId,
                    (mask & 8) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * Here channel is parameter 3 (bit 8) and deviceInfo is parameter 4 (bit 0x10), because
         * channel follows deviceId.
         */
        public static wi3<ResponseBody> requestOtpEMC(ApiService service, String cardNumber, String cashAmount,
                String deviceId, String channel, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestOtpEMC");
            }
            // Moving channel in the interface would shift both bits; the tested values are tied to
            // this order.
            return service.requestOtpEMC(cardNumber, cashAmount, deviceId, (mask & 8) != 0 ? "A" : channel,
                    (mask & 0x10) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 3, giving bit 8.
         */
        public static wi3<ResponseBody> createTransactionLog(ApiService service, String serviceName,
                String functionName, String deviceId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createTransactionLog");
            }
            return service.createTransactionLog(serviceName, functionName, deviceId,
                    (mask & 8) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 5, giving bit 0x20.
         */
        public static wi3<ResponseBody> requestOtpForgotPassword(ApiService service, String thaiId,
                String birthDate, String deviceId, String mobile, String type, String deviceInfo, int mask,
                Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestOtpForgotPassword");
            }
            return service.requestOtpForgotPassword(thaiId, birthDate, deviceId, mobile, type,
                    (mask & 0x20) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 5, giving bit 0x20.
         */
        public static wi3<ResponseBody> createTransactionLogScreen(ApiService service, String typeName,
                String systemName, String serviceName, String functionName, String deviceId, String deviceInfo,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createTransactionLogScreen");
            }
            return service.createTransactionLogScreen(typeName, systemName, serviceName, functionName, deviceId,
                    (mask & 0x20) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * The four int flags are parameters 0 to 3, and deviceInfo is parameter 5 (bit 0x20).
         */
        public static wi3<ResponseBody> requestOtpILContract(ApiService service, int acceptTerm, int acceptNcb,
                int acceptCreditModel, int acceptSignature, String deviceId, String deviceInfo, int mask,
                Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestOtpILContract");
            }
            return service.requestOtpILContract(acceptTerm, acceptNcb, acceptCreditModel, acceptSignature, deviceId,
                    (mask & 0x20) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is the only parameter, giving bit 1.
         */
        public static wi3<ResponseBody> dataInit(ApiService service, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: dataInit");
            }
            return service.dataInit((mask & 1) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 6, giving bit 0x40.
         */
        public static wi3<ResponseBody> requestOtpLogin(ApiService service, String cardNumber, String thaiId,
                String birthDate, String deviceId, String flow, String mobile, String deviceInfo, int mask,
                Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestOtpLogin");
            }
            return service.requestOtpLogin(cardNumber, thaiId, birthDate, deviceId, flow, mobile,
                    (mask & 0x40) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 2, giving bit 4.
         */
        public static wi3<ResponseBody> ekycVerify(ApiService service, String vendorCode, String deviceId,
                String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: ekycVerify");
            }
            return service.ekycVerify(vendorCode, deviceId,
                    (mask & 4) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 6, giving bit 0x40, the same as requestOtpLogin.
         */
        public static wi3<ResponseBody> requestOtpRegister(ApiService service, String cardNumber, String thaiId,
                String birthDate, String deviceId, String flow, String mobile, String deviceInfo, int mask,
                Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestOtpRegister");
            }
            return service.requestOtpRegister(cardNumber, thaiId, birthDate, deviceId, flow, mobile,
                    (mask & 0x40) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 3, giving bit 8.
         */
        public static wi3<ResponseBody> forgotPassword(ApiService service, String username, String newPassword,
                String deviceId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: forgotPassword");
            }
            return service.forgotPassword(username, newPassword, deviceId,
                    (mask & 8) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 2, giving bit 4.
         */
        public static wi3<ResponseBody> requestOtpReissue(ApiService service, String mobileNumber, String deviceId,
                String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestOtpReissue");
            }
            return service.requestOtpReissue(mobileNumber, deviceId,
                    (mask & 4) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 5, giving bit 0x20.
         */
        public static wi3<ResponseBody> forgotPin(ApiService service, String username, String ref, String refOtp,
                String pin, String deviceId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: forgotPin");
            }
            return service.forgotPin(username, ref, refOtp, pin, deviceId,
                    (mask & 0x20) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 2, giving bit 4.
         */
        public static wi3<ResponseBody> requestRP(ApiService service, String nodeId, String deviceId,
                String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestRP");
            }
            return service.requestRP(nodeId, deviceId,
                    (mask & 4) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 2, giving bit 4.
         */
        public static wi3<ResponseBody> genPaymentTransaction(ApiService service, String transId, String deviceId,
                String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: genPaymentTransaction");
            }
            return service.genPaymentTransaction(transId, deviceId,
                    (mask & 4) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 3, giving bit 8.
         */
        public static wi3<ResponseBody> saveActivateCard(ApiService service, String birthDate, String mobileNumber,
                String deviceId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: saveActivateCard");
            }
            return service.saveActivateCard(birthDate, mobileNumber, deviceId,
                    (mask & 8) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 6, giving bit 0x40.
         */
        public static wi3<ResponseBody> genPaymentUrl(ApiService service, String amount, String mobileNo,
                String bankCode, String contractNumber, String name, String deviceId, String deviceInfo, int mask,
                Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: genPaymentUrl");
            }
            return service.genPaymentUrl(amount, mobileNo, bankCode, contractNumber, name, deviceId,
                    (mask & 0x40) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 3, giving bit 8.
         */
        public static wi3<ResponseBody> saveCustomerInformationEConsent(ApiService service, String mobileNumber,
                String email, String deviceId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: saveCustomerInformationEConsent");
            }
            return service.saveCustomerInformationEConsent(mobileNumber, email, deviceId,
                    (mask & 8) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 1, giving bit 2.
         */
        public static wi3<ResponseBody> getBank(ApiService service, String deviceId, String deviceInfo, int mask,
                Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getBank");
            }
            return service.getBank(deviceId, (mask & 2) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 2, giving bit 4. channel has no default here.
         */
        public static wi3<ResponseBody> saveLogMGM(ApiService service, String channel, String deviceId,
                String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: saveLogMGM");
            }
            return service.saveLogMGM(channel, deviceId,
                    (mask & 4) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is the only parameter, giving bit 1.
         */
        public static wi3<ResponseBody> getBranch(ApiService service, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getBranch");
            }
            return service.getBranch((mask & 1) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 1, giving bit 2.
         */
        public static wi3<ResponseBody> saveReissue(ApiService service, String deviceId, String deviceInfo, int mask,
                Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: saveReissue");
            }
            return service.saveReissue(deviceId,
                    (mask & 2) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 1, giving bit 2.
         */
        public static wi3<ResponseBody> getCampaign(ApiService service, String deviceId, String deviceInfo, int mask,
                Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCampaign");
            }
            return service.getCampaign(deviceId,
                    (mask & 2) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 1, giving bit 2.
         */
        public static wi3<ResponseBody> setIsShowDigit(ApiService service, int isShowDigit, String deviceInfo,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setIsShowDigit");
            }
            return service.setIsShowDigit(isShowDigit,
                    (mask & 2) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is the only parameter, giving bit 1.
         */
        public static wi3<ResponseBody> getConfig(ApiService service, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getConfig");
            }
            return service.getConfig((mask & 1) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 7, giving bit 0x80.
         */
        public static wi3<ResponseBody> updateSalary(ApiService service, String transactionFileId, String fullName,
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
         * deviceInfo is parameter 2, giving bit 4. channel is passed through with no default.
         */
        public static wi3<ResponseBody> getConsentDataEMC(ApiService service, String channel, String deviceId,
                String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getConsentDataEMC");
            }
            return service.getConsentDataEMC(channel, deviceId,
                    (mask & 4) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 2, giving bit 4.
         */
        public static wi3<ResponseBody> vendorVerify(ApiService service, String vendorCode, String deviceId,
                String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: vendorVerify");
            }
            return service.vendorVerify(vendorCode, deviceId,
                    (mask & 4) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 1, giving bit 2.
         */
        public static wi3<ResponseBody> getCurrentTheme(ApiService service, String deviceId, String deviceInfo,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCurrentTheme");
            }
            return service.getCurrentTheme(deviceId,
                    (mask & 2) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 26, giving bit 1 << 26 = 0x4000000. Inserting a field before it
         * shifts that bit.
         */
        public static wi3<ResponseBody> verifyChangeAddress(ApiService service, String type, String buildingTypeCode,
                String buildingName, String villageName, String addressNumber, String floor, String roomNo,
                String moo, String soi, String road, String tambolCode, String amphurCode, String provinceCode,
                String zipCode, String titleNameCode, String customerNameTh, String customerSurnameTh,
                String customerNameEn, String customerSurnameEn, String telephoneNumber, String toNumber,
                String extensionNumber, String officeTypeCode, String officeName, String department,
                String deviceId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: verifyChangeAddress");
            }
            // All 26 other arguments are forwarded in declared order; none of them has a default.
            return service.verifyChangeAddress(type, buildingTypeCode, buildingName, villageName, addressNumber,
                    floor, roomNo, moo, soi, road, tambolCode, amphurCode, provinceCode, zipCode, titleNameCode,
                    customerNameTh, customerSurnameTh, customerNameEn, customerSurnameEn, telephoneNumber, toNumber,
                    extensionNumber, officeTypeCode, officeName, department, deviceId,
                    (mask & 0x4000000) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 1, giving bit 2.
         */
        public static wi3<ResponseBody> getCustInit(ApiService service, String deviceId, String deviceInfo, int mask,
                Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCustInit");
            }
            return service.getCustInit(deviceId,
                    (mask & 2) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 31, giving bit 1 << 31 = 0x80000000, the sign bit and the last
         * bit one int mask holds. This scheme has no bit for a 33rd parameter.
         */
        public static wi3<ResponseBody> verifyOTPChangeAddress(ApiService service, String type,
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
            // 0x80000000 is a negative int literal, but the test only asks whether the and-result
            // is nonzero, so it still works.
            return service.verifyOTPChangeAddress(type, transactionFileId, buildingTypeCode, buildingName,
                    villageName, addressNumber, floor, roomNo, moo, soi, road, tambolCode, amphurCode, provinceCode,
                    zipCode, titleNameCode, customerNameTh, customerSurnameTh, customerNameEn, customerSurnameEn,
                    sendTo, telephoneNumber, toNumber, extensionNumber, officeTypeCode, officeName, department,
                    refOtp, codeOtp, listFileUpload, deviceId,
                    (mask & 0x80000000) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 2, giving bit 4.
         */
        public static wi3<ResponseBody> getHistoryBalance(ApiService service, String transactionDate,
                String deviceId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getHistoryBalance");
            }
            return service.getHistoryBalance(transactionDate, deviceId,
                    (mask & 4) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 5, giving bit 0x20.
         */
        public static wi3<ResponseBody> verifyOTPChangeEmail(ApiService service, String email, String refOtp,
                String codeOtp, String dataType, String deviceId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: verifyOTPChangeEmail");
            }
            return service.verifyOTPChangeEmail(email, refOtp, codeOtp, dataType, deviceId,
                    (mask & 0x20) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 2, giving bit 4.
         */
        public static wi3<ResponseBody> getHistoryCardLess(ApiService service, int month, String deviceId,
                String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getHistoryCardLess");
            }
            return service.getHistoryCardLess(month, deviceId,
                    (mask & 4) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 5, giving bit 0x20.
         */
        public static wi3<ResponseBody> verifyOTPChangeTelephone(ApiService service, String telephoneNumber,
                String refOtp, String codeOtp, String dataType, String deviceId, String deviceInfo, int mask,
                Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: verifyOTPChangeTelephone");
            }
            return service.verifyOTPChangeTelephone(telephoneNumber, refOtp, codeOtp, dataType, deviceId,
                    (mask & 0x20) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 1, giving bit 2.
         */
        public static wi3<ResponseBody> getIndividualNotification(ApiService service, String userId,
                String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getIndividualNotification");
            }
            return service.getIndividualNotification(userId,
                    (mask & 2) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 5, giving bit 0x20.
         */
        public static wi3<ResponseBody> verifyOTPChangeTelephoneStep2(ApiService service, String telephoneNumber,
                String refOtp, String codeOtp, String dataType, String deviceId, String deviceInfo, int mask,
                Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: verifyOTPChangeTelephoneStep2");
            }
            return service.verifyOTPChangeTelephoneStep2(telephoneNumber, refOtp, codeOtp, dataType, deviceId,
                    (mask & 0x20) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 1, giving bit 2.
         */
        public static wi3<ResponseBody> ILContractCheckStatus(ApiService service, String deviceId, String deviceInfo,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: ILContractCheckStatus");
            }
            return service.ILContractCheckStatus(deviceId,
                    (mask & 2) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 1, giving bit 2.
         */
        public static wi3<ResponseBody> getInfoMGM(ApiService service, String deviceId, String deviceInfo, int mask,
                Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getInfoMGM");
            }
            return service.getInfoMGM(deviceId,
                    (mask & 2) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 5, giving bit 0x20.
         */
        public static wi3<ResponseBody> verifyOtpActivateCard(ApiService service, String codeOtp, String refOtp,
                String refNumber, String mobileNumber, String deviceId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: verifyOtpActivateCard");
            }
            return service.verifyOtpActivateCard(codeOtp, refOtp, refNumber, mobileNumber, deviceId,
                    (mask & 0x20) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 3, giving bit 8. channel has no default here.
         */
        public static wi3<ResponseBody> acceptConsentEMC(ApiService service, String accept, String channel,
                String deviceId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: acceptConsentEMC");
            }
            return service.acceptConsentEMC(accept, channel, deviceId,
                    (mask & 8) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 2, giving bit 4.
         */
        public static wi3<ResponseBody> getListENCB(ApiService service, String id, String deviceId, String deviceInfo,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getListENCB");
            }
            return service.getListENCB(id, deviceId,
                    (mask & 4) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 4, giving bit 0x10.
         */
        public static wi3<ResponseBody> verifyOtpCardLess(ApiService service, String otp, String refOtp,
                String cardNumber, String deviceId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: verifyOtpCardLess");
            }
            return service.verifyOtpCardLess(otp, refOtp, cardNumber, deviceId,
                    (mask & 0x10) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 6, giving bit 0x40. The two status ints are passed through.
         */
        public static wi3<ResponseBody> acceptDreamPlusTerm(ApiService service, String dreamplusTermCondId,
                String termName, String termVersion, String termUrl, int accept_1_status, int accept_2_status,
                String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: acceptDreamPlusTerm");
            }
            return service.acceptDreamPlusTerm(dreamplusTermCondId, termName, termVersion, termUrl, accept_1_status,
                    accept_2_status, (mask & 0x40) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 2, giving bit 4.
         */
        public static wi3<ResponseBody> getListEStatement(ApiService service, String id, String deviceId,
                String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getListEStatement");
            }
            return service.getListEStatement(id, deviceId,
                    (mask & 4) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 6, giving bit 0x40.
         */
        public static wi3<ResponseBody> verifyOtpChangeDue(ApiService service, String transactionFileId,
                String codeOtp, String refOtp, String refNumber, String mobileNumber, String deviceId,
                String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: verifyOtpChangeDue");
            }
            return service.verifyOtpChangeDue(transactionFileId, codeOtp, refOtp, refNumber, mobileNumber, deviceId,
                    (mask & 0x40) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 4, giving bit 0x10.
         */
        public static wi3<ResponseBody> acceptTerm(ApiService service, String termCondId, String termName,
                String termVersion, String termUrl, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: acceptTerm");
            }
            return service.acceptTerm(termCondId, termName, termVersion, termUrl,
                    (mask & 0x10) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 1, giving bit 2.
         */
        public static wi3<ResponseBody> getNotification(ApiService service, String userId, String deviceInfo,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getNotification");
            }
            return service.getNotification(userId,
                    (mask & 2) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 7, giving bit 0x80. channel has no default here.
         */
        public static wi3<ResponseBody> verifyOtpEConsent(ApiService service, String mobileNumber, String refOtp,
                String refCode, String codeOtp, String channel, String consentDateTime, String deviceId,
                String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: verifyOtpEConsent");
            }
            return service.verifyOtpEConsent(mobileNumber, refOtp, refCode, codeOtp, channel, consentDateTime,
                    deviceId, (mask & 0x80) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 1, giving bit 2.
         */
        public static wi3<ResponseBody> acceptThemePayforward(ApiService service, String deviceId, String deviceInfo,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: acceptThemePayforward");
            }
            return service.acceptThemePayforward(deviceId,
                    (mask & 2) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 1, giving bit 2.
         */
        public static wi3<ResponseBody> getPaymentCheck(ApiService service, String deviceId, String deviceInfo,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPaymentCheck");
            }
            return service.getPaymentCheck(deviceId,
                    (mask & 2) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * channel is parameter 5 (bit 0x20) and deviceInfo is parameter 7 (bit 0x80), as in
         * confirmEMC.
         */
        public static wi3<ResponseBody> verifyOtpEMC(ApiService service, String cardNumber, String cashAmount,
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
         * deviceInfo is parameter 2, giving bit 4.
         */
        public static wi3<ResponseBody> cancelCaseCardLess(ApiService service, String transactionId, String deviceId,
                String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: cancelCaseCardLess");
            }
            return service.cancelCaseCardLess(transactionId, deviceId,
                    (mask & 4) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 1, giving bit 2.
         */
        public static wi3<ResponseBody> getPrivilege(ApiService service, String deviceId, String deviceInfo, int mask,
                Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPrivilege");
            }
            return service.getPrivilege(deviceId,
                    (mask & 2) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 7, giving bit 0x80.
         */
        public static wi3<ResponseBody> verifyOtpForgotPassword(ApiService service, String otp, String refOtp,
                String refNumber, String mobileNumber, String deviceId, String type, String username,
                String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: verifyOtpForgotPassword");
            }
            return service.verifyOtpForgotPassword(otp, refOtp, refNumber, mobileNumber, deviceId, type, username,
                    (mask & 0x80) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 1, giving bit 2.
         */
        public static wi3<ResponseBody> cancelProductContractIL(ApiService service, String deviceId,
                String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: cancelProductContractIL");
            }
            return service.cancelProductContractIL(deviceId,
                    (mask & 2) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 4, giving bit 0x10.
         */
        public static wi3<ResponseBody> getProductBrand(ApiService service, String vendorCode,
                String productTypeCode, String productCodeCode, String deviceId, String deviceInfo, int mask,
                Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getProductBrand");
            }
            return service.getProductBrand(vendorCode, productTypeCode, productCodeCode, deviceId,
                    (mask & 0x10) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 3, giving bit 8.
         */
        public static wi3<ResponseBody> verifyOtpILContract(ApiService service, String refOtp, String codeOtp,
                String deviceId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: verifyOtpILContract");
            }
            return service.verifyOtpILContract(refOtp, codeOtp, deviceId,
                    (mask & 8) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 2, giving bit 4.
         */
        public static wi3<ResponseBody> cancelRP(ApiService service, String referenceId, String deviceId,
                String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: cancelRP");
            }
            return service.cancelRP(referenceId, deviceId,
                    (mask & 4) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 5, giving bit 0x20.
         */
        public static wi3<ResponseBody> getProductItem(ApiService service, String vendorCode, String productTypeCode,
                String productCodeCode, String productBrandCode, String deviceId, String deviceInfo, int mask,
                Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getProductItem");
            }
            return service.getProductItem(vendorCode, productTypeCode, productCodeCode, productBrandCode, deviceId,
                    (mask & 0x20) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 5, giving bit 0x20.
         */
        public static wi3<ResponseBody> verifyOtpLogin(ApiService service, String otp, String refOtp,
                String refNumber, String mobileNumber, String deviceId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: verifyOtpLogin");
            }
            return service.verifyOtpLogin(otp, refOtp, refNumber, mobileNumber, deviceId,
                    (mask & 0x20) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 3, giving bit 8.
         */
        public static wi3<ResponseBody> changePassword(ApiService service, String currentPassword,
                String newPassword, String deviceId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: changePassword");
            }
            return service.changePassword(currentPassword, newPassword, deviceId,
                    (mask & 8) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is the only parameter, giving bit 1.
         */
        public static wi3<ResponseBody> getProfile(ApiService service, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getProfile");
            }
            return service.getProfile((mask & 1) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 5, giving bit 0x20.
         */
        public static wi3<ResponseBody> verifyOtpRegister(ApiService service, String otp, String refOtp,
                String refNumber, String mobileNumber, String deviceId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: verifyOtpRegister");
            }
            return service.verifyOtpRegister(otp, refOtp, refNumber, mobileNumber, deviceId,
                    (mask & 0x20) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 3, giving bit 8.
         */
        public static wi3<ResponseBody> changePin(ApiService service, String currentPin, String newPin,
                String deviceId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: changePin");
            }
            return service.changePin(currentPin, newPin, deviceId,
                    (mask & 8) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 6, giving bit 0x40.
         */
        public static wi3<ResponseBody> getPromotionDetail(ApiService service, String vendorCode,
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
         * deviceInfo is parameter 5, giving bit 0x20.
         */
        public static wi3<ResponseBody> verifyOtpReissue(ApiService service, String codeOtp, String refOtp,
                String refNumber, String mobileNumber, String deviceId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: verifyOtpReissue");
            }
            return service.verifyOtpReissue(codeOtp, refOtp, refNumber, mobileNumber, deviceId,
                    (mask & 0x20) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 1, giving bit 2.
         */
        public static wi3<ResponseBody> checkCardLess(ApiService service, String deviceId, String deviceInfo,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: checkCardLess");
            }
            return service.checkCardLess(deviceId,
                    (mask & 2) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 1, giving bit 2.
         */
        public static wi3<ResponseBody> getThemeList(ApiService service, String deviceId, String deviceInfo,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getThemeList");
            }
            return service.getThemeList(deviceId,
                    (mask & 2) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 3, giving bit 8. nocount is passed through as given, null
         * included.
         */
        public static wi3<ResponseBody> verifyPin(ApiService service, String pin, Boolean nocount, String ref,
                String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: verifyPin");
            }
            return service.verifyPin(pin, nocount, ref,
                    (mask & 8) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 1, giving bit 2.
         */
        public static wi3<ResponseBody> checkCriteriaActivateCard(ApiService service, String deviceId,
                String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: checkCriteriaActivateCard");
            }
            return service.checkCriteriaActivateCard(deviceId,
                    (mask & 2) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 3, giving bit 8.
         */
        public static wi3<ResponseBody> getTokenOmni(ApiService service, String name, String customerId,
                String deviceId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTokenOmni");
            }
            return service.getTokenOmni(name, customerId, deviceId,
                    (mask & 8) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 2, giving bit 4.
         */
        public static wi3<ResponseBody> checkCriteriaChangeDue(ApiService service, String id, String deviceId,
                String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: checkCriteriaChangeDue");
            }
            return service.checkCriteriaChangeDue(id, deviceId,
                    (mask & 4) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 1, giving bit 2.
         */
        public static wi3<ResponseBody> getTranForChangeInfo(ApiService service, String deviceId, String deviceInfo,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTranForChangeInfo");
            }
            return service.getTranForChangeInfo(deviceId,
                    (mask & 2) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 1, giving bit 2.
         */
        public static wi3<ResponseBody> checkCriteriaChangePersonalInfo(ApiService service, String deviceId,
                String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: checkCriteriaChangePersonalInfo");
            }
            return service.checkCriteriaChangePersonalInfo(deviceId,
                    (mask & 2) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 1, giving bit 2.
         */
        public static wi3<ResponseBody> getTransferChannelEMC(ApiService service, String deviceId, String deviceInfo,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTransferChannelEMC");
            }
            return service.getTransferChannelEMC(deviceId,
                    (mask & 2) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 3, giving bit 8.
         */
        public static wi3<ResponseBody> checkCriteriaCreatePin(ApiService service, String thaiId, String birthDate,
                String deviceId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: checkCriteriaCreatePin");
            }
            return service.checkCriteriaCreatePin(thaiId, birthDate, deviceId,
                    (mask & 8) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 4, giving bit 0x10.
         */
        public static wi3<ResponseBody> getUrlENCB(ApiService service, String yearMonth, String docNo,
                String docType, String deviceId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUrlENCB");
            }
            return service.getUrlENCB(yearMonth, docNo, docType, deviceId,
                    (mask & 0x10) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 3, giving bit 8.
         */
        public static wi3<ResponseBody> checkCriteriaDreamPlus(ApiService service, String csnNumber,
                String contractNumber, String deviceId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: checkCriteriaDreamPlus");
            }
            return service.checkCriteriaDreamPlus(csnNumber, contractNumber, deviceId,
                    (mask & 8) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 3, giving bit 8.
         */
        public static wi3<ResponseBody> getUrlEStatement(ApiService service, String contractNo, String cutOffDate,
                String deviceId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUrlEStatement");
            }
            return service.getUrlEStatement(contractNo, cutOffDate, deviceId,
                    (mask & 8) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 1, giving bit 2.
         */
        public static wi3<ResponseBody> checkCriteriaIL(ApiService service, String deviceId, String deviceInfo,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: checkCriteriaIL");
            }
            return service.checkCriteriaIL(deviceId,
                    (mask & 2) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 6, giving bit 0x40. The credentials are passed through with no
         * defaults.
         */
        public static wi3<ResponseBody> login(ApiService service, String username, String password, String clientId,
                String clientSecret, String scope, String deviceId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: login");
            }
            return service.login(username, password, clientId, clientSecret, scope, deviceId,
                    (mask & 0x40) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 1, giving bit 2.
         */
        public static wi3<ResponseBody> checkCriteriaMB(ApiService service, String deviceId, String deviceInfo,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: checkCriteriaMB");
            }
            return service.checkCriteriaMB(deviceId,
                    (mask & 2) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 16, giving bit 1 << 16 = 0x10000. The numeric and boolean fields
         * have no defaults.
         */
        public static wi3<ResponseBody> paymentCheckIL(ApiService service, String campaignCode, String campaignSeq,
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
         * deviceInfo is parameter 1, giving bit 2.
         */
        public static wi3<ResponseBody> checkCriteriaReissue(ApiService service, String deviceId, String deviceInfo,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: checkCriteriaReissue");
            }
            return service.checkCriteriaReissue(deviceId,
                    (mask & 2) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 2, giving bit 4.
         */
        public static wi3<ResponseBody> paymentQrcode(ApiService service, String qrString, String deviceId,
                String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: paymentQrcode");
            }
            return service.paymentQrcode(qrString, deviceId,
                    (mask & 4) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 2, giving bit 4.
         */
        public static wi3<ResponseBody> checkDopa(ApiService service, String laserId, String deviceId,
                String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: checkDopa");
            }
            return service.checkDopa(laserId, deviceId,
                    (mask & 4) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 2, giving bit 4.
         */
        public static wi3<ResponseBody> readNotification(ApiService service, String readNotiId,
                String readIndNotiId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: readNotification");
            }
            return service.readNotification(readNotiId, readIndNotiId,
                    (mask & 4) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 2, giving bit 4.
         */
        public static wi3<ResponseBody> checkEConsent(ApiService service, String branchNumber, String deviceId,
                String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: checkEConsent");
            }
            return service.checkEConsent(branchNumber, deviceId,
                    (mask & 4) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 3, giving bit 8, because this call has no deviceId.
         */
        public static wi3<ResponseBody> refreshToken(ApiService service, String refreshToken, String clientId,
                String clientSecret, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: refreshToken");
            }
            return service.refreshToken(refreshToken, clientId, clientSecret,
                    (mask & 8) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 2, giving bit 4.
         */
        public static wi3<ResponseBody> checkMobileNo(ApiService service, String mobile, String deviceId,
                String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: checkMobileNo");
            }
            return service.checkMobileNo(mobile, deviceId,
                    (mask & 4) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 7, giving bit 0x80.
         */
        public static wi3<ResponseBody> register(ApiService service, String username, String password, String email,
                String thaiId, String deviceId, String refNumber, String mobile, String deviceInfo, int mask,
                Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: register");
            }
            return service.register(username, password, email, thaiId, deviceId, refNumber, mobile,
                    (mask & 0x80) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 2, giving bit 4.
         */
        public static wi3<ResponseBody> checkRPStatus(ApiService service, String referenceId, String deviceId,
                String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: checkRPStatus");
            }
            return service.checkRPStatus(referenceId, deviceId,
                    (mask & 4) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 3, giving bit 8.
         */
        public static wi3<ResponseBody> registerDreamPlus(ApiService service, String csnNumber,
                String contractNumber, String deviceId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: registerDreamPlus");
            }
            return service.registerDreamPlus(csnNumber, contractNumber, deviceId,
                    (mask & 8) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is the only parameter, giving bit 1.
         */
        public static wi3<ResponseBody> checkVersion(ApiService service, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: checkVersion");
            }
            return service.checkVersion((mask & 1) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 7, giving bit 0x80.
         */
        public static wi3<ResponseBody> registerEStatementENCB(ApiService service, String lineId, String flagEncb,
                String flagEstm, String email, String contNo, String termVersion, String deviceId,
                String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: registerEStatementENCB");
            }
            return service.registerEStatementENCB(lineId, flagEncb, flagEstm, email, contNo, termVersion, deviceId,
                    (mask & 0x80) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 1, giving bit 2.
         */
        public static wi3<ResponseBody> clearThemePayforward(ApiService service, String deviceId, String deviceInfo,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: clearThemePayforward");
            }
            return service.clearThemePayforward(deviceId,
                    (mask & 2) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 1, giving bit 2.
         */
        public static wi3<ResponseBody> reloadBalance(ApiService service, String deviceId, String deviceInfo,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: reloadBalance");
            }
            return service.reloadBalance(deviceId,
                    (mask & 2) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 4, giving bit 0x10.
         */
        public static wi3<ResponseBody> confirmCardLess(ApiService service, String transactionId, String qrCode,
                String bankCode, String deviceId, String deviceInfo, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: confirmCardLess");
            }
            return service.confirmCardLess(transactionId, qrCode, bankCode, deviceId,
                    (mask & 0x10) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }

        /**
         * deviceInfo is parameter 1, giving bit 2.
         */
        public static wi3<ResponseBody> requestOBPlus2(ApiService service, String deviceId, String deviceInfo,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestOBPlus2");
            }
            return service.requestOBPlus2(deviceId,
                    (mask & 2) != 0 ? DeviceInfoProvider.INSTANCE.getDeviceInfo() : deviceInfo);
        }
    }
}
