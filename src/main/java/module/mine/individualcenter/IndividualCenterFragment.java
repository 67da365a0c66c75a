/*
 * Shows the signed-in user's profile from App's stored user info. Lets the user edit name, gender
 * and birth date, and sends the edits as a PUT request when the toolbar menu item is tapped.
 * initListeners runs loadUserInfo before bindListeners, so views and fields are filled, and the
 * helper and disposable fields created, before any listener can fire. The sex radio listener and
 * the date picker write the shared gender and birthDay fields that submitInfo reads, and the
 * request callback updates the loading dialog that onDialogResult closes. Avatar handling runs
 * from the camera permission to the camera, a crop in onActivityResult, then background
 * compression held in disposables.
 */
package module.mine.individualcenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import application.App;

import base.BaseNavFragment;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.lalala.lalala.R;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.util.FileUtils;
import com.zhihu.matisse.Matisse;
import com.tortetix.amap.library.kit.LocationKit;

import common.library.component.compress.core.Compressor;
import lib.common.widget.dialog.loading.callback.FragmentCallback;
import lib.common.widget.dialog.loading.factory.LoadingDialogs;
import lib.common.widget.picker.builder.DatePickerBuilder;
import lib.common.widget.picker.view.DatePickerDialog;
import common.library.crop.ImageCropper;
import common.library.media.camera.CameraHelper;
import date.DateFormatter;
import app.device.DeviceUtils;
import file.FileUtil;
import imageload.GlideLoader;
import permission.PermissionHelper;
import app.toast.ToastUtils;

import app.net.ApiUrls;
import app.net.ResponseParser;
import app.net.StoragePaths;

import com.koushikdutta.ion.Ion;

import mine.profile.UserInfoUpdater;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Description：个人中心Fragment
 */
