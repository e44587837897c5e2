/*
 * Wraps a single DispatchingLambda, kept in a final field named store.
 */
package app.timepicker;

import app.dispatch.DispatchingLambda;

public final class PreferencesHolder {
    public final DispatchingLambda store;

    public PreferencesHolder(DispatchingLambda store) {
        this.store = store;
    }
}
