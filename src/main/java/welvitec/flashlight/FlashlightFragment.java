/*
 * Hosts the torch screen. onCreateView inflates the layout and builds the binding from the slider
 * and toggle button. onViewCreated then shows a short centred hint snackbar, wires the theme and
 * delay observers, the back callback and the slider and button listeners, and turns the torch on
 * through setTorch. setTorch switches the first camera's torch and records in the view model's
 * flashAvailable whether that worked, showing a dialog when the switch throws. The handler and
 * flashingRunnable created in onViewCreated are also used by onDestroyView, and by onPause when
 * flashAvailable is true, to drop pending posts; both throw if those fields were never set.
 */
package welvitec.flashlight;

import app.colorpicker.BackCallbackHolder;
import app.colorpicker.ClickActionHandler;

import viewmodel.FlashlightViewModel;

import runnable.FlashingRunnable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Ref;
import kotlin.reflect.KClass;

import app.flashlight.callbacks.DismissDialogListener;
import app.flashlight.callbacks.FlashlightThemeHandler;
import app.flashlight.callbacks.FlashlightViewModelGetter;
import app.flashlight.callbacks.FunctionObserver;
import app.flashlight.callbacks.SliderChangeListener;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.google.android.material.snackbar.SnackbarContentLayout;

import bindings.FragmentBinding;

import snackbar.Snackbar;
import snackbar.SnackbarManagerCallback;
import snackbar.SnackbarRecord;

import manager.SnackbarManager;

public final class FlashlightFragment extends Fragment {
    public final ViewModelLazy viewModel;
    /**
     * Set true only after setTorchMode(true) returns, or when flashAvailable reads true after the
     * initial setTorch; set false after setTorchMode(false) and in onPause.
     */
    public boolean torchOn;
    /**
     * Cleared in onPause together with torchOn whenever a flash is marked available.
     */
    public boolean flashing;
    /**
     * Bound to the main looper in onViewCreated, so flashingRunnable posts run on the UI thread;
     * onPause and onDestroyView remove them from it.
     */
    public Handler handler;
    public FlashingRunnable flashingRunnable;
    /**
     * Non-null only between onCreateView and onDestroyView; every Intrinsics.checkNotNull(binding)
     * depends on that window.
     */
    public FragmentBinding binding;
    public ColorStateList imageTintList;

