package com.dormerex.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

/**
 * Forwards each FingerprintManager callback to resultCallback. setResultCallback must be called
 * before startAuthentication, because every callback dereferences resultCallback.
 */
public final class FingerprintAuthHelper extends FingerprintManager.AuthenticationCallback {
    public FingerprintResultCallback resultCallback;
    public CancellationSignal cancellationSignal;
    public Context context;
    public interface FingerprintResultCallback{
        void onError(int i,CharSequence s);
        void onFailed();
        void onHelp(int i,CharSequence s);
        void onSucceeded(FingerprintManager.AuthenticationResult authenticationResult);
    }
    public FingerprintAuthHelper(Context context) {
        Intrinsics.e(context,"context");
        this.context = context;
    }

    public final void setResultCallback(FingerprintResultCallback fingerprintHelperResultCb) {
        Intrinsics.e(fingerprintHelperResultCb,"fingerprintHelperResultCb");
        this.resultCallback = fingerprintHelperResultCb;
    }

    public final void startAuthentication(FingerprintManager manager, FingerprintManager.CryptoObject cryptoObject) {
        Intrinsics.e(manager,"manager");
        Intrinsics.e(cryptoObject,"cryptoObject");
        // A new signal is made on each start; cancel() uses the latest one to stop the scan.
        cancellationSignal = new CancellationSignal();
        // Without USE_FINGERPRINT permission nothing is started and no callback ever fires.
        int result=ContextCompat.a(context, Manifest.permission.USE_FINGERPRINT);
        if (result == PackageManager.PERMISSION_GRANTED) {
            // FingerprintManager.authenticate needs API 23; on older versions the call is skipped
            // silently.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Flags must be 0. A null handler delivers callbacks on the main looper.
                manager.authenticate(cryptoObject,cancellationSignal,0,this,null);
            }
        }
    }

    /**
     * Does nothing if no scan was started or it was already cancelled.
     */
    public final void cancel() {
        if (cancellationSignal != null) {
            Intrinsics.b(cancellationSignal);
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        Intrinsics.e(errString,"errString");
        super.onAuthenticationError(errMsgId, errString);
        Intrinsics.b(resultCallback);
        resultCallback.onError(errMsgId,errString);
    }

    @Override
    public void onAuthenticationFailed() {
        super.onAuthenticationFailed();
        Intrinsics.b(resultCallback);
        resultCallback.onFailed();
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        Intrinsics.e(helpString,"helpString");
        super.onAuthenticationHelp(helpMsgId, helpString);
        Intrinsics.b(resultCallback);
        resultCallback.onHelp(helpMsgId,helpString);
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        Intrinsics.e(result,"result");
        super.onAuthenticationSucceeded(result);
        Intrinsics.b(resultCallback);
        resultCallback.onSucceeded(result);
    }

}
