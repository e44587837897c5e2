package app.location;

import com.google.protobuf.GeneratedMessageLite;

public final class LocationBuilder extends GeneratedMessageLite.Builder {
    public LocationBuilder(GeneratedMessageLite builder) {
        super(builder);
    }
}
