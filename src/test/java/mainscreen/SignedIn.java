package mainscreen;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lalala.lalala.MainActivity;
import com.lalala.lalala.R;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import module.login.database.UserDataBaseTable;
import module.splash.SplashActivity;
import support.AppHarness;

import static org.robolectric.Shadows.shadowOf;

/** Signs clerk 1 in at the stand-in server, stores the row as the login does, and starts the app. */
public abstract class SignedIn extends AppHarness {
    protected String token;

    /** One call to the stand-in server, as the app makes it: the envelope of the answer. */
    protected JsonObject call(String method, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) {
            c.setRequestProperty("Authorization", "JWT " + token);
        }
        if (form != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    protected void storeSignedInUser() throws Exception {
        JsonObject d = call("POST", "/api/login/", "username=13800000001&password=abc123").getAsJsonObject("data");
        token = d.get("token").getAsString();
        new UserDataBaseTable(d.get("userId").getAsInt(), d.get("number").getAsString(), d.get("mobile").getAsString(),
                token, d.get("gender").getAsString(), d.get("name").getAsString(),
                d.get("birthDay").getAsString(), d.get("pharmacy").getAsString()).save();
    }

    /** The launcher with its permissions granted: the screen it opens. */
    protected <T extends Activity> T start() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        Activity splash = launch(SplashActivity.class);
        idle();
        return follow(splash);
    }

    /** Starts signed in, waits for the home page's figures and taps away its first-run guide. */
    protected MainActivity startOnHome() throws Exception {
        storeSignedInUser();
        MainActivity main = start();
        waitFor(() -> texts(main.getWindow().getDecorView()).contains("本月销售额")
                && main.getWindow().getDecorView().findViewWithTag(String.valueOf(R.id.homepageChildFragmentIb)) != null);
        main.getWindow().getDecorView().findViewWithTag(String.valueOf(R.id.homepageChildFragmentIb)).performClick();
        return main;
    }

    protected static View find(Activity activity, int id) {
        return activity.getWindow().getDecorView().findViewById(id);
    }
}
