/*
 * Builds a fixed preset that takes no adjustments: a bounding rectangle plus a figure of an apex
 * triangle and axis-aligned polygons, spread over several segments. Vertical positions derive from
 * g2 and g3 (based on half the height), and horizontal ones from g4 and g5 (based on half the
 * width). These in turn come from g1 or g6, which use the shorter side with the pairs 3/8 and 3/4.
 * The same vertex variables recur across segments with third argument 0, 2 and 1 and across the
 * outline segments (third argument 5, last flag true), so moving a guide means updating every
 * segment that uses it.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

public class TriangleEdge extends PresetGeometry {
    public TriangleEdge(TextWarpFormat format) {
        super(format);
    }

    @Override
    public GeometryPath buildGeometry() {
        double g1 = clampRange(MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), 3.0, 8.0);
        double g2 = clampTo(getFormat().getSize().getHeight() / 2.0, 0.0, g1);
        double g3 = clampTo(getFormat().getSize().getHeight() / 2.0, g1, 0.0);
        double g4 = clampTo(getFormat().getSize().getWidth() / 2.0, 0.0, g1);
        double g5 = clampTo(getFormat().getSize().getWidth() / 2.0, g1, 0.0);
        double g6 = clampRange(MathHelper.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), 3.0, 4.0);
        // g7 through g16 all come from g6, with pairs ranging from 1/16 to 7/8. They feed g17 to
        // g20, which are y values offset from g2, and g21 to g26, which are x values offset from
        // g4.
        double g7 = clampRange(g6, 1.0, 16.0);
        double g8 = clampRange(g6, 1.0, 8.0);
        double g9 = clampRange(g6, 3.0, 16.0);
        double g10 = clampRange(g6, 5.0, 16.0);
        double g11 = clampRange(g6, 7.0, 16.0);
        double g12 = clampRange(g6, 9.0, 16.0);
        double g13 = clampRange(g6, 11.0, 16.0);
        double g14 = clampRange(g6, 3.0, 4.0);
        double g15 = clampRange(g6, 13.0, 16.0);
        double g16 = clampRange(g6, 7.0, 8.0);
        double g17 = clampTo(g2, g7, 0.0);
        double g18 = clampTo(g2, g9, 0.0);
        double g19 = clampTo(g2, g10, 0.0);
        double g20 = clampTo(g2, g14, 0.0);
        double g21 = clampTo(g4, g8, 0.0);
        double g22 = clampTo(g4, g11, 0.0);
        double g23 = clampTo(g4, g12, 0.0);
        double g24 = clampTo(g4, g13, 0.0);
        double g25 = clampTo(g4, g15, 0.0);
        double g26 = clampTo(g4, g16, 0.0);
        GeometryPath path = new GeometryPath(getFormat());
        path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, false);
        path.moveTo(0.0, 0.0);
        path.lineTo(getFormat().getSize().getWidth(), 0.0);
        path.lineTo(getFormat().getSize().getWidth(), getFormat().getSize().getHeight());
        path.lineTo(0.0, getFormat().getSize().getHeight());
        path.close();
        // This contour shares the first segment with the rectangle: it runs from the apex at
        // (width/2, g2) down to the middle row, around the lower shapes, and close returns it to
        // the apex.
        path.moveTo(getFormat().getSize().getWidth() / 2.0, g2);
        path.lineTo(g4, getFormat().getSize().getHeight() / 2.0);
        path.lineTo(g21, getFormat().getSize().getHeight() / 2.0);
        path.lineTo(g21, g3);
        path.lineTo(g26, g3);
        path.lineTo(g26, getFormat().getSize().getHeight() / 2.0);
        path.lineTo(g5, getFormat().getSize().getHeight() / 2.0);
        path.lineTo(g25, g19);
        path.lineTo(g25, g17);
        path.lineTo(g24, g17);
        path.lineTo(g24, g18);
        path.close();
        // The closed polygon through (g25, g19), (g25, g17), (g24, g17) and (g24, g18) repeats the
        // last four vertices of the first segment's contour.
        path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 2, false, false);
        path.moveTo(g25, g19);
        path.lineTo(g25, g17);
        path.lineTo(g24, g17);
        path.lineTo(g24, g18);
        path.close();
        // This band spans x from g21 to g26, with the stretch between g22 and g23 reaching y g20;
        // that stretch reappears as a closed rectangle in the segment with third argument 1.
        path.moveTo(g21, getFormat().getSize().getHeight() / 2.0);
        path.lineTo(g21, g3);
        path.lineTo(g22, g3);
        path.lineTo(g22, g20);
        path.lineTo(g23, g20);
        path.lineTo(g23, g3);
        path.lineTo(g26, g3);
        path.lineTo(g26, getFormat().getSize().getHeight() / 2.0);
        path.close();
        // The segment with third argument 1 holds the apex triangle and the g22 to g23 rectangle,
        // the two pieces the segment above leaves out.
        path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 1, false, false);
        path.moveTo(getFormat().getSize().getWidth() / 2.0, g2);
        path.lineTo(g4, getFormat().getSize().getHeight() / 2.0);
        path.lineTo(g5, getFormat().getSize().getHeight() / 2.0);
        path.close();
        path.moveTo(g22, g20);
        path.lineTo(g23, g20);
        path.lineTo(g23, g3);
        path.lineTo(g22, g3);
        path.close();
        // The first outline contour walks the figure's perimeter in the reverse order of the first
        // segment's contour; the moveTo/lineTo runs after its close add unclosed interior strokes.
        path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 5, false, true);
        path.moveTo(getFormat().getSize().getWidth() / 2.0, g2);
        path.lineTo(g24, g18);
        path.lineTo(g24, g17);
        path.lineTo(g25, g17);
        path.lineTo(g25, g19);
        path.lineTo(g5, getFormat().getSize().getHeight() / 2.0);
        path.lineTo(g26, getFormat().getSize().getHeight() / 2.0);
        path.lineTo(g26, g3);
        path.lineTo(g21, g3);
        path.lineTo(g21, getFormat().getSize().getHeight() / 2.0);
        path.lineTo(g4, getFormat().getSize().getHeight() / 2.0);
        path.close();
        path.moveTo(g24, g18);
        path.lineTo(g25, g19);
        path.moveTo(g26, getFormat().getSize().getHeight() / 2.0);
        path.lineTo(g21, getFormat().getSize().getHeight() / 2.0);
        path.moveTo(g22, g3);
        path.lineTo(g22, g20);
        path.lineTo(g23, g20);
        path.lineTo(g23, g3);
        // The last outline segment strokes the full bounding rectangle, repeating the corners of
        // the first segment.
        path.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 5, false, true);
        path.moveTo(0.0, 0.0);
        path.lineTo(getFormat().getSize().getWidth(), 0.0);
        path.lineTo(getFormat().getSize().getWidth(), getFormat().getSize().getHeight());
        path.lineTo(0.0, getFormat().getSize().getHeight());
        path.close();
        path.setTextBounds(new ShapeBounds(0.0, 0.0, getFormat().getSize().getWidth(), getFormat().getSize().getHeight()));
        return path;
    }

    /**
     * Nothing is registered because buildGeometry reads no adjustment.
     */
    @Override
    protected void applyDefaults(Adjustments.AdjustmentValues defaults) {
    }
}
