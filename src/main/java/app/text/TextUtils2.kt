/*
 * Gathers unrelated static helpers and one abstract font-loading base type. Layout bounds are
 * checked in createConstraints and packed into one Long by packConstraints; the offset, coerce and
 * bounded helpers all end by calling createConstraints, so every result passes the same checks.
 * Image type and orientation lookups try each Glide header parser in list order, rewinding the
 * shared stream or buffer between tries. Drawable lookup moves through AppCompat, ContextCompat
 * and framework paths, and the one mutable shared value, resourcesCompatEnabled, can switch off
 * the first path for the rest of the process. The argument, state and index checks build their
 * messages with Guava's lenientFormat.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.text

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.ContextThemeWrapper
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.throwIllegalArgumentException
import androidx.core.content.ContextCompat
import androidx.core.content.res.FontResourcesParserCompat
import androidx.core.graphics.TypefaceCompatUtil
import androidx.core.provider.FontsContractCompat.FontInfo
import androidx.fragment.app.Fragment
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import com.google.common.base.Strings
import entries.EntryState
import events.TrackedEvent
import androidx.core.content.res.FontResourcesParserCompat.FontFileResourceEntry
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs
import kotlin.reflect.KClass
import timber.log.Timber
import theme.appTextStyle
import units.ceilToIntPx

/**
 * Subclasses supply typeface creation from font files, resource family XML and font-provider
 * results; the base class adds best-font matching and a temp-file loader, and its companion holds
 * the static helpers.
 */
abstract class TextUtils2 {
    constructor() {
        // The map is created but not stored.
        ConcurrentHashMap<Any, Any>()
    }

    constructor(unusedTag: Int)

