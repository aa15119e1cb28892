/*
 * Defines three protection levels as int constants, from none through signing to encryption with
 * signing, and registers them with the Enum registry.
 */
package com.aspose.imaging.internal.security;

import com.aspose.imaging.system.Enum;

/**
 * Contains values for levels of protection.
 **/
public final class ProtectionLevel extends Enum {
    /**
     * No protection.
     **/
    public static final int none = 0;
    /**
     * Signed.
     **/
    public static final int sign = 1;
    /**
     * Encrypted and signed.
     **/
    public static final int encryptAndSign = 2;

    private ProtectionLevel() {
    }

    static {
        // Registered as a SimpleEnum, so the values are distinct levels rather than bit flags
        // meant to be combined.
        register(new SimpleEnum(ProtectionLevel.class, Integer.class) {
            {
                addConstant("None", 0L);
                addConstant("Sign", 1L);
                addConstant("EncryptAndSign", 2L);
            }
        });
    }

}
