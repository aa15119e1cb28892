/*
 * Handles an object record by turning its payload into a value and storing it in the rendering
 * context under the record's id, together with the payload itself. The record's object type
 * decides which payload class is cast to and which method builds the stored value. Continuable
 * records without payload data are skipped. Type 0 and any unknown type throw.
 */
package com.aspose.slides.internal.serialization;

import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.exceptions.NotSupportedException;
import com.aspose.slides.internal.graphics.ObjectRecord;
import com.aspose.slides.internal.graphics.RecordHeader;
import com.aspose.slides.internal.rendering.PointConverter;
import com.aspose.slides.internal.rendering.RenderingContext;
import com.aspose.slides.internal.metafile.BrushData2;
import com.aspose.slides.internal.metafile.CustomLineCap2;
import com.aspose.slides.internal.metafile.FontData;
import com.aspose.slides.internal.metafile.GraphicsObject;
import com.aspose.slides.internal.metafile.ImageRecord;
import com.aspose.slides.internal.metafile.PathData;
import com.aspose.slides.internal.metafile.RegionData;
import com.aspose.slides.internal.metafile.TextFormatSettings;
import com.aspose.slides.internal.metafile.WrapBrushData;

public class ObjectSerializer extends PointConverter
{
    @Override
    protected void writeValue(RecordHeader header, RenderingContext context) {
        ObjectRecord record = (ObjectRecord) header;

        // A continuable record with no payload is ignored, and nothing is written for it.
        if (record.isContinuable() && record.getObjectData() == null)
        {
            return;
        }

        // Only the low 8 bits of the id are kept, so ids 0x105 and 0x05 are both passed as 5.
        int objectId = record.getObjectId() & 0xFF;

        switch (record.getObjectType())
        {
            case 0:
                // Type 0 is rejected with an exception, not skipped.
                throw new NotSupportedException("Invalid objects are not supported");
            case 1:
                BrushData2 brush = (BrushData2) record.getObjectData();
                context.writeObject(objectId, brush.createBrush(), brush);
                break;
            case 2:
                GraphicsObject pen = (GraphicsObject)record.getObjectData();
                context.writeObject(objectId, pen.createPenSettings(), pen);
                break;
            case 3:
                PathData path = (PathData)record.getObjectData();
                context.writeObject(objectId, path.toGraphicsPath(), path);
                break;
            case 4:
                RegionData region = (RegionData)record.getObjectData();
                // For regions the stored value is the region's data size, not a built object.
                context.writeObject(objectId, region.getDataSize(), region);
                break;
            case 5:
                ImageRecord imageRecord = (ImageRecord) record.getObjectData();
                // For images the stored value is the image data's type.
                context.writeObject(objectId, imageRecord.getImageData().getType(), imageRecord);
                break;
            case 6:
                FontData font = (FontData)record.getObjectData();
                context.writeObject(objectId, font.createNativeFont(), font);
                break;
            case 7:
                TextFormatSettings format = (TextFormatSettings)record.getObjectData();
                context.writeObject(objectId, format.createStringFormat(), format);
                break;
            case 8:
                WrapBrushData wrapBrush = (WrapBrushData) record.getObjectData();
                context.writeObject(objectId, wrapBrush.createNativeBrush(), wrapBrush);
                break;
            case 9:
                CustomLineCap2 customLineCap = (CustomLineCap2) record.getObjectData();
                context.writeObject(objectId, customLineCap.createCustomLineCap(), customLineCap);
                break;
            default:
                // Any object type outside 0 to 9 ends here.
                throw new ArgumentOutOfRangeException();
        }
    }
}
