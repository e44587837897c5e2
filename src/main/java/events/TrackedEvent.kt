package events

/** One tracked event: its type code and when it happened (epoch millis). */
class TrackedEvent(
    @JvmField val type: Int,
    @JvmField val timestamp: Long,
)
