/*
 * Changes the signed-in user's password, then logs them out. loadData creates an IMMEDIATE-mode
 * Saripaar validator and registers this fragment as its listener. The modify button runs the
 * annotation rules on the two password fields; on success the new and confirm fields must also
 * match before submitPasswordChange PUTs old, new and confirm values to a URL built from the
 * current mobile number. A success sets resultCode, and onDialogResult then clears the stored user
 * rows, opens login and finishes the account and main activities.
 */
package module.mine.myaccount.fragment;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.Navigation;

import app.net.ApiUrls;
import app.net.ResponseParser;

import application.App;

import base.BaseSimpleFragment;

import com.google.android.material.appbar.MaterialToolbar;
import com.lalala.lalala.MainActivity;
import com.lalala.lalala.R;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.mobsandgeeks.saripaar.annotation.Pattern;

import com.koushikdutta.ion.Ion;

import java.util.List;

import lib.common.widget.dialog.loading.callback.FragmentCallback;
import lib.common.widget.dialog.loading.factory.LoadingDialogs;
import lib.common.util.activity.ActivityNavigator;
import app.toast.ToastUtils;

import module.login.LoginActivity;
import module.login.database.UserDataBaseTable;
import module.mine.myaccount.MyAccountActivity;

import org.litepal.LitePal;

/**
 * Implements both interfaces so that validation outcomes and the loading dialog's button come back
 * to this fragment.
 */
