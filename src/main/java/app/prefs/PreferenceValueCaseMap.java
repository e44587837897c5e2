/*
 * Builds a lookup table from ValueCase ordinals to the 1-based branch numbers of a switch.
 */
package app.prefs;

import androidx.datastore.preferences.PreferencesProto;

public abstract class PreferenceValueCaseMap {
    // Maps value case ordinals to the branch numbers of a switch over them.
    public static final int[] $SwitchMap$androidx$datastore$preferences$PreferencesProto$Value$ValueCase;

    static {
        // The table has one slot per ValueCase constant, and slots that are never assigned stay 0.
        // Branches follow the ordinals in the order 0, 1, 6, 2, 3, 4, 5, 7, 8, so ordinal 6 gets
        // branch 3. Each store sits in its own try, so a NoSuchFieldError from one store is
        // swallowed and the later stores still run.
        int[] map = new int[PreferencesProto.Value.ValueCase.values().length];
        try {
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[6] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[2] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[3] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[4] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[5] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            map[8] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$datastore$preferences$PreferencesProto$Value$ValueCase = map;
    }
}
