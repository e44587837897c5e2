package app.shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

public final class ShadowPaints {
    public static final int[] edgeColors;
    public static final float[] edgePositions;
    public static final int[] cornerColors;
    public static final float[] cornerPositions;
    public final Paint cornerShadowPaint;
    public final int shadowStartColor;
    public final Paint transparentPaint = new Paint();
    public final Path path = new Path();
    public final Paint edgeShadowPaint;
    public final int shadowMiddleColor;
    public final int shadowEndColor;
    public final Paint shadowPaint = new Paint();

    static {
        edgeColors = new int[3];
        edgePositions = new float[]{0.0f, 0.5f, 1.0f};
        cornerColors = new int[4];
        // Position 0 appears twice, so the first two colors meet at the very start of the gradient
        // and leave a hard edge there.
        cornerPositions = new float[]{0.0f, 0.0f, 0.5f, 1.0f};
    }

    public ShadowPaints() {
        // The start, middle and end colors share one base color with alphas 68, 20 and 0.
        int shadowColor = Color.BLACK;
        int startAlpha = 68;
        this.shadowStartColor = androidx.core.graphics.ColorUtils.setAlphaComponent(shadowColor, startAlpha);
        this.shadowMiddleColor = androidx.core.graphics.ColorUtils.setAlphaComponent(shadowColor, 20);
        this.shadowEndColor = androidx.core.graphics.ColorUtils.setAlphaComponent(Color.BLACK, 0);
        Paint paint = this.shadowPaint;
        paint.setColor(this.shadowStartColor);
        Paint transparentPaint = this.transparentPaint;
        // Color 0 makes the fill paint fully transparent.
        transparentPaint.setColor(0);
        Paint cornerPaint = new Paint(Paint.DITHER_FLAG);
        cornerPaint.setStyle(Paint.Style.FILL);
        this.cornerShadowPaint = cornerPaint;
        // The copy takes the corner paint's flags and FILL style at this point. Later changes to
        // either paint do not reach the other.
        this.edgeShadowPaint = new Paint(cornerPaint);
    }
}
