/*
 * Wraps an int code in a class whose private constructor limits instances to the three public
 * constants, with codes 0, 256 and 512. equals and hashCode compare the code alone.
 */
package com.aspose.imaging.internal.wmfenums;

public final class ClipMode {

    public static final ClipMode ZERO     = new ClipMode(0);
    public static final ClipMode VALUE256 = new ClipMode(256);
    public static final ClipMode VALUE512 = new ClipMode(512);
    private int code;

    private ClipMode(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

    @Override
    public int hashCode() {
        return code;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ClipMode)) return false;
        return this.code == ((ClipMode)obj).code;
    }

}
