package app.grpc;

import com.google.common.base.Strings;

import io.grpc.CallOptions;

import java.util.logging.Logger;

public abstract class InternalStubs
{
    static
    {
        // The logger and the reject-runnable flag are looked up but not kept.
        Logger.getLogger(InternalStubs.class.getName());

        if (!Strings.isNullOrEmpty(System.getenv("GRPC_CLIENT_CALL_REJECT_RUNNABLE")))
        {
            Boolean.parseBoolean(System.getenv("GRPC_CLIENT_CALL_REJECT_RUNNABLE"));
        }

        // Assigning before the field declaration is legal because the initializer only writes
        // stubType and never reads it.
        stubType = CallOptions.Key.create("internal-stub-type");
    }

    public static final CallOptions.Key<Object> stubType;
}
