package app.shadow;

import android.graphics.Paint;
import android.graphics.Path;

public final class ShadowPaints {
    public static final int[] gradientColors3;
    public static final float[] gradientPositions3;
    public static final int[] gradientColors4;
    public static final float[] gradientPositions4;
    public final Paint ambientPaint;
    public final int ambientColor;
    public final Paint fillPaint = new Paint();
    public final Path path = new Path();
    public final Paint spotPaint;
    public final int spotColor;
    public final int spotColorTransparent;
    public final Paint strokePaint = new Paint();

    static {
        gradientColors3 = new int[3];
        gradientPositions3 = new float[]{0.0f, 0.5f, 1.0f};
        gradientColors4 = new int[4];
        // Position 0 appears twice, so the first two colors meet at the very start of the gradient
        // and leave a hard edge there.
        gradientPositions4 = new float[]{0.0f, 0.0f, 0.5f, 1.0f};
    }

    public ShadowPaints() {
        // Ambient and spot share one base color with different alphas, 68 and 20.
        // spotColorTransparent is the same base with alpha 0.
        int shadowColor = -16777216;
        int ambientAlpha = 68;
        this.ambientColor = androidx.core.graphics.ColorUtils.setAlphaComponent(shadowColor, ambientAlpha);
        this.spotColor = androidx.core.graphics.ColorUtils.setAlphaComponent(shadowColor, 20);
        this.spotColorTransparent = androidx.core.graphics.ColorUtils.setAlphaComponent(-16777216, 0);
        Paint paint = this.strokePaint;
        paint.setColor(this.ambientColor);
        Paint transparentPaint = this.fillPaint;
        // Color 0 makes the fill paint fully transparent.
        transparentPaint.setColor(0);
        Paint ambient = new Paint(4);
        ambient.setStyle(Paint.Style.FILL);
        this.ambientPaint = ambient;
        // The copy takes the ambient paint's flags and FILL style at this point. Later changes to
        // either paint do not reach the other.
        this.spotPaint = new Paint((Paint) ambient);
    }
}
