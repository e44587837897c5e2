/*
 * Tests that the local fling spline gives exactly the same distance and velocity coefficients as
 * Compose's AndroidFlingSpline, sampled at several points from 0 to 1.
 */
package app.fling;

import static org.junit.Assert.assertEquals;

import androidx.compose.animation.AndroidFlingSpline;
import org.junit.Test;

public class FlingSplineTest {
    @Test
    public void splineMatchesComposeFlingSpline() {
        for (float time : new float[]{0f, 0.1f, 0.255f, 0.5f, 0.99f, 1f}) {
            AndroidFlingSpline.FlingResult expected = AndroidFlingSpline.INSTANCE.flingPosition(time);
            FlingResult result = FlingSplineKt.getFlingResult(time);
            // A delta of 0 requires bit-for-bit equal results.
            assertEquals(expected.getDistanceCoefficient(), result.distanceCoefficient, 0f);
            assertEquals(expected.getVelocityCoefficient(), result.velocityCoefficient, 0f);
        }
        // Past the end of the spline the result is pinned at distance 1 and velocity 0.
        assertEquals(new FlingResult(1f, 0f), FlingSplineKt.getFlingResult(2f));
    }
}
