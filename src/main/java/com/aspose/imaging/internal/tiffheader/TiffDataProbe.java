/*
 * Returns the IFD tags found at a TIFF offset by trying each offset reader in the order
 * registered, stopping at the first whose tryRead succeeds; null means none succeeded. Each reader
 * gets the shared list wrapped in a one-element array, and the list is read back from that array
 * afterwards.
 */
package com.aspose.imaging.internal.tiffheader;

import com.aspose.imaging.fileformats.tiff.TiffDataType;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffStreamReader;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

public final class TiffDataProbe
{
    private static final List<IOffsetReader> Readers = new List<IOffsetReader>();

    /**
     * Order decides the result: the first reader reads at the offset with no prefix check, so
     * later readers are consulted only when it fails.
     */
    static
    {
        Readers.addItem(new DirectTiffReader());
        Readers.addItem(new PrefixedTiffReader());
        Readers.addItem(new ExtendedTiffReader());
        Readers.addItem(new VariantTiffReader());
        Readers.addItem(new LegacyTiffReader());
        Readers.addItem(new ShortTiffReader());
        Readers.addItem(new StandardTiffReader());
    }

    private TiffDataProbe()
    {
    }

    public static TiffDataType[] readDataTypes(TiffStreamReader streamReader, long position)
    {
        List<TiffDataType> dataTypeList = new List<TiffDataType>();
        Iterator<IOffsetReader> iterator = Readers.iterator();
        try
        {
            while (iterator.hasNext())
            {
                IOffsetReader offsetReader = iterator.next();
                List<TiffDataType>[] target = new List[]{dataTypeList};
                boolean read = offsetReader.tryRead(streamReader, position, target);
                dataTypeList = target[0];
                if (read)
                {
                    return dataTypeList.toArray(new TiffDataType[0]);
                }
            }
            return null;
        }
        finally
        {
            // The iterator is disposed only if it implements IDisposable, whether the loop
            // returned or threw.
            if (ValueConverter.canCast(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }
    }
}
