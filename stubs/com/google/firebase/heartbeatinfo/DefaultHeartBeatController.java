// Stand-in for com.google.firebase.heartbeatinfo.DefaultHeartBeatController (firebase-common): a
// registered heart beat is reported once, as GLOBAL, by the next getHeartBeatCode; otherwise NONE.
package com.google.firebase.heartbeatinfo;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DefaultHeartBeatController implements HeartBeatController, HeartBeatInfo {
    private boolean pending;

    @Override
    public synchronized Task<Void> registerHeartBeat() {
        pending = true;
        return Tasks.forResult(null);
    }

    @Override
    public synchronized HeartBeat getHeartBeatCode(String heartBeatTag) {
        if (!pending) {
            return HeartBeat.NONE;
        }
        pending = false;
        return HeartBeat.GLOBAL;
    }
}
