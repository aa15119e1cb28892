/*
 * Reads IFD tags at an offset only if the string there matches signatureMatcher. Index 0 moves the
 * read 8 bytes on. Index 1 moves it 12 bytes when readString(position, 8) equals the expected
 * version text, and otherwise leaves it at the offset. Any other index returns false. Tags found
 * are appended to target[0].
 */
package com.aspose.imaging.internal.tiffheader;

import com.aspose.imaging.fileformats.tiff.TiffDataType;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffStreamReader;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.loaders.ExifParser;
import com.aspose.imaging.system.collections.Generic.List;

public class VariantTiffReader implements IOffsetReader
{
    /**
     * Its two entries map, in order, to the two cases in tryRead; any other lookup result rejects
     * the offset.
     */
    public static final StringIndexMap signatureMatcher = new StringIndexMap("", "");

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
            int padding = 0;
            final String prefix = streamReader.readString(position);
            switch (signatureMatcher.indexOf(prefix))
            {
                case 0:
                {
                    padding = 8;
                    break;
                }

                case 1:
                {
                    final String versionPrefix = streamReader.readString(position, 8);
                    if ("".equals(versionPrefix))
                    {
                        padding = 12;
                    }
                    break;
                }

                default:
                {
                    return false;
                }
            }

            // For example, a match at index 1 with a matching version text and position 100 reads
            // tags from 112.
            target[0].addRange(ArrayFactory.toList(ExifParser.readIfdTags(streamReader, position + padding)));
            return true;
        }
        catch (RuntimeException e)
        {
            return false;
        }
    }
}
