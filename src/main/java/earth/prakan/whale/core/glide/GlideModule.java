/*
 * Sets Glide's default request options for the whole app. Bitmaps and GIF frames prefer ARGB_8888
 * decoding, and each load asks for a 1280 by 1280 target size unless a request sets its own.
 */
package earth.prakan.whale.core.glide;

import android.content.Context;

import com.bumptech.glide.load.resource.gif.GifOptions;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;

import com.bumptech.glide.load.resource.bitmap.Downsampler;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.module.AppGlideModule;

@com.bumptech.glide.annotation.GlideModule
public final class GlideModule extends AppGlideModule {
    @Override
    public final void applyOptions(Context context, GlideBuilder builder) {
        Intrinsics.checkNotNullParameter(context, "context");

        RequestOptions requestOptions = new RequestOptions()
                .set(Downsampler.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888)
                .set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888).override(1280, 1280);

        // These options become the base that every request starts from.
        builder.setDefaultRequestOptions(requestOptions);
    }
}
