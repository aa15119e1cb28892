/*
 * Writes a transform record as its bounds: X, Y, width and height, in that order, with no tag or
 * length.
 */
package com.aspose.imaging.internal.writers;

import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.records5.Element2;
import com.aspose.imaging.internal.records5.TransformElement;

public class TransformWriter
{
	public static void writeTransform(Element2 element2, BinaryStreamWriter streamContainer)
	{
		// Any element that is not a TransformElement makes this cast throw.
		TransformElement element = (TransformElement)element2;
		streamContainer.write(element.getBounds().getX());
		streamContainer.write(element.getBounds().getY());
		streamContainer.write(element.getBounds().getWidth());
		streamContainer.write(element.getBounds().getHeight());
	}
}
