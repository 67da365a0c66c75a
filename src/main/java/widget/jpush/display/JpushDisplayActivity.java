package widget.jpush.display;

import android.os.Bundle;
import android.widget.TextView;

import base.BaseActivity;

import butterknife.ButterKnife;

import com.google.android.material.appbar.MaterialToolbar;
import com.lalala.lalala.R;

/**
 * 推送通知: shows the title and content of an opened notification.
 */
public class JpushDisplayActivity extends BaseActivity {
    public MaterialToolbar jpushDisplayActivityMt;
    public TextView jpushDisplayActivityTvTitle;
    public TextView jpushDisplayActivityTvContent;

    @Override
    public void initParams(Bundle params) {
        setContentView(R.layout.activity_jpush_display);
        ButterKnife.bind(this);
    }

    @Override
    public void initViews() {
        setSupportActionBar(jpushDisplayActivityMt);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public void initListeners() {
        jpushDisplayActivityMt.setNavigationOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
        // The extras PushMessagePresenter.showNotification puts in.
        jpushDisplayActivityTvTitle.setText(getIntent().getStringExtra("NotificationTitle"));
        jpushDisplayActivityTvContent.setText(getIntent().getStringExtra("NotificationContent"));
    }

    @Override
    public void initStatusBar() {
    }

    @Override
    public void initAdditional() {
    }
}
