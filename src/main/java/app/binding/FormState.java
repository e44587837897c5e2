package app.binding;

/**
 * One row of a list: its id, whether it shows the same content as another row, and the view type
 * that picks its view holder (callers also name these getLabel/matchesItem/createDefaultItem and
 * isSameItem/createViewState).
 */
public abstract class FormState {
    public abstract String getId();

    /**
     * FormDiff calls this only after the class and id matched; false makes the row bind again.
     */
    public abstract boolean sameAs(Object other);

    public abstract ViewType getViewType();
}
