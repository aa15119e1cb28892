/*
 * Reads two ints into an Insets, the first as left and the second as top; right and bottom are not
 * read.
 */
package com.aspose.imaging.internal.emfplus2;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.records5.Insets;

public class DimensionReader
{
	public static Insets readDimension(DataInput reader)
	{
		final Insets dimension = new Insets();
		
		dimension.setLeft(reader.readInt());
		dimension.setTop(reader.readInt());
		
		return dimension;
	}
}
