/*
 * Parses and joins file-system paths at the byte level for okio Path values, accepting both '/'
 * and '\' as separators, drive roots such as C:\ and UNC roots such as \\server\share. rootLength
 * measures a root, and resolve joins a parent and a child with one chosen separator. resolve then
 * hands the joined bytes to normalizePath, which splits them into parts, folds . and .. and
 * rebuilds one Path. toSeparator and toSeparatorOf turn a byte or a string into one of the shared
 * separator constants and throw for anything else.
 */
package app.bytes;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import okio.ByteString;

import okio.Buffer;
import okio.Path;

public abstract class PathUtil {
    public static final ByteString ALT_SEPARATORS;
    public static final ByteString BACKSLASH;
    public static final ByteString DOT;
    public static final ByteString DOT_DOT;
    public static final ByteString SLASH;

    static {
        SLASH = ByteString.encodeUtf8("/");
        BACKSLASH = ByteString.encodeUtf8("\\");
        ALT_SEPARATORS = ByteString.encodeUtf8("/\\");
        DOT = ByteString.encodeUtf8(".");
        DOT_DOT = ByteString.encodeUtf8("..");
    }

    /**
     * Returns how many leading bytes form the root, or -1 for none. A leading '/' gives 1, and so
     * does a '\' that has no second '\' or a path of two bytes or fewer. A drive root like C:\
     * gives 3. A UNC path gives the index of the next '\' after the server name, so \\srv\share
     * gives 5, or the whole size when no '\' follows.
     */
    public static final int rootLength(Path path) {
        if (path.getBytes$okio().size() == 0)
            return -1;
        if (path.getBytes$okio().getByte(0) == 47)
            return 1;
        if (path.getBytes$okio().getByte(0) == 92) {
            if (path.getBytes$okio().size() <= 2 || path.getBytes$okio().getByte(1) != 92)
                return 1;
            ByteString separator = BACKSLASH;
            Intrinsics.checkNotNullParameter(separator, "other");
            int index = path.getBytes$okio().indexOf(separator, 2);
            if (index == -1)
                index = path.getBytes$okio().size();
            return index;
        }
        if (path.getBytes$okio().size() > 2 && path.getBytes$okio().getByte(1) == 58 && path.getBytes$okio().getByte(2) == 92) {
            char c = (char) path.getBytes$okio().getByte(0);
            // Only ASCII letters count here: '{' comes right after 'z' and '[' right after 'Z'.
            if ('a' <= c)
                if (c < '{') {
                    return 3;
                }
            if ('A' <= c)
                if (c < '[') {
                    return 3;
                }
        }
        return -1;
    }

    /**
     * A child with its own root or volume letter replaces the parent outright. Otherwise the
     * separator comes from the parent, then from the child, then from the platform default.
     */
    public static final Path resolve(Path path, Path child, boolean normalize) throws java.io.EOFException {
        Intrinsics.checkNotNullParameter(path, "<this>");
        Intrinsics.checkNotNullParameter(child, "child");
        if (rootLength(child) != -1 || child.volumeLetter() != null)
            return child;
        ByteString separator = getRootSeparator(path);
        if (separator == null && (separator = getRootSeparator(child)) == null)
            separator = toSeparatorOf(Path.DIRECTORY_SEPARATOR);

        Buffer buffer = new Buffer();
        buffer.write(path.getBytes$okio());
        // No separator follows an empty parent, so resolving b against an empty path gives b
        // rather than /b.
        if (buffer.size() > 0)
            buffer.write(separator);

        buffer.write(child.getBytes$okio());
        // Example: parent a/b and child ../c with normalize true are joined to a/b/../c, and that
        // folds to a/c.
        return normalizePath(buffer, normalize);
    }

    // Returns the separator the path uses, preferring '/', or null if it has none.
    public static final ByteString getRootSeparator(Path path) {
        ByteString bytes = path.getBytes$okio();
        ByteString separator = SLASH;
        if (bytes.indexOf(separator) == -1) {
            separator = BACKSLASH;
            if (path.getBytes$okio().indexOf(separator) == -1)
                separator = null;
        }
        return separator;
    }

