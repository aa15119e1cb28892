/*
 * Renders styled elements. When an element has a style, the context's current style is saved,
 * replaced by the element's style, and that style's brush, pen, font and text color are set on the
 * painter. The body is rendered next, then the children, and in finishObject the tail runs before
 * the saved style is restored on both the painter and the context.
 */
package com.aspose.imaging.internal.odrender;

import com.aspose.imaging.fileformats.opendocument.OdObject;
import com.aspose.imaging.fileformats.opendocument.objects.OdGraphicStyle;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdStyledObject;
import com.aspose.imaging.internal.drawcontext.DrawContext;
import com.aspose.imaging.internal.drawcontext.ElementRenderer;
import com.aspose.imaging.internal.drawcontext.RenderContext2;
import com.aspose.imaging.internal.enums.ValueConverter;

abstract class StyledRenderer extends ElementRenderer {
    /**
     * Set in renderContent and cleared in finishObject; while it is null there is nothing to
     * restore.
     */
    private OdGraphicStyle savedStyle;

    @Override
    protected void renderContent(RenderContext2 context, OdObject element) {
        final OdStyledObject odStyledObject = (OdStyledObject) ValueConverter.tryCast(element, OdStyledObject.class);
        // A non-styled element also skips the body, but the base class still renders its children
        // and calls finishObject.
        if (odStyledObject == null) {
            return;
        }

        final OdGraphicStyle style = odStyledObject.getStyle();
        if (style != null) {
            this.savedStyle = context.style();
            context.style(style);
            this.applyStyle(context.painter(), style);
        }

        renderBody(context, element);
    }

    protected void renderTail(RenderContext2 context, OdObject element) {

    }

    @Override
    protected void finishObject(RenderContext2 context, OdObject element) {
        // The tail runs before the restore, so it still sees the element's style.
        renderTail(context, element);
        if (this.savedStyle == null) {
            return;
        }

        this.applyStyle(context.painter(), this.savedStyle);
        context.style(this.savedStyle);
        this.savedStyle = null;
    }

    protected abstract void renderBody(RenderContext2 context, OdObject element);

    /**
     * Calls the four painter setters in turn with the style's values; a null style changes
     * nothing.
     */
    private void applyStyle(DrawContext drawContext, OdGraphicStyle style) {
        if (style == null) {
            return;
        }

        drawContext.setBrush(style.getBrush());
        drawContext.setPen(style.getPen());
        drawContext.setFont(style.getFont());
        drawContext.setTextColor(style.getTextColor());
    }
}
