/*
 * Reads a float array and then a list of clip-region nodes, taking both counts from the
 * EmfPlusBrushData given to the constructor rather than from the stream.
 */
package com.aspose.slides.internal.emfplus2;

/**
* Reads a region from the input stream.
*/

class RegionReader
{
	private final com.aspose.slides.internal.emfplus.EmfPlusBrushData info;
	public RegionReader(com.aspose.slides.internal.emfplus.EmfPlusBrushData info)
	{
		this.info = info;
	}

	public final com.aspose.slides.internal.emfplus.EmfPlusFontHeader readRegion(com.aspose.slides.internal.streams.StreamReader2 reader)
	{
		com.aspose.slides.internal.emfplus.EmfPlusFontHeader payload = new com.aspose.slides.internal.emfplus.EmfPlusFontHeader();

		// The checksum value serves as the float count, and zero or negative skips the array and
		// leaves it unset. Likewise, a non-positive count leaves the nodes unset.
		if (info.getChecksum() > 0)
		{
			payload.setFloats(com.aspose.slides.internal.array.ArrayReader.readFloatArray(info.getChecksum(), reader));
		}

		if (info.getCount() > 0)
		{
			com.aspose.slides.internal.emfplus.EmfPlusRegionNode[] nodes = new com.aspose.slides.internal.emfplus.EmfPlusRegionNode[info.getCount()];

			for (int i = 0; i < nodes.length; i++)
			{
				nodes[i] = ClipRegionReader.readClipRegion(reader);
			}

			payload.setNodes(nodes);
		}

		return payload;
	}
}
