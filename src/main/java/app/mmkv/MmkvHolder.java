/*
 * Returns MMKV's default instance, so MMKV must be initialized first.
 */
package app.mmkv;

import com.tencent.mmkv.MMKV;

public class MmkvHolder {

    public static MMKV getDefault(){
        return MMKV.defaultMMKV();
    }
}
