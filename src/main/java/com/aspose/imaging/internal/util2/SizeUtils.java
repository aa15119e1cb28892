package com.aspose.imaging.internal.util2;

import com.aspose.imaging.internal.conversion.StringUtils;

import java.io.File;

/**
 * Byte size utilities.
 */
public final class SizeUtils {

    private static final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};

    /**
     * Formats a byte size with a unit.
     *
     * @param byteSize value of size in bytes
     * @return the formatted size with its unit
     */
    public static String formatByteSize(long byteSize) {
        double size = byteSize;

        int divCount = 0;
        // Divides by 1024 until the value is under 1024 or the last unit is reached. For example,
        // 1536 gives 1.5 KB, and sizes of 1024 TB and more stay in TB.
        for (divCount = 0; size >= 1024 && divCount < units.length - 1; divCount++, size /= 1024.0D) {
        }
        // Keeps up to two fraction digits and drops trailing zeros, so 1536 formats as "1.5 KB".
        return StringUtils.format("{0:0.##} {1}", new Object[]{size, units[divCount]});
    }

    /**
     * Returns free space disk in bytes
     *
     * @param path path disk partitions
     * @return the free space in bytes, or -1 if the path does not exist
     */
    public static long getFreeDiskSpace(String path) {
        File file = new File(path);
        if (file.exists()) {
            return file.getFreeSpace();
        }
        // -1 signals a missing path, which is distinct from a real zero free space.
        return -1; // path does not exist
    }

    /**
     * Private constructor to disable instance creation.
     */
    private SizeUtils() {
    }
}
