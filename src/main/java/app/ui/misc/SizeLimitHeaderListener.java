/*
 * Shrinks images while they are decoded so neither side exceeds maxSize, keeping the aspect ratio.
 */
package app.ui.misc;

import android.graphics.ImageDecoder;

public final class SizeLimitHeaderListener implements ImageDecoder.OnHeaderDecodedListener {

    public final int maxSize;

    public SizeLimitHeaderListener(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public final void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        double scale;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(decoder, "decoder");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(info, "info");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "<unused var>");
        if (info.getSize().getWidth() <= maxSize && info.getSize().getHeight() <= maxSize) {
            scale = 1.0d;
        } else {
            // Scales by the longer side: with maxSize 1000, a 4000x3000 image gives 0.25 and so
            // 1000x750. Images already within bounds keep scale 1.
            scale = (double) maxSize / Math.max(info.getSize().getWidth(), info.getSize().getHeight());
        }
        // The int casts truncate, so a scaled side can land a pixel under the exact product.
        decoder.setTargetSize((int) (info.getSize().getWidth() * scale), (int) (info.getSize().getHeight() * scale));
    }
}
