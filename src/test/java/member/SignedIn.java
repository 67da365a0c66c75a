package member;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lalala.lalala.MainActivity;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import module.login.database.UserDataBaseTable;
import support.AppHarness;

import static org.robolectric.Shadows.shadowOf;

/** Signs the seed clerk in at the stand-in server, stores the user row as the login does, opens MainActivity on a tab. */
public abstract class SignedIn extends AppHarness {
    protected MainActivity main;
    protected String token;
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    protected void openTab(int item) throws Exception {
        JsonObject u = call("POST", "/api/login/", "username=13800000001&password=abc123").getAsJsonObject("data");
        token = u.get("token").getAsString();
        new UserDataBaseTable(u.get("userId").getAsInt(), u.get("number").getAsString(), u.get("mobile").getAsString(),
                token, u.get("gender").getAsString(), u.get("name").getAsString(),
                u.get("birthDay").getAsString(), u.get("pharmacy").getAsString()).save();
        opened.add(Robolectric.buildActivity(MainActivity.class).setup());
        main = (MainActivity) opened.get(0).get();
        idle();
        main.mainActivityBnv.setSelectedItemId(item);
        idle();
    }

    /** Starts the activity that the given one asked for, as Android would, to be destroyed after the test. */
    protected Activity open(Activity from) throws Exception {
        idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        opened.add(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup());
        return opened.get(opened.size() - 1).get();
    }

    /** Destroys the activities of the test, newest first, so none stays subscribed to the app's bus. */
    @After
    public void destroyActivities() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
    }

    /** A request to the stand-in server as the clerk (another device of theirs). */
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
        return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Runs the looper's clock on, for animations (reveal, fragment transitions). */
    protected static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The windows' root views, top-most first (activities, dialogs and popups). */
    @SuppressWarnings("unchecked")
    protected static List<View> windows() throws Exception {
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        Field views = global.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> roots = new ArrayList<>((List<View>) views.get(global));
        Collections.reverse(roots);
        return roots;
    }

    /** The shown view with this id in the top-most window that has one. */
    @SuppressWarnings("unchecked")
    protected static <T extends View> T find(int id) throws Exception {
        for (View root : windows()) {
            T found = shown(root, id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The shown view with exactly this text in the top-most window that has one. */
    protected static View withText(String text) throws Exception {
        for (View root : windows()) {
            ArrayList<View> out = new ArrayList<>();
            root.findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT);
            for (View v : out) {
                if (v.isShown() && text.equals(((TextView) v).getText().toString())) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The texts shown in all windows, top-most first. */
    protected static List<String> screen() throws Exception {
        List<String> all = new ArrayList<>();
        for (View root : windows()) {
            all.addAll(texts(root));
        }
        return all;
    }

    /** Rows of the shown list with this id (0 while it is not shown). */
    protected static int rows(int id) throws Exception {
        RecyclerView rv = find(id);
        return rv == null || rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Clicks the row of the shown list with this id at this position. */
    protected static void clickRow(int id, int position) throws Exception {
        RecyclerView rv = find(id);
        rv.scrollToPosition(position);
        idle();
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** Presses the positive button of the latest dialog (AlertDialog or the app's ConfirmDialog). */
    protected static void confirm(int buttonId) {
        ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
        idle();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T shown(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = shown(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
