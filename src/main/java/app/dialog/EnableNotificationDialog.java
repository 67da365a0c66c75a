/*
 * Shows a non-cancelable notification-enable prompt with two buttons, each of which dismisses the
 * dialog and then calls one EnableListener method. onCreateView inflates the layout and keeps
 * rootView, which onActivityCreated later uses to find the buttons. setListener must be called
 * before a button is tapped, and the listener is dropped again when the view is destroyed.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.button.MaterialButton;
import com.lalala.lalala.R;

public class EnableNotificationDialog extends DialogFragment {

    public View rootView;
    public EnableListener listener;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        // If the dialog, its window or the context is missing, the method returns before the
        // background and click handlers are set.
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        window.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.white_solid_c8));
        MaterialButton mbTalkAboutItLater = rootView.findViewById(R.id.fragmentNotificationEnableDialogMbTalkAboutItLater);
        // The dialog closes before the callback runs, and listener must already have been supplied
        // through setListener.
        mbTalkAboutItLater.setOnClickListener(v -> {
            dismiss();
            listener.onLater();
        });
        MaterialButton mbOk = rootView.findViewById(R.id.fragmentNotificationEnableDialogMbOk);
        mbOk.setOnClickListener(v -> {
            dismiss();
            listener.onConfirm();
        });
        // Back presses and outside taps don't close it, so only the two buttons end the dialog.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_notification_enable_dialog, container);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the reference when the view goes, so after recreation setListener has to be
        // called again.
        listener = null;
    }

    public void setListener(EnableListener listener) {
        this.listener = listener;
    }

    public interface EnableListener {
        void onConfirm();
        void onLater();
    }

}
