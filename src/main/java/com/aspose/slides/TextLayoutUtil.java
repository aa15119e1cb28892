/*
 * Lays out a shape's text frame and derives placement data from it. layoutText is the core pass.
 * It resolves the frame state and bounds from the shape's transform updater, or from frame values
 * stored in the shape's tags, and subtracts the margins. It hands the remaining width and height
 * to positionText and may grow the frame height to fit the measured text. updateFrames,
 * tryUpdateFrames, refreshShapeFrame and getTextOutline all run that pass first, and
 * getTextOutline turns its frame into a rotation-and-translation matrix through computeTextPath.
 * The remaining helpers read a finished layout: portion rectangles, the text extent, and whether a
 * frame mixes math with plain portions.
 */
package com.aspose.slides;

import com.aspose.slides.internal.pen.Matrix;
import com.aspose.slides.internal.fs.FloatPoint;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.od.TypeChecks;
import com.aspose.slides.ms.System.ArrayHelper;
import com.aspose.slides.ms.System.DoubleHelper;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.SingleHelper;

import java.util.Iterator;

class TextLayoutUtil {

    /**
     * Packs the two floats into a point and sets it as the layout position; layoutText passes the
     * available width and height here, not a screen offset.
     */
    public static void positionText(TextLayout3 layout, float left, float top, ShapeContext3 context) {
        TextFrame frame = layout.getFrame();
        PointF2 point = new PointF2(left, top);
        byte verticalType = frame.textFrameFormat.resolveVerticalType();
        // Vertical types 1 through 6 get the point normalized before it is stored; every other
        // value passes the point through as given.
        if (verticalType == 1 || verticalType == 2 || verticalType == 4 || verticalType == 5 || verticalType == 3 || verticalType == 6)
            point.normalize();
        layout.setPosition(point.getPoint(), context);
    }

    /**
     * Builds one rectangle per text position, or an empty array when the layout has no positions.
     */
    public static FloatRectangle[] getPortionRects(TextLayout3 layout) {
        TextPosition[] ar = layout.getPositions();

        if (ar == null)
            return (FloatRectangle[]) ArrayHelper.unbox(ArrayHelper.createInstance(TypeChecks.typeOf(FloatRectangle.class), 0));

        FloatRectangle[] rects = (FloatRectangle[]) ArrayHelper.unbox(ArrayHelper.createInstance(TypeChecks.typeOf(FloatRectangle.class), ar.length));

        for (int j = 0; j < rects.length; j++) {
            TextPosition pos = ar[j].copy();
            // The y is the start y minus the end y, and the end point supplies width and height;
            // for example, start (10, 50) and end (30, 12) give the rectangle (10, 38, 30, 12).
            rects[j] = new FloatRectangle(pos.startPoint.x, (pos.startPoint).y - (pos.endPoint).y, (pos.endPoint).x, (pos.endPoint).y);
        }

        return rects;
    }

    /**
     * Returns false as soon as a math portion holds a paragraph that isn't simple, and also when
     * math and non-math portions are mixed anywhere in the frame; an empty frame yields true.
     */
    static boolean isMathFrame(TextFrame frame) {
        boolean hasMath = false;
        boolean hasNonMath = false;
        Iterator parIterator = frame.getParagraphs().iterator();
        try {
            while (parIterator.hasNext()) {
                Iterator portIterator = ((IParagraph) parIterator.next()).getPortions().iterator();
                try {
                    while (portIterator.hasNext()) {
                        MathPortion mathPort = TypeChecks.castTo((IPortion) portIterator.next(), MathPortion.class);
                        if (mathPort != null) {
                            hasMath = true;
                            if (!MathLayoutBuilder.isSimpleParagraph(mathPort.getMathParagraph())) {
                                return false;
                            }
                        }
                        else {
                            hasNonMath = true;
                        }
                    }
                } finally {
                    // The finally blocks dispose the iterators even when the early return leaves
                    // the loops.
                    if (TypeChecks.is(portIterator, IDisposable.class)) {
                        ((IDisposable) portIterator).dispose();
                    }
                }
            }
        } finally {
            if (TypeChecks.is(parIterator, IDisposable.class)) {
                ((IDisposable) parIterator).dispose();
            }
        }
        return !(hasMath && hasNonMath);
    }

