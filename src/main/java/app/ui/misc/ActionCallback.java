/*
 * Declares two void, argument-less callbacks, onConfirm and onDismiss, with no default bodies.
 */
package app.ui.misc;

public interface ActionCallback {
    void onConfirm();

    void onDismiss();
}
