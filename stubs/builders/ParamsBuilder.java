/*
 * Stand-in for the consent SDK's request parameters builder: only the debug settings.
 */
package builders;

public final class ParamsBuilder {
    public Object debugSettings;
}
