/*
 * Opens the picker activity from a fragment so that the result returns to that fragment.
 */
package common.library.media.camera;

import androidx.fragment.app.Fragment;

import module.common.picker.base.PickerActivity;

/**
 * Takes one photo with the camera for a fragment; the fragment gets its path in onActivityResult
 * under requestCode (read with Matisse.obtainPathResult).
 */
public class CameraHelper {

    /**
     * authority is the FileProvider the camera writes the photo through.
     */
    public static void openCamera(Fragment fragment, int requestCode, String authority) {
        // requireContext throws IllegalStateException when the fragment is not attached, so call
        // this only while it is.
        fragment.startActivityForResult(PickerActivity.newIntent(fragment.requireContext(), true, authority), requestCode);
    }
}
