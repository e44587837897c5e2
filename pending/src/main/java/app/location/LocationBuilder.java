package app.location;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite$Builder;

public final class LocationBuilder extends GeneratedMessageLite$Builder {
    public LocationBuilder(GeneratedMessageLite builder) {
        super(builder);
    }
}
