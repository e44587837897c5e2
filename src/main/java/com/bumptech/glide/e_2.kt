@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")
// Compose node and channel internals below are reached through the suppression above.

package com.bumptech.glide

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.node.ObserverNodeOwnerScope
import androidx.compose.ui.node.includeSelfInTraversal
import android.icu.text.DateFormat
import com.google.common.base.VerifyException
import com.google.firebase.firestore.util.Logger.Level
import androidx.core.view.ViewCompat
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.util.Date
import java.util.Locale
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import org.xmlpull.v1.XmlPullParserException
import androidx.compose.ui.node.ObserverModifierNode
import androidx.compose.ui.node.Owner

abstract class e_2 {
    // The persistence members return Firestore internals that are not served, so they are typed Any.
    abstract fun A(): Any

    abstract fun B(): Any

    abstract fun D(): Any

    open fun E(view: View): Int = 0

    open fun F(): Int = 0

    abstract fun K(): Boolean

    open fun O(state: Int) {}

    open fun P(size: Int) {}

    open fun Q(
        view: View,
        value: Int,
    ) {}

    abstract fun R(value: Int)

    abstract fun S(
        view: View,
        x: Int,
        y: Int,
    )

    abstract fun T(
        view: View,
        x: Float,
        y: Float,
    )

    abstract fun a0(
        name: String,
        supplier: java.util.function.Supplier<*>,
    ): Any?

    abstract fun b0(
        name: String,
        action: Runnable,
    )

    abstract fun d0()

    abstract fun h0(
        view: View,
        value: Int,
    ): Boolean

    abstract fun m(
        view: View,
        value: Int,
    ): Int

    abstract fun n(
        view: View,
        value: Int,
    ): Int

    abstract fun v(target: Any): Any

    abstract fun w(target: Any): Any

    abstract fun x(
        target: Any,
        source: Any,
    ): Any

    abstract fun y(): Any

