/*
 * Models the two transaction kinds, Expense and Income, as singleton Parcelable subclasses, each
 * holding a color resource id, an integer code and a sign string. The base constructor also builds
 * a number formatter fixed at two decimal places, and formatAmount joins the sign, a currency
 * symbol and the formatted amount to produce display text.
 */
package earth.prakan.whale.domain.transaction.type;

import android.os.Parcel;
import android.os.Parcelable;

import earth.prakan.whale.R;
import earth.prakan.whale.domain.setting.type.Currency;

import java.text.NumberFormat;

import kotlin.jvm.internal.Intrinsics;

public abstract class TransactionType implements Parcelable {
    /**
     * Expense passes 1 and Income passes 2.
     */
    public final int code;
    public final int colorResId;
    public final NumberFormat numberFormat;
    public final String sign;

    /**
     * getNumberInstance uses the default locale at construction time, which for these singletons
     * is class load, so later locale changes do not reach formatAmount.
     */
    public TransactionType(int colorResId, int code, String sign) {
        this.colorResId = colorResId;
        this.code = code;
        this.sign = sign;
        NumberFormat numberInstance = NumberFormat.getNumberInstance();
        // Setting both maximum and minimum to 2 forces two decimals: 5 becomes 5.00 and 1.239
        // rounds to 1.24.
        numberInstance.setMaximumFractionDigits(2);
        numberInstance.setMinimumFractionDigits(2);
        this.numberFormat = numberInstance;
    }

    /**
     * The result is sign, then symbol, then the formatted amount; for example, Expense with 1234.5
     * and a null currency gives the minus sign, the USD symbol, then 1,234.50 in a US-style
     * locale. amount must not be null, because it is unboxed.
     */
    public final String formatAmount(Double amount, Currency currency) {
        // Falls back to the USD symbol when no currency is given
        StringBuilder text = new StringBuilder().append(this.sign)
                .append(currency != null ? currency.symbol : Currency.USD.INSTANCE.symbol);
        return text.append(this.numberFormat.format(amount.doubleValue())).toString();
    }

    public static final class Expense extends TransactionType {
        public static final TransactionType.Expense instance = new TransactionType.Expense();
        public static final Parcelable.Creator<TransactionType.Expense> CREATOR = new ExpenseTypeCreator();

        private Expense() {
            // Expense uses the red color, code 1 and a minus sign.
            super(R.color.app_red, 1, "-");
        }

        @Override
        public final boolean equals(java.lang.Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof TransactionType.Expense)) {
                return false;
            } else {
                return true;
            }
        }

        @Override
        public final int hashCode() {
            return -1370636622;
        }

        @Override
        public final java.lang.String toString() {
            return "Expense";
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            Intrinsics.checkNotNullParameter(dest, "dest");
            dest.writeInt(1);
        }
    }

    public static final class Income extends TransactionType {
        public static final TransactionType.Income instance = new TransactionType.Income();
        public static final Parcelable.Creator<TransactionType.Income> CREATOR = new IncomeTypeCreator();

        private Income() {
            // Income uses the green color, code 2 and a plus sign.
            super(R.color.app_green, 2, "+");
        }

        @Override
        public final boolean equals(java.lang.Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof TransactionType.Income)) {
                return false;
            } else {
                return true;
            }
        }

        @Override
        public final int hashCode() {
            return -1186236401;
        }

        @Override
        public final java.lang.String toString() {
            return "Income";
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            Intrinsics.checkNotNullParameter(dest, "dest");
            // Writes the same int 1 as Expense; the code field is not parcelled, so the reading
            // CREATOR decides the type.
            dest.writeInt(1);
        }
    }
}
