/*
 * Defines the contract every record handler implements and the shared routine that reads the fixed
 * 12-byte record header. readRecord consumes a 2-byte type, a 2-byte attribute word and two 4-byte
 * integers, and fills the generic record with them. A handler's apply then reads the body and may
 * replace the record with a more specific object.
 */
package com.aspose.slides.internal.emfplusparse;

import com.aspose.slides.internal.emfconst.EmfPlusRecordType;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.streams.StreamReader2;
import com.aspose.slides.internal.records6.StyleRecord;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.EnumBase;

public abstract class RecordHandler
{
	/**
	 * The one-element array is an in/out parameter: a handler may store a new record object in
	 * slot 0, and the caller reads it back after the call. Returning false makes RecordReader drop
	 * the record while still skipping to its end.
	 */
	public abstract boolean apply(StyleRecord[] record, Stream2 stream);

	// returns false when the record type is not a known EmfPlusRecordType
	public static boolean readRecord(StyleRecord value, Stream2 stream)
	{
		// Stays true unless the type check below fails; the rest of the header is read in either
		// case.
		boolean result = true;
		StreamReader2 reader = new StreamReader2(stream);

		// read record header

		short type = reader.readInt16();
		// An undefined type is not stored, so the record keeps the flags it had from its
		// constructor.
		if (EnumBase.isDefined(TypeChecks.typeOf(EmfPlusRecordType.class), type))
		{
			value.setFlags(type);
		}
		else
		{
			result = false;
		}
		// Always read, so the stream advances exactly 12 bytes whatever the type, keeping the
		// caller's byte accounting correct.
		value.setAttributes(reader.readInt16());

		value.setExtent(reader.readInt32());
		value.setOffset(reader.readInt32());

		return result;
	}
}
