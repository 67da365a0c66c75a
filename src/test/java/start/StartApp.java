/*
 * Boots the app from its launcher intent under Robolectric, printing each screen reached with its
 * class name and texts, and saves a 1080x1920 PNG of the last one. start answers any permission
 * request of the first screen with a full grant, then next follows every started activity until
 * none is queued; when a sign-in property is given and a LoginActivity is reached, it signs in
 * there and follows again. Intents without a component are printed and consumed rather than
 * followed.
 */
package start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import support.AppHarness;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): boots the app as Android does, against the backend stand-in, grants
 * the launcher's permission request as a user would, prints the screen it reaches with its texts and
 * writes a PNG of it. With -Dstart.login=phone:password it signs in on the login screen it reaches.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppHarness {

    @Test
    public void start() throws Exception {
        System.out.println("Backend stand-in at " + server.baseUrl());
        // The first activity is taken by name from the launcher intent, so the run starts wherever
        // the manifest's launcher entry points.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        show(screen);
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        if (request != null) {
            System.out.println("Permissions asked: " + String.join(", ", request.requestedPermissions));
            shadowOf(app).grantPermissions(request.requestedPermissions);
            // A new int array is all zeros, which equals PackageManager.PERMISSION_GRANTED, so
            // every requested permission is reported as granted.
            int[] granted = new int[request.requestedPermissions.length];
            screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
            idle();
        }
        screen = next(screen);
        // The empty default contains no colon, so no sign-in happens; split with limit 2 keeps
        // later colons in the password, e.g. 138:ab:c gives phone 138 and password ab:c.
        String login = System.getProperty("start.login", "");
        if (login.contains(":") && screen.getClass().getSimpleName().equals("LoginActivity")) {
            String[] parts = login.split(":", 2);
            signIn(screen, parts[0], parts[1]);
            Activity from = screen;
            // Waits for either a started activity or a toast, so a refused sign-in also ends the
            // wait and its toast is printed.
            waitFor(() -> shadowOf(from).peekNextStartedActivity() != null || lastToast() != null);
            if (lastToast() != null) {
                System.out.println("Toast: " + lastToast());
            }
            screen = next(screen);
        }
        File png = new File("target/start-screen.png");
        render(screen, png);
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private Activity next(Activity screen) throws Exception {
        idle();
        Intent intent;
        // getNextStartedActivity consumes a component-less intent; without it the same intent
        // would be peeked again forever.
        while ((intent = shadowOf(screen).peekNextStartedActivity()) != null) {
            if (intent.getComponent() == null) {
                System.out.println("Asked the system for: " + shadowOf(screen).getNextStartedActivity());
                continue;
            }
            screen = follow(screen);
            waitFor(() -> true);
            show(screen);
        }
        return screen;
    }

    private static void show(Activity screen) {
        System.out.println("Screen: " + screen.getClass().getName());
        System.out.println("Texts: " + texts(screen.getWindow().getDecorView()));
    }

    private static void render(Activity screen, File file) throws Exception {
        View root = screen.getWindow().getDecorView();
        int width = 1080;
        int height = 1920;
        // The decor view is measured and laid out at exactly 1080x1920 before drawing, so the
        // bitmap gets a full-size layout.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // mkdirs creates the target folder when it does not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
