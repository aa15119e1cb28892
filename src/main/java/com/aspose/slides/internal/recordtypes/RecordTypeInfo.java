/*
 * Exposes values of a character map at fixed keys through the base class's lookups.
 * getBufferRecord returns the color at key 20. The record getters wrap the raw entry in a new
 * ByteBuffer2, TriangleMesh or PairValue on each call. The two int getters read enum values typed
 * as StringLengthType and ElementCountType.
 */
package com.aspose.slides.internal.recordtypes;

import com.aspose.slides.internal.enums.ElementCountType;
import com.aspose.slides.internal.enums.StringLengthType;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.style2.ByteBuffer2;
import com.aspose.slides.internal.style2.PairValue;
import com.aspose.slides.internal.style2.TriangleMesh;

public class RecordTypeInfo extends RecordTypeInfoBase {
	public RecordTypeInfo(com.aspose.slides.internal.charmap.CharacterMapBase record) {
		super(record);
	}

	public final com.aspose.slides.internal.fs.ArgbColor getBufferRecord() {
		return getColor(20);
	}

	public final ByteBuffer2 getHeaderData() {
		return new ByteBuffer2(getRecord(21));
	}

	public final TriangleMesh getNativeHandle() {
		return new TriangleMesh(getRecord(23));
	}

	public final int getStringLength() {
		return getEnumValue(TypeChecks.typeOf(StringLengthType.class), 24);
	}

	public final int getElementCount() {
		return getEnumValue(TypeChecks.typeOf(ElementCountType.class), 18);
	}

	public final PairValue getDataRecord() {
		return new PairValue(getRecord(25));
	}
}
