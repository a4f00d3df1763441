/*
 * Sets up the home screen with three navigation buttons and runs three counters on every view
 * creation. launchCount in the view model gates use of the interstitial held in
 * MyApplication.interstitialAd. The ad_launch_count preference decides whether a new interstitial
 * load starts or the held one is set to null. The launch_count preference, skipped once is_rated
 * is true, opens a rating dialog every seventh time. onCreateView must run first, since
 * onViewCreated uses the binding it builds.
 */
package welvitec.flashlight;

import viewmodel.FlashlightViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import android.app.LocaleManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBindings;

import app.flashlight.callbacks.AdStateResetCallback;
import app.flashlight.callbacks.FunctionObserver;
import app.flashlight.callbacks.HomeMenuProvider;
import app.flashlight.callbacks.HomeViewModelGetter;
import app.flashlight.callbacks.NavigateClickListener;
import app.flashlight.callbacks.ThemeChangeHandler;

import app.colorpicker.InterstitialLoadCallback;
import app.colorpicker.RateAppClickListener;
import app.colorpicker.ClickActionHandler;

import com.google.android.gms.internal.ads.ma;

import client.AdProxy;
import client.ContentCallbackWrapper;

import views.HomeBinding;

import adlog.Logger;

import request.AdRequest;
import wrapper.AdRequestBuilder;

import interstitial.InterstitialAd;

public final class HomeFragment extends Fragment {
    public final ViewModelLazy viewModel;
    /**
     * Assigned in onCreateView when all three buttons are found.
     */
    public HomeBinding binding;
    public HomeMenuProvider flashlightMenuProvider;

