/*
 * Stores one archive entry's path, directory flag, size, modification time and offset, together
 * with an extras list that starts empty.
 */
package app.bytes;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import okio.Path;

public final class ZipEntryMetadata {
    public final Path canonicalPath;
    public final long compressedSize;
    public final boolean isDirectory;
    public final Long lastModifiedAtDate;
    public final long offset;
    public final ArrayList extras;

    public ZipEntryMetadata(Path path) {
        // Builds a directory entry with -1 for the size and the offset, an empty comment and a
        // null time.
        this(path, true, "", -1, -1, -1, null, -1);
    }

    public ZipEntryMetadata(Path path, boolean directory, String comment, long crc, long size, int compressionMethod, Long lastModifiedAtDate, long offset) {
        Intrinsics.checkNotNullParameter(comment, "comment");
        this.canonicalPath = path;
        this.isDirectory = directory;
        this.compressedSize = size;
        this.lastModifiedAtDate = lastModifiedAtDate;
        this.offset = offset;
        this.extras = new ArrayList();
    }
}
