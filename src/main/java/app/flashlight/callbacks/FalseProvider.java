/*
 * A no-argument Kotlin function object whose invoke always returns Boolean false. FALSE_PROVIDER
 * is one shared instance built with arity 0.
 */
package app.flashlight.callbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Provides a boolean false value. */
public final class FalseProvider extends Lambda implements Function0 {

    public static final FalseProvider FALSE_PROVIDER = new FalseProvider(0);

    public FalseProvider(int arity) {
        super(arity);
    }

    @Override
    public Object invoke() {
        return Boolean.valueOf(false);
    }
}
