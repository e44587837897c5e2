/*
 * Pairs a RecyclerView adapter, rejected with an exception when null, with its own item list that
 * starts empty and can be changed in place.
 */
package ui;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView;

public final class AdapterHolder {

    public final RecyclerView.Adapter adapter;
    public final ArrayList<Object> items;

    public AdapterHolder(RecyclerView.Adapter adapter) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        this.adapter = adapter;
        this.items = new ArrayList<>();
    }
}
