/*
 * Runs one of thirty deferred actions on the shared target, chosen by kind: cases 0 to 28 each
 * cast target to their own type, and any other kind runs the list auto-scroll step. The actions
 * cover gRPC stream deframing, subchannel and transport shutdown, pick-first reconnection, retry
 * draining, socket flushing, backoff growth, Firestore and config callbacks, and several view
 * updates. No state is shared between cases except through target, and the default case re-posts
 * this same instance to keep animating.
 */
package app.channel;

import android.animation.ValueAnimator;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.SearchView$SearchAutoComplete;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.callbacks.NavigationItemReselectedListener;
import app.callbacks.NavigationItemSelectedListener;
import app.config.BackoffMetadata;
import app.config.RealtimeConfigClient;
import app.drag.DragHelper;
import app.func.ClickAction;
import app.id.InstallationsClient;
import app.io.DataBuffer;
import app.io.OutputSink;
import app.list.FastScroller;
import app.pager.PagerView;
import app.perf.TraceScope;
import app.perf.Tracer;
import app.rpc.MetadataKey;
import app.rpc.RpcStatus;
import app.rpc.SubchannelHandle;
import app.scroll.ListAutoScroller;
import app.scroll.RampScroller;
import app.sheet.SettleRunnable;
import app.transport.BufferedSocketSink;
import app.transport.HttpClientTransport;
import app.transport.StreamState;
import app.view.ViewAnimators;
import app.widget.DropDownList;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.firestore.remote.Stream$State;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.io.IOException;
import java.net.Socket;
import java.util.Date;
import java.util.WeakHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.logging.Level;

public final class DispatchRunnable implements Runnable {

