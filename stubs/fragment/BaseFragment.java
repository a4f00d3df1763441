package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import compat.HostActivity;
import fragments.BackTarget;

/**
 * Stand-in name for androidx.fragment.app.Fragment as the app's screens extend it: they override
 * the two-argument onCreateView, which the real one calls.
 */
public class BaseFragment extends Fragment implements BackTarget {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public HostActivity getHostActivity() {
        return (HostActivity) requireActivity();
    }
}
