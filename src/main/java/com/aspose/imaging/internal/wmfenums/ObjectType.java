/*
 * Wraps an int code in a final class whose private constructor limits instances to the sixteen
 * public constants, whose codes 1 to 16 match the number in each name. getCode exposes the code,
 * and equals and hashCode depend on it alone, so ObjectType can serve as a key in hash-based
 * collections.
 */
package com.aspose.imaging.internal.wmfenums;

public final class ObjectType {

    public static final ObjectType VALUE1 = new ObjectType(1);
    public static final ObjectType VALUE2 = new ObjectType(2);
    public static final ObjectType VALUE3 = new ObjectType(3);
    public static final ObjectType VALUE4 = new ObjectType(4);
    public static final ObjectType VALUE5 = new ObjectType(5);
    public static final ObjectType VALUE6 = new ObjectType(6);
    public static final ObjectType VALUE7 = new ObjectType(7);
    public static final ObjectType VALUE8 = new ObjectType(8);
    public static final ObjectType VALUE9 = new ObjectType(9);
    public static final ObjectType VALUE10 = new ObjectType(10);
    public static final ObjectType VALUE11 = new ObjectType(11);
    public static final ObjectType VALUE12 = new ObjectType(12);
    public static final ObjectType VALUE13 = new ObjectType(13);
    public static final ObjectType VALUE14 = new ObjectType(14);
    public static final ObjectType VALUE15 = new ObjectType(15);
    public static final ObjectType VALUE16 = new ObjectType(16);
    private int code;

    private ObjectType(int code) {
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
        // Any object that is not an ObjectType, including null, is unequal, because instanceof is
        // false for null.
        if (!(obj instanceof ObjectType))
            return false;

        return this.code == ((ObjectType) obj).code;
    }

}
