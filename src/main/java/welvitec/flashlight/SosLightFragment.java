/*
 * Flashes the camera torch in a repeating pattern while the page is open, with a speed slider and
 * a rotate button. onViewCreated turns the torch on through setTorch, reads the resulting
 * flashAvailable value from the shared FlashlightViewModel, and if it is true posts sosRunnable on
 * a main-looper handler and shows the slider. setTorch targets the first camera id, records
 * success or failure in flashAvailable and shows a dialog on any exception. onStop removes queued
 * runs and switches the torch off while sosRunning is set; onDestroyView clears binding and
 * removes queued runs.
 */
package welvitec.flashlight;

import app.colorpicker.BackCallbackHolder;
import app.colorpicker.ClickActionHandler;

import viewmodel.FlashlightViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;

import java.util.Arrays;
import java.util.List;

import views.SosBinding;

import runnables.IndexedRunnable;

import app.flashlight.callbacks.DismissDialogListener;
import app.flashlight.callbacks.FunctionObserver;
import app.flashlight.callbacks.SliderChangeListener;
import callbacks.SosUiHandler;
import callbacks.SosViewModelGetter;

public final class SosLightFragment extends Fragment {

    /**
     * Set when sosRunnable is first posted and cleared in onStop; onStop switches the torch off
     * only while it is true.
     */
    public boolean sosRunning;
    public int speedIndex = 3;
    public int speedCounter;
    /**
     * Five rows of nine durations each: three short, three at three times the short value, then
     * three short again; the short value grows by row as 50, 75, 100, 150, 200, so row 2 reads
     * 100,100,100,300,300,300,100,100,100.
     */
    public final List speedPatterns = Arrays.asList(new List[]{
            Arrays.asList(new Long[]{50L, 50L, 50L, 150L, 150L, 150L, 50L, 50L, 50L}),
            Arrays.asList(new Long[]{75L, 75L, 75L, 225L, 225L, 225L, 75L, 75L, 75L}),
            Arrays.asList(new Long[]{100L, 100L, 100L, 300L, 300L, 300L, 100L, 100L, 100L}),
            Arrays.asList(new Long[]{150L, 150L, 150L, 450L, 450L, 450L, 150L, 150L, 150L}),
            Arrays.asList(new Long[]{200L, 200L, 200L, 600L, 600L, 600L, 200L, 200L, 200L})
    });

    /**
     * Null until onViewCreated; onStop and onDestroyView throw if they run before it is set.
     */
    public Handler handler;
    public SosBinding binding;
    /**
     * Taken from btnRotate in onViewCreated, before its click listener is attached.
     */
    public int defaultTextColor;
    /**
     * Created once in the constructor, so the instance posted in onViewCreated is the same one the
     * handler removes later.
     */
    public final IndexedRunnable sosRunnable;
    public final ViewModelLazy viewModel;

    public SosLightFragment() {
        super();
        var fragment = this;
        // Same lazy view model pattern: the class, then the store, factory and extras producers,
        // in that order.
        this.viewModel = new ViewModelLazy(
                Reflection.getOrCreateKotlinClass(FlashlightViewModel.class),
                new SosViewModelGetter(fragment, 0),
                new SosViewModelGetter(fragment, 2),
                new SosViewModelGetter(fragment, 1)
        );
        sosRunnable = new IndexedRunnable(this, 4);
    }

