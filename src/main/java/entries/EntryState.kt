package entries

/** An entry's visibility flags; TextUtils2.filterEnabledKeys keeps the entries neither disabled nor hidden. */
class EntryState(
    @JvmField val disabled: Boolean,
    @JvmField val hidden: Boolean,
)
