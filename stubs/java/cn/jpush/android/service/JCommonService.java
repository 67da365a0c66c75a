// Stand-in for JCore (cn.jpush.android): the service the push SDK runs in; the stand-in does its work in-process, so it binds nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
