/*
 * Splits a template at each marker and adds, in a vertical layout, a text view for each fixed part
 * and an edit text for each marker. The edit texts are also kept in a list, so getFillTexts can
 * read the answers in template order; release clears both the list and the views.
 */
package com.tortetix.library.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a text template whose "<fill>" markers are blanks the user types into: the fixed parts
 * are plain text, each blank an input field.
 */
public class FillTextView extends LinearLayout {

    /**
     * Passed to String.split as a regex; it has no special characters, so it matches literally.
     */
    public static final String FILL_MARK = "<fill>";
    /**
     * What getFillTexts returns for a blank left empty.
     */
    public static final String EMPTY_BLANK = "        ";

    /**
     * Holds only the blanks, in template order; the fixed text views are not kept here.
     */
    private final List<EditText> blanks = new ArrayList<>();

    public FillTextView(Context context) {
        this(context, null);
    }

    public FillTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Lays out the template, replacing any earlier one; each "<fill>" becomes an empty blank.
     */
    public void setText(String template) {
        // Clears the earlier template first, so the blanks list and the views stay in step.
        release();
        // A limit of -1 keeps trailing empty parts, so a template ending with a marker still gets
        // its last blank: "A<fill>B<fill>" splits into "A", "B" and "", giving A, blank, B, blank.
        String[] parts = template.split(FILL_MARK, -1);
        for (int i = 0; i < parts.length; i++) {
            // Empty parts, such as those around two markers in a row, add no text view.
            if (!parts[i].isEmpty()) {
                TextView part = new TextView(getContext());
                part.setText(parts[i]);
                addView(part);
            }
            // A blank follows every part but the last, so the number of blanks equals the number
            // of markers.
            if (i < parts.length - 1) {
                EditText blank = new EditText(getContext());
                blank.setHint("请填写");
                blanks.add(blank);
                addView(blank);
            }
        }
    }

    /**
     * The text of each blank in template order, EMPTY_BLANK for one not filled in.
     */
    public List<String> getFillTexts() {
        // Sized to the number of blanks, one entry each.
        List<String> texts = new ArrayList<>(blanks.size());
        for (EditText blank : blanks) {
            String text = blank.getText().toString();
            texts.add(text.isEmpty() ? EMPTY_BLANK : text);
        }
        return texts;
    }

    /**
     * Drops the template and its blanks.
     */
    public void release() {
        blanks.clear();
        removeAllViews();
    }
}
