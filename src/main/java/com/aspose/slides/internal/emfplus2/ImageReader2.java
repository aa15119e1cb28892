/*
 * Reads a point, a reserved int and a picture header, then hands the rest of the object to
 * BrushDataReader.
 */
package com.aspose.slides.internal.emfplus2;

/**
* Reads raster images.
*/

public class ImageReader2
{
	private final int size;
	public ImageReader2(int size)
	{
		this.size = size;
	}

	public final com.aspose.slides.internal.emfplus.EmfPlusReservedField readImage(com.aspose.slides.internal.streams.StreamReader2 reader)
	{
		com.aspose.slides.internal.emfplus.EmfPlusReservedField payload = new com.aspose.slides.internal.emfplus.EmfPlusReservedField();
		long position = reader.getStream().getPosition();

		payload.setLocation(PointReader.readPoint(reader));
		payload.setReserved(reader.readInt());
		payload.setFrame(PictureHeaderReader.readPictureHeader(reader));

		// Bytes left after the fields above: for a size of 100 with 20 bytes consumed, 80 remain,
		// and BrushDataReader then gives 72 of them to a path reader.
		int dataSize = this.size - (int)(reader.getStream().getPosition() - position);

		payload.setDetail(new BrushDataReader(dataSize).readBrushData(reader));

		return payload;
	}
}
