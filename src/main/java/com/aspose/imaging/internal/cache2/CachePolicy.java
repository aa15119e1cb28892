/*
 * Defines seven int cache-policy constants, 0 through 6, on an Enum subclass and registers a name
 * for each, so helpers such as EnumExtensions can turn a value back into text.
 */
package com.aspose.imaging.internal.cache2;

import com.aspose.imaging.system.Enum;

public final class CachePolicy extends Enum {
    public static final int DEFAULT = 0;
    public static final int BYPASS_CACHE = 1;
    public static final int CACHE_ONLY = 2;
    public static final int CACHE_IF_AVAILABLE = 3;
    public static final int REVALIDATE = 4;
    public static final int RELOAD = 5;
    public static final int NO_CACHE_NO_STORE = 6;

    /**
     * The private constructor keeps outside code from creating instances; the type is used only
     * through its static int constants.
     */
    private CachePolicy() {
    }

    static {
        // The static block runs once when the class loads, so the names exist before any lookup
        // through this class; each addConstant pairs a display name with its int value.
        register(new SimpleEnum(CachePolicy.class, Integer.class) {
            {
                addConstant("Default", CachePolicy.DEFAULT);
                addConstant("BypassCache", CachePolicy.BYPASS_CACHE);
                addConstant("CacheOnly", CachePolicy.CACHE_ONLY);
                addConstant("CacheIfAvailable", CachePolicy.CACHE_IF_AVAILABLE);
                addConstant("Revalidate", CachePolicy.REVALIDATE);
                addConstant("Reload", CachePolicy.RELOAD);
                addConstant("NoCacheNoStore", CachePolicy.NO_CACHE_NO_STORE);
            }
        });
    }
}