    public FlashlightFragment() {
        final KClass<FlashlightViewModel> flashlightViewModelClass = Reflection.getOrCreateKotlinClass(FlashlightViewModel.class);
        // ViewModelLazy takes the store, factory and extras producers in that order, so getter
        // variant 0 supplies the store, 2 the factory and 1 the creation extras. The model is only
        // fetched or created on the first getViewModel call, not in this constructor.
        this.viewModel = new ViewModelLazy(flashlightViewModelClass,
                new FlashlightViewModelGetter(this, 0),
                new FlashlightViewModelGetter(this, 2),
                new FlashlightViewModelGetter(this, 1));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        // Disable back arrow
        Object activity = getActivity();
        // getActivity can be null or a host that is not an AppCompatActivity; either way the
        // action bar step is skipped without error.
        AppCompatActivity hostActivity = activity instanceof AppCompatActivity ? (AppCompatActivity) activity : null;
        if (hostActivity != null) {
            ActionBar actionBar = hostActivity.getSupportActionBar();
            if (actionBar != null) {
                // Hidden while this screen is shown; onPause turns the up arrow back on.
                actionBar.setDisplayHomeAsUpEnabled(false);
            }
        }

        // Set text snack
        String string = this.getResources().getString(R.string.flashlight_hint);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");

        // Make view snack
        Intrinsics.checkNotNull(binding);
        // onCreateView has already run, so binding is set. The snackbar parent search starts from
        // its root ConstraintLayout.
        final View anchor = (ConstraintLayout) binding.root;
        int[] ids = Snackbar.SNACKBAR_CONTENT_STYLE_ATTRS;

        ViewGroup parent = null;

        // Walk up the hierarchy to find a CoordinatorLayout or FrameLayout
        View current = anchor;
        // Walks up from the anchor. A CoordinatorLayout ends the search at once, and so does the
        // FrameLayout with id android.R.id.content. Any other FrameLayout is remembered while the
        // walk goes on, so an outer one replaces an inner one. Example: anchor → FrameLayout A →
        // content FrameLayout gives content, and anchor → A with no content frame above gives A.
        // The loop stops when getParent returns something that is not a View.
        do {
            if (current instanceof CoordinatorLayout) {
                // Found the best possible parent
                parent = (ViewGroup) current;
                break;
            }

            if (current instanceof FrameLayout) {
                if (current.getId() == android.R.id.content) {
                    // Found the best fallback parent
                    parent = (ViewGroup) current;
                    break;
                }

                parent = (ViewGroup) current;
            }

            // Try the next parent
            final ViewParent nextParent = current.getParent();
            if (nextParent instanceof View) {
                current = (View) nextParent;
            } else {
                current = null;
            }
        } while (current != null);

        if (parent == null) {
            // Reached only when no CoordinatorLayout or FrameLayout exists on the path from the
            // anchor up, the anchor itself included.
            throw new IllegalArgumentException(
                    "No suitable parent found from the given view. Please provide a valid view.");
        }

        final Context context = parent.getContext();
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Indexes 0 and 1 below follow the order of the attributes in
        // Snackbar.SNACKBAR_CONTENT_STYLE_ATTRS. Both values are read before recycle, and the array
        // must not be used after it.
        final TypedArray a = context.obtainStyledAttributes(ids);
        // -1 means the theme does not define that attribute. Only when both are defined is the
        // Material snackbar layout inflated; otherwise the design layout is used.
        final int snackbarButtonStyle = a.getResourceId(0, -1);
        final int snackbarTextViewStyle = a.getResourceId(1, -1);
        a.recycle();

        final SnackbarContentLayout content =
                (SnackbarContentLayout)
                        inflater.inflate(
                                (snackbarButtonStyle != -1 && snackbarTextViewStyle != -1)
                                        ? com.google.android.material.R.layout.mtrl_layout_snackbar_include
                                        : com.google.android.material.R.layout.design_layout_snackbar_include,
                                parent,
                                false);
        final Snackbar snackbar = new Snackbar(context, parent, content, content);

        ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getMessageView().setText(string);
        snackbar.duration = Snackbar.LENGTH_SHORT;

        View snackbarView = snackbar.view;
        ViewGroup.LayoutParams lp = snackbarView.getLayoutParams();

        // Wrap-content width with bottom and horizontal-centre gravity gives a compact centred
        // bar. LayoutParams of any other type are left as they are.
        if (lp instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.LayoutParams cLp = (CoordinatorLayout.LayoutParams) lp;
            cLp.width = CoordinatorLayout.LayoutParams.WRAP_CONTENT;
            cLp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        } else if (lp instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams fLp = (FrameLayout.LayoutParams) lp;
            fLp.width = CoordinatorLayout.LayoutParams.WRAP_CONTENT;
            fLp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }
        // Reapplying the params is what makes the view lay out again with the changed width and
        // gravity.
        snackbarView.setLayoutParams(lp);

        // Show the snackbar
        int length = snackbar.duration;
        // An indefinite duration is never adjusted. On API 29 and later the accessibility manager
        // may lengthen the timeout for users who need more time, given that the content has
        // controls, icons and text.
        if (length != Snackbar.LENGTH_INDEFINITE) {
            if (Build.VERSION.SDK_INT >= 29) {
                length = snackbar.accessibilityManager.getRecommendedTimeoutMillis(length,
                        AccessibilityManager.FLAG_CONTENT_CONTROLS | AccessibilityManager.FLAG_CONTENT_ICONS
                                | AccessibilityManager.FLAG_CONTENT_TEXT);
            } else {
                length = snackbar.duration;
            }
        }
        SnackbarManager manager = SnackbarManager.getInstance();
        SnackbarManagerCallback cb = snackbar.managerCallback;

        // manager.currentSnackbar and manager.nextSnackbar are read and replaced here while holding
        // manager.lock.
        synchronized (manager.lock) {
            // When this snackbar is already current, only its duration changes. Pending messages
            // for its record are removed before the timeout is scheduled again, so the old timeout
            // cannot fire as well.
            if (manager.isCurrentSnackbarLocked(cb)) {
                SnackbarRecord currentRecord = (SnackbarRecord) manager.currentSnackbar;
                currentRecord.duration = length;
                // Reschedule the timeout of the current snackbar with the new duration
                ((Handler) manager.handler).removeCallbacksAndMessages(currentRecord);
                manager.scheduleTimeoutLocked((SnackbarRecord) manager.currentSnackbar);
            } else {
                // Check if we're the next Snackbar
                SnackbarRecord nextRecord = (SnackbarRecord) manager.nextSnackbar;
                // A queued record is matched by the callback it holds, so showing the same
                // snackbar twice updates the queued record instead of adding another.
                if (nextRecord != null && nextRecord.callback.get() == cb) {
                    nextRecord.duration = length;
                } else {
                    // Else, replace any previous next record
                    manager.nextSnackbar = new SnackbarRecord(length, cb);
                }

                // 4: dismissed because another snackbar is shown
                if (manager.currentSnackbar == null || !manager.cancelSnackbarLocked(
                        (SnackbarRecord) manager.currentSnackbar, Snackbar.BaseCallback.DISMISS_EVENT_CONSECUTIVE)) {
                    // Reached when there is no current record, or when manager.cancelSnackbarLocked
                    // returns false for it. The current slot is cleared before
                    // manager.showNextSnackbarLocked runs.
                    manager.currentSnackbar = null;
                    manager.showNextSnackbarLocked();
                }
            }
        }

        // Observe theme changes
        getViewModel().themeMode.observe(this.getViewLifecycleOwner(), new FunctionObserver(new FlashlightThemeHandler(this, 0), 0));

        // Handle the back press
        requireActivity().getOnBackPressedDispatcher().addCallback(this.getViewLifecycleOwner(), new BackCallbackHolder(4, this));

        // Default flashlight on
        setTorch("on");

        // Get initial state
        Object savedState = getViewModel().flashAvailable.getValue();
        // Throws if flashAvailable is still null. That can happen only when the camera service
        // came back null and no earlier value was set.
        Intrinsics.checkNotNull(savedState);

        if ((Boolean) savedState) {
            torchOn = true;
        }

        // Get default image button tint
        Intrinsics.checkNotNull(binding);
        // Read before the runnable is built, so FlashingRunnable gets the button's original tint.
        ColorStateList imageButtonTintList = ((ImageButton) binding.button).getImageTintList();

        // Flashing function
        final Ref.ObjectRef<Drawable> drawableLight = new Ref.ObjectRef<>();

        // Handler
        this.handler = new Handler(Looper.getMainLooper());
        // Runnable
        this.flashingRunnable = new FlashingRunnable(drawableLight,
                this, imageButtonTintList, 29, false);

        Intrinsics.checkNotNull(binding);

        // Slider
        Long sliderValue = (Long) getViewModel().delay.getValue();
        ((Slider) binding.slider).setValue(sliderValue != null ? sliderValue.longValue() : 500.0F);
        ((Slider) binding.slider).addOnChangeListener(new SliderChangeListener(0, this));

        // Mapping preference to this view
        getViewModel().delay.observe(this.getViewLifecycleOwner(), new FunctionObserver(new FlashlightThemeHandler(this, 1), 0));

        // Button
        ((ImageButton) binding.button).setOnClickListener(new ClickActionHandler(this, 5));
    }

