/*
 * Adapts a Kotlin one-argument function into a LiveData Observer: each value passed to onChanged
 * goes straight to the wrapped function. Through FunctionAdapter, equality and hash code depend
 * only on the wrapped function. Two wrappers around the same function therefore compare equal
 * whatever their kind. Every kind branch behaves the same.
 */
package app.flashlight.callbacks;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;

public final class FunctionObserver implements Observer, FunctionAdapter {

    public final Function1 delegate;
    public final int kind;

    public FunctionObserver(Function1 function, int kind) {
        this.kind = kind;
        this.delegate = function;
    }

    @Override
    public Function<?> getFunctionDelegate() {
        return switch (kind) {
            case 0 -> delegate;
            case 1 -> delegate;
            default -> delegate;
        };
    }

    @Override
    public void onChanged(Object o) {
        switch (kind) {
            case 0 -> delegate.invoke(o);
            case 1 -> delegate.invoke(o);
            default -> delegate.invoke(o);
        }
    }

    @Override
    public boolean equals(Object o) {
        // Another object matches only if it is both an Observer and a FunctionAdapter and its
        // function delegate equals this one. Null and any other type give false.
        boolean result =
                switch (kind) {
                    case 0 ->
                            o instanceof Observer && o instanceof FunctionAdapter
                                    ? delegate.equals(((FunctionAdapter) o).getFunctionDelegate())
                                    : false;
                    case 1 ->
                            o instanceof Observer && o instanceof FunctionAdapter
                                    ? delegate.equals(((FunctionAdapter) o).getFunctionDelegate())
                                    : false;
                    default ->
                            o instanceof Observer && o instanceof FunctionAdapter
                                    ? delegate.equals(((FunctionAdapter) o).getFunctionDelegate())
                                    : false;
                };
        return result;
    }

    @Override
    public int hashCode() {
        // The hash code comes from the delegate, so it stays consistent with equals.
        return switch (kind) {
            case 0 -> delegate.hashCode();
            case 1 -> delegate.hashCode();
            default -> delegate.hashCode();
        };
    }
}
