package app.location;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.Parser;

public final class Location extends GeneratedMessageLite {
    public static final int LATITUDE_FIELD_NUMBER = 1;
    public static final int LONGITUDE_FIELD_NUMBER = 2;
    private static volatile Parser PARSER;
    private static final Location DEFAULT_INSTANCE = new Location();
    private double latitude_;
    private double longitude_;

    static {
        registerDefaultInstance(Location.class, DEFAULT_INSTANCE);
    }

    public static void setLatitude(Location location, double value) {
        location.latitude_ = value;
    }

    public static void setLongitude(Location location, double value) {
        location.longitude_ = value;
    }

    public final double getLatitude() {
        return this.latitude_;
    }

    public final double getLongitude() {
        return this.longitude_;
    }

    public static LocationBuilder newBuilder() {
        return (LocationBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Location getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = {"latitude_", "longitude_"};
                // Proto3, two fields (numbers 1 and 2), both of type double.
                String info = "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0000\u0002\u0000";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            case 3:
                return new Location();
            case 4:
                return new LocationBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (Location.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
