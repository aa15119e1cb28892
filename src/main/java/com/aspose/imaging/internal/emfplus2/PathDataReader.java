/*
 * Reads path data: index and depth ints, then a payload. The index doubles as the PayloadReader
 * flags, so bit 0x02 of the index decides whether a matrix is read.
 */
package com.aspose.imaging.internal.emfplus2;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.records5.Layer;

class PathDataReader
{
	private final int size;
	
	public PathDataReader(final int size)
	{
		this.size = size;
	}
	
	public final Layer readPathData(final DataInput reader)
	{
		final Layer pathData = new Layer();
		
		pathData.setIndex(reader.readInt());
		pathData.setDepth(reader.readInt());
		
		// Passes size - 8 as the payload length, e.g. 92 becomes 84.
		pathData.setSource(new PayloadReader(pathData.getIndex(), this.size - 8).readPayload(reader));
		
		return pathData;
	}
}
