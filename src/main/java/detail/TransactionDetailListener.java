package detail;

import app.binding.ItemListener;

/** The screen the transaction detail row reports to (the detail screen). */
public interface TransactionDetailListener extends ItemListener {
}
