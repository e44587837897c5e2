/*
 * Immutable value for a watch change to a set of targets: its change type, the target ids, a
 * resume token and an optional error cause. The constructor allows a cause only on a Removed
 * change, and stores it only when the status is not OK. equals and hashCode compare causes by
 * status code alone.
 */
package firestore.remote;

import com.google.firebase.firestore.remote.WatchChange$WatchTargetChangeType;
import com.google.protobuf.ByteString;
import com.google.protobuf.H_2;

import parser.UriParser;

import rpc.RpcStatus;

public final class WatchTargetChange extends UriParser
{
    public final WatchChange$WatchTargetChangeType changeType;
    public final H_2 targetIds;

    public final ByteString resumeToken;

    public final RpcStatus cause;

    public WatchTargetChange(
            WatchChange$WatchTargetChangeType changeType,
            H_2 targetIds,
            ByteString resumeToken,
            RpcStatus status)
    {
        // Precondition: a status may be given only when the change type is Removed; null is
        // accepted for any type.
        com.bumptech.glide.d_2.E(
                status == null || changeType == WatchChange$WatchTargetChangeType.Removed,
                "Got cause for a target change that was not a removal");
        this.changeType = changeType;
        this.targetIds = targetIds;
        this.resumeToken = resumeToken;
        // An OK status is dropped, so a removal with an OK status equals one built with no status.
        if (status != null && !status.isOk())
        {
            this.cause = status;
        }
        else
        {
            this.cause = null;
        }
    }

    @Override
    public final boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        else if (o != null && WatchTargetChange.class == o.getClass())
        {
            WatchTargetChange other = (WatchTargetChange) o;
            // The change type is compared by reference, which is enough for enum constants.
            if (this.changeType != other.changeType)
            {
                return false;
            }
            else if (this.targetIds.equals(other.targetIds))
            {
                if (this.resumeToken.equals(other.resumeToken))
                {
                    RpcStatus thisCause = this.cause;
                    RpcStatus otherCause = other.cause;
                    if (thisCause != null)
                    {
                        // Causes match on status code only; other status fields do not affect
                        // equality.
                        return otherCause != null && thisCause.code.equals(otherCause.code);
                    }
                    else
                    {
                        return otherCause == null;
                    }
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public final int hashCode()
    {
        int h = changeType.hashCode();
        h = h * 31 + targetIds.hashCode();
        h = h * 31 + resumeToken.hashCode();
        RpcStatus status = cause;
        if (status != null)
        {
            // Hashes only the cause's code, matching the code-only comparison in equals.
            h = h * 31 + status.code.hashCode();
        }
        else
        {
            h = h * 31;
        }
        return h;
    }

    @Override
    public final String toString()
    {
        // Prints only the change type and target ids; the resume token and cause are left out.
        return "WatchTargetChange{changeType=" + this.changeType + ", targetIds=" + this.targetIds + '}';
    }
}
