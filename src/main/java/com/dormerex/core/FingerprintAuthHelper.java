/*
 * Runs one fingerprint authentication with FingerprintManager and relays its outcome to a caller.
 * A caller builds it with a Context, sets a result callback, and then calls startAuthentication.
 * The framework reports back through the four overridden methods, and each one forwards to the
 * stored callback after the superclass call. The CancellationSignal created on each start is what
 * cancel uses to stop the pending request.
 */
package com.dormerex.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

public final class FingerprintAuthHelper extends FingerprintManager.AuthenticationCallback {
    public FingerprintResultCallback resultCallback;
    public CancellationSignal cancellationSignal;
    public Context context;
    /**
     * Receives the relayed results. setResultCallback must store one before authentication starts,
     * because every forwarding method throws a NullPointerException from checkNotNull while
     * resultCallback is still null.
     */
    public interface FingerprintResultCallback{
        void onError(int i,CharSequence s);
        void onFailed();
        void onHelp(int i,CharSequence s);
        void onSucceeded(FingerprintManager.AuthenticationResult authenticationResult);
    }
    /** The name PinCodeActivity implements; the same four callbacks. */
    public interface ResultCallback extends FingerprintResultCallback {}
    public FingerprintAuthHelper(Context context) {
        Intrinsics.checkNotNullParameter(context,"context");
        this.context = context;
    }

    public final void setResultCallback(FingerprintResultCallback fingerprintHelperResultCb) {
        Intrinsics.checkNotNullParameter(fingerprintHelperResultCb,"fingerprintHelperResultCb");
        this.resultCallback = fingerprintHelperResultCb;
    }

    public final void startAuthentication(FingerprintManager manager, FingerprintManager.CryptoObject cryptoObject) {
        Intrinsics.checkNotNullParameter(manager,"manager");
        Intrinsics.checkNotNullParameter(cryptoObject,"cryptoObject");
        // A fresh signal is created on each start and replaces the stored one, so cancel affects
        // only the most recent request.
        cancellationSignal = new CancellationSignal();
        int result=ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT);
        // Without the USE_FINGERPRINT permission, or below API 23, nothing is started and no
        // callback ever fires, so the caller gets no error either.
        if (result == PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Flags are 0 and the handler is null; this object is the callback that receives
                // every result.
                manager.authenticate(cryptoObject,cancellationSignal,0,this,null);
            }
        }
    }

    public final void cancel() {
        if (cancellationSignal != null) {
            Intrinsics.checkNotNull(cancellationSignal);
            cancellationSignal.cancel();
            // Clearing the field makes any further cancel call a no-op until the next
            // startAuthentication.
            cancellationSignal = null;
        }
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        Intrinsics.checkNotNullParameter(errString,"errString");
        super.onAuthenticationError(errMsgId, errString);
        Intrinsics.checkNotNull(resultCallback);
        resultCallback.onError(errMsgId,errString);
    }

    @Override
    public void onAuthenticationFailed() {
        super.onAuthenticationFailed();
        Intrinsics.checkNotNull(resultCallback);
        resultCallback.onFailed();
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        Intrinsics.checkNotNullParameter(helpString,"helpString");
        super.onAuthenticationHelp(helpMsgId, helpString);
        Intrinsics.checkNotNull(resultCallback);
        resultCallback.onHelp(helpMsgId,helpString);
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        Intrinsics.checkNotNullParameter(result,"result");
        super.onAuthenticationSucceeded(result);
        Intrinsics.checkNotNull(resultCallback);
        resultCallback.onSucceeded(result);
    }

}
