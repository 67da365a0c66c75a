package homelists;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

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
import support.AppHarness;

/** Signs the seed clerk in as the login screen does and opens home page entries of MainActivity. */
public abstract class SignedIn extends AppHarness {

    /** Signs clerk 13800000001 in through the server and stores the row as LoginActivity does. */
    public static void signIn() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/api/login/").openConnection();
        // A fresh server answers each test on the same port: no kept-alive socket of the last one.
        c.setRequestProperty("Connection", "close");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write("username=13800000001&password=abc123&registration_id=x".getBytes(StandardCharsets.UTF_8));
        }
        String body;
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            body = s.next();
        }
        JsonObject d = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
        new UserDataBaseTable(d.get("userId").getAsInt(), d.get("number").getAsString(), d.get("mobile").getAsString(),
                d.get("token").getAsString(), d.get("gender").getAsString(), d.get("name").getAsString(),
                d.get("birthDay").getAsString(), d.get("pharmacy").getAsString()).save();
    }

    /** Signs in, starts MainActivity on the home page and clicks the menu item with the label. */
    public static MainActivity openHomeEntry(String label) throws Exception {
        signIn();
        MainActivity main = launch(MainActivity.class);
        RecyclerView menu = main.findViewById(R.id.homepageChildFragmentRv);
        waitFor(() -> find(menu, label) != null);
        find(menu, label).performClick();
        idle();
        return main;
    }

    /** The child of the list with a text that contains the given one. */
    public static View find(RecyclerView list, String text) {
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            for (String shown : texts(list.getChildAt(i))) {
                if (shown.contains(text)) {
                    return list.getChildAt(i);
                }
            }
        }
        return null;
    }

    /** The shown fragment of the given type anywhere under the activity. */
    public static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        return search(a.getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T search(java.util.List<Fragment> list, Class<T> type) {
        for (Fragment f : list) {
            if (type.isInstance(f) && f.isAdded() && !f.isHidden()) {
                return type.cast(f);
            }
            T child = search(f.getChildFragmentManager().getFragments(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }
}
