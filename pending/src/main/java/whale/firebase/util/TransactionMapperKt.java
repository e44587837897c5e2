/*
 * Gathers unrelated static helpers alongside an abstract contract for actions that may need a
 * recaptcha token. The helpers cover radix and capacity checks, theme attribute lookup, tagged
 * logging, hash scrambling, Compose dimension and color lookup, typeface synthesis, argument
 * pushing on an operation stack, version-gated edge-effect and layout-suppression calls, Firestore
 * server-timestamp sentinels, and packing pairs of numbers into one long. resolveBoolean and
 * resolveTypedValueOrThrow build on resolveTypedValue, smearedHash on smear, and getPreviousValue
 * on isServerTimestamp. suppressLayoutAvailable is a static flag shared by every caller of
 * suppressLayoutCompat. Subclasses supply runWithToken and the other abstract members, and
 * runWithRecaptcha chains them with token verification.
 */
package whale.firebase.util;

import support.TaggedPair;

import symbols.NamedSymbol;

import font.FontSpec;
import font.FontStyleValues;
import font.FontSynthesisFlags;
import font.FontWeight;
import font.TypefaceSynthesizer;

import firestore.remote.SixViewBinding;

import ops.OperationStack;

import collections.ArrayUtils;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.EdgeEffect;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.node.LookaheadCapablePlaceable;
import androidx.compose.ui.node.NodeCoordinator;
import androidx.compose.ui.platform.AndroidCompositionLocals;
import androidx.compose.ui.platform.CompositionLocals;

import alignment.AlignmentLine;
import alignment.HorizontalAlignmentLine;

import auth.AuthContinuation;

import checks.RuntimeChecks;

import click.DebouncedClick;

import com.bumptech.glide.Checks;
import com.google.android.gms.internal.firebase_auth_api.zzagm;
import com.google.android.gms.tasks.Task;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.model.MutableDocument;
import com.google.protobuf.Timestamp;

import continuations.Continuation;

import coroutines.CoroutineIntrinsics;

import dispatch.DispatchedContinuations;

import layout.ViewGroupApi;

import earth.prakan.whale.data.transaction.model.TransactionServerModel;
import earth.prakan.whale.domain.transaction.model.TransactionModel;
import earth.prakan.whale.domain.transaction.type.PaymentMethod;
import earth.prakan.whale.domain.transaction.type.Tag;
import earth.prakan.whale.domain.transaction.type.TransactionType;

import edge.EdgeEffectApi21;
import edge.EdgeEffectApi31;

import errors.Errors;

import firestoredata.DocumentSnapshot;
import firestoredata.UserDataWriter;

import fontscale.FontScaleConverter;
import fontscale.FontScaleConverters;

import functions.Function0;
import functions.Function2;

import geometry.OffsetConstants;

import graphics.IntOffsetConstants;

import inspect.InspectorDefaults;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.ResultKt;

import lang.Unit;

import lookahead.LookaheadDelegate;

import mapper.CustomClassMapper;
import mapper.ErrorPath;

import model.DocumentKey;

import modifier.Modifier;
import modifier.ModifierElement;

import proto.FirestoreValue;

import ranges.IntRange;

import resources.ColorResourceHelper;

import runtime.RuntimeErrors;

import tasks.TaskContinuation;

import text.StringBuilders;

import unit.Density;
import unit.DensityImpl;
import unit.LinearFontScaleConverter;

public abstract class TransactionMapperKt {
    /**
     * Starts true and turns false for the rest of the process after the first NoSuchMethodError in
     * suppressLayoutCompat; nothing here sets it back.
     */
    public static boolean suppressLayoutAvailable = true;
    public static String[] strings;

    /**
     * Accepts 2 through 36 inclusive. For example, 37 throws with a message naming the range
     * 2..36.
     */
    public static void checkRadix(int radix) {
        if (2 <= radix && radix < 37) {
            return;
        }
        throw new IllegalArgumentException(StringBuilders.of(radix, "radix ", " was not in valid range ")
                .append(new IntRange(2, 36, 1)).toString());
    }

    public static boolean resolveBoolean(Context context, int attr, boolean defaultValue) {
        TypedValue resolved = resolveTypedValue(context, attr);
        // Returns the default when the attribute does not resolve or its type is not 18; otherwise
        // any nonzero data counts as true.
        return (resolved == null || resolved.type != 18) ? defaultValue : resolved.data != 0;
    }

