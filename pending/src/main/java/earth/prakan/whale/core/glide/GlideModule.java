package earth.prakan.whale.core.glide;

import android.content.Context;

import animation.AnimationOptions;

import com.bumptech.glide.f_2;
import com.bumptech.glide.load.DecodeFormat;

import decoding.DecoderOptions;

import glideconfig.OptionsFactory;

import intrinsics.Intrinsics;

import requests.BaseOptions;
import requests.ImageOptions;

import views.ViewFinder;

public final class GlideModule extends ViewFinder {
    @Override
    public final void applyOptions(Context context, f_2 builder) {
        Intrinsics.checkNotNullParameter(context, "context");

        BaseOptions baseOptions = new ImageOptions();

        // Both decoder options prefer ARGB_8888 for full colour quality, and images are sized to
        // 1280 by 1280.
        ImageOptions requestOptions = (ImageOptions) ((ImageOptions) baseOptions
                .setOption(DecoderOptions.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888)
                .setOption(AnimationOptions.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888)).resize(1280, 1280);

        // Every Glide request uses these settings by default.
        builder.m = new OptionsFactory(requestOptions, 6);
    }
}
