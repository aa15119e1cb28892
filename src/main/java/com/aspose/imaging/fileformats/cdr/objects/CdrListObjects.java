package com.aspose.imaging.fileformats.cdr.objects;

import com.aspose.imaging.internal.cdrpaint.CdrPaintConverter;

/**
 * The list object of shapes and styles.
 */
public class CdrListObjects extends CdrObjectContainer {
    /**
     * The page size is kept in document units and converted to pixels only when it is passed to
     * the page.
     */
    private double pageWidth;
    private double pageHeight;
    private int fillId;
    private int outLineId;
    private int styleId;
    private double opacity;

    /**
     * The width of page.
     *
     * @return The width of page.
     */
    public final double getPageWidth() {
        return this.pageWidth;
    }

    /**
     * The width of page.
     *
     * @param value The width of page.
     */
    public final void setPageWidth(double value) {
        this.pageWidth = value;
    }

    /**
     * The height of page.
     *
     * @return The height of page.
     */
    public final double getPageHeight() {
        return this.pageHeight;
    }

    /**
     * The height of page.
     *
     * @param value The height of page.
     */
    public final void setPageHeight(double value) {
        this.pageHeight = value;
    }

    /**
     * The document fill style.
     *
     * @return The document fill style.
     */
    public final int getFillId() {
        return this.fillId;
    }

    /**
     * The document fill style.
     *
     * @param value The document fill style.
     */
    public final void setFillId(int value) {
        this.fillId = value;
    }

    /**
     * The document fill outline style.
     *
     * @return The document outline style.
     */
    public final int getOutLineId() {
        return this.outLineId;
    }

    /**
     * The document fill outline style.
     *
     * @param value The document outline style.
     */
    public final void setOutLineId(int value) {
        this.outLineId = value;
    }

    /**
     * The document style.
     *
     * @return The document style.
     */
    public final int getStyleId() {
        return this.styleId;
    }

    /**
     * The document style.
     *
     * @param value The document style.
     */
    public final void setStyleId(int value) {
        this.styleId = value;
    }

    /**
     * The shape opacity.
     *
     * @return The shape opacity.
     */
    public final double getOpacity() {
        return this.opacity;
    }

    /**
     * The shape opacity.
     *
     * @param value The shape opacity.
     */
    public final void setOpacity(double value) {
        this.opacity = value;
    }

    /**
     * Handles the Attached event: passes a known page size to the parent page.
     */
    @Override
    public void onAttached() {
        // This runs after addChildObject has set the parent, so the parent chain is already in
        // place. Both dimensions must be positive; a zero in either leaves the page untouched.
        if (this.pageWidth > 0 && this.pageHeight > 0) {
            // This is the nearest CdrPage ancestor, possibly several levels up. A later list
            // object under the same page overwrites the size set by an earlier one.
            CdrPage page = CdrObject.findParentPage(this);
            // Objects not under any page are ignored.
            if (page == null) {
                return;
            }

            page.setPageWidth(CdrPaintConverter.toPixels(this.pageWidth));
            page.setPageHeight(CdrPaintConverter.toPixels(this.pageHeight));
        }
    }
}
