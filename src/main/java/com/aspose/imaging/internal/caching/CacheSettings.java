/*
 * Holds the tuning values for a cache: size limit, block, read-ahead and write-buffer sizes, flush
 * threshold, directory, an enabled flag and serialization settings. Callers should start from
 * createDefault. A plain new instance leaves maxSize at 0 and leaves the directory and
 * serialization settings null.
 */
package com.aspose.imaging.internal.caching;

import com.aspose.imaging.internal.conversion.StringUtils2;

public class CacheSettings {

    /**
     * Long.MAX_VALUE is also the no-limit value that setMaxSize stores for non-positive input.
     */
    public static final long UNLIMITED_SIZE = Long.MAX_VALUE;
    public static final int DEFAULT_BUFFER_SIZE = 87040;
    private long maxSize;
    private int blockSize;
    private int readAheadSize;
    private int writeBufferSize;
    private int flushThreshold;
    private String cacheDirectory;
    private boolean enabled;
    private SerializationSettings serializationSettings;

    /**
     * Builds a disabled configuration with DEFAULT_BUFFER_SIZE blocks, unlimited size, a
     * read-ahead and write buffer of 100, a flush threshold of 0 and an empty directory. Each call
     * creates fresh default serialization settings, so two configurations never share them.
     */
    public static CacheSettings createDefault() {
        CacheSettings settings = new CacheSettings();
        settings.setBlockSize(DEFAULT_BUFFER_SIZE);
        settings.setMaxSize(Long.MAX_VALUE);
        settings.setReadAheadSize(100);
        settings.setWriteBufferSize(100);
        settings.setFlushThreshold(0);
        settings.setCacheDirectory(StringUtils2.EMPTY);
        settings.setEnabled(false);
        settings.setSerializationSettings(SerializationSettings.createDefault());
        return settings;
    }


    public final long getMaxSize() {
        return maxSize;
    }

    /**
     * Any value of zero or less means unlimited. Both setMaxSize(0) and setMaxSize(-5) store
     * Long.MAX_VALUE, the same as UNLIMITED_SIZE.
     */
    public final void setMaxSize(long value) {
        if (value > 0) {
            maxSize = value;
        } else {
            maxSize = Long.MAX_VALUE;
        }
    }


    public final int getBlockSize() {
        return blockSize;
    }

    public final void setBlockSize(int value) {
        blockSize = value;
    }


    public final int getReadAheadSize() {
        return readAheadSize;
    }

    public final void setReadAheadSize(int value) {
        readAheadSize = value;
    }


    public final int getWriteBufferSize() {
        return writeBufferSize;
    }

    public final void setWriteBufferSize(int value) {
        writeBufferSize = value;
    }


    public final int getFlushThreshold() {
        return flushThreshold;
    }

    public final void setFlushThreshold(int value) {
        flushThreshold = value;
    }


    public final String getCacheDirectory() {
        return cacheDirectory;
    }

    public final void setCacheDirectory(String value) {
        cacheDirectory = value;
    }


    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean value) {
        enabled = value;
    }


    public final SerializationSettings getSerializationSettings() {
        return serializationSettings;
    }

    public final void setSerializationSettings(SerializationSettings value) {
        serializationSettings = value;
    }

}
