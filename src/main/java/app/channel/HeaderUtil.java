/*
 * Holds a class logger, the ASCII bytes of the "-bin" header suffix, and a byte-level suffix test.
 */
package app.channel;

import com.google.common.base.Charsets;

import java.util.logging.Logger;

public abstract class HeaderUtil {

    public static final Logger logger = Logger.getLogger(HeaderUtil.class.getName());

    public static final byte[] binarySuffix = "-bin".getBytes(Charsets.US_ASCII);

    /**
     * Compares the last suffix.length bytes of value; for "key-bin" (7 bytes) against "-bin" (4),
     * offset is 3 and bytes 3 to 6 are compared. An empty suffix returns true, and a suffix longer
     * than value returns false.
     */
    public static boolean endsWith(byte[] value, byte[] suffix) {
        int offset = value.length - suffix.length;
        if (offset < 0) {
            return false;
        }
        for (int i = offset; i < value.length; i++) {
            if (value[i] != suffix[i - offset]) {
                return false;
            }
        }
        return true;
    }

}
