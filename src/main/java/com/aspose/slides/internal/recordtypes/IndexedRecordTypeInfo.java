/*
 * Exposes one of four parallel sets of character-map values, chosen by the index given at
 * construction. Each getter switches on that index to pick the key it passes to the base class's
 * getColor, getRecord or getEnumValue. For example, index 2 reads the color at key 59, the record
 * at key 63 and the count at key 62.
 */
package com.aspose.slides.internal.recordtypes;

import com.aspose.slides.internal.enums.ElementType;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.style2.InheritValue;

public class IndexedRecordTypeInfo extends RecordTypeInfoBase {
	/**
	 * Set once by the constructor; a value other than 0 to 3 selects no key in any getter.
	 */
	private int index;

	IndexedRecordTypeInfo(com.aspose.slides.internal.charmap.CharacterMapBase stm, int index) {
		super(stm);
		this.index = index;
	}

	public final com.aspose.slides.internal.fs.ArgbColor getBufferRecord() {
		switch (index) {
			case 0:
				return getColor(48);
			case 1:
				return getColor(53);
			case 2:
				return getColor(59);
			case 3:
				return getColor(34);
			// An index outside 0 to 3 gives the empty color here, null from getHeaderData and 0
			// from getElementCount.
			default:
				return com.aspose.slides.internal.fs.ArgbColor.getEmpty();
		}
	}

	public final InheritValue getHeaderData() {
        switch (index)
        {
            case 0:
                return new InheritValue(getRecord(50));
            case 1:
                return new InheritValue(getRecord(55));
            case 2:
                return new InheritValue(getRecord(63));
            case 3:
                return new InheritValue(getRecord(38));
            default:
                return null;
        }
    }

    public final int getElementCount()
    {
        switch (index)
        {
            case 0:
                return getEnumValue(TypeChecks.typeOf(ElementType.class), 49);
            case 1:
                return getEnumValue(TypeChecks.typeOf(ElementType.class), 54);
            case 2:
                return getEnumValue(TypeChecks.typeOf(ElementType.class), 62);
            case 3:
                return getEnumValue(TypeChecks.typeOf(ElementType.class), 37);
            default:
                return 0;
        }
    }
}