public class ModifyPasswordFragment extends BaseSimpleFragment implements Validator.ValidationListener, FragmentCallback {
    // 验证器的实例
    public Validator validator;
    /**
     * 控件
     */
    public MaterialToolbar modifyPasswordFragmentMt;//工具条
    /**
     * Rule sequence 1 runs before 2, so an empty field reports its empty message rather than the
     * format one. The pattern needs six or more letters and digits, not all of one kind; for
     * example, abc123 passes, 123456 fails the digits-only lookahead, abcdef fails the
     * letters-only one, ab12 is too short, and abc_123 fails the character class.
     */
    @NotEmpty(sequence = 1, message = "原始密码为空")//设置第一个规则：不能为空，不能为NULL
    @Order(1)
    @Pattern(regex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,}$", message = "设置6位以上密码（含字母数字）", sequence = 2)//设置第二个规则：输入字母的验证格式
    public EditText modifyPasswordFragmentEtOriginalPasswordInput;//原密码输入框
    @NotEmpty(sequence = 1, message = "输入新密码")//设置第一个规则：新密码不能为空，不能为NULL
    @Order(2)
    @Pattern(regex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,}$", message = "设置6位以上密码（含字母数字）", sequence = 2)//设置第二个规则：输入字母的验证格式
    public EditText modifyPasswordFragmentEtNewPasswordInput;//新密码输入框
    /**
     * Carries no rules; it is only compared with the new password in onValidationSucceeded.
     */
    public EditText modifyPasswordFragmentEtConfirmPasswordInput;//确认密码输入框
    //结果码：默认为0，等于1时返回登录界面
    public int resultCode;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_modify_password;
    }

    /**
     * Makes this fragment's toolbar the activity's action bar and hides the default title,
     * skipping this while no activity is attached.
     */
    @Override
    public void initViews(View view) {
        //通过Activity来获取工具条，设置支持
        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        if (appCompatActivity != null) {
            appCompatActivity.setSupportActionBar(modifyPasswordFragmentMt);
            //获取Toolbar
            if (appCompatActivity.getSupportActionBar() != null) {
                //不显示默认标题
                appCompatActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
        }
    }

    /**
     * 初始化验证器
     */
    public final void initValidator() {
        //创建验证器
        validator = new Validator(this);
        //校验模式是即刻校验
        validator.setValidationMode(Validator.Mode.IMMEDIATE);
    }

    /**
     * 设置工具条返回按钮和验证监听器
     */
    private void setupToolbar() {
        // The fragment view is looked up at click time, and the click is ignored once that view is
        // gone.
        modifyPasswordFragmentMt.setNavigationOnClickListener(v -> {
            View view = getView();
            if (view != null) {
                Navigation.findNavController(view).navigateUp();
            }
        });
        // This line uses validator, so initValidator has to run first, as loadData does.
        validator.setValidationListener(this);
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.modifyPasswordFragmentMbModify) {
            // Passing true asks Saripaar to validate asynchronously; the outcome returns through
            // onValidationFailed or onValidationSucceeded.
            validator.validate(true);
        }
    }

    /**
     * 提交修改密码
     */
    public final void submitPasswordChange() {
        //显示加载提示框
        showLoadingDialog(getContext(), LoadingDialogs.TYPE_LOADING, getString(R.string.modifying), false, this).show();
        //构造请求对象,然后异步修改密码
        Ion.with(this)
                .load("PUT", ApiUrls.USER_URL_PREFIX +
                        App.getInstance().getUserInfo().getMobile() + "/password/")
                .setTimeout(5000)
                .setLogging("IonLogging", 1)
                .setHeader("Authorization", App.getInstance().getAuthHeader())
                .setBodyParameter("old_password", modifyPasswordFragmentEtOriginalPasswordInput.getText().toString())
                .setBodyParameter("password", modifyPasswordFragmentEtNewPasswordInput.getText().toString())
                .setBodyParameter("password2", modifyPasswordFragmentEtConfirmPasswordInput.getText().toString())
                .asJsonObject()
                .setCallback((e, response) -> {
                    // The confirmation has already matched the new password on the device; all
                    // three values are still sent exactly as typed.
                    if (e == null) {
                        //服务器响应成功，判断状态码是否成功
                        if (ResponseParser.isSuccessCode(response.toString())) {
                            // A value of 1 makes the next BUTTON_RESULT log the user out instead
                            // of only dismissing the dialog.
                            resultCode = 1;
                            //更新加载提示框信息,修改成功，按钮文字为去登录
                            updateLoadingDialog(ResponseParser.getResponseMessage(response.toString()),
                                    getString(R.string.goToLogin), LoadingDialogs.RESULT_SUCCESS);
                        } else {
                            //修改失败,提示框的提示信息和响应提示信息一致
                            updateLoadingDialog(ResponseParser.getResponseMessage(response.toString()),
                                    getString(R.string.ok), 3);
                        }
                    } else {
                        //服务器响应失败
                        updateLoadingDialog(getString(R.string.serverException),
                                getString(R.string.ok), 1);
                    }
                });
    }

    @Override
    public void loadData() {
        // initValidator has to come before setupToolbar, which attaches the listener; the two
        // setup methods in between are empty.
        initValidator();
        setupViews();
        setupListeners();
        setupToolbar();
    }

    public final void setupListeners() {

    }

    public final void setupViews() {

    }

    @Override
    public void onResume() {
        // Focus is requested on every resume so that the root view's key listener still receives
        // back presses; back is consumed only on ACTION_UP.
        super.onResume();
        //Fragment中如果要处理用户的点击返回的话，那么就要每次在getView用视图对象调用
        View view = getView();
        //如果不为空的话
        if (view != null) {
            //设置焦点获取
            view.setFocusableInTouchMode(true);
            //获取焦点
            view.requestFocus();
            //设置监听器
            view.setOnKeyListener((v, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        Navigation.findNavController(v).navigateUp();
                        return true;
                    }
                }
                return false;
            });
        }
    }

    /**
     * 当验证失败的时候
     *
     * @param errors 失败项
     */
    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        //遍历错误
        for (ValidationError error : errors) {
            View view = error.getView();
            // In IMMEDIATE mode validation stops at the first failure, so the loop normally sees
            // one error, and the Order values decide which field is checked first. For example, an
            // empty original password shows only the empty-field message.
            String message = error.getFailedRules().get(0).getMessage(getContext());
            // Only an EditText can show an inline error; the toast is shown either way.
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            }
            ToastUtils.show(getAttachedContext(), message);
        }
    }

    /**
     * 当验证成功的时候
     */
    @Override
    public void onValidationSucceeded() {
        //判断两次输入的密码是否一致
        if (modifyPasswordFragmentEtNewPasswordInput.getText().toString().equals(
                modifyPasswordFragmentEtConfirmPasswordInput.getText().toString())) {
            // 两次密码一致，则请求修改密码
            submitPasswordChange();
        } else {
            // When the two passwords differ, only a toast appears and no request is sent.
            ToastUtils.show(getAttachedContext(), getString(R.string.confirmPasswordAgain));
        }
    }

    @Override
    public void onDialogResult(int which) {
        switch (which) {
            case LoadingDialogs.BUTTON_RESULT:
                dismissLoadingDialog();
                if (resultCode == 1) {
                    //删除数据表
                    LitePal.deleteAll(UserDataBaseTable.class);
                    //跳转到登录页
                    navigateTo(LoginActivity.class);
                    //关闭账户界面和主界面
                    ActivityNavigator.finishActivity(MyAccountActivity.class);
                    ActivityNavigator.finishActivity(MainActivity.class);
                }
                break;
            default:
                break;
        }
    }
}
