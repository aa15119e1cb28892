/*
 * Copies one RGB pixel straight through: the bytes at index from the first three data sources go
 * to red, green and blue in that order, with no scaling, so callers must supply at least three
 * sources.
 */
package com.aspose.imaging.internal.colorconverters;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.colorspaces.ColorConverter;
import com.aspose.imaging.internal.postscript2.PsString;

public class RgbConverter implements ColorConverter
{

    @Override
    public final void convert(PsString[] dataSources, int index, byte[] red, byte[] green, byte[] blue)
    {
        if (dataSources == null)
        {
            throw new ArgumentNullException("dataSources");
        }

        red[0] = dataSources[0].getByte(index);
        green[0] = dataSources[1].getByte(index);
        blue[0] = dataSources[2].getByte(index);
    }
}
