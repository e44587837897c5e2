/*
 * Holds one transaction for the app and converts it two ways: to TransactionServerModel for
 * Firestore, and to and from an Android Parcel. Writing and reading the parcel are hand-written
 * and must follow the same field order.
 */
package earth.prakan.whale.domain.transaction.model

import android.os.Parcel
import android.os.Parcelable
import earth.prakan.whale.data.transaction.model.TransactionServerModel
import earth.prakan.whale.domain.transaction.type.PaymentMethod
import earth.prakan.whale.domain.transaction.type.Tag
import earth.prakan.whale.domain.transaction.type.TransactionType
import java.util.Date

data class TransactionModel @JvmOverloads constructor(
    @JvmField val amount: Double = 0.0,
    @JvmField val id: String = "",
    @JvmField val image: String = "",
    @JvmField val name: String = "",
    @JvmField val note: String = "",
    @JvmField val paymentMethod: PaymentMethod = PaymentMethod.Other.INSTANCE,
    @JvmField val tag: Tag = Tag.Other.instance,
    @JvmField val timestamp: Long = System.currentTimeMillis(),
    @JvmField val type: TransactionType = TransactionType.Expense.instance,
    @JvmField val userId: String = "",
) : Parcelable {
    /**
     * The id is left out because it is the document id; the three type objects are stored as their
     * index, order and code, and the epoch-millisecond timestamp becomes a Date, so 0 maps to the
     * start of the epoch.
     */
    fun toServerModel() = TransactionServerModel(
        amount = amount,
        image = image,
        name = name,
        note = note,
        paymentMethod = paymentMethod.index,
        tag = tag.order,
        timestamp = Date(timestamp),
        type = type.code,
        userId = userId,
    )

    override fun describeContents() = 0

    /**
     * The order must match the constructor arguments in createFromParcel exactly; a new field goes
     * in both places at the same position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(amount)
        dest.writeString(id)
        dest.writeString(image)
        dest.writeString(name)
        dest.writeString(note)
        dest.writeParcelable(paymentMethod, flags)
        dest.writeParcelable(tag, flags)
        dest.writeLong(timestamp)
        dest.writeParcelable(type, flags)
        dest.writeString(userId)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * to rebuild parcels.
     */
    companion object CREATOR : Parcelable.Creator<TransactionModel> {
        /**
         * Lets readParcelable find the classes of the nested payment method, tag and type.
         */
        private val loader = TransactionModel::class.java.classLoader

        /**
         * Each !! throws if a null was read; writeToParcel only writes values from non-null
         * fields.
         */
        override fun createFromParcel(source: Parcel) = TransactionModel(
            source.readDouble(),
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readParcelable<PaymentMethod>(loader)!!,
            source.readParcelable<Tag>(loader)!!,
            source.readLong(),
            source.readParcelable<TransactionType>(loader)!!,
            source.readString()!!,
        )

        override fun newArray(size: Int) = arrayOfNulls<TransactionModel>(size)
    }
}
