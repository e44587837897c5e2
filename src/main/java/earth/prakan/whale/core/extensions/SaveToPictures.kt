/*
 * Writes a bitmap as a quality-100 JPEG into a folder named after the app under the shared
 * Pictures directory. It goes through MediaStore on Android 10 and later, and through a direct
 * file path on older versions.
 */
package earth.prakan.whale.core.extensions

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import earth.prakan.whale.R
import java.io.File
import java.io.FileOutputStream

internal suspend fun Context.saveToPictures(fileName: String, bitmap: Bitmap) {
  val rootName = getString(R.string.app_name)

  // Both branches yield the stream to write to; openOutputStream may give null, in which case the
  // use block below is skipped and nothing is written.
  val outputStream = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
    val imageValues = ContentValues()
    imageValues.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
    imageValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
    imageValues.put(
      MediaStore.Images.Media.RELATIVE_PATH,
      Environment.DIRECTORY_PICTURES + "/" + rootName
    )

    // If MediaStore cannot create the entry, the function returns without writing anything.
    val uri = contentResolver.insert(
      MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
      imageValues
    ) ?: return

    contentResolver.openOutputStream(uri)
  } else {
    val pictureDirectory =
      Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
    val appDirectory = File("$pictureDirectory${File.separator}$rootName")
    // The result of mkdir is not checked; if the folder already exists it is simply reused.
    appDirectory.mkdir()

    // Only this branch appends the extension; on the MediaStore branch DISPLAY_NAME is fileName as
    // given, and the MIME type marks it as JPEG.
    val filename = fileName + ".jpeg"
    val image = File(appDirectory, filename)
    FileOutputStream(image)
  }

  outputStream?.use {
    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
    it.flush()
  }
}
