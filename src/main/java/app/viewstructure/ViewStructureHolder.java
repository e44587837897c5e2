/*
 * Keeps one ViewStructure in a final field set at construction.
 */
package app.viewstructure;

import android.view.ViewStructure;

public final class ViewStructureHolder {
    public final ViewStructure structure;
    public ViewStructureHolder(ViewStructure viewStructure) {
        this.structure = viewStructure;
    }
}
