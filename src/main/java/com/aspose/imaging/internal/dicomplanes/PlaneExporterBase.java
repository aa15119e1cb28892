/*
 * Writes image pixels as RLE-compressed planes. A subclass extracts raw byte planes and each one
 * is compressed with BufferCodec. The tag and total length are written next, then a 64-byte header
 * holding the plane count and fifteen offsets, and then the planes themselves. The header and the
 * data come from the same compressed list, so the offsets always match the bytes that follow.
 */
package com.aspose.imaging.internal.dicomplanes;

import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.imageoptions.DicomOptions;
import com.aspose.imaging.internal.dicomencoding.BufferCodec;
import com.aspose.imaging.internal.dicomencoding.CodecConstants;
import com.aspose.imaging.internal.dicomwriters.DicomPixelWriter;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.Stream;

import java.util.Iterator;

/***
 * Base class for planes exporters.
 */
public abstract class PlaneExporterBase extends DicomPixelWriter
{
    /**
     * Initializes a new instance of the {@link PlaneExporterBase} class.
     *
     * @param stream Target stream.
     * @param image The image to write.
     * @param options DICOM options to proceed.
     */
    protected PlaneExporterBase(Stream stream, RasterImage image, DicomOptions options)
    {
        super(stream, image, options);
    }

    /**
     * Writes the pixels.
     *
     * @param area The area to write.
     */
    @Override
    public void writePixels(Rectangle area)
    {
        // The planes are compressed once and that result is used for the size, the offsets and the
        // data, so all three agree.
        List<byte[]> planes = transformPlanes(area);
        // The length counts the 64-byte header plus every compressed plane. For example, planes of
        // 100 and 50 bytes give 214.
        writeTagAndLength(computeTotalSize(planes));
        writeTableOfContents(planes);
        writePlanes(planes);
    }

    /**
     * Extracts information planes.
     *
     * @param area Area in the image to extract.
     * @return Returns the planes
     */
    protected abstract List<byte[]> extractPlanes(Rectangle area);

    private List<byte[]> transformPlanes(Rectangle area)
    {
        List<byte[]> planes = extractPlanes(area);
        for (int i = 0, j = planes.size(); i < j; i++)
        {
            // Each plane is replaced in place by its compressed form, using the full area's width
            // and height.
            planes.set_Item(i, BufferCodec.encodePlane(planes.get_Item(i), area));
        }

        return planes;
    }

    private static int computeTotalSize(List<byte[]> planes)
    {
        int size = CodecConstants.HEADER_SIZE;
        Iterator<byte[]> iterator = planes.iterator();
        try
        {
            while (iterator.hasNext())
            {
                size += iterator.next().length;
            }
        }
        finally
        {
            // The iterator is disposed even if summing throws, but only when it implements
            // IDisposable.
            if (ValueConverter.isInstanceOf(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }

        return size;
    }

    private void writeTableOfContents(List<byte[]> planes)
    {
        writeInt32(planes.size());
        int planeOffset = CodecConstants.HEADER_SIZE;
        // The count is always followed by exactly fifteen offset slots, and slots past the last
        // plane hold zero. Offsets accumulate from the end of the header, so planes of 100 and 50
        // bytes give 64, 164, 0 and so on. Any plane beyond the fifteenth gets no slot.
        for (int i = 0; i < CodecConstants.OFFSET_COUNT; i++)
        {
            if (i < planes.size())
            {
                writeInt32(planeOffset);
                planeOffset += planes.get_Item(i).length;
            }
            else
            {
                writeInt32(0);
            }
        }
    }

    private void writePlanes(List<byte[]> planes)
    {
        Iterator<byte[]> iterator = planes.iterator();
        try
        {
            while (iterator.hasNext())
            {
                byte[] plane = iterator.next();
                // The planes are written in list order, the same order used to compute the
                // offsets.
                getStream().write(plane, 0, plane.length);
            }
        }
        finally
        {
            if (ValueConverter.isInstanceOf(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }
    }
}
