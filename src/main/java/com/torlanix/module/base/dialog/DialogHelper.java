/*
 * Builds and shows the alert in one call; the OK button calls the given listener and then
 * dismisses the dialog, and a null listener just dismisses it.
 */
package com.torlanix.module.base.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Shows a message with one button.
 */
public final class DialogHelper {

    public static void showDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, listener).show();
    }
}
