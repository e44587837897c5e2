/*
 * Shared Android helpers for screens, lists, coroutines, images and Firebase Storage, kept as
 * top-level extension functions with no state of their own. Resource lookups fall back to red or
 * an empty string and report the error instead of throwing. The image helpers write JPEGs either
 * to a cache folder, exposed through a FileProvider content URI, or to the shared MediaStore
 * pictures collection. The coroutine helpers wrap callbacks in flows or scopes so that errors go
 * to supplied handlers and work stops with the given scope.
 */
@file:JvmName("AppExtensionsKt")

package earth.prakan.whale.core.extensions

import app.binding.BaseViewHolder
import earth.prakan.whale.R
import earth.prakan.whale.core.utils.ErrorReporter
import android.content.ContentValues
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.SystemClock
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.os.LocaleListCompat
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.firebase.storage.StorageException
import com.google.firebase.storage.StorageReference
import java.io.File
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

/**
 * Takes a comma-separated tag list such as "th,en" and applies it app-wide through AppCompat.
 */
fun setAppLanguage(languageTags: String) {
    AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(languageTags))
}

/**
 * A null id makes id!! throw, so null and unknown ids both end up reported and drawn as Color.RED.
 */
fun BaseViewHolder.resolveColor(id: Int?): Int = try {
    ContextCompat.getColor(view.context, id!!)
} catch (e: Throwable) {
    ErrorReporter.report(e)
    Color.RED
}

/**
 * Falls back the same way as resolveColor, to a single-color red list.
 */
fun BaseViewHolder.colorStateList(id: Int?): ColorStateList? = try {
    ContextCompat.getColorStateList(view.context, id!!)
} catch (e: Throwable) {
    ErrorReporter.report(e)
    ColorStateList.valueOf(Color.RED)
}

/**
 * A null id returns "" without a report; only a failed lookup is reported.
 */
fun BaseViewHolder.getStringOrEmpty(id: Int?): String = try {
    val context = view.context
    if (id == null) "" else context.getString(id)
} catch (e: Throwable) {
    ErrorReporter.report(e)
    ""
}

/**
 * Emits nothing until both flows have emitted, then re-runs transform with the latest pair on
 * every emission: a=1, b="x" gives transform(1, "x"); a then emits 2 and gives transform(2, "x").
 */
fun <T1, T2, R> Flow<T1>.combineWith(other: Flow<T2>, transform: suspend (T1, T2) -> R): Flow<R> =
    combine(this, other) { first, second -> first to second }
        .map { (first, second) -> transform(first, second) }

/**
 * Lets a three-way combine chain onto a flow of pairs, for example a.combineWith(b) { x, y -> x to
 * y }.combineWith(c) { x, y, z -> ... }.
 */
fun <T1, T2, T3, R> Flow<Pair<T1, T2>>.combineWith(other: Flow<T3>, transform: suspend (T1, T2, T3) -> R): Flow<R> =
    combine(this, other) { first, second -> first to second }
        .map { (pair, third) -> transform(pair.first, pair.second, third) }

fun Context.imageCacheFile(name: String): File {
    val directory = File(cacheDir, "image")
    // mkdir only creates the "image" folder under cacheDir; its result is ignored, so an existing
    // folder is fine.
    directory.mkdir()
    val extension = "jpeg"
    // The suffix is always ".jpeg", so name "123" gives cache/image/123.jpeg.
    return File(directory, name + ".$extension".replace("..", "."))
}

// A missing object counts as already deleted.
suspend fun StorageReference.deleteIfExists() {
    try {
        delete().await()
    } catch (e: Throwable) {
        // Any other failure is rethrown, including coroutine cancellation.
        if ((e as? StorageException)?.errorCode != StorageException.ERROR_OBJECT_NOT_FOUND) throw e
    }
}

fun SwipeRefreshLayout.setup(onRefresh: () -> Unit) {
    // The spinner uses the primary color; its background is a raw color resource id.
    setColorSchemeColors(context.getColor(R.color.colorPrimary))
    setProgressBackgroundColorSchemeColor(context.getColor(2131034147))
    // Width 600dp picks LARGE and 360dp picks DEFAULT; exactly 480 stays DEFAULT.
    setSize(
        if (context.resources.configuration.smallestScreenWidthDp > 480) SwipeRefreshLayout.LARGE
        else SwipeRefreshLayout.DEFAULT
    )
    setOnRefreshListener {
        // The spinner is hidden before onRefresh runs, so callers never have to stop it
        // themselves.
        isRefreshing = false
        onRefresh()
    }
}

