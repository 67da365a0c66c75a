/*
 * Base class for the app tests. Before each test it starts the shared StoreServer on first use,
 * resets its state, points BaseUrlHolder at it and waits until MMKV is set up. After each test it
 * destroys every activity it built, newest first. Tests drive screens with launch and follow,
 * which record their controllers for that teardown, and wait for asynchronous answers with
 * waitFor, which idles the main looper between checks. The other helpers call the server directly,
 * sign a clerk in, and read dialogs, toasts, list sizes and shown texts.
 */
package support;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lalala.lalala.R;
import com.qw.soul.permission.InitProvider;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.Model;
import backend.StoreServer;
import module.login.database.UserDataBaseTable;
import net.BaseUrlHolder;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as Android starts it (App from the manifest) against the backend stand-in, one server
 * for the run whose state starts again from its seed data for every test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
    /**
     * Created on first use and kept for the whole run; each test resets its state instead of
     * starting a new one.
     */
    protected static StoreServer server;
    /** The clerk's token once signed in at the stand-in server, sent with each call. */
    protected static String token;
    /**
     * Controllers built by launch and follow, in start order, so that closeScreens can destroy
     * them in reverse; the list is cleared after every test.
     */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    protected Application app;

    @Before
    public void startApp() throws Exception {
        // Started only once; later tests reuse it.
        if (server == null) {
            server = new StoreServer(0).start();
        }
        server.reset();
        // Cleared so that call sends no token left over from the previous test.
        token = null;
        // Set before any screen is built, so every request goes to this server's address.
        BaseUrlHolder.baseUrl = server.baseUrl();
        app = RuntimeEnvironment.getApplication();
        // Robolectric does not start manifest providers: attach it as Android would at start.
        new InitProvider().attachInfo(app, null);
        // App sets its SDKs up on a pool thread; screens read MMKV once it has run.
        waitFor(() -> MMKV.getRootDir() != null);
    }

    @After
    public void closeScreens() {
        // Screens left alive would still hear the stand-ins' static listeners in the next test.
        // Newest first, as Android closes a stack.
        for (int i = started.size() - 1; i >= 0; i--) {
            try {
                started.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // Already finished or destroyed by the app itself.
            }
        }
        // Emptied so the next test tears down only what it starts itself.
        started.clear();
    }

    /**
     * Idles the main looper until the condition holds (network answers arrive on other threads), and
     * returns at once then: the caller acts on the state it waited for.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Ten seconds of wall time. The condition is checked before the first idle, so a condition
        // that already holds returns without idling.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Runs the work posted to the main thread, then sleeps 20 ms so background threads can
            // post more.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Runs only what is queued on the main looper now; it does not wait for answers still on other
     * threads.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup moves the activity through create, start and resume; the controller is recorded for
     * teardown.
     */
    public static <T extends Activity> T launch(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type);
        started.add(controller);
        return controller.setup().get();
    }

    /** Starts the activity that the given one asked for, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) {
        // Intents started from the activity are checked first, then those started from the
        // application context. Each read removes the intent it returns, so every follow needs a
        // start of its own.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (intent == null) {
            throw new AssertionError("no activity started from " + from.getClass().getName());
        }
        try {
            // Precondition: the intent names its component, because the class to build is taken
            // from it.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent);
            started.add(controller);
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** One call to the stand-in server, as the app makes it: the envelope of the answer. */
    public static JsonObject call(String method, String path, String form) throws Exception {
        // A fresh connection for every call; once a token is set, it goes in the Authorization
        // header after the JWT prefix.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) {
            c.setRequestProperty("Authorization", "JWT " + token);
        }
        if (form != null) {
            // A non-null form is written as the body in UTF-8; a null form sends no body.
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // getInputStream throws for error statuses, so only envelopes of successful answers are
        // returned.
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Signs clerk 13800000001 in at the stand-in server and stores the user row as the login screen does. */
    public static void storeSignedInUser() throws Exception {
        // The answer's token is kept in token so later calls go signed in, and the same data
        // fields fill the stored user row.
        JsonObject d = call("POST", "/api/login/", "username=13800000001&password=abc123").getAsJsonObject("data");
        token = d.get("token").getAsString();
        new UserDataBaseTable(d.get("userId").getAsInt(), d.get("number").getAsString(), d.get("mobile").getAsString(),
                token, d.get("gender").getAsString(), d.get("name").getAsString(),
                d.get("birthDay").getAsString(), d.get("pharmacy").getAsString()).save();
    }

    /** Types the phone and password on the login screen and taps 登录, as the clerk does. */
    public static void signIn(Activity login, String phone, String password) {
        ((TextView) login.findViewById(R.id.loginActivityEtCellphoneNumberInput)).setText(phone);
        ((TextView) login.findViewById(R.id.loginActivityEtPasswordInput)).setText(password);
        login.findViewById(R.id.loginActivityMbLogin).performClick();
        idle();
    }

    /** The newest dialog still shown, passing over the update offer that MainActivity shows whenever its check answers. */
    public static Dialog dialog() {
        // Dialogs in the order they were shown; walking from the end returns the newest one still
        // showing whose texts do not contain the offer string, and null if there is none.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        String offer = RuntimeEnvironment.getApplication().getString(R.string.findNewVersion);
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && !texts(shown.get(i).getWindow().getDecorView()).toString().contains(offer)) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** Pulls the list up as a clerk does and waits until its load has ended (rows or not). */
    public static void loadMore(SmartRefreshLayout layout) throws Exception {
        // autoLoadMore returns false when a load-more cannot start, which fails the test here.
        assertTrue(layout.autoLoadMore());
        waitFor(() -> {
            // Each check moves the main looper's clock on by 100 ms so the layout's timed steps
            // run; the load has ended once the state is back to None.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return layout.getState() == RefreshState.None;
        });
    }

    /** Adds copies of a seed member (new ids, the name with a number) so that the lists it is on run past a page of 20. */
    public static void copyMember(int id, int copies) {
        // id is 1-based: the source member is members.get(id - 1), and each copy takes size + 1.
        // Example: with 8 members, 2 copies of member 3 get ids 9 and 10, named with suffixes 1
        // and 2.
        List<Model.Member> members = server.state().members;
        Model.Member m = members.get(id - 1);
        for (int i = 1; i <= copies; i++) {
            Model.Member c = new Model.Member();
            c.id = members.size() + 1;
            c.store = m.store;
            c.act = m.act;
            c.name = m.name + i;
            c.gender = m.gender;
            c.mobile = m.mobile;
            c.card = m.card;
            c.grade = m.grade;
            c.birth = m.birth;
            c.buy = m.buy;
            c.hist = m.hist;
            members.add(c);
        }
    }

    /** The rows of a list (its adapter's items, laid out or not). */
    public static int items(RecyclerView list) {
        // Returns 0 for a missing list or adapter; it counts the adapter's items, so rows that are
        // not laid out still count.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts of the shown TextViews under the view, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not VISIBLE is skipped along with all its children, so texts in hidden or
        // gone subtrees never appear.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Null and empty texts are left out.
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Depth first, children in index order, which gives the layout order that callers
            // compare against.
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