    /**
     * The layout pass fills the frame state and bounds, and the transform is centred on the frame:
     * location plus half the size.
     */
    public static Matrix getTextOutline(TextLayout3 layout, ShapeContext3 context) {
        FrameState frame = new FrameState();
        FloatRectangle bounds = new FloatRectangle();
        FrameState[] fref0 = new FrameState[] { frame };
        FloatRectangle[] rref1 = new FloatRectangle[] { bounds };
        layoutText(layout, fref0, rref1, context);
        fref0[0].copyFrom(frame);
        rref1[0].copyTo(bounds);

        TextFrame textFrame = layout.getFrame();
        TextFrameFormat format = textFrame.textFrameFormat;
        ShapeTransform transform = new ShapeTransform();
        PointF2.add(frame.location, PointF2.divide(frame.size, 2)).copyTo(transform.offset);
        transform.angle = frame.transform.rotation;
        transform.flipHorizontal = frame.transform.flipHorizontal;
        transform.flipVertical = frame.transform.flipVertical;
        Vector4f padding = textFrame.getInternalMargins().copy();

        return computeTextPath(transform.toMatrix(), bounds.copy(), padding.copy(), format.resolveVerticalType(), format.getRotationAngle(), format.getWrapText(), format.getBulletStyle());
    }

    /**
     * Combines the shape angle with the text rotation, mirrors the bounds where needed, and
     * returns a matrix that rotates about the transform offset and then translates by offsets
     * derived from bounds and padding.
     */
    public static Matrix computeTextPath(ShapeTransform transform, FloatRectangle bounds, Vector4f padding, byte verticalType, float rotationAngle, byte wrapText, byte bulletStyle) {
        float angle = transform.angle;

        if (SingleHelper.isNaN(angle))
            angle = 0;

        if (!SingleHelper.isNaN(rotationAngle))
            angle += rotationAngle;

        PointF2 offs = transform.offset.getPoint();
        // The remainder keeps the sign, so adding 360 maps it into [0, 360); for example, -170
        // becomes 190, which falls in the 180-degree band.
        float _a = rotationAngle % 360;
        if (_a < 0)
            _a += 360;
        // Check if text has 180 deg effect
        if (_a >= 135 && _a < 225) {
            // Shifting by (offs - x) * 2 - width mirrors the rectangle about the offset; with
            // offs.x 100, x 60 and width 30, the span 60..90 moves to 110..140.
            bounds.offset((offs.x - bounds.getX()) * 2 - bounds.getWidth(), 
                    (offs.y - bounds.getY()) * 2 - bounds.getHeight());
        }

        float xOffset, yOffset;
        switch (verticalType) {
            // These vertical types turn the text by +90 unless wrapText is 0 and bulletStyle is 1.
            case 1:
            case 4:
            case 5:
            case 3:
            case 6:
                if (wrapText != 0 || bulletStyle != 1)
                    angle += 90;

                // The horizontal mirror applies only when exactly one of the two flips is set;
                // both or neither leave the bounds in place. Cases 2 and the default follow the
                // same rule.
                if (!transform.flipHorizontal)
                    bounds.offset((transform.flipVertical ? (offs.x - bounds.getX()) * 2 - bounds.getWidth() : 0), 0);
                else if (!transform.flipVertical)
                    bounds.offset((offs.x - bounds.getX()) * 2 - bounds.getWidth(), 0);

                // In the turned frame the x offset comes from the vertical distance to the top,
                // and the y offset from the distance to the right edge, each with its margin.
                xOffset = bounds.getY() - offs.y + padding.top;
                yOffset = offs.x - bounds.getRight() + padding.right;

                break;
            // Type 2 always turns by -90 and measures from the bottom and left edges instead.
            case 2:
                angle -= 90;

                if (!transform.flipHorizontal)
                    bounds.offset((transform.flipVertical ? (offs.x - bounds.getX()) * 2 - bounds.getWidth() : 0), 0);
                else if (!transform.flipVertical)
                    bounds.offset((offs.x - bounds.getX()) * 2 - bounds.getWidth(), 0);

                xOffset = offs.y - bounds.getBottom() + padding.bottom;
                yOffset = bounds.getX() - offs.x + padding.left;

                break;
            default:
                if ((transform.flipVertical == false && transform.flipHorizontal == true) || (transform.flipVertical == true && transform.flipHorizontal == false))
                    bounds.offset((offs.x - bounds.getX()) * 2 - bounds.getWidth(), 0);

                xOffset = bounds.getX() - offs.x + padding.left;
                yOffset = bounds.getY() - offs.y + padding.top;
                break;
        }

        Matrix m = new Matrix();
        // A vertical flip adds 180 to the rotation, applied about the offset before the
        // translation.
        m.setRotation(transform.flipVertical ? angle + 180 : angle, new FloatPoint(offs.x, offs.y), 0);
        m.setTranslation(offs.x + xOffset, offs.y + yOffset, 0);
        return m;
    }

