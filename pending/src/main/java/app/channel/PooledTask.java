/*
 * Bundles several unrelated jobs into one Runnable: the kind fixed at construction picks the job,
 * and owner, payload and extra are cast to whatever that job needs, so a task works only when
 * built with the types its kind expects. The jobs start or close calls, register a connectivity
 * listener, apply a new picker, open a transport's socket, run one outlier-detection interval,
 * hand a callable's result to a Handler, send a report and then pause, or run a scheduled runnable
 * on a SerialContext. Kind 8 and any other unlisted kind take the last branch of run.
 */
package app.channel;

import android.os.Handler;
import android.util.Log;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.collect.ImmutableList;

import app.async.ResultCallable;
import app.async.ResultConsumer;
import app.attrs.AttributeBuilder;
import app.collect.ListBuilder;
import app.collect.ListCursor;
import app.framing.FrameReader;
import app.handlers.MessageTask;
import app.io.BufferedInput;
import app.io.IoStreams;
import app.outlier.AddressTracker;
import app.outlier.AlgorithmRunner;
import app.outlier.OutlierConfig;
import app.outlier.OutlierDetector;
import app.outlier.TrackerMap;
import app.reportdata.ReportEntry;
import app.reports.ReportQueue;
import app.rpc.AttributeSet;
import app.rpc.CallEndpoint;
import app.rpc.CallStatus;
import app.rpc.ChannelComponent;
import app.rpc.HeaderSet;
import app.rpc.Picker;
import app.rpc.ScheduledRunnable;
import app.rpc.TlsInfo;
import app.stats.CallCounter;
import app.sync.SerialContext;
import app.tasks.StateCallback;
import app.text.TextUtils2;
import app.transport.AsyncSink;
import app.transport.ClientTransport;
import app.transport.EmptySource;
import app.transport.TlsUpgrader;

