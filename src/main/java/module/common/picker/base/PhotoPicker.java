package module.common.picker.base;

import android.app.Activity;

/**
 * Lets the user pick one image from the gallery; the activity gets its path in onActivityResult
 * under requestCode (read with Matisse.obtainPathResult).
 */
public class PhotoPicker {

    public static void pickImage(Activity activity, int requestCode, String fileProviderAuthority) {
        activity.startActivityForResult(PickerActivity.newIntent(activity, false, fileProviderAuthority), requestCode);
    }
}
