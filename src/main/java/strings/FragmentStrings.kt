package strings

import androidx.fragment.app.Fragment
import earth.prakan.whale.core.utils.ErrorReporter

/** The string [id] names, or "" (the error reported) when it can't be read. */
fun Fragment.getStringOrEmpty(id: Int): String = try {
    getString(id)
} catch (e: Throwable) {
    // Any Throwable is caught here, not only a missing resource.
    ErrorReporter.report(e)
    ""
}
