/*
 * Models the payment methods a transaction can use as six final nested subclasses, each with one
 * INSTANCE built through a private constructor. Each subclass passes a drawable resource, an index
 * and a string resource to the shared constructor, so callers read icon, index and label straight
 * from the fields. The six indexes run from 1 to 6 with no repeats. Equality and hashing depend
 * only on the subclass, and parceling writes a single int.
 */
package earth.prakan.whale.domain.transaction.type;

import android.os.Parcel;
import android.os.Parcelable;

import earth.prakan.whale.R;

public abstract class PaymentMethod implements Parcelable {
   /**
    * Drawable resource id for this method's icon, fixed at construction.
    */
   public final int iconRes;
   /**
    * Index of this method; across the six nested subclasses the values are 1 through 6, each used
    * once, so it can tell them apart.
    */
   public final int index;
   /**
    * String resource id for the method's display label.
    */
   public final int labelRes;

   /**
    * Each nested subclass calls this once, from its private constructor, with its own fixed
    * values.
    */
   public PaymentMethod(int iconRes, int index, int labelRes) {
      this.iconRes = iconRes;
      this.index = index;
      this.labelRes = labelRes;
   }

   public static final class Bank extends PaymentMethod {
      /**
       * The instance created here; the private constructor stops other code from making more with
       * new.
       */
      public static final PaymentMethod.Bank INSTANCE = new PaymentMethod.Bank();
      /**
       * Creator that Android's parcel machinery uses to restore a Bank.
       */
      public static final Parcelable.Creator<PaymentMethod.Bank> CREATOR = new BankCreator();

      private Bank() {
         super(R.drawable.ic_payment_bank, 5, R.string.payment_bank);
      }

      /**
       * Returns 0 because the parcel holds no file descriptors.
       */
      @Override
      public final int describeContents() {
         return 0;
      }

      /**
       * Any Bank counts as equal to this one, so comparisons do not rely on object identity.
       */
      @Override
      public final boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            return other instanceof PaymentMethod.Bank;
         }
      }

      /**
       * A fixed constant, so every Bank hashes alike, which keeps hashCode consistent with the
       * type-based equals.
       */
      @Override
      public final int hashCode() {
         return 1070649395;
      }

      @Override
      public final String toString() {
         return "Bank";
      }

      /**
       * Writes a single int, 1, as the whole payload; no fields are written because they are fixed
       * per subclass.
       */
      @Override
      public final void writeToParcel(Parcel dest, int flags) {
         dest.writeInt(1);
      }
   }

   /**
    * Cash follows the same singleton, equality and parcel pattern as Bank, with index 2.
    */
   public static final class Cash extends PaymentMethod {
      public static final PaymentMethod.Cash INSTANCE = new PaymentMethod.Cash();
      public static final Parcelable.Creator<PaymentMethod.Cash> CREATOR = new CashCreator();

      private Cash() {
         super(R.drawable.ic_payment_cash, 2, R.string.payment_cash);
      }

      @Override
      public final int describeContents() {
         return 0;
      }

      @Override
      public final boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            return other instanceof PaymentMethod.Cash;
         }
      }

      @Override
      public final int hashCode() {
         return 1070679338;
      }

      @Override
      public final String toString() {
         return "Cash";
      }

      @Override
      public final void writeToParcel(Parcel dest, int flags) {
         dest.writeInt(1);
      }
   }

   /**
    * Credit card variant with index 3; its members mirror Bank's.
    */
   public static final class CreditCard extends PaymentMethod {
      public static final PaymentMethod.CreditCard INSTANCE = new PaymentMethod.CreditCard();
      public static final Parcelable.Creator<PaymentMethod.CreditCard> CREATOR = new CreditCardCreator();

      private CreditCard() {
         super(R.drawable.ic_payment_credit_card, 3, R.string.payment_credit_card);
      }

      @Override
      public final int describeContents() {
         return 0;
      }

      @Override
      public final boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            return other instanceof PaymentMethod.CreditCard;
         }
      }

      @Override
      public final int hashCode() {
         return 723561056;
      }

      @Override
      public final String toString() {
         return "CreditCard";
      }

      @Override
      public final void writeToParcel(Parcel dest, int flags) {
         dest.writeInt(1);
      }
   }

   /**
    * Digital wallet variant with index 6, the highest of the six.
    */
   public static final class DigitalWallet extends PaymentMethod {
      public static final PaymentMethod.DigitalWallet INSTANCE = new PaymentMethod.DigitalWallet();
      public static final Parcelable.Creator<PaymentMethod.DigitalWallet> CREATOR = new DigitalWalletCreator();

      private DigitalWallet() {
         super(R.drawable.ic_payment_digital_wallet, 6, R.string.payment_digital_wallet);
      }

      @Override
      public final int describeContents() {
         return 0;
      }

      @Override
      public final boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            return other instanceof PaymentMethod.DigitalWallet;
         }
      }

      @Override
      public final int hashCode() {
         return 1995356186;
      }

      @Override
      public final String toString() {
         return "DigitalWallet";
      }

      @Override
      public final void writeToParcel(Parcel dest, int flags) {
         dest.writeInt(1);
      }
   }

   /**
    * Mobile banking variant; its index of 1 is the lowest of the six.
    */
   public static final class MobileBanking extends PaymentMethod {
      public static final PaymentMethod.MobileBanking INSTANCE = new PaymentMethod.MobileBanking();
      public static final Parcelable.Creator<PaymentMethod.MobileBanking> CREATOR = new PaymentMethodMobileBankingCreator();

      private MobileBanking() {
         super(R.drawable.ic_payment_mobile_banking, 1, R.string.payment_mobile_banking);
      }

      @Override
      public final int describeContents() {
         return 0;
      }

      @Override
      public final boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            return other instanceof PaymentMethod.MobileBanking;
         }
      }

      @Override
      public final int hashCode() {
         return -2137063155;
      }

      @Override
      public final String toString() {
         return "MobileBanking";
      }

      @Override
      public final void writeToParcel(Parcel dest, int flags) {
         dest.writeInt(1);
      }
   }

   /**
    * Variant named Other with index 4; like the rest, it equals any instance of its own class and
    * hashes to a fixed constant.
    */
   public static final class Other extends PaymentMethod {
      public static final PaymentMethod.Other INSTANCE = new PaymentMethod.Other();
      public static final Parcelable.Creator<PaymentMethod.Other> CREATOR = new PaymentMethodOtherCreator();

      private Other() {
         super(R.drawable.ic_payment_other, 4, R.string.payment_other);
      }

      @Override
      public final int describeContents() {
         return 0;
      }

      @Override
      public final boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            return other instanceof PaymentMethod.Other;
         }
      }

      @Override
      public final int hashCode() {
         return -1157041159;
      }

      @Override
      public final String toString() {
         return "Other";
      }

      @Override
      public final void writeToParcel(Parcel dest, int flags) {
         // Every subclass writes the same value, 1, so the parcel bytes alone do not tell the
         // methods apart.
         dest.writeInt(1);
      }
   }
}
