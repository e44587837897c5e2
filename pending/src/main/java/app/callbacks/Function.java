package app.callbacks;

import actions.ActionCallback;

/**
 * Callback and action callback that maps one input to a result.
 */
public interface Function extends Callback, ActionCallback {
    Object get(Object input);
}
