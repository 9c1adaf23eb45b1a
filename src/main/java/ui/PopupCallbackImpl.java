package ui;

/**
 * Base of the popup callbacks the engagement popup calls.
 */
public abstract class PopupCallbackImpl implements PopupCallback {
}
