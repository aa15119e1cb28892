/*
 * Lays out a label along a path segment in one of two ways. createPainter returns a single
 * PresetCurve built from the base position and line offset when simpleMode is on. Otherwise it
 * builds bounds segments with buildLabelSegments, fills a curve from them and adds leader
 * segments. The anchor overrides compute start and end points, mirroring coordinates when the
 * alignment is vertical.
 */
package com.aspose.slides;

import com.aspose.slides.internal.curves.BoundsLayoutCollection;
import com.aspose.slides.internal.curves.BoundsLayoutFactory;
import com.aspose.slides.internal.curves.PresetCurve;
import com.aspose.slides.internal.curves.Vector2F;
import com.aspose.slides.internal.curves.Vector3F;
import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.OptionalValue;

class SimpleLabelLayout extends PathAnimationBase
{
    public SimpleLabelLayout(Geometry geometry, float padding, float bottomPadding, int alignment,
        AnimationOptions options, OptionalValue<Vector2F> offset)
    {
        super(geometry, padding, bottomPadding, alignment, options, offset);
        // Set after the base constructor returns, so any base-class code that runs during super
        // still sees simpleMode as false.
        simpleMode = true;
    }

    private boolean simpleMode;

    @Override
    public PresetCurve createPainter()
    {
        // The simple branch passes the segment length as the last argument along with the base
        // fields; everything after it runs only when simpleMode is false.
        if (simpleMode)
        {
            return new PresetCurve(baseX, baseY, lineOffset, 6, options, null, false, anchors,
                segment.getLength());
        }

        PresetCurve labelLayout = new PresetCurve();
        BoundsLayoutCollection labels = buildLabelSegments();
        populateSegments(labelLayout, labels);
        addLeaderSegments(labelLayout, labels);
        return labelLayout;
    }

    @Override
    protected BoundsLayoutCollection buildLabelSegments()
    {
        Geometry geometry = new Geometry();
        if (ChartTypeFilter.isHorizontal(alignment))
        {
            // MathHelper.abs keeps the rectangle extent non-negative, so a lineOffset of -12 gives
            // 12.
            geometry.addRectangle(new com.aspose.slides.internal.fs.FloatRectangle(getBaseY(), 0, getWidth(),
                MathHelper.abs(lineOffset)));
            // Only a closed horizontal segment returns here, anchored at the segment's start X and
            // baseY. Other horizontal cases fall through to the vertical check and then to the
            // unanchored result.
            if (segment.isClosed())
            {
                return BoundsLayoutFactory.create(geometry, anchors,
                    new OptionalValue<Vector2F>(new Vector2F(segment.getStart().getX(), baseY)));
            }
        }

        if (ChartTypeFilter.isVertical(alignment))
        {
            geometry.addRectangle(new com.aspose.slides.internal.fs.FloatRectangle(getLineOffset(), 0, getHeight(),
                MathHelper.abs(lineOffset)));
            // Vertical layouts anchor at the segment's start Y paired with baseY, which swaps the
            // axis roles used in the horizontal case.
            return BoundsLayoutFactory.create(geometry, anchors,
                new OptionalValue<Vector2F>(new Vector2F(segment.getStart().getY(), baseY)));
        }

        // Reached when neither alignment test returned; the geometry may still hold the horizontal
        // rectangle but gets no anchor offset.
        return BoundsLayoutFactory.create(geometry, anchors, new OptionalValue<Vector2F>());
    }

    @Override
    protected Vector3F getStartAnchor(float x, float y)
    {
        if (ChartTypeFilter.isVertical(alignment))
        {
            // For vertical alignment, x becomes -x and y is reflected about baseY. Example: baseY
            // 10, lineOffset 4 and y 3 give a third component of 20 - 4 - 3 = 13.
            return new Vector3F(getBaseY() - segment.getStart().getX(), -x, 2 * baseY - lineOffset - y);
        }

        // The horizontal start anchor keeps x and y and drops the second component by
        // getBottomOffset below the segment start.
        return new Vector3F(x, segment.getStart().getY() - getBottomOffset(), y);
    }

    @Override
    protected Vector3F getEndAnchor(float x, float y)
    {
        if (ChartTypeFilter.isVertical(alignment))
        {
            // Matches getStartAnchor except that the first component is measured from getRight
            // instead of getBaseY.
            return new Vector3F(getRight() - segment.getStart().getX(), -x, 2 * baseY - lineOffset - y);
        }

        // The horizontal end anchor uses getLineOffset where the start anchor uses
        // getBottomOffset.
        return new Vector3F(x, segment.getStart().getY() - getLineOffset(), y);
    }
}
