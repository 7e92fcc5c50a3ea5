/*
 * Wraps FingerprintManager for API 23 and later. isDisponivel tells whether a scan is possible,
 * and autenticar starts listening. The system then calls back into this object, which passes true
 * or false to its observer. Callers check isDisponivel before autenticar.
 */
package br.com.dornevan.parceiros.utils.components.fingherprint;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.support.annotation.RequiresApi;

/**
 * Asks Android's fingerprint manager for the user's finger and reports the result to its observer.
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class FingerPrintHelper extends FingerprintManager.AuthenticationCallback {

    private FingerprintManager fingerprintManager;
    private ObserverResultFingerPrintInterface observer;

    public FingerPrintHelper(Context context, ObserverResultFingerPrintInterface observer) {
        // getSystemService can return null on devices without fingerprint support; isDisponivel
        // checks for this.
        this.fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        this.observer = observer;
    }

    /**
     * True when the device has a fingerprint reader with at least one finger enrolled.
     */
    public boolean isDisponivel() {
        return fingerprintManager != null && fingerprintManager.isHardwareDetected()
                && fingerprintManager.hasEnrolledFingerprints();
    }

    public void autenticar() {
        // No crypto object, no flags and no handler, so the callbacks arrive on the main thread.
        fingerprintManager.authenticate(null, new CancellationSignal(), 0, this, null);
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        observer.showResultFingerPrint(true);
    }

    @Override
    public void onAuthenticationFailed() {
        // Called for a finger that was read but not recognized. The sensor keeps listening, so a
        // later success may still follow.
        observer.showResultFingerPrint(false);
    }
}
