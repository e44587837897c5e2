package firestore.remote;

import com.google.firebase.firestore.model.DocumentKey;
import com.google.firebase.firestore.model.MutableDocument;
import com.google.firebase.firestore.remote.WatchChange;


import java.util.List;

/**
 * One document's change in a watch: the target id lists, the document key and an optional new
 * document.
 */
public final class DocumentChange extends WatchChange
{
    public final List updatedTargetIds;
    public final List removedTargetIds;
    public final DocumentKey key;
    public final MutableDocument newDocument;

    public DocumentChange(
            List list,
            List removedTargetIds,
            DocumentKey keys,
            MutableDocument document)
    {
        this.updatedTargetIds = list;
        this.removedTargetIds = removedTargetIds;
        this.key = keys;
        this.newDocument = document;
    }

    @Override
    public final boolean equals(Object o)
    {
        boolean equal = true;
        if (this == o)
        {
            return true;
        }
        else if (o != null && DocumentChange.class == o.getClass())
        {
            DocumentChange other = (DocumentChange) o;
            if (updatedTargetIds.equals(other.updatedTargetIds))
            {
                if (removedTargetIds.equals(other.removedTargetIds))
                {
                    if (key.equals(other.key))
                    {
                        MutableDocument doc1 = newDocument;
                        MutableDocument doc2 = other.newDocument;
                        // newDocument may be null; two null documents count as equal, while null
                        // against non-null does not.
                        if (doc1 != null)
                        {
                            equal = doc1.equals(doc2);
                        }
                        else if (doc2 != null)
                        {
                            equal = false;
                        }
                        return equal;
                    }
                }
            }
            return false;
        }
        else
        {
            return false;
        }
    }

    @Override
    public final int hashCode()
    {
        int h = updatedTargetIds.hashCode();
        h = h * 31 + removedTargetIds.hashCode();
        h = h * 31 + key.getPath().hashCode();
        MutableDocument doc = newDocument;
        if (doc != null)
        {
            h = h * 31 + doc.hashCode();
        }
        else
        {
            // A null document still shifts the hash, adding zero: h becomes h * 31.
            h = h * 31;
        }
        return h;
    }

    @Override
    public final String toString()
    {
        return "DocumentChange{updatedTargetIds=" + updatedTargetIds + ", removedTargetIds=" + removedTargetIds + ", key=" + key + ", newDocument=" + newDocument + '}';
    }
}
