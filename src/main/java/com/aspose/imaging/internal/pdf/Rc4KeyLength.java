/*
 * Enum-style int constants for the RC4 key size, registered under the names RC4_40 and RC4_128.
 * StandardSecurityHandler maps them to 40-bit and 128-bit keys.
 */
package com.aspose.imaging.internal.pdf;

public final class Rc4KeyLength extends com.aspose.imaging.system.Enum {
    private Rc4KeyLength() {
    }

    static {
        com.aspose.imaging.system.Enum.register(new Descriptor());
    }

    public static final int BITS_40 = 0;
    public static final int BITS_128 = 1;

    private final static class Descriptor extends com.aspose.imaging.system.Enum.SimpleEnum {
        Descriptor() {
            super(Rc4KeyLength.class, Integer.class);
            addConstant("RC4_40", BITS_40);
            addConstant("RC4_128", BITS_128);
        }
    }
}
