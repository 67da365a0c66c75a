/*
 * Inflates one fixed layout and keeps direct references to its spinner, texts and two buttons, so
 * callers can switch the dialog between its loading and message forms. setTexts decides which
 * texts and buttons show, and the two listener setters replace each button's default
 * close-on-click.
 */
package lib.common.widget.dialog.loading;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.lalala.lalala.R;

/**
 * The app's small dialog: a spinner with a title while a request runs, then a message with one
 * button (see LoadingDialogs), or a title and content with cancel and confirm buttons.
 */
public class ConfirmDialog extends AppCompatDialog {
    public ProgressBar progressBar;
    public TextView titleTv;
    public TextView contentTv;
    public Button negativeBtn;
    public Button positiveBtn;

    public ConfirmDialog(Context context) {
        super(context);
        // Must come before setContentView, because a window feature cannot be requested once
        // content is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.confirm_dialog);
        progressBar = findViewById(R.id.confirmDialogPb);
        titleTv = findViewById(R.id.confirmDialogTvTitle);
        contentTv = findViewById(R.id.confirmDialogTvContent);
        negativeBtn = findViewById(R.id.confirmDialogMbNegative);
        positiveBtn = findViewById(R.id.confirmDialogMbPositive);
        // Until a listener is set, either button just closes the dialog.
        negativeBtn.setOnClickListener(v -> dismiss());
        positiveBtn.setOnClickListener(v -> dismiss());
    }

    /**
     * Sets the texts; a null text hides its view.
     */
    public void setTexts(String title, String content, String positive, String negative) {
        // The progress bar is left as it is; its visibility is up to the caller.
        setText(titleTv, title);
        setText(contentTv, content);
        setText(positiveBtn, positive);
        setText(negativeBtn, negative);
    }

    private static void setText(TextView view, String text) {
        view.setText(text);
        // GONE rather than INVISIBLE, so a missing title or button takes up no space.
        view.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    public void setCancelListener(DialogDismissListener listener) {
        // Replaces the default dismiss, so unless the listener dismisses the dialog, it stays open
        // after the click.
        negativeBtn.setOnClickListener(v -> listener.onClick(this));
    }

    public void setConfirmListener(DialogDismissListener listener) {
        // As with cancel, the confirm listener alone decides whether the dialog closes.
        positiveBtn.setOnClickListener(v -> listener.onClick(this));
    }

    /**
     * Listener of either button; it is handed the dialog, e.g. Dialog::dismiss.
     */
    public interface DialogDismissListener {
        void onClick(ConfirmDialog dialog);
    }
}
