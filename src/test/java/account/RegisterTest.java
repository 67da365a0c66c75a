/*
 * Covers registration. firstStep reaches step one from the login screen with the agreement opened
 * and accepted. scanInvitation fills the invitation code by decoding a generated QR picture
 * through the scanner's photo library. The first test goes on through SMS verification, password,
 * personal data and the success dialog to a sign-in. The second test checks that a code accepted
 * once does not let a later wrong code through.
 */
package account;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lalala.lalala.R;
import com.tortetix.scancode.activity.ScanQrCodeActivity;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

import module.common.picker.base.PickerActivity;
import module.login.LoginActivity;
import module.login.database.UserDataBaseTable;
import module.register.RegisterFirstActivity;
import module.register.activity.PerfectDataActivity;
import module.register.activity.RegisterSecondActivity;
import module.register.activity.RegistrationAgreementActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * NATIVE gives Bitmap real pixels, so setPixel, PNG compression and the scanner's decoding all
 * work on the drawn picture.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RegisterTest extends AccountSteps {

    /** Login -> register step 1, with the agreement read and accepted. */
    private RegisterFirstActivity firstStep() throws Exception {
        LoginActivity login = toLogin();
        click(login, R.id.loginActivityMbNewUserRegistration);
        RegisterFirstActivity first = follow(login);
        click(first, R.id.registerFirstActivityTvRegistrationAgreement);
        RegistrationAgreementActivity agreement = follow(first);
        WebView page = agreement.findViewById(R.id.registrationAgreementActivityWv);
        // The agreement page must load the bundled HTML asset. The checkbox is then ticked on step
        // one itself, which is still the activity being driven.
        assertEquals("file:///android_asset/RegistrationAgreement.html", shadowOf(page).getLastLoadedUrl());
        click(first, R.id.registerFirstActivityCbHaveReadAndAccepted);
        return first;
    }

    /** Reads the invitation code from a QR picture chosen in the scanner's photo library. */
    @SuppressWarnings("unchecked")
    private void scanInvitation(RegisterFirstActivity first, String code) throws Exception {
        // Encodes the code as a 300 by 300 matrix. Each true cell becomes a black pixel and each
        // false cell a white one, so the bitmap is the QR image at the same size.
        BitMatrix matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // Written to the app's cache directory so the picker can be answered with a file Uri to
        // it.
        File picture = new File(app.getCacheDir(), "invitation.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Granted before the click, since the scanner opens the camera.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        click(first, R.id.registerFirstActivityIbScanCode);
        ScanQrCodeActivity scan = follow(first);
        // Turned while open: the scanner is made anew and still hands its code back.
        scan.recreate();
        idle();
        // recreate leaves the old instance destroyed, and the shadow's controller holds the new
        // one. The field is read by reflection so the following clicks reach the live scanner.
        scan = ((ActivityController<ScanQrCodeActivity>) ReflectionHelpers.getField(shadowOf(scan), "controller")).get();
        click(scan, R.id.scanQrCodeActivityIbPhotoLibrary);
        // The photo-library button starts PickerActivity for a result. The intent is kept so the
        // result can later be delivered back to the scanner against it.
        Intent pick = shadowOf(scan).getNextStartedActivityForResult().intent;
        assertEquals(PickerActivity.class.getName(), pick.getComponent().getClassName());
        // Robolectric does not start the picker on its own, so it is built from the captured
        // intent and set up by hand.
        Activity picker = Robolectric.buildActivity(PickerActivity.class, pick).setup().get();
        Intent gallery = shadowOf(picker).getNextStartedActivityForResult().intent;
        // Answers the picker's gallery request with the PNG's file Uri, as if the user had chosen
        // it. The picker then sets its own result.
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Passes the picker's result code and data to the scanner as the answer to its request.
        // The scanner decodes the picture and hands the code back to step one.
        shadowOf(scan).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
        // Starts for a result also stay in the started list, where waitStarted would take them for the next screen.
        shadowOf(picker).getNextStartedActivity();
        shadowOf(scan).getNextStartedActivity();
    }

    @Test
    public void newClerkRegistersWithTheScannedInvitationAndSignsIn() throws Exception {
        RegisterFirstActivity first = firstStep();
        scanInvitation(first, "KN2024");
        assertEquals("KN2024", ((EditText) first.findViewById(R.id.registerFirstActivityEtInvitationCodeInput)).getText().toString());
        click(first, R.id.registerFirstActivityMbVerification);
        Dialog verifying = ShadowDialog.getLatestDialog();
        // The positive button reads 下一步 only once the code has been accepted, so waiting on it
        // covers the server round trip.
        waitFor(() -> ((TextView) verifying.findViewById(R.id.confirmDialogMbPositive)).getText().toString().equals("下一步"));
        click(verifying, R.id.confirmDialogMbPositive);

        // Step two opens with the SMS dialog already shown.
        RegisterSecondActivity second = follow(first);
        Dialog sms = ShadowDialog.getLatestDialog();
        verifyPhone(sms, "13800000009");
        type(second, R.id.registerSecondActivityTietPasswordSet, "pass123");
        click(second, R.id.registerSecondActivityMbFurtherImproveTheData);

        PerfectDataActivity data = follow(second);
        type(data, R.id.perfectDataActivityEtNameInput, "赵新");
        type(data, R.id.perfectDataActivityEtJobNumberInput, "A009");
        click(data, R.id.perfectDataActivityMrbWoman);
        click(data, R.id.perfectDataActivityRlDateOfBirthShow);
        // Confirms the date picker with the date it opened on.
        click(ShadowDialog.getLatestDialog(), android.R.id.button1);
        click(data, R.id.perfectDataActivityMbRegister);
        Dialog registering = ShadowDialog.getLatestDialog();
        waitFor(() -> ((TextView) registering.findViewById(R.id.confirmDialogTvTitle)).getText().toString().equals("注册成功"));
        click(registering, R.id.confirmDialogMbPositive);

        // After the success dialog, the data screen starts the login screen. Signing in there with
        // the new phone and password, and finding the stored name 赵新, shows the account kept the
        // entered data.
        LoginActivity login = follow(data);
        signIn(login, "13800000009", "pass123");
        waitStarted(login);
        assertEquals("赵新", LitePal.findFirst(UserDataBaseTable.class).getName());
    }

    @Test
    public void wrongInvitationCodeIsRefused() throws Exception {
        RegisterFirstActivity first = firstStep();
        // A right code first, then back from step 2: the earlier success must not let the wrong one through.
        type(first, R.id.registerFirstActivityEtInvitationCodeInput, "KN2024");
        click(first, R.id.registerFirstActivityMbVerification);
        Dialog verified = ShadowDialog.getLatestDialog();
        waitFor(() -> ((TextView) verified.findViewById(R.id.confirmDialogMbPositive)).getText().toString().equals("下一步"));
        click(verified, R.id.confirmDialogMbPositive);
        // Consumes the start of step two, so the null check at the end sees only what the wrong
        // code caused.
        assertEquals(RegisterSecondActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        type(first, R.id.registerFirstActivityEtInvitationCodeInput, "XX9999");
        click(first, R.id.registerFirstActivityMbVerification);
        Dialog verifying = ShadowDialog.getLatestDialog();
        // The title 邀请码错误 marks the refusal, even though a right code had been accepted before it.
        waitFor(() -> ((TextView) verifying.findViewById(R.id.confirmDialogTvTitle)).getText().toString().equals("邀请码错误"));
        click(verifying, R.id.confirmDialogMbPositive);
        assertNull(shadowOf(first).getNextStartedActivity());
    }
}
