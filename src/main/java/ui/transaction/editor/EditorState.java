/*
 * Holds the editable values of one transaction form and turns them into a TransactionModel,
 * filling blanks with defaults. The eleven-argument constructor and copyWithDefaults use an int
 * bit mask to choose, field by field, between a passed value and a default or existing one. Both
 * then end in the full constructor, which rejects null defaultName, id, name, note, type and
 * userId. Equality, hashing and sameAs compare all twelve fields, and every instance reports view
 * type 12.
 */
package ui.transaction.editor;

import kotlin.jvm.internal.Intrinsics;

import app.binding.FormState;

import earth.prakan.whale.core.utils.ErrorReporter;

import app.binding.ViewType;

import common.DataClassSupport;

import kotlin.text.StringsKt;

import android.net.Uri;

import earth.prakan.whale.domain.transaction.model.TransactionModel;
import earth.prakan.whale.domain.transaction.type.PaymentMethod;
import earth.prakan.whale.domain.transaction.type.Tag;
import earth.prakan.whale.domain.transaction.type.TransactionType;

public final class EditorState extends FormState {
    public double amount;
    /**
     * Used by toTransactionModel as the name when name is blank after trimming; the masked
     * constructor always sets it to an empty string.
     */
    public String defaultName;
    public final String id;
    public String image;
    /**
     * The masked constructor always passes null here; only the full constructor and
     * copyWithDefaults supply a value.
     */
    public Uri imageUri;
    public String name;
    public String note;
    public final PaymentMethod paymentMethod;
    public final Tag tag;
    /**
     * Epoch milliseconds when defaulted, from System.currentTimeMillis.
     */
    public long timestamp;
    public TransactionType type;
    public final String userId;

    public EditorState(double amount, String defaultName, String id, String image, Uri imageUri, String name, String note, PaymentMethod paymentMethod, Tag tag, long timestamp, TransactionType type, String userId) {
        Intrinsics.checkNotNullParameter(defaultName, "defaultName");
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(note, "note");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.amount = amount;
        this.defaultName = defaultName;
        this.id = id;
        this.image = image;
        this.imageUri = imageUri;
        this.name = name;
        this.note = note;
        this.paymentMethod = paymentMethod;
        this.tag = tag;
        this.timestamp = timestamp;
        this.type = type;
        this.userId = userId;
    }

    /** The empty form: no amount, name or note, an expense dated now. */
    public EditorState() {
        // 4077 sets every bit the next constructor checks (1, 4, 8, 32, 64, 128, 256, 512, 1024
        // and 2048) and leaves clear 2 and 16, which it never reads, so each null passed here is
        // replaced before the null checks.
        this(0.0, null, null, null, null, null, null, 0L, null, null, 4077);
    }

    public EditorState(double amount, String id, String image, String name, String note, PaymentMethod paymentMethod, Tag tag, long timestamp, TransactionType type, String userId, int defaultsMask) {
        // A set bit discards the argument: 1 amount, 4 id, 8 image, 32 name, 64 note, 128 payment
        // method, 256 tag, 512 timestamp, 1024 type, 2048 userId. defaultName becomes empty and
        // imageUri null whatever the mask.
        this((defaultsMask & 1) != 0 ? 0.0d : amount, "", (defaultsMask & 4) != 0 ? "" : id, (defaultsMask & 8) != 0 ? null : image, null, (defaultsMask & 32) != 0 ? "" : name, (defaultsMask & 64) != 0 ? "" : note, (defaultsMask & 128) != 0 ? null : paymentMethod, (defaultsMask & 256) != 0 ? null : tag, (defaultsMask & 512) != 0 ? System.currentTimeMillis() : timestamp, (defaultsMask & 1024) != 0 ? TransactionType.Expense.instance : type, (defaultsMask & 2048) != 0 ? "" : userId);
    }

    public static EditorState copyWithDefaults(EditorState editorState, Uri imageUri, PaymentMethod paymentMethod, Tag tag, int defaultsMask) {
        double amount = editorState.amount;
        String defaultName = editorState.defaultName;
        String id = editorState.id;
        String image = editorState.image;
        // Here a set bit keeps the existing value and a clear bit takes the argument: 16 imageUri,
        // 128 paymentMethod, 256 tag. Example: mask 272 (16 | 256) with a new payment method
        // changes only the payment method. Every other field is copied unchanged.
        if ((defaultsMask & 16) != 0) {
            imageUri = editorState.imageUri;
        }
        String name = editorState.name;
        String note = editorState.note;
        if ((defaultsMask & 128) != 0) {
            paymentMethod = editorState.paymentMethod;
        }
        if ((defaultsMask & 256) != 0) {
            tag = editorState.tag;
        }
        long timestamp = editorState.timestamp;
        TransactionType type = editorState.type;
        String userId = editorState.userId;
        editorState.getClass();
        Intrinsics.checkNotNullParameter(defaultName, "defaultName");
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(note, "note");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(userId, "userId");
        return new EditorState(amount, defaultName, id, image, imageUri, name, note, paymentMethod, tag, timestamp, type, userId);
    }

