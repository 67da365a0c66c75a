/*
 * Drives the Mine tab end to end: each test signs in on the real login screen, follows the started
 * MainActivity, opens the tab, then taps views by id and checks what the screen shows against what
 * the server state and the local LitePal user row hold afterwards. The field main always names the
 * activity being driven, and click, type and text all look views up in it, so a step that starts a
 * new activity must be followed by reassigning main with follow. dialogResult and pickDate act on
 * the harness's latest dialog, so they must come right after the action that opens that dialog.
 */
package mine;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.lalala.lalala.MainActivity;
import com.lalala.lalala.R;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.shadows.ShadowLog;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.Model;
import lib.common.widget.dialog.loading.ConfirmDialog;
import module.login.LoginActivity;
import module.login.database.UserDataBaseTable;
import support.AppHarness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab's jobs, from the login screen through the tab, against the backend stand-in. */
public class MineTest extends AppHarness {
    /**
     * Set by signIn to the MainActivity and replaced by follow when a screen opens another
     * activity; every id passed to the view helpers must belong to this activity's window.
     */
    private Activity main;

    /** Signs in on the login screen, as the user does, and opens the Mine tab. */
    private MainActivity signIn(String phone, String password) throws Exception {
        Activity login = launch(LoginActivity.class);
        signIn(login, phone, password);
        // The login screen starts its next activity only after the sign-in has been answered, so
        // follow is called only once an intent is queued.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity activity = follow(login);
        // main must be set before click, because click looks the tab button up in main.
        main = activity;
        click(R.id.mainBottomNavigationMenuMine);
        return activity;
    }

    /**
     * Unlike type, every click is followed by idle, so a caller's next lookup comes after the
     * click's work.
     */
    private void click(int id) {
        main.findViewById(id).performClick();
        idle();
    }

    /**
     * Only fills the field; nothing is submitted until a later click.
     */
    private void type(int id, String text) {
        ((EditText) main.findViewById(id)).setText(text);
    }

    /**
     * Throws if the id is absent from main or is not a TextView, so reading from the wrong screen
     * fails the test at once.
     */
    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * The tests sign in as the first seeded clerk and compare the app's changes against this entry
     * of the server state, read afresh on each call.
     */
    private static Model.Clerk clerk() {
        return server.state().clerks.get(0);
    }

    /** Waits for the loading dialog's result and presses its button; returns the result text. */
    private static String dialogResult() throws Exception {
        // Validation or the request may still be running: wait for a shown result dialog.
        waitFor(() -> dialog() instanceof ConfirmDialog && dialog().findViewById(R.id.confirmDialogMbPositive).isShown());
        Dialog dialog = dialog();
        View button = dialog.findViewById(R.id.confirmDialogMbPositive);
        // The title is read before the click, so the returned text belongs to this result dialog
        // and not to whatever the click shows next.
        String title = ((TextView) dialog.findViewById(R.id.confirmDialogTvTitle)).getText().toString();
        button.performClick();
        idle();
        return title;
    }

