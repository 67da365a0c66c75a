// Stand-in for Matisse (com.zhihu.matisse): reads the picked images' paths from the picker's result.
package com.zhihu.matisse;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public final class Matisse {

    /** The result extra: an ArrayList<String> of file paths. */
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    public static List<String> obtainPathResult(Intent data) {
        ArrayList<String> paths = data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
        // A result without the extra gives an empty list here; Matisse returns the extra itself,
        // so null in that case.
        return paths != null ? paths : new ArrayList<>();
    }
}
