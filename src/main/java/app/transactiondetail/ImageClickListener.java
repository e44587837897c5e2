/*
 * Click callback for a transaction detail row, where kind picks the action. Kind 0 opens the
 * transaction's image in the image view. Any other kind turns the drawable currently shown into a
 * bitmap, stores it on the row's model and navigates to the image option dialog. The clicked view
 * is only checked for null, and the call always returns Unit.
 */
package app.transactiondetail;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import earth.prakan.whale.core.extensions.ImageExtensions;

import detail.OptionDialogDirection;

import earth.prakan.whale.core.base.fragment.BaseFragment;
import earth.prakan.whale.ui.dialog.dialog_option.OptionDialogType;
import earth.prakan.whale.ui.transaction_detail.TransactionDetailFragment;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ImageClickListener implements Function1 {
    public final int kind;
    public final TransactionDetailViewHolder owner;
    public ImageClickListener(TransactionDetailViewHolder holder, int kind) {
        this.kind = kind;
        this.owner = holder;
    }

    @Override
    public final Object invoke(Object obj) {
        // The same class serves both clicks of a row; the holder passes 0 for the image view and 1
        // for the option view.
        int i = this.kind;
        View view = (View) obj;
        switch (i) {
            case 0: {
                TransactionDetailViewHolder holder = this.owner;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(view, "it");
                String image = holder.uiModel.transaction.image;
                AppCompatImageView appCompatImageView = holder.binding.ivImage;
                Intrinsics.checkNotNullExpressionValue(appCompatImageView, "ivImage");
                ImageExtensions.openImage(image, appCompatImageView);
                return Unit.INSTANCE;
            }
            default: {
                TransactionDetailViewHolder holder = this.owner;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(view, "it");
                TransactionDetailUiModel uiModel = holder.uiModel;
                // Keep the shown image as a bitmap and open the image options dialog.
                Drawable drawable = holder.binding.ivImage.getDrawable();
                // With no drawable shown, nothing is stored and no dialog opens.
                if (drawable != null) {
                    int width = drawable.getIntrinsicWidth();
                    int height = drawable.getIntrinsicHeight();
                    Bitmap bitmap;
                    if (drawable instanceof BitmapDrawable) {
                        BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                        if (bitmapDrawable.getBitmap() == null)
                            throw new IllegalArgumentException("bitmap is null");
                        // A bitmap whose size differs from the drawable's intrinsic size is scaled
                        // into a new copy: a 200x100 bitmap with an intrinsic size of 100x50
                        // yields a new 100x50 bitmap. A bitmap of matching size is used as it is.
                        if (width != bitmapDrawable.getBitmap().getWidth()
                                || height != bitmapDrawable.getBitmap().getHeight())
                            bitmap = Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), width, height, true);
                        else bitmap = bitmapDrawable.getBitmap();
                    } else {
                        // Other drawables are drawn into a new ARGB_8888 bitmap at their intrinsic
                        // size. Their bounds are saved first and restored afterwards, so the view
                        // keeps drawing them where it did before.
                        Rect rect = drawable.getBounds();
                        int left = rect.left;
                        int top = rect.top;
                        int right = rect.right;
                        int bottom = rect.bottom;
                        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        drawable.setBounds(0, 0, width, height);
                        drawable.draw(new Canvas(bitmap));
                        drawable.setBounds(left, top, right, bottom);
                    }
                    if (bitmap != null) {
                        uiModel.imageBitmap = bitmap;
                        // The holder's listener must be the detail fragment; any other listener
                        // makes this cast throw.
                        TransactionDetailFragment fragment = (TransactionDetailFragment) holder.listener;
                        Objects.requireNonNull(fragment);
                        OptionDialogType.ImageOption option = new OptionDialogType.ImageOption();
                        Objects.requireNonNull(fragment.directions);
                        // The bitmap is stored on the model before navigating, so the dialog's
                        // flow can read it from there.
                        fragment.navigate(new OptionDialogDirection(option));
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
