package com.aspose.imaging.internal.tiffheader;

import com.aspose.imaging.fileformats.tiff.TiffDataType;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffStreamReader;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.loaders.ExifParser;
import com.aspose.imaging.system.collections.Generic.List;

public class DirectTiffReader implements IOffsetReader
{
    /// <summary>
    /// Reads data.
    /// </summary>
    /// <param name="streamReader">The stream reader.</param>
    /// <param name="position">The position.</param>
    /// <param name="target">The target list where reading data is added to.</param>
    /// <returns>true, if data was read, false otherwise.</returns>
    @Override
    public final boolean tryRead(TiffStreamReader streamReader, long position, List<TiffDataType>[] target)
    {
        try
        {
            target[0].addRange(ArrayFactory.<TiffDataType>toList(ExifParser.readIfdTags(streamReader, position)));
            return true;
        }
        catch (RuntimeException e)
        {
            return false;
        }
    }
}
