/*
 * Lets the exporter registry pick EMF output. It reports a fixed format code, accepts any request
 * whose options are EmfOptions whatever the image is, and returns a new EmfExporter each call;
 * that exporter checks the image type itself.
 */
package com.aspose.imaging.internal.exporters;

import com.aspose.imaging.IImageExporter;
import com.aspose.imaging.IImageExporterDescriptor;
import com.aspose.imaging.Image;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.imageoptions.EmfOptions;
import com.aspose.imaging.internal.enums.ValueConverter;

public class EmfExporterDescriptor implements IImageExporterDescriptor
{
	@Override
	public long getSupportedFormat()
	{
        return 4096L;
	}

	@Override
	public boolean canExport(Image sourceImage, ImageOptionsBase exportOptions)
	{
		return ValueConverter.isInstance2(exportOptions, EmfOptions.class);
	}

	@Override
	public IImageExporter createInstance()
	{
		return new EmfExporter();
	}
}
