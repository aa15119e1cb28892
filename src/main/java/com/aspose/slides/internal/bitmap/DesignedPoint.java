/*
 * Extends NamedLogFont with a DesignVector, which takes part in toString, equals and hashCode on
 * top of what the superclass covers. The constructor builds the object from a parent font and
 * copies four of its properties.
 */
package com.aspose.slides.internal.bitmap;

import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

public class DesignedPoint extends NamedLogFont {
    public DesignedPoint(NamedLogFont parent) {
        super(parent);

        // These four properties are set explicitly after the superclass constructor runs. The
        // design vector is not copied from parent and stays null until setDesignVector is called.
        setFullName(parent.getFullName());
        setStyle(parent.getStyle());
        setScript(parent.getScript());
        setSignature(parent.getSignature());
    }

    private DesignVector privateDesignVector;

    public final DesignVector getDesignVector() {
        return privateDesignVector;
    }

    public final void setDesignVector(DesignVector value) {
        privateDesignVector = value;
    }

    @Override
    public String toString() {
        return StringUtil.format("{0}, DesignVector: {1}", super.toString(), getDesignVector());
    }

    protected final boolean isEqualDesigned(DesignedPoint other) {
        // The superclass's equalsExtended compares the inherited fields, then ObjectHelper.equals
        // compares the vectors.
        return super.equalsExtended(other) &&
                ObjectHelper.equals(privateDesignVector, other.privateDesignVector);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;

        if (ObjectHelper.referenceEquals(this, obj))
            return true;

        if (ObjectHelper.getType(obj) != ObjectHelper.getType(this))
            return false;

        return isEqualDesigned((DesignedPoint) obj);
    }

    @Override
    public int hashCode() {
        int hashCode = super.hashCode();
        // Starts from the superclass hash and mixes in the vector with multiplier 397, using 0 for
        // a null vector.
        hashCode = (hashCode * 397) ^ (getDesignVector() != null ? getDesignVector().hashCode() : 0);
        return hashCode;
    }

    @Override
    public com.aspose.slides.internal.fs.FontInfo toFontInfo(com.aspose.slides.internal.rendering.ExecutionContext renderingContext) {
        return super.toFontInfo(renderingContext);
    }
}
