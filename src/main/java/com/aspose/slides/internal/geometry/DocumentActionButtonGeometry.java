/*
 * Builds a button made of a full frame and a page icon centred in it, with the icon's top-right
 * corner folded over; there are no adjustments. All icon sizes come from minhw, the shorter side,
 * so the icon stays in proportion on wide or tall shapes. buildGeometry adds five segments in
 * order: frame and page, page with its corner cut, fold triangle, icon outline, frame outline.
 * Each addSegment call starts a segment that owns the moves and lines after it, so reordering
 * calls moves points into a different segment.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.MathHelper;

// Button frame with a page icon whose corner is folded over.
public class DocumentActionButtonGeometry extends PresetGeometryBase
{
    public DocumentActionButtonGeometry(ShapeContext context)
    {
        super(context);
    }

    @Override
    public GeometryPath buildGeometry()
    {
        // Worked example for a 200 by 100 shape, reading scaleProduct(a,b,c) as a*b/c and
        // offsetBy(a,b,c) as a+b-c: minhw is 100 and v1y is 37.5, so the icon spans y 12.5 (v3y)
        // to 87.5 (v1x).
        double minhw = MathHelper.min(getContext().getSize().getHeight(), getContext().getSize().getWidth());
        double v1y = scaleProduct(minhw, 3d, 8d);
        double v3y = offsetBy(getContext().getSize().getHeight() / 2d, 0d, v1y);
        double v1x = offsetBy(getContext().getSize().getHeight() / 2d, v1y, 0d);
        // h6x of 28.125 gives icon x from 71.875 (h1x) to 128.125 (h2x). v2y of 18.75 sizes the
        // fold, which starts at x 109.375 (v2x) on the top edge and ends at y 31.25 (v4y) on the
        // right edge.
        double h6x = scaleProduct(minhw, 9d, 32d);
        double h1x = offsetBy(getContext().getSize().getWidth() / 2d, 0d, h6x);
        double h2x = offsetBy(getContext().getSize().getWidth() / 2d, h6x, 0d);
        double v2y = scaleProduct(minhw, 3d, 16d);
        double v2x = offsetBy(h2x, 0d, v2y);
        double v4y = offsetBy(v3y, v2y, 0d);
        GeometryPath path = new GeometryPath(getContext());
        path.addSegment(getContext().getSize().getWidth(), getContext().getSize().getHeight(), 0, false, false);
        path.moveTo(0d, 0d);
        path.lineTo(getContext().getSize().getWidth(), 0d);
        path.lineTo(getContext().getSize().getWidth(), getContext().getSize().getHeight());
        path.lineTo(0d, getContext().getSize().getHeight());
        path.close();
        // Page outline with the top-right corner cut diagonally, added to the same segment as the
        // frame.
        path.moveTo(h1x, v3y);
        path.lineTo(v2x, v3y);
        path.lineTo(h2x, v4y);
        path.lineTo(h2x, v1x);
        path.lineTo(h1x, v1x);
        path.close();
        // The next segments redraw pieces of the icon, each with its own int argument to
        // addSegment, so each piece can be filled separately.
        path.addSegment(getContext().getSize().getWidth(), getContext().getSize().getHeight(), 2, false, false);
        path.moveTo(h1x, v3y);
        path.lineTo(v2x, v3y);
        path.lineTo(v2x, v4y);
        path.lineTo(h2x, v4y);
        path.lineTo(h2x, v1x);
        path.lineTo(h1x, v1x);
        path.close();
        path.addSegment(getContext().getSize().getWidth(), getContext().getSize().getHeight(), 1, false, false);
        path.moveTo(v2x, v3y);
        path.lineTo(v2x, v4y);
        path.lineTo(h2x, v4y);
        path.close();
        // Here and in the frame segment below, the last flag is true; the fill segments above pass
        // false.
        path.addSegment(getContext().getSize().getWidth(), getContext().getSize().getHeight(), 5, false, true);
        path.moveTo(h1x, v3y);
        path.lineTo(v2x, v3y);
        path.lineTo(h2x, v4y);
        path.lineTo(h2x, v1x);
        path.lineTo(h1x, v1x);
        path.close();
        // Fold crease, left unclosed so it adds only the two edges inside the page.
        path.moveTo(h2x, v4y);
        path.lineTo(v2x, v4y);
        path.lineTo(v2x, v3y);
        path.addSegment(getContext().getSize().getWidth(), getContext().getSize().getHeight(), 5, false, true);
        path.moveTo(0d, 0d);
        path.lineTo(getContext().getSize().getWidth(), 0d);
        path.lineTo(getContext().getSize().getWidth(), getContext().getSize().getHeight());
        path.lineTo(0d, getContext().getSize().getHeight());
        path.close();
        // Text may use the whole frame, not just the icon.
        path.setTextBounds(new GuideValues(0d, 0d, getContext().getSize().getWidth(), getContext().getSize().getHeight()));
        return path;
    }

    @Override
    protected void defineAdjustValues(GeometryDefaults.AdjustmentValues adjustValues)
    {
    }
}
