/*
 * Stand-in for the consent SDK's update task. Kind 0 updates the consent status (kept once
 * obtained; otherwise required under the EEA debug geography 1, else not required), marks the
 * information ready and hands a loaded form to the listener; kind 1 only loads the form.
 */
package consentinfo;

import android.app.Activity;
import android.content.SharedPreferences;

import listeners.FormErrorListener;
import listeners.FormLoadedListener;

import params.ConsentParams;

import userconsent.ConsentState;
import userconsent.LoadedConsentForm;

public final class ConsentUpdateTask implements Runnable {
    public final ConsentUpdater updater;
    public final Activity activity;
    public final ConsentParams params;
    public final FormLoadedListener loadedListener;
    public final FormErrorListener errorListener;
    public final int kind;

    public ConsentUpdateTask(ConsentUpdater updater, Activity activity, ConsentParams params,
                             FormLoadedListener loadedListener, FormErrorListener errorListener, int kind) {
        this.updater = updater;
        this.activity = activity;
        this.params = params;
        this.loadedListener = loadedListener;
        this.errorListener = errorListener;
        this.kind = kind;
    }

    @Override
    public void run() {
        ConsentState state = updater.state;
        if (kind == 0) {
            SharedPreferences preferences = state.storage.preferences;
            if (preferences.getInt("consent_status", 0) != 3) {
                int geography = params != null && params.debugSettings != null ? params.debugSettings.geography : 0;
                preferences.edit().putInt("consent_status", geography == 1 ? 2 : 1).apply();
            }
            synchronized (state.lock) {
                state.ready = true;
            }
        }
        // The error listener is never called, so every update succeeds here, while the SDK's
        // update reports failures, such as a failed network request, through it.
        loadedListener.onFormLoaded(new LoadedConsentForm(state.storage));
    }
}