    companion object {
        const val a = 0

        // Packed line break: strategy 1, strictness 3, word break 1.
        const val b = 66305

        /**
         * The hash code is appended in decimal, not in hex as Object.toString does.
         */
        fun C(obj: Any): String = obj::class.java.simpleName + "@${obj.hashCode()}"

        fun G(timeInMillis: Long): String = DateFormat.getInstanceForSkeleton("yMMMd", Locale.getDefault()).apply { timeZone = android.icu.util.TimeZone.GMT_ZONE }.format(Date(timeInMillis))

        // Extracts the 5-bit segment of the value at the given shift.
        fun Int.H(shift: Int): Int = (this shr shift) and 0x1F

        /**
         * True when the global and local visible rects differ; a null view gives false.
         */
        fun I(view: View?): Boolean {
            if (view != null) {
                val globalRect = Rect()
                view.getGlobalVisibleRect(globalRect)
                val localRect = Rect()
                view.getLocalVisibleRect(localRect)
                if (globalRect != localRect) {
                    return true
                }
            }
            return false
        }

        /**
         * True only when x and y are the same value for all four corner radii.
         */
        fun J(rect: androidx.compose.ui.geometry.RoundRect): Boolean {
            val first = rect.topLeftCornerRadius
            val second = rect.topRightCornerRadius
            val third = rect.bottomRightCornerRadius
            val fourth = rect.bottomLeftCornerRadius
            return first.x == first.y &&
                first.x == second.x &&
                first.x == second.y &&
                first.x == third.x &&
                first.x == third.y &&
                first.x == fourth.x &&
                first.x == fourth.y
        }

        /**
         * Interleaves the two strings, for example "ace" and "bd" give "abcde"; first must be the
         * same length as second or exactly one longer.
         */
        fun L(
            first: String,
            second: String,
        ): String {
            val diff = first.length - second.length
            if (diff < 0 || diff > 1) {
                throw IllegalArgumentException("Invalid input received")
            }

            val builder = StringBuilder(first.length + second.length)
            var i = 0
            while (i < first.length) {
                builder.append(first[i])
                // When second is one shorter, the last character of first is appended alone.
                if (second.length > i) {
                    builder.append(second[i])
                }
                i++
            }
            return builder.toString()
        }

        /**
         * Removes leading, trailing and repeated slashes, so "/a//b/" becomes "a/b"; a path with
         * none of these is returned as is.
         */
        fun M(path: String): String {
            if (TextUtils.isEmpty(path)) return ""
            return if (!path.startsWith("/") && !path.endsWith("/") && !path.contains("//")) {
                path
            } else {
                val builder = StringBuilder()
                for (segment in path.split("/")) {
                    if (!TextUtils.isEmpty(segment)) {
                        if (builder.isNotEmpty()) {
                            builder.append("/")
                            builder.append(segment)
                        } else {
                            builder.append(segment)
                        }
                    }
                }
                builder.toString()
            }
        }

        fun N(
            node: androidx.compose.ui.Modifier.Node,
            block: () -> Unit,
        ) {
            // The scope is created on first use and stored on the node, so later calls reuse it.
            var scope = node.ownerScope
            if (scope == null) {
                scope = ObserverNodeOwnerScope(node as ObserverModifierNode)
                node.ownerScope = scope
            }
            (Z(node) as Owner).snapshotObserver.observeReads(scope, ObserverNodeOwnerScope.OnObserveReadsChanged, block)
        }

        fun U(stream: InputStream): ByteArray {
            // Starts with 8192 bytes, or with the stream's available() estimate when that is
            // larger.
            val output = ByteArrayOutputStream(maxOf(8192, stream.available()))
            q(stream, output)
            return output.toByteArray()
        }

        fun V(
            view: View,
            width: Int,
            height: Int,
        ) {
            // A view without layout params throws here.
            val layoutParams = view.layoutParams
            layoutParams.width = width
            layoutParams.height = height
            // Assigning the params back makes the view request a new layout; changing the fields
            // alone does not.
            view.layoutParams = layoutParams
        }

        fun W(
            node: androidx.compose.ui.node.DelegatableNode,
            type: Int,
        ): NodeCoordinator {
            var coordinator = (node as androidx.compose.ui.Modifier.Node).node.coordinator!!
            if (coordinator.tail === node && androidx.compose.ui.node.NodeKind<Any>(type).includeSelfInTraversal) {
                coordinator = coordinator.wrapped!!
            }
            return coordinator
        }

        fun X(node: androidx.compose.ui.node.DelegatableNode): NodeCoordinator {
            if (!(node as androidx.compose.ui.Modifier.Node).node.isAttached) {
                androidx.compose.ui.internal.throwIllegalStateException("Cannot get LayoutCoordinates, Modifier.Node is not attached.")
            }

            val coordinates: NodeCoordinator = W(node, 2)

            if (!coordinates.tail.isAttached) {
                androidx.compose.ui.internal.throwIllegalStateException("LayoutCoordinates is not attached.")
            }

            return coordinates
        }

        fun Y(node: androidx.compose.ui.node.DelegatableNode): androidx.compose.ui.node.LayoutNode {
            val coordinator =
                (node as androidx.compose.ui.Modifier.Node).node.coordinator
                    ?: androidx.compose.ui.internal.throwIllegalStateExceptionForNullCheck(
                        "Cannot obtain node coordinator. " +
                            "Is the Modifier.Node attached?",
                    )
            return coordinator.layoutNode
        }

        fun Z(node: androidx.compose.ui.node.DelegatableNode): Owner =
            (Y(node) as androidx.compose.ui.node.LayoutNode).owner ?: androidx.compose.ui.internal.throwIllegalStateExceptionForNullCheck("This node does not have an owner.")

        /**
         * With a non-suspending policy, a rendezvous or buffered request becomes a one-slot buffer
         * using that policy.
         */
        fun a(
            capacity: Int,
            onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
        ): Channel<Any?> =
            when (capacity) {
                Channel.RENDEZVOUS -> {
                    if (onBufferOverflow == BufferOverflow.SUSPEND) {
                        kotlinx.coroutines.channels.BufferedChannel(0, null)
                    } else {
                        kotlinx.coroutines.channels.ConflatedBufferedChannel(1, onBufferOverflow, null)
                    }
                }

                Channel.BUFFERED -> {
                    if (onBufferOverflow == BufferOverflow.SUSPEND) {
                        kotlinx.coroutines.channels.BufferedChannel(Channel.CHANNEL_DEFAULT_CAPACITY, null)
                    } else {
                        kotlinx.coroutines.channels.ConflatedBufferedChannel(1, onBufferOverflow, null)
                    }
                }

                // CONFLATED accepts only the default policy and always becomes a one-slot buffer
                // that drops the oldest element.
                Channel.CONFLATED -> {
                    require(onBufferOverflow == BufferOverflow.SUSPEND) {
                        "CONFLATED capacity cannot be used with non-default onBufferOverflow"
                    }
                    kotlinx.coroutines.channels.ConflatedBufferedChannel(1, BufferOverflow.DROP_OLDEST, null)
                }

                Channel.UNLIMITED -> {
                    kotlinx.coroutines.channels.BufferedChannel(Int.MAX_VALUE, null)
                }

                else -> {
                    if (onBufferOverflow == BufferOverflow.SUSPEND) {
                        kotlinx.coroutines.channels.BufferedChannel(capacity, null)
                    } else {
                        kotlinx.coroutines.channels.ConflatedBufferedChannel(capacity, onBufferOverflow, null)
                    }
                }
            }

        // Adds the head node of each child, walking the children from last to first.
        fun b(
            vector: androidx.compose.runtime.collection.MutableVector<androidx.compose.ui.Modifier.Node>,
            node: androidx.compose.ui.Modifier.Node,
        ) {
            val children = (Y(node) as androidx.compose.ui.node.LayoutNode)._children
            var index = children.size
            // An empty list adds nothing; the check keeps the do-while from reading index -1.
            if (index > 0) {
                index--
                val content = children.content
                do {
                    vector.add((content[index] as androidx.compose.ui.node.LayoutNode).nodes.head)
                } while (--index >= 0)
            }
        }

        // Inserts a key and value pair at the given index.
        fun c(
            array: Array<Any?>,
            index: Int,
            key: Any?,
            value: Any?,
        ): Array<Any?> {
            // Index may be 0 through array.size; for example size 4 and index 2 give size 6 with
            // the old entries at 0-1 and 4-5.
            val newArray = arrayOfNulls<Any?>(array.size + 2)
            array.copyInto(newArray, endIndex = index)
            array.copyInto(newArray, index + 2, index, array.size)
            newArray[index] = key
            newArray[index + 1] = value
            return newArray
        }

        fun c0(
            view: View,
            drawable: com.google.android.material.shape.MaterialShapeDrawable,
        ) {
            // Runs only when the provider's flag is set, and sums the elevation of every View
            // ancestor.
            if (drawable.isElevationOverlayEnabled) {
                var totalElevation = 0f
                var parent = view.parent
                while (parent is View) {
                    totalElevation += ViewCompat.getElevation(parent)
                    parent = parent.getParent()
                }

                // The drawable is updated only when the summed elevation has changed.
                drawable.parentAbsoluteElevation = totalElevation
            }
        }

        /**
         * Null when vector is null or empty; otherwise it removes and returns the last element.
         */
        fun d(vector: androidx.compose.runtime.collection.MutableVector<androidx.compose.ui.Modifier.Node>?): androidx.compose.ui.Modifier.Node? {
            return if (vector == null || vector.isEmpty()) {
                null
            } else {
                vector.removeAt(vector.size - 1)
            }
        }

        // Removes the key and value pair at the given index.
        fun e(
            index: Int,
            array: Array<Any?>,
        ): Array<Any?> {
            // The array must hold index + 1 in range; both slots are dropped and later entries
            // shift down by two.
            val newArray = arrayOfNulls<Any?>(array.size - 2)
            array.copyInto(newArray, endIndex = index)
            array.copyInto(newArray, index, index + 2, array.size)
            return newArray
        }

        fun e0(message: String) {
            throw IllegalArgumentException(message)
        }

        // Removes the single entry at the given index.
        fun f(
            index: Int,
            array: Array<Any?>,
        ): Array<Any?> {
            // Later entries shift down by one; index must be within the array.
            val newArray = arrayOfNulls<Any?>(array.size - 1)
            array.copyInto(newArray, endIndex = index)
            array.copyInto(newArray, index, index + 1, array.size)
            return newArray
        }

        fun f0(
            context: Context,
            attr: Int,
        ): Int {
            // Gives -1 when the attribute is not set in the platform Animation_Activity style; the
            // array is recycled once it has been read.
            val typedArray = context.obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(attr))
            val resourceId = typedArray.getResourceId(0, -1)
            typedArray.recycle()
            return resourceId
        }

