/*
 * Closes the dialog it was built with when the bound view is tapped, leaving the main screen's VPN
 * state untouched.
 */
package app.ui.clicklisteners;

import android.app.AlertDialog;
import android.view.View;

import com.fenrimex.scanconnectcode.activity.MVN_MainActivity;

public class DismissDialogListener implements View.OnClickListener{

    public final AlertDialog dialog;
    public final MVN_MainActivity activity;

    public DismissDialogListener(MVN_MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