    /**
     * Runs the layout pass with no context; its effect is the position set on the layout by
     * positionText, as the computed frame and bounds stay local.
     */
    public static void refreshShapeFrame(TextLayout3 layout) {
        ShapeFrame frame = null;
        FloatRectangle bounds = new FloatRectangle();
        ShapeFrame[] fref0 = new ShapeFrame[] { frame };
        FloatRectangle[] rref1 = new FloatRectangle[] { bounds };
        updateFrames(layout, fref0, rref1, null);
        frame = fref0[0];
        rref1[0].copyTo(bounds);
    }

    /**
     * Same as updateFrames but with its own scratch bounds, so the caller only receives the frame
     * in frames[0] and the fit result.
     */
    public static boolean tryUpdateFrames(TextLayout3 layout, ShapeFrame[] frames, ShapeContext3 context) {
        FloatRectangle bounds = new FloatRectangle();
        FloatRectangle[] rref2 = new FloatRectangle[] { bounds };
        boolean result = updateFrames(layout, frames, rref2, context);
        rref2[0].copyTo(bounds);
        return result;
    }

    /**
     * Converts the frame state from the layout pass into a ShapeFrame, encoding each flip as 1 or
     * 0, and returns true when the text fit without resizing.
     */
    public static boolean updateFrames(TextLayout3 layout, ShapeFrame[] parentFrames, FloatRectangle[] bounds, ShapeContext3 context) {
        FrameState parentState = new FrameState();
        FrameState[] fref0 = new FrameState[] { parentState };
        boolean result = layoutText(layout, fref0, bounds, context);
        fref0[0].copyFrom(parentState);
        parentFrames[0] = new ShapeFrame(parentState.location.x, parentState.location.y, parentState.size.x, parentState.size.y, parentState.transform.flipHorizontal == true ? (byte)1 : 0, parentState.transform.flipVertical == true ? (byte)1 : 0, parentState.transform.rotation);
        return result;
    }

    public static boolean layoutText(TextLayout3 layout, FrameState[] frames, FloatRectangle[] bounds, ShapeContext3 context) {
        // Text up to 25% taller, or down to 20% shorter, than the available height is accepted
        // without resizing.
        final float maxHeightScale = 1.25f;
        TextFrame frame = layout.getFrame();
        GeometryShape shape = (GeometryShape)frame.getParent_Immediate();
        shape.getTransformState().getUpdater().applyTo(frames[0]);
        // The getParent_Immediate cast requires the frame's parent to be a GeometryShape; the
        // initial bounds come from the updated location and size.
        shape.getBounds().computeBounds(frames[0].location.getPoint(), frames[0].size.getPoint()).copyTo(bounds[0]);

        ShapeProperties properties = TypeChecks.castTo(shape.getProperties(), ShapeProperties.class);
        // Frame values stored in the tags replace the updater's state, and the bounds become the
        // plain location-and-size rectangle.
        if (properties != null && properties.getTags() != null) {
            DoubleSize location = DoubleSize.EMPTY.copy(), size = DoubleSize.EMPTY.copy();
            FlagHolder transform = FlagHolder.EMPTY.create();

            if (properties.getTags() != null) {
                DoubleSize[] locationRef = new DoubleSize[] { location };
                DoubleSize[] sizeRef = new DoubleSize[] { size };
                FlagHolder[] flagRef = new FlagHolder[] { transform };
                ShapeFrameUtils.readFrameValues(properties.getTags(), locationRef, sizeRef, flagRef);
                locationRef[0].copyFrom(location);
                sizeRef[0].copyFrom(size);
                flagRef[0].copyFrom(transform);
            }

            // The baseline value adds to the tagged rotation, with a NaN rotation treated as 0.
            if (!DoubleHelper.isNaN(shape.getBaseline().getValue()))
                transform.rotation = (SingleHelper.isNaN(transform.rotation) ? 0f : transform.rotation) + shape.getBaseline().getValue();

            FrameState state = new FrameState();
            location.toPoint().copyTo(state.location);
            size.toPoint().copyTo(state.size);
            transform.copyFrom(state.transform);
            shape.getTransformState().applyFrame(state).applyTo(frames[0]);
            bounds[0] = new FloatRectangle(frames[0].location.x, frames[0].location.y, frames[0].size.x, frames[0].size.y);
        }

        TextFrameFormat format = frame.textFrameFormat;
        // Snap to grid replaces the bounds with the rotated margins rectangle and zeroes the
        // rotation, so later steps use an upright frame.
        if (format.getSnapToGrid()) {
            getMarginsRect(shape, frames[0]).copyTo(bounds[0]);
            frames[0].transform.rotation = 0;
        }

        Vector4f padding = frame.computeMargins(shape).copy();
        float width = bounds[0].getWidth() - padding.left - padding.right;
        float height = bounds[0].getHeight() - padding.top - padding.bottom;
        positionText(layout, width, height, context);

        float textHeight = layout.getMetrics().height;
        // With an available height of 100 and text 130 tall the scale is 1.3, outside the band. A
        // zero available height gives an infinite scale for positive text, or NaN for zero text,
        // which fails both tests.
        float heightScale = textHeight / (bounds[0].getHeight() - padding.top - padding.bottom);
        if (heightScale > maxHeightScale || heightScale < 0.8f) {
            TextBodyProperties data = format.getEffectiveDataInternal();
            // Only autofit type 2 with vertical type 0 and wrap 0 resizes; chart components also
            // get their location scaled by the frame transform.
            if (data.getAutofitType() == 2 && data.getTextVerticalType() == 0 && data.getWrap().getValue() == 0) {
                if (TypeChecks.isAssignableTo(shape.getFrameSource().getSource(), IChartComponent.class)) {
                    FrameTransform frameTransform = shape.getFrameSource().getFrameTransform();
                    DoubleSize.scale(frames[0].location.toDoubleSize(), frameTransform.getTransform()).toPoint().copyTo(frames[0].location);
                }

                // The frame grows or shrinks to the text height plus both vertical margins, and
                // false reports that the frame changed.
                frames[0].size.y = textHeight + padding.top + padding.bottom;
                return false;
            }
        }

        return true;
    }

