/*
 * Defines a closed set of transaction tags as singleton subclasses of an abstract Parcelable base.
 * The base stores three final ints for each tag: an icon drawable id, a label string id and an
 * order value, and the 24 subclasses use order values 1 through 24, each exactly once. Every
 * subclass exposes its one object as instance and has a CREATOR for unparceling. Equality and
 * hashing go by class alone, and the parcel form is just the int 1.
 */
package earth.prakan.whale.domain.transaction.type;

import android.os.Parcel;
import android.os.Parcelable;

import earth.prakan.whale.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Subclasses differ only in the three values they pass up, so a new tag needs a new subclass, an
 * order value and its own creator class.
 */
public abstract class Tag implements Parcelable {
    public final int iconResId;
    public final int labelResId;
    /**
     * Uniqueness is not checked here; the current subclasses happen to use 1 to 24 with no
     * repeats.
     */
    public final int order;

    /**
     * Argument order is icon, order, label, which differs from the field declaration order, so the
     * middle int of each super call is the order value; Food, for example, passes 1 there.
     */
    public Tag(int iconResId, int order, int labelResId) {
        this.iconResId = iconResId;
        this.order = order;
        this.labelResId = labelResId;
    }

    /**
     * Clothes tag, order 23, between Coffee at 22 and Phone at 24.
     */
    public static final class Clothes extends Tag {
        /**
         * Shared object for callers; the private constructor keeps classes outside Tag from
         * building another.
         */
        public static final Tag.Clothes instance = new Tag.Clothes();
        /**
         * Looked up by the name CREATOR when unparceling; its reading side has to consume exactly
         * the one int written below, or later reads from the same parcel shift.
         */
        public static final Parcelable.Creator<Tag.Clothes> CREATOR = new TagClothesCreator();

        private Clothes() {
            super(R.drawable.ic_tag_clothes, 23, R.string.tag_clothes);
        }