        fun g(
            view: View,
            fromAlpha: Float?,
            toAlpha: Float?,
            duration: Long,
        ) {
            // A null start alpha starts at 0, while a null target alpha throws; any running
            // animation is cleared first.
            view.alpha = fromAlpha ?: 0f
            view.clearAnimation()
            view.animate().alpha(toAlpha!!).setDuration(duration).start()
        }

        /**
         * Fields are one byte each: strategy in bits 0-7, strictness in 8-15, word break in 16-23;
         * 66305 is 0x10301, so the fields are 1, 3 and 1.
         */
        fun g0(value: Int): String {
            val builder = StringBuilder("LineBreak(strategy=")
            val strategy = value and 0xff
            builder
                .append(
                    when {
                        u(strategy, 1) -> "Strategy.Simple"
                        u(strategy, 2) -> "Strategy.HighQuality"
                        u(strategy, 3) -> "Strategy.Balanced"
                        u(strategy, 0) -> "Strategy.Unspecified"
                        else -> "Invalid"
                    },
                ).append(", strictness=")
            val strictness = (value shr 8) and 0xff
            builder
                .append(
                    when {
                        u(strictness, 1) -> "Strictness.None"
                        u(strictness, 2) -> "Strictness.Loose"
                        u(strictness, 3) -> "Strictness.Normal"
                        u(strictness, 4) -> "Strictness.Strict"
                        u(strictness, 0) -> "Strictness.Unspecified"
                        else -> "Invalid"
                    },
                ).append(", wordBreak=")
            val wordBreak = (value shr 16) and 0xff
            builder
                .append(
                    when (wordBreak) {
                        1 -> "WordBreak.None"
                        2 -> "WordBreak.Phrase"
                        0 -> "WordBreak.Unspecified"
                        else -> "Invalid"
                    },
                ).append(')')
            return builder.toString()
        }

