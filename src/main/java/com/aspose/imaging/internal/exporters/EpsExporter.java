/*
 * Refuses EPS export: writeImage throws NotImplementedException for every image, stream and
 * options it is given.
 */
package com.aspose.imaging.internal.exporters;

import com.aspose.imaging.Image;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.system.io.Stream;

public class EpsExporter extends ImageExporterBase
{
	@Override
	public void writeImage(Image sourceImage, Stream stream, ImageOptionsBase exportOptions, Rectangle targetShapeBounds)
	{
		throw new NotImplementedException("EPS format is currently not supported for export to");
	}
}
