package co.id.torvevia.chiss.core.service;

import android.app.DialogFragment;

/**
 * Told what the user chose in a DefaultDialogFragment; code is the one the dialog was opened with.
 */
public interface DialogListener {

    void onPositiveClick(int code, DialogFragment dialog, Object object);

    void onNegativeClick(int code, DialogFragment dialog, Object object);

    void onListClick(int code, DialogFragment dialog, Object object);
}