        /**
         * A null argument keeps the current margin; views whose params are not margin params are
         * left unchanged.
         */
        fun h(
            view: View,
            start: Int?,
            top: Int?,
            end: Int?,
            bottom: Int?,
        ) {
            val params = view.layoutParams
            if (params is ViewGroup.MarginLayoutParams) {
                params.marginStart = start ?: params.marginStart
                params.topMargin = top ?: params.topMargin
                params.marginEnd = end ?: params.marginEnd
                params.bottomMargin = bottom ?: params.bottomMargin
                view.layoutParams = params
            }
        }

        /**
         * Returns null at once when bit 2 of kindSet is clear; otherwise it enters only delegating
         * children that have the bit set, and moves on through child for the rest.
         */
        fun i(node: androidx.compose.ui.Modifier.Node): androidx.compose.ui.node.LayoutModifierNode? {
            if ((node.kindSet and 2) == 0) return null

            if (node is androidx.compose.ui.node.LayoutModifierNode) return node
            if (node is androidx.compose.ui.node.DelegatingNode) {
                var child: androidx.compose.ui.Modifier.Node? = node.delegate
                while (child != null) {
                    if (child is androidx.compose.ui.node.LayoutModifierNode) return child
                    child =
                        if (child is androidx.compose.ui.node.DelegatingNode && (child.kindSet and 2) != 0) {
                            child.delegate
                        } else {
                            child.child
                        }
                }
            }
            return null
        }

        // Reads the bits of the value as an unsigned 64-bit number.
        fun Long.i0(): Double = (this ushr 11).toDouble() * 2048 + (this and 0x7FFL)

