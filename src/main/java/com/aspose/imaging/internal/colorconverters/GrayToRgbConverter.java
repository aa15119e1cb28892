/*
 * Passes a single gray sample through as an RGB triple: the byte at index from the first data
 * source is copied unchanged into red, green and blue, so gray 0x80 gives (0x80, 0x80, 0x80).
 */
package com.aspose.imaging.internal.colorconverters;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.colorspaces.ColorConverter;
import com.aspose.imaging.internal.postscript2.PsString;

public class GrayToRgbConverter implements ColorConverter
{

    @Override
    public final void convert(PsString[] dataSources, int index, byte[] red, byte[] green, byte[] blue)
    {
        if (dataSources == null)
        {
            throw new ArgumentNullException("dataSources");
        }

        byte gray = dataSources[0].getByte(index);
        red[0] = gray;
        green[0] = gray;
        blue[0] = gray;
    }
}