    /**
     * Fixed at construction, so an instance always runs the same case; a kind that does not match
     * the runtime type of target fails with a ClassCastException at the cast.
     */
    public final int kind;
    public final Object target;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Every case returns after its action, so at most one branch runs per call.
        switch (kind) {
            case 0: {
                StreamState streamState = (StreamState) target;
                try {
                    Tracer.startTask();
                    TraceScope scope;
                    try {
                        scope = Tracer.scope;
                        scope.getClass();
                        // The deframer's counter u is only bumped and a() only called while the
                        // deframer is not closed.
                        io.grpc.internal.h deframer = streamState.deframer;
                        if (!deframer.isClosed()) {
                            deframer.u += 1;
                            deframer.a();
                        }
                    } catch (Throwable t) {
                        try {
                            Tracer.scope.getClass();
                        } catch (Throwable t2) {
                            t.addSuppressed(t2);
                        }
                        // The failure is rethrown after any failure from the second scope lookup
                        // has been attached as suppressed, so the outer handler sees the original
                        // cause.
                        throw t;
                    }
                    scope.getClass();
                } catch (Throwable t) {
                    // Any throwable from the deframing step ends here and is reported to the
                    // stream state instead of escaping run().
                    streamState.deframeFailed(t);
                }
                return;
            }
            case 1: {
                DeferredTask deferredTask = (DeferredTask) target;
                deferredTask.delegate.runDeferred();
                return;
            }
            case 2: {
                CallbackHolder callbackHolder = (CallbackHolder) target;
                callbackHolder.callback.fire();
                return;
            }
            case 3: {
                TransportSubchannel subchannel = (TransportSubchannel) ((SubchannelTask) target).subchannel;
                // The transport is read before both fields are cleared, because after the next two
                // lines it is no longer reachable through the subchannel.
                ManagedTransport transport = subchannel.shutdownTransport;
                subchannel.shutdownTask = null;
                subchannel.shutdownTransport = null;
                // The shutdown status is UNAVAILABLE, described as a close caused by an address
                // change.
                transport.shutdown(RpcStatus.UNAVAILABLE.withDescription("InternalSubchannel closed transport due to address change"));
                return;
            }
            case 4: {
                ChannelTask channelTask = (ChannelTask) target;
                io.grpc.internal.g_2 channel = (io.grpc.internal.g_2) channelTask.channel;
                channel.A();
                return;
            }
            case 5: {
                ChannelHelper channelHelper = (ChannelHelper) target;
                io.grpc.internal.g_2 channel = channelHelper.channel;
                channel.p.f();
                // y.k() only runs when flag z is set, after p.f() has already run.
                if (channel.z) {
                    channel.y.k();
                }
                return;
            }
            case 6: {
                ManagedSubchannel managedSubchannel = (ManagedSubchannel) target;
                TransportSubchannel subchannel = managedSubchannel.subchannel;
                RpcStatus status = io.grpc.internal.g_2.k0;
                subchannel.getClass();
                // The close is built with the channel-wide status g_2.k0 and handed to the
                // subchannel's executor, so it runs there instead of on this thread.
                SubchannelRunnable closeTransport = new SubchannelRunnable(subchannel, status, 0);
                subchannel.executor.execute(closeTransport);
                return;
            }
            case 7: {
                PickFirstBalancer balancer = (PickFirstBalancer) target;
                // The scheduled handle is cleared first, and a new connection attempt starts only
                // if the address index could advance to another address.
                balancer.scheduledConnection = null;
                if (balancer.addressIndex.advance()) {
                    balancer.startConnection();
                }
                return;
            }
            case 8: {
                ConnectionPicker picker = (ConnectionPicker) target;
                ((SubchannelHandle) picker.subchannel).requestConnection();
                return;
            }
            case 9: {
                RetryingStream stream = (RetryingStream) target;
                // A closed stream skips scheduling, so no drain runs after close.
                if (!stream.closed) {
                    stream.drainTask.schedule();
                }
                return;
            }
            case 10: {
                RetryTask retryTask = (RetryTask) target;
                RetryingStream stream = (RetryingStream) retryTask.owner.stream;
                Substream substream = retryTask.substream;
                MetadataKey headerKey = RetryingStream.HEADER_KEY;
                stream.drain(substream);
                return;
            }
            case 11: {
                ((TaskQueue) target).runQueued();
                return;
            }
            case 12: {
                ImageView imageView = (ImageView) target;
                // Value 4 is View.INVISIBLE: the view keeps its layout space but is not drawn.
                imageView.setVisibility(4);
                return;
            }
            case 13: {
                ((ClickAction) target).invoke();
                return;
            }
            case 14: {
                BufferedSocketSink socketSink = (BufferedSocketSink) target;
                try {
                    // lets the IOException handler below compile
                    if (false) {
                        throw (IOException) null;
                    }
                    OutputSink sink = socketSink.sink;
                    // Buffered bytes are written only when a sink exists and the buffer holds more
                    // than zero bytes.
                    if (sink != null) {
                        DataBuffer buffer = socketSink.buffer;
                        long bufferSize = buffer.size;
                        if (bufferSize > 0L) {
                            sink.write(bufferSize, buffer);
                        }
                    }
                } catch (IOException e) {
                    socketSink.transport.onException(e);
                }
                DataBuffer buffer = socketSink.buffer;
                HttpClientTransport transport = socketSink.transport;
                // Each close sits in its own try block, so a failure flushing or closing the sink
                // is reported to the transport and the socket is still closed afterwards.
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    OutputSink sink = socketSink.sink;
                    if (sink != null) {
                        sink.close();
                    }
                } catch (IOException e) {
                    transport.onException(e);
                }
                try {
                    Socket socket = socketSink.socket;
                    if (socket != null) {
                        socket.close();
                    }
                } catch (IOException e2) {
                    transport.onException(e2);
                }
                return;
            }
            case 15: {
                BackoffState state = (BackoffState) target;
                // Doubles the saved value, e.g. 1000 becomes 2000; taking the max with current
                // keeps the result from ending up below current when the sum overflows.
                long current = state.savedValue;
                long max = Math.max(current + current, current);
                AdaptiveBackoff backoff = (AdaptiveBackoff) state.backoff;
                // The compare-and-set only succeeds if the value still equals the one saved, so a
                // change made by another thread is not overwritten and nothing is logged.
                if (backoff.value.compareAndSet(current, max)) {
                    AdaptiveBackoff.logger.log(Level.WARNING, "Increased {0} to {1}", new Object[]{backoff.name, Long.valueOf(max)});
                }
                return;
            }
            case 16: {
                HttpClientTransport transport = (HttpClientTransport) target;
                transport.getClass();
                HttpClientTransport transport2 = (HttpClientTransport) target;
                // Starts the frame reader on the transport's executor before the stream limit is
                // lifted.
                transport2.executor.execute(transport2.frameReader);
                // Under the transport lock, the concurrent stream limit is raised to
                // Integer.MAX_VALUE and pending streams are started against that new limit.
                synchronized (((HttpClientTransport) target).lock) {
                    ((HttpClientTransport) target).maxConcurrentStreams = Integer.MAX_VALUE;
                    ((HttpClientTransport) target).startPendingStreams();
                }
                ((HttpClientTransport) target).getClass();
                return;
            }
            case 17: {
                com.google.firebase.firestore.remote.a_2 stream = (com.google.firebase.firestore.remote.a_2) target;
                // The state change to Initial with OK is applied only when c() returns true.
                if (stream.c()) {
                    stream.a(Stream$State.Initial, RpcStatus.OK);
                }
                return;
            }
            case 18: {
                AppStartTrace appStartTrace = (AppStartTrace) target;
                // z is set only while q is still null.
                if (appStartTrace.q == null) {
                    appStartTrace.z = true;
                }
                return;
            }
            case 19: {
                FastScroller fastScroller = (FastScroller) target;
                int state = fastScroller.animationState;
                ValueAnimator valueAnimator = fastScroller.showHideAnimator;
                switch (state) {
                    // State 1 cancels the running animator and then falls through to state 2; any
                    // other state leaves the scroller alone.
                    case 1: {
                        valueAnimator.cancel();
                        /* fall through */
                    }
                    case 2: {
                        // Animates from the current animated value down to 0 over 500 ms, after
                        // marking the state as 3.
                        fastScroller.animationState = 3;
                        Object obj = valueAnimator.getAnimatedValue();
                        valueAnimator.setFloatValues((float) obj, 0.0f);
                        valueAnimator.setDuration(500);
                        valueAnimator.start();
                        return;
                    }
                }
                return;
            }
            case 20: {
                ((StaggeredGridLayoutManager) target).C0();
                return;
            }
            case 21: {
                androidx.lifecycle.B_2 liveData = (androidx.lifecycle.B_2) target;
                Object obj;
                // The pending value is taken and replaced with B_2.k under lock a, and h is called
                // outside the lock so it does not run while the lock is held.
                synchronized (liveData.a) {
                    Object pending = liveData.f;
                    obj = pending;
                    liveData.f = androidx.lifecycle.B_2.k;
                }
                liveData.h(obj);
                return;
            }
            case 22: {
                com.bumptech.glide.l_2 requestManager = (com.bumptech.glide.l_2) target;
                requestManager.c.c(requestManager);
                return;
            }
            case 23: {
                RealtimeConfigClient client = (RealtimeConfigClient) target;
                // Nothing happens unless the client reports it can connect.
                if (client.canConnect()) {
                    BackoffMetadata metadata = client.metadataClient.getBackoffMetadata();
                    Date expiryDate = new Date(client.clock.currentTimeMillis());
                    // While the current time is still before the stored backoff end time, the
                    // client waits through retryAfterBackoff instead of connecting.
                    boolean isDone = expiryDate.before(metadata.backoffEndTime);
                    if (isDone) {
                        client.retryAfterBackoff();
                    } else {
                        Task tasks[] = new Task[1];
                        Task[] installationTasks = new Task[2];
                        InstallationsClient installations = (InstallationsClient) client.installations;
                        Task idTask = installationTasks[0] = installations.getId();
                        Task tokenTask = installationTasks[1] = installations.getToken();
                        // The installation ID and token tasks run together; the continuation
                        // receives both once each has completed, whether it succeeded or failed.
                        Task taskWhenAllComplete = Tasks.whenAllComplete(installationTasks);
                        NavigationItemSelectedListener continuation = new NavigationItemSelectedListener(client, idTask, tokenTask, 8);
                        ScheduledExecutorService executor = client.executor;
                        Task taskContinueWithTask = tasks[0] = taskWhenAllComplete.continueWithTask(executor, continuation);
                        // A second whenAllComplete over the single continuation task runs the
                        // final callback on the same executor after that task finishes.
                        Tasks.whenAllComplete(tasks).continueWith(executor, new NavigationItemReselectedListener(14, client, taskContinueWithTask));
                    }
                }
                return;
            }
            case 24: {
                SettleRunnable settleRunnable = (SettleRunnable) target;
                // Cleared first so a later settleTo can post this runnable again.
                settleRunnable.isContinuing = false;
                BottomSheetBehavior behavior = (BottomSheetBehavior) settleRunnable.behavior;
                DragHelper dragHelper = behavior.M;
                // Keeps settling while the drag helper reports more motion; otherwise, if L is 2,
                // the target state is applied with J.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    settleRunnable.settleTo(settleRunnable.targetState);
                } else if (behavior.L == 2) {
                    behavior.J(settleRunnable.targetState);
                }
                return;
            }
            case 25: {
                PagerView pager = (PagerView) target;
                // The scroll state is reset to 0 before populate so the pager repopulates from a
                // settled state.
                pager.setScrollState(0);
                pager.populate();
                return;
            }
            case 26: {
                DropDownList dropDownList = (DropDownList) target;
                // The animation reference is dropped before the drawable state is refreshed, so
                // the refresh sees no click animation.
                dropDownList.clickAnimation = null;
                dropDownList.drawableStateChanged();
                return;
            }
            case 27: {
                androidx.appcompat.widget.SearchView$SearchAutoComplete searchAutoComplete = (SearchView$SearchAutoComplete) target;
                // The soft keyboard is requested only while f is set, and f is then cleared so a
                // repeated run does not request it again.
                if (searchAutoComplete.f) {
                    ((InputMethodManager) searchAutoComplete.getContext().getSystemService("input_method")).showSoftInput(searchAutoComplete, 0);
                    searchAutoComplete.f = false;
                }
                return;
            }
            case 28: {
                Toolbar toolbar = (Toolbar) target;
                ActionMenuView actionMenuView = toolbar.a_3;
                // Both the action menu view and its presenter may be null; o() runs only when both
                // exist.
                if (actionMenuView != null) {
                    androidx.appcompat.widget.b_2 presenter = actionMenuView.B;
                    if (presenter != null) {
                        presenter.o();
                    }
                }
                return;
            }
            default: {
                ListAutoScroller autoScroller = (ListAutoScroller) target;
                // Each frame does work only while animating; this is the only case that re-posts
                // itself.
                if (autoScroller.animating) {
                    boolean needsReset = autoScroller.needsReset;
                    RampScroller scroller = autoScroller.scroller;
                    // A reset restarts the ramp clock: stopTime -1 means no stop is pending, and
                    // deltaTime starts at the start time so the first delta measures from the
                    // restart.
                    if (needsReset) {
                        autoScroller.needsReset = false;
                        long startTime = scroller.startTime = AnimationUtils.currentAnimationTimeMillis();
                        scroller.stopTime = -1L;
                        scroller.deltaTime = startTime;
                        scroller.stopValue = 0.5f;
                    }
                    // Stops once a stop time is set and the ramp-down time after it has passed, or
                    // when the auto-scroller no longer wants to animate.
                    if ((scroller.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > scroller.stopTime + scroller.rampDownDuration) || !autoScroller.shouldAnimate()) {
                        autoScroller.animating = false;
                    } else {
                        View view = autoScroller.targetView;
                        if (autoScroller.needsCancel) {
                            autoScroller.needsCancel = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            // Action 3 is MotionEvent.ACTION_CANCEL, sent once so the target view
                            // drops the touch gesture that is in progress before scrolling starts.
                            MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                            view.onTouchEvent(cancelEvent);
                            cancelEvent.recycle();
                        }
                        if (scroller.deltaTime == 0L) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long now = AnimationUtils.currentAnimationTimeMillis();
                        float value = scroller.getValueAt(now);
                        long elapsed = now - scroller.deltaTime;
                        scroller.deltaTime = now;
                        // The factor 4v minus 4v squared is 0 at v = 0 and v = 1 and peaks at 1
                        // when v = 0.5; for example 16 ms elapsed at v = 0.5 with velocityY 2
                        // gives a delta of 32.
                        int delta = (int) (elapsed * (value * 4.0f + -4.0f * value * value) * scroller.velocityY);
                        autoScroller.listView.scrollListBy(delta);
                        WeakHashMap animatorMap = ViewAnimators.animatorMap;
                        // Posting this same runnable for the next animation frame keeps the loop
                        // going until one of the stop checks above clears animating.
                        view.postOnAnimation(this);
                    }
                }
                return;
            }
        }
    }
}
