/*
 * Reads an int size, then a path through PathReader, into an EmfPlusPathRecord; BrushObjectReader
 * uses this for one of its two large tags.
 */
package com.aspose.slides.internal.emfplus2;

/**
* Reads a size value followed by a path.
*/

class MatrixReader
{
	public static com.aspose.slides.internal.emfplus.EmfPlusPathRecord readMatrix(com.aspose.slides.internal.streams.StreamReader2 reader)
	{
		com.aspose.slides.internal.emfplus.EmfPlusPathRecord payload = new com.aspose.slides.internal.emfplus.EmfPlusPathRecord();
		payload.setSize(reader.readInt());
		payload.setPath(PathReader.readPath(reader));

		return payload;
	}
}
