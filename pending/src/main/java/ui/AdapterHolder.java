package ui;

import Y6.g_2;

import java.util.ArrayList;

import adapters.ItemAdapter;

/**
 * items starts empty, and adapter stays fixed for the holder's lifetime.
 */
public final class AdapterHolder {

    public final ItemAdapter adapter;
    public final ArrayList<Object> items;

    public AdapterHolder(ItemAdapter adapter) {
        g_2.g(adapter, "adapter");
        this.adapter = adapter;
        this.items = new ArrayList<>();
    }
}
