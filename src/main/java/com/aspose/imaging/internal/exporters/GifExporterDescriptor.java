/*
 * Handles GIF export: it reports a fixed format flag, accepts any image whenever the options
 * object is a GifOptions, and builds a new GifImageExporter for each createInstance call.
 */
package com.aspose.imaging.internal.exporters;

import com.aspose.imaging.IImageExporter;
import com.aspose.imaging.IImageExporterDescriptor;
import com.aspose.imaging.Image;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.imageoptions.GifOptions;
import com.aspose.imaging.internal.enums.ValueConverter;

public class GifExporterDescriptor implements IImageExporterDescriptor
{
    @Override
    public long getSupportedFormat() {
        return 0x04;
    }

    @Override
    public boolean canExport(Image image, ImageOptionsBase optionsBase) {
        return ValueConverter.isInstance2(optionsBase, GifOptions.class);
    }

    @Override
    public IImageExporter createInstance() {
        return new GifImageExporter();
    }
}
