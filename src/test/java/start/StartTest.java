/*
 * Builds the splash activity, checks that it asks for three permissions and opens only the
 * system's permission screen, then grants them, feeds an all-granted result back and returns the
 * intent that the finishing splash starts; the test checks that this intent names LoginActivity.
 */
package start;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import module.login.LoginActivity;
import module.splash.SplashActivity;
import support.AppHarness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher asks for its three permissions and, once they are granted, opens the login screen (MainScreenTest covers a stored user). */
public class StartTest extends AppHarness {

    private Intent startAndGrant() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(3, request.requestedPermissions.length);
        // Only the system's permission screen opens before the user answers.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(splash).getNextStartedActivity().getAction());
        // The permission intent was consumed just above, so a null peek proves nothing else
        // started before the answer.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // A zero-filled result array reports every permission as granted.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        idle();
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void withoutUserOpensLogin() {
        assertEquals(LoginActivity.class.getName(), startAndGrant().getComponent().getClassName());
    }
}