    @Override
    public final String getId() {
        return this.id;
    }

    /**
     * Anything that is not an EditorState becomes null and compares unequal, so the result is full
     * field equality, not a match on id.
     */
    public final boolean isSameItem(Object obj) {
        EditorState editorState = null;
        try {
            if (obj instanceof EditorState) {
                editorState = (EditorState) obj;
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        return equals(editorState);
    }

    public final ViewType createViewState() {
        return new ViewType(12);
    }

    @Override
    public final boolean sameAs(Object other) {
        return isSameItem(other);
    }

    @Override
    public final ViewType getViewType() {
        return createViewState();
    }

    public final TransactionModel toTransactionModel() {
        double amount = this.amount;
        String image = this.image;
        // A null image, payment method or tag is replaced by an empty string or the matching Other
        // value, so the model receives none of them as null.
        if (image == null) {
            image = "";
        }
        // Example: the name "  Lunch " becomes "Lunch", while a name of only spaces falls back to
        // defaultName, which is not trimmed.
        String trimmedName = StringsKt.trim((CharSequence) this.name).toString();
        if (StringsKt.isBlank(trimmedName)) {
            trimmedName = this.defaultName;
        }
        String trimmedNote = StringsKt.trim((CharSequence) this.note).toString();
        PaymentMethod paymentMethod = this.paymentMethod;
        if (paymentMethod == null) {
            paymentMethod = PaymentMethod.Other.INSTANCE;
        }
        Tag tag = this.tag;
        if (tag == null) {
            tag = Tag.Other.instance;
        }
        return new TransactionModel(amount, this.id, image, trimmedName, trimmedNote, paymentMethod, tag, this.timestamp, this.type, this.userId);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EditorState)) {
            return false;
        }
        EditorState editorState = (EditorState) obj;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        if (Double.compare(this.amount, editorState.amount) != 0 || !Intrinsics.areEqual(this.defaultName, editorState.defaultName) || !Intrinsics.areEqual(this.id, editorState.id) || !Intrinsics.areEqual(this.image, editorState.image) || !Intrinsics.areEqual(this.imageUri, editorState.imageUri) || !Intrinsics.areEqual(this.name, editorState.name) || !Intrinsics.areEqual(this.note, editorState.note) || !Intrinsics.areEqual(this.paymentMethod, editorState.paymentMethod) || !Intrinsics.areEqual(this.tag, editorState.tag) || this.timestamp != editorState.timestamp || !Intrinsics.areEqual(this.type, editorState.type) || !Intrinsics.areEqual(this.userId, editorState.userId)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Folds in the same fields as equals, in declaration order, with factor 31; a null image,
        // imageUri, paymentMethod or tag adds 0.
        int result = DataClassSupport.addStringHash(DataClassSupport.addStringHash(Double.hashCode(this.amount) * 31, 31, this.defaultName), 31, this.id);
        String image = this.image;
        int withImage = (result + (image == null ? 0 : image.hashCode())) * 31;
        Uri uri = this.imageUri;
        int withNote = DataClassSupport.addStringHash(DataClassSupport.addStringHash((withImage + (uri == null ? 0 : uri.hashCode())) * 31, 31, this.name), 31, this.note);
        PaymentMethod paymentMethod = this.paymentMethod;
        int withPaymentMethod = (withNote + (paymentMethod == null ? 0 : paymentMethod.hashCode())) * 31;
        Tag tag = this.tag;
        // type and userId are hashed directly; the constructor rejects null for both.
        return this.userId.hashCode() + ((this.type.hashCode() + DataClassSupport.addLongHash((withPaymentMethod + (tag != null ? tag.hashCode() : 0)) * 31, 31, this.timestamp)) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("TransactionEditorUiModel(amount=");
        sb.append(this.amount);
        sb.append(", defaultName=");
        sb.append(this.defaultName);
        sb.append(", id=");
        sb.append(this.id);
        sb.append(", image=");
        sb.append(this.image);
        sb.append(", imageUri=");
        sb.append(this.imageUri);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", note=");
        sb.append(this.note);
        sb.append(", paymentMethod=");
        sb.append(this.paymentMethod);
        sb.append(", tag=");
        sb.append(this.tag);
        sb.append(", timestamp=");
        sb.append(this.timestamp);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", userId=");
        return DataClassSupport.finishWithChar(sb, this.userId, ')');
    }
}
