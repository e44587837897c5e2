package fonts

/** The font a typeface loader is asked for; TextUtils2's font members take it as it is. */
class FontQuery
