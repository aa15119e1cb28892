/*
 * Reads two floats and then one rectangle whose format depends on isRotated, copies the rectangle
 * into a RotationProperties, and puts that object in place of the header record.
 */
package com.aspose.slides.internal.emfplusrecords;

import com.aspose.slides.internal.emfplus2.RecordArrayReader;
import com.aspose.slides.internal.emfplus2.RectangleReader;
import com.aspose.slides.internal.emfplusparse.RecordHandler;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.streams.StreamReader2;
import com.aspose.slides.internal.records6.RotationProperties;
import com.aspose.slides.internal.records6.StyleRecord;

public class ClassRecordHandler extends RecordHandler
{
	@Override
	public boolean apply(StyleRecord[] record, Stream2 stream)
	{
		RotationProperties rotation = new RotationProperties(record[0]);
		StreamReader2 reader = new StreamReader2(stream);

		// Rotation and skew take the first 8 body bytes and must be read before isRotated is
		// consulted.
		rotation.setRotation(reader.readSingle());
		rotation.setSkew(reader.readSingle());

		// The two readers consume different formats, so the branch decides how many bytes follow;
		// a wrong flag would leave the stream misaligned for the extent check in RecordReader.
		if (rotation.isRotated())
		{
			rotation.copyTransformTo(RecordArrayReader.readRectF(reader).getValue());
		}
		else
		{
			rotation.copyTransformTo(RectangleReader.readDoubleRectangle(reader).getValue());
		}

		record[0] = rotation;
		return true;
	}
}
