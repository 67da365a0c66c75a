/*
 * Exercises the stock-take screens on a signed-in session: tests first shape the server, either
 * through API calls as the clerk (opening a session, counting batches) or by adding batches and
 * wares to server.state(), then drive the inventory screens and wait on their lists. Rows are
 * checked through the harness's items, find and texts over RecyclerViews, and each screen that
 * starts another is followed to get the new activity. Paging tests make one request fail with
 * server.failNext and pull up again with loadMore, and scanning is driven by handing the scanner a
 * generated barcode picture.
 */
package stocktake;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.lalala.lalala.MainActivity;
import com.lalala.lalala.R;
import com.tortetix.scancode.activity.ScanBarCodeActivity;
import com.tortetix.utilone.rxbus.RxBus;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import app.mmkv.MmkvHolder;
import backend.Model;
import homelists.SignedIn;
import lib.common.widget.dialog.loading.ConfirmDialog;
import module.homepage.inventory.activity.AlreadyInventoryListActivity;
import module.homepage.inventory.activity.InventorySearchActivity;
import module.homepage.inventory.activity.MissInventoryListActivity;
import module.homepage.inventory.activity.NotInventoryListActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The stock-take from the home page's 盘点 entry. Batches of the seed: 101-111 (ware 1: 101, 102). */
public class StockTakeTest extends SignedIn {

    /** Calls the server as the signed-in clerk (to count or open a session before a screen runs); gives meta.code. */
    private static int call(String pathAndQuery) throws Exception {
        // Only meta.code of the parsed answer is kept, so callers that ignore the result never
        // check whether the call succeeded.
        return call("GET", pathAndQuery, null).getAsJsonObject("meta").get("code").getAsInt();
    }

    private static void count(int unit, int number) throws Exception {
        // Any code other than 4206 fails the test at once, so later steps start from a known set
        // of counts; unit is a batch id.
        assertEquals(4206, call("/api/inventory/count/?wareid=" + unit + "&num=" + number));
    }

    /**
     * Gives an empty string when the latest dialog is not a ConfirmDialog, so a waitFor on a title
     * keeps waiting instead of failing on a cast.
     */
    private static String dialogTitle() {
        Dialog d = dialog();
        return d instanceof ConfirmDialog ? ((ConfirmDialog) d).titleTv.getText().toString() : "";
    }

    /** Home page → 盘点 → one of its two buttons. */
    private MainActivity inventoryButton(int id) throws Exception {
        MainActivity main = openHomeEntry("盘点");
        // The inventory buttons exist only once the home entry has shown its fragment.
        waitFor(() -> main.findViewById(id) != null);
        main.findViewById(id).performClick();
        return main;
    }

    /** Home page → 盘点 → 开始 with a session already open: straight to the counted list. */
    private AlreadyInventoryListActivity countedList() throws Exception {
        MainActivity main = inventoryButton(R.id.inventoryFragmentIbInventoryStart);
        // follow needs a started intent, so it waits for one first.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return follow(main);
    }

    private static void openSession() throws Exception {
        // Start then state with pici=1; neither answer's code is checked.
        call("/api/inventory/start/");
        call("/api/inventory/state/?pici=1");
    }

    private static RecyclerView rows(AlreadyInventoryListActivity a) {
        return a.alreadyInventoryListActivityRv;
    }

    @Test
    public void startChoosesTheModeAndFiltersCountedRows() throws Exception {
        MainActivity main = inventoryButton(R.id.inventoryFragmentIbInventoryStart);
        waitFor(() -> dialog() instanceof AlertDialog);
        AlertDialog mode = (AlertDialog) dialog();
        // The mode dialog lists two choices and is accepted with its positive button.
        assertEquals(2, mode.getListView().getCount());
        mode.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        // Counts are posted after the mode is chosen but before the list opens: batch 101 at 48
        // and 103 at 40 give one row with a difference and one without.
        count(101, 48);
        count(103, 40);
        AlreadyInventoryListActivity list = follow(main);
        waitFor(() -> items(rows(list)) == 2);
        list.alreadyInventoryListActivityMbHaveAberrant.performClick();
        waitFor(() -> items(rows(list)) == 1 && find(rows(list), "硝苯地平缓释片") != null);
        // Batch 101 counted at 48 shows 差异：-2, which fits a stock of 50, the value the correction
        // test uses to reach 差异：0.
        assertTrue(texts(rows(list)).contains("差异：-2"));
        list.alreadyInventoryListActivityMbNoAberrant.performClick();
        waitFor(() -> items(rows(list)) == 1 && find(rows(list), "苯磺酸氨氯地平片") != null);
        // A failed first page of a filter: 重试 asks for the same filter again.
        server.failNext("/api/inventory/counted/pick/");
        list.alreadyInventoryListActivityMbHaveAberrant.performClick();
        waitFor(() -> list.findViewById(R.id.statusRetryMb) != null && list.findViewById(R.id.statusRetryMb).isShown());
        list.findViewById(R.id.statusRetryMb).performClick();
        // After the retry the aberrant filter is still the one applied, shown by the single
        // 硝苯地平缓释片 row.
        waitFor(() -> rows(list).isShown() && items(rows(list)) > 0);
        assertEquals(1, items(rows(list)));
        assertTrue(find(rows(list), "硝苯地平缓释片") != null);
    }