    /** Sets the wheels of the latest date picker (year, month[, day]) and confirms. */
    private static void pickDate(int... values) {
        // The cast fails unless the latest dialog is the date picker, so this must run right after
        // the action that opened it.
        AlertDialog dialog = (AlertDialog) dialog();
        List<NumberPicker> wheels = new ArrayList<>();
        // Wheels are collected depth-first in view order, which is why the values map to year,
        // month and day; pickDate(1991, 6, 15) sets the first three wheels, while pickDate(year,
        // month) leaves the day wheel untouched.
        collectWheels(dialog.getWindow().getDecorView(), wheels);
        // Passing more values than there are wheels makes wheels.get throw
        // IndexOutOfBoundsException.
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * A NumberPicker is added without searching inside it, so its own child views are never
     * visited; every other ViewGroup is walked child by child in index order.
     */
    private static void collectWheels(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectWheels(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void editProfileUpdatesServerRowAndHeader() throws Exception {
        signIn("13800000001", "abc123");
        assertEquals("李晓明", text(R.id.mineChildFragmentTvName));
        // The editor shows the account's job number as well as the editable fields.
        click(R.id.mineChildFragmentMbEditData);
        assertEquals("A001", text(R.id.individualCenterFragmentTvJobNumberShow));
        type(R.id.individualCenterFragmentEtNameShowAndEdit, "李明");
        // Choosing the woman button is what makes the submitted gender female in both the server
        // row and the LitePal row.
        click(R.id.individualCenterFragmentMrbWomanShowAndEdit);
        click(R.id.individualCenterFragmentRlDateOfBirth);
        pickDate(1991, 6, 15);
        assertEquals("1991-06-15", text(R.id.individualCenterFragmentTvDateOfBirthShowAndEdit));
        ((Toolbar) main.findViewById(R.id.individualCenterFragmentMt)).getMenu()
                .performIdentifierAction(R.id.submitMenuSubmit, 0);
        // Submitting goes through the toolbar menu's submit item, and dialogResult waits for the
        // request's result and closes it, so the server fields below are read after the app's
        // request.
        dialogResult();
        assertEquals("李明", clerk().name);
        assertEquals("female", clerk().gender);
        assertEquals("1991-06-15", clerk().birthDay);
        // The edit must reach the locally stored user row as well as the server.
        UserDataBaseTable user = LitePal.findFirst(UserDataBaseTable.class);
        assertEquals("李明", user.getName());
        assertEquals("female", user.getGender());
        assertEquals("1991-06-15", user.getBirthDay());
        // Back returns to the Mine tab, whose header must now show the new name without another
        // sign-in.
        main.onBackPressed();
        idle();
        assertEquals("李明", text(R.id.mineChildFragmentTvName));
    }

    @Test
    public void unchangedProfileIsNotSent() throws Exception {
        signIn("13800000001", "abc123");
        // The editor is opened here from the individual-center row instead of the edit button, and
        // nothing is changed before submitting.
        click(R.id.mineChildFragmentRlIndividualCenter);
        ((Toolbar) main.findViewById(R.id.individualCenterFragmentMt)).getMenu()
                .performIdentifierAction(R.id.submitMenuSubmit, 0);
        // With nothing changed only a toast appears; the absence of a ConfirmDialog is what shows
        // that no request ran.
        assertEquals(main.getString(R.string.noUpdateForTheTimeBeing), lastToast());
        assertFalse(dialog() instanceof ConfirmDialog);
    }

    /** A month before this one with seed sales and points of the clerk (35 days ago). */
    private static final YearMonth EARLIER = YearMonth.from(LocalDate.now().minusDays(35));

    @Test
    public void monthlyAchievementChartsFollowThePickedMonth() throws Exception {
        signIn("13800000001", "abc123");
        click(R.id.mineChildFragmentRlMyAchievement);
        // My Achievement opens its own activity, so its views are read from screen while main
        // stays on MainActivity.
        Activity screen = follow(main);
        // The loading view stands in the chart's place until the month's figures arrive.
        waitFor(() -> screen.findViewById(R.id.myAchievementActivityLc) != null);
        LineChart chart = screen.findViewById(R.id.myAchievementActivityLc);
        // getData stays null until the first month's figures have been set on the chart.
        waitFor(() -> chart.getData() != null);
        assertChart(chart, YearMonth.now(), screen, "总销售额：");
        // Gross profit and passenger flow redraw the same LineChart, so chart stays valid across
        // the switches and only the label of the total changes.
        screen.findViewById(R.id.myAchievementActivityMbGrossProfit).performClick();
        idle();
        assertChart(chart, YearMonth.now(), screen, "总毛利额：");
        screen.findViewById(R.id.myAchievementActivityMbPassengerFlow).performClick();
        idle();
        assertChart(chart, YearMonth.now(), screen, "总客流量：");
        ((Toolbar) screen.findViewById(R.id.myAchievementActivityMt)).getMenu()
                .performIdentifierAction(R.id.dateMenuSelectMonth, 0);
        // Only the year and month wheels are set.
        pickDate(EARLIER.getYear(), EARLIER.getMonthValue());
        waitFor(() -> chart.getXAxis().getValueFormatter().getFormattedValue(0).startsWith(EARLIER.toString()));
        // After a new month is picked, the total is checked under the sales label.
        assertChart(chart, EARLIER, screen, "总销售额：");
    }

    /** Every point lies in the month and the total shown is the sum of the points. */
    private static void assertChart(LineChart chart, YearMonth month, Activity screen, String label) {
        float sum = 0;
        List<Entry> points = chart.getData().getDataSetByIndex(0).getValues();
        for (Entry e : points) {
            // YearMonth.toString gives yyyy-MM, so each point's formatted x value must begin with
            // the month being checked.
            assertTrue(chart.getXAxis().getValueFormatter().getFormattedValue(e.getX()).startsWith(month.toString()));
            sum += e.getY();
        }
        String total = ((TextView) screen.findViewById(R.id.myAchievementActivityTv)).getText().toString();
        // Requiring sum > 0 keeps an empty or all-zero month from passing the total check
        // trivially; the shown total is the failure message.
        assertTrue(total, sum > 0 && total.startsWith(label));
        // Each day and the total are rounded to cents on their own.
        assertEquals(sum, Float.parseFloat(total.substring(label.length())), 0.01f * points.size());
    }

    @Test
    public void pointsShowBalanceAndTheMonthsLedger() throws Exception {
        signIn("13800000001", "abc123");
        click(R.id.mineChildFragmentRlMyIntegration);
        // The balance and the month's ledger come in two answers; the balance shows 0 until its own.
        waitFor(() -> !rows().isEmpty() && !text(R.id.myIntegrationFragmentTvAvailableIntegration).equals("0"));
        // assertLedger recomputes the expected balance and month total from the server's point
        // records.
        assertLedger(YearMonth.now());
        click(R.id.myIntegrationFragmentMbYearMonth);
        pickDate(EARLIER.getYear(), EARLIER.getMonthValue());
        // Rows of the current month stay shown until replaced, so the wait checks that the first
        // row begins with the earlier month's yyyy-MM.
        waitFor(() -> !rows().isEmpty() && rows().get(0).startsWith(EARLIER.toString()));
        assertLedger(EARLIER);
    }

    /**
     * The balance is the sum of all the clerk's points whatever the month, while the month line
     * and the rows cover only points whose time falls in month; points of 10 this month and 5 in
     * an earlier one give a balance of 15 and 本月积分：10. Both time lists are sorted before
     * comparing, so the displayed order is not tested but the count and duplicates are.
     */
    private void assertLedger(YearMonth month) {
        int all = 0, sum = 0;
        List<String> times = new ArrayList<>();
        for (Model.Point p : clerk().points) {
            all += p.point;
            if (YearMonth.from(p.time).equals(month)) {
                sum += p.point;
                times.add(p.time.format(Model.TIME));
            }
        }
        times.sort(null);
        List<String> shown = rows();
        shown.sort(null);
        assertEquals(String.valueOf(all), text(R.id.myIntegrationFragmentTvAvailableIntegration));
        assertEquals("本月积分：" + sum, text(R.id.myIntegrationFragmentTvAvailableIntegrationTwo));
        assertEquals(times, shown);
    }

    /** The update times shown in the points list. */
    private List<String> rows() {
        List<String> out = new ArrayList<>();
        View list = main.findViewById(R.id.myIntegrationFragmentRv);
        for (String t : list == null ? out : texts(list)) {
            if (t.matches("\\d{4}-.*")) {
                out.add(t);
            }
        }
        return out;
    }

    @Test
    public void changePhoneBindsTheNewNumber() throws Exception {
        signIn("13800000001", "abc123");
        click(R.id.mineChildFragmentRlMyAccount);
        // My Account opens a new activity, and main is moved to it so the helpers find its ids.
        main = follow(main);
        click(R.id.myAccountFragmentRlChangeCellphoneNumber);
        assertEquals("13800000001", text(R.id.changeCellPhoneNumberFragmentTvCurrentBindingPhoneNumber));
        type(R.id.changeCellPhoneNumberFragmentEtCellPhoneNumberInput, "13800000009");
        click(R.id.changeCellPhoneNumberFragmentMbGetAuthenticationCode);
        // Confirms the dialog that the code button opened.
        dialog().findViewById(R.id.confirmDialogMbPositive).performClick();
        // The verification code is taken from the SMSSDK log tag, whose first message ends with
        // the code after its last space.
        waitFor(() -> !ShadowLog.getLogsForTag("SMSSDK").isEmpty());
        String log = ShadowLog.getLogsForTag("SMSSDK").get(0).msg;
        type(R.id.changeCellPhoneNumberFragmentEtAuthenticationCodeInput, log.substring(log.lastIndexOf(' ') + 1));
        click(R.id.changeCellPhoneNumberFragmentMbChange);
        assertEquals("手机号更换成功", dialogResult());
        // Success brings the account screen back, seen by its modify-password row being shown.
        assertTrue(main.findViewById(R.id.myAccountFragmentRlModifyPassword).isShown());
        UserDataBaseTable user = LitePal.findFirst(UserDataBaseTable.class);
        assertEquals("13800000009", user.getMobile());
        // The stored token must map to 1 in the server's token table, which then holds only that
        // token.
        assertEquals(Integer.valueOf(1), server.state().tokens.get(user.getToken()));
        assertEquals(1, server.state().tokens.size());
        // Signing in with the new number and the old password must reach the same account.
        signIn("13800000009", "abc123");
        assertEquals("李晓明", text(R.id.mineChildFragmentTvName));
    }

    @Test
    public void changePasswordSignsOutAndTheNewOneSignsIn() throws Exception {
        MainActivity home = signIn("13800000001", "abc123");
        openModifyPassword();
        // The first attempt uses a wrong original password and must be refused without signing
        // out.
        type(R.id.modifyPasswordFragmentEtOriginalPasswordInput, "abc999");
        type(R.id.modifyPasswordFragmentEtNewPasswordInput, "new456");
        type(R.id.modifyPasswordFragmentEtConfirmPasswordInput, "new456");
        click(R.id.modifyPasswordFragmentMbModify);
        assertEquals("原始密码错误", dialogResult());
        type(R.id.modifyPasswordFragmentEtOriginalPasswordInput, "abc123");
        click(R.id.modifyPasswordFragmentMbModify);
        assertEquals("修改密码成功", dialogResult());
        // Success finishes both MainActivity and the account screen and deletes the stored user
        // row; the activity started from main is the login screen.
        assertTrue(home.isFinishing() && main.isFinishing());
        assertNull(LitePal.findFirst(UserDataBaseTable.class));
        assertTrue(follow(main) instanceof LoginActivity);
        signIn("13800000001", "new456");
        assertEquals("李晓明", text(R.id.mineChildFragmentTvName));
    }

    @Test
    public void passwordConfirmationMustMatch() throws Exception {
        signIn("13800000001", "abc123");
        // Read before the attempt, so the last check proves the server password is unchanged.
        String password = clerk().pw;
        openModifyPassword();
        type(R.id.modifyPasswordFragmentEtOriginalPasswordInput, "abc123");
        type(R.id.modifyPasswordFragmentEtNewPasswordInput, "new456");
        type(R.id.modifyPasswordFragmentEtConfirmPasswordInput, "new457");
        click(R.id.modifyPasswordFragmentMbModify);
        // The validator runs on a background task before the match is checked.
        waitFor(() -> main.getString(R.string.confirmPasswordAgain).equals(lastToast()));
        assertFalse(dialog() instanceof ConfirmDialog);
        assertEquals(password, clerk().pw);
    }

    /**
     * Moves main to the account activity; callers must already be signed in, so that main is on
     * the Mine tab.
     */
    private void openModifyPassword() {
        click(R.id.mineChildFragmentRlMyAccount);
        main = follow(main);
        click(R.id.myAccountFragmentRlModifyPassword);
    }

    @Test
    public void feedbackFromSettingsIsStored() throws Exception {
        signIn("13800000001", "abc123");
        click(R.id.mineChildFragmentRlSet);
        click(R.id.settingsFragmentRlFeedback);
        type(R.id.feedbackFragmentEt, "盘点页面希望能按批号排序");
        // Submitting text with no opinion type chosen only toasts.
        click(R.id.feedbackFragmentMb);
        assertEquals(main.getString(R.string.selectAnOpinionType), lastToast());
        click(R.id.feedbackFragmentCbAppUsageRelated);
        click(R.id.feedbackFragmentMb);
        assertEquals("反馈提交成功", dialogResult());
        // The server keeps one entry per submission; with the app-usage box checked the entry
        // holds [2] for the type, between the leading 1 and the text.
        assertEquals(Collections.singletonList("1 [2] 盘点页面希望能按批号排序"), server.state().feedback);
        // The settings screen is shown again after the result dialog is closed.
        assertTrue(main.findViewById(R.id.settingsFragmentRlFeedback).isShown());
    }
}
