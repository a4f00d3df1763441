/*
 * Answers every navigate-up request with false by invoking the shared FALSE_PROVIDER, and exposes
 * that same provider as its function delegate so equals and hashCode compare by delegate.
 */
package app.flashlight.callbacks;

import androidx.navigation.ui.AppBarConfiguration;

import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;

/** Function adapter whose delegate always returns false. */
public final class FalseNavigateUpListener implements AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {

    @Override
    public boolean onNavigateUp() {
        // The result is cast from Object, so the provider's invoke must return a Boolean.
        return (Boolean) FalseProvider.FALSE_PROVIDER.invoke();
    }

    @Override
    public Function<?> getFunctionDelegate() {
        return FalseProvider.FALSE_PROVIDER;
    }

    /**
     * Equal only to another FalseNavigateUpListener whose delegate equals the shared FALSE_PROVIDER.
     * This matches hashCode below.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof FalseNavigateUpListener && other instanceof FunctionAdapter
                ? FalseProvider.FALSE_PROVIDER.equals(
                ((FunctionAdapter) other).getFunctionDelegate())
                : false;
    }

    @Override
    public int hashCode() {
        // Any two instances hash alike, since all share one provider.
        return FalseProvider.FALSE_PROVIDER.hashCode();
    }
}
