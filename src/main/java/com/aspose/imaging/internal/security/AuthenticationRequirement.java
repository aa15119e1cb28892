package com.aspose.imaging.internal.security;

import com.aspose.imaging.system.Enum;

/**
 * Contains values that specify the type of mutual authentication required.
 **/
public final class AuthenticationRequirement extends Enum {
    /**
     * No mutual authentication.
     **/
    public static final int none = 0;
    /**
     * Mutual authentication requested.
     **/
    public static final int mutualAuthRequested = 1;
    /**
     * Mutual authentication required.
     **/
    public static final int mutualAuthRequired = 2;

    /**
     * The values 0 to 2 rise in strictness and are not flags, so there is no combined value.
     */
    private AuthenticationRequirement() {
    }

    static {
        // The registered names must stay in step with the int fields above.
        register(new SimpleEnum(AuthenticationRequirement.class, Integer.class) {
            {
                addConstant("None", 0L);
                addConstant("MutualAuthRequested", 1L);
                addConstant("MutualAuthRequired", 2L);
            }
        });
    }

}
