/*
 * Immutable value for one document change: the target ids it now matches, the removed target ids,
 * the document key and a new document that may be null. equals, hashCode and toString all cover
 * these four fields.
 */
package firestore.remote;

import com.google.firebase.firestore.model.a_2;
import com.google.protobuf.H_2;

import model.DocumentKey;
import parser.UriParser;

import java.util.List;

public final class DocumentChange extends UriParser
{
    public final List updatedTargetIds;
    public final H_2 removedTargetIds;
    public final DocumentKey key;
    public final a_2 newDocument;

    public DocumentChange(
            List list,
            H_2 removedTargetIds,
            DocumentKey keys,
            a_2 document)
    {
        this.updatedTargetIds = list;
        this.removedTargetIds = removedTargetIds;
        this.key = keys;
        this.newDocument = document;
    }

    /**
     * Matches only on exact class, so subclasses never compare equal; fields are checked in order:
     * updated ids, removed ids, key, then document.
     */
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
                        a_2 doc1 = newDocument;
                        a_2 doc2 = other.newDocument;
                        // A null newDocument matches only another null one; equal starts as true
                        // so two nulls compare equal.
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
        // Combines fields with the usual multiply-by-31 scheme, in the same order equals checks
        // them.
        int h = updatedTargetIds.hashCode();
        h = h * 31 + removedTargetIds.hashCode();
        // The key contributes the hash of its path field, not the key object's own hashCode.
        h = h * 31 + key.path.hashCode();
        a_2 doc = newDocument;
        if (doc != null)
        {
            h = h * 31 + doc.hashCode();
        }
        else
        {
            // A null document still shifts the hash by 31, as if it hashed to 0; two null-document
            // changes with equal other fields get the same hash.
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
