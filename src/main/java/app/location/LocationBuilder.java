/*
 * A protobuf lite builder that Location creates from its default instance for newBuilder.
 */
package app.location;

import com.google.protobuf.GeneratedMessageLite;

public final class LocationBuilder extends GeneratedMessageLite.Builder {
    public LocationBuilder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