    public static final Path normalizePath(Buffer buffer, boolean normalize) throws java.io.EOFException {
        Buffer result = new Buffer();
        ByteString slash = null;
        int leadingSlashCount = 0;
        // Consumes every leading separator, and the first one decides which separator the output
        // uses.
        while (buffer.rangeEquals(0L, SLASH) || buffer.rangeEquals(0L, BACKSLASH)) {
            byte b = buffer.readByte();
            if (slash == null)
                slash = toSeparator(b);
            leadingSlashCount++;
        }
        // Two or more leading backslashes mark a UNC root and keep two. Any other run of leading
        // separators collapses to one, so //a gives /a.
        boolean windowsUncPath = leadingSlashCount >= 2 && Intrinsics.areEqual(slash, BACKSLASH);
        ByteString anySeparator = ALT_SEPARATORS;
        if (windowsUncPath) {
            Intrinsics.checkNotNull(slash);
            result.write(slash);
            result.write(slash);
        } else if (leadingSlashCount > 0) {
            Intrinsics.checkNotNull(slash);
            result.write(slash);
        } else {
            long limit = buffer.indexOfElement(anySeparator);
            if (slash == null)
                slash = limit == -1 ? toSeparatorOf(Path.DIRECTORY_SEPARATOR) : toSeparator(buffer.getByte(limit));
            // A backslash path that starts with a drive letter moves its drive prefix into the
            // result. C:\x moves three bytes and C:x moves two, and either way the result then
            // counts as absolute.
            if (Intrinsics.areEqual(slash, BACKSLASH) && buffer.size() >= 2 && buffer.getByte(1) == 58) {
                char c = (char) buffer.getByte(0L);
                if ('a' <= c && c < '{' || 'A' <= c && c < '[') {
                    if (limit == 2)
                        result.write(buffer, 3L);
                    else result.write(buffer, 2L);
                }
            }
        }

        // absolute means some root was written, and it decides below how .. is handled.
        boolean absolute = result.size() > 0;
        ArrayList parts = new ArrayList();
        while (!buffer.exhausted()) {
            long limit = buffer.indexOfElement(anySeparator);
            ByteString part;
            if (limit == -1)
                part = buffer.readByteString(buffer.size());
            else {
                part = buffer.readByteString(limit);
                buffer.readByte();
            }

            if (Intrinsics.areEqual(part, DOT_DOT)) {
                // A .. directly under the root is dropped, so /../a gives /a.
                if (absolute && parts.isEmpty())
                    continue;
                // With normalize, .. removes the previous part but never the UNC server name. On a
                // relative path the .. is kept when nothing precedes it or the previous part is
                // also .., so ../../a stays as it is.
                if (normalize && (absolute || (!parts.isEmpty() && !Intrinsics.areEqual(CollectionsKt.last(parts), DOT_DOT)))) {
                    if (!(windowsUncPath && parts.size() == 1 || parts.isEmpty()))
                        parts.remove(CollectionsKt.getLastIndex(parts));
                    continue;
                }
                parts.add(part);
            } else if (!Intrinsics.areEqual(part, DOT) && !Intrinsics.areEqual(part, ByteString.EMPTY)) {
                parts.add(part);
            }
        }

        int i = 0;
        for (int size = parts.size(); i < size; ++i) {
            if (i > 0)
                result.write(slash);
            result.write((ByteString) parts.get(i));
        }

        // An empty result, as for a/.. with normalize, becomes the single part . instead.
        if (result.size() == 0)
            result.write(DOT);
        return new Path(result.readByteString(result.size()));
    }

    /**
     * Maps byte 47 ('/') or byte 92 ('\') to its shared constant; any other byte throws.
     */
    public static final ByteString toSeparator(byte b) {
        if (b != 47) {
            if (b != 92)
                throw new IllegalArgumentException("not a directory separator: " + b);
            return BACKSLASH;
        }
        return SLASH;
    }

    public static final ByteString toSeparatorOf(String s) {
        if (Intrinsics.areEqual(s, "/"))
            return SLASH;
        if (Intrinsics.areEqual(s, "\\"))
            return BACKSLASH;
        throw new IllegalArgumentException("not a directory separator: " + s);
    }
}