    /**
     * Any state other than "on" turns the torch off. Only the first listed camera is used. An
     * empty id list throws ArrayIndexOutOfBoundsException, and a failing setTorchMode throws as
     * well. Either lands in the catch, which sets flashAvailable to false and shows the dialog.
     * torchOn changes only after setTorchMode returns.
     */
    public final void setTorch(final String state) {
        final CameraManager cameraManager = (CameraManager) requireContext().getSystemService(Context.CAMERA_SERVICE);
        try {
            String cameraId = null;
            // flashAvailable is set to true before switching, so a failed setTorchMode ends with it
            // false from the catch.
            if (cameraManager != null) {
                cameraId = cameraManager.getCameraIdList()[0];
                // Update the shared variable after the camera manager reported a camera
                getViewModel().flashAvailable.setValue(true);
            }
            if (cameraManager != null && cameraId != null) {
                if (state.equals("on")) {
                    cameraManager.setTorchMode(cameraId, true);
                    torchOn = true;

                } else {
                    cameraManager.setTorchMode(cameraId, false);
                    torchOn = false;
                }
            }
        } catch (Exception e) {
            // Update the shared variable after the camera manager reported that the torch
            // is not available on this device
            getViewModel().flashAvailable.setValue(false);

            // Show an AlertDialog if unable to activate the Flash light
            AlertDialog.Builder builder = new AlertDialog.Builder(this.requireContext(), R.style.AppTheme_Dialog);
            builder.setMessage("Flashlight is not available on this device.");
            DismissDialogListener listener = new DismissDialogListener(0);
            // OK dismisses through DismissDialogListener; the dialog does not change any torch
            // state.
            builder.setPositiveButton(android.R.string.ok, listener);
            builder.create().show();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_flashlight, container, false);
        // id tracks the view being looked up, so the exception names the first one missing.
        // Example: slider found but toggle absent reports flashlight_toggle.
        int id = R.id.flashlight_slider;
        Slider slider = (Slider) ViewBindings.findChildViewById(view, R.id.flashlight_slider);
        if (slider != null) {
            id = R.id.flashlight_toggle;
            ImageButton button = (ImageButton) ViewBindings.findChildViewById(view, R.id.flashlight_toggle);
            if (button != null) {
                ConstraintLayout layout;
                binding = new FragmentBinding(layout = (ConstraintLayout) view, slider, button, 6);
                return layout;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared first so the destroyed view hierarchy is no longer held between onDestroyView
        // and the next onCreateView.
        binding = null;
        Handler handler = this.handler;
        if (handler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("handler");
            throw null;
        }
        FlashingRunnable runnable = this.flashingRunnable;
        if (runnable == null) {
            Intrinsics.throwUninitializedPropertyAccessException("flashingRunnable");
            throw null;
        } else {
            // Removes pending posts of the runnable so none run after the view and binding are
            // gone.
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        Object torchState = this.getViewModel().flashAvailable.getValue();
        Intrinsics.checkNotNull(torchState);

        // Runs only when a flash is marked available. flashAvailable is set false and posts are
        // stopped before the torch is switched off. setTorch("off") then sets flashAvailable back
        // to true once a camera id is listed, so a successful off leaves it true.
        if ((Boolean) torchState) {
            this.getViewModel().flashAvailable.setValue(false);
            this.flashing = false;
            this.torchOn = false;
            Handler handler = this.handler;
            if (handler == null) {
                Intrinsics.throwUninitializedPropertyAccessException("handler");
                throw null;
            }

            FlashingRunnable runnable = this.flashingRunnable;
            if (runnable == null) {
                Intrinsics.throwUninitializedPropertyAccessException("flashingRunnable");
                throw null;
            }

            handler.removeCallbacks(runnable);
            setTorch("off");
        }

        // Enable back arrow
        Object activity = this.getActivity();
        AppCompatActivity hostActivity = activity instanceof AppCompatActivity ? (AppCompatActivity) activity : null;
        if (hostActivity != null) {
            ActionBar actionBar = hostActivity.getSupportActionBar();
            if (actionBar != null) {
                // Restores the up arrow hidden in onViewCreated, for whatever screen follows.
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    public final FlashlightViewModel getViewModel() {
        // The first call fetches or creates the model through the lazy producers; later calls
        // return the same instance.
        return (FlashlightViewModel) this.viewModel.getValue();
    }

}