    /**
     * Rotates the centre of the shape rectangle about the frame centre and returns an axis-aligned
     * rectangle of the same size around it.
     */
    private static FloatRectangle getMarginsRect(GeometryShape shape, FrameState state) {
        float rotation = state.transform.rotation;
        if (SingleHelper.isNaN(rotation))
            rotation = 0;
        // The remainder keeps its sign, so -90 stays -90 and the swap test below doesn't match it.
        rotation %= 360;
        FloatRectangle rect = shape.getRectangle().computeBounds(PointF2.EMPTY.getPoint(), state.size.getPoint()).copy();
        PointF2 centerPoint = PointF2.add(state.location, PointF2.divide(state.size, 2)).getPoint();

        Matrix m = new Matrix();
        m.setRotationAbout(rotation, new FloatPoint(centerPoint.x, centerPoint.y));

        // A vertical flip moves the rectangle centre down by the gap between the frame height and
        // the rectangle height.
        float flipYOffset = state.transform.flipVertical ? state.size.y - rect.getHeight() : 0;
        FloatPoint point = m.transformPoint(new FloatPoint(state.location.x + rect.getX() + rect.getWidth()/2, state.location.y + rect.getY() + rect.getHeight()/2 + flipYOffset)).toPoint();
        float halfHeight = rect.getHeight()/2, halfWidth = rect.getWidth()/2;

        // Swap the half extents when the shape is turned by roughly 90 or 270 degrees
        if (rotation > 45 && rotation < 135 || rotation > 225 && rotation < 315) {
            halfHeight = halfWidth;
            halfWidth = rect.getHeight()/2;
        }
        // With a 200 by 100 rectangle at rotation 90, the halves swap and the result is 100 wide
        // and 200 tall around the rotated centre.
        return new FloatRectangle(point.getX() - halfWidth, point.getY() - halfHeight, halfWidth * 2, halfHeight * 2);
    }

    /**
     * Returns the largest per-paragraph extent along y, or 0 when no positions remain.
     */
    public static float getTextWidth(TextLayout3 layout) {
        float width = 0;
        TextPosition[] positions = layout.getPositions();
        int n = positions.length;

        // Excludes trailing flagged positions from the measurement
        while (n > 0 && !positions[n - 1].copy().isVisible)
            --n;

        // Paragraph ranges run from each start index to the next one, or to the end, clipped to
        // the last visible position; empty ranges are skipped.
        ParagraphIndex[] indexes = layout.getParagraphIndexes();
        for (int i = 0; i < indexes.length; i++) {
            int startIndex = indexes[i].startIndex;
            int endIndex = i + 1 < indexes.length ? indexes[i + 1].startIndex : positions.length;
            if (n < endIndex)
                endIndex = n;

            if (startIndex < endIndex) {
                TextPosition startPosition = positions[startIndex].copy();
                TextPosition endPosition = positions[endIndex - 1].copy();
                // The extent runs from the first position's y minus its width to the last
                // position's y plus its height; a start at y 10 with width 4 and an end at y 50
                // with height 6 gives 50.
                width = MathHelper.max(width, endPosition.startPoint.y + endPosition.height - (startPosition.startPoint.y - startPosition.width));
            }
        }

        return width;
    }
}
