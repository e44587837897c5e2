/*
 * Holds one constant, the exponent ln(0.78)/ln(0.9), roughly 2.358, computed once when the class
 * loads.
 */
package app.fling;

public abstract class FlingDeceleration {

    public static final float DECELERATION_RATE;

    static {
        DECELERATION_RATE = (float) (Math.log(0.78d) / Math.log(0.9d));
    }
}
