/*
 * Plays a draw-string record by pushing its flags, brush and optional string format into the
 * rendering context. It then converts the context's current font to a size in the page unit and
 * hands everything to the subclass's drawScaled. The record is cast to DrawStringRecord, so any
 * other record type fails with a ClassCastException. convertUnits is a static helper that rescales
 * a value between numbered units through per-inch factors.
 */
package com.aspose.slides.internal.drawing2;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.fontsubst.FontFactory;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.FontInfo;
import com.aspose.slides.internal.fs.StringFormat2;
import com.aspose.slides.internal.graphics.DrawStringRecord;
import com.aspose.slides.internal.graphics.RecordHeader;
import com.aspose.slides.internal.rendering.RenderingContext;
import com.aspose.slides.internal.source.DataSource;

public abstract class UnitScaledPlayer extends RecordPlayer {
    @Override
    public void playRecord(RecordHeader record, RenderingContext context) {
        DrawStringRecord r = (DrawStringRecord) (record);
        // Only the low byte is kept, giving a value from 0 to 255.
        context.setFlagsByte(r.getFlagsByte() & 0xff);
        context.setBrushState(r.getBrushId(), r.isStringFlag());
        StringFormat2 format = null;
        // A format id of -1 means no format, and drawScaled then receives null.
        if (r.getFormatId() != -1) {
            context.setFormatId(r.getFormatId());
            format = context.getStringFormat();
        }

        FloatRectangle layoutRect = r.getLayoutRect().toFloatRectangle().copy();
        FontInfo font = convertLength(context.getFont(), context, record.getSource());
        drawScaled(r, layoutRect.copy(), font, format, context);
    }

    protected abstract void drawScaled(DrawStringRecord r, FloatRectangle layoutRect, FontInfo font, StringFormat2 format, RenderingContext context);

    private FontInfo convertLength(FontInfo font, RenderingContext context, DataSource source) {
        double emsize;
        // There are three cases: a font unit up to 2; a unit-3 font on page unit 1, which is
        // scaled by page scale times 96/72 so that 12 at scale 1 becomes 16; and the general
        // conversion below.
        if (font.getUnit() <= 2)

        {
            // With a page unit up to 2 the size is kept as is. Otherwise it is scaled by source
            // DPI over 96, so at 192 DPI a size of 10 becomes 20.
            if (context.getPageUnit() <= 2)
                emsize = font.getEmSize();
            else
                emsize = font.getEmSize() * (source.getResolution().getDpi() / 96f);
        }

        else if (font.getUnit() <= 3 && context.getPageUnit() == 1)
            emsize = font.getEmSize() * context.getPageScale() * 96 / 72;
        else {
            // General case: the page scale is undone and the size is corrected for source DPI,
            // then converted from the font unit to unit 2, then from unit 2 to the page unit.
            // For example, a 12 unit-3 font at 96 DPI, scale 1, page unit 4 gives 12 * 96 / 72 =
            // 16, then 16 / 96 = 0.1667.
            emsize = font.getEmSize() / context.getPageScale() * (source.getResolution().getDpi() / 96f);
            emsize = convertUnits(font.getUnit(), 2, emsize);
            emsize = convertUnits(2, context.getPageUnit(), emsize);
        }

        // Page unit 1 is replaced by 2 for the new font, and every other page unit is passed
        // through unchanged.
        return FontFactory.createFontWithIndex(font.getFamily().getName(), (float) emsize, font.getStyle(), context.getPageUnit() == 1 ? 2 : context.getPageUnit());
    }

    // Converts a value between graphics units by way of inches.
    public static double convertUnits(int fromUnit, int toUnit, double value) {
        // The value is first multiplied by the target unit's per-inch factor and then divided by
        // the source unit's, so 12 converted from unit 3 to unit 2 gives 12 * 96 / 72 = 16. Units
        // 0 to 2 share the factor 96, and unit 4 leaves the value unchanged. The target is checked
        // first, so an unknown target throws before the source is examined.
        switch (toUnit) {
            case 0:
            case 1:
            case 2:
                value *= 96d;
                break;
            case 3:
                value *= 72f;
                break;
            case 4:
                break;
            case 5:
                value *= 300f;
                break;
            case 6:
                value *= 25.4f;
                break;
            default:
                throw new ArgumentException("Invalid target GraphicsUnit");
        }

        switch (fromUnit) {
            case 0:
            case 1:
            case 2:
                value /= 96d;
                break;
            case 3:
                value /= 72f;
                break;
            case 4:
                break;
            case 5:
                value /= 300f;
                break;
            case 6:
                value /= 25.4f;
                break;
            default:
                throw new ArgumentException("Invalid source GraphicsUnit");
        }

        return value;
    }
}
