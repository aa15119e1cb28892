/*
 * Writes an item's offset as a long tag, then uses that same value to choose the writer for the
 * item's payload.
 */
package com.aspose.imaging.internal.writers;

import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.records5.BinaryNode;
import com.aspose.imaging.internal.records5.Item;
import com.aspose.imaging.internal.records5.Reference;

public class RecordDispatchWriter
{
	public static void writeObject(Item elementRecord, BinaryStreamWriter streamContainer)
	{
		streamContainer.write((long)elementRecord.getOffset());
		// Tags 1 through 5 share the composite writer, 268435456 goes to the transform writer and
		// 268435457 to the fill writer. Any other tag writes only the tag itself.
		switch (elementRecord.getOffset())
		{
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
					CompositeRecordWriter.writeSegments((BinaryNode)elementRecord.getValue(), streamContainer);
				break;
			case 268435456:
					TransformWriter.writeTransform(elementRecord.getValue(), streamContainer);
				break;
			case 268435457:
					FillRecordWriter.writeFill((Reference)elementRecord.getValue(), streamContainer);
				break;
			default:
				break;
		}
	}
}
