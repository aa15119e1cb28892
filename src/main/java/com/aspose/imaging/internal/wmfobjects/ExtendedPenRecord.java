/*
 * Wraps a FillSpec holding a brush style, color and hatch style, which is read and written in its
 * compact form. When played, it adds the brush that the FillSpec creates to the renderer.
 * fromPaint maps a HatchBrush or SolidBrush2 into that form and keeps a hatch brush's background
 * color in a separate field that is never written. toColorRecord derives a pen ColorRecord from
 * the fill color.
 */
package com.aspose.imaging.internal.wmfobjects;

import com.aspose.imaging.internal.graphics.ArgbColor;
import com.aspose.imaging.internal.graphics.SolidBrush2;
import com.aspose.imaging.internal.graphics.TransformablePaint;
import com.aspose.imaging.internal.drawing2d.HatchBrush;
import com.aspose.imaging.internal.exceptions.ImageException2;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.kJ.GraphicsRenderer;
import com.aspose.imaging.internal.wmfrecords.WmfRecord;
import com.aspose.imaging.internal.font2.FillSpec;

import java.awt.Color;
import java.io.IOException;

public final class ExtendedPenRecord extends WmfRecord {
    FillSpec data;
    /**
     * Set only by fromPaint for hatch brushes; it stays null after read and after the other
     * constructors.
     */
    private Color color = null;

    public ExtendedPenRecord() {
    }

    public ExtendedPenRecord(FillSpec fillSpec) {
        this.data = fillSpec;
    }

    public ExtendedPenRecord(int brushStyle, Color brushColor, int hatchStyle) {
        // FillSpec takes its arguments in a different order: hatch style first, then color, then
        // brush style.
        this.data = new FillSpec(hatchStyle, brushColor, brushStyle);
    }

    public static ExtendedPenRecord fromPaint(TransformablePaint transformablePaint) {
        // These defaults (style 0, black, hatch 0) are used for any paint that is neither a
        // HatchBrush nor a SolidBrush2.
        int brushStyle = 0;
        Color brushColor = Color.BLACK;
        int hatchStyle = 0;
        if (transformablePaint instanceof HatchBrush) {
            brushStyle = 2;
            HatchBrush hatchBrush = (HatchBrush) transformablePaint;
            // Hatch styles above 6 fall back to 0 while the brush style stays 2. For example,
            // style 3 is kept and style 10 becomes 0.
            if (hatchBrush.getHatchStyle() <= 6) {
                hatchStyle = hatchBrush.getHatchStyle();
            }
            brushColor = ArgbColor.toColor(hatchBrush.getForegroundColor());
        } else if (transformablePaint instanceof SolidBrush2) {
            brushColor = ArgbColor.toColor(((SolidBrush2) transformablePaint).getColor());
        }
        ExtendedPenRecord extendedPenRecord = new ExtendedPenRecord(brushStyle, brushColor, hatchStyle);
        if (transformablePaint instanceof HatchBrush) {
            extendedPenRecord.color = ArgbColor.toColor(((HatchBrush) transformablePaint).getBackgroundColor());
        }
        return extendedPenRecord;
    }

    public ColorRecord toColorRecord() {
        // Only the color carries over; ColorRecord(Color) leaves the flags and width at 0.
        return new ColorRecord(this.data.getColor());
    }

    @Override
    public void read(byte[] bytes, int index, int size) throws ImageException2, IOException {
        this.data = new FillSpec();
        this.data.readCompact(bytes, index);
    }

    @Override
    public int getRecordType() {
        return 764;
    }

    @Override
    public int getSize() {
        return this.data.sizeCompact();
    }

    @Override
    public int write(byte[] dest, int index) {
        return this.data.writeCompact(dest, index);
    }

    @Override
    public void play(GraphicsRenderer renderer, Metafile metafile, int index) throws ImageException2 {
        renderer.addObject(this.data.createBrush());
        super.play(renderer, metafile, index);
    }

    public Color getColor() {
        return this.color;
    }
}
