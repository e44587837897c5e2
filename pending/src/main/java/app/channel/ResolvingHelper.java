/*
 * Relays resolver callbacks onto the channel's p context: each error or result is wrapped in an
 * f_2 task, kind 0 for errors and kind 1 for results, and queued there rather than handled
 * directly.
 */
package app.channel;

import app.rpc.CallStatus;
import app.rpc.ChannelComponent;
import app.rpc.ResolutionResult;
import app.text.TextUtils2;

public final class ResolvingHelper extends ChannelComponent {
    public final io.grpc.internal.g_2 channel;
    public final ChannelHelper helper;
    public final ResolverHandle resolver;

    public ResolvingHelper(io.grpc.internal.g_2 channel, ChannelHelper channelHelper, ResolverHandle resolver) {
        this.channel = channel;
        this.helper = channelHelper;
        TextUtils2.requireNonNull(resolver, "resolver");
        this.resolver = resolver;
    }

    @Override
    public final void onError(CallStatus status) {
        // An OK status is rejected before anything is queued, so only failures take this path.
        TextUtils2.requireArgument("the error status must not be OK", !status.isOk());
        io.grpc.internal.g_2 channel = this.channel;
        channel.p.execute(new io.grpc.internal.f_2(this, status, 0));
    }

    @Override
    public final void onResult(ResolutionResult result) {
        io.grpc.internal.g_2 channel = this.channel;
        channel.p.execute(new io.grpc.internal.f_2(this, result, 1));
    }
}
