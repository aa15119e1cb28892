/*
 * Runs the shared import for styled shapes. convertContent collects the named graphic and text
 * styles, builds the object's style with markers and transform, applies it, sets the rectangle and
 * then calls importContent. Before that, the context's previous style is copied into a field, and
 * convertAttributes restores it after importNested. The shape's style therefore holds only while
 * its nested content is imported.
 */
package com.aspose.imaging.internal.opendocument.shapes;

import com.aspose.imaging.fileformats.opendocument.OdObject;
import com.aspose.imaging.fileformats.opendocument.objects.OdGraphicStyle;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdList;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdStyledObject;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.converter.ConvertContext;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.kb.OdStyleNode;
import com.aspose.imaging.internal.opendocument.OdAttributeReader;
import com.aspose.imaging.internal.opendocument.OdStyleReader;
import com.aspose.imaging.system.collections.Generic.List;

abstract class StyledShapeHandler extends OdHandler 
{
    /**
     * Null when the context had no style.
     */
    private OdGraphicStyle style;

    @Override
    protected void convertContent(ConvertContext context, OdObject target, OdStyleNode source) 
    {
        OdStyledObject st = ValueConverter.tryCast(target, OdStyledObject.class);
        if (st == null)
            return;
        if (source == null)
            return;

        String styleName = OdAttributeReader.readAttribute(source.getElement(), "draw:style-name");
        String paraName = OdAttributeReader.readAttribute(source.getElement(), "draw:text-style-name");
        // fall back to the plain text style name
        if (StringExtensions.isNullOrEmpty(paraName))
            paraName = OdAttributeReader.readAttribute(source.getElement(), "text:style-name");

        List styles = new List<>();
        if (!StringExtensions.isNullOrEmpty(styleName))
        {
            int kind;
            // Lists collect their graphic style with kind 2 and other shapes with kind 0; the text
            // style always uses kind 1.
            if (ValueConverter.isInstanceOf(st, OdList.class))
                kind = 2;
            else
                kind = 0;
            context.collectStyle(styleName, styles, kind);
        }

        if (!StringExtensions.isNullOrEmpty(paraName))
        {
            context.collectStyle(paraName, styles, 1);
        }

        // The copy must come before applyStyle below so that convertAttributes can restore the
        // earlier style.
        this.style = context.getStyle() == null ? null : context.getStyle().copy();

        st.setStyle(OdStyleReader.readGraphicStyle(styles, context.getStyle(), context));

        String end = OdAttributeReader.readStyleAttribute(styles, "draw:marker-end");
        String start = OdAttributeReader.readStyleAttribute(styles, "draw:marker-start");

        if (!StringExtensions.isNullOrEmpty(end))
        {
            st.getStyle().setEndMarker(context.findMarker(end));
        }
        if (!StringExtensions.isNullOrEmpty(start))
        {
            st.getStyle().setStartMarker(context.findMarker(start));
        }

        String transform = OdAttributeReader.readAttribute(source.getElement(), "draw:transform");
        if (!StringExtensions.isNullOrEmpty(transform))
            OdAttributeReader.parseTransform(transform, st.getStyle().getTransformInfo());

        context.applyStyle(st.getStyle());

        // Set before importContent so that subclasses such as PolygonHandler can scale against it.
        st.setRectangle(OdAttributeReader.readRectangle(source.getElement()));

        importContent(context, target, source);
    }
    protected abstract void importContent(ConvertContext context, OdObject target, OdStyleNode source);
    @Override
    protected void convertAttributes(ConvertContext context, OdObject target, OdStyleNode source) 
    {
        importNested(context, target, source);

        context.applyStyle(this.style);

    }
    protected void importNested(ConvertContext context, OdObject target, OdStyleNode source) 
    {
    }
}
