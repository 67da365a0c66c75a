/*
 * Non-cancelable dialog holding one progress bar that follows download byte counts. Each show
 * resets the bar to 0 of 100, and updateProgress then sets max to the total and progress to the
 * count, so 512 of 2048 bytes fills a quarter.
 */
package app.ui.progress;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

import com.lalala.lalala.R;
import com.tortetix.library.progressbar.MultiProgressBar;

public class DownloadProgressDialog extends AppCompatDialog {

    public MultiProgressBar progressBar;

    public DownloadProgressDialog(Context context) {
        super(context, R.style.DownloadProgressDialogStyle);
        setContentView(R.layout.download_progress_dialog);
        progressBar = findViewById(R.id.downloadProgressDialogMpb);
        setCancelable(false);
    }

    public void updateProgress(long progress, long total) {
        progressBar.setMax((int) total);
        progressBar.setProgress((int) progress);
    }

    @Override
    public void show() {
        super.show();
        progressBar.setMax(100);
        progressBar.setProgress(0);
    }

}
