package a0;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Stand-in name for androidx.fragment.app.DialogFragment as the colour dialog extends it: D() runs
 * after onStart, T() builds the dialog, Y caches the layout inflater.
 */
public abstract class r_2 extends DialogFragment {
    public LayoutInflater Y;

    @Override
    public void onStart() {
        super.onStart();
        D();
    }

    public void D() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return T();
    }

    public abstract Dialog T();

    public LayoutInflater A(Bundle savedInstanceState) {
        return onGetLayoutInflater(savedInstanceState);
    }

    public Context L() {
        return requireContext();
    }

    public FragmentActivity K() {
        return requireActivity();
    }
}
