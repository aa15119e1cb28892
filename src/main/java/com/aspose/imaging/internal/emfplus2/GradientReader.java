/*
 * Reads a fixed run of gradient fields in stream order: three floats, an int flag, three ints, two
 * scale floats, then two points, each converted with toFloat.
 */
package com.aspose.imaging.internal.emfplus2;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.records5.GradientRecord;

class GradientReader
{
	public static GradientRecord readGradient(DataInput reader)
	{
		final GradientRecord gradientData = new GradientRecord();
		
		gradientData.setX(reader.readFloat());
		gradientData.setY(reader.readFloat());
		gradientData.setZ(reader.readFloat());
		// Only positive values enable; 0 and negatives give false.
		gradientData.setEnabled(reader.readInt() > 0);
		gradientData.setIndex(reader.readInt());
		gradientData.setCount(reader.readInt());
		gradientData.setMode(reader.readInt());
		gradientData.setScaleX(reader.readFloat());
		gradientData.setScaleY(reader.readFloat());
		gradientData.setX(PointsReader.readPoint(reader).toFloat());
		gradientData.setY(PointsReader.readPoint(reader).toFloat());
		
		return gradientData;
	}
}