    @Test
    public void correctionChangesTheDifference() throws Exception {
        storeSignedInUser();
        openSession();
        count(101, 48);
        AlreadyInventoryListActivity list = countedList();
        waitFor(() -> find(rows(list), "差异：-2") != null);
        find(rows(list), "差异：-2").findViewById(R.id.alreadyInventoryListItemMbDifference).performClick();
        idle();
        Dialog correction = dialog();
        correction.findViewById(R.id.dialogDifferenceCorrectionTvEnsure).performClick();
        // Confirming with an empty quantity only toasts and leaves the dialog open.
        assertEquals("请输入修正数量", lastToast());
        ((EditText) correction.findViewById(R.id.dialogDifferenceCorrectionEtCorrectedQuantity)).setText("50");
        correction.findViewById(R.id.dialogDifferenceCorrectionTvEnsure).performClick();
        // Correcting batch 101 to 50 makes its difference 0, so it moves to the normal filter and
        // the aberrant filter turns empty (暂无数据).
        waitFor(() -> dialogTitle().equals("修正成功"));
        dialog().dismiss();
        list.alreadyInventoryListActivityMbNoAberrant.performClick();
        waitFor(() -> find(rows(list), "差异：0") != null);
        list.alreadyInventoryListActivityMbHaveAberrant.performClick();
        waitFor(() -> texts(list.getWindow().getDecorView()).contains("暂无数据"));
    }

