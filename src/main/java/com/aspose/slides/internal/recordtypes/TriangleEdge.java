package com.aspose.slides.internal.recordtypes;

import com.aspose.slides.internal.enums.UnitType;
import com.aspose.slides.internal.formatting.EnumFormatter;
import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringUtil;

/**
 * An immutable pair of a weight and a unit ordinal, compared by value.
 */
public class TriangleEdge {
    private int ordinal;

    public final int getOrdinal() {
        return ordinal;
    }

    private float weight;

    public final float getWeight() {
        return weight;
    }

    /**
     * Formatting always uses en-US, so the weight prints with a dot as decimal separator whatever
     * the default locale.
     */
    public static final DefaultFormat usLocale = new DefaultFormat("en-US");

    /** 
	 Creates new instance of TriangleEdge.
	*/
    public TriangleEdge(float _weight, int _ordinal) {
        weight = _weight;
        ordinal = _ordinal;
    }

    /** 
	 Returns a string that represents the current object.
	
	 @return String that represents the current object.
	*/
    @Override
    public String toString() {
        // The weight is followed directly by the unit's enum name, with no separator between them.
        return StringUtil.format(usLocale, "{0}{1}", getWeight(),
                EnumFormatter.getName(TypeChecks.typeOf(UnitType.class),
                        getOrdinal()));
    }

    /** 
	 Checks whether the specified object is equal to the current instance.
	
	 @param obj Object to compare with the current instance.
	 @return True if the specified object is equal to the current instance, otherwise False.
	*/
    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }

        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }

        // Any object that is not a TriangleEdge compares unequal.
        TriangleEdge temp = TypeChecks.asType(obj, TriangleEdge.class);

        if (ObjectHelper.referenceEquals(null, temp)) {
            return false;
        }

        return equalsValue(temp);
    }

    /** 
	 Returns true if specified value equals to current.
	
	 @param other Value to compare with current instance.
	 @return True if specified value equals to current.
	*/
    public final boolean equalsValue(TriangleEdge other) {
        if (ObjectHelper.referenceEquals(null, other)) {
            return false;
        }

        if (ObjectHelper.referenceEquals(this, other)) {
            return true;
        }

        // Both the ordinal and the weight must match; the weight goes through the single-precision
        // helper, not the == operator.
        return ObjectHelper.areEqual(other.ordinal, ordinal) && SingleHelper.areEqual(other.weight, weight);
    }

    /** 
	 Returns a hash code for this instance.
	
	 @return A 32-bit signed integer hash code.
	*/
    @Override
    public int hashCode() {
        // The ordinal hash is scaled by the prime 397 before XOR with the weight hash, so swapped
        // values rarely collide; equal edges always hash alike.
        return Enums.getHashCode(ordinal) * 397 ^ SingleHelper.getHashCode(weight);
    }

}
