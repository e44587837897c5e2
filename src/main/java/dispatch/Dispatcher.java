package dispatch;

import payload.Payload;

/** Takes a payload and dispatches it; app.runnables.DispatchRunnable calls it later. */
public interface Dispatcher {
    /**
     * Takes one payload per call; DispatchRunnable calls it later.
     */
    void dispatch(Payload payload);
}
