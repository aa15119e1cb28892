/*
 * Computes a rectangle for one paragraph from the text layout of the frame that owns it. A
 * paragraph inside a table cell takes a short path: the layout offset is set to the cell's inner
 * width, and the paragraph rectangle is shifted by the frame's effective left and top margins. Any
 * other paragraph first needs the whole text laid out and a text-path matrix built. That matrix
 * gives the offset subtracted from the paragraph rectangle, with mirroring wherever a matrix scale
 * entry is negative.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.pen.Matrix;
import com.aspose.slides.internal.events2.TypeChecks;

/** 
 Provides a paragraph's calculated bounds.
*/
class ParagraphBoundsProvider implements IBoundsProvider
{
    /**
     Original paragraph.
     
    */
    public final Paragraph paragraph;

    /** 
     Initializes a new instance of the ParagraphBoundsProvider class.
     
     @param paragraph The paragraph.
    */
    public ParagraphBoundsProvider(Paragraph paragraph)
    {
        // Null is rejected at construction, so getBounds can dereference the paragraph without
        // checking.
        if (paragraph == null)
            throw new ArgumentNullException("paragraph");
        this.paragraph = paragraph;
    }
    
    @Override
    public final FloatRectangle getBounds()
    {
        TextFrame frame = paragraph.getFrameOwner().getSlideComponent();
        // The layout object is shared with the frame, so the offset set below stays on it after
        // this call returns.
        TextLayout3 layout = frame.textLayout;

        // Check if the paragraph belongs to a table cell.
        if (TypeChecks.isInstance(TypeChecks.tryCast(frame , ParentContainer.class).getParent_Immediate() , Cell.class))
        {
            Cell cell = TypeChecks.tryCast(TypeChecks.tryCast(frame , ParentContainer.class).getParent_Immediate() , Cell.class);
            // The horizontal offset is the cell's inner width, for example width 100 with left and
            // right margins of 5 each gives 90.
            layout.setOffset( new PointF2((float)(cell.getWidth() - cell.getMarginLeft() - cell.getMarginRight()), 0), null);
            GradientFillRect rect = layout.getParagraphRect(paragraph).copy();
            ITextFrameFormatEffectiveData effectiveF = frame.getTextFrameFormat().getEffective();
            float x = (float)(effectiveF.getMarginLeft());
            float y = (float)(effectiveF.getMarginTop());
            // Only the minimum corner gets the margins; the rectangle's maximum values pass
            // through unchanged as the last two arguments.
            return new FloatRectangle(rect.min.x + x, rect.min.y + y, rect.max.x, rect.max.y);
        }

        // This is a regular shape; calculate the paragraph's offset within the laid-out text.
        TextLayoutMetrics metrics = new TextLayoutMetrics();
        FloatRectangle alignedTextBounds = new FloatRectangle();
        // One-element arrays act as out parameters, and the results are copied back into the
        // locals afterwards.
        TextLayoutMetrics[] metricsRef = new TextLayoutMetrics[]{ metrics };
        FloatRectangle[] alignedTextBoundsRef = new FloatRectangle[]{ alignedTextBounds };
        TextLayoutUtil.layoutText(layout, metricsRef, alignedTextBoundsRef, null);
        metricsRef[0].copyTo(metrics);
        alignedTextBoundsRef[0].copyTo(alignedTextBounds);
        TextFrameFormat frameFormat = frame.textFrameFormat;
        Vector4f padding = frame.getPadding().copy();
        Matrix map = TextLayoutUtil.computeTextPath(metrics.getTextArea().copy(), alignedTextBounds.copy(), padding.copy(), frameFormat.resolveVerticalType(), frameFormat.getRotationAngle(), frameFormat.getWrapText(), frameFormat.getBulletStyle());
        PointF2 paraOffset = metrics.outline.copy();
        // Each axis takes a scale entry times the difference of a translation entry and the
        // outline, for example M11 = 1, M21 = 10 and outline.x = 4 give 6.
        paraOffset.x = (map.getM11() * (map.getM21() - paraOffset.x));
        paraOffset.y = (map.getM12() * (map.getM22() - paraOffset.y));

        GradientFillRect bounds = layout.getParagraphRect(paragraph).copy();
        PointF2 offset = bounds.min.copy();
        PointF2.subtract(offset ,paraOffset).copyTo(offset);        
        // A negative scale flips that axis, for example offset.x = 3 with max.x = 20 becomes -23.
        if (map.getM11() < 0)
            offset.x = -offset.x - bounds.max.x;
        if (map.getM12() < 0)
            offset.y = -offset.y - bounds.max.y;

        return new FloatRectangle(offset.x, offset.y, bounds.max.x, bounds.max.y);
    }
}
