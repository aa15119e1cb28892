package com.aspose.imaging.internal.bytes;

/**
 * Enumeration describes a cache mode.
 *
 */
public final class CacheMode extends com.aspose.imaging.system.Enum {
    static {
        // The registered names map to the same numbers as the int constants below, which code
        // compares directly.
        com.aspose.imaging.system.Enum.register(new com.aspose.imaging.system.Enum.SimpleEnum(CacheMode.class,
                Integer.class) {
            {
                addConstant("Auto", 0x00L);
                addConstant("CacheOnDiskOnly", 0x1L);
                addConstant("CacheInMemoryOnly", 0x2L);
            }
        });
    }

    /**
     * Could be cached on memory or on disk.
     */
    public static final int auto = 0;

    /**
     * Always cached on disk.
     */
    public static final int cacheOnDiskOnly = 0x1;

    /**
     * Always cached on memory.
     */
    public static final int cacheInMemoryOnly = 0x2;

    /**
     * The private constructor allows no instances; only the constants are used.
     */
    private CacheMode() {
    }
}
