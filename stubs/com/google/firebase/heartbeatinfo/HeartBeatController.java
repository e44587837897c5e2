// Stand-in for com.google.firebase.heartbeatinfo.HeartBeatController (firebase-common): notes that the
// app was used.
package com.google.firebase.heartbeatinfo;

import com.google.android.gms.tasks.Task;

public interface HeartBeatController {
    Task<Void> registerHeartBeat();
}