        fun j(
            value: TypedValue,
            navType: androidx.navigation.NavType<*>?,
            expectedNavType: androidx.navigation.NavType<*>,
            argType: String,
            foundType: String,
        ): androidx.navigation.NavType<*> {
            // A given type must be the same instance as the expected one; a null type falls back
            // to the expected type.
            if (navType != null && navType !== expectedNavType) {
                throw XmlPullParserException("Type is $argType but found $foundType: ${value.data}")
            }
            return navType ?: expectedNavType
        }

        fun j0(
            value: Any?,
            message: String,
            condition: Boolean,
        ) {
            if (!condition) {
                throw VerifyException(com.google.common.base.Strings.lenientFormat(message, value))
            }
        }

        fun k(
            value: Any?,
            message: String,
        ) {
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        fun k0(
            tag: String,
            messageFormat: String,
            vararg args: Any?,
        ) {
            t(Level.WARN, tag, messageFormat, *args)
        }

        fun l(
            fromIndex: Int,
            toIndex: Int,
            size: Int,
        ) {
            // Bounds are checked before ordering, so fromIndex -1 gives IndexOutOfBoundsException;
            // an empty range with fromIndex equal to toIndex passes.
            when {
                fromIndex < 0 || toIndex > size -> {
                    throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
                }

                fromIndex > toIndex -> {
                    throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
                }
            }
        }

        /**
         * TimeUnit.convert truncates toward zero and clamps to Long.MIN_VALUE or Long.MAX_VALUE on
         * overflow; for example 1500 ms becomes 1 s.
         */
        fun o(
            value: Long,
            sourceUnit: DurationUnit,
            targetUnit: DurationUnit,
        ): Long = targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())

        fun p(
            value: Long,
            sourceUnit: DurationUnit,
            targetUnit: DurationUnit,
        ): Long = targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())

        fun q(
            input: InputStream,
            output: ByteArrayOutputStream,
        ) {
            val buffer = ByteArray(8192) // DEFAULT_BUFFER_SIZE
            var bytesRead: Int
            // read returns -1 at end of stream; only the bytes actually read are copied, and
            // neither stream is closed.
            while (input.read(buffer).also { bytesRead = it } >= 0) {
                output.write(buffer, 0, bytesRead)
            }
        }

        /**
         * Every value other than 1 yields a rounded corner.
         */
        fun r(cornerFamily: Int): com.google.android.material.shape.CornerTreatment {
            when (cornerFamily) {
                0 -> return com.google.android.material.shape.RoundedCornerTreatment()
                1 -> return com.google.android.material.shape.CutCornerTreatment()
            }
            return com.google.android.material.shape.RoundedCornerTreatment()
        }

        fun s(
            tag: String,
            messageFormat: String,
            vararg args: Any?,
        ) {
            t(Level.DEBUG, tag, messageFormat, *args)
        }

        fun t(
            level: Level,
            tag: String,
            messageFormat: String,
            vararg args: Any?,
        ) {
            // Levels ordered before WARN return here, before the message is formatted.
            if (level.ordinal < Level.WARN.ordinal) return
            // String.format uses the default locale.
            val message = "(25.1.1) [$tag]: ${String.format(messageFormat, *args)}"
            // NONE reaches the else branch and throws.
            when (level) {
                Level.WARN -> Log.w("Firestore", message)
                Level.DEBUG -> Log.i("Firestore", message)
                else -> throw IllegalStateException("Trying to log something on level NONE")
            }
        }

        fun u(
            a: Int,
            b: Int,
        ): Boolean = a == b

        @Suppress("DEPRECATION")
        fun z(
            bundle: Bundle,
            key: String,
        ): Any? {
            // On API 34 and later the lookup is typed; older versions use the untyped
            // getter and return null for anything that is not an ActivityResult.
            if (Build.VERSION.SDK_INT >= 34) {
                return bundle.getParcelable(key, ActivityResult::class.java)
            }
            val parcelable = bundle.getParcelable<Parcelable>(key)
            return if (!ActivityResult::class.java.isInstance(parcelable)) null else parcelable
        }
    }
}
