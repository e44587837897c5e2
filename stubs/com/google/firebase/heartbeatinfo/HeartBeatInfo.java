// Stand-in for com.google.firebase.heartbeatinfo.HeartBeatInfo (firebase-common): which heart beat a
// request may report.
package com.google.firebase.heartbeatinfo;

public interface HeartBeatInfo {
    enum HeartBeat {
        NONE(0),
        SDK(1),
        GLOBAL(2),
        COMBINED(3);

        private final int code;

        HeartBeat(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    HeartBeat getHeartBeatCode(String heartBeatTag);
}
