/*
 * Reads RGB pixels from PostScript data sources in two steps: a DataSourceReader turns the arrays
 * into strings, then a ColorSpacePixelReader converts them through the color space chosen when
 * this reader was built. Both helpers are created from the same context in the constructor.
 */
package com.aspose.imaging.internal.pixels2;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.processing2.ProcessingContext;
import com.aspose.imaging.internal.datasources.DataSourceReader;
import com.aspose.imaging.internal.postscript2.PsArray;
import com.aspose.imaging.internal.postscript2.PsString;

public class ColorPixelReader
{
    private final DataSourceReader dataSourceAdapter;
    private final ColorSpacePixelReader pixelConverter;

    public ColorPixelReader(ProcessingContext context)
    {
        if (context == null)
        {
            throw new ArgumentNullException("context");
        }

        dataSourceAdapter = new DataSourceReader(context);
        pixelConverter = new ColorSpacePixelReader(context);
    }

    public final int read(PsArray[] dataSources, byte[] pixelData, int offset, int count)
    {
        if (dataSources == null)
        {
            throw new ArgumentNullException("dataSources");
        }

        if (pixelData == null)
        {
            throw new ArgumentNullException("pixelData");
        }

        // All sources are read again on every call, and the byte count returned comes straight
        // from the color-space reader.
        PsString[] sources = dataSourceAdapter.readAll(dataSources);
        return pixelConverter.read(sources, pixelData, offset, count);
    }
}
