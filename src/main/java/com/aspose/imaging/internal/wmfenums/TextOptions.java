/*
 * Wraps an int code, and its private constructor allows only the three public constants, with
 * codes 0, 4096 and 8192. equals and hashCode compare the code alone, so objects with equal codes
 * are interchangeable as keys.
 */
package com.aspose.imaging.internal.wmfenums;

public final class TextOptions {

    private int code;
    public static final TextOptions ZERO = new TextOptions(0);
    public static final TextOptions VALUE4096 = new TextOptions(4096);
    public static final TextOptions VALUE8192 = new TextOptions(8192);

    private TextOptions(int code) {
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
        if (!(obj instanceof TextOptions))
            return false;

        return this.code == ((TextOptions) obj).code;
    }
}
