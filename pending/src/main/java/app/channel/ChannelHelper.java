/*
 * Gives a channel component access to one channel: the logger, scheduler and serializing context
 * come straight from the channel's R, j and p fields. createSubchannel, refreshResolution and
 * updateState each call checkInContext on p first, and the latter two then queue their work on p
 * instead of acting directly, keeping those steps in order with the channel's other queued work.
 */
package app.channel;

import app.rpc.CallEndpoint;
import app.rpc.ChannelComponent;
import app.rpc.Picker;
import app.rpc.SubchannelArgs;
import app.sync.SerialContext;
import app.text.TextUtils2;

import io.grpc.ConnectivityState;

import java.util.concurrent.ScheduledExecutorService;

public final class ChannelHelper extends ChannelComponent {
    public final io.grpc.internal.g_2 channel;
    public ConfirmDialogBinding picker;

    public ChannelHelper(io.grpc.internal.g_2 channel) {
        this.channel = channel;
    }

    @Override
    public final CallEndpoint createSubchannel(SubchannelArgs args) {
        io.grpc.internal.g_2 channel = this.channel;
        channel.p.checkInContext();
        // The XOR with true makes the check pass only while channel.L is false.
        TextUtils2.checkState("Channel is being terminated", true ^ channel.L);
        return new SubchannelImpl(channel, args);
    }

    @Override
    public final ChannelComponent getLogger() {
        return this.channel.R;
    }

    @Override
    public final ScheduledExecutorService getScheduler() {
        return this.channel.j;
    }

    @Override
    public final SerialContext getSyncContext() {
        return this.channel.p;
    }

    @Override
    public final void refreshResolution() {
        io.grpc.internal.g_2 channel = this.channel;
        channel.p.checkInContext();
        channel.p.execute(new DispatchRunnable(this, 5));
    }

    @Override
    public final void updateState(ConnectivityState connectivityState, Picker newPicker) {
        io.grpc.internal.g_2 channel = this.channel;
        channel.p.checkInContext();
        TextUtils2.requireNonNull(connectivityState, "newState");
        TextUtils2.requireNonNull(newPicker, "newPicker");
        // Both arguments are checked before queuing; the kind-3 PooledTask later ignores the
        // update unless this helper is still the channel's A.
        PooledTask pooledTask = new PooledTask(this, newPicker, connectivityState, 3);
        channel.p.execute(pooledTask);
    }
}