        /**
         * Equality is by class only, so any Clothes equals any other, even one that is not
         * instance; the this == other test is only a shortcut.
         */
        @Override
        public final boolean equals(java.lang.Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Tag.Clothes)) {
                return false;
            } else {
                return true;
            }
        }

        /**
         * Fixed constant, so every Clothes hashes alike, which keeps hashCode consistent with the
         * class-only equals.
         */
        @Override
        public final int hashCode() {
            return -1984098044;
        }

        @Override
        public final java.lang.String toString() {
            return "Clothes";
        }

        /**
         * Zero tells the parcel framework that no file descriptors are inside.
         */
        @Override
        public final int describeContents() {
            return 0;
        }

        /**
         * Writes only the int 1; icon, label and order are not parcelled, since the constructor
         * fixes them for the class.
         */
        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            // Fails fast with an exception if dest is null, before anything is written.
            Intrinsics.checkNotNullParameter(dest, "dest");
            dest.writeInt(1);
        }
    }

    /**
     * Coffee tag, order 22, between Debt at 21 and Clothes at 23.
     */
    public static final class Coffee extends Tag {
        public static final Tag.Coffee instance = new Tag.Coffee();
        public static final Parcelable.Creator<Tag.Coffee> CREATOR = new TagCoffeeCreator();

        private Coffee() {
            super(R.drawable.ic_tag_coffee, 22, R.string.tag_coffee);
        }

        /**
         * Only the class is tested: comparing a Coffee with Tag.Food.instance fails the instanceof
         * check and returns false.
         */
        @Override
        public final boolean equals(java.lang.Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Tag.Coffee)) {
                return false;
            } else {
                return true;
            }
        }

        /**
         * Constant hash that matches the class-based equality, so Coffee works as a key in hash
         * sets and maps.
         */
        @Override
        public final int hashCode() {
            return 1462506384;
        }

        @Override
        public final java.lang.String toString() {
            return "Coffee";
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        /**
         * The whole payload is the int 1, written after the null check on dest.
         */
        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            Intrinsics.checkNotNullParameter(dest, "dest");
            dest.writeInt(1);
        }
    }

    /**
     * Debt tag, order 21.
     */
    public static final class Debt extends Tag {
        public static final Tag.Debt instance = new Tag.Debt();
        /**
         * Creator used to restore a Debt; it must read back the single int that writeToParcel puts
         * in.
         */
        public static final Parcelable.Creator<Tag.Debt> CREATOR = new TagDebtCreator();

        private Debt() {
            super(R.drawable.ic_tag_debt, 21, R.string.tag_debt);
        }

        /**
         * Returns false for null, because null is never an instance of Debt, and true for any
         * Debt.
         */
        @Override
        public final boolean equals(java.lang.Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Tag.Debt)) {
                return false;
            } else {
                return true;
            }
        }

        @Override
        public final int hashCode() {
            return -1419685545;
        }

        @Override
        public final java.lang.String toString() {
            return "Debt";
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

    /**
     * Entertain tag, order 11, placed between Vehicle at 10 and Home at 12.
     */
    public static final class Entertain extends Tag {
        public static final Tag.Entertain instance = new Tag.Entertain();
        public static final Parcelable.Creator<Tag.Entertain> CREATOR = new TagEntertainCreator();

        private Entertain() {
            super(R.drawable.ic_tag_entertain, 11, R.string.tag_entertainment);
        }

        @Override
        public final boolean equals(java.lang.Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Tag.Entertain)) {
                return false;
            } else {
                return true;
            }
        }

        /**
         * The hash constant differs from class to class; what matters is that it stays the same
         * for all Entertain objects, as equals requires.
         */
        @Override
        public final int hashCode() {
            return -159247130;
        }

        @Override
        public final java.lang.String toString() {
            return "Entertain";
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        /**
         * Writes one int, so restoring code has to pair it with a single readInt.
         */
        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            Intrinsics.checkNotNullParameter(dest, "dest");
            dest.writeInt(1);
        }
    }

    /**
     * Family tag, order 19, between Pet at 18 and Gift at 20.
     */
    public static final class Family extends Tag {
        /**
         * Built during static initialization of Family, before CREATOR is assigned.
         */
        public static final Tag.Family instance = new Tag.Family();
        public static final Parcelable.Creator<Tag.Family> CREATOR = new TagFamilyCreator();

        private Family() {
            super(R.drawable.ic_tag_family, 19, R.string.tag_family);
        }

        /**
         * The identity check comes first, then the type test; for a Family argument both paths
         * give true.
         */
        @Override
        public final boolean equals(java.lang.Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Tag.Family)) {
                return false;
            } else {
                return true;
            }
        }

        @Override
        public final int hashCode() {
            return 1535676200;
        }

        @Override
        public final java.lang.String toString() {
            return "Family";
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

    /**
     * Food tag, holding the lowest order value, 1.
     */
    public static final class Food extends Tag {
        public static final Tag.Food instance = new Tag.Food();
        public static final Parcelable.Creator<Tag.Food> CREATOR = new TagFoodCreator();

        private Food() {
            // The middle argument 1 is the order value, following the base constructor's icon,
            // order, label layout.
            super(R.drawable.ic_tag_food, 1, R.string.tag_food);
        }

        @Override
        public final boolean equals(java.lang.Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Tag.Food)) {
                return false;
            } else {
                return true;
            }
        }

        @Override
        public final int hashCode() {
            return -1419615966;
        }

        @Override
        public final java.lang.String toString() {
            return "Food";
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        /**
         * The parcel form carries no data beyond the int 1.
         */
        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            Intrinsics.checkNotNullParameter(dest, "dest");
            dest.writeInt(1);
        }
    }

    /**
     * Fuel tag, order 17, right after Workout at 16.
     */
    public static final class Fuel extends Tag {
        public static final Tag.Fuel instance = new Tag.Fuel();
        public static final Parcelable.Creator<Tag.Fuel> CREATOR = new TagFuelCreator();

        private Fuel() {
            super(R.drawable.ic_tag_fuel, 17, R.string.tag_fuel);
        }

        @Override
        public final boolean equals(java.lang.Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Tag.Fuel)) {
                return false;
            } else {
                return true;
            }
        }

        /**
         * Fixed hash shared by all Fuel objects, in line with equals.
         */
        @Override
        public final int hashCode() {
            return -1419610502;
        }

        @Override
        public final java.lang.String toString() {
            return "Fuel";
        }

        /**
         * Zero means no file descriptors are written.
         */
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

    /**
     * Gift tag, order 20.
     */
    public static final class Gift extends Tag {
        public static final Tag.Gift instance = new Tag.Gift();
        public static final Parcelable.Creator<Tag.Gift> CREATOR = new TagGiftCreator();

        private Gift() {
            super(R.drawable.ic_tag_gift, 20, R.string.tag_gift);
        }

        /**
         * Class-only equality: Gift.instance equals any Gift, and no Gift equals a tag of another
         * subclass.
         */
        @Override
        public final boolean equals(java.lang.Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Tag.Gift)) {
                return false;
            } else {
                return true;
            }
        }

        @Override
        public final int hashCode() {
            return -1419592204;
        }

        @Override
        public final java.lang.String toString() {
            return "Gift";
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        /**
         * Writes the same int 1 that every tag writes, so the parcel data alone does not tell tags
         * apart; the creator that reads it decides the type.
         */
        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            Intrinsics.checkNotNullParameter(dest, "dest");
            dest.writeInt(1);
        }
    }

    /**
     * Health tag, order 15, between Work at 14 and Workout at 16.
     */
    public static final class Health extends Tag {
        public static final Tag.Health instance = new Tag.Health();
        /**
         * Reader for Health parcels; it should consume exactly the one int written below.
         */
        public static final Parcelable.Creator<Tag.Health> CREATOR = new TagHealthCreator();

        private Health() {
            super(R.drawable.ic_tag_health, 15, R.string.tag_health);
        }

        @Override
        public final boolean equals(java.lang.Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Tag.Health)) {
                return false;
            } else {
                return true;
            }
        }

        /**
         * Constant hash, so every Health object lands in the same bucket, as the class-only equals
         * requires.
         */
        @Override
        public final int hashCode() {
            return 1596274208;
        }

        @Override
        public final java.lang.String toString() {
            return "Health";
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

    /**
     * Home tag, order 12.
     */
    public static final class Home extends Tag {
        public static final Tag.Home instance = new Tag.Home();
        public static final Parcelable.Creator<Tag.Home> CREATOR = new TagHomeCreator();

        private Home() {
            super(R.drawable.ic_tag_home, 12, R.string.tag_home);
        }

        /**
         * A Tag of any other subclass fails the instanceof test and yields false.
         */
        @Override
        public final boolean equals(java.lang.Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Tag.Home)) {
                return false;
            } else {
                return true;
            }
        }

        @Override
        public final int hashCode() {
            return -1419556445;
        }

        @Override
        public final java.lang.String toString() {
            return "Home";
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        /**
         * The int 1 is the only thing written; null dest is rejected first.
         */
        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            Intrinsics.checkNotNullParameter(dest, "dest");
            dest.writeInt(1);
        }
    }

    /**
     * Insurance tag, order 9, between Other at 8 and Vehicle at 10.
     */
    public static final class Insurance extends Tag {
        public static final Tag.Insurance instance = new Tag.Insurance();
        public static final Parcelable.Creator<Tag.Insurance> CREATOR = new TagInsuranceCreator();

        private Insurance() {
            super(R.drawable.ic_tag_insurance, 9, R.string.tag_insurance);
        }

        @Override
        public final boolean equals(java.lang.Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Tag.Insurance)) {
                return false;
            } else {
                return true;
            }
        }

        /**
         * Fixed hash, identical for all Insurance objects.
         */
        @Override
        public final int hashCode() {
            return 770878614;
        }

        @Override
        public final java.lang.String toString() {
            return "Insurance";
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        /**
         * Writes a single int, and a matching reader must take exactly one int back.
         */
        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            Intrinsics.checkNotNullParameter(dest, "dest");
            dest.writeInt(1);
        }
    }

    /**
     * Invest tag, order 7, just before Other at 8.
     */
    public static final class Invest extends Tag {
        public static final Tag.Invest instance = new Tag.Invest();
        public static final Parcelable.Creator<Tag.Invest> CREATOR = new TagInvestCreator();

        private Invest() {
            super(R.drawable.ic_tag_invest, 7, R.string.tag_invest);
        }

        /**
         * True for this object or any other Invest; false for every other type and for null.
         */
        @Override
        public final boolean equals(java.lang.Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Tag.Invest)) {
                return false;
            } else {
                return true;
            }
        }

        @Override
        public final int hashCode() {
            return 1633833913;
        }

        @Override
        public final java.lang.String toString() {
            return "Invest";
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

    /**
     * Loan tag, order 6, between Travel at 5 and Invest at 7.
     */
    public static final class Loan extends Tag {
        public static final Tag.Loan instance = new Tag.Loan();
        public static final Parcelable.Creator<Tag.Loan> CREATOR = new TagLoanCreator();

        private Loan() {
            super(R.drawable.ic_tag_loan, 6, R.string.tag_loan);
        }

        @Override
        public final boolean equals(java.lang.Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Tag.Loan)) {
                return false;
            } else {
                return true;
            }
        }

        @Override
        public final int hashCode() {
            // The constant return keeps hashing consistent with class-based equality.
            return -1419437644;
        }

        @Override
        public final java.lang.String toString() {
            return "Loan";
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        /**
         * The payload is one int, 1, with no tag fields written.
         */
        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            Intrinsics.checkNotNullParameter(dest, "dest");
            dest.writeInt(1);
        }
    }

    /**
     * Tag named Other, order 8; it sits in the middle of the range rather than last.
     */
    public static final class Other extends Tag {
        public static final Tag.Other instance = new Tag.Other();
        public static final Parcelable.Creator<Tag.Other> CREATOR = new TagOtherCreator();

        private Other() {
            super(R.drawable.ic_tag_other, 8, R.string.tag_other);
        }

        /**
         * The parameter other is unrelated to the class name Other; the test is instanceof
         * Tag.Other.
         */
        @Override
        public final boolean equals(java.lang.Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Tag.Other)) {
                return false;
            } else {
                return true;
            }
        }

        @Override
        public final int hashCode() {
            return -1049967924;
        }

        @Override
        public final java.lang.String toString() {
            return "Other";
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

    /**
     * Party tag, order 2, right after Food.
     */
    public static final class Party extends Tag {
        public static final Tag.Party instance = new Tag.Party();
        public static final Parcelable.Creator<Tag.Party> CREATOR = new TagPartyCreator();

        private Party() {
            super(R.drawable.ic_tag_party, 2, R.string.tag_party);
        }

        /**
         * Class-only comparison: any Party equals any other Party.
         */
        @Override
        public final boolean equals(java.lang.Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Tag.Party)) {
                return false;
            } else {
                return true;
            }
        }

        @Override
        public final int hashCode() {
            return -1049600350;
        }

        @Override
        public final java.lang.String toString() {
            return "Party";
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

    /**
     * Pet tag, order 18.
     */
    public static final class Pet extends Tag {
        public static final Tag.Pet instance = new Tag.Pet();
        public static final Parcelable.Creator<Tag.Pet> CREATOR = new TagPetCreator();

        private Pet() {
            super(R.drawable.ic_tag_pet, 18, R.string.tag_pet);
        }

        @Override
        public final boolean equals(java.lang.Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Tag.Pet)) {
                return false;
            } else {
                return true;
            }
        }

        @Override
        public final int hashCode() {
            // Same hash for every Pet, matching equals.
            return 646951899;
        }

        @Override
        public final java.lang.String toString() {
            return "Pet";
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

    /**
     * Phone tag, with the highest order value, 24.
     */
    public static final class Phone extends Tag {
        public static final Tag.Phone instance = new Tag.Phone();
        public static final Parcelable.Creator<Tag.Phone> CREATOR = new TagPhoneCreator();

        private Phone() {
            super(R.drawable.ic_tag_phone, 24, R.string.tag_phone);
        }

        /**
         * For a Tag.Clothes argument, the instanceof test fails and false is returned.
         */
        @Override
        public final boolean equals(java.lang.Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Tag.Phone)) {
                return false;
            } else {
                return true;
            }
        }

        @Override
        public final int hashCode() {
            return -1049394902;
        }

        @Override
        public final java.lang.String toString() {
            return "Phone";
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        /**
         * Writes only the int 1 after the null check.
         */
        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            Intrinsics.checkNotNullParameter(dest, "dest");
            dest.writeInt(1);
        }
    }

    /**
     * Salary tag, order 3, between Party at 2 and Shopping at 4.
     */
    public static final class Salary extends Tag {
        public static final Tag.Salary instance = new Tag.Salary();
        public static final Parcelable.Creator<Tag.Salary> CREATOR = new TagSalaryCreator();

        private Salary() {
            super(R.drawable.ic_tag_salary, 3, R.string.tag_salary);
        }

        @Override
        public final boolean equals(java.lang.Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Tag.Salary)) {
                return false;
            } else {
                return true;
            }
        }

        /**
         * Fixed constant shared by all Salary objects.
         */
        @Override
        public final int hashCode() {
            return 1907817870;
        }

        @Override
        public final java.lang.String toString() {
            return "Salary";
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

    /**
     * Saving tag, order 13.
     */
    public static final class Saving extends Tag {
        public static final Tag.Saving instance = new Tag.Saving();
        public static final Parcelable.Creator<Tag.Saving> CREATOR = new TagSavingCreator();

        private Saving() {
            super(R.drawable.ic_tag_saving, 13, R.string.tag_saving);
        }

        @Override
        public final boolean equals(java.lang.Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Tag.Saving)) {
                return false;
            } else {
                return true;
            }
        }

        @Override
        public final int hashCode() {
            return 1908123326;
        }

        @Override
        public final java.lang.String toString() {
            return "Saving";
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        /**
         * One int goes into the parcel, and the reader must consume one.
         */
        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            Intrinsics.checkNotNullParameter(dest, "dest");
            dest.writeInt(1);
        }
    }

    /**
     * Shopping tag, order 4.
     */
    public static final class Shopping extends Tag {
        public static final Tag.Shopping instance = new Tag.Shopping();
        public static final Parcelable.Creator<Tag.Shopping> CREATOR = new TagShoppingCreator();

        private Shopping() {
            super(R.drawable.ic_tag_shopping, 4, R.string.tag_shopping);
        }

        /**
         * Any Shopping is equal to any other; objects of other types are not.
         */
        @Override
        public final boolean equals(java.lang.Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Tag.Shopping)) {
                return false;
            } else {
                return true;
            }
        }

        @Override
        public final int hashCode() {
            return 1479164972;
        }

        @Override
        public final java.lang.String toString() {
            return "Shopping";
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

    /**
     * Travel tag, order 5.
     */
    public static final class Travel extends Tag {
        public static final Tag.Travel instance = new Tag.Travel();
        /**
         * Its creator class is named TravelTagCreator, a different pattern from most tag creators
         * such as TagFoodCreator, so search by both forms.
         */
        public static final Parcelable.Creator<Tag.Travel> CREATOR = new TravelTagCreator();

        private Travel() {
            super(R.drawable.ic_tag_travel, 5, R.string.tag_travel);
        }

        @Override
        public final boolean equals(java.lang.Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Tag.Travel)) {
                return false;
            } else {
                return true;
            }
        }

        @Override
        public final int hashCode() {
            return 1951838942;
        }

        @Override
        public final java.lang.String toString() {
            return "Travel";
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

    /**
     * Vehicle tag, order 10.
     */
    public static final class Vehicle extends Tag {
        public static final Tag.Vehicle instance = new Tag.Vehicle();
        /**
         * Creator class VehicleTagCreator, named in the same pattern as Travel's rather than the
         * TagXCreator pattern.
         */
        public static final Parcelable.Creator<Tag.Vehicle> CREATOR = new VehicleTagCreator();

        private Vehicle() {
            super(R.drawable.ic_tag_vehicle, 10, R.string.tag_vehicle);
        }

        @Override
        public final boolean equals(java.lang.Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Tag.Vehicle)) {
                return false;
            } else {
                return true;
            }
        }

        @Override
        public final int hashCode() {
            return 1786369000;
        }

        @Override
        public final java.lang.String toString() {
            return "Vehicle";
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

    /**
     * Work tag, order 14, between Saving at 13 and Health at 15.
     */
    public static final class Work extends Tag {
        public static final Tag.Work instance = new Tag.Work();
        /**
         * Creator class is WorkTagCreator; it reads back the single int written below.
         */
        public static final Parcelable.Creator<Tag.Work> CREATOR = new WorkTagCreator();

        private Work() {
            super(R.drawable.ic_tag_work, 14, R.string.tag_work);
        }

        @Override
        public final boolean equals(java.lang.Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Tag.Work)) {
                return false;
            } else {
                return true;
            }
        }

        @Override
        public final int hashCode() {
            return -1419109419;
        }

        @Override
        public final java.lang.String toString() {
            return "Work";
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

    /**
     * Workout tag, order 16, just before Fuel at 17.
     */
    public static final class Workout extends Tag {
        public static final Tag.Workout instance = new Tag.Workout();
        /**
         * Creator class is WorkoutTagCreator, again outside the TagXCreator naming pattern.
         */
        public static final Parcelable.Creator<Tag.Workout> CREATOR = new WorkoutTagCreator();

        private Workout() {
            super(R.drawable.ic_tag_workout, 16, R.string.tag_workout);
        }

        @Override
        public final boolean equals(java.lang.Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Tag.Workout)) {
                return false;
            } else {
                return true;
            }
        }

        @Override
        public final int hashCode() {
            return -1325496487;
        }

        @Override
        public final java.lang.String toString() {
            return "Workout";
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        /**
         * Like every tag, it writes only the int 1; no order, icon or label is parcelled.
         */
        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            Intrinsics.checkNotNullParameter(dest, "dest");
            dest.writeInt(1);
        }
    }
}
