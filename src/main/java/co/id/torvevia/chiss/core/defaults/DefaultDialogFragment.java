package co.id.torvevia.chiss.core.defaults;

import android.app.DialogFragment;
import android.app.FragmentManager;

import co.id.torvevia.chiss.core.service.DialogListener;

/**
 * Dialog that carries its caller's listener, request code and FragmentManager. Create it through
 * newInstance so that show(String) has a manager.
 */
public class DefaultDialogFragment extends DialogFragment {

    private DialogListener listener;
    private FragmentManager fragmentManager;
    private int code;

    /**
     * code lets one listener tell apart the dialogs it opened.
     */
    public static DefaultDialogFragment newInstance(int code,DialogListener defaultDialogListener, FragmentManager fragmentManager) {
        DefaultDialogFragment defaultDialogFragment = new DefaultDialogFragment();
        defaultDialogFragment.setDialogListener(defaultDialogListener);
        defaultDialogFragment.setFragmentManager(fragmentManager);
        defaultDialogFragment.setCode(code);
        return defaultDialogFragment;
    }

    public void show(String tag) {
        show(fragmentManager, tag);
    }

    public DialogListener getDialogListener() {
        return listener;
    }

    private void setDialogListener(DialogListener listener) {
        this.listener = listener;
    }

    private void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public int getCode() {
        return code;
    }

    private void setCode(int code) {
        this.code = code;
    }

}
