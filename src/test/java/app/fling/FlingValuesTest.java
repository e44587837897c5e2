/*
 * Tests that the fling value classes compare floats the way Float.compare does, checks their text
 * form, and checks the deceleration rate constant.
 */
package app.fling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class FlingValuesTest {
    @Test
    public void flingValuesCompareLikeFloatCompare() {
        // NaN equals NaN, and the hash codes agree.
        assertEquals(new FlingInfo(Float.NaN, 10f, 300L), new FlingInfo(Float.NaN, 10f, 300L));
        assertEquals(new FlingInfo(Float.NaN, 10f, 300L).hashCode(), new FlingInfo(Float.NaN, 10f, 300L).hashCode());
        // 0f and -0f count as different values.
        assertNotEquals(new FlingInfo(0f, 10f, 300L), new FlingInfo(-0f, 10f, 300L));
        assertNotEquals(new FlingInfo(1f, 10f, 300L), new FlingInfo(1f, 10f, 301L));
        assertEquals(new FlingResult(0.5f, 2f), new FlingResult(0.5f, 2f));
        assertEquals("FlingResult(distanceCoefficient=0.5, velocityCoefficient=2.0)", new FlingResult(0.5f, 2f).toString());
        // Checked only to within 0.001.
        assertEquals(2.358f, FlingDeceleration.DECELERATION_RATE, 0.001f);
    }
}
