package app.ui.theme;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;

public final class ViewPosition
{
    public int left, top;

    /**
     * Caches the top and left positions of the item view of the <code>holder</code> parameter.
     *
     * @param holder the {@link ViewHolder View holder} that needs to be cached
     */
    public void captureBounds(ViewHolder holder)
    {
        View itemView;

        (itemView = holder.itemView).getRight();

        itemView.getBottom();

        // Only top and left are cached. The right and bottom reads do not change any field.
        top = itemView.getTop();

        left = itemView.getLeft();
    }
}
