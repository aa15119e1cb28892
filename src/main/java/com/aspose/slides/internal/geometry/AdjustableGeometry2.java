/*
 * Builds the closed outline of one preset shape from the shape's width and height and a single
 * adjustment named "adj", which applyDefaults seeds with 25000. buildGeometry derives len, x1, y1
 * and x2 from those inputs. It traces twelve corner points as one closed path and attaches a text
 * rectangle built from four ratio calls on x2.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

public class AdjustableGeometry2 extends PresetGeometry {
    public AdjustableGeometry2(TextWarpFormat format) {
        super(format);
    }

    @Override
    protected void applyDefaults(Adjustments.AdjustmentValues values) {
        values.set("adj", 25000.000);
    }

    @Override
    public GeometryPath buildGeometry() {
        // The stored "adj" is passed to clamp with the limits 0 and 50000 before any coordinate
        // uses it.
        double adj = clamp(0, getAdjustments().get("adj"), 50000.000);
        double len = clampBetween(MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()),
                adj, 100000.000);
        double x1, y1, x2;
        x1 = clampRange(getFormat().getSize().getWidth(), 0, len);
        y1 = clampRange(getFormat().getSize().getHeight(), 0, len);
        x2 = clampRange(getFormat().getSize().getWidth(), 0, getFormat().getSize().getHeight());
        double textX1, textX2, textY1, textY2;
        textX1 = ratio(x2, 0, len);
        textX2 = ratio(x2, getFormat().getSize().getWidth(), x1);
        textY1 = ratio(x2, len, 0);
        textY2 = ratio(x2, y1, getFormat().getSize().getHeight());
        GeometryPath ret = new GeometryPath(getFormat());
        ret.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);
        // When len is below both x1 and y1, the twelve points trace a cross: the vertical arm
        // spans x from len to x1, and the horizontal arm spans y from len to y1.
        ret.moveTo(0, len);
        ret.lineTo(len, len);
        ret.lineTo(len, 0);
        ret.lineTo(x1, 0);
        ret.lineTo(x1, len);
        ret.lineTo(getFormat().getSize().getWidth(), len);
        ret.lineTo(getFormat().getSize().getWidth(), y1);
        ret.lineTo(x1, y1);
        ret.lineTo(x1, getFormat().getSize().getHeight());
        ret.lineTo(len, getFormat().getSize().getHeight());
        ret.lineTo(len, y1);
        ret.lineTo(0, y1);
        ret.close();
        ret.setTextBounds(new ShapeBounds(textX1, textY1, textX2, textY2));
        return ret;
    }
}
