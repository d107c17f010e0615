// Stand-in for JPush's JCommonService (SDK not served): the service an app extends so the SDK can
// keep its connection; here there is no push connection, so it binds nothing.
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
