package transitions;

import androidx.transition.Transition;

/** Stand-in name for androidx.transition.Transition, the transition whose listeners are told. */
public abstract class AnimatedTransition extends Transition {
}
