/*
 * Supplies compression id 0 for uncompressed pixel data. It builds a PsdScanlineWriter over the
 * stream, starting at the given offset and using the header and the format's scanline copier.
 */
package com.aspose.imaging.internal.rasterloaders;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.imageresources.PartialLoaderFactory;
import com.aspose.imaging.internal.imageresources.PartialPixelLoader;
import com.aspose.imaging.internal.imageresources.PsdScanlineWriter;
import com.aspose.imaging.internal.imageresources.ScanlineCopier;
import com.aspose.imaging.internal.psdheader.PsdHeader;

public class RawRasterLoaderFactory implements PartialLoaderFactory
{
	@Override
	public short getResourceId()
	{
		// raw (uncompressed) data
		return 0;
	}

	@Override
	public PartialPixelLoader createPartial(StreamContainer stream, long baseStreamOffset, PsdHeader header, ScanlineCopier pixelSource)
	{
		// Each call creates a new reader. The copier passed in is the one the RasterLoader
		// subclass built for its color mode, so this factory stays independent of the pixel
		// format.
		return new PsdScanlineWriter(stream, baseStreamOffset, header, pixelSource);
	}
}
