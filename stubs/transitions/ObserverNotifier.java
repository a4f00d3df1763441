package transitions;

/** Stand-in name for androidx.transition's listener notification: tells one listener of one event. */
public interface ObserverNotifier {
    void dispatch(TransitionObserver observer, AnimatedTransition transition, boolean reverse);
}
