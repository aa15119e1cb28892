/*
 * Extends LayoutState with a bounded switch, a spacing edge, four integer margins, a layout index
 * and an owner whose active state decides visibility. getBounds builds a rectangle at the origin
 * from content size, spacing, total size and padding, then caches it. The cache is kept until
 * setBounded(false) clears it or addBounds replaces it. toLayoutResult takes the size either from
 * stored fields or from computeSize, depending on the stored measure's unit type.
 */
package com.aspose.slides.internal.layout6;

import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.Size2;
import com.aspose.slides.internal.layout3.LayoutOwner;
import com.aspose.slides.ms.System.Nullable;

public class BoundedLayoutState extends LayoutState {
    private boolean bounded;
    private TriangleEdge spacing;
    private Nullable<FloatRectangle> boundsCache;
    private int layoutIndex;
    public LayoutOwner owner;
    public int marginLeft;
    public int marginTop;
    public int marginRight;
    public int marginBottom;

    public final int getLayoutIndex() {
        return this.layoutIndex;
    }

    public final void setLayoutIndex(int paramInt) {
        this.layoutIndex = paramInt;
    }

    public BoundedLayoutState() {
        // Passes false, so the special rules that the LayoutState constructor turns on are
        // switched off again, and owner stays null; isVisible dereferences owner, so it needs the
        // public field set first.
        this(false, null);
    }

    public BoundedLayoutState(boolean paramBoolean, LayoutOwner paramLayoutOwner) {
        this.bounded = false;

        this.boundsCache = new Nullable<FloatRectangle>();

        this.layoutIndex = 0;

        this.owner = null;

        this.marginLeft = 0;
        this.marginTop = 0;
        this.marginRight = 0;
        this.marginBottom = 0;
        this.useSpecialRules = paramBoolean;
        this.owner = paramLayoutOwner;
    }

    public final void setSpacing(TriangleEdge paramTriangleEdge) {
        this.spacing = paramTriangleEdge;
    }

    public final TriangleEdge getSpacing() {
        return this.spacing;
    }

    public final void setBounded(boolean paramBoolean) {
        this.bounded = paramBoolean;

        // Turning bounds off drops any cached rectangle, so re-enabling them later recomputes it
        // from the current sizes.
        if (!this.bounded)
            this.boundsCache = new Nullable<FloatRectangle>();
    }

    public final boolean isBounded() {
        return this.bounded;
    }

    public final boolean isVisible() {
        return this.owner.isActive();
    }

    public final void addBounds(FloatRectangle paramFloatRectangle) {
        // Replaces the cached rectangle with the argument's copy(); getBounds returns it only
        // while bounded is true.
        this.boundsCache = new Nullable<FloatRectangle>(paramFloatRectangle.copy());
    }

    public final FloatRectangle getBounds() {
        if (this.bounded) {
            if (Nullable.areEqual(this.boundsCache, null)) {
                // Width is content width plus horizontal spacing plus total size, and height is
                // content height plus vertical spacing plus vertical padding; for example, widths
                // of 100, 10 and 5 give 115.
                this.boundsCache = new Nullable<FloatRectangle>(new FloatRectangle(0.0F, 0.0F,
                        getContentWidth() + getHorizontalSpacing() + getTotalSize(),
                        getContentHeight() + getVerticalSpacing() + getVerticalPadding()));
            }
            return this.boundsCache.getValue();
        }
        return FloatRectangle.EMPTY;
    }

    @Override
    public Size2 toLayoutResult(boolean paramBoolean) {
        Object localObject = new Size2();

        // For any unit type other than 9, width is the content width and height is the length when
        // the flag is false or the content height when it is true; for type 9, computeSize fills
        // the size instead.
        if (getResult().getUnitType() != 9) {
            localObject = new Size2(getContentWidth(), !paramBoolean ? getLength() : getContentHeight());
        } else {
            computeSize(this.layoutMode, paramBoolean).copyTo((Size2) localObject);
        }
        // Without the flag, vertical spacing and padding are added to the height.
        if (!paramBoolean) {
            ((Size2) localObject).setHeight(((Size2) localObject).getHeight() + getVerticalSpacing());
            ((Size2) localObject).setHeight(((Size2) localObject).getHeight() + getVerticalPadding());
        }
        return (Size2) localObject;
    }
}
