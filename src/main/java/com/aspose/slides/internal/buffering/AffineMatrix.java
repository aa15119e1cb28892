/*
 * Holds a 2D affine transform as six float components. Only the six-argument constructor
 * classifies it, setting typeCode and subtype from which components differ from the identity. The
 * no-argument constructor sets only the two scales to 1. Its type fields keep their default 0,
 * which is also what updateType gives the identity. Equality and hashing look only at the six
 * components, never at the type fields. The component constructor takes its arguments in the order
 * scaleX, shearY, shearX, scaleY, translateX, translateY, and toString prints them in that same
 * order.
 */
package com.aspose.slides.internal.buffering;

import com.aspose.slides.internal.events2.TypeChecks;

@com.aspose.slides.ms.System.RuntimeMetadata()
public class AffineMatrix {
    private float scaleX;
    private float shearX;
    private float translateX;
    private float shearY;
    private float scaleY;
    private float translateY;
    private int typeCode;
    private int subtype;
    private static final int[] bitOrder = new int[]
            {
                    0b100, 0b101, 0b100, 0b101,
                    0b010, 0b011, 0b110, 0b111,
            };

    public AffineMatrix() {
        scaleX = 1;
        scaleY = 1;
    }

    public AffineMatrix(float scaleX, float shearY, float shearX, float scaleY, float translateX, float translateY) {
        this.scaleX = scaleX;
        this.shearY = shearY;
        this.shearX = shearX;
        this.scaleY = scaleY;
        this.translateX = translateX;
        this.translateY = translateY;
        updateType();
    }



    @Override
    public int hashCode() {
        // The hash is built in a long and then folded to an int by XORing its high and low 32
        // bits. The same six components that sameValues compares feed the hash.
        long hash = 0;
        hash = 31 * hash + (long) com.aspose.slides.ms.System.SingleHelper.hashCode(scaleX);
        hash = 31 * hash + (long) com.aspose.slides.ms.System.SingleHelper.hashCode(shearX);
        hash = 31 * hash + (long) com.aspose.slides.ms.System.SingleHelper.hashCode(translateX);
        hash = 31 * hash + (long) com.aspose.slides.ms.System.SingleHelper.hashCode(shearY);
        hash = 31 * hash + (long) com.aspose.slides.ms.System.SingleHelper.hashCode(scaleY);
        hash = 31 * hash + (long) com.aspose.slides.ms.System.SingleHelper.hashCode(translateY);
        return (int) hash ^ (int) (hash >> 32);
    }

    @Override
    public boolean equals(Object o) {
        // Two distinct matrices with equal components are equal, even though their typeCode values
        // are never compared.
        return TypeChecks.isInstanceOf(o, AffineMatrix.class) && sameValues(this, (AffineMatrix) o);
    }

    public static boolean sameValues(AffineMatrix x, AffineMatrix y) {
        // If both arguments are the same reference, including both being null, the result is true.
        // If only x is null, the result is false.
        if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals(x, y)) return true;
        if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals(null, x)) return false;
        // Components are compared with float ==, so a NaN component makes two distinct matrices
        // unequal.
        return
                x.scaleX == y.scaleX &&
                        x.shearY == y.shearY &&
                        x.shearX == y.shearX &&
                        x.scaleY == y.scaleY &&
                        x.translateX == y.translateX &&
                        x.translateY == y.translateY;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getShearY() {
        return shearY;
    }

    public float getShearX() {
        return shearX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public float getTranslateX() {
        return translateX;
    }

    public float getTranslateY() {
        return translateY;
    }

    @Override
    public String toString() {
        return com.aspose.slides.ms.System.StringUtil.format("{0}, {1}, {2}, {3}, {4}, {5}",
                TypeChecks.boxFloat(scaleX), TypeChecks.boxFloat(shearY), TypeChecks.boxFloat(shearX),
                TypeChecks.boxFloat(scaleY), TypeChecks.boxFloat(translateX), TypeChecks.boxFloat(translateY));
    }

    // Classifies the matrix by which of its components differ from the identity.
    private void updateType() {
        // The checks run from most specific to most general. With both shears at zero the codes
        // are 0 for identity, 1 for pure translation, 2 for scale only and 3 for scale plus
        // translation. For example, (2, 0, 0, 2, 5, 0) has no shear and a scale other than 1, and
        // translateX is 5, so it gets code 3. subtype is 0 or 1 only in the identity and
        // translation cases, and -1 otherwise.
        if (shearX == 0 && shearY == 0) {
            if (scaleX == 1 && scaleY == 1) {
                if (translateX == 0 && translateY == 0) {
                    typeCode = 0;
                    subtype = 0;
                } else {
                    typeCode = 1;
                    subtype = 1;
                }
            } else if (translateX == 0 && translateY == 0) {
                typeCode = 2;
                subtype = -1;
            } else {
                typeCode = 3;
                subtype = -1;
            }
        } else if (scaleX == 0 && scaleY == 0) {
            if (translateX == 0 && translateY == 0) {
                typeCode = 4;
                subtype = -1;
            } else {
                typeCode = 5;
                subtype = -1;
            }
        } else if (translateX == 0 && translateY == 0) {
            typeCode = 6;
            subtype = -1;
        } else {
            typeCode = 7;
            subtype = -1;
        }
    }
}
