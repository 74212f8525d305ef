/*
 * Wraps one non-cancelable AlertDialog showing the offline_network_disable_msg text, whose OK
 * button calls the listener given at construction.
 */
package com.torlanix;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public final class OfflineDialog {

    private AlertDialog dialog;

    OfflineDialog(Context context, DialogInterface.OnClickListener listener) {
        dialog = new AlertDialog.Builder(context)
                .setMessage(context.getString(R.string.offline_network_disable_msg))
                .setCancelable(false)
                .setPositiveButton(context.getString(R.string.ok), listener).create();
    }

    public final void show() {
        // show() is skipped while the dialog is already visible, so repeated calls do nothing.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

}
