/*
 * Defines FIFO, with value 0, as the only cache policy code and registers it under the name "Fifo"
 * in a static initializer. The class cannot be instantiated.
 */
package com.aspose.imaging.internal.caching;

import com.aspose.imaging.system.Enum;

/**
 * Represents the cache policy.
 */
public final class CachePolicy extends Enum {
    /**
     * First In, First Out.
     */
    public static final int FIFO = 0;

    static {
        register(new PolicyRegistry());
    }

    private CachePolicy() {

    }

    private static final class PolicyRegistry extends SimpleEnum {

        PolicyRegistry() {
            super(CachePolicy.class, Integer.class);

            addConstant("Fifo", FIFO);
        }
    }
}
