package app.grpc;

import com.bumptech.glide.d_2;

import java.util.logging.Logger;

import keys.NamedKey;

public abstract class InternalStubs
{
    static
    {
        // The logger and the reject-runnable flag are looked up but not kept.
        Logger.getLogger(InternalStubs.class.getName());

        if (!d_2.I(System.getenv("GRPC_CLIENT_CALL_REJECT_RUNNABLE")))
        {
            Boolean.parseBoolean(System.getenv("GRPC_CLIENT_CALL_REJECT_RUNNABLE"));
        }

        // Assigning before the field declaration is legal because the initializer only writes
        // stubType and never reads it.
        stubType = new NamedKey("internal-stub-type", 6);
    }

    public static final NamedKey stubType;
}
