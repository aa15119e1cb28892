/*
 * Wraps an int code, and the private constructor allows only the four public constants, with codes
 * 1 to 4. equals and hashCode use the code alone, so objects with equal codes are equal.
 */
package com.aspose.imaging.internal.wmfenums;

public class PolyFillMode {

    public static final PolyFillMode ONE =   new PolyFillMode(1);
    public static final PolyFillMode TWO =   new PolyFillMode(2);
    public static final PolyFillMode THREE = new PolyFillMode(3);
    public static final PolyFillMode FOUR =  new PolyFillMode(4);
    private int code;

    private PolyFillMode(int code) {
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
        if (!(obj instanceof PolyFillMode)) return false;
        return this.code == ((PolyFillMode)obj).code;
    }

}
