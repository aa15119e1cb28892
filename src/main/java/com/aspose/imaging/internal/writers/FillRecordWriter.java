/*
 * Writes a Reference as its index followed by its source geometry, which PathWriter serializes in
 * full.
 */
package com.aspose.imaging.internal.writers;

import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.records5.Reference;

public class FillRecordWriter
{
	public static void writeFill(Reference image, BinaryStreamWriter streamContainer)
	{
		streamContainer.writeValue(image.getIndex());
		PathWriter.writeRecord(image.getSource(), streamContainer);
	}
}
