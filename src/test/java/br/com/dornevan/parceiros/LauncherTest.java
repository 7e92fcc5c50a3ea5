/*
 * Checks that the package's launch intent resolves to LoginActivity and that the login screen
 * builds with its login, password and fingerprint-switch views.
 */
package br.com.dornevan.parceiros;

import android.app.Activity;
import android.content.Intent;

import br.com.dornevan.parceiros.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    @Test
    public void launcherAbreLoginComSeusCampos() {
        // The launch intent is resolved from the manifest, so this fails if the launcher entry
        // points at another activity.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("br.com.dornevan.parceiros");
        Activity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertNotNull(activity.findViewById(R.id.edLogin));
        assertNotNull(activity.findViewById(R.id.edPassword));
        assertNotNull(activity.findViewById(R.id.loginSwFingerPrint));
    }
}
