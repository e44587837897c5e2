// Stand-in for com.google.firebase.internal.DataCollectionConfigStorage (firebase-common): whether
// automatic data collection is on by default. The app's ComponentProvider reads the setting and
// stores it here.
package com.google.firebase.internal;

public class DataCollectionConfigStorage {
    public boolean dataCollectionDefaultEnabled;

    public synchronized boolean isEnabled() {
        return dataCollectionDefaultEnabled;
    }
}
