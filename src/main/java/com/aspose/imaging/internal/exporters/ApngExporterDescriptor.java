/*
 * Registers APNG export: it reports a fixed format id, accepts any non-null image paired with
 * ApngOptions, and creates a new ApngExporter for each request.
 */
package com.aspose.imaging.internal.exporters;

import com.aspose.imaging.IImageExporter;
import com.aspose.imaging.IImageExporterDescriptor;
import com.aspose.imaging.Image;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.imageoptions.ApngOptions;
import com.aspose.imaging.internal.enums.ValueConverter;

public class ApngExporterDescriptor implements IImageExporterDescriptor {
    @Override
    public final long getSupportedFormat() {
        return 8388608L;
    }

    @Override
    public final boolean canExport(Image image, ImageOptionsBase exportOptions) {
        // Both conditions must hold, so null options or a null image are refused.
        return ValueConverter.isInstance2(exportOptions, ApngOptions.class) && image != null;
    }

    @Override
    public final IImageExporter createInstance() {
        return new ApngExporter();
    }
}
