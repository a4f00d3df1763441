/*
 * Runs a full-screen light page that paints its background with a color and offers on, off and
 * flashing buttons plus a slider for the flash delay. onCreateView builds the binding and fails
 * fast if any of four required views is missing. onViewCreated hides the up arrow, wires the back
 * callback, the ScreenLightUiHandler observers on the shared FlashlightViewModel's LiveData, the
 * click listeners and the slider. applyScreenColor turns a state string and a color into
 * background and control opacity. The binding exists only between onCreateView and onDestroyView.
 * handler and flashingRunnable are set in onViewCreated and must exist before onStop or
 * onDestroyView, which drop queued flash runs and bring the action bar and system bars back.
 */
package welvitec.flashlight;

import tasks.FlashRunnable;

import viewmodel.FlashlightViewModel;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Intrinsics;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;

import binding.ScreenLightBinding;

import app.flashlight.callbacks.FunctionObserver;
import app.flashlight.callbacks.ScreenLightToggleListener;
import app.flashlight.callbacks.ScreenLightViewModelGetter;
import app.flashlight.callbacks.ScreenLightUiHandler;
import app.flashlight.callbacks.SliderChangeListener;
import app.colorpicker.BackCallbackHolder;

public final class ScreenLightFragment extends Fragment {

    /**
     * The view model is created on the first getViewModel call, not in the constructor; every
     * later call returns the same instance.
     */
    public final ViewModelLazy viewModel;
    /**
     * Main-looper handler, null until onViewCreated; onStop and onDestroyView throw
     * UninitializedPropertyAccessException if they run before it is set.
     */
    public Handler handler;
    /**
     * Built in onViewCreated and removed from handler in both onStop and onDestroyView.
     */
    public FlashRunnable flashingRunnable;
    public int screenColor;
    public boolean flashing;
    /**
     * Non-null only from onCreateView until onDestroyView; each access re-checks it and throws on
     * null.
     */
    public ScreenLightBinding binding;

    public ScreenLightFragment() {
        super();
        var fragment = this;
        // ViewModelLazy takes the class, then the store producer, the factory producer and the
        // extras producer, so the three getters fill those roles in that order.
        this.viewModel = new ViewModelLazy(
                Reflection.getOrCreateKotlinClass(FlashlightViewModel.class),
                new ScreenLightViewModelGetter(fragment, 0),
                new ScreenLightViewModelGetter(fragment, 2),
                new ScreenLightViewModelGetter(fragment, 1)
        );
    }

