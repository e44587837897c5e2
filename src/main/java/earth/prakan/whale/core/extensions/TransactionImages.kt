package earth.prakan.whale.core.extensions

import android.content.Context
import android.net.Uri
import java.io.File

/** The cache file the camera writes its photo to. */
fun Context.createTempImageFile(): File = imageCacheFile("camera_image.jpg")

/** A content URI (through the app's FileProvider) of [createTempImageFile]. */
fun Context.createTempImageUri(): Uri = createTempImageFile().toContentUri(this)
