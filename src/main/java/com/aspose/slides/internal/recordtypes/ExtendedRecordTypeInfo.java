/*
 * Exposes three values of a character map at fixed keys through the base class's lookups. Two
 * getters wrap the raw record in a new BufferRecord or InheritValue on every call, and the element
 * count is read as an ElementType enum value.
 */
package com.aspose.slides.internal.recordtypes;

import com.aspose.slides.internal.enums.ElementType;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.style2.BufferRecord;
import com.aspose.slides.internal.style2.InheritValue;

public class ExtendedRecordTypeInfo extends RecordTypeInfoBase {
	public ExtendedRecordTypeInfo(com.aspose.slides.internal.charmap.CharacterMap stm) {
		super(stm);
	}

	public final BufferRecord getBufferRecord() {
		return new BufferRecord(getRecord(189));
	}

	public final InheritValue getHeaderData() {
		return new InheritValue(getRecord(192));
	}

	public final int getElementCount() {
		return getEnumValue(TypeChecks.typeOf(ElementType.class), 191);
	}
}
