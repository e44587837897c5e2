/*
 * Decodes the image behind this Uri with ImageDecoder, passing a SizeLimitHeaderListener built
 * with 1280, then re-encodes it as JPEG into a cache file and returns a Uri for that file.
 */
package earth.prakan.whale.core.extensions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import app.ui.misc.SizeLimitHeaderListener
import java.io.FileOutputStream

internal suspend fun Uri.resize(context: Context): Uri {
  val source = ImageDecoder.createSource(context.contentResolver, this)
  val listener = SizeLimitHeaderListener(1280)

  val bitmap = ImageDecoder.decodeBitmap(source, listener)
  val fileCached = context.imageCacheFile("resize")
  FileOutputStream(fileCached).use {
    bitmap.compress(Bitmap.CompressFormat.JPEG, 69, it)
  }

  // Uri.fromFile yields a file-scheme Uri, unlike toShareUri, which converts its cache file to a
  // content Uri.
  return Uri.fromFile(fileCached)
}
