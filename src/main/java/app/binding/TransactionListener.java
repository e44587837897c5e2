package app.binding;

/** The screen the transaction rows report to (the transaction list). */
public interface TransactionListener extends ItemListener {
}
