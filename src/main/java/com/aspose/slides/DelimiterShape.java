/*
 * Lays out and draws a fenced math delimiter: an opening glyph, the arguments with separator
 * glyphs between them, and a closing glyph. The constructor adds one child box per argument, each
 * with its own child layout context. layout measures the children and has the glyph layout build
 * fence glyphs stretched to the content. It stores their positions in fields that draw reads
 * later, so layout must run before draw. Each glyph and child is drawn inside its own
 * GraphicsState, which is disposed in a finally block after that item.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ObjectModel.ReadOnlyCollection;
import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.fs.TransformedPaint;
import com.aspose.slides.ms.System.MathHelper;

final class DelimiterShape extends MathElementBox {
    public final LayoutContext2 layoutInfo = new LayoutContext2();
    
    private GlyphRun<GlyphInfo> beginShape;
    private GlyphRun<GlyphInfo> endShape;
    private GlyphRun<GlyphInfo> separatorShape;
    
    private float totalWidth;
    private float leftEdge;
    private PointF2 endOffset = new PointF2();
    
    public DelimiterShape(MathDelimiter delimeter, MathContext context, LayoutContext2 parentLayout) {
        super(delimeter, context);
        
        // Registers this delimiter's own context with the parent; each child instead gets a fresh
        // context from parentLayout.createChild.
        parentLayout.attach(layoutInfo);
        
        for (IMathElement argument : delimeter.getArguments()) {
            addChild(argument, parentLayout.createChild());
        }
    }
    
    public final MathDelimiter getDelimiter() {
        return (MathDelimiter)node;
    }
    
    @Override
    public void draw(MathRenderContext context) {
        GraphicsContext graphics = context.graphics;
        TransformedPaint paint = createPaint(context.transform);
        // Stays null until layoutFence runs, so a delimiter with no arguments draws no fences.
        if (beginShape != null) {
            GraphicsState beginState = new GraphicsState(graphics);
            try {
                graphics.setScale(0, leftEdge);
                beginShape.draw(graphics, paint);
            } finally {
                beginState.dispose();
            }
        }
        
        ReadOnlyCollection<MathElementBox> children = this.children;
        if (children.size() > 1) {
            for (int i = 0; i < children.size(); i++) {
                MathElementBox child = children.get_Item(i);
                PointF2 location = child.getLayout().copy();
                GraphicsState separatorState = new GraphicsState(graphics);
                try {
                    // Every child but the first is preceded by a separator, placed one separator
                    // advance left of the child's x; totalWidth, set in layout, supplies the other
                    // coordinate.
                    if (i > 0) {
                        graphics.setScale(location.x - separatorShape.getGlyph().advance, totalWidth);
                        separatorShape.draw(graphics, paint);
                    }
                } finally {
                    separatorState.dispose();
                }
                GraphicsState childState = new GraphicsState(graphics);
                try {
                    graphics.setScale(location.x, location.y);
                    child.draw(context.getChildContext());
                } finally {
                    childState.dispose();
                }
            }
        } else {
            // With one child or none, drawing the children is left to the base class and no
            // separators are drawn.
            super.draw(context.getChildContext());
        }
        
        if (endShape != null) {
            GraphicsState endState = new GraphicsState(graphics);
            try {
                graphics.setScale(endOffset.x, endOffset.y);
                endShape.draw(graphics, paint);
            } finally {
                endState.dispose();
            }
        }        
    }
    
    @Override
    protected LineStyleState layout(PointF2 location) {
        // With no arguments an empty style is returned and no fence glyphs are laid out.
        if (getDelimiter().getArguments().getCount() == 0) {
            return new LineStyleState();
        }
        
        MathMetrics metrics = getMathContext().getMetrics(layoutInfo.context);
        if (getDelimiter().getArguments().getCount() == 1) {
            MathElementBox child = this.children.get_Item(0);
            LineStyleState result = child.getLineStyle().copy();
            Bounds mathBroad = result.border.getBounds();
            PointF2[] resultOffset = new PointF2[1];
            resultOffset[0] = new PointF2();
            final float pad = metrics.getPadding();
            // The fence size is the larger of the two padded bounds, doubled: with x = 10, y = 4
            // and padding 1 it is max(9, 5) * 2 = 18.
            final float mathHeight = MathHelper.max(mathBroad.x - pad, mathBroad.y + pad) * 2.0f;
            result = layoutFence(result.copy(), mathHeight, metrics, resultOffset).copy();            
            
            // The single child is placed by offset, not by location, using the shift that
            // layoutFence reported.
            child.setOffset(resultOffset[0].copy());
            return result;
        } else {
            LineStyleState result = this.children.get_Item(0).getLineStyle().copy();
            float[] starts = new float[this.children.size()];
            
            // Compute initial extent required to hold arguments only
            MathElementBox child;
            // Only the bounds grow here; result.width still holds the first child's width for the
            // next loop.
            for (int i = 1; i < this.children.size(); i++) {
                child = this.children.get_Item(i);
                Bounds.union(result.border.getBounds(), child.getLineStyle().border.getBounds()).copyTo(result.border);
            }
            
            // Use found extent to layout separators
            float separatorWidth;
            separatorShape = getMathContext().getGlyphLayout().layoutGlyph(getDelimiter().getSeparatorCharacter(), layoutInfo.context, result.border.getRight());
            separatorWidth = separatorShape.getGlyph().advance;
            
            // Compute offsets for child block
            result.width = result.width + separatorWidth;
            for (int i = 1; i < this.children.size(); i++) {
                child = this.children.get_Item(i);
                starts[i] = result.width;
                result.width = result.width + child.getLineStyle().width;
                if (i + 1 < this.children.size()) {
                    result.width = result.width + separatorWidth;
                }
            }
            
            PointF2[] resultOffset = new PointF2[1];
            resultOffset[0] = new PointF2();
            // Here the fence is stretched to the right edge of the combined bounds, not to the
            // doubled height used for a single argument.
            LineStyleState fenced = layoutFence(result.copy(), result.border.getRight(), metrics, resultOffset).copy();
            
            // The separator's bounds, centred with padding, are merged into the fenced bounds so
            // that a separator taller than the content still fits.
            float separatorOffset = separatorShape.getGlyph().height / 2f + metrics.getPadding();
            Bounds separatorBounds = new Bounds(separatorOffset, separatorShape.getGlyph().height - separatorOffset);
            Bounds.union(fenced.border.getBounds(), separatorBounds.getBounds()).copyTo(fenced.border);
            
            // Stored for draw, where it becomes the separator's second drawing coordinate.
            totalWidth = result.border.x - separatorBounds.x + resultOffset[0].y;
            
            // Lay out child blocks
            for (int i = 0; i < this.children.size(); i++) {
                child = this.children.get_Item(i);
                
                // Each child is shifted by how far its own x bound falls short of the combined
                // one, plus the fence's vertical shift, and placed horizontally after the opening
                // glyph at its start position.
                float y = result.border.x - child.getLineStyle().border.x;
                child.setLocation(resultOffset[0].x + starts[i], y + resultOffset[0].y);
            }
            return fenced;            
        }
    }
    
    private LineStyleState layoutFence(LineStyleState child, float shapeWidth, MathMetrics metrics, PointF2[] offsetContainer) {
        Bounds childBounds = child.border.getBounds();
        // Both fence glyphs are requested at the same size, so the opening and closing glyphs
        // match.
        this.beginShape = getMathContext().getGlyphLayout().layoutGlyph(getDelimiter().getBeginningCharacter(), layoutInfo.context, shapeWidth);
        this.endShape = getMathContext().getGlyphLayout().layoutGlyph(getDelimiter().getEndingCharacter(), layoutInfo.context, shapeWidth);
        
        GlyphInfo beginningGlyph = this.beginShape.getGlyph().copy();
        GlyphInfo endingGlyph = this.endShape.getGlyph().copy();
        
        float beginningMidPoint = beginningGlyph.height / 2.0f;
        float endingMidPoint = endingGlyph.height / 2.0f;
        float mathHeight = childBounds.x - metrics.getPadding();
        // Each glyph is centred on the content's x bound less the padding: with x = 6, padding 1
        // and a glyph height of 14, the glyph's top is at 5 - 7 = -2.
        this.leftEdge = mathHeight - beginningMidPoint;
        this.endOffset.y = mathHeight - endingMidPoint;
        // The closing glyph starts right after the opening glyph's advance plus the content width.
        this.endOffset.x = beginningGlyph.advance + child.width;
        
        LineStyleState result = new LineStyleState();
        childBounds.copyTo(result.border);
        result.width = beginningGlyph.advance + child.width + endingGlyph.advance;
        
        float deepest = MathHelper.max(this.leftEdge + beginningGlyph.height, this.endOffset.y + endingGlyph.height);
        // The bounds grow to cover whichever reaches further: the content, or the deeper of the
        // two glyphs.
        result.border.y = MathHelper.max(deepest, childBounds.getRight()) - childBounds.x;
        result.border.width = MathHelper.max(deepest, childBounds.x + childBounds.width) - childBounds.x;
        
        float shallowest = MathHelper.min(this.leftEdge, this.endOffset.y);
        shallowest = MathHelper.min(shallowest, 0);
        result.border.x = childBounds.x - shallowest;
        result.border.height = childBounds.x - MathHelper.min(childBounds.x - childBounds.height, MathHelper.min(this.leftEdge, this.endOffset.y));
        
        // A glyph rising above 0 pushes everything down: in the example above shallowest is -2, so
        // the reported offset is (opening advance, 2) and leftEdge becomes 0.
        if (shallowest < 0) {
            offsetContainer[0] = new PointF2(beginningGlyph.advance, -shallowest);
            this.leftEdge -= shallowest;
            this.endOffset.y -= shallowest;
        } else {
            offsetContainer[0] = new PointF2(beginningGlyph.advance, 0);
        }
        
        return result;
    }
}
