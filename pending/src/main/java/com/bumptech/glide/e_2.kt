/*
 * Declares an abstract base whose subclasses must supply most of its operations, with a few open
 * members that default to returning 0 or doing nothing, plus a companion of independent static
 * helpers. The helpers cover view sizing, margins, fades and visibility checks, string
 * interleaving and slash trimming, stream copying, array entry insertion and removal, time unit
 * conversion, argument checks, line-break formatting and channel construction. A chain of lookups
 * resolves a Compose modifier node to its coordinator, its layout node and its owner, and X
 * expects both the node and its coordinates to be attached. Several helpers delegate: U copies
 * through q, X through W, Z through Y, and k0 and s go through t, which filters by level before
 * logging.
 */
package com.bumptech.glide

import A.B_2
import A4.A_2
import A4.C_2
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
import androidx.compose.ui.node.n_2
import androidx.compose.ui.node.q_2
import com.google.android.material.datepicker.z_2
import com.google.common.base.VerifyException
import com.google.firebase.firestore.util.Logger.Level
import i1.E_2
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.util.Date
import java.util.Locale
import kotlin.time.DurationUnit
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import org.xmlpull.v1.XmlPullParserException
import t0.F_2
import t0.J_2

abstract class e_2 {
    abstract fun A(): C_2

    abstract fun B(): B_2

    abstract fun D(): A4.M_2

    /**
     * Returns 0 for any view unless a subclass overrides it; F and the no-op O, P and Q are the
     * other optional overrides.
     */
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
        supplier: F4.n_2,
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

    abstract fun v(target: x4.e_2): B_2

    abstract fun w(target: x4.e_2): A_2

    abstract fun x(
        target: x4.e_2,
        source: A_2,
    ): A4.E_2

    abstract fun y(): b5.c_2

