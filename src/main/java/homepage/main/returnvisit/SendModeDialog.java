/*
 * Shows a two-button dialog for choosing local or network sending and passes the choice to the
 * registered listener. Because either button calls listener, setListener must be called before the
 * dialog is shown.
 */
package homepage.main.returnvisit;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lalala.lalala.R;

public class SendModeDialog {

    public AppCompatActivity activity;
    public SendModeListener listener;

    public SendModeDialog(AppCompatActivity activity) {
        this.activity = activity;
    }

    public void showSendModeDialog() {
        new MaterialAlertDialogBuilder(activity)
                .setMessage(activity.getString(R.string.selectSendMode))
                .setNegativeButton(activity.getString(R.string.localSend), (dialog, which) -> {
                    // The dialog closes before the listener runs. After clearListener, a tap here
                    // would hit a null listener.
                    dialog.dismiss();
                    listener.onLocalSend();
                })
                .setPositiveButton(activity.getString(R.string.networkSend), (dialog, which) -> {
                    dialog.dismiss();
                    listener.onNetworkSend();
                }).show();
    }

    public void setListener(SendModeListener listener) {
        this.listener = listener;
    }

    /**
     * Clearing the reference stops the dialog from holding the listener after its owner is gone.
     */
    public void clearListener() {
        this.listener = null;
    }

    public interface SendModeListener {
        void onLocalSend();

        void onNetworkSend();
    }
}
