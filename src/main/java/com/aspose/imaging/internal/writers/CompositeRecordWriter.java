/*
 * Writes a BinaryNode as its right item followed by its bottom item, each through the shared
 * record dispatcher, with nothing written between them.
 */
package com.aspose.imaging.internal.writers;

import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.records5.BinaryNode;

public class CompositeRecordWriter
{
	public static void writeSegments(BinaryNode composite, BinaryStreamWriter streamContainer)
	{
		RecordDispatchWriter.writeObject(composite.getRight(), streamContainer);
		RecordDispatchWriter.writeObject(composite.getBottom(), streamContainer);
	}
}