import io.grpc.ChannelLogger$ChannelLogLevel;
import io.grpc.ConnectivityState;
import io.grpc.HttpConnectProxiedSocketAddress;
import io.grpc.SecurityLevel;
import io.grpc.StatusException;
import io.grpc.okhttp.internal.framed.ErrorCode;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public final class PooledTask implements Runnable {
    // selects which of the bundled tasks run() performs
    public final int kind;

    /**
     * owner is the object acted on (a call, channel, transport, detector, Handler, queue or
     * context); payload and extra carry the arguments, and their types differ by kind.
     */
    public Object owner;
    public Object payload;
    public Object extra;

    public PooledTask(Object owner, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Sets kind 6 and leaves owner, payload and extra null, so they must be assigned before run
     * casts them to Handler, ResultCallable and ResultConsumer.
     */
    public PooledTask() {
        kind = 6;
    }

    @Override
    public void run() {
        SSLSession session = null;
        Object obj = null;
        switch (this.kind) {
            case 0:
                ((PendingCall) this.owner).delegate.start((CallEndpoint) this.payload, (HeaderSet) this.extra);
                return;
            case 1:
                ((CallbackHolder) this.owner).listener.close((CallStatus) this.payload, (HeaderSet) this.extra);
                return;
            case 2:
                // Registers a listener on the StateTracker held in the channel's u, against the
                // state the caller passed in extra.
                StateTracker stateTracker = ((io.grpc.internal.g_2) this.owner).u;
                StateCallback callback = (StateCallback) this.payload;
                Executor executor = ((io.grpc.internal.g_2) this.owner).k;
                ConnectivityState connectivityState = (ConnectivityState) this.extra;
                stateTracker.getClass();
                TextUtils2.requireNonNull(executor, "executor");
                TextUtils2.requireNonNull(connectivityState, "source");
                // The entry is created before the check but stored only when the tracker's state
                // still equals the given state; if the state has already moved on, the callback
                // runs at once on the executor and nothing is stored.
                ListenerEntry entry = new ListenerEntry(callback, executor);
                if (((ConnectivityState) stateTracker.state) != connectivityState) {
                    executor.execute(callback);
                    return;
                }
                ((ArrayList) stateTracker.listeners).add(entry);
                return;
            case 3:
                ChannelHelper channelHelper = (ChannelHelper) this.owner;
                // Updates from a helper that is no longer the channel's A are dropped, so a
                // replaced helper cannot overwrite the current picker.
                if (channelHelper == channelHelper.channel.A) {
                    Picker picker = (Picker) this.payload;
                    channelHelper.channel.B = picker;
                    channelHelper.channel.H.updatePicker(picker);
                    ConnectivityState connectivityState2 = ConnectivityState.SHUTDOWN;
                    ConnectivityState connectivityState3 = (ConnectivityState) this.extra;
                    // For SHUTDOWN the picker is still stored and pushed to H, but the state is
                    // neither logged nor set.
                    if (connectivityState3 != connectivityState2) {
                        channelHelper.channel.R.log(ChannelLogger$ChannelLogLevel.INFO, "Entering {0} state with picker: {1}", connectivityState3, picker);
                        channelHelper.channel.u.setState(connectivityState3);
                    }
                }
                return;
            case 4:
                // The socket is opened only after the latch is released; an interrupt ends the
                // wait, restores the thread's interrupt flag, and the connection attempt still
                // goes ahead.
                try {
                    ((CountDownLatch) this.payload).await();
                } catch (InterruptedException unused) {
                    Thread.currentThread().interrupt();
                }
                // input starts as a buffer over an empty source so that the frame reader built in
                // the finally block has something to read even when connecting throws.
                BufferedInput input = IoStreams.buffer(new EmptySource());
                // A StatusException shuts the transport down with INTERNAL_ERROR, any other
                // exception goes to onException, and both return before the lock block.
                try {
                    ClientTransport transport = (ClientTransport) this.owner;
                    HttpConnectProxiedSocketAddress httpConnectProxiedSocketAddress = transport.proxiedAddress;
                    Socket socket;
                    // Without a proxied address the socket connects straight to the transport's
                    // address and port; otherwise connectViaProxy builds it.
                    if (httpConnectProxiedSocketAddress == null) {
                        socket = transport.socketFactory.createSocket(transport.address.getAddress(), ((ClientTransport) this.owner).address.getPort());
                    } else {
                        InetSocketAddress inetSocketAddress = httpConnectProxiedSocketAddress.a_3;
                        if (inetSocketAddress == null) {
                            CallStatus status = CallStatus.GENERIC_FAILURE.withDescription("Unsupported SocketAddress implementation " + ((ClientTransport) this.owner).proxiedAddress.a_3.getClass());
                            throw new StatusException(status);
                        }
                        socket = ClientTransport.connectViaProxy(transport, httpConnectProxiedSocketAddress.b, inetSocketAddress, httpConnectProxiedSocketAddress.c, httpConnectProxiedSocketAddress.d);
                    }
                    ClientTransport transport2 = (ClientTransport) this.owner;
                    SSLSocketFactory sSLSocketFactory = transport2.sslSocketFactory;
                    // TLS is applied only when an SSLSocketFactory is set; the upgraded socket
                    // replaces the plain one for every later step and its session is kept in both
                    // session and obj.
                    if (sSLSocketFactory != null) {
                        String authority = transport2.authority;
                        URI uri = AuthorityUris.toUri(authority);
                        // The TLS host is the host parsed from the authority, or the whole
                        // authority string when the parsed URI has no host.
                        String host = uri.getHost() != null ? uri.getHost() : authority;
                        int port = ((ClientTransport) this.owner).port();
                        SSLSocket sslSocket = TlsUpgrader.upgrade(sSLSocketFactory, socket, host, port, ((ClientTransport) this.owner).connectionSpec);
                        socket = sslSocket;
                        session = sslSocket.getSession();
                        obj = session;
                    }
                    socket.setTcpNoDelay(true);
                    // From here on input reads from the socket, so the frame reader made in
                    // finally uses the real connection once this line has run, and the empty
                    // source before it.
                    input = IoStreams.buffer(IoStreams.source(socket));
                    ((AsyncSink) this.extra).connect(IoStreams.sink(socket), socket);
                    ClientTransport transport3 = (ClientTransport) this.owner;
                    AttributeSet attributes = transport3.attributes;
                    attributes.getClass();
                    AttributeBuilder attrsBuilder = new AttributeBuilder(attributes);
                    attrsBuilder.set(ChannelComponent.remoteAddressKey, socket.getRemoteSocketAddress());
                    attrsBuilder.set(ChannelComponent.localAddressKey, socket.getLocalSocketAddress());
                    // obj is null without TLS, so the SSL session attribute is null and the level
                    // is NONE; with TLS it holds the session and the level is
                    // PRIVACY_AND_INTEGRITY.
                    attrsBuilder.set(ChannelComponent.sslSessionKey, obj);
                    attrsBuilder.set(SecurityAttrs.securityLevel, obj == null ? SecurityLevel.NONE : SecurityLevel.PRIVACY_AND_INTEGRITY);
                    transport3.attributes = attrsBuilder.build();
                } catch (StatusException statusException) {
                    ((ClientTransport) this.owner).shutdownWithError(0, ErrorCode.INTERNAL_ERROR, statusException.a);
                    return;
                } catch (Exception exception) {
                    ((ClientTransport) this.owner).onException(exception);
                    return;
                } finally {
                    // the frame handler is installed whether or not the connection succeeded
                    ClientTransport transport4 = (ClientTransport) this.owner;
                    transport4.frameConfig.getClass();
                    FrameReader frameReader = new FrameReader(input);
                    transport4.frameHandler = new io.grpc.okhttp.c_2(transport4, frameReader);
                }
                Object lock = ((ClientTransport) this.owner).lock;
                synchronized (lock) {
                    ((ClientTransport) this.owner).getClass();
                    if (obj != null) {
                        ClientTransport transport5 = (ClientTransport) this.owner;
                        new TlsInfo(session);
                        transport5.getClass();
                    }
                }
                return;
            case 5:
                // Runs one outlier-detection interval in three steps: rotate every tracker's
                // counters, run the configured algorithms on the finished interval, then adjust
                // ejection counts and lift expired ejections.
                OutlierDetector detector = (OutlierDetector) this.owner;
                detector.detectionTime = detector.ticker.read();
                for (AddressTracker tracker : ((OutlierDetector) this.owner).trackers.byAddress.values()) {
                    // The inactive counter is zeroed and swapped in as active, so new calls count
                    // from zero while the counter that collected the last interval becomes
                    // inactive, which both algorithms read; after 80 successes and 20 failures the
                    // new inactive counter reports 80 and 20.
                    CallCounter inactiveCounter = tracker.inactive;
                    ((AtomicLong) inactiveCounter.successes).set(0L);
                    ((AtomicLong) inactiveCounter.failures).set(0L);
                    CallCounter activeCounter = tracker.active;
                    tracker.active = tracker.inactive;
                    tracker.inactive = activeCounter;
                }
                OutlierConfig outlierConfig = (OutlierConfig) this.payload;
                ChannelComponent helper = (ChannelComponent) this.extra;
                ListCursor emptyCursor = ImmutableList.b;
                ListBuilder builder = new ListBuilder(0);
                // A runner is added only for each algorithm whose config is set, success rate
                // (runner kind 1) before failure percentage (kind 0); with neither set the loop
                // does nothing and only the ejection upkeep below runs.
                if (outlierConfig.successRate != null) {
                    builder.add(new AlgorithmRunner(outlierConfig, helper, 1));
                }
                if (outlierConfig.failurePercentage != null) {
                    builder.add(new AlgorithmRunner(outlierConfig, helper, 0));
                }
                builder.forceCopy = true;
                Object[] contents = (Object[]) builder.contents;
                ListCursor cursor = ImmutableList.m(builder.size, contents).listIterator(0);
                while (cursor.hasNext()) {
                    AlgorithmRunner runner = (AlgorithmRunner) cursor.next();
                    OutlierDetector detector2 = (OutlierDetector) this.owner;
                    TrackerMap trackerMap = detector2.trackers;
                    long detectionTime = detector2.detectionTime;
                    int runnerKind = runner.kind;
                    OutlierConfig runnerConfig = runner.config;
                    switch (runnerKind) {
                        case 0:
                            // Failure percentage: the pass is skipped when fewer candidates than
                            // minimumHosts are returned, or none at all.
                            ArrayList candidates = OutlierDetector.trackersWithVolume(trackerMap, runnerConfig.failurePercentage.requestVolume);
                            if (candidates.size() < runnerConfig.failurePercentage.minimumHosts.intValue() || candidates.size() == 0) {
                                break;
                            } else {
                                Iterator it2 = candidates.iterator();
                                while (it2.hasNext()) {
                                    AddressTracker candidate = (AddressTracker) it2.next();
                                    // The scan ends for good once ejectedCount() is no longer
                                    // below maxEjectionPercent, even if later candidates would
                                    // qualify; candidates under requestVolume are passed over.
                                    if (!(trackerMap.ejectedCount() < runnerConfig.maxEjectionPercent.intValue())) {
                                        break;
                                    } else if (!(candidate.totalRequests() < runnerConfig.failurePercentage.requestVolume.intValue())) {
                                        // threshold is factor / 100; with factor 85 a tracker with
                                        // 90 failures in 100 requests has rate 0.9 and is an
                                        // outlier, while 85 failures is not, because the test is
                                        // strictly greater.
                                        double threshold = runnerConfig.failurePercentage.factor.intValue() / 100.0d;
                                        CallCounter counter = candidate.inactive;
                                        if ((double) ((AtomicLong) counter.failures).get() / candidate.totalRequests() > threshold) {
                                            runner.logger.log(ChannelLogger$ChannelLogLevel.DEBUG, "FailurePercentage algorithm detected outlier: {0}, failureRate={1}", candidate, Double.valueOf((double) ((AtomicLong) counter.failures).get() / candidate.totalRequests()));
                                            // An outlier is ejected only when a fresh random
                                            // number from 0 to 99 falls below enforcementPercent,
                                            // so 100 always ejects and 0 only logs.
                                            if (new Random().nextInt(100) < runnerConfig.failurePercentage.enforcementPercent.intValue()) {
                                                candidate.eject(detectionTime);
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                        default:
                            ArrayList candidates2 = OutlierDetector.trackersWithVolume(trackerMap, runnerConfig.successRate.requestVolume);
                            if (candidates2.size() < runnerConfig.successRate.minimumHosts.intValue() || candidates2.size() == 0) {
                                break;
                            } else {
                                // Success rate: each candidate's success fraction from its
                                // inactive counter is collected, then their mean and population
                                // standard deviation, dividing by the count rather than the count
                                // minus one.
                                ArrayList arrayList = new ArrayList();
                                Iterator it3 = candidates2.iterator();
                                while (it3.hasNext()) {
                                    AddressTracker sample = (AddressTracker) it3.next();
                                    CallCounter sampleCounter = sample.inactive;
                                    arrayList.add(Double.valueOf((double) ((AtomicLong) sampleCounter.successes).get() / sample.totalRequests()));
                                }
                                Iterator it4 = arrayList.iterator();
                                double sum = 0.0d;
                                while (it4.hasNext()) {
                                    sum += ((Double) it4.next()).doubleValue();
                                }
                                double mean = sum / arrayList.size();
                                Iterator it5 = arrayList.iterator();
                                double variance = 0.0d;
                                while (it5.hasNext()) {
                                    double deviation = ((Double) it5.next()).doubleValue() - mean;
                                    variance += deviation * deviation;
                                }
                                double sqrt = Math.sqrt(variance / arrayList.size());
                                // requiredRate is the mean minus factor / 1000 standard
                                // deviations; rates 1.0, 1.0 and 0.7 give mean 0.9 and stdev about
                                // 0.1414, so with factor 1900 the bar is about 0.9 - 1.9 * 0.1414
                                // = 0.631 and 0.7 stays in.
                                double requiredRate = mean - (runnerConfig.successRate.factor.intValue() / 1000.0f) * sqrt;
                                Iterator it6 = candidates2.iterator();
                                while (it6.hasNext()) {
                                    AddressTracker candidate2 = (AddressTracker) it6.next();
                                    if (!(trackerMap.ejectedCount() < runnerConfig.maxEjectionPercent.intValue())) {
                                        break;
                                    }
                                    CallCounter candidateCounter = candidate2.inactive;
                                    double rate = (double) ((AtomicLong) candidateCounter.successes).get() / candidate2.totalRequests();
                                    // Only a strictly lower rate marks an outlier; ejection then
                                    // uses the same enforcementPercent draw as the
                                    // failure-percentage pass.
                                    if (rate < requiredRate) {
                                        runner.logger.log(ChannelLogger$ChannelLogLevel.DEBUG, "SuccessRate algorithm detected outlier: {0}. Parameters: successRate={1}, mean={2}, stdev={3}, requiredSuccessRate={4}", candidate2, Double.valueOf((double) ((AtomicLong) candidateCounter.successes).get() / candidate2.totalRequests()), Double.valueOf(mean), Double.valueOf(sqrt), Double.valueOf(requiredRate));
                                        if (new Random().nextInt(100) < runnerConfig.successRate.enforcementPercent.intValue()) {
                                            candidate2.eject(detectionTime);
                                        }
                                    }
                                }
                            }
                            break;
                    }
                }
                OutlierDetector detector3 = (OutlierDetector) this.owner;
                TrackerMap trackerMap2 = detector3.trackers;
                Long now = detector3.detectionTime;
                // A tracker that is not ejected loses one from ejectionCount per interval, never
                // going below zero, so the base * count term used below shrinks for hosts that
                // stay in.
                for (AddressTracker tracker2 : trackerMap2.byAddress.values()) {
                    if (!tracker2.isEjected()) {
                        int count = tracker2.ejectionCount;
                        tracker2.ejectionCount = count == 0 ? 0 : count - 1;
                    }
                    if (tracker2.isEjected()) {
                        // An ejected tracker is restored once now passes ejectionTime plus
                        // min(base * ejectionCount, max(base, maxEjectionTime)); with base 30,
                        // count 3 and max 300 that is 90 ticker units after ejection, and a max
                        // below base is raised to base.
                        if (now.longValue() > Math.min(tracker2.config.baseEjectionTime.longValue() * tracker2.ejectionCount, Math.max(tracker2.config.baseEjectionTime.longValue(), tracker2.config.maxEjectionTime.longValue())) + tracker2.ejectionTime) {
                            tracker2.uneject();
                        }
                    }
                }
                return;
            case 6:
                try {
                    // Any exception from call is discarded and obj stays null; the result is then
                    // wrapped with the consumer in a MessageTask posted to the Handler, so that
                    // task runs on the Handler's thread.
                    obj = ((ResultCallable) this.payload).call();
                } catch (Exception ignored) {
                }
                ((Handler) this.owner).post(new MessageTask(9, (Object) ((ResultConsumer) this.extra), obj, false));
                return;
            case 7:
                ReportQueue reportQueue = (ReportQueue) this.owner;
                ReportEntry report = (ReportEntry) this.payload;
                reportQueue.send(report, (TaskCompletionSource) this.extra);
                ((AtomicInteger) reportQueue.pendingCounter.count).set(0);
                // After the send the pending counter is reset, and the pause is 60000 /
                // ratePerMinute ms scaled by base raised to retryExponent(), capped at 3,600,000
                // ms (one hour); with ratePerMinute 10, base 2 and exponent 3 it is 6000 * 8 =
                // 48000 ms, logged as 48.00 s.
                double baseDelay = 60000.0d / reportQueue.ratePerMinute;
                double exponent = reportQueue.retryExponent();
                double min = Math.min(3600000.0d, Math.pow(reportQueue.base, exponent) * baseDelay);
                String format = String.format(Locale.US, "%.2f", Double.valueOf(min / 1000.0d));
                StringBuilder sb = new StringBuilder("Delay for: ");
                sb.append(format);
                sb.append(" s for report: ");
                sb.append(report.reportId);
                String message = sb.toString();
                // The delay message is written only when debug logging (level 3) is enabled for
                // the tag.
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", message, null);
                }
                try {
                    // Blocks the thread running this task for the delay, cut to whole
                    // milliseconds; an interrupt ends the pause early and the task simply returns.
                    Thread.sleep((long) min);
                    return;
                } catch (InterruptedException ignored) {
                    return;
                }
            // Kind 8 and any other unlisted kind run the ScheduledRunnable payload through the
            // SerialContext owner.
            default:
                ((SerialContext) this.owner).execute((ScheduledRunnable) this.payload);
                return;
        }
    }

    @Override
    public String toString() {
        // Only kind 8 has its own text, built from the Runnable in extra; every other kind uses
        // Object's default.
        switch (this.kind) {
            case 8:
                return ((Runnable) this.extra).toString() + "(scheduled in SynchronizationContext)";
            default:
                return super.toString();
        }
    }
}
