// Stand-in for com.google.firebase.heartbeatinfo.HeartBeatInfo (firebase-common): which heart beat a
// request may report.
package com.google.firebase.heartbeatinfo;

public interface HeartBeatInfo {
    /**
     * Unlike firebase-common, this enum has no SDK or COMBINED values.
     */
    enum HeartBeat {
        NONE,
        GLOBAL
    }

    HeartBeat getHeartBeatCode(String heartBeatTag);
}
