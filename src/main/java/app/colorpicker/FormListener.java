/*
 * Small callback object whose type selects its behavior. As a transition notifier, types 3 to 6
 * map to started, ended, canceled and paused, and every other type maps to resumed; the reverse
 * flag is ignored. Load failures are ignored.
 */
package app.colorpicker;

import androidx.preference.Preference;

import callbacks.ResultCallback;

import listeners.FormErrorListener;

import models.RequestError;

import kotlin.jvm.internal.Intrinsics;

import transitions.AnimatedTransition;
import transitions.ObserverNotifier;
import transitions.TransitionObserver;

public final class FormListener implements FormErrorListener, ResultCallback, ObserverNotifier, Preference.SummaryProvider<Preference> {
    public final int type;

    public FormListener(int type) {
        this.type = type;
    }

    @Override
    public void dispatch(TransitionObserver observer, AnimatedTransition transition, boolean reverse) {
        // The same type value is used for every interface, so one instance always dispatches to
        // one fixed observer method.
        switch (type) {
            case 3:
                observer.onStarted(transition);
                return;
            case 4:
                observer.onEnded(transition);
                return;
            case 5:
                observer.onCanceled(transition);
                return;
            case 6:
                observer.onPaused();
                return;
            default:
                observer.onResumed();
                return;
        }
    }

    @Override
    public void onFailure(RequestError error) {
    }

    @Override
    public CharSequence provideSummary(Preference preference) {
        // Throws on a null preference; the summary is a fixed string, whatever preference is
        // passed.
        Intrinsics.checkNotNullParameter(preference, "it");
        return "1.0";
    }
}
