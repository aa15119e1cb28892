/*
 * Holds the per-page state for rendering one page of a CDR document and starts that rendering. The
 * constructor works out which page to draw from either a whole CdrImage or a single CdrImagePage,
 * and keeps the document. process() then looks up an ObjectHandler for that document and passes it
 * this context together with the page index. While rendering, the handler works through the public
 * accessors. They share mutable state: the RenderState, origin, bounds, flags, current object
 * index and fill.
 */
package com.aspose.imaging.internal.cdrcontext;

import com.aspose.imaging.SizeF;
import com.aspose.imaging.fileformats.cdr.CdrImage;
import com.aspose.imaging.fileformats.cdr.CdrImagePage;
import com.aspose.imaging.fileformats.cdr.ICdrImage;
import com.aspose.imaging.fileformats.cdr.objects.CdrDocument;
import com.aspose.imaging.fileformats.cdr.objects.CdrFill;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.cdrmap.CdrHandlerMap;
import com.aspose.imaging.internal.cdroptions.PageRenderOptions;
import com.aspose.imaging.internal.cdrrender.ObjectHandler;
import com.aspose.imaging.internal.enums.ValueConverter;

public class CdrPageContext {
    /**
     * Drawing target that the handler fills during process(). It is created once per context, and
     * getContext() returns the same instance each time.
     */
    private final RenderState context = new RenderState();
    /**
     * Page index passed to the handler and fixed at construction. For a CdrImage it is 1 when the
     * document version is above 300, and 0 otherwise. For a CdrImagePage it is the page number,
     * plus 1 when the version is above 300.
     */
    private final int pageIndex;
    private double originX;
    private double originY;
    private final CdrDocument document;
    private int flags;
    private float minX;
    private float minY;
    private float maxX;
    private float maxY;
    private SizeF pageSize = new SizeF();
    private boolean enabled;
    /**
     * Index of the object being handled. process() sets it to -1 before rendering starts.
     */
    private int objectIndex;
    private CdrFill fill;

    /**
     * Throws ArgumentException when sourceImage is neither a CdrImage nor a CdrImagePage. The
     * CdrImage check runs first.
     */
    public CdrPageContext(ICdrImage sourceImage) {
        // We add + 1 if that is not a CorelDraw 3.0 file.
        CdrImage image = ValueConverter.tryCast(sourceImage, CdrImage.class);
        final int pageNumberOffset = 1;
        if (image != null) {
            // Example: a document of version 1300 gives index 1, and one of version 300 gives 0,
            // because the test is strictly greater than 300.
            this.pageIndex = image.getCdrDocument().getVersion() > 300 ? pageNumberOffset : 0;
        } else {
            CdrImagePage page = ValueConverter.tryCast(sourceImage, CdrImagePage.class);
            if (page != null) {
                if (sourceImage.getCdrDocument().getVersion() > 300) {
                    // Example: page number 2 in a version 1300 document gives index 3.
                    this.pageIndex = page.getPageNumber() + pageNumberOffset;
                } else {
                    this.pageIndex = page.getPageNumber();
                }
            } else {
                throw new ArgumentException("input image is not CdrImage or CdrImagePage");
            }
        }

        // The document is read only after a type check has passed, so a rejected input never
        // reaches this line.
        this.document = sourceImage.getCdrDocument();
    }

    public final RenderState getContext() {
        return this.context;
    }

    public final double getOriginX() {
        return originX;
    }

    public final void setOriginX(double value) {
        originX = value;
    }

    public final double getOriginY() {
        return originY;
    }

    public final void setOriginY(double value) {
        originY = value;
    }

    public final CdrDocument getDocument() {
        return this.document;
    }

    public final int getFlags() {
        return flags;
    }

    public final void setFlags(int value) {
        flags = value;
    }

    public final float getMinX() {
        return minX;
    }

    public final void setMinX(float value) {
        minX = value;
    }

    public final float getMinY() {
        return minY;
    }

    public final void setMinY(float value) {
        minY = value;
    }

    public final float getMaxX() {
        return maxX;
    }

    public final void setMaxX(float value) {
        maxX = value;
    }

    public final float getMaxY() {
        return maxY;
    }

    public final void setMaxY(float value) {
        maxY = value;
    }

    public final SizeF getPageSize() {
        return pageSize.Clone();
    }

    public final void setPageSize(SizeF value) {
        pageSize = value.Clone();
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean value) {
        this.enabled = value;
    }

    public final int getObjectIndex() {
        return objectIndex;
    }

    public final void setObjectIndex(int value) {
        objectIndex = value;
    }

    public final CdrFill getFill() {
        return fill;
    }

    public final void setFill(CdrFill value) {
        fill = value;
    }

    /**
     * Renders the page through the handler registered for the document. If CdrHandlerMap has no
     * handler, the call does nothing and objectIndex stays at -1.
     */
    public final void process() {
        // Reset the object index.
        this.objectIndex = -1;
        // Get the handler for the document.
        ObjectHandler handler = CdrHandlerMap.getHandler(this.document);
        // Check whether it's found
        if (handler != null) {
            // Render object
            PageRenderOptions value = new PageRenderOptions();
            // Each call creates fresh options that carry only the page index computed in the
            // constructor.
            value.setPageIndex(this.pageIndex);
            handler.render(this, document, value);
        }
    }
}
