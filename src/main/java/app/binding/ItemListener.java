package app.binding;

/**
 * The screen a list's rows report to; a row factory receives it with the parent view (callers
 * also name it ViewHolderScope).
 */
public interface ItemListener {
}