public class IndividualCenterFragment extends BaseNavFragment
        implements FragmentCallback {

    /** 欲展示及编辑的日期 */
    public String birthDay;
    /** 性别 */
    public String gender;
    /** 权限申请工具类 */
    public PermissionHelper permissionHelper;
    /** 订阅列表 */
    public CompositeDisposable disposables;

    /** 日期选择器 */
    public DatePickerDialog datePicker;

    /**
     * The views below are assigned by IndividualCenterFragment_ViewBinding and set to null again
     * by its unbind.
     */
    public ImageView individualCenterFragmentCivHeadPortrait;
    public EditText individualCenterFragmentEtNameShowAndEdit;
    public ImageView individualCenterFragmentIvDateOfBirthArrowRight;
    public MaterialRadioButton individualCenterFragmentMrbManShowAndEdit;
    public MaterialRadioButton individualCenterFragmentMrbWomanShowAndEdit;
    public MaterialToolbar individualCenterFragmentMt;
    public RadioGroup individualCenterFragmentRgSex;
    public RelativeLayout individualCenterFragmentRlDateOfBirth;
    public RelativeLayout individualCenterFragmentRlHeadPortrait;
    public TextView individualCenterFragmentTvDateOfBirth;
    public TextView individualCenterFragmentTvDateOfBirthShowAndEdit;
    public TextView individualCenterFragmentTvJobNumber;
    public TextView individualCenterFragmentTvJobNumberShow;
    public TextView individualCenterFragmentTvName;
    public TextView individualCenterFragmentTvOwnedDrugstore;
    public TextView individualCenterFragmentTvOwnedDrugstoreShow;
    public TextView individualCenterFragmentTvTelephone;
    public TextView individualCenterFragmentTvTelephoneShow;

    @Override
    public int getLayoutId() { return R.layout.fragment_individual_center; }

    /**
     * Attaches an empty argument Bundle, so getArguments() returns a non-null Bundle for any later
     * reads.
     */
    public static IndividualCenterFragment createInstance() {
        //可通过此方法向此Fragment传参
        Bundle args = new Bundle();
        IndividualCenterFragment fragment = new IndividualCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews() { }
    /**
     * The order matters: loadUserInfo runs before bindListeners, so its setChecked call happens
     * while no sex listener is attached yet, and gender already holds the stored value.
     */
    @Override
    public void initListeners() {
        loadUserInfo();
        initViewState();
        initExtras();
        bindListeners();
    }
    @Override
    public void initData() { }

    /**
     * Copies stored profile values into the views and into the editable gender and birthDay
     * fields. A gender other than "male" or "female", including null, loads no avatar and checks
     * neither radio button, and gender keeps the value read.
     */
    public final void loadUserInfo() {
        gender = App.getInstance().getUserInfo().getGender();
        if ("male".equals(gender)) {
            //加载本地头像
            GlideLoader.loadResourceFade(activity, R.drawable.male_head_portrait,
                    R.color.transparent, individualCenterFragmentCivHeadPortrait);
            individualCenterFragmentMrbManShowAndEdit.setChecked(true);
        } else if ("female".equals(gender)) {
            //加载本地头像
            GlideLoader.loadResourceFade(activity, R.drawable.female_head_portrait,
                    R.color.transparent, individualCenterFragmentCivHeadPortrait);
            individualCenterFragmentMrbWomanShowAndEdit.setChecked(true);
        }
        // birthDay starts as the stored value, so submitInfo sees no date change until the picker
        // sets a new one.
        birthDay = App.getInstance().getUserInfo().getBirthDay();

        individualCenterFragmentEtNameShowAndEdit.setText(App.getInstance()
                .getUserInfo().getName());
        individualCenterFragmentEtNameShowAndEdit.setSelection(
                individualCenterFragmentEtNameShowAndEdit.getText().toString().length()
        ); //将光标移至字符串结尾
        individualCenterFragmentTvJobNumberShow.setText(String.valueOf(App
                .getInstance().getUserInfo().getNumber()));
        individualCenterFragmentTvTelephoneShow.setText(App.getInstance()
                .getUserInfo().getMobile());
        individualCenterFragmentTvOwnedDrugstoreShow.setText(App.getInstance()
                .getUserInfo().getPharmacy());
        individualCenterFragmentTvDateOfBirthShowAndEdit.setText(App.getInstance()
                .getUserInfo().getBirthDay());

        // selectAvatar, uploadImages and onDestroyView all use these two fields, so they depend on
        // loadUserInfo having run first.
        permissionHelper = new PermissionHelper();
        disposables = new CompositeDisposable();
    }

    /**
     * 绑定各种监听器及其他监听器相关的方法
     */
    public final void bindListeners() {
        individualCenterFragmentMt.setNavigationOnClickListener(v ->
                activity.onBackPressed()
        );
        // A tap on any item of the inflated submit menu submits, and returning true marks the
        // click as handled.
        individualCenterFragmentMt.setOnMenuItemClickListener(item -> {
            submitInfo();
            return true;
        });
        // Keeps gender in step with the checked button. A checked id that matches neither button
        // leaves gender as it was.
        individualCenterFragmentRgSex.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.individualCenterFragmentMrbManShowAndEdit:
                    gender = "male";
                    break;
                case R.id.individualCenterFragmentMrbWomanShowAndEdit:
                    gender = "female";
                    break;
            }
        });
    }

    /**
     * 提交个人信息
     */
    public final void submitInfo() {
        String name = individualCenterFragmentEtNameShowAndEdit
                .getText().toString();
        // All three values must equal the stored ones to count as unchanged, and a null gender or
        // birthDay never does. For example, a kept name with gender switched from "male" to
        // "female" passes on to the checks below.
        if (name.equals(App.getInstance().getUserInfo().getName())
                && gender != null && gender.equals(App.getInstance().getUserInfo().getGender())
                && birthDay != null && birthDay.equals(App.getInstance().getUserInfo().getBirthDay())) {
            ToastUtils.show(activity, getString(R.string.noUpdateForTheTimeBeing));
            return;
        }
        // The empty checks run after the unchanged check. A blank name that equals a blank stored
        // name, with the other two fields unchanged, therefore gets the no-update notice instead
        // of the name prompt.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(activity, getString(R.string.nameInput));
            return;
        }
        // birthDay comes from stored info or from the picker. An empty value stops here, before
        // any dialog is shown.
        if (TextUtils.isEmpty(birthDay)) {
            ToastUtils.show(activity, getString(R.string.selectDataOfBirth));
            return;
        }

        // The loading dialog is reused by every updateLoadingDialog call in the callback below.
        // onDialogResult dismisses it only for id 1, the id passed after a request error.
        showLoadingDialog(getContext(), LoadingDialogs.TYPE_LOADING, getString(R.string.submitting),
                false, this).show();

        // Sends a PUT to USER_DETAIL plus the user id plus "/detail/", with a 5000 ms timeout and
        // the auth header from App. The city parameter carries longitude and latitude joined by a
        // comma: longitude 120.1 and latitude 30.2 give "120.1,30.2".
        Ion.with(this)
                .load("PUT", ApiUrls.USER_DETAIL + App.getInstance()
                .getUserInfo().getUserId() + "/detail/")
                .setTimeout(5000)
                .setLogging("IonLogging", 1)
                .setHeader("Authorization", App.getInstance().getAuthHeader())
                .setBodyParameter("name", name)
                .setBodyParameter("gender", gender)
                .setBodyParameter("birthDay", birthDay)
                .setBodyParameter("city", LocationKit.getInstance(App.getInstance()).getLongitude()
                        + "," + LocationKit.getInstance(App.getInstance()).getLatitude())
                .setBodyParameter("mobileType", DeviceUtils.getModel())
                .setBodyParameter("appType", "Android")
                .asJsonObject().setCallback((error, response) -> {
            // Three outcomes reach the same dialog. A success code passes RESULT_SUCCESS with the
            // server message, any other code passes 3 with the server message, and a transport
            // error passes 1 with a fixed server-error text.
            if (error == null) {
                if (ResponseParser.isSuccessCode(response.toString())) {
                    // On success the avatar follows the submitted gender. Local user info is then
                    // overwritten with the sent birthDay, gender and name, and RESULT_OK is set as
                    // the fragment result before the dialog is updated.
                    if ("male".equals(gender)) {
                        //加载本地头像
                        GlideLoader.loadResourceFade(activity, R.drawable.male_head_portrait,
                                R.color.transparent, individualCenterFragmentCivHeadPortrait);
                    } else if ("female".equals(gender)) {
                        //加载本地头像
                        GlideLoader.loadResourceFade(activity, R.drawable.female_head_portrait,
                                R.color.transparent, individualCenterFragmentCivHeadPortrait);
                    }
                    //更新本地用户信息
                    new UserInfoUpdater().updateUserInfo(birthDay, gender, name);
                    //提醒个人信息栏列表数据进行更新
                    setFragmentResult(Activity.RESULT_OK, new Bundle());
                    updateLoadingDialog(ResponseParser.getResponseMessage(response.toString()),
                            getString(R.string.ok), LoadingDialogs.RESULT_SUCCESS);
                } else {
                    updateLoadingDialog(ResponseParser.getResponseMessage(response.toString()),
                            getString(R.string.ok), 3);
                }
            } else {
                updateLoadingDialog(getString(R.string.serverException),
                        getString(R.string.ok), 1);
            }
        });
    }

    @Override
    public void setupViews(View v) {
        // Inflates the submit menu whose item click calls submitInfo. The head portrait row is
        // disabled here, so taps on it do not reach onViewClicked or selectAvatar until it is
        // enabled again.
        individualCenterFragmentMt.inflateMenu(R.menu.submit_menu);
        individualCenterFragmentRlHeadPortrait.setEnabled(false);
    }
    public final void initViewState() { }
    public final void initExtras() { }
    @Override
    public void onResumeAction() { }
    @Override
    public void onPauseCleanup() { }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A compression still running when the screen goes must not call back into it.
        disposables.dispose();
    }

    /**
     * Hides this fragment and returns true, telling the caller the back press was consumed.
     */
    @Override
    public boolean onBackPressed() {
        hideFragment();
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; any other result code returns without action.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request code 1 is the code selectAvatar passes to CameraHelper.openCamera. Only
                // the first returned path is cropped, into cropPictureDir with the 350 and 350
                // arguments.
                case 1:
                    List<String> paths = new ArrayList<>(Matisse.obtainPathResult(data));
                    ImageCropper.startCrop(getContext(), this, paths.get(0),
                            StoragePaths.cropPictureDir, 350, 350);
                    break;
                // The crop output Uri becomes a file path, which is shown in the avatar at once
                // and then wrapped in a one-element list for compression. A null intent or a null
                // output Uri skips both steps.
                case UCrop.REQUEST_CROP:
                    if (data != null) {
                        Uri resultUri = UCrop.getOutput(data);
                        if (resultUri != null) {
                            List<String> croppedPath = new ArrayList<>(1);
                            String path = FileUtils.getPath(getContext(), resultUri);

                            //加载本地头像
                            GlideLoader.loadUrlFade(activity, path, R.color.transparent,
                                    individualCenterFragmentCivHeadPortrait);
                            croppedPath.add(path);

                            //压缩头像
                            uploadImages(croppedPath);
                        }
                    }
                    break;
                // Logs the crop error carried in data, when both the intent and the error are
                // present.
                case UCrop.RESULT_ERROR:
                    if (data != null) {
                        Throwable error = UCrop.getError(data);
                        if (error != null) {
                            Timber.e(error);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Click handler that the view binding wires to the head portrait and birth date rows; it tells
     * them apart by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //选择头像
            case R.id.individualCenterFragmentRlHeadPortrait:
                selectAvatar();
                break;
            //选择日期
            case R.id.individualCenterFragmentRlDateOfBirth:
                // The picker is built on first use and kept, so later taps reuse it. Its callback
                // formats the chosen date into birthDay and the label, and that value is what
                // submitInfo later sends.
                if (datePicker == null) {
                    //创建选择器
                    DatePickerBuilder builder = new DatePickerBuilder(
                            getContext(), (date, v) -> {
                        birthDay = DateFormatter.formatDate(date);
                        individualCenterFragmentTvDateOfBirthShowAndEdit.setText(birthDay);
                    });
                    //设置日期的单位（哪些标签需要显示）
                    builder.setType(new boolean[]{true, true, true, false, false, false});
                    //设置取消可以点击外部
                    builder.setCancelable(true);

                    datePicker = builder.build();
                }
                // The showing check keeps a second tap from showing the same dialog again.
                if (!datePicker.isShowing()) {
                    datePicker.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 选择头像
     */
    public final void selectAvatar() {
        // Asks for the camera permission. On grant the camera opens with request code 1, which
        // onActivityResult handles. A denial does nothing, and a rationale message is shown as a
        // toast.
        permissionHelper.requestPermission(getContext(), Manifest.permission.CAMERA,
                permissionHelper, true, new PermissionHelper.SettingsCallback() {
                    @Override
                    public void onGranted() {
                        //打开相机拍照
                        CameraHelper.openCamera(IndividualCenterFragment.this, 1,
                                getString(R.string.fileProviderAuthorities));
                    }

                    @Override
                    public void onDenied(String permission) { }

                    @Override
                    public void onRationale(String message) {
                        ToastUtils.show(activity, message);
                    }
                });
    }

    /**
     * 压缩图片并提示上传结果
     */
    public final <T> void uploadImages(List<T> images) {
        // The output directory is created before the pipeline starts. The subscription is added to
        // disposables, so onDestroyView cancels it.
        FileUtil.createDir(StoragePaths.compressPictureDir, false);
        //分线程压缩图片
        disposables.add(
                //获得文件列表
                Flowable.just(images)
                        //放在子线程
                        .observeOn(Schedulers.io())
                        //将文件压缩成为文件列表
                        .map(files -> {
                            // Runs on the io scheduler: the whole list is compressed in one call
                            // into compressPictureDir, and the returned files are passed on to the
                            // main thread.
                            Compressor.Builder builder = Compressor.with(getContext());
                            builder.setOutputDir(StoragePaths.compressPictureDir);
                            builder.setFiles(files);
                            return builder.compress();
                        })
                        //还原回来，执行之后的操作
                        .observeOn(AndroidSchedulers.mainThread())
                        //压缩异常时记录日志
                        .doOnError(Timber::e)
                        .onErrorResumeNext(Flowable.empty())
                        .subscribe(files -> {
                            //遍历目前已经压缩好的文件
                            for (File file : files) {
                                // Errors are logged and then replaced by an empty stream, so this
                                // consumer runs only on success and the subscription has no error
                                // handler. It shows the success toast once per file, so two files
                                // give two toasts and an empty result gives none.
                                Timber.d(file.getAbsolutePath());
                                ToastUtils.show(activity,
                                        getString(R.string.uploadSuccess));
                            }
                        })
        );
    }

    /**
     * Receives button results from the loading dialog opened in submitInfo, which passes this
     * fragment as its FragmentCallback.
     */
    @Override
    public void onDialogResult(int which) {
        // Only button 1 dismisses the loading dialog here. Other codes fall to default.
        switch (which) {
            case LoadingDialogs.BUTTON_RESULT:
                dismissLoadingDialog();
                break;
            default:
                break;
        }
    }

}
