/*
 * Immutable value holding a fling's initial velocity, distance and duration. equals compares
 * floats with Float.compare, so a NaN field equals NaN and 0.0f differs from -0.0f. This keeps
 * equals consistent with Float.hashCode, which hashCode uses.
 */
package app.fling;

public final class FlingInfo {
	public final float distance;
	public final long duration;
    public final float initialVelocity;

    public FlingInfo(float initialVelocity, float distance, long duration) {
        this.initialVelocity = initialVelocity;
        this.distance = distance;
        this.duration = duration;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FlingInfo)) {
            return false;
        }
        FlingInfo flingInfo = (FlingInfo) obj;
        return Float.compare(this.initialVelocity, flingInfo.initialVelocity) == 0 && Float.compare(this.distance, flingInfo.distance) == 0 && this.duration == flingInfo.duration;
    }

    @Override
    public final int hashCode() {
        // Starts from the velocity hash times 31, passes it with the distance to
        // FlingHelpers.hashStep, then adds the duration's hash, so all three fields compared in
        // equals feed the hash.
        return Long.hashCode(this.duration) + FlingHelpers.hashStep(this.distance, Float.hashCode(this.initialVelocity) * 31, 31);
    }

    @Override
    public final String toString() {
        return "FlingInfo(initialVelocity=" + this.initialVelocity + ", distance=" + this.distance + ", duration=" + this.duration + ')';
    }
}
