/*
 * Shows a modal alert with the given message and a single OK button.
 */
package com.torlanix;

import android.app.AlertDialog;
import android.content.Context;

public final class DialogHelper {

    private final Context context;

    public DialogHelper(Context context) {
        this.context = context;
    }

    public final void showOfflineDialog(String message) {
        new AlertDialog.Builder(this.context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(this.context.getString(R.string.ok), null)
                .show();
    }
}
