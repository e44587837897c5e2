package earth.prakan.whale.core.extensions

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

/** A content URI (through the app's FileProvider) of the cache file the camera writes its photo to. */
fun Context.createTempImageUri(): Uri = imageCacheFile("camera_image.jpg").toContentUri(this)

/** Same as [resize] (the editor's name for it). */
suspend fun Uri.resizeImage(context: Context): Uri = resize(context)

/** Same as [toShareUri] (the detail screen's name for it). */
suspend fun Context.shareBitmap(bitmap: Bitmap): Uri = toShareUri(bitmap)