    companion object {
        const val a = 0

        // Packed line break: strategy 1, strictness 3, word break 1.
        const val b = 66305

        /**
         * Joins the text from M7.a_2.a for the runtime class with "@" and the hash code, which the
         * string template writes in decimal rather than hex.
         */
        fun C(obj: Any): String = M7.a_2.a(obj::class) + "@${obj.hashCode()}"

        /**
         * Wraps the millisecond timestamp in a Date and formats it with the formatter z_2.b
         * returns for "yMMMd" in the default locale.
         */
        fun G(timeInMillis: Long): String = z_2.b("yMMMd", Locale.getDefault()).format(Date(timeInMillis))

        // Extracts the 5-bit segment of the value at the given shift.
        fun Int.H(shift: Int): Int = (this shr shift) and 0x1F

        /**
         * Null gives false; otherwise true whenever the window-relative and view-relative visible
         * rectangles differ, so a view at window offset (10, 20) yields true, since its local
         * rectangle starts at (0, 0).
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

        fun J(rect: b0.e_2): Boolean {
            val first = rect.e
            val second = rect.f
            val third = rect.g
            val fourth = rect.h
            // All seven equalities must hold: b of the first field is compared with c of itself
            // and with both b and c of the second, third and fourth fields.
            return b0.a_2.b(first) == b0.a_2.c(first) &&
                b0.a_2.b(first) == b0.a_2.b(second) &&
                b0.a_2.b(first) == b0.a_2.c(second) &&
                b0.a_2.b(first) == b0.a_2.b(third) &&
                b0.a_2.b(first) == b0.a_2.c(third) &&
                b0.a_2.b(first) == b0.a_2.b(fourth) &&
                b0.a_2.b(first) == b0.a_2.c(fourth)
        }

        fun L(
            first: String,
            second: String,
        ): String {
            val diff = first.length - second.length
            // The first string must be equal in length or exactly one character longer, so "ab"
            // with "abc" or "abcd" with "ab" throws.
            if (diff < 0 || diff > 1) {
                throw IllegalArgumentException("Invalid input received")
            }

            val builder = StringBuilder(first.length + second.length)
            var i = 0
            // Takes one character from each string in turn, so "ace" and "bd" give "abcde"; the
            // longer first string supplies the final character alone.
            while (i < first.length) {
                builder.append(first[i])
                if (second.length > i) {
                    builder.append(second[i])
                }
                i++
            }
            return builder.toString()
        }

        fun M(path: String): String {
            if (TextUtils.isEmpty(path)) return ""
            // Paths with no leading or trailing slash and no double slash come back unchanged,
            // skipping the rebuild.
            return if (!path.startsWith("/") && !path.endsWith("/") && !path.contains("//")) {
                path
            } else {
                val builder = StringBuilder()
                // Empty segments from leading, trailing or repeated slashes are dropped, so
                // "/a//b/" becomes "a/b" and "/" becomes "".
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
            node: androidx.compose.ui.c_2,
            block: () -> Unit,
        ) {
            var scope = node.o_2
            // The scope is created once and stored on the node, so later calls reuse it; the casts
            // throw ClassCastException if the node is not an F_2 or its owner not a b_2.
            if (scope == null) {
                scope = q_2(node as F_2)
                node.o_2 = scope
            }
            (Z(node) as androidx.compose.ui.platform.b_2).snapshotObserver.b(scope, q_2.b, block)
        }

        fun U(stream: InputStream): ByteArray {
            // Sizes the buffer to at least 8192 bytes, or larger when the stream reports more
            // bytes available.
            val output = ByteArrayOutputStream(maxOf(8192, stream.available()))
            q(stream, output)
            return output.toByteArray()
        }

        fun V(
            view: View,
            width: Int,
            height: Int,
        ) {
            val layoutParams = view.layoutParams
            layoutParams.width = width
            layoutParams.height = height
            // Reassigning the same params object is what makes the view take up the new size,
            // since mutating the fields alone does not request a layout.
            view.layoutParams = layoutParams
        }

        fun W(
            node: t0.f_2,
            type: Int,
        ): n_2 {
            var coordinator = (node as androidx.compose.ui.c_2).a_3.p!!
            // Steps to the next coordinator u only when the first coordinator's y0() is this very
            // node and o.h accepts the type.
            if (coordinator.y0() === node && androidx.compose.ui.node.o.h(type)) {
                coordinator = coordinator.u!!
            }
            return coordinator
        }

        fun X(node: t0.f_2): n_2 {
            // Checks the node's attachment before the lookup and the coordinator's attachment
            // after it, reporting each failure through a7.a_2.r0.
            if (!(node as androidx.compose.ui.c_2).a_3.u) {
                a7.a_2.r0("Cannot get LayoutCoordinates, Modifier.Node is not attached.")
            }

            val coordinates = W(node, 2)

            if (!coordinates.y0().u) {
                a7.a_2.r0("LayoutCoordinates is not attached.")
            }

            return coordinates
        }

        fun Y(node: t0.f_2): androidx.compose.ui.node.i {
            // A missing coordinator goes to a7.a_2.s0 instead of a null result; the layout node
            // returned is the coordinator's t.
            val coordinator =
                (node as androidx.compose.ui.c_2).a_3.p
                    ?: a7.a_2.s0(
                        "Cannot obtain node coordinator. " +
                            "Is the Modifier.Node attached?",
                    )
            return coordinator.t
        }

        fun Z(node: t0.f_2): J_2 =
            Y(node).q ?: a7.a_2.s0("This node does not have an owner.")

        fun a(
            capacity: Int,
            onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
        ): kotlinx.coroutines.channels.a_2 =
            when (capacity) {
                // Rendezvous with SUSPEND gets a zero-capacity a_2; any other overflow policy gets
                // an l7.i of capacity 1 with that policy.
                Channel.RENDEZVOUS -> {
                    if (onBufferOverflow == BufferOverflow.SUSPEND) {
                        kotlinx.coroutines.channels.a_2(0, null)
                    } else {
                        l7.i(1, onBufferOverflow, null)
                    }
                }

                Channel.BUFFERED -> {
                    if (onBufferOverflow == BufferOverflow.SUSPEND) {
                        // BUFFERED takes its size from l7.c_2.b, but a non-suspending policy
                        // switches to an l7.i of capacity 1.
                        kotlinx.coroutines.channels.a_2(l7.c_2.b, null)
                    } else {
                        l7.i(1, onBufferOverflow, null)
                    }
                }

                Channel.CONFLATED -> {
                    // CONFLATED accepts only SUSPEND and becomes capacity 1 dropping the oldest
                    // element.
                    require(onBufferOverflow == BufferOverflow.SUSPEND) {
                        "CONFLATED capacity cannot be used with non-default onBufferOverflow"
                    }
                    l7.i(1, BufferOverflow.DROP_OLDEST, null)
                }

                Channel.UNLIMITED -> {
                    // The overflow policy is ignored for UNLIMITED.
                    kotlinx.coroutines.channels.a_2(Int.MAX_VALUE, null)
                }

                else -> {
                    if (onBufferOverflow == BufferOverflow.SUSPEND) {
                        kotlinx.coroutines.channels.a_2(capacity, null)
                    } else {
                        // Other capacities keep their value, so 5 with DROP_LATEST gives l7.i(5,
                        // DROP_LATEST).
                        l7.i(capacity, onBufferOverflow, null)
                    }
                }
            }

        // Adds the head node of each child, walking the children from last to first.
        fun b(
            vector: M.d_2,
            node: androidx.compose.ui.c_2,
        ) {
            val children = Y(node).w()
            var index = children.c
            // No children adds nothing; with three children, indices 2, 1 and 0 are added in that
            // order.
            if (index > 0) {
                index--
                val content = children.a
                do {
                    vector.c((content[index] as androidx.compose.ui.node.i).F.f as androidx.compose.ui.c_2)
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
            // For [k0, v0, k1, v1] and index 2 the result is [k0, v0, key, value, k1, v1]; an
            // index outside 0 to size makes copyInto throw.
            val newArray = arrayOfNulls<Any?>(array.size + 2)
            array.copyInto(newArray, endIndex = index)
            array.copyInto(newArray, index + 2, index, array.size)
            newArray[index] = key
            newArray[index + 1] = value
            return newArray
        }

        fun c0(
            view: View,
            drawable: w3.g_2,
        ) {
            val overlayProvider = drawable.a.b
            // Acts only when the provider exists and its flag a is set, summing E_2.e over every
            // View ancestor up the parent chain.
            if (overlayProvider != null && overlayProvider.a) {
                var totalElevation = 0f
                var parent = view.parent
                while (parent is View) {
                    totalElevation += E_2.e(parent)
                    parent = parent.getParent()
                }

                val state = drawable.a
                // Stores the total and calls n() only when it changed, so repeated calls with the
                // same hierarchy do no redraw work.
                if (state.l != totalElevation) {
                    state.l = totalElevation
                    drawable.n()
                }
            }
        }

        fun d(vector: M.d_2?): androidx.compose.ui.c_2? {
            // Gives null for a null vector or when l() is true; otherwise the entry at the last
            // index, c - 1.
            return if (vector == null || vector.l()) {
                null
            } else {
                vector.o(vector.c - 1) as androidx.compose.ui.c_2
            }
        }

        // Removes the key and value pair at the given index.
        fun e(
            index: Int,
            array: Array<Any?>,
        ): Array<Any?> {
            // Drops both slots at index and index + 1, so [k0, v0, k1, v1] with index 0 gives [k1,
            // v1].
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
            // Drops one slot, so [a, b, c] with index 1 gives [a, c].
            val newArray = arrayOfNulls<Any?>(array.size - 1)
            array.copyInto(newArray, endIndex = index)
            array.copyInto(newArray, index, index + 1, array.size)
            return newArray
        }

        fun f0(
            context: Context,
            attr: Int,
        ): Int {
            // Looks the attribute up in the Animation_Activity style and gives -1 when it is not
            // set there; recycle returns the TypedArray to the framework.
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
            // A null start alpha means fully transparent, while a null target alpha throws;
            // clearAnimation stops any running view Animation before the property animation
            // starts.
            view.alpha = fromAlpha ?: 0f
            view.clearAnimation()
            view.animate().alpha(toAlpha!!).setDuration(duration).start()
        }

        fun g0(value: Int): String {
            val builder = StringBuilder("LineBreak(strategy=")
            // The low byte is the strategy, the second byte the strictness and the third the word
            // break, so the constant b, 66305, splits into 1, 3 and 1, and its third byte prints
            // as WordBreak.None.
            val strategy = value and 0xff
            builder
                .append(
                    when {
                        a7.a_2.P(strategy, 1) -> "Strategy.Simple"
                        a7.a_2.P(strategy, 2) -> "Strategy.HighQuality"
                        a7.a_2.P(strategy, 3) -> "Strategy.Balanced"
                        a7.a_2.P(strategy, 0) -> "Strategy.Unspecified"
                        else -> "Invalid"
                    },
                ).append(", strictness=")
            val strictness = (value shr 8) and 0xff
            builder
                .append(
                    when {
                        d_2.t(strictness, 1) -> "Strictness.None"
                        d_2.t(strictness, 2) -> "Strictness.Loose"
                        d_2.t(strictness, 3) -> "Strictness.Normal"
                        d_2.t(strictness, 4) -> "Strictness.Strict"
                        d_2.t(strictness, 0) -> "Strictness.Unspecified"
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

        fun h(
            view: View,
            start: Int?,
            top: Int?,
            end: Int?,
            bottom: Int?,
        ) {
            val params = view.layoutParams
            // Only margin-capable params are changed, so other layout types are left alone; a null
            // argument keeps that side's current margin.
            if (params is ViewGroup.MarginLayoutParams) {
                params.marginStart = start ?: params.marginStart
                params.topMargin = top ?: params.topMargin
                params.marginEnd = end ?: params.marginEnd
                params.bottomMargin = bottom ?: params.bottomMargin
                view.layoutParams = params
            }
        }

        fun i(node: androidx.compose.ui.c_2): androidx.compose.ui.node.g_2? {
            // Bit 2 of c must be set, or the search stops at once.
            if ((node.c and 2) == 0) return null

            if (node is androidx.compose.ui.node.g_2) return node
            if (node is t0.g_2) {
                var child: androidx.compose.ui.c_2? = node.w_3
                while (child != null) {
                    if (child is androidx.compose.ui.node.g_2) return child
                    // Descends into a delegating child's w_3 only when that child also has bit 2
                    // set; otherwise moves on to its sibling f.
                    child =
                        if (child is t0.g_2 && (child.c and 2) != 0) {
                            child.w_3
                        } else {
                            child.f
                        }
                }
            }
            return null
        }

        // Reads the bits of the value as an unsigned 64-bit number.
        fun Long.i0(): Double = (this ushr 11).toDouble() * 2048 + (this and 0x7FFL)

        fun j(
            value: TypedValue,
            navType: L1.F_2?,
            expectedNavType: L1.F_2,
            argType: String,
            foundType: String,
        ): L1.F_2 {
            // Throws only when a different type was already chosen; a null type falls back to the
            // expected one.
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
            // The message is built by d_2.K only on failure, so passing checks do no formatting.
            if (!condition) {
                throw VerifyException(d_2.K(message, value))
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
            when {
                // The range check runs first, so fromIndex -1 throws IndexOutOfBoundsException
                // even when it is also above toIndex; toIndex may equal size.
                fromIndex < 0 || toIndex > size -> {
                    throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
                }

                // fromIndex 3 with toIndex 2 and size 5 throws here.
                fromIndex > toIndex -> {
                    throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
                }
            }
        }

        /**
         * TimeUnit.convert truncates toward zero and saturates at the Long limits, so 1500
         * milliseconds becomes 1 second; p computes the same result.
         */
        fun o(
            value: Long,
            sourceUnit: DurationUnit,
            targetUnit: DurationUnit,
        ): Long = targetUnit.timeUnit.convert(value, sourceUnit.timeUnit)

        fun p(
            value: Long,
            sourceUnit: DurationUnit,
            targetUnit: DurationUnit,
        ): Long = targetUnit.timeUnit.convert(value, sourceUnit.timeUnit)

        fun q(
            input: InputStream,
            output: ByteArrayOutputStream,
        ) {
            val buffer = ByteArray(8192) // DEFAULT_BUFFER_SIZE
            var bytesRead: Int
            // Stops only at end of stream; the streams are left open for the caller to close.
            while (input.read(buffer).also { bytesRead = it } >= 0) {
                output.write(buffer, 0, bytesRead)
            }
        }

        fun r(cornerFamily: Int): d_2 {
            // Any family other than 0 or 1 falls back to the same result as 0.
            when (cornerFamily) {
                0 -> return w3.i()
                1 -> return w3.d_2()
            }
            return w3.i()
        }

        fun s(
            tag: String,
            messageFormat: String,
            vararg args: Any?,
        ) {
            // Passes DEBUG to t, which logs only levels whose ordinal is not below WARN's.
            t(Level.DEBUG, tag, messageFormat, *args)
        }

        fun t(
            level: Level,
            tag: String,
            messageFormat: String,
            vararg args: Any?,
        ) {
            // Levels ordered before WARN return here without formatting anything.
            if (level.ordinal < Level.WARN.ordinal) return
            // Formats with String.format in the default locale and adds a fixed prefix plus the
            // tag, so tag "Q", format "%d docs" and argument 3 end with "[Q]: 3 docs".
            val message = "(25.1.1) [$tag]: ${String.format(messageFormat, *args)}"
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
            // API 34 and above hands off to e1.b_2.a; older versions use the deprecated untyped
            // lookup.
            if (Build.VERSION.SDK_INT >= 34) {
                return e1.b_2.a(bundle, key)
            }
            val parcelable = bundle.getParcelable<Parcelable>(key)
            // A missing key or a value that is not an ActivityResult both give null.
            return if (!ActivityResult::class.java.isInstance(parcelable)) null else parcelable
        }
    }
}
