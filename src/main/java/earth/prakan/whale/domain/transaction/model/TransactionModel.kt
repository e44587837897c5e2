package earth.prakan.whale.domain.transaction.model

/**
 * Stored as one document in "transaction", keyed by id; image holds a download URL or the caller's
 * value.
 */
data class TransactionModel(
    val amount: Int,
    val id: String,
    val image: String,
    val name: String,
    val note: String,
    val paymentMethod: String,
    val tag: String,
    val userId: String,
)
