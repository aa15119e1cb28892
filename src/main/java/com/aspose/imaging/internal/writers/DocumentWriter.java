/*
 * Serializes a Group as its packed record code, then its type as a long, then each child item in
 * array order through RecordDispatchWriter. writeCode is shared with PathWriter.
 */
package com.aspose.imaging.internal.writers;

import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.records5.Group;
import com.aspose.imaging.internal.records5.Item;
import com.aspose.imaging.internal.records5.RecordCode;

public class DocumentWriter
{
	public static void writeDocument(Group record, BinaryStreamWriter streamContainer)
	{
		writeCode(record.getRecordCode(), streamContainer);
		streamContainer.write((long)record.getType());
		Item[] entries = record.getChildren();
		for (Item elementRecord : entries)
		{
			RecordDispatchWriter.writeObject(elementRecord, streamContainer);
		}
	}

	/**
	 * The lower part is not masked, so it must fit in 12 bits; for example, upper 4 and lower 1
	 * pack to 16385.
	 */
	static void writeCode(RecordCode code, BinaryStreamWriter streamContainer)
	{
		// Upper part goes above the low 12 bits
		streamContainer.writeValue(code.getUpperBits() << 12 | code.getLowerBits());
	}
}