    public final FlashlightViewModel getViewModel() {
        return (FlashlightViewModel) this.viewModel.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        var root = inflater.inflate(R.layout.fragment_screenlight, container, false);
        // Each required view is looked up by id; a missing one throws NullPointerException naming
        // the resource, so a layout lacking any of the four fails at inflation rather than on
        // first use.
        var btnOn = (MaterialButton) ViewBindings.findChildViewById(root, R.id.btn_screen_on);
        if (btnOn == null) {
            var resName = root.getResources().getResourceName(R.id.btn_screen_on);
            throw new NullPointerException("Missing required view with ID: " + resName);
        }
        var btnOff = (ImageButton) ViewBindings.findChildViewById(root, R.id.btn_screen_off);
        if (btnOff == null) {
            var resName = root.getResources().getResourceName(R.id.btn_screen_off);
            throw new NullPointerException("Missing required view with ID: " + resName);
        }
        var slider = (Slider) ViewBindings.findChildViewById(root, R.id.slider_screent_speed);
        if (slider == null) {
            var resName = root.getResources().getResourceName(R.id.slider_screent_speed);
            throw new NullPointerException("Missing required view with ID: " + resName);
        }
        var btnScreenFlash = (MaterialButton) ViewBindings.findChildViewById(root, R.id.btn_screen_flash);
        if (btnScreenFlash == null) {
            var resName = root.getResources().getResourceName(R.id.btn_screen_flash);
            throw new NullPointerException("Missing required view with ID: " + resName);
        }
        // The root is passed twice, once as the binding root and once as rootLayout, whose
        // background applyScreenColor paints; both casts assume the layout's root is a
        // ConstraintLayout.
        this.binding = new ScreenLightBinding((ConstraintLayout) root, btnOn, btnOff, slider, btnScreenFlash, (ConstraintLayout) root);
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        var host = this.getActivity();
        // The up arrow is hidden only when the host is an AppCompatActivity; onStop turns it back on.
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

        // Registered with the view lifecycle owner, so the callback is removed when the view is
        // destroyed.
        this.requireActivity().getOnBackPressedDispatcher().addCallback(this.getViewLifecycleOwner(), new BackCallbackHolder(5, this));
        // Observers bound to the view lifecycle stop receiving values once the view is destroyed,
        // matching the lifetime of binding.
        getViewModel().themeMode.observe(this.getViewLifecycleOwner(), new FunctionObserver(new ScreenLightUiHandler(this, 0), 1));
        this.handler = new Handler(Looper.getMainLooper());
        getViewModel().color.observe(this.getViewLifecycleOwner(), new FunctionObserver(new ScreenLightUiHandler(this, 1), 1));
        getViewModel().colorPickerShown.observe(this.getViewLifecycleOwner(), new FunctionObserver(new ScreenLightUiHandler(this, 2), 1));
        var binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        ((MaterialButton) binding2.btnScreenOn).setOnClickListener(
                new ScreenLightToggleListener(this, 0)
        );
        // A mutable int holder starting at 0, handed to FlashRunnable so the runnable can keep an
        // int between its runs.
        var lastHexColor = new IntRef();
        this.handler = new Handler(Looper.getMainLooper());
        this.flashingRunnable = new FlashRunnable(lastHexColor, this, 29, false);
        FlashlightViewModel model = getViewModel();
        var owner = this.getViewLifecycleOwner();
        var delayObserver = new FunctionObserver(new ScreenLightUiHandler(this, 3), 1);
        model.delay.observe(owner, delayObserver);
        var binding3 = this.binding;
        Intrinsics.checkNotNull(binding3);
        ((MaterialButton) binding3.btnScreenFlash).setOnClickListener(
                new ScreenLightToggleListener(this, 1)
        );

        // Restores the slider from the stored delay, for example a stored 250L sets the slider to
        // 250.0, and without a stored value it starts at 500.0; Slider throws
        // IllegalStateException if the value lies outside its range or off its step.
        Long savedDelay = (Long) getViewModel().delay.getValue();

        Slider slider;
        if (savedDelay != null) {
            long valueLong = savedDelay.longValue();
            var binding1 = this.binding;
            Intrinsics.checkNotNull(binding1);
            slider = (Slider) binding1.slider;
            slider.setValue((float) valueLong);
        } else {
            var binding1 = this.binding;
            Intrinsics.checkNotNull(binding1);
            slider = (Slider) binding1.slider;
            slider.setValue(500.0F);
        }

        // The change listener is added only after the value is set above, so restoring the saved
        // delay does not report a change.
        var binding4 = this.binding;
        Intrinsics.checkNotNull(binding4);
        ((Slider) binding4.slider).addOnChangeListener(
                new SliderChangeListener(1, this));

        var binding5 = this.binding;
        Intrinsics.checkNotNull(binding5);
        ((ImageButton) binding5.btnScreenOff).setOnClickListener(
                new ScreenLightToggleListener(this, 2)
        );
    }

