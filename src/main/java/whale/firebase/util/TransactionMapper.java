/*
 * Turns a stored transaction document into the app's TransactionModel and fills every missing part
 * with a default, so a null snapshot or a snapshot with no fields still gives a full model. The
 * snapshot is first converted to TransactionServerModel. Each field is then read from that model
 * or set to its fallback: 0.0, an empty string, the current time, Other for payment method and
 * tag, and Income for the type. The stored payment method and tag ids are matched by scanning a
 * fixed list of known values.
 */
package whale.firebase.util;

import com.google.firebase.firestore.DocumentSnapshot;

import earth.prakan.whale.data.transaction.model.TransactionServerModel;
import earth.prakan.whale.domain.transaction.model.TransactionModel;
import earth.prakan.whale.domain.transaction.type.PaymentMethod;
import earth.prakan.whale.domain.transaction.type.Tag;
import earth.prakan.whale.domain.transaction.type.TransactionType;

import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;

/**
 * Maps a stored transaction document to the app's model.
 */
public final class TransactionMapper {
    /**
     * Only the static method is used, so no instances are ever made.
     */
    private TransactionMapper() {
    }

    /**
     * Reads the snapshot once, then builds the model field by field. A null snapshot means a null
     * model, and from there every field takes its default value.
     */
    public static TransactionModel toTransactionModel(DocumentSnapshot snapshot) {
        TransactionServerModel model;
        if (snapshot != null) {
            model = snapshot.toObject(TransactionServerModel.class);
        } else {
            model = null;
        }
        Double amount;
        double amountValue;
        // The boxed amount is checked before it is unboxed, so a missing amount becomes 0.0 rather
        // than throwing a NullPointerException.
        if (model != null && (amount = model.getAmount()) != null) {
            amountValue = amount;
        } else {
            amountValue = 0.0;
        }
        String documentId;
        if (snapshot != null) {
            documentId = snapshot.getId();
        } else {
            documentId = null;
        }
        // The id comes from the document itself, not from its fields, so it stays empty only when
        // there is no snapshot.
        String id = documentId == null ? "" : documentId;
        String image;
        if (model != null) {
            image = model.getImage();
        } else {
            image = null;
        }
        String imageValue = image == null ? "" : image;
        String name;
        if (model != null) {
            name = model.getName();
        } else {
            name = null;
        }
        String nameValue = name == null ? "" : name;
        String note;
        if (model != null) {
            note = model.getNote();
        } else {
            note = null;
        }
        String noteValue = note == null ? "" : note;
        Integer paymentMethod;
        if (model != null) {
            paymentMethod = model.getPaymentMethod();
        } else {
            paymentMethod = null;
        }
        // Picks the payment method whose id matches the stored one; falls back to Other.
        Iterator methods = Arrays.asList(new PaymentMethod[]{PaymentMethod.Bank.INSTANCE, PaymentMethod.Cash.INSTANCE,
                PaymentMethod.CreditCard.INSTANCE, PaymentMethod.DigitalWallet.INSTANCE, PaymentMethod.MobileBanking.INSTANCE,
                PaymentMethod.Other.INSTANCE}).iterator();
        Object methodCandidate;
        int methodId;
        // The loop stops at the first method whose index equals the stored id, or sets the
        // candidate to null once the list runs out. A missing stored id never matches, so the
        // whole list is scanned and the result is null.
        do {
            if (!methods.hasNext()) {
                methodCandidate = null;
                break;
            }
            methodCandidate = methods.next();
            methodId = ((PaymentMethod) methodCandidate).index;
        } while (paymentMethod == null || methodId != paymentMethod.intValue());
        PaymentMethod matchedMethod = (PaymentMethod) methodCandidate;
        // A stored id that no listed method carries, or no id at all, ends up as Other.
        PaymentMethod method = matchedMethod == null ? PaymentMethod.Other.INSTANCE : matchedMethod;
        Integer tag;
        if (model != null) {
            tag = model.getTag();
        } else {
            tag = null;
        }
        // Picks the tag whose id matches the stored one; falls back to Other.
        Iterator tags = Arrays.asList(new Tag[]{Tag.Clothes.instance, Tag.Coffee.instance, Tag.Debt.instance, Tag.Entertain.instance,
                Tag.Family.instance, Tag.Food.instance, Tag.Fuel.instance, Tag.Gift.instance, Tag.Health.instance, Tag.Home.instance, Tag.Insurance.instance,
                Tag.Invest.instance, Tag.Loan.instance, Tag.Other.instance, Tag.Party.instance, Tag.Pet.instance, Tag.Phone.instance, Tag.Salary.instance, Tag.Saving.instance,
                Tag.Shopping.instance, Tag.Travel.instance, Tag.Vehicle.instance, Tag.Work.instance, Tag.Workout.instance}).iterator();
        Object tagCandidate;
        int tagId;
        // Works the same way as the payment-method scan, comparing each tag's order with the
        // stored id.
        do {
            if (!tags.hasNext()) {
                tagCandidate = null;
                break;
            }
            tagCandidate = tags.next();
            tagId = ((Tag) tagCandidate).order;
        } while (tag == null || tagId != tag.intValue());
        Tag matchedTag = (Tag) tagCandidate;
        Tag tagValue = matchedTag == null ? Tag.Other.instance : matchedTag;
        Date timestamp;
        long time;
        if (model != null && (timestamp = model.getTimestamp()) != null) {
            time = timestamp.getTime();
        } else {
            // A missing timestamp is stamped with the time of mapping, so such a transaction
            // appears dated now.
            time = System.currentTimeMillis();
        }
        Integer type;
        if (model != null) {
            type = model.getType();
        } else {
            type = null;
        }
        TransactionType expense = TransactionType.Expense.instance;
        int expenseId = expense.code;
        // Only an exact match with Expense's code gives Expense. A null type or any other number
        // gives Income, so a stored value one above Expense's code reads back as Income.
        TransactionType transactionType = type == null || type.intValue() != expenseId ? TransactionType.Income.instance : expense;
        String userId;
        if (model != null) {
            userId = model.getUserId();
        } else {
            userId = null;
        }
        String userIdValue = userId == null ? "" : userId;
        return new TransactionModel(amountValue, id, imageValue, nameValue, noteValue, method, tagValue, time, transactionType, userIdValue);
    }
}
