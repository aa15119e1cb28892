/*
 * Writes and reads raster pages as "Image" elements. The pixel data is not written inline:
 * writeContent registers it in the shared resource table and records only its ResourceId, and
 * createElement looks the bytes up again by that id. Origin, Size and ResourceId are required on
 * read; crop, chroma key, hyperlink and raster operation are optional.
 */
package com.aspose.imaging.internal.markup;

import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.paths.PageNode;
import com.aspose.imaging.internal.paths.RasterPage;
import com.aspose.imaging.internal.paths.TextSegment2;
import com.aspose.imaging.internal.tiff.ColorRange;
import com.aspose.imaging.internal.tiff.TiffMargins;

class ImageSerializer extends ElementSerializer
{
    @Override
    protected String getElementName()
    {
        return "Image";
    }

    @Override
    public boolean accepts(PageNode source)
    {
        return ValueConverter.isInstance2(source, RasterPage.class);
    }

    @Override
    protected void writeContent(PageNode source, DocumentWriterContext context)
    {
        RasterPage image = ValueConverter.tryCast(source, RasterPage.class);
        // Identical data arrays share one resource id, so repeated images are stored once.
        int id = context.getResourceTable().getResourceId(image.getData());
        ElementWriter writer = context.getElementWriter();
        writer.writeIntAttribute("ResourceId", id);
        writer.writePointElement("Origin", image.getContext());
        writer.writeSizeElement("Size", image.getColorSpace());
        if (image.getPageLink() != null)
        {
            writer.writeJumpElement("Hyperlink", image.getPageLink());
        }
        if (image.getInfo() != null)
        {
            writer.writeCropElement("Crop", image.getInfo());
        }
        if (image.getSettings() != null)
        {
            writer.writeDuotoneElement("ChromaKey", image.getSettings());
        }

        // The raster operation index is always written, unlike the optional parts above.
        context.getElementWriter().writeIntElement("TernaryRasterOperation", image.getIndex());
    }

    @Override
    protected PageNode createElement(StateReader reader)
    {
        PathPoint origin = new PathPoint();
        SizeF2 size = new SizeF2();
        int id = 0;
        PathPoint[] pointRef = new PathPoint[1];
        pointRef[0] = origin;
        SizeF2[] sizeRef = new SizeF2[1];
        sizeRef[0] = size;
        int[] idRef = new int[1];
        idRef[0] = id;
        // All three are required; if any one is missing, createElement returns null.
        boolean has = reader.readPoint("Origin", pointRef) && reader.readSize("Size", sizeRef) && reader.readInt("ResourceId", idRef);
        // Seeding the refs keeps copyTo working when the && chain stops before readPoint or
        // readSize.
        pointRef[0].copyTo(origin);
        sizeRef[0].copyTo(size);
        id = idRef[0];
        if (has)
        {
            TiffMargins[] cropRef = new TiffMargins[1];
            // The crop and chroma-key results are not checked; whatever the reader leaves in the
            // refs goes to the constructor.
            reader.readCropRect("Crop", cropRef);
            TiffMargins crop = cropRef[0];
            ColorRange[] range = new ColorRange[1];
            reader.readColorRange("ChromaKey", range);
            ColorRange range1 = range[0];
            // An id not present in the table makes getResourceData throw ArgumentException.
            byte[] rawData = reader.getResourceTable().getResourceData(id);
            RasterPage image = new RasterPage(origin, size, rawData, crop, range1);
            TextSegment2[] segRef = new TextSegment2[1];
            boolean has0 = reader.readLinkTarget("Hyperlink", segRef);
            TextSegment2 seg = segRef[0];
            if (has0)
            {
                image.setPageLink(seg);
            }
            String[] orderTmp = new String[1];
            // The index is written as an int element but read as text and parsed, so unparseable
            // text leaves the index unset.
            if (reader.readStringOrEmpty("TernaryRasterOperation", orderTmp))
            {
                int[] indexRef = new int[1];
                if (IntFormatter.tryParse(orderTmp[0], indexRef))
                {
                    image.setIndex(indexRef[0]);
                }
            }

            return image;
        }

        return null;
    }
}
