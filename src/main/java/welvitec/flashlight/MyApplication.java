/*
 * Runs at process start. It reads the ad unit ids into static fields, applies the saved night mode
 * and loads the consent state. It then starts mobile ads initialization only if the shared
 * settings manager is neither initializing nor initialized, and finally builds the shared
 * AdRequest. HomeFragment reads interstitialAdUnitID and reads and clears interstitialAd.
 */
package welvitec.flashlight;

import appsettings.SettingsHolder;
import appsettings.SettingsFactory;

import request.AdRequest;

import ads.BannerSize;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.I7;
import com.google.android.gms.internal.ads.O7;
import com.google.android.gms.internal.ads.Ta;
import com.google.android.gms.internal.ads.jm;
import com.google.android.gms.internal.ads.o8;

import client.AdsSettingsManager;
import client.ClientSettings;
import client.InitRunnable;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceManager;

import adlog.Executors;
import adlog.Logger;

import interstitial.InterstitialAd;

import parser.ThemeModeParser;

import callbacks.InitializationCallback;

import theme.ThemeMode;

import userconsent.ConsentState;

import wrapper.AdRequestBuilder;

public final class MyApplication extends Application {
    public static BannerSize bannerSize;
    public static ConsentState consentInformation;

    @Override
    public final void onCreate() {
        super.onCreate();

        // These static ids are set here before any fragment reads them; HomeFragment throws if
        // interstitialAdUnitID is still null.
        adUnitId = this.getString(R.string.banner_ad_unit_id);
        interstitialAdUnitID = this.getString(R.string.interstitial_ad_unit_id);

        // Before looking for the mode, load it from the SharedPreferences
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing night_mode entry falls back to ThemeMode.YES; a stored string goes through
        // ThemeModeParser.
        String desc = preferences.getString("night_mode", null);

        ThemeMode themeMode;

        if (desc != null) {
            themeMode = ThemeModeParser.parse(desc);
        } else {
            themeMode = ThemeMode.YES;
        }

        // Theme applied
        AppCompatDelegate.setDefaultNightMode(themeMode.mode);

        // Load settings
        MyApplication.consentInformation = (ConsentState) ((SettingsHolder) SettingsFactory.from(this).holder).get();

        // Start initialize - Mobile ads
        InitializationCallback initializationCallback = new InitializationCallback();
        AdsSettingsManager adsManager = AdsSettingsManager.getInstance();
        Object lock = adsManager.lock;
        initialize: {
            // If initialization is already running, the callback is only queued. If it has
            // finished, the status is read and the callback is not registered. Otherwise the
            // manager is marked initializing and the callback registered. The lock is released
            // before the slower setup, which runs under settingLock.
            synchronized (lock) {
                if (adsManager.initializing) {
                    adsManager.listeners.add(initializationCallback);
                    break initialize;
                }
                if (adsManager.initialized) {
                    adsManager.getInitializationStatus();
                    break initialize;
                }
                adsManager.initializing = true;
                adsManager.listeners.add(initializationCallback);
            }
            synchronized (adsManager.settingLock) {
                try {
                    // A RemoteException here is only logged; the flag checks and the start of
                    // initialization below still run.
                    adsManager.ensureClient(this);
                    adsManager.clientApi.setInitListener(new jm(adsManager, 1));
                    adsManager.clientApi.setAdapterCreator(new Ta());
                } catch (RemoteException e) {
                    Logger.error("MobileAdsSettingManager initialization failed", e);
                }
                O7.a(this);
                // Two flag values and a client setting choose where initialization runs: the
                // background executor, the secondary executor, or this thread. Every path that
                // matches neither executor case falls back to this thread.
                start: {
                    if ((Boolean) o8.a.p()) {
                        I7 za = O7.za;
                        if ((Boolean) ClientSettings.instance.flags.get(za)) {
                            Logger.info("Initializing on bg thread");
                            Executors.backgroundExecutor.execute(new InitRunnable(adsManager, this, 0));
                            break start;
                        }
                    }
                    if ((Boolean) o8.b.p()) {
                        I7 za = O7.za;
                        if ((Boolean) ClientSettings.instance.flags.get(za)) {
                            Executors.secondaryExecutor.execute(new InitRunnable(adsManager, this, 1));
                        } else {
                            Logger.info("Initializing on calling thread");
                            adsManager.initializeOnCallingThread(this);
                        }
                    } else {
                        Logger.info("Initializing on calling thread");
                        adsManager.initializeOnCallingThread(this);
                    }
                }
            }
        }

        // AdRequest
        AdRequestBuilder requestBuilder = new AdRequestBuilder(18);
        // Built once per process and shared through the static requestConfiguration.
        requestConfiguration = new AdRequest(requestBuilder);
    }

    public static String adUnitId;
    public static String interstitialAdUnitID;
    public static InterstitialAd interstitialAd;
    public static AdRequest requestConfiguration;
    public static boolean initialized;

}
