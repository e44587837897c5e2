package earth.prakan.whale.data.local

import android.content.Context

/**
 * The app's local files, kept as a singleton beside the settings store.
 */
class LocalDataSource(val context: Context)