    companion object {
        // Only ever set to false, so after one NoClassDefFoundError every later
        // getDrawableCompat call skips the AppCompat path. @Volatile makes that change visible to
        // other threads.
        @JvmField
        @Volatile
        var resourcesCompatEnabled = true

        // fixedSize is read as bit flags. Bit 2 lifts the width cap and bit 8 lifts the height cap
        // to Int.MAX_VALUE, making that side unbounded; both minimums are always 0.
        @JvmStatic
        fun createBoundedConstraints(maxWidth: Int, maxHeight: Int, fixedSize: Int) =
            createConstraints(
                minWidth = 0,
                maxWidth = if (fixedSize and 2 != 0) Int.MAX_VALUE else maxWidth,
                minHeight = 0,
                maxHeight = if (fixedSize and 8 != 0) Int.MAX_VALUE else maxHeight
            )
        // Returns how many bits a size field needs for this value. Bounds are strict, so 8190
        // needs 13 but 8191 needs 15. 255 marks a value too large to pack, and it always makes
        // packConstraints throw because the sum then exceeds 31.
        @JvmStatic
        fun widthBitsFor(value: Int) = when {
            value < 8191 -> 13
            value < 32767 -> 15
            value < 65535 -> 16
            value < 262143 -> 18
            else -> 255
        }
        // Packs all four bounds into one Long. A 2-bit focus code picks how the 31 bits per axis
        // pair are split between width and height.
        @JvmStatic
        fun packConstraints(
            minWidth: Int,
            maxWidth: Int,
            minHeight: Int,
            maxHeight: Int
        ): Long {
            // An unbounded side is sized by its minimum, because only a finite value can be stored
            // in the bit budget.
            val heightValue = if (maxHeight == Constraints.Infinity) minHeight else maxHeight
            val heightBits = widthBitsFor(heightValue)
            val widthValue = if (maxWidth == Constraints.Infinity) minWidth else maxWidth
            val widthBits = widthBitsFor(widthValue)
            // Width and height must share 31 bits. For example, width 100 and height 200 both need
            // 13, giving 26 and passing; width 70000 (18) and height 70000 (18) give 36 and throw.
            if (heightBits + widthBits > 31) {
                throw IllegalArgumentException(
                    "Can't represent a width of $widthValue and height of $heightValue in Constraints"
                )
            }
            // Infinity + 1 overflows to a negative value, which is stored as 0.
            val maxWidthPlusOne = maxWidth + 1
            // Finite maxima are stored as max + 1, which is at least 1 because max >= min >= 0, so
            // 0 is left free for Infinity. For example, maxWidth 300 is stored as 301. When the
            // sum overflows, shr 31 yields -1, its inverse is 0, and the AND clears the value.
            val maxWidthValue = maxWidthPlusOne and (maxWidthPlusOne shr 31).inv()
            val maxHeightPlusOne = maxHeight + 1
            val maxHeightValue = maxHeightPlusOne and (maxHeightPlusOne shr 31).inv()
            // The focus code records the width bit count: 13 → 0, 15 → 1, 16 → 2, 18 → 3. Any
            // other count has already thrown above, so the else branch only covers the type
            // system.
            val focus = when (widthBits) {
                13 -> 0
                18 -> 3
                15 -> 1
                16 -> 2
                else -> 0
            }
            // Maps focus to the extra shift for the height fields: 0 → 0, 1 → 2, 2 → 3, 3 → 5.
            // Each equals widthBits − 13, so minHeight begins right after minWidth's bits (2 +
            // widthBits), and maxHeight sits 31 bits higher.
            val heightShift = ((focus and 2) shr 1) * 3 + ((focus and 1) shl 1)
            return (maxWidthValue.toLong() shl 33) or
                    (focus.toLong() or (minWidth.toLong() shl 2)) or
                    (minHeight.toLong() shl (heightShift + 15)) or
                    (maxHeightValue.toLong() shl (heightShift + 46))
        }
        // Any bounds that reach packConstraints have min <= max on both axes and non-negative
        // minima. Even so, packConstraints can still throw when the sizes need more than 31 bits
        // together.
        @JvmStatic
        fun createConstraints(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Constraints {
            // These checks run before packing so that bad bounds are reported through throwIllegalArgumentException with
            // readable values rather than as mangled bits.
            if (!(maxWidth >= minWidth)) {
                throwIllegalArgumentException("maxWidth($maxWidth) must be >= than minWidth($minWidth)")
            }
            if (!(maxHeight >= minHeight)) {
                throwIllegalArgumentException("maxHeight($maxHeight) must be >= than minHeight($minHeight)")
            }
            if (!(minWidth >= 0 && minHeight >= 0)) {
                throwIllegalArgumentException("minWidth($minWidth) and minHeight($minHeight) must be >= 0")
            }
            return Constraints(packConstraints(minWidth, maxWidth, minHeight, maxHeight))
        }
        // Places val1's raw IEEE bits in the high 32 bits and val2's in the low 32. The mask stops
        // val2's sign extension from overwriting val1's half, so NaN payloads and -0.0 keep their
        // exact bits.
        @JvmStatic
        fun packFloats(val1: Float, val2: Float): Long {
            val bits1 = val1.toRawBits().toLong()
            val bits2 = val2.toRawBits().toLong()
            return (bits1 shl 32) or (bits2 and 0xFFFFFFFFL)
        }
        // For an in-range value the result is the value itself; for example, 7 in 0..5 gives 5,
        // and -2 gives 0.
        @JvmStatic
        fun coerceInRange(value: Int, range: IntRange): Int {
            // An empty range (e.g. 5..3) always throws, even when value would fit no bound.
            if (range.isEmpty()) throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
            return if (value < range.first) range.first else if (value > range.last) range.last else value
        }
        // Shared by the size and constraint helpers below. Bounds are inclusive, so 10 clamped to
        // 0..10 stays 10.
        @JvmStatic
        fun clampInt(value: Int, minimumValue: Int, maximumValue: Int): Int {
            // Inverted bounds throw even when value already lies between them.
            if (minimumValue > maximumValue) {
                throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
            }
            return when {
                value < minimumValue -> minimumValue
                value > maximumValue -> maximumValue
                else -> value
            }
        }
        // A NaN value fails both comparisons and is returned unchanged as NaN, and a NaN bound
        // never triggers the empty-range check.
        @JvmStatic
        fun clampFloat(value: Float, minimumValue: Float, maximumValue: Float) = when {
            minimumValue > maximumValue -> {
                throw IllegalArgumentException(
                    "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue."
                )
            }
            value < minimumValue -> minimumValue
            value > maximumValue -> maximumValue
            else -> value
        }
        // Behaves like clampFloat for doubles, NaN handling included.
        @JvmStatic
        fun clampDouble(value: Double, minimumValue: Double, maximumValue: Double) = when {
            minimumValue > maximumValue -> {
                throw IllegalArgumentException(
                    "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue."
                )
            }
            value < minimumValue -> minimumValue
            value > maximumValue -> maximumValue
            else -> value
        }
        // Behaves like clampInt for longs.
        @JvmStatic
        fun clampLong(value: Long, minimumValue: Long, maximumValue: Long) = when {
            minimumValue > maximumValue -> {
                throw IllegalArgumentException(
                    "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue."
                )
            }
            value < minimumValue -> minimumValue
            value > maximumValue -> maximumValue
            else -> value
        }
        // Width and height are clamped on their own, so an oversized 500x50 inside 0..300 by
        // 100..200 becomes 300x100.
        @JvmStatic
        fun coerceSizeIn(constraints: Constraints, size: IntSize): IntSize {
            val coercedWidth = clampInt(
                size.width,
                constraints.minWidth,
                constraints.maxWidth
            )
            val coercedHeight = clampInt(
                size.height,
                constraints.minHeight,
                constraints.maxHeight
            )
            return IntSize(coercedWidth, coercedHeight)
        }
        @JvmStatic
        fun coerceWidthIn(width: Int, constraints: Constraints) = clampInt(
            width,
            constraints.minWidth,
            constraints.maxWidth
        )
        @JvmStatic
        fun coerceHeightIn(height: Int, constraints: Constraints) = clampInt(
            height,
            constraints.minHeight,
            constraints.maxHeight
        )
        // Works out the constraints for laying out text. Width can stay bounded only when lines
        // may wrap or be ellipsized; otherwise the text is measured against an unbounded width.
        @JvmStatic
        fun finalConstraints(
            constraints: Constraints,
            softWrap: Boolean,
            overflow: TextOverflow,
            maxIntrinsicWidth: Float
        ): Constraints {
            val widthConstraint = if (softWrap ||
                overflow == TextOverflow.Ellipsis
            ) {
                if (constraints.hasBoundedWidth) {
                    constraints.maxWidth
                } else {
                    Constraints.Infinity
                }
            } else {
                Constraints.Infinity
            }
            // When the minimum already equals the cap, the intrinsic width is skipped because the
            // width is fixed.
            val maxWidth =
                if (constraints.minWidth == widthConstraint) {
                    widthConstraint
                } else {
                    // Example: min 0, cap 300, and ceilToIntPx(maxIntrinsicWidth) gives 121. The result
                    // allows widths 0..121.
                    clampInt(ceilToIntPx(maxIntrinsicWidth), constraints.minWidth, widthConstraint)
                }
            // The minimums are dropped to 0, and fitPrioritizingWidth keeps the chosen width when
            // width and height cannot both fit the bit budget.
            return Constraints.fitPrioritizingWidth(0, maxWidth, 0, constraints.maxHeight)
        }
        // Shifts every bound by the offsets and clamps the results at 0; an Infinity maximum stays
        // Infinity. For example, width 10..100 with xOffset -20 becomes 0..80.
        @JvmStatic
        fun offsetConstraints(xOffset: Int, yOffset: Int, constraints: Constraints): Constraints {
            val offsetMinWidth = constraints.minWidth + xOffset
            val offsetMinWidthLimited = if (offsetMinWidth < 0) 0 else offsetMinWidth
            val offsetMaxWidth = constraints.maxWidth
            val offsetMaxWidthLimited = if (offsetMaxWidth == Constraints.Infinity) {
                Constraints.Infinity
            } else {
                val newWidth = offsetMaxWidth + xOffset
                if (newWidth < 0) 0 else newWidth
            }
            val offsetMinHeight = constraints.minHeight + yOffset
            val offsetMinHeightLimited = if (offsetMinHeight < 0) 0 else offsetMinHeight
            val offsetMaxHeight = constraints.maxHeight
            val offsetMaxHeightLimited = if (offsetMaxHeight == Constraints.Infinity) {
                Constraints.Infinity
            } else {
                val newHeight = offsetMaxHeight + yOffset
                if (newHeight < 0) 0 else newHeight
            }
            return createConstraints(
                minWidth = offsetMinWidthLimited,
                maxWidth = offsetMaxWidthLimited,
                minHeight = offsetMinHeightLimited,
                maxHeight = offsetMaxHeightLimited
            )
        }
        // All four comparisons are inclusive, so a size exactly equal to either bound counts as
        // contained.
        @JvmStatic
        fun containsRect(constraints: Constraints, size: IntSize) =
            constraints.minWidth <= size.width &&
                    size.width <= constraints.maxWidth &&
                    constraints.minHeight <= size.height &&
                    size.height <= constraints.maxHeight
        // Math.round rounds half up, so 2.5 → 3 and -2.5 → -2. Out-of-range floats saturate at
        // Int.MIN_VALUE or Int.MAX_VALUE, and only NaN is rejected.
        @JvmStatic
        fun roundToInt(value: Float): Int {
            require(!value.isNaN()) { "Cannot round NaN value." }
            return Math.round(value)
        }
        // Clamps each bound of other into the range of constraints on the same axis, so the result
        // always lies inside constraints. For example, other width 50..400 inside 100..300 becomes
        // 100..300.
        @JvmStatic
        fun coerceConstraintsIn(constraints: Constraints, other: Constraints) = createConstraints(
            minWidth = clampInt(
                other.minWidth,
                constraints.minWidth,
                constraints.maxWidth
            ),
            maxWidth = clampInt(
                other.maxWidth,
                constraints.minWidth,
                constraints.maxWidth
            ),
            minHeight = clampInt(
                other.minHeight,
                constraints.minHeight,
                constraints.maxHeight
            ),
            maxHeight = clampInt(
                other.maxHeight,
                constraints.minHeight,
                constraints.maxHeight
            )
        )
        @JvmStatic
        fun intsEqual(one: Int, two: Int) = one == two
        // For example, step 3, bound 5 and start 10 give remainders 1 and 2. The offset moves back
        // by (1 − 2 + 3) % 3 = 2 to reach 8, which matches 5 modulo 3 and does not go past it.
        @JvmStatic
        fun alignToStep(bound: Int, startOffset: Int, step: Int): Int {
            var offset = startOffset
            // This moves startOffset to the nearest value congruent to bound
            // modulo |step|, without passing it. If the bound is not crossed, startOffset is
            // returned unchanged.
            when {
                step > 0 -> {
                    if (bound < startOffset) {
                        // The double modulo keeps the remainder in 0 until step for negative
                        // inputs too.
                        val startRemainder = (offset % step + step) % step
                        val boundRemainder = (bound % step + step) % step
                        offset -= (startRemainder - boundRemainder + step) % step
                    }
                }
                // This is the mirror case. With step -3, bound 10 and start 5, the remainders are
                // 1 and 2, and the offset moves forward by 2 to 7.
                step < 0 -> {
                    val positiveStep = -step
                    if (bound > startOffset) {
                        val boundRemainder = (bound % positiveStep + positiveStep) % positiveStep
                        val startRemainder = (offset % positiveStep + positiveStep) % positiveStep
                        offset += (boundRemainder - startRemainder + positiveStep) % positiveStep
                    }
                }
                else -> {
                    throw IllegalArgumentException("Step is zero.")
                }
            }
            return offset
        }
        // Fallback order: AppCompat loading while enabled, then the framework
        // Resources.getDrawable with the given theme or the context's theme. A
        // NoClassDefFoundError turns AppCompat off for the whole process, and
        // Resources.NotFoundException just falls through to the framework call.
        @JvmStatic
        fun getDrawableCompat(
            applicationContext: Context,
            context: Context,
            resId: Int,
            theme: Resources.Theme?
        ): Drawable? {
            try {
                if (resourcesCompatEnabled) {
                    return getDrawableWithTheme(context, resId, theme)
                }
            } catch (e: NoClassDefFoundError) {
                resourcesCompatEnabled = false
            } catch (e: IllegalStateException) {
                // An IllegalStateException is rethrown when context belongs to this app's own
                // package. Only a context from another package is retried through ContextCompat.
                if (applicationContext.packageName == context.packageName) {
                    throw e
                }
                return ContextCompat.getDrawable(
                    context,
                    resId
                )
            } catch (ignored: Resources.NotFoundException) {
            }
            return (theme ?: context.getTheme()).let { t ->
                context.getResources().getDrawable(
                    resId,
                    t
                )
            }
        }
        // Without a theme, the plain context is used. With one, the wrapper takes on the theme and
        // the configuration of the theme's own Resources, so qualifiers such as night mode resolve
        // as they do for that theme.
        @JvmStatic
        fun getDrawableWithTheme(context: Context, resId: Int, theme: Resources.Theme?): Drawable? {
            var themedContext = context
            if (theme != null) {
                val wrapper = ContextThemeWrapper(context, theme)
                wrapper.applyOverrideConfiguration(theme.resources.configuration)
                themedContext = wrapper
            }
            return AppCompatResources.getDrawable(themedContext, resId)
        }
        // Sets every Typography slot to the same appTextStyle() and swaps only the background
        // color of the current scheme for the color resource. Content therefore previews with one
        // uniform text style.
        @Composable
        @JvmStatic
        fun ColorSchemePreview(content: @Composable () -> Unit) {
            val typography = Typography(
                bodyLarge = appTextStyle(),
                bodyMedium = appTextStyle(),
                bodySmall = appTextStyle(),
                displayLarge = appTextStyle(),
                displayMedium = appTextStyle(),
                displaySmall = appTextStyle(),
                headlineLarge = appTextStyle(),
                headlineMedium = appTextStyle(),
                headlineSmall = appTextStyle(),
                labelLarge = appTextStyle(),
                labelMedium = appTextStyle(),
                labelSmall = appTextStyle(),
                titleLarge = appTextStyle(),
                titleMedium = appTextStyle(),
                titleSmall = appTextStyle()
            )
            MaterialTheme(
                colorScheme = MaterialTheme.colorScheme.copy(background = colorResource(2131034146)),
                typography = typography,
                content = content
            )
        }
        // Returns the first non-UNKNOWN answer from the parsers, in list order, so earlier parsers
        // take priority; a null stream or no match gives UNKNOWN.
        @JvmStatic
        @Throws(IOException::class)
        fun getImageType(
            parsers: ArrayList<ImageHeaderParser>,
            inputStream: InputStream?,
            byteArrayPool: ArrayPool
        ): ImageType {
            if (inputStream == null) {
                return ImageType.UNKNOWN
            }
            var markableStream: InputStream = inputStream
            // Parsers consume bytes, so the stream has to support mark/reset. Streams that don't
            // are wrapped in a pooled buffered stream.
            if (!markableStream.markSupported()) {
                markableStream = RecyclableBufferedInputStream(markableStream, byteArrayPool)
            }
            // Every parser rewinds to this mark, so a parser that reads past the limit can leave
            // the stream unable to reset.
            markableStream.mark(5242880)
            for (index in 0 until parsers.size) {
                val parser = parsers[index]
                val type = try {
                    parser.getType(markableStream)
                } finally {
                    // The rewind is in finally, so the next parser and the caller start from the
                    // marked position even when a parser throws.
                    markableStream.reset()
                }
                if (type != ImageType.UNKNOWN) {
                    return type
                }
            }
            return ImageType.UNKNOWN
        }
        // Unlike the stream variant, the buffer is always rewound to position 0 and not to its
        // starting position, so a buffer passed in mid-way is read from its start by later
        // parsers.
        @JvmStatic
        @Throws(IOException::class)
        fun getImageTypeFromBuffer(
            parsers: ArrayList<ImageHeaderParser>,
            buffer: ByteBuffer?
        ): ImageType {
            if (buffer == null) {
                return ImageType.UNKNOWN
            }
            for (index in 0 until parsers.size) {
                val parser = parsers[index]
                val type = try {
                    parser.getType(
                        buffer
                    )
                } finally {
                    (buffer as Buffer).position(0)
                }
                if (type != ImageType.UNKNOWN) {
                    return type
                }
            }
            return ImageType.UNKNOWN
        }
        // -1 means no orientation was found. It is returned for a null stream and when every
        // parser reports -1.
        @JvmStatic
        @Throws(IOException::class)
        fun getOrientation(
            parsers: ArrayList<ImageHeaderParser>,
            inputStream: InputStream?,
            byteArrayPool: ArrayPool
        ): Int {
            var orientation = -1
            if (inputStream == null) {
                return -1
            }
            var markableStream: InputStream = inputStream
            if (!markableStream.markSupported()) {
                markableStream = RecyclableBufferedInputStream(markableStream, byteArrayPool)
            }
            markableStream.mark(5242880)
            for (index in 0 until parsers.size) {
                val parser = parsers[index]
                val result = try {
                    parser.getOrientation(markableStream, byteArrayPool)
                } finally {
                    markableStream.reset()
                }
                if (result != -1) {
                    orientation = result
                    break
                }
            }
            return orientation
        }
        // An IntArray is widened into a new LongArray, a LongArray is returned as the same
        // instance, and any other value (null included) gives null.
        @JvmStatic
        fun asLongArray(serializable: Serializable?): LongArray? {
            if (serializable is IntArray) {
                val result = LongArray(serializable.size)
                for (index in serializable.indices) {
                    result[index] = serializable[index].toLong()
                }
                return result
            }
            if (serializable is LongArray) {
                return serializable
            }
            return null
        }
        // defaultsMask bit 1 forces the ", " separator and bit 0x20 drops the transform. For
        // example, [1, "a", null] with mask 1 gives "1, a, null", because StringBuilder appends a
        // null CharSequence as "null".
        @JvmStatic
        fun joinToString(
            list: List<*>,
            separator: String?,
            transform: ((Any?) -> CharSequence)?,
            defaultsMask: Int
        ): String {
            var separatorValue = separator
            var transformValue = transform
            if (defaultsMask and 1 != 0) {
                separatorValue = ", "
            }
            if (defaultsMask and 0x20 != 0) {
                transformValue = null
            }
            val builder = StringBuilder()
            builder.append("")
            val size = list.size
            var count = 0
            for (index in 0 until size) {
                val element = list[index]
                // The separator goes before every element except the first, so an empty list gives
                // an empty string.
                if (++count > 1) {
                    builder.append(separatorValue)
                }
                if (transformValue != null) {
                    builder.append(transformValue(element))
                    continue
                }
                if (element == null || element is CharSequence) {
                    builder.append(element as CharSequence?)
                } else if (element is Char) {
                    builder.append(element)
                } else {
                    builder.append(element.toString())
                }
            }
            builder.append("")
            return builder.toString()
        }
        @JvmStatic
        fun <T : Any> javaClassOf(kClass: KClass<T>): Class<T> = kClass.java
        // For a primitive class such as Int::class, kClass.java is the primitive int type, and
        // this maps it to its boxed class (java.lang.Integer). A class that is not primitive is
        // returned as it is.
        @JvmStatic
        fun javaObjectTypeOf(kClass: KClass<*>): Class<*> {
            val type = kClass.java
            if (!type.isPrimitive) {
                return type
            }
            return when (type.name) {
                "double" -> java.lang.Double::class.java
                "int" -> java.lang.Integer::class.java
                "byte" -> java.lang.Byte::class.java
                "char" -> java.lang.Character::class.java
                "long" -> java.lang.Long::class.java
                "void" -> java.lang.Void::class.java
                "boolean" -> java.lang.Boolean::class.java
                "float" -> java.lang.Float::class.java
                "short" -> java.lang.Short::class.java
                else -> type
            }
        }
        // Both reflective failures are wrapped as RuntimeException. For InvocationTargetException
        // the exception thrown by the invoked method sits two causes deep.
        @JvmStatic
        fun invokeMethod(method: Method, receiver: Any?, vararg args: Any?): Any? {
            try {
                return method.invoke(receiver, *args)
            } catch (e: IllegalAccessException) {
                throw RuntimeException(e)
            } catch (e: InvocationTargetException) {
                throw RuntimeException(e)
            }
        }
        // True for a node that has a lookahead root while its parent has none, or when its layout
        // delegate is marked as detached from the parent's lookahead pass.
        @JvmStatic
        fun isOutermostLookaheadRoot(node: LayoutNode): Boolean {
            if (node.lookaheadRoot != null) {
                val parent = node.parent
                if (parent?.lookaheadRoot == null || node.layoutDelegate.detachedFromParentLookaheadPass) {
                    return true
                }
            }
            return false
        }
        // Edges count as inside, so a pointer at exactly x == width is not out of bounds.
        @JvmStatic
        fun isOutOfBounds(change: PointerInputChange, size: IntSize): Boolean {
            val position = change.position
            val x = position.x
            val y = position.y
            return x < 0.0f || x > size.width || y < 0.0f || y > size.height
        }
        // One Bundle per event in list order, each holding its type and timestamp under fixed
        // keys.
        @JvmStatic
        fun toEventBundles(events: ArrayList<TrackedEvent>): ArrayList<Bundle> {
            val bundles = ArrayList<Bundle>()
            for (event in events) {
                val bundle = Bundle()
                bundle.putInt("event_type", event.type)
                bundle.putLong("event_timestamp", event.timestamp)
                bundles.add(bundle)
            }
            return bundles
        }
        // A negative index is reported before the size is checked. A negative size otherwise
        // throws, since no sensible message can be formed.
        @JvmStatic
        fun badPositionIndex(index: Int, size: Int, desc: String): String {
            if (index < 0) {
                return Strings.lenientFormat("%s (%s) must not be negative", desc, index)
            }
            if (size < 0) {
                throw IllegalArgumentException("negative size: $size")
            }
            return Strings.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size)
        }
        // The mask clears bit 63 and bit 31, so the sign of each 32-bit half is ignored in the
        // comparison.
        @JvmStatic
        fun isUnspecifiedPacked(packed: Long): Boolean {
            return (packed and 0x7fffffff7fffffffL) == 9205357640488583168L
        }
        // Formatter prints a negative Byte as its unsigned value, so bytes [10, -1] become "0aff",
        // always two characters per byte.
        @JvmStatic
        fun toHexString(bytes: ByteArray): String {
            val builder = StringBuilder(bytes.size * 2)
            for (index in bytes.indices) {
                builder.append(String.format("%02x", bytes[index]))
            }
            return builder.toString()
        }
        // Walks the destination and then each parent graph above it, so a match at any level
        // counts.
        @JvmStatic
        fun hasDestinationId(destination: NavDestination, id: Int): Boolean {
            for (candidate in destination.hierarchy) {
                if (candidate.id == id) {
                    return true
                }
            }
            return false
        }
        // True only on the event where the pointer goes from up to down.
        @JvmStatic
        fun isPressStarted(change: PointerInputChange): Boolean {
            return !change.previousPressed && change.pressed
        }
        // Values must be non-null EntryState and keys must be Strings. Entries that are neither
        // disabled nor hidden are kept in the map's iteration order, then filtered by the
        // predicate.
        @JvmStatic
        fun filterEnabledKeys(map: Map<*, *>, predicate: (String) -> Boolean): ArrayList<Any?> {
            val enabled = LinkedHashMap<Any?, Any?>()
            for (entry in map.entries) {
                val value = entry.value as EntryState?
                val disabled: Boolean? = if (value != null) value.disabled else null
                if (!disabled!! && !value!!.hidden) {
                    enabled[entry.key] = entry.value
                }
            }
            val result = ArrayList<Any?>()
            for (key in enabled.keys) {
                if (predicate(key as String)) {
                    result.add(key)
                }
            }
            return result
        }
        // True only on the event where the pointer goes from down to up.
        @JvmStatic
        fun isPressEnded(change: PointerInputChange): Boolean {
            return change.previousPressed && !change.pressed
        }
        // lenientFormat replaces the first %s in template with arg and appends any surplus
        // arguments in brackets.
        @JvmStatic
        fun checkArgumentFormatted(arg: Any?, template: String?, condition: Boolean) {
            if (!condition) {
                throw IllegalArgumentException(Strings.lenientFormat(template, arg))
            }
        }
        @JvmStatic
        fun checkArgumentInt(template: String?, value: Int, condition: Boolean) {
            if (!condition) {
                throw IllegalArgumentException(Strings.lenientFormat(template, value))
            }
        }
        @JvmStatic
        fun checkArgumentMessage(message: String?, condition: Boolean) {
            if (!condition) {
                throw IllegalArgumentException(message)
            }
        }
        // A consumed change reports no movement unless ignoreConsumed is true, in which case the
        // raw delta is returned anyway.
        @JvmStatic
        fun positionChange(change: PointerInputChange, ignoreConsumed: Boolean): Offset {
            val previousPosition = change.previousPosition
            val offset = change.position - previousPosition
            return if (!ignoreConsumed && change.isConsumed) Offset.Zero else offset
        }
        @JvmStatic
        fun checkArgumentLong(template: String?, condition: Boolean, value: Long) {
            if (!condition) {
                throw IllegalArgumentException(Strings.lenientFormat(template, value))
            }
        }
        @JvmStatic
        fun checkArgument(condition: Boolean) {
            if (!condition) {
                throw IllegalArgumentException()
            }
        }
        // Keeps the bounds and doubles the step; fromClosedRange trims the end to a reachable
        // value, so 0..9 gives 0, 2, 4, 6, 8.
        @JvmStatic
        fun stepByTwo(range: IntRange): IntProgression {
            val step = if (range.step > 0) 2 else -2
            return IntProgression.fromClosedRange(range.first, range.last, step)
        }
        @JvmStatic
        fun requireArgument(message: String?, condition: Boolean) {
            if (!condition) {
                throw IllegalArgumentException(message)
            }
        }
        // Gives "" when the fragment has no activity, when resId is null, or when the lookup
        // throws, in which case the error is logged through Timber.
        @JvmStatic
        fun getStringOrEmpty(fragment: Fragment, resId: Int?): String {
            val activity: Context? = fragment.activity
            val fallback = ""
            val string: String? = if (activity != null) {
                if (resId != null) {
                    try {
                        activity.getString(resId)
                    } catch (e: Throwable) {
                        Timber.e(e)
                        ""
                    }
                } else {
                    ""
                }
            } else {
                null
            }
            return string ?: fallback
        }
        @JvmStatic
        fun checkNotNegative(value: Int) {
            if (value < 0) {
                throw IllegalArgumentException()
            }
        }
        @JvmStatic
        fun throwIllegalArgument(message: String?) {
            throw IllegalArgumentException(message)
        }
        // Valid indexes are 0 until size, exclusive, so index == size fails here but passes
        // checkPositionIndex.
        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            if (index >= 0 && index < size) {
                return
            }
            val message: String
            if (index >= 0) {
                if (size < 0) {
                    val negativeSize = "negative size: $size"
                    throw IllegalArgumentException(negativeSize)
                }
                message = Strings.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size)
            } else {
                message = Strings.lenientFormat("%s (%s) must not be negative", "index", index)
            }
            throw IndexOutOfBoundsException(message)
        }
        @JvmStatic
        fun throwIllegalState(message: String?) {
            throw IllegalStateException(message)
        }
        @JvmStatic
        fun checkNotNullWithMessage(reference: Any?, message: String?) {
            if (reference == null) {
                throw NullPointerException(message.toString())
            }
        }
        @JvmStatic
        fun failWithIllegalState(message: String?) {
            throw IllegalStateException(message)
        }
        @JvmStatic
        fun requireNonNull(reference: Any?, message: String?) {
            if (reference == null) {
                throw NullPointerException(message)
            }
        }
        // to is exclusive. The guard stops to - 1 from wrapping when to is Int.MIN_VALUE; for
        // example, (2, 5) gives 2..4.
        @JvmStatic
        fun exclusiveRange(from: Int, to: Int): IntRange {
            if (to <= Int.MIN_VALUE) {
                return IntRange.EMPTY
            }
            return IntRange(from, to - 1)
        }
        // A position may equal size, pointing just past the last element.
        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(badPositionIndex(index, size, "index"))
            }
        }
        // When several bounds are bad, the message names start first, then end, and only then the
        // end-before-start case.
        @JvmStatic
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            if (start < 0 || end < start || end > size) {
                throw IndexOutOfBoundsException(
                    if (start >= 0 && start <= size) {
                        if (end >= 0 && end <= size) {
                            Strings.lenientFormat("end index (%s) must not be less than start index (%s)", end, start)
                        } else {
                            badPositionIndex(end, size, "end index")
                        }
                    } else {
                        badPositionIndex(start, size, "start index")
                    }
                )
            }
        }
        @JvmStatic
        fun checkStateFormatted(arg: Any?, template: String?, condition: Boolean) {
            if (!condition) {
                throw IllegalStateException(Strings.lenientFormat(template, arg))
            }
        }
        @JvmStatic
        fun checkState(message: String?, condition: Boolean) {
            if (!condition) {
                throw IllegalStateException(message.toString())
            }
        }
        // Ordering is strict, so equal minimum and medium zoom levels are rejected.
        @JvmStatic
        fun checkZoomLevels(minZoom: Float, midZoom: Float, maxZoom: Float) {
            if (minZoom >= midZoom) {
                throw IllegalArgumentException("Minimum zoom has to be less than Medium zoom. Call setMinimumZoom() with a more appropriate value")
            }
            if (midZoom >= maxZoom) {
                throw IllegalArgumentException("Medium zoom has to be less than Maximum zoom. Call setMaximumZoom() with a more appropriate value")
            }
        }
    }
    abstract fun onTypefaceLoaded(data: Typeface?, resourceWrapper: Boolean)
    abstract fun onFontResult(reason: Int)
    abstract fun resolveFontResult(query: FontFileResourceEntry): Any?
    fun findBestFont(fonts: Array<FontInfo>, style: Int): FontInfo? {
        val targetWeight = if (style and 1 == 0) 400 else 700
        val isItalic = style and 2 != 0
        var best: FontInfo? = null
        var bestScore = Int.MAX_VALUE
        for (font in fonts) {
            val score = abs(font.weight - targetWeight) * 2 + if (font.isItalic == isItalic) 0 else 1
            if (best == null || bestScore > score) {
                best = font
                bestScore = score
            }
        }
        return best
    }
    abstract fun matchesFontStyle(query: FontFileResourceEntry): Boolean
    abstract fun createFromResourcesFamilyXml(
        context: Context,
        entry: FontResourcesParserCompat.FontFamilyFilesResourceEntry,
        resources: Resources,
        index: Int
    ): Typeface?
    open fun createFromFontInfoWithFallback(context: Context, fonts: List<*>, style: Int): Typeface? {
        // The base class rejects this call, so only subclasses that override it can use it.
        throw IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+")
    }
    abstract fun createFromFontFiles(context: Context, fonts: Array<FontInfo>, style: Int): Typeface?
    open fun createFromTempFile(
        context: Context,
        resources: Resources,
        font: Int,
        tempFile: String,
        weight: Int
    ): Typeface? {
        val file = TypefaceCompatUtil.getTempFile(context) ?: return null
        return try {
            if (!TypefaceCompatUtil.copyToFile(file, resources, font)) return null
            Typeface.createFromFile(file.getPath())
        } catch (e: RuntimeException) {
            null
        } finally {
            file.delete()
        }
    }
}