    public final FlashlightViewModel getViewModel() {
        return (FlashlightViewModel) this.viewModel.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        var root = inflater.inflate(R.layout.fragment_sos, container, false);
        // A missing slider or rotate button throws NullPointerException naming the resource id,
        // and the root must be a ConstraintLayout for the cast below.
        var flashSlider = (Slider) ViewBindings.findChildViewById(root, R.id.slider_screent_speed);
        if (flashSlider == null) {
            var resName = root.getResources().getResourceName(R.id.slider_screent_speed);
            throw new NullPointerException("Missing required view with ID: " + resName);
        }
        var btnRotate = (MaterialButton) ViewBindings.findChildViewById(root, R.id.btn_rotate);
        if (btnRotate == null) {
            var resName = root.getResources().getResourceName(R.id.btn_rotate);
            throw new NullPointerException("Missing required view with ID: " + resName);
        }
        var constraint = (ConstraintLayout) root;
        this.binding = new SosBinding(constraint, flashSlider, btnRotate);
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        var host = this.getActivity();
        boolean isHost = host instanceof AppCompatActivity;
        if (!isHost) {
            host = null;
        }
        var appCompatActivity = (AppCompatActivity) host;
        if (appCompatActivity != null) {
            var supportBar = appCompatActivity.getSupportActionBar();
            if (supportBar != null) {
                supportBar.setDisplayHomeAsUpEnabled(false);
            }
        }

        // Tied to the view lifecycle owner, so the back callback goes away with the view.
        this.requireActivity().getOnBackPressedDispatcher().addCallback(this.getViewLifecycleOwner(), new BackCallbackHolder(6, this));
        getViewModel().themeMode.observe(this.getViewLifecycleOwner(), new FunctionObserver(new SosUiHandler(this, 0), 2));
        this.handler = new Handler(Looper.getMainLooper());
        var binding = this.binding;
        Intrinsics.checkNotNull(binding);
        this.defaultTextColor = ((MaterialButton) binding.btnRotate).getCurrentTextColor();
        // setTorch writes flashAvailable synchronously, true once a camera id is found and false
        // on any exception, which gives the read below its value.
        this.setTorch("on");
        // flashAvailable must already hold a value here; a null value throws.
        Object isRotating = getViewModel().flashAvailable.getValue();
        Intrinsics.checkNotNull(isRotating);
        var flag = ((Boolean) isRotating).booleanValue();
        var binding2 = this.binding;
        // On a working flash the pattern starts as the screen opens, and the speed slider is made
        // visible.
        if (flag) {
            this.sosRunning = true;
            var handler = this.handler;
            if (handler == null) {
                Intrinsics.throwUninitializedPropertyAccessException("handler");
                throw null;
            }
            // The first run happens on a later turn of the main loop, after onViewCreated returns.
            handler.post(this.sosRunnable);
            Slider slider;
            binding2 = this.binding;
            Intrinsics.checkNotNull(binding2);
            slider = (Slider) binding2.slider;
            slider.setVisibility(View.VISIBLE);
        }

        binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        ((MaterialButton) binding2.btnRotate).setOnClickListener(
                new ClickActionHandler(this, 6));
        Slider speedSlider;
        var binding3 = this.binding;
        Intrinsics.checkNotNull(binding3);
        speedSlider = (Slider) binding3.slider;
        // sosSpeed is stored one below the slider value: a stored 2 sets the slider to 3.0, and
        // with nothing stored it starts at 2.0.
        Integer savedSpeed = (Integer) getViewModel().sosSpeed.getValue();

        if (savedSpeed != null) {
            int valueInt = savedSpeed.intValue();
            speedSlider.setValue(valueInt + 1.0F);
        } else {
            speedSlider.setValue(2.0F);
        }

        // Added after setValue, so restoring the stored speed does not report a change.
        binding3 = this.binding;
        Intrinsics.checkNotNull(binding3);
        ((Slider) binding3.slider).addOnChangeListener(
                new SliderChangeListener(2, this));
        var speedLiveData = getViewModel().sosSpeed;
        var lifecycleOwner = this.getViewLifecycleOwner();
        speedLiveData.observe(lifecycleOwner, new FunctionObserver(new SosUiHandler(this, 1), 2));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
        var handler = this.handler;
        if (handler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("handler");
            throw null;
        }

        // Only queued runs are removed here; turning the torch off is left to onStop, which runs
        // before onDestroyView.
        handler.removeCallbacks(this.sosRunnable);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Clearing sosRunning after the torch is switched off means a later onStop skips both
        // steps.
        if (this.sosRunning) {
            var handler = this.handler;
            if (handler == null) {
                Intrinsics.throwUninitializedPropertyAccessException("handler");
                throw null;
            }
            handler.removeCallbacks(this.sosRunnable);
            this.setTorch("off");
            this.sosRunning = false;
        }
        var host = this.getActivity();
        if (!(host instanceof AppCompatActivity)) {
            host = null;
        }
        var appCompatActivity = (AppCompatActivity) host;
        if (appCompatActivity != null) {
            var supportBar = appCompatActivity.getSupportActionBar();
            if (supportBar != null) {
                supportBar.setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    /**
     * state "on" switches the torch on and any other string switches it off, always on the first
     * camera id the manager lists.
     */
    public final void setTorch(String state) {
        CameraManager cameraManager = (CameraManager) requireContext().getSystemService(Context.CAMERA_SERVICE);

        try {
            String cameraId = null;
            // camera2: first available camera
            if (cameraManager != null) {
                // An empty id list throws ArrayIndexOutOfBoundsException, caught below;
                // flashAvailable is set true before setTorchMode, so a failing setTorchMode flips
                // it back to false in the catch.
                cameraId = cameraManager.getCameraIdList()[0];
                getViewModel().flashAvailable.setValue(Boolean.TRUE);
            }

            if (cameraManager != null && cameraId != null) {
                if (state.equals("on")) {
                    cameraManager.setTorchMode(cameraId, true);
                } else {
                    cameraManager.setTorchMode(cameraId, false);
                }
            }
        } catch (Exception e) {
            // Any exception marks the flash unavailable and shows a dismissable dialog;
            // requireContext throws if the fragment is no longer attached.
            getViewModel().flashAvailable.setValue(Boolean.FALSE);
            AlertDialog.Builder builder = new AlertDialog.Builder(this.requireContext(), R.style.AppTheme_Dialog);
            builder.setMessage("Flashlight is not available on this device.");
            DismissDialogListener dismissListener = new DismissDialogListener(1);
            builder.setPositiveButton(android.R.string.ok, dismissListener);
            builder.create().show();
        }
    }
}