    /** A picture of the barcode, as the scanner's photo button would pick it. */
    private static Intent picture(String barcode) throws Exception {
        // Encodes the code as a 380x160 EAN-13 matrix, which ZXing refuses unless the input is 12
        // or 13 digits with a valid check digit.
        BitMatrix m = new MultiFormatWriter().encode(barcode, BarcodeFormat.EAN_13, 380, 160);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), barcode + ".png");
        BufferedImage image = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) {
                // Set modules become black (0) and the others white.
                image.setRGB(x, y, m.get(x, y) ? 0 : 0xffffff);
            }
        }
        ImageIO.write(image, "png", file);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.getPath());
        // The path goes in as a one-item list under the picker's result key.
        return new Intent().putStringArrayListExtra("extra_result_selection_path", paths);
    }

    /** Opens the scanner from the screen's scan button and hands it a picture of the barcode. */
    @SuppressWarnings("unchecked")
    private static void scan(Activity from, View scanButton, String barcode) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        scanButton.performClick();
        idle();
        ScanBarCodeActivity scanner = follow(from);
        // Turned while open: the scanner is made anew and still hands its code back.
        scanner.recreate();
        idle();
        // recreate builds a new scanner instance, which is read from the shadow's controller by
        // reflection because the old reference is the destroyed one.
        scanner = ((ActivityController<ScanBarCodeActivity>) ReflectionHelpers.getField(shadowOf(scanner), "controller")).get();
        scanner.findViewById(R.id.scanBarCodeActivityIbPhotoLibrary).performClick();
        // The photo button's started intent is answered with RESULT_OK and the picture, and the
        // scanner must finish once it has decoded it.
        shadowOf(scanner).receiveResult(shadowOf(scanner).getNextStartedActivity(), Activity.RESULT_OK, picture(barcode));
        assertTrue(scanner.isFinishing());
    }

    /** Enters the count of the batch (expanding its ware) and saves it; the saved row leaves the list. */
    private static void save(RecyclerView wares, String batch, String number) throws Exception {
        waitFor(() -> wares.getChildCount() > 0);
        for (int i = 0; i < wares.getChildCount(); i++) {
            // Every ware whose batch list is hidden is expanded first, so the nested batch rows
            // exist to be searched.
            if (wares.getChildAt(i).findViewById(R.id.notInventoryListItemRv).getVisibility() != View.VISIBLE) {
                wares.getChildAt(i).findViewById(R.id.notInventoryListItemRl).performClick();
            }
        }
        idle();
        // The batch code is found first in its ware's row, then in that ware's nested list, where
        // its count field and save button are.
        View ware = find(wares, batch);
        View row = find(ware.findViewById(R.id.notInventoryListItemRv), batch);
        ((EditText) row.findViewById(R.id.notInventoryListNestItemEtNumberOfCounts)).setText(number);
        row.findViewById(R.id.notInventoryListNestItemMbSave).performClick();
        // A saved batch is recognised by no row showing its code any more.
        waitFor(() -> find(wares, batch) == null);
    }

    @Test
    public void countByScanAndBySearch() throws Exception {
        storeSignedInUser();
        openSession();
        AlreadyInventoryListActivity list = countedList();
        waitFor(() -> texts(list.getWindow().getDecorView()).contains("暂无数据"));

        // This code picks the ware whose uncounted batches include B20240301 and B20240615.
        scan(list, list.alreadyInventoryListActivityDctvInventory, "6901234500011");
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        NotInventoryListActivity counting = follow(list);
        save(counting.notInventoryListActivityRv, "B20240301", "50");
        // Next leaves the other batch and scans the next ware, which replaces this screen.
        scan(counting, find(counting.notInventoryListActivityRv, "B20240615").findViewById(R.id.notInventoryListNestItemMbNext), "6901234500028");
        waitFor(() -> shadowOf(counting).peekNextStartedActivity() != null);
        NotInventoryListActivity next = follow(counting);
        // Scanning from Next finishes the counting screen it was started from.
        assertTrue(counting.isFinishing());
        save(next.notInventoryListActivityRv, "B20240410", "39");
        // The last batch of a scanned ware is counted: the scanner opens for the next one.
        assertEquals(ScanBarCodeActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());

        // The search screen opens from the counted list's toolbar menu.
        list.alreadyInventoryListActivityMt.getMenu().performIdentifierAction(R.id.searchMenuSearch, 0);
        InventorySearchActivity search = follow(list);
        // Searching amx leads straight to a counting screen holding batch B20240120.
        search.searchEditText.setText("amx");
        search.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        NotInventoryListActivity searched = follow(search);
        save(searched.notInventoryListActivityRv, "B20240120", "80");

        // A ware with all its batches counted lists its counted rows instead.
        search.searchEditText.setText("苯磺酸");
        search.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> texts(search.inventorySearchActivityRv).contains("差异：-1"));
        assertEquals(1, items(search.inventorySearchActivityRv));
    }

    @Test
    public void barcodeOfNoWareSaysSo() throws Exception {
        storeSignedInUser();
        openSession();
        AlreadyInventoryListActivity list = countedList();
        waitFor(() -> list.alreadyInventoryListActivityDctvInventory.getVisibility() == View.VISIBLE);
        scan(list, list.alreadyInventoryListActivityDctvInventory, "6900000000007");
        waitFor(() -> dialogTitle().equals("药品未找到"));
        // An unknown barcode starts no screen; only the 药品未找到 dialog appears.
        assertEquals(null, shadowOf(list).peekNextStartedActivity());
    }

    @Test
    public void endCountsTheMissedItemsThenCloses() throws Exception {
        MainActivity main = inventoryButton(R.id.inventoryFragmentIbInventoryEnd);
        // Before any session is open, End only reports 盘点未开始.
        waitFor(() -> dialogTitle().equals("盘点未开始"));
        dialog().dismiss();
        openSession();
        // Counting batches 101 to 109 leaves seed batches uncounted, which the missed list shows
        // as two rows.
        for (int unit = 101; unit <= 109; unit++) {
            count(unit, 10);
        }
        // A barcode count (J17) leaves the source type at 1.
        MmkvHolder.getDefault().putInt("InventoryDataSourceType", 1);
        main.findViewById(R.id.inventoryFragmentIbInventoryEnd).performClick();
        waitFor(() -> dialogTitle().equals("漏盘提示"));
        ((ConfirmDialog) dialog()).positiveBtn.performClick();
        MissInventoryListActivity missed = follow(main);
        // Each missed row is counted in turn.
        waitFor(() -> items(missed.missInventoryListActivityRv) == 2);
        save(missed.missInventoryListActivityRv, "B20240801", "90");
        save(missed.missInventoryListActivityRv, "B20240909", "99");
        // All counted: the list reloads and is empty.
        waitFor(() -> texts(missed.getWindow().getDecorView()).contains("暂无数据"));
        assertEquals(null, shadowOf(missed).peekNextStartedActivity());
        // Once the missed list is empty, pressing End again reports 盘点已结束.
        main.findViewById(R.id.inventoryFragmentIbInventoryEnd).performClick();
        waitFor(() -> dialogTitle().equals("盘点已结束"));
    }

    /** Adds counted batches of 苯磺酸氨氯地平片 (no difference), so its counted rows run past a page of 20. */
    private static void countedBatches(int n) {
        // Batches go onto the second ware of the drug list with ids from 301 and stock 10, and the
        // session records a count of 10 for each, so every added row has difference 0; n = 20 adds
        // ids 301 to 320 with codes T1 to T20. An id shared with a seed batch would overwrite that
        // batch's count.
        Model.Drug ware = server.state().drugs.get(1);
        for (int i = 1; i <= n; i++) {
            Model.Batch batch = new Model.Batch();
            batch.id = 300 + i;
            batch.stock = 10;
            batch.code = "T" + i;
            ware.batches.add(batch);
            server.state().session.counts.put(batch.id, 10);
        }
    }

    /** Adds wares of one batch each (copies of 板蓝根颗粒), so the missed list runs past a page of 20. */
    private static void addWares(int n) {
        // Each copy takes the ninth ware's fields with the index appended to name and code, a drug
        // id from 101 and one batch of stock 5 with id 400 plus the index; none is counted, so
        // each adds one missed row.
        Model.Drug ware = server.state().drugs.get(8);
        for (int i = 1; i <= n; i++) {
            Model.Drug copy = new Model.Drug();
            copy.id = 100 + i;
            copy.name = ware.name + i;
            copy.code = ware.code + i;
            copy.py = ware.py;
            copy.price = ware.price;
            copy.spec = ware.spec;
            copy.unit = ware.unit;
            copy.company = ware.company;
            copy.fileno = ware.fileno;
            Model.Batch batch = new Model.Batch();
            batch.id = 400 + i;
            batch.stock = 5;
            batch.code = "W" + i;
            copy.batches.add(batch);
            server.state().drugs.add(copy);
        }
    }

    /** The search lists counted rows by pages: a failed pull-up brings its page on the next one, and a new search starts at page 1. */
    @Test
    public void searchPagesThroughCountedRows() throws Exception {
        storeSignedInUser();
        openSession();
        count(101, 48);
        count(102, 30);
        count(103, 40);
        // The 20 added batches plus one seed batch give 苯磺酸氨氯地平片 21 counted rows, one more than a
        // page.
        countedBatches(20);
        AlreadyInventoryListActivity list = countedList();
        // The counted list's first page stops at 20 rows.
        waitFor(() -> items(rows(list)) == 20);
        list.alreadyInventoryListActivityMt.getMenu().performIdentifierAction(R.id.searchMenuSearch, 0);
        InventorySearchActivity search = follow(list);
        search.searchEditText.setText("苯磺酸");
        search.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> items(search.inventorySearchActivityRv) == 20);
        server.failNext("/api/inventory/search/");
        loadMore(search.inventorySearchActivitySrl);
        // The failed pull-up adds nothing; the next pull-up asks for the same second page and
        // brings the 21st row.
        assertEquals(20, items(search.inventorySearchActivityRv));
        loadMore(search.inventorySearchActivitySrl);
        waitFor(() -> items(search.inventorySearchActivityRv) == 21);

        search.searchEditText.setText("硝苯");
        search.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> find(search.inventorySearchActivityRv, "差异：-2") != null);
        // A new search replaces the rows from page 1: 硝苯 finds two counted rows, one of them
        // 差异：-2.
        assertEquals(2, items(search.inventorySearchActivityRv));
    }

    /** The missed list by pages: a failed pull-up brings its page on the next one; a reload starts the list again. */
    @Test
    public void missedListPagesAndReloads() throws Exception {
        storeSignedInUser();
        openSession();
        // Twenty added wares with nothing counted push the missed list past one page: 20 rows
        // first, 29 after the second page.
        addWares(20);
        MainActivity main = inventoryButton(R.id.inventoryFragmentIbInventoryEnd);
        waitFor(() -> dialogTitle().equals("漏盘提示"));
        ((ConfirmDialog) dialog()).positiveBtn.performClick();
        MissInventoryListActivity missed = follow(main);
        waitFor(() -> items(missed.missInventoryListActivityRv) == 20);
        server.failNext("/api/inventory/missed/");
        loadMore(missed.missInventoryListActivitySrl);
        assertEquals(20, items(missed.missInventoryListActivityRv));
        loadMore(missed.missInventoryListActivitySrl);
        waitFor(() -> items(missed.missInventoryListActivityRv) == 29);

        // What a counted last row posts: the list loads again from page 1.
        RxBus.get().post("InventoryRefreshMissInventoryData", 4);
        idle();
        waitFor(() -> missed.missInventoryListActivityRv.isShown());
        // The reload shows the first page again, 20 rows rather than the 29 loaded before.
        assertEquals(20, items(missed.missInventoryListActivityRv));
    }
}