    /**
     * Fails fast, naming the component and the attribute's resource name, when the theme does not
     * define the attribute.
     */
    public static TypedValue resolveTypedValueOrThrow(Context context, int attr, String componentName) {
        TypedValue value = resolveTypedValue(context, attr);
        if (value == null) {
            throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                    componentName, context.getResources().getResourceName(attr)));
        }
        return value;
    }

    public static void logError(Exception exception, String tag, String message) {
        // The tag gets a fixed "TRuntime." prefix, and the message is logged only when that tag is
        // loggable at level 6.
        String fullTag = "TRuntime.".concat(tag);
        if (Log.isLoggable(fullTag, 6)) {
            Log.e(fullTag, message, exception);
        }
    }

    /**
     * Clamps value into the range from minimum to 1073741823 (2^30 - 1). With value 5 and minimum
     * 16 it returns 16, and with Integer.MAX_VALUE it returns 1073741823. A minimum above the cap
     * throws.
     */
    public static int coerceCapacity(int value, int minimum) {
        if (minimum <= 1073741823) {
            return Math.min(Math.max(value, minimum), 1073741823);
        }
        throw new IllegalArgumentException(Checks.format("min (%s) must be less than or equal to max (%s)", Integer.valueOf(minimum), Integer.valueOf(1073741823)));
    }

    /**
     * Walks upward, replacing node with its parent's lookaheadRoot while the parent has one, then
     * returns the lookahead delegate of the reached node's outer coordinator; checkNotNull fails
     * if that delegate is null.
     */
    public static final LookaheadDelegate findRootLayoutNode(LookaheadDelegate delegate) {
        LayoutNode node = delegate.coordinator.layoutNode;
        // Climb to the outermost node that still has a lookahead root.
        while (true) {
            LayoutNode parent = node.getParent();
            if ((parent != null ? parent.lookaheadRoot : null) == null) {
                break;
            }
            LayoutNode checkedParent = node.getParent();
            RuntimeChecks.checkNotNull(checkedParent != null ? checkedParent.lookaheadRoot : null);
            LayoutNode currentParent = node.getParent();
            RuntimeChecks.checkNotNull(currentParent);
            node = currentParent.lookaheadRoot;
            RuntimeChecks.checkNotNull(node);
        }
        LookaheadDelegate root = ((NodeCoordinator) node.nodes.outerCoordinator).getLookaheadDelegate();
        RuntimeChecks.checkNotNull(root);
        return root;
    }

    // Scrambles the bits of a hash code.
    public static int smear(int hashCode) {
        // Multiplies by one constant, rotates left by 15 bits, and multiplies by a second
        // constant; the products are computed as long and truncated back to int.
        return (int) (Integer.rotateLeft((int) (hashCode * -862048943L), 15) * 461845907L);
    }

    public static int smearedHash(Object object) {
        // A null object hashes as 0, and smear(0) is 0.
        return smear(object == null ? 0 : object.hashCode());
    }

    /**
     * null sorts before any non-null value, and the same reference, including two nulls, compares
     * equal without calling compareTo.
     */
    public static int compareValues(Comparable first, Comparable second) {
        if (first == second) {
            return 0;
        }
        if (first == null) {
            return -1;
        }
        if (second == null) {
            return 1;
        }
        return first.compareTo(second);
    }

    /**
     * Maps a step to a dimension resource and converts it from pixels to density-independent
     * units. For example, 24 px at density 2 gives 12. Steps other than 1 to 4, 10, 12, 14, 16 and
     * 26 return 0. Both return paths call end(false) to close the group opened by
     * startReplaceGroup.
     */
    public static final float spacingDimension(int step, ComposerImpl composer) {
        int dimensionId;
        composer.startReplaceGroup(2077755397);
        switch (step) {
            case 1:
                dimensionId = 2131099758;
                break;
            case 2:
                dimensionId = 2131099869;
                break;
            case 3:
                dimensionId = 2131099980;
                break;
            case 4:
                dimensionId = 2131100091;
                break;
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 11:
            case 13:
            case 15:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            default:
                composer.end(false);
                return 0;
            case 10:
                dimensionId = 2131099658;
                break;
            case 12:
                dimensionId = 2131099680;
                break;
            case 14:
                dimensionId = 2131099702;
                break;
            case 16:
                dimensionId = 2131099724;
                break;
            case 26:
                dimensionId = 2131099835;
                break;
        }
        // Context and density come from composition locals, so the value follows the current
        // composition's configuration.
        Context context = (Context) composer.consume(AndroidCompositionLocals.LocalContext);
        Density density = (Density) composer.consume(CompositionLocals.LocalDensity);
        float result = context.getResources().getDimension(dimensionId) / density.getDensity();
        composer.end(false);
        return result;
    }

    /**
     * Looks the color up through the Context taken from the composition.
     */
    public static final long colorResource(int id, ComposerImpl composer) {
        Context context = (Context) composer.consume(AndroidCompositionLocals.LocalContext);
        return ColorResourceHelper.INSTANCE.getColor(context, id);
    }

    public static NamedSymbol newSymbol(Object object) {
        return new NamedSymbol(object.getClass().getSimpleName());
    }


    /**
     * Logs at debug level only when the prefixed tag is loggable at level 3, so the string is
     * formatted only in that case.
     */
    public static void logDebug(String tag, String format, Object argument) {
        String fullTag = "TRuntime.".concat(tag);
        if (Log.isLoggable(fullTag, 3)) {
            Log.d(fullTag, String.format(format, argument));
        }
    }

    /**
     * Returns a non-Typeface value unchanged. Flag 1 allows both kinds of synthesis, 2 allows
     * weight only, and 3 allows style only. Weight is synthesized only when the requested weight
     * is at or above the threshold and the font's weight is below it, so only bolding happens.
     * Style is synthesized when the requested style differs from the font's. Each aspect that is
     * not synthesized keeps the font's own value.
     */
    public static final Object synthesizeTypeface(int synthesis, Object typeface, FontSpec font, FontWeight requestedWeight, int requestedStyle) {
        if (!(typeface instanceof Typeface)) {
            return typeface;
        }
        boolean allSynthesis = FontSynthesisFlags.matches(synthesis, 1);
        int synthesizeStyle = 0;
        int synthesizeWeight;
        if ((allSynthesis || FontSynthesisFlags.matches(synthesis, 2)) && !RuntimeChecks.areEqual(font.weight, requestedWeight)) {
            FontWeight threshold = FontWeight.SYNTHESIS_THRESHOLD;
            if (requestedWeight.compareWeight(threshold) >= 0 && RuntimeChecks.compare(font.weight.weight, threshold.weight) < 0) {
                synthesizeWeight = 1;
            } else {
                synthesizeWeight = 0;
            }
        } else {
            synthesizeWeight = 0;
        }
        if ((FontSynthesisFlags.matches(synthesis, 1) || FontSynthesisFlags.matches(synthesis, 3)) && !FontStyleValues.matches(requestedStyle, font.style)) {
            synthesizeStyle = 1;
        }
        if (synthesizeStyle == 0 && synthesizeWeight == 0) {
            return typeface;
        }
        int weight = synthesizeWeight != 0 ? requestedWeight.weight : font.weight.weight;
        boolean italic = synthesizeStyle != 0 ? FontStyleValues.matches(requestedStyle, 1) : FontStyleValues.matches(font.style, 1);
        return TypefaceSynthesizer.INSTANCE.create((Typeface) typeface, weight, italic);
    }

    /**
     * Each index owns one bit of pushedIntMask, so pushing the same index twice fails. The current
     * operation's ints occupy the top intCount slots. For example, with intArgsSize 5, intCount 2
     * and index 1, the value goes to slot 4.
     */
    public static final void pushIntArgument(OperationStack stack, int index, int value) {
        int mask = 1 << index;
        int pushed = stack.pushedIntMask;
        if ((pushed & mask) != 0) {
            RuntimeErrors.fail("Already pushed argument " + stack.currentOperation().intParamName(index));
            throw null;
        }
        stack.pushedIntMask = mask | pushed;
        stack.intArgs[(stack.intArgsSize - stack.currentOperation().intCount) + index] = value;
    }

    /**
     * Same scheme as pushIntArgument, using the object mask, array and count.
     */
    public static final void pushObjectArgument(OperationStack stack, int index, Object value) {
        int mask = 1 << index;
        int pushed = stack.pushedObjectMask;
        if ((pushed & mask) != 0) {
            RuntimeErrors.fail("Already pushed argument " + stack.currentOperation().objectParamName(index));
            throw null;
        }
        stack.pushedObjectMask = mask | pushed;
        stack.objectArgs[stack.objectArgsSize - stack.currentOperation().objectCount + index] = value;
    }

    /**
     * Before API 31 no distance is available, so 0 is reported.
     */
    public static float getEdgeDistance(EdgeEffect edgeEffect) {
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectApi31.getDistance(edgeEffect);
        }
        return 0.0f;
    }

    /**
     * Before API 31 the pull is forwarded and the whole delta is reported as consumed.
     */
    public static float pullEdgeDistance(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectApi31.onPullDistance(edgeEffect, deltaDistance, displacement);
        }
        EdgeEffectApi21.onPull(edgeEffect, deltaDistance, displacement);
        return deltaDistance;
    }

    /**
     * getFieldOrThrow throws if the sentinel map has no "__local_write_time__" entry.
     */
    public static Timestamp getLocalWriteTime(FirestoreValue value) {
        return value.getMapValue().getFieldOrThrow("__local_write_time__").getTimestampValue();
    }

    public static FirestoreValue getPreviousValue(FirestoreValue value) {
        FirestoreValue previous = value.getMapValue().getField("__previous_value__");
        // Recurses through nested sentinels until it reaches a value that is not a server
        // timestamp. A missing field ends the recursion because isServerTimestamp(null) is false.
        return isServerTimestamp(previous) ? getPreviousValue(previous) : previous;
    }

    /**
     * A value is a sentinel when its map holds a "__type__" field whose string is
     * "server_timestamp"; null is never a sentinel.
     */
    public static boolean isServerTimestamp(FirestoreValue value) {
        FirestoreValue type;
        if (value == null) {
            type = null;
        } else {
            type = value.getMapValue().getField("__type__");
        }
        return type != null && "server_timestamp".equals(type.getStringValue());
    }

    public static TypedValue resolveTypedValue(Context context, int attrResId) {
        TypedValue outValue = new TypedValue();
        // Passing true follows attribute references down to the final value; null means the theme
        // does not resolve the attribute.
        if (context.getTheme().resolveAttribute(attrResId, outValue, true)) {
            return outValue;
        }
        return null;
    }

    /**
     * If creating or dispatching the coroutine throws, receiver is resumed with that failure and
     * the throwable is then rethrown to the caller.
     */
    public static void startCoroutineCancellable(Function2 block, Continuation continuation, Continuation receiver) {
        try {
            DispatchedContinuations.resumeCancellableWith(CoroutineIntrinsics.intercepted(CoroutineIntrinsics.createCoroutine(continuation, receiver, block)), Unit.INSTANCE, null);
        } catch (Throwable th) {
            receiver.resumeWith(ResultKt.createFailure(th));
            throw th;
        }
    }

    /**
     * On API 29 and later the method is called directly. Earlier versions try it until the first
     * NoSuchMethodError and skip it on every later call.
     */
    public static void suppressLayoutCompat(ViewGroup group, boolean suppress) {
        if (Build.VERSION.SDK_INT >= 29) {
            ViewGroupApi.suppressLayout(group, suppress);
        } else if (suppressLayoutAvailable) {
            // Older platforms may lack the method; stop trying after the first failure.
            try {
                ViewGroupApi.suppressLayout(group, suppress);
            } catch (NoSuchMethodError e) {
                suppressLayoutAvailable = false;
            }
        }
    }

    // Packs two floats into one long, the first in the high 32 bits.
    public static final long packOffset(float x, float y) {
        // Raw bits keep NaN payloads exactly.
        long high = Float.floatToRawIntBits(x);
        // Masking y stops sign extension: a negative y has a negative bit pattern, and without the
        // mask its widened form would set every bit of the high half and overwrite x.
        long packed = Float.floatToRawIntBits(y) & 0xffffffffL | high << 32;
        int origin = OffsetConstants.origin;
        return packed;
    }

    public static final DensityImpl createDensity(Context context) {
        float fontScale = context.getResources().getConfiguration().fontScale;
        FontScaleConverter converter;
        // Uses a nonlinear font-scale converter when one exists for this scale; otherwise it falls
        // back to linear scaling by fontScale.
        return new DensityImpl(context.getResources().getDisplayMetrics().density, fontScale,
                (converter = FontScaleConverters.forScale(fontScale)) == null ? new LinearFontScaleConverter(fontScale) : converter);
    }

    public static final long packIntOffset(int x) {
        int origin = IntOffsetConstants.origin;
        // x fills the high 32 bits and the low half is 0. For example, x = 3 gives 12884901888.
        return (long) x << 32 | 0 & 0xffffffffL;
    }

    /**
     * Same layout as packOffset, with width in the high half and height in the low half.
     */
    public static final long packSize(float width, float height) {
        long high = Float.floatToRawIntBits(width);
        return Float.floatToRawIntBits(height) & 0xffffffffL | high << 32;
    }

    /**
     * Integer.MIN_VALUE means the line is absent. The placeable's own measured lines take
     * priority, and a key mapped to null also yields MIN_VALUE. Otherwise the child's alignment is
     * offset by the child's position.
     */
    public static final int calculateAlignmentLine(LookaheadCapablePlaceable placeable, AlignmentLine line) {
        LookaheadCapablePlaceable child = placeable.getChild();
        if (child == null) {
            Errors.illegalState("Child of " + placeable + " cannot be null when calculating alignment line");
            throw null;
        }
        boolean containsKey = placeable.getMeasureResult().getAlignmentLines().containsKey(line);
        int position = Integer.MIN_VALUE;
        if (containsKey) {
            Integer measured = (Integer) placeable.getMeasureResult().getAlignmentLines().get(line);
            if (measured != null) {
                position = measured;
            }
        } else {
            int childPosition = child.getMeasuredAlignment(line);
            if (childPosition != Integer.MIN_VALUE) {
                // Place the child temporarily so its offset is up to date.
                child.shallowPlacing = true;
                placeable.placingForAlignment = true;
                // Both flags are cleared right after replace(), so only this placement sees them.
                placeable.replace();
                child.shallowPlacing = false;
                placeable.placingForAlignment = false;
                // A horizontal line takes the low 32 bits of the packed position (y), and any
                // other line takes the high 32 bits (x). For example, a child alignment of 10 at y
                // = 5 gives 15.
                position = childPosition + (int) (line instanceof HorizontalAlignmentLine ? child.getPosition() & 0xffffffffL : child.getPosition() >> 32);
            }
        }
        return position;
    }

    /**
     * Bit 4 of defaultsMask forces enabled to true, and bit 1 becomes DebouncedClick's first
     * argument. The debounce interval is fixed at 250.
     */
    public static Modifier debounceClickable(Modifier modifier, boolean enabled, Function0 onClick, int defaultsMask) {
        boolean firstDefaultSet = (defaultsMask & 1) != 0;
        boolean enabledValue = (defaultsMask & 4) != 0 ? true : enabled;
        RuntimeChecks.checkNotNullParameter(modifier, "<this>");
        RuntimeChecks.checkNotNullParameter(onClick, "onClick");
        DebouncedClick click = new DebouncedClick(firstDefaultSet, enabledValue, 250L, onClick);
        int inspectorMode = InspectorDefaults.mode;
        return modifier.then(new ModifierElement(click));
    }

    public static boolean isWhitespace(char character) {
        // Also counts Unicode space characters that isWhitespace rejects, such as the no-break
        // space.
        return Character.isWhitespace(character) || Character.isSpaceChar(character);
    }

    public abstract boolean isActive();

    public abstract void setEnabled(boolean value);

    public abstract void setActive(boolean value);

    /**
     * runWithRecaptcha calls this with a token source, or with null when recaptcha is not
     * enforced.
     */
    public abstract Task runWithToken(String token);

    public abstract void handleError(Throwable th);

    public abstract void reset();

    /**
     * Reads the recaptcha manager under the FirebaseAuth lock. If its config enables
     * EMAIL_PASSWORD_PROVIDER, it verifies first and then chains the continuation and a retry
     * step. Otherwise it runs with a null token and chains a fallback that holds the action, auth,
     * email and continuation.
     */
    public Task runWithRecaptcha(FirebaseAuth firebaseAuth, String email, RecaptchaAction recaptchaAction) {
        TaskContinuation continuation = new TaskContinuation(24, false);
        continuation.target = this;
        SixViewBinding sixViewBinding;
        synchronized (firebaseAuth) {
            sixViewBinding = firebaseAuth.recaptchaManager;
        }
        if (sixViewBinding != null) {
            boolean emailProviderEnabled = false;
            // The config in the third slot is read while holding the lock on the binding's first
            // slot.
            synchronized (sixViewBinding.first) {
                zzagm config = (zzagm) sixViewBinding.third;
                if (config != null && config.zzc("EMAIL_PASSWORD_PROVIDER")) {
                    emailProviderEnabled = true;
                }
            }
            if (emailProviderEnabled) {
                Task tokenTask = sixViewBinding.verifyWithRecaptcha(email, Boolean.FALSE, recaptchaAction);
                AuthContinuation retry = new AuthContinuation(email, sixViewBinding, recaptchaAction, continuation, 10);
                return tokenTask.continueWithTask(continuation).continueWithTask(retry);
            }
        }
        Task task = runWithToken(null);
        AuthContinuation fallback = new AuthContinuation(9, false);
        fallback.action = recaptchaAction;
        fallback.auth = firebaseAuth;
        fallback.email = email;
        fallback.next = continuation;
        return task.continueWithTask(fallback);
    }

    public abstract void handleResult(AuthContinuation result);
}
