package earth.prakan.whale.core.extensions

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import java.io.File

/** The cache file the camera writes its photo to. */
fun Context.createTempImageFile(): File = imageCacheFile("camera_image.jpg")

/** A content URI (through the app's FileProvider) of [createTempImageFile]. */
fun Context.createTempImageUri(): Uri = createTempImageFile().toContentUri(this)

/** Same as [resize] (the editor's name for it). */
suspend fun Uri.resizeImage(context: Context): Uri = resize(context)

/** Same as [toShareUri] (the detail screen's name for it). */
suspend fun Context.shareBitmap(bitmap: Bitmap): Uri = toShareUri(bitmap)
