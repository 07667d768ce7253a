/*
 * A chainable wrapper over AlertDialog.Builder. builder() must be called first, since every setter
 * and show() use the builder it creates. Calling builder() again starts over with a fresh builder.
 */
package com.ixnetor.community.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * A confirmation dialog built in steps: title, message, confirm and cancel buttons.
 */
public class ChooseZhaiyouDialog {
    private final Context context;
    private AlertDialog.Builder builder;

    /** @param uid the user the dialog is about */
    public ChooseZhaiyouDialog(Context context, String uid) {
        this.context = context;
    }

    public ChooseZhaiyouDialog builder() {
        // Not cancelable, so the back key and outside taps leave the dialog open; only the buttons
        // close it.
        builder = new AlertDialog.Builder(context).setCancelable(false);
        return this;
    }

    public ChooseZhaiyouDialog setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    /** The message (the receiver's name or a tip). */
    public ChooseZhaiyouDialog setRecevierName(String text) {
        builder.setMessage(text);
        return this;
    }

    public ChooseZhaiyouDialog setPositiveButton(String text, final View.OnClickListener listener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The View listener receives null, as there is no view to pass; AlertDialog
                // dismisses itself after a button click.
                listener.onClick(null);
            }
        });
        return this;
    }

    public ChooseZhaiyouDialog setNegativeButton(String text, final View.OnClickListener listener) {
        builder.setNegativeButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onClick(null);
            }
        });
        return this;
    }

    public void show() {
        // Creates the dialog from the builder and shows it, so each call creates a new dialog.
        builder.show();
    }
}
