/*
 * Holds two single-byte fields for a line style, spec and capAndJoin, and prints both in a
 * bracketed text template.
 */
package com.aspose.imaging.internal.cmxdata;

import com.aspose.imaging.internal.conversion.StringUtils2;

/**
 * Represents line style specifications
 *
 */
public class CmxLineStyleSpec {
    /**
     * Java bytes are signed, so a stored value above 127, such as 0xC8, reads back and prints as
     * negative (-56).
     */
    private byte spec;
    private byte capAndJoin;

    public final byte getSpec() {
        return spec;
    }

    public final void setSpec(byte value) {
        spec = value;
    }

    public final byte getCapAndJoin() {
        return capAndJoin;
    }

    public final void setCapAndJoin(byte value) {
        capAndJoin = value;
    }

    @Override
    public String toString() {
        return StringUtils2.format("[Spec: {0}, CapAndJoin: {1}]", spec, capAndJoin);
    }
}
