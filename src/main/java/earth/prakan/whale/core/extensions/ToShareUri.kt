/*
 * Writes the bitmap as a quality-100 JPEG into the share cache file, then returns the content Uri
 * that toContentUri produces for that file, which may be null.
 */
package earth.prakan.whale.core.extensions

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import java.io.FileOutputStream

internal suspend fun Bitmap.toShareUri(context: Context): Uri? {
  val file = context.imageCacheFile("share")

  FileOutputStream(file).use { fos ->
    this.compress(Bitmap.CompressFormat.JPEG, 100, fos)
  }

  return file.toContentUri(context)
}
