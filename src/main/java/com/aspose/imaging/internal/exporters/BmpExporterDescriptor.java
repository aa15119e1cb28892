/*
 * Registers BMP export: it reports a fixed format id, accepts any non-null image paired with
 * BmpOptions, and creates a new BmpExporter for each request.
 */
package com.aspose.imaging.internal.exporters;

import com.aspose.imaging.IImageExporter;
import com.aspose.imaging.IImageExporterDescriptor;
import com.aspose.imaging.Image;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.imageoptions.BmpOptions;

/**
 * Bmp exporter descriptor.
 */
public class BmpExporterDescriptor implements IImageExporterDescriptor {

	/* (non-Javadoc)
	 * @see com.aspose.imaging.IImageExporterDescriptor#getSupportedFormat()
	 */
	@Override
	public long getSupportedFormat() {
		return 2L;
	}

	/* (non-Javadoc)
	 * @see com.aspose.imaging.IImageExporterDescriptor#canExport(com.aspose.imaging.Image, com.aspose.imaging.ImageOptionsBase)
	 */
	@Override
	public boolean canExport(Image image, ImageOptionsBase exportOptions) {
		// instanceof is false for null options, so null options and a null image are both refused.
		return (exportOptions instanceof BmpOptions) && image != null;
	}

	/* inherited javadoc */
	@Override
	public IImageExporter createInstance()
    {
		return new BmpExporter();
	}
}
