/*
 * Walks a page tree as an element visitor and folds every coordinate, size, pen width and radius
 * it meets into one scalar range. The result is a single minimum and maximum shared by the x and y
 * axes, not a rectangle. calculate resets the range and starts the walk, and each visit method
 * feeds values through includeValue, which alone updates the three fields. Container visits
 * recurse into child elements and path-gradient brushes, so one call covers the whole subtree.
 * Read getMinValue, getMaxValue and isBoundsSet only after calculate returns.
 */
package com.aspose.imaging.internal.paths;

import com.aspose.imaging.internal.drawing4.Brush2;
import com.aspose.imaging.internal.drawing4.FontMetrics2;
import com.aspose.imaging.internal.drawing4.LinearBrushInfo;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.drawing4.PathBrushInfo;
import com.aspose.imaging.internal.drawing4.Pen2;
import com.aspose.imaging.internal.drawing4.TransformableBrush;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.collections.Generic.List;

/**
 * Calculates the minimum and maximum coordinate values of a path.
 */
public class BoundsCalculator extends ElementVisitor {
    	/**
	 * True if bounds has been calculated.
	 */
	private boolean hasBounds;
	/**
	 * Maximum value.
	 */
	private float maxValue;
	/**
	 * Minimum value.
	 */
	private float minValue;

    /**
     * Measures the bounds.
     * @param source The source.
     */
    public void calculate(final PageNode source)
    {
            // The range is reset before every walk so repeated calls on one visitor start fresh;
            // if the tree contributes no value, hasBounds stays false and both limits read 0.
            minValue = 0;
            maxValue = 0;
            hasBounds = false;
            source.accept(this);
    }

    /**
     * Adds the render transform's bounds, then recurses into the child element; a null matrix,
     * transform or child is simply skipped.
     */
    @Override
    public void visitCanvas(final CanvasElement shape)
    {
        if (shape.getMatrix() != null)
            includeMatrix(shape.getMatrix());

        if (shape.getRenderTransform() != null)
            this.includeSegment(shape.getRenderTransform());

        if (shape.getElement() != null)
            shape.getElement().accept(this);
    }

    /**
     * Only the segment's bounds count toward the range; its value plays no part.
     */
    private void includeSegment(TextSegment2 segment)
    {
        includeBounds(segment.getBounds());
    }    

       /**
     * Includes the value.
     * @param value The value.
     */
    private void includeValue(float value) {
        // The first value seeds both limits, so no sentinel start is needed; feeding 5, 2 and 9
        // gives min 5 and max 5, then min 2, then max 9.
        if (!this.hasBounds)
        {
            hasBounds = true;
            this.minValue = value;
            this.maxValue = value;
        }
        else
        {
            if (value < this.minValue) {
				this.minValue = value;
			}
            if (value > this.maxValue) {
				this.maxValue = value;
			}
        }
    }
    
    /**
     * The four edge coordinates go into the same scalar range as points, so horizontal and
     * vertical edges mix in one minimum and maximum.
     */
    public void includeBounds(final RectangleD bounds) {
        includeValue(bounds.getTop());
        includeValue(bounds.getLeft());
        includeValue(bounds.getRight());
        includeValue(bounds.getBottom());
    }

    private static void includeMatrix(Matrix2 wrapper) {
    }

    /**
     * Visits the shape.
     *
     * @param shape The shape.
     */
    @Override
    public void visitClip(final TextItem shape) {
        // Unlike visitCanvas, the child is visited before this item's own rectangle and position
        // size are added; the order does not affect the result because the range keeps only
        // extremes.
        if (shape.getElement() != null) {
				shape.getElement().accept(this);
			}

        if (shape.getMatrix() != null) {
				includeMatrix(shape.getMatrix());
			}

        if (shape.getFont() != null) {
				includeFont(shape.getFont());
			}

        includeBounds(shape.getRectangle());
        this.includeSize(shape.getPosition());
    }

    private static void includeFont(FontMetrics2 font) {
    }

