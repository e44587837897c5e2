/*
 * Builds a 101-entry spline table once when the class loads and reads fling coefficients from it.
 * For each step alpha = i/100, the static block bisects for the parameter x where
 * 3x(1-x)(0.175(1-x)+0.35x)+x³ equals alpha. It then stores 3x(1-x)(0.5(1-x)+x)+x³ at that x into
 * SPLINE_POSITION. A second bisection fills a local time table that is not kept. getFlingResult
 * clamps time, picks a table segment and returns its slope and an offset distance.
 */
package app.fling;

import app.text.TextUtils2;

public abstract class FlingSplineKt {

    public static final float[] SPLINE_POSITION = new float[101];

    // Samples both spline curves by bisection; only the position table is kept.
    static {
        float[] splineTime = new float[101];
        float xMin = 0.0f;
        // xMin and yMin are not reset between steps. Alpha only grows and both curves rise with
        // their parameter, so each search can begin at the previous answer.
        float yMin = 0.0f;
        for (int i = 0; i < 100; i++) {
            float alpha = (float) i / 100;
            float xMax = 1.0f;
            float x;
            float oneMinusX;
            float coefX;
            float cubeX;
            while (true) {
                x = ((xMax - xMin) / 2.0f) + xMin;
                oneMinusX = 1.0f - x;
                coefX = x * 3.0f * oneMinusX;
                cubeX = x * x * x;
                float tx = (x * 0.35000002f + oneMinusX * 0.175f) * coefX + cubeX;
                // Bisection stops once the curve is within 1e-5 of alpha, which bounds each table
                // entry's error.
                if (Math.abs(tx - alpha) < 1.0E-5d) {
                    break;
                }
                if (tx > alpha) {
                    xMax = x;
                    continue;
                }
                xMin = x;
            }
            SPLINE_POSITION[i] = (oneMinusX * 0.5f + x) * coefX + cubeX;
            float yMax = 1.0f;
            float y;
            float oneMinusY;
            float coefY;
            float cubeY;
            while (true) {
                y = ((yMax - yMin) / 2.0f) + yMin;
                oneMinusY = 1.0f - y;
                coefY = y * 3.0f * oneMinusY;
                cubeY = y * y * y;
                float dy = (oneMinusY * 0.5f + y) * coefY + cubeY;
                if (Math.abs(dy - alpha) < 1.0E-5d) {
                    break;
                }
                if (dy > alpha) {
                    yMax = y;
                    continue;
                }
                yMin = y;
            }
            splineTime[i] = (y * 0.35000002f + oneMinusY * 0.175f) * coefY + cubeY;
        }
        // The loop fills only indices 0 to 99; both curves equal 1 at parameter 1, so the last
        // entries are set directly.
        splineTime[100] = 1.0f;
        SPLINE_POSITION[100] = 1.0f;
    }

    public static final FlingResult getFlingResult(float time) {
        float velocityCoefficient = 0.0f;
        float distanceCoefficient = 1.0f;
        float clampFloat = TextUtils2.clampFloat(time, 0.0f, 1.0f);
        float steps = 100;
        // Example: a time of 0.253 gives i = 25 and tInf = 0.25. The velocity coefficient is then
        // (P[26]-P[25])/0.01, and the distance comes from scaledOffset(0.253, 0.25, that slope,
        // P[25]).
        int i = (int) (steps * clampFloat);
        // A time of 1 gives i = 100 and skips the lookup, which would otherwise read
        // positions[101] out of bounds. That case returns distance 1 and velocity 0.
        if (i < 100) {
            float tInf = i / steps;
            int next = i + 1;
            float[] positions = SPLINE_POSITION;
            float dInf = positions[i];
            velocityCoefficient = (positions[next] - dInf) / (next / steps - tInf);
            distanceCoefficient = FlingHelpers.scaledOffset(clampFloat, tInf, velocityCoefficient, dInf);
        }
        return new FlingResult(distanceCoefficient, velocityCoefficient);
    }
}