/**
 * Returns -1 when the layout manager is not linear or no item is fully visible.
 */
fun RecyclerView.firstCompletelyVisiblePosition(): Int =
    (layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() ?: -1

// Keeps jumping to the top until the first item is fully shown.
suspend fun RecyclerView.forceScrollToTop() {
    delay(69)
    // The loop also ends on -1, so an empty list or a non-linear layout never spins.
    while (firstCompletelyVisiblePosition() > 0) {
        scrollToPosition(0)
        delay(69)
    }
}

inline val ViewGroup.layoutInflater: LayoutInflater get() = LayoutInflater.from(context)

fun <T> CoroutineScope.launchWithViewState(
    showLoading: Boolean,
    onError: suspend (Throwable) -> Unit,
    onLoading: suspend (Boolean) -> Unit,
    onSuccess: suspend (T) -> Unit,
    block: suspend CoroutineScope.() -> T,
): Job = withErrorHandler { throwable ->
    handleLaunchError(throwable, showLoading, onLoading, onError)
}.launch {
    // Failures skip this body and go through the scope's handler to handleLaunchError, together
    // with showLoading.
    launchWithViewStateBody(this, showLoading, onLoading, block, onSuccess)
}

// Clicks arriving within 250 ms of the last accepted one are ignored.
fun View.onClick(scope: CoroutineScope, action: (View) -> Unit) {
    // catch ends the flow after the first error, so clicks stop being handled once onClickError
    // runs.
    callbackFlow { onClickCoroutine(this@onClick, 250) }
        .onEach { onClickAdapter(action, it) }
        .catch { onClickError(it) }
        .launchIn(scope)
}

fun EditText.onTextChange(scope: CoroutineScope, action: (String) -> Unit) {
    // Consecutive equal strings are dropped, so the action runs only when the text really changes.
    callbackFlow { textChangeCoroutine(this@onTextChange) }
        .distinctUntilChanged { old, new -> old == new }
        .onEach { textChangeCallback(action, it) }
        .catch { textChangeError(it) }
        .launchIn(scope)
}


/**
 * A null result and a thrown error both give default; only the error is reported.
 */
suspend fun safeCall(default: String, block: suspend () -> String?): String =
    try {
        block() ?: default
    } catch (e: Throwable) {
        ErrorReporter.report(e)
        default
    }

suspend fun Context.saveToPictures(bitmap: Bitmap) {
    // The current time in milliseconds becomes the display name, e.g. 1700000000000.jpeg.
    val name = System.currentTimeMillis().toString()
    withContext(Dispatchers.IO) {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "$name.jpeg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        }
        // If MediaStore refuses the insert, the function returns without writing anything.
        val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            ?: return@withContext
        contentResolver.openOutputStream(uri)?.use {
            // Quality 100 is the highest JPEG setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
        }
    }
}

fun ActivityResultLauncher<PickVisualMediaRequest>.pickImage() {
    // Limits the system photo picker to images, with no videos.
    launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
}

fun ActivityResultLauncher<Uri>.launchForFile(context: Context, file: File) {
    launch(file.toContentUri(context))
}

/**
 * The authority must match a FileProvider declared in the manifest, and the file must lie under
 * one of its configured paths, or getUriForFile throws.
 */
fun File.toContentUri(context: Context): Uri =
    FileProvider.getUriForFile(context, "earth.prakan.whale", this)

/**
 * Writes to the same cache image folder as imageCacheFile, so the returned URI can be shared
 * through the FileProvider.
 */
suspend fun Context.toShareUri(bitmap: Bitmap): Uri = withContext(Dispatchers.IO) {
    val file = imageCacheFile(System.currentTimeMillis().toString())
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
    file.toContentUri(this@toShareUri)
}

// Same scope, plus a handler that passes uncaught errors to onError.
fun CoroutineScope.withErrorHandler(onError: suspend (Throwable) -> Unit): CoroutineScope =
    this + app.ui.misc.CoroutineErrorHandler(CoroutineErrorHandler(this, onError))
