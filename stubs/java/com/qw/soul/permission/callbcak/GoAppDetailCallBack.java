// Stand-in for SoulPermission (com.qw.soul.permission): called on return from the app's system settings page.
package com.qw.soul.permission.callbcak;

import android.content.Intent;

public interface GoAppDetailCallBack {

    void onBackFromAppDetail(Intent data);
}
