/*
 * Watch change that pairs a target id with an existence filter, held as a CrossFadeFactory, and
 * prints both; the filter shows its count and bloom filter only in mode 0.
 */
package firestore.remote;

import com.google.firebase.firestore.remote.WatchChange;

public final class ExistenceFilterChange extends WatchChange
{
    public final int targetId;
    public final CrossFadeFactory existenceFilter;

    public ExistenceFilterChange(int targetId, CrossFadeFactory existenceFilter)
    {
        this.targetId = targetId;
        this.existenceFilter = existenceFilter;
    }

    @Override
    public final String toString()
    {
        return "ExistenceFilterWatchChange{targetId=" +
                targetId +
                ", existenceFilter=" +
                this.existenceFilter +
                '}';
    }
}
