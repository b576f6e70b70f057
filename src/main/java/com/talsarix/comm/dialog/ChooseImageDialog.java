/*
 * Shows a list dialog whose items come from the choose_image string array and reports the tapped
 * index to a DialogListener. newInstance stores the listener, a FragmentManager and an integer
 * code on the instance. show(tag) then displays the dialog through that stored manager. Each tap
 * calls the listener's onListClick with that code and this dialog, so one listener can tell
 * several dialogs apart.
 */
package com.talsarix.comm.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;

import co.id.torvevia.chiss.core.defaults.DefaultDialogFragment;
import co.id.torvevia.chiss.core.service.DialogListener;

import com.talsarix.R;

public class ChooseImageDialog extends DefaultDialogFragment {
    /**
     * The setters are private, so this factory is the only way to supply the listener, manager and
     * code.
     */
    public static ChooseImageDialog newInstance(int code, DialogListener listener, FragmentManager fragmentManager) {
        ChooseImageDialog dialogFragment = new ChooseImageDialog();
        dialogFragment.setDialogListener(listener);
        dialogFragment.setFragmentManager(fragmentManager);
        dialogFragment.setCode(code);
        return dialogFragment;
    }

    private DialogListener listener;
    private FragmentManager fragmentManager;
    private int code;
    private AlertDialog.Builder builder;

    @Override
    public void show(String tag) {
        // Relies on the FragmentManager from newInstance; the inherited show(FragmentManager,
        // String) does the actual showing.
        show(fragmentManager, tag);
    }

    @Override
    public DialogListener getDialogListener() {
        return listener;
    }

    private void setDialogListener(DialogListener listener) {
        this.listener = listener;
    }

    private void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public int getCode() {
        return code;
    }

    private void setCode(int code) {
        this.code = code;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        builder = new AlertDialog.Builder(getActivity());
        // The item index arrives as the Object argument of onListClick;
        // TimelineFragment.onListClick casts it back to int.
        builder.setItems(R.array.choose_image, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                /**
                 * khusus untuk pilih gambar ada 2 yaitu: CAMERA (0) dan Gallery (1)
                 */
                getDialogListener().onListClick(getCode(), ChooseImageDialog.this, which);
            }
        });
        return builder.create();
    }

}
