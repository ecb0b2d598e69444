/*
 * The dialog cannot be cancelled by back or an outside tap, so the listener runs only after Agree.
 * The flag is saved with apply, whose in-memory update lets getPPDialogHasShow see it at once
 * within the same process.
 */
package com.pp.library;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * A small working replacement of the privacy-policy library, which no registry serves. The text is
 * the app's string resource "privacy_policy"; agreeing is kept in SharedPreferences.
 */
public class PrivacyPolicy {
    private static final String PREFS = "privacy_policy";
    private static final String KEY_SHOWN = "pp_dialog_has_show";

    private final String text;

    private PrivacyPolicy(String text) {
        this.text = text;
    }

    public static PrivacyPolicy parseByRes(Context context) {
        int id = context.getResources().getIdentifier("privacy_policy", "string", context.getPackageName());
        return new PrivacyPolicy(context.getString(id));
    }

    public static boolean getPPDialogHasShow(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_SHOWN, false);
    }

    /**
     * Agree records the acceptance, dismisses the dialog and calls the listener; disagree finishes
     * the activity.
     */
    public static void showWhiteDialog(final Activity activity, PrivacyPolicy policy, final View.OnClickListener listener) {
        new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert)
                .setMessage(policy.text)
                .setCancelable(false)
                .setPositiveButton("Agree", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_SHOWN, true).apply();
                        dialog.dismiss();
                        listener.onClick(((AlertDialog) dialog).getButton(which));
                    }
                })
                .setNegativeButton("Disagree", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .show();
    }
}
