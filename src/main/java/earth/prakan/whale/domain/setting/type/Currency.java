/*
 * Describes each supported currency with fixed fields set once through a package-private
 * constructor, so classes outside this package cannot add currencies. values lists the five
 * instances in order 1 to 5. A stored order can be matched back by scanning that list, and
 * toString returns the code.
 */
package earth.prakan.whale.domain.setting.type;

import earth.prakan.whale.R;

/**
 * The currencies an amount can be shown in; each subclass is a singleton. The order is what the
 * settings store keeps.
 */
public abstract class Currency {
    /**
     * The orders 1 to 5 are distinct, and the currency selector uses them as row keys.
     */
    public final int order;
    public final String code;
    public final String displayName;
    public final String symbol;
    public final int flagRes;

    Currency(int order, String code, String displayName, String symbol, int flagRes) {
        this.order = order;
        this.code = code;
        this.displayName = displayName;
        this.symbol = symbol;
        this.flagRes = flagRes;
    }

    /**
     * Builds a new array on each call, so changing it does not affect later calls. The entries run
     * from EUR (order 1) to USD (order 5), the same sequence as their orders.
     */
    public static Currency[] values() {
        return new Currency[]{EUR.INSTANCE, GBP.INSTANCE, JPY.INSTANCE, THB.INSTANCE, USD.INSTANCE};
    }

    @Override
    public String toString() {
        return code;
    }

    public static final class EUR extends Currency {
        /**
         * Created when the subclass is first initialized. There is one instance per class, so
         * currencies can be compared by identity.
         */
        public static final EUR INSTANCE = new EUR();

        private EUR() {
            super(1, "EUR", "Euro", "€", R.drawable.ic_flag_eur);
        }
    }

    public static final class GBP extends Currency {
        public static final GBP INSTANCE = new GBP();

        private GBP() {
            super(2, "GBP", "British Pound", "£", R.drawable.ic_flag_gbp);
        }
    }

    public static final class JPY extends Currency {
        public static final JPY INSTANCE = new JPY();

        private JPY() {
            super(3, "JPY", "Japanese Yen", "¥", R.drawable.ic_flag_jpy);
        }
    }

    public static final class THB extends Currency {
        public static final THB INSTANCE = new THB();

        private THB() {
            super(4, "THB", "Thai Baht", "฿", R.drawable.ic_flag_thb);
        }
    }

    public static final class USD extends Currency {
        public static final USD INSTANCE = new USD();

        private USD() {
            super(5, "USD", "US Dollar", "$", R.drawable.ic_flag_usd);
        }
    }
}
