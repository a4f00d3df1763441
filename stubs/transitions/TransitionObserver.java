package transitions;

/** Stand-in name for androidx.transition's Transition.TransitionListener, as FormListener notifies it. */
public interface TransitionObserver {
    void onStarted(AnimatedTransition transition);

    void onEnded(AnimatedTransition transition);

    void onCanceled(AnimatedTransition transition);

    /**
     * Unlike TransitionListener, pause and resume here receive no transition.
     */
    void onPaused();

    void onResumed();
}
