package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.odf.GraphicPropertiesElement;
import com.aspose.slides.internal.odf.PageStyleProperties;

/**
 * Static entry points that check their arguments and then hand graphic or page properties to the
 * line, fill and effect helpers. The style cache is passed through unchecked, so a null cache is
 * left for the helpers to handle.
 */
class FormatPropertiesApplier
{

    /**
     * /// <summary>
     * /// Applies a line and fill from a graphic properties element to a shape.
     * /// </summary>
     */

    public static void applyLineAndFill(ILineFormat lineFormat, IFillFormat fillFormat,
                                        GraphicPropertiesElement graphicProperties, StyleCache styleCache)
    {
        if (lineFormat == null)
            throw new ArgumentNullException("lineFormat");
        if (fillFormat == null)
            throw new ArgumentNullException("fillFormat");
        if (graphicProperties == null)
            throw new ArgumentNullException("graphicProperties");

        // Line goes before fill. Both read the same graphic properties element, and neither call
        // depends on the result of the other.
        LineFormatHelper.applyGraphicProperties(lineFormat, graphicProperties, styleCache);
        FillFormatApplier.applyGraphicProperties(fillFormat, graphicProperties, styleCache);
    }

    /**
     * /// <summary>
     * /// Applies a line from a graphic properties element to a shape.
     * /// </summary>
     */

    public static void applyLine(ILineFormat lineFormat, GraphicPropertiesElement graphicProperties,
                                 StyleCache styleCache)
    {
        if (lineFormat == null)
            throw new ArgumentNullException("lineFormat");
        if (graphicProperties == null)
            throw new ArgumentNullException("graphicProperties");

        LineFormatHelper.applyGraphicProperties(lineFormat, graphicProperties, styleCache);
    }


    /**
     * /// <summary>
     * /// Applies a slide page fill.
     * /// </summary>
     */

    public static void applyPageFill(IFillFormat fillFormat, PageStyleProperties pageProperties,
                                     StyleCache styleCache)
    {
        if (fillFormat == null)
            throw new ArgumentNullException("fillFormat");
        if (pageProperties == null)
            throw new ArgumentNullException("pagePropertiesContent");

        // Page properties take a separate path from graphic properties because a slide background
        // is filled from a page style, not from a shape's graphic style.
        FillFormatApplier.applyPageProperties(fillFormat, pageProperties, styleCache);
    }


    /**
     * /// <summary>
     * /// Applies a fill from a graphic properties element to a shape.
     * /// </summary>
     * /// <param name="styleCache">Styles cache.</param>
     */

    public static void applyFill(IFillFormat fillFormat, GraphicPropertiesElement graphicProperties,
                                 StyleCache styleCache)
    {
        if (fillFormat == null)
            throw new ArgumentNullException("fillFormat");
        if (graphicProperties == null)
            throw new ArgumentNullException("graphicProperties");

        FillFormatApplier.applyGraphicProperties(fillFormat, graphicProperties, styleCache);
    }


    /**
     * /// <summary>
     * /// Applies an effect from a graphic properties element to a shape.
     * /// </summary>
     * /// <param name="styleCache">Styles cache.</param>
     */

    public static void applyEffect(IEffectFormat effectFormat, GraphicPropertiesElement graphicProperties,
                                   StyleCache styleCache)
    {
        if (effectFormat == null)
            throw new ArgumentNullException("effectFormat");
        if (graphicProperties == null)
            throw new ArgumentNullException("graphicProperties");

        // Effects go only through this entry point. The combined line-and-fill method never
        // applies effects.
        EffectFormatApplier.applyGraphicProperties(effectFormat, graphicProperties, styleCache);
    }
}
