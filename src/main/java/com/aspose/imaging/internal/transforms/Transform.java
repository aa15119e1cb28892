/*
 * Base for transform steps: each one holds a byte type code and must supply its own toString.
 */
package com.aspose.imaging.internal.transforms;

public abstract class Transform {
    private byte type;

    protected Transform(byte type) {
        this.type = type;
    }

    public byte getType() {
        return type;
    }

    public abstract String toString();
}
