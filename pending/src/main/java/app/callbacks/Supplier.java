package app.callbacks;

import actions.ClickAction;

/**
 * Callback and click action that yields a value through get.
 */
public interface Supplier extends Callback, ClickAction {
    Object get();
}
