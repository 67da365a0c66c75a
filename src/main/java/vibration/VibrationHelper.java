/*
 * Runs one vibration of the given length and strength. Before Android O it falls back to a fixed
 * 200 ms vibration without amplitude control.
 */
package vibration;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

public class VibrationHelper {

    public static void vibrate(Context context, long duration, int amplitude) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // Android O及以上使用 VibrationEffect
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // createOneShot needs a positive duration and an amplitude from 1 to 255 or
                // DEFAULT_AMPLITUDE, otherwise it throws.
                vibrator.vibrate(VibrationEffect.createOneShot(duration, amplitude));
            } else {
                // Android O之前的版本使用已废弃的方法
                vibrator.vibrate(200); // 固定振动时长
            }
        }
    }
}
