/*
 * Exercises the app-update flow against the backend state in server. The start-up offer, the
 * manual check from Settings, the progress dialog, the install intent and the downloaded bytes are
 * all checked. Before startOnHome, a subscription to UpdateHelper.observeDownloads collects every
 * Progress event into a list, and each test ends by unsubscribing. The server's version record
 * (url, force, code) is edited before start-up to pick the case the app meets.
 */
package mainscreen;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.appcompat.app.AlertDialog;

import com.lalala.lalala.MainActivity;
import com.lalala.lalala.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.download.ApkStorage;
import app.download.UpdateHelper;
import app.progress.Progress;
import app.ui.progress.DownloadProgressDialog;
import backend.StoreServer;
import rx.Subscription;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UpgradeTest extends SignedIn {

    /**
     * Opens Settings through the Mine tab and the settings row, idling after each click so the
     * next view is present.
     */
    private void openSettings(MainActivity main) {
        main.findViewById(R.id.mainBottomNavigationMenuMine).performClick();
        idle();
        find(main, R.id.mineChildFragmentRlSet).performClick();
        idle();
    }

    /** The start offers 1.1.0; Settings → 版本更新 offers it, downloads it with progress and hands it to the installer. */
    @Test
    public void newerVersionIsDownloadedAndInstalled() throws Exception {
        // The phone's package installer.
        ComponentName installer = new ComponentName("com.android.packageinstaller", "InstallStart");
        // Registers an activity with an ACTION_VIEW filter for the APK MIME type, so an install
        // intent of that type resolves in the shadow package manager.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("application/vnd.android.package-archive");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(installer);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(installer, filter);
        List<Progress> progress = new ArrayList<>();
        // The subscription is made before start-up so that events from the first read onward are
        // captured.
        Subscription events = UpdateHelper.observeDownloads().subscribe(progress::add);

        MainActivity main = startOnHome();
        // The expected offer text is the findNewVersion string followed directly by "1.1.0".
        String offered = main.getString(R.string.findNewVersion) + "1.1.0";
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog atStart = ShadowDialog.getLatestDialog();
        assertTrue(texts(atStart.getWindow().getDecorView()).contains(offered));
        ((AlertDialog) atStart).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The start-up offer has just been dismissed with its negative button. The check from
        // Settings must therefore open a different dialog, hence the wait until the latest dialog
        // is no longer atStart.
        openSettings(main);
        find(main, R.id.settingsFragmentRlVersionUpdate).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != atStart);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(offer.getWindow().getDecorView()).contains(offered));
        // The positive button starts the download, and the download's progress dialog must then be
        // the latest dialog.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DownloadProgressDialog);

        // The install intent is read from the application's shadow, where activities started for
        // the installer are recorded.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        File apk = ApkStorage.getApkFile("1.1.0");
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.lalala.lalala.fileprovider", install.getData().getScheme() + "://" + install.getData().getAuthority());
        // The URI path must name the same file that ApkStorage keeps for version 1.1.0, under
        // /external/lalala/upgrade/.
        assertEquals("/external/lalala/upgrade/" + apk.getName(), install.getData().getPath());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        byte[] served = Files.readAllBytes(new File("stubs/server/backend/media/app/lalala_v2.apk").toPath());
        // The downloaded file must match, byte for byte, the file the backend serves from the
        // stubs directory.
        assertArrayEquals(served, Files.readAllBytes(apk.toPath()));
        // The download's end, a message after the file's, closes the progress dialog.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The final Progress event must report both the total and the downloaded count equal to
        // the served file's length.
        Progress last = progress.get(progress.size() - 1);
        assertEquals(served.length, last.getTotal());
        assertEquals(served.length, last.getDownloaded());
        events.unsubscribe();
    }

    /** A forced update of a package read in several parts: the bar counts its bytes of the whole, and the file is kept under the offered version. */
    @Test
    public void forcedUpdateOfAFullSizePackage() throws Exception {
        // Writes a 65,536-byte file next to the served lalala_v2.apk, located through the
        // classpath resource so the backend can serve it; deleteOnExit removes it when the JVM
        // exits.
        File full = new File(new File(StoreServer.class.getResource("/backend/media/app/lalala_v2.apk").toURI()).getParentFile(), "lalala_full.apk");
        Files.write(full.toPath(), new byte[64 * 1024]);
        full.deleteOnExit();
        // The version record now points at the larger file and is marked forced, so the start-up
        // dialog leads straight to the download.
        server.state().version.url = "/media/app/lalala_full.apk";
        server.state().version.force = true;
        List<Progress> progress = new ArrayList<>();
        Subscription events = UpdateHelper.observeDownloads().subscribe(progress::add);

        startOnHome();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        DownloadProgressDialog bar = (DownloadProgressDialog) ShadowDialog.getLatestDialog();
        // Waits for the progress dialog to close, which marks the download's end, before comparing
        // the stored file's length with the served one.
        waitFor(() -> !bar.isShowing());
        assertEquals(full.length(), ApkStorage.getApkFile("1.1.0").length());
        // The first event must be incomplete, so the file arrives in more than one part. Every
        // event must report 65,536 as its total, so the bar's maximum is the whole file from the
        // first part on.
        assertTrue(progress.get(0).isIncomplete());
        for (Progress p : progress) {
            assertEquals(full.length(), p.getTotal());
        }
        assertEquals(full.length(), bar.progressBar.getMax());
        events.unsubscribe();
    }

    /** With the app as new as the server's version, the manual check says so. */
    @Test
    public void noNewerVersionSaysLatest() throws Exception {
        // The server's version code is set so that the manual check finds nothing newer; the toast
        // is alreadyTheLatestVersion followed directly by "1.0".
        server.state().version.code = 1;
        MainActivity main = startOnHome();
        openSettings(main);
        find(main, R.id.settingsFragmentRlVersionUpdate).performClick();
        waitFor(() -> lastToast() != null);
        assertEquals(main.getString(R.string.alreadyTheLatestVersion) + "1.0", lastToast());
    }
}
