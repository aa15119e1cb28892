/*
 * Handles a page-scale record by writing its page unit and page scale to the rendering context
 * three times: first the unit alone, then the scale alone, then both together in one call. The
 * header must be a SetPageScaleRecord, or the cast fails.
 */
package com.aspose.slides.internal.writers;

import com.aspose.slides.internal.graphics.RecordHeader;
import com.aspose.slides.internal.graphics.SetPageScaleRecord;
import com.aspose.slides.internal.rendering.PointConverter;
import com.aspose.slides.internal.rendering.RenderingContext;

public class RecordWriter extends PointConverter
{
    @Override
    protected void writeValue(RecordHeader header, RenderingContext context) {

        SetPageScaleRecord record = (SetPageScaleRecord) header;
        context.writePageUnit(record.getPageUnit());
        context.writePageScale(record.getPageScale());
        context.writePageUnitAndScale(record.getPageUnit(), record.getPageScale());
    }
}
