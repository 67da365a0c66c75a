/*
 * Shows a camera scanner screen that returns decoded text to a static ScanCallback and closes. The
 * launching code must call setCallback first. onCreate binds views, sets this activity as the
 * ZXingView delegate and attaches the click handlers. The camera runs from onStart to onStop. A
 * code found in the preview or in a picture chosen from the gallery arrives in
 * onScanQRCodeSuccess. An unopenable camera arrives in onScanQRCodeOpenCameraError. Either way the
 * callback is told and the screen finishes with a fade.
 */
package com.tortetix.scancode.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.google.android.material.appbar.MaterialToolbar;
import com.lalala.lalala.R;

import module.common.picker.base.PhotoPicker;
import module.common.scan.base.ScanCallback;
import vibration.VibrationHelper;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.List;

public class ScanQrCodeActivity extends AppCompatActivity implements View.OnClickListener,
        QRCodeView.Delegate {

    /**
     * Shared across instances and set before launch. onScanQRCodeSuccess and
     * onScanQRCodeOpenCameraError dereference it without a check, so it must be present by then.
     */
    public static ScanCallback callback;

    public MaterialToolbar toolbar;
    public ZXingView scanView;
    public ImageButton flashButton;
    public ImageButton photoLibraryButton;

    /**
     * Tracks whether the torch is lit, starting false. Each flash tap switches the torch and icon
     * to the opposite state and then inverts this flag.
     */
    public boolean flashOn = false;

    public static void setCallback(ScanCallback callback) {
        ScanQrCodeActivity.callback = callback;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.scanQrCodeActivityIbFlash) {
            if (flashOn) {
                scanView.closeFlashlight();
                flashButton.setImageResource(R.drawable.ic_flash_off_24dp_blue);
            } else {
                scanView.openFlashlight();
                flashButton.setImageResource(R.drawable.ic_flash_on_24dp_blue);
            }
            flashOn = !flashOn;
        }
        if (view.getId() == R.id.scanQrCodeActivityIbPhotoLibrary) {
            // Uses request code 1, the only code onActivityResult acts on.
            PhotoPicker.pickImage(this, 1, getString(R.string.fileProviderAuthorities));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_qr_code);
        // Must run before the next two calls, which use the bound view fields.
        findViews();
        initToolbar();
        initListeners();
    }

    public final void initListeners() {
        toolbar.setNavigationOnClickListener(view -> {
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        });
        flashButton.setOnClickListener(this);
        photoLibraryButton.setOnClickListener(this);
    }

    public final void findViews() {
        toolbar = findViewById(R.id.scanQrCodeActivityMt);
        scanView = findViewById(R.id.scanQrCodeActivityZxv);
        flashButton = findViewById(R.id.scanQrCodeActivityIbFlash);
        photoLibraryButton = findViewById(R.id.scanQrCodeActivityIbPhotoLibrary);
    }

    public void initToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // Registering here in onCreate means scan and brightness events reach this activity once
        // onStart starts the camera.
        scanView.setDelegate(this);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        VibrationHelper.vibrate(this, 200L, -1);
        callback.onResult(result);
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Appends a hint to turn on the flashlight while the surroundings are dark and removes it again afterwards.
     */
    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        String tipText = scanView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            // Checked first so the hint is appended only once, however many dark reports come in.
            if (!tipText.contains(ambientBrightnessTip)) {
                scanView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                // Keeps only the text before the hint's first occurrence. For example, "Scan here"
                // followed by the hint is trimmed back to "Scan here".
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                scanView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        callback.onOpenCameraError();
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            if (data != null) {
                // Decodes only the first selected path and assumes at least one was returned. A
                // successful decode is delivered to onScanQRCodeSuccess.
                List<String> mSelected = new ArrayList<>(Matisse.obtainPathResult(data));
                scanView.decodeQRCode(mSelected.get(0));
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        scanView.startCamera();
        // Begins spotting codes in the preview and draws the scan box. This is undone by
        // stopCamera in onStop.
        scanView.startSpotAndShowRect();
    }

    @Override
    public void onStop() {
        // Closes the camera whenever the screen is no longer visible; onStart reopens it.
        scanView.stopCamera();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        scanView.onDestroy();
        // Clears the static reference so it does not outlive this screen. A screen made anew, as
        // on rotation, is not finishing and leaves it for the new instance.
        if (isFinishing()) callback = null;
        super.onDestroy();
    }
}
