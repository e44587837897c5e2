package earth.prakan.whale.core.extensions

import android.content.Context
import android.net.Uri

/** A content URI (through the app's FileProvider) of the cache file the camera writes its photo to. */
fun Context.createTempImageUri(): Uri = imageCacheFile("camera_image.jpg").toContentUri(this)
