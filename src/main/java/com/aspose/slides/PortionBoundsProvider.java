/*
 * Computes a portion's bounding rectangle through the text frame's layout helper, then shifts the
 * result by the frame's effective left and top margins. When the frame's immediate parent is a
 * table cell, the layout width is capped at the cell's inner width and the measurement ignores the
 * cached flag. Any other owner first has its shape frame refreshed, and then the caller's cached
 * flag is honoured. getBounds is simply measure with cached set to false.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentNullException;

class PortionBoundsProvider implements BoundsProvider {
    
    @Override
    public final com.aspose.slides.internal.fs.FloatRectangle measure(boolean cached) {
        TextFrame txtFrame = portion.getParagraph().getTextFrameHolder().getTextFrame();
        TextLayout3 layoutMgr = txtFrame.helper;

        // The text frame is cast to ParentContainer only to reach its immediate parent, and that
        // parent picks the branch below.
        ParentContainer txtFrameHolderOwner =  com.aspose.slides.internal.lang
                                                  .TypeChecks.<ParentContainer>tryCast((Object)txtFrame, ParentContainer.class)
                                                                                              .getParent_Immediate();

        GradientFillRect bounds = new GradientFillRect();
        if (com.aspose.slides.internal.lang.TypeChecks.isInstance(txtFrameHolderOwner, Cell.class)) {
            // Inside a table cell the width is limited to the cell's inner width
            Cell c = com.aspose.slides.internal.lang.TypeChecks.<Cell>tryCast(txtFrameHolderOwner, Cell.class);
            // Height is passed as 0, and the width is the cell width less both horizontal margins;
            // for example, a 200-wide cell with margins of 5 and 5 gives 190.
            layoutMgr.setMaxSize(new PointF2((float)(c.getWidth() - c.getMarginLeft() - c.getMarginRight()), 0), null);
            // Always measures with false here, whatever flag the caller passed.
            layoutMgr.measurePortion(portion, false).copyTo(bounds);
        }
        else {
            TextLayoutUtil.refreshShapeFrame(layoutMgr);
            layoutMgr.measurePortion(portion, cached).copyTo(bounds);
        }

        ITextFrameFormatEffectiveData tffEffective = txtFrame.getTextFrameFormat().getEffective();
        float ml = (float)tffEffective.getMarginLeft();
        float mt = (float)tffEffective.getMarginTop();

        // Only the origin moves; for example, origin (10, 4) with margins 7.2 and 3.6 becomes
        // (17.2, 7.6), and the size is copied unchanged.
        return new com.aspose.slides.internal.fs.FloatRectangle(bounds.origin.x + ml, bounds.origin.y + mt, bounds.size.x, bounds.size.y);
    }

    @Override
    public final com.aspose.slides.internal.fs.FloatRectangle getBounds() {
        return measure(false);
    }

    public PortionBoundsProvider(Portion portion) {
        if (portion == null)
            throw new ArgumentNullException("portion");

        this.portion = portion;
    }

    public final Portion portion;
}