    /**
     * "on" paints the color at full opacity; any other state paints black and dims the controls to
     * half opacity. state must not be null. Call only while the view exists, since binding is
     * cleared in onDestroyView.
     */
    public final void applyScreenColor(String state, int color) {

        if (state.equals("on")) {
            var binding1 = this.binding;
            // color is an ARGB int used as is: 0xFFFF0000 paints opaque red, while a color with
            // zero alpha leaves the background transparent.
            Intrinsics.checkNotNull(binding1);
            ((ConstraintLayout) binding1.rootLayout).setBackgroundColor(color);
            ((MaterialButton) binding1.btnScreenOn).setAlpha(1.0F);
            ((MaterialButton) binding1.btnScreenFlash).setAlpha(1.0F);
            ((Slider) binding1.slider).setAlpha(1.0F);
        } else {  // Turn off
            var binding2 = this.binding;
            Intrinsics.checkNotNull(binding2);
            ((ConstraintLayout) binding2.rootLayout).setBackgroundColor(Color.BLACK);
            binding2 = this.binding;
            Intrinsics.checkNotNull(binding2);
            ((MaterialButton) binding2.btnScreenOn).setAlpha(0.5F);
            binding2 = this.binding;
            Intrinsics.checkNotNull(binding2);
            ((MaterialButton) binding2.btnScreenFlash).setAlpha(0.5F);
            binding2 = this.binding;
            Intrinsics.checkNotNull(binding2);
            ((Slider) binding2.slider).setAlpha(0.5F);
        }

    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The cast assumes the host is an AppCompatActivity; any other host throws
        // ClassCastException, and requireActivity throws IllegalStateException if the fragment is
        // detached.
        var host = ((AppCompatActivity) this.requireActivity()).getSupportActionBar();
        if (host != null) {
            host.show();
        }

        // Clearing binding keeps the destroyed view tree from being held by the fragment;
        // applyScreenColor must not run after this.
        this.binding = null;
        var handler = this.handler;
        if (handler == null) {
            // throwUninitializedPropertyAccessException always throws, so the throw null after it
            // is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("handler");
            throw null;
        }

        var runnable = this.flashingRunnable;
        if (runnable == null) {
            Intrinsics.throwUninitializedPropertyAccessException("flashingRunnable");
            throw null;
        }

        // Drops any queued run of flashingRunnable so none fires after binding has been cleared.
        handler.removeCallbacks(runnable);
        var activity = (AppCompatActivity) this.requireActivity();
        host = activity.getSupportActionBar();
        if (host != null) {
            host.show();
        }
        var window = activity.getWindow();
        // Lays content out inside the system bars again and brings the status and navigation bars
        // back with the default behavior.
        WindowCompat.setDecorFitsSystemWindows(window, true);
        var decorView = window.getDecorView();
        WindowInsetsControllerCompat windowInsetsController = new WindowInsetsControllerCompat(window, decorView);
        windowInsetsController.show(WindowInsetsCompat.Type.systemBars());
        windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_DEFAULT);
    }

    @Override
    public final void onStop() {
        super.onStop();

        var handler = this.handler;
        if (handler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("handler");
            throw null;
        }

        var runnable = this.flashingRunnable;
        if (runnable == null) {
            Intrinsics.throwUninitializedPropertyAccessException("flashingRunnable");
            throw null;
        }

        // Stopping the page also stops flashing, since queued runs are removed while the view
        // still exists.
        handler.removeCallbacks(runnable);
        var host = (AppCompatActivity) requireActivity();
        var actionBar = host.getSupportActionBar();
        if (actionBar != null) {
            actionBar.show();
        }

        var window = host.getWindow();
        WindowCompat.setDecorFitsSystemWindows(window, true);
        var decorView = window.getDecorView();
        WindowInsetsControllerCompat windowInsetsController = new WindowInsetsControllerCompat(window, decorView);

        windowInsetsController.show(WindowInsetsCompat.Type.systemBars());
        windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_DEFAULT);

        // Mirrors onViewCreated by turning the up arrow back on; unlike the cast above, this step
        // skips a host that is not an AppCompatActivity.
        var activity = this.getActivity();
        if (!(activity instanceof AppCompatActivity)) {
            activity = null;
        }
        var appCompatActivity = (AppCompatActivity) activity;
        if (appCompatActivity != null) {
            var supportBar = appCompatActivity.getSupportActionBar();
            if (supportBar != null) {
                supportBar.setDisplayHomeAsUpEnabled(true);
            }
        }
    }

}