    public HomeFragment() {
        final KClass<FlashlightViewModel> flashlightViewModelClass = Reflection.getOrCreateKotlinClass(FlashlightViewModel.class);
        // Same producer order as in ViewModelLazy: variant 0 gives the store, 2 the factory and 1
        // the extras. The model class is FlashlightViewModel.
        this.viewModel = new ViewModelLazy(flashlightViewModelClass,
                new HomeViewModelGetter(this, 0),
                new HomeViewModelGetter(this, 2),
                new HomeViewModelGetter(this, 1));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        // Get current view model
        FlashlightViewModel currentViewModel = (FlashlightViewModel) this.viewModel.getValue();

        // Increment launch count
        currentViewModel.launchCount++;

        // Set menu item
        flashlightMenuProvider = new HomeMenuProvider(this);
        FragmentActivity hostActivity = requireActivity();
        HomeMenuProvider menuProvider = this.flashlightMenuProvider;
        if (menuProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("flashlightMenuProvider");
            throw null;
        }
        LifecycleOwner owner = getViewLifecycleOwner();
        // Tied to the view lifecycle owner, so the menu entries are removed when the view is
        // destroyed and added again on the next view creation.
        hostActivity.addMenuProvider(menuProvider, owner);

        // Observe on changes on colors for themes
        currentViewModel.themeMode.observe(this.getViewLifecycleOwner(), new FunctionObserver(new ThemeChangeHandler(this, 0), 1));

        // Get binding
        Intrinsics.checkNotNull(binding);

        ((ImageButton) binding.flashlightButton).setOnClickListener(new NavigateClickListener(this, 0));

        ((ImageButton) binding.screenLightButton).setOnClickListener(new NavigateClickListener(this, 1));

        ((ImageButton) binding.sosButton).setOnClickListener(new NavigateClickListener(this, 2));

        // Display ad from the second launch on
        if (currentViewModel.launchCount >= 2) {
            InterstitialAd interstitialAd = MyApplication.interstitialAd;
            if (interstitialAd != null) {
                try {
                    // The reset callback is attached before the ad is used. A RemoteException
                    // while attaching is only logged and the ad is still used. Any other exception
                    // in this block is swallowed.
                    AdStateResetCallback callback = new AdStateResetCallback();
                    ma adImpl = (ma) interstitialAd;
                    try {
                        AdProxy proxy = adImpl.c;
                        if (proxy != null) {
                            proxy.setContentCallback(new ContentCallbackWrapper(callback));
                        }
                    } catch (RemoteException e) {
                        Logger.warn("#007 Could not call remote method.", e);
                    }
                    interstitialAd.b(requireActivity());
                } catch (Exception ignored) {}
            }
        }

        // Load the interstitial ad every third launch
        Context hostContext = requireActivity();
        SharedPreferences sharedPref = hostContext.getSharedPreferences(hostContext.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        // Example: a stored 5 becomes 6, and 6 % 3 == 0 starts a load; a stored 0 becomes 1, and
        // the held ad is set to null. apply writes in the background, so the new count is already
        // in memory for the next read.
        long count = sharedPref.getLong("ad_launch_count", 0L) + 1L;
        editor.putLong("ad_launch_count", count);
        editor.apply();

        if (count % 3 == 0L) {
            AdRequestBuilder requestBuilder = new AdRequestBuilder(18);
            AdRequest adRequest = new AdRequest(requestBuilder);
            // Just in case
            try {
                String interstitialAdUnitID = MyApplication.interstitialAdUnitID;
                // A null unit id throws; the catch below then nulls the held ad as the non-load
                // branch does.
                if (interstitialAdUnitID == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("interstitialAdUnitID");
                    throw null;
                }
                InterstitialAd.a(hostContext,
                        interstitialAdUnitID, adRequest, new InterstitialLoadCallback());
            } catch (Exception ignored) {
                MyApplication.interstitialAd = null;
            }
        } else {
            MyApplication.interstitialAd = null;
        }

        // Get the locale
        final Context activity = requireContext();
        int sdkInt = Build.VERSION.SDK_INT;
        LocaleListCompat locales;
        // On API 33 and later the per-app locales come from LocaleManager, or an empty list if
        // that service is missing. Earlier versions read the locales of the current configuration.
        if (sdkInt >= 33) {
            Object localeService = activity.getSystemService("locale");
            if (localeService != null) {
                LocaleList list = ((LocaleManager) localeService).getApplicationLocales();
                locales = LocaleListCompat.wrap(list);
            } else {
                locales = LocaleListCompat.getEmptyLocaleList();
            }
        } else {
            locales = ConfigurationCompat.getLocales(activity.getResources().getConfiguration());
        }
        Context localizedContext;
        // Only on API 32 and below with a non-empty list is a context built for those locales. On
        // 33 and later localizedContext is always the plain context.
        if (sdkInt <= 32 && !locales.isEmpty()) {
            Configuration configuration = new Configuration(activity.getResources().getConfiguration());
            ConfigurationCompat.setLocales(configuration, locales);
            localizedContext = activity.createConfigurationContext(configuration);
        } else {
            localizedContext = activity;
        }

        final SharedPreferences ratingPrefs = activity.getSharedPreferences(localizedContext.getString(R.string.preference_file_key), Context.MODE_PRIVATE);

        // Once is_rated is true, neither launch_count nor the dialog is touched again.
        if (!ratingPrefs.getBoolean("is_rated", false)) {
            SharedPreferences.Editor ratingEditor = ratingPrefs.edit();

            final String launchCountKey = "launch_count";
            // Example: a stored 6 becomes 7, and 7 % 7 == 0 shows the dialog; 8 through 13 do not.
            long launchCount = ratingPrefs.getLong(launchCountKey, 0L) + 1L;

            // The same editor is handed to RateAppClickListener, so later writes from the dialog
            // go through it.
            ratingEditor.putLong(launchCountKey, launchCount).apply();

            // Ask for a rating every seventh launch
            if (launchCount % 7 == 0L) {
                // A null parent means the root's layout params in dialog_rate are ignored; the
                // dialog window sizes it.
                final View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_rate, null);

                // Build dialog
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppTheme_Dialog);
                builder.setView(dialogView);

                final AlertDialog dialog = builder.create();

                // Both buttons must exist in dialog_rate; checkNotNullExpressionValue throws if
                // either is missing.
                final Button addLaterButton = dialogView.findViewById(R.id.add_later_button);
                Intrinsics.checkNotNullExpressionValue(addLaterButton, "findViewById(...)");

                final Button exitButton = dialogView.findViewById(R.id.exit_button);
                Intrinsics.checkNotNullExpressionValue(exitButton, "findViewById(...)");

                // Click rating
                addLaterButton.setOnClickListener(new RateAppClickListener(ratingEditor, activity, dialog));

                // Click exit
                exitButton.setOnClickListener(new ClickActionHandler(dialog, 0));

                // Closed with the view, so a rotation does not leave its window behind.
                getViewLifecycleOwner().getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // id follows the lookup in progress, so the exception names the first missing button.
        // Example: flashlight and screen light found but sos missing reports sos_button.
        int id = R.id.flashlight_button;
        ImageButton flashlightButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.flashlight_button);
        if (flashlightButton != null) {
            id = R.id.screen_light_button;
            ImageButton screenLightButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.screen_light_button);
            if (screenLightButton != null) {
                id = R.id.sos_button;
                ImageButton sosButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.sos_button);
                if (sosButton != null) {
                    ConstraintLayout layout;
                    this.binding = new HomeBinding(layout = (ConstraintLayout) view, flashlightButton, screenLightButton, sosButton);
                    return layout;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