    /**
     * Visits the element.
     *
     * @param element The element.
     */
    @Override
    public void visitStroke(final PathElement element)
    {
        if (element.getMatrix() != null) {
				includeMatrix(element.getMatrix());
			}

        // Pen width is added as a plain value, so a pen wider than every coordinate becomes the
        // maximum.
        if (element.getPen() != null) {
				includePen(element.getPen());
			}

        if (element.getBrush() != null) {
				includeBrush(element.getBrush());
			}

        if (element.getElement() != null) {
				element.getElement().accept(this);
			}
    }

    private void includeBrush(Brush2 brush) {
        // Brushes that are not a TransformableBrush add nothing and return before the type switch.
        final TransformableBrush transformable = ValueConverter.tryCast(brush, TransformableBrush.class);
        if (transformable == null) {
            return;
        }
        includeMatrix(transformable.getTransform());
        switch (brush.getType()) {
            // Type code 3 is cast to a linear gradient and 4 to a path gradient; each cast relies
            // on the code matching the concrete brush class.
            case 3:
                // linear gradient brush
                includePoint(((LinearBrushInfo) brush).getPoint());
                break;
            case 4:
                {
                    // path gradient brush
                    final PathBrushInfo pathBrush = (PathBrushInfo) brush;
                    includeSize(pathBrush.getSize());
                    // The gradient's path is walked with this same visitor, so its values merge
                    // into the current range.
                    pathBrush.getPath().accept(this);
                    break;
                }
            default:
                break;
        }
    }

    private void includePen(Pen2 pen) {
        includeValue(pen.getWidth());
    }

    @Override
    public void visitPointList(final PolyLineSegment item) {
        final List<PathPoint> points = item.getPoints();
        for (int index = 0, count = points.size(); index < count; index++)
        {
            this.includePoint(points.get_Item(index));
        }        
    }

    private void includePoint(PathPoint point) {
        this.includeValue(point.getX());
        this.includeValue(point.getY());
    }
    
    @Override
    public void visitBezierSegment(BezierSegment2 shape) {
        // All four curve points count, including both control points, so the range covers the
        // control polygon, which can reach beyond the drawn curve.
        includePoint(shape.getCurve().getControlPoint1());
        includePoint(shape.getCurve().getControlPoint2());
        includePoint(shape.getCurve().getEndPoint());
        includePoint(shape.getCurve().getStartPoint());
    }
    
    @Override
    public void visitPoint(final RasterPage item)
    {
        if (item.getPageLink() != null) {
            this.includeSegment(item.getPageLink());
        }
        
        // The context point adds its x and y, and the colour-space size adds its width and height,
        // as separate values.
        includePoint(item.getContext());
        this.includeSize(item.getColorSpace());
    }

    private void includeSize(SizeF2 size)
    {
        includeValue(size.getWidth());
        includeValue(size.getHeight());
    }

    @Override
    public void visitLabel(final NamedPoint item)
    {
        includePoint(item.getLocation());
    }

    @Override
    public void visitAnchor(final LabeledSegment block)
    {
    	includePoint(block.getTransform());
    }

    @Override
    public void visitPolyline(final TextPortion item)
    {
        this.includePoint(item.getPoint());

        // The origin size contributes its width and height as values, not as an offset from the
        // point.
        this.includeSize(item.getOrigin());
    }

    @Override
    public void visitCircle(final CircleElement item)
    {
        // The radius is added on its own rather than as centre plus or minus radius, so the range
        // holds the radius value itself.
        this.includePoint(item.getPoint());

        this.includeValue(item.getRadius());
    }
    
    @Override
    public void visitMultiLineText(final MultiLineTextElement item)
    {
    	this.includePoint(item.getPoint());
    }

    @Override
    public boolean canVisit(final TextContainer container)
    {
        // Returns true for every container.
        return true;
    }

    	/**
	 * Gets the maximum value.
	 * @return The maximum value.
	 */
	public float getMaxValue()
	{
		return this.maxValue;
	}

	/**
	 * Gets the minimum value.
	 * @return The minimum value.
	 */
	public float getMinValue()
	{
		return this.minValue;
	}

    	/**
	 * Gets a value indicating whether the bounds are set.
	 * @return true if bounds are set, otherwise - false.
	 */
	public boolean isBoundsSet()
	{
		// False means no value was seen since the last calculate, so the 0 limits carry no
		// meaning.
		return this.hasBounds;
	}
    
   
}
