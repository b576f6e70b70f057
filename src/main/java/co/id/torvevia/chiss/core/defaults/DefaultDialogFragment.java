package co.id.torvevia.chiss.core.defaults;

import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;

import co.id.torvevia.chiss.core.service.DialogListener;

/**
 * Dialog that carries its caller's listener, request code and FragmentManager. Create it through
 * newInstance so that show(String) has a manager. The code is kept in the arguments and a fragment
 * listener as the target fragment, so both come back when the system recreates the dialog.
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
        show(fragmentManager != null ? fragmentManager : getFragmentManager(), tag);
    }

    public DialogListener getDialogListener() {
        if (listener == null) {
            listener = (DialogListener) (getTargetFragment() != null ? getTargetFragment() : getActivity());
        }
        return listener;
    }

    private void setDialogListener(DialogListener listener) {
        this.listener = listener;
        if (listener instanceof Fragment) {
            setTargetFragment((Fragment) listener, 0);
        }
    }

    private void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public int getCode() {
        return getArguments() != null ? getArguments().getInt("code") : code;
    }

    private void setCode(int code) {
        this.code = code;
        Bundle arguments = new Bundle();
        arguments.putInt("code", code);
        setArguments(arguments);
    }

}
