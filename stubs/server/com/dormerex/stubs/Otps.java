package com.dormerex.stubs;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The OTPs the server has sent, by their reference (refOTP). Each keeps its code and the fields the
 * endpoints that sent it check on verify (flow, customer, value ...). No SMS or e-mail goes out: the
 * code is printed to the server's log, and tests read it with {@link #codeFor}.
 */
public final class Otps {

    private static final SecureRandom RANDOM = new SecureRandom();
    static final Map<String, JSONObject> SENT = new ConcurrentHashMap<>();

    private Otps() {
    }

    /** Gives otp a six-digit code and a four-letter reference, keeps it and "sends" the code to [to]; returns the reference. */
    static String send(String to, JSONObject otp) throws JSONException {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        StringBuilder ref = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            ref.append((char) ('A' + RANDOM.nextInt(26)));
        }
        SENT.put(ref.toString(), otp.put("code", code));
        System.out.println((to.contains("@") ? "E-mail to " : "SMS to ") + to + ": OTP " + code + " (ref " + ref + ")");
        return ref.toString();
    }

    /** The code sent under this reference, as the SMS or e-mail would carry it; null when none was sent. */
    public static String codeFor(String refOtp) {
        JSONObject otp = SENT.get(refOtp);
        return otp == null ? null : otp.optString("code");
    }
}
