/*
 * Resolves named styles from a StyleCache and applies them to slides, shapes, connectors,
 * paragraphs, portions, text frames and picture frames. Most entry points validate their
 * arguments, wrap the target's format objects in a FormatGroup and call applyResolvedStyle. That
 * method walks up the parent chain, so ancestors are applied before descendants and later values
 * overwrite earlier ones, and at the top of the chain the family's default style is applied first.
 * applyFormatGroups then passes each non-null format in the group to StyleFormatApplier. Outline
 * styles take a separate path that builds a per-depth style name for each paragraph, and every
 * lookup goes through findStyle.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.odf.ElementStyle;
import com.aspose.slides.internal.odf.ImageElementData;
import com.aspose.slides.internal.odf.NamedElement2;
import com.aspose.slides.internal.odf.ParagraphPropertiesParser;
import com.aspose.slides.internal.odf.StyleFamily;
import com.aspose.slides.internal.odf.StyleProperties;
import com.aspose.slides.internal.odf.TextPropertiesElement;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.Doubles;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.Integers;
import com.aspose.slides.ms.System.Strings;

import java.util.Iterator;

class StyleApplicator
{
    /**
     * Only the background fill format goes into the group, so only fill properties are applied.
     * Afterwards, a fill type other than -1 switches the background type to 1, while a fill type
     * of -1 leaves the background type as it was.
     */
    public static void applySlideStyle(IBaseSlide slide, String styleId,
                                       StyleCache styleCache)
    {
        if (slide == null)
            throw new ArgumentNullException("slide");
        // Both null and empty ids are rejected with ArgumentException rather than
        // ArgumentNullException.
        if (Strings.isNullOrEmpty(styleId))
            throw new ArgumentException("styleId");

        FormatGroup formatGroup = new FormatGroup(null, slide.getBackground().getFillFormat(), null, null, null, null);
        applyResolvedStyle(formatGroup, styleId, styleCache);

        if (slide.getBackground().getFillFormat().getFillType() != -1)
            slide.getBackground().setType((byte) 1);
    }

    /**
     * /// <summary>
     * /// Sets autoshape's style.
     * /// </summary>
     * /// <param name="autoShape">AutoShape.</param>
     * /// <param name="styleId">Style ID.</param>
     * /// <param name="styleCache">Styles cache.</param>
     */

    public static void applyShapeStyle(AutoShape autoShape, String styleId,
                                       StyleCache styleCache)
    {
        if (autoShape == null)
            throw new ArgumentNullException("autoShape");
        if (Strings.isNullOrEmpty(styleId))
            throw new ArgumentException("styleId");

        // Line, fill and effect come from the shape, and the text frame format is cast to the
        // concrete TextFrameFormat. The two middle slots stay null, so no portion or paragraph
        // format is passed.
        FormatGroup formatGroup = new FormatGroup(autoShape.getLineFormat(), autoShape.getFillFormat(), autoShape.getEffectFormat(), null, null, (TextFrameFormat) autoShape.getTextFrame().getTextFrameFormat());
        applyResolvedStyle(formatGroup, styleId, styleCache);
    }


    /**
     * /// <summary>
     * /// Sets autoshape's outlines styles.
     * /// </summary>
     * /// <param name="autoShape">AutoShape.</param>
     * /// <param name="propertiesProviderContext">PropertiesProviderContext.</param>
     * /// <param name="styleCache">Styles cache.</param>
     */

    public static void applyOutlineStyles(AutoShape autoShape, SourceAdapter propertiesProviderContext,
                                          StyleCache styleCache)
    {
        if (autoShape == null)
            throw new ArgumentNullException("autoShape");
        if (propertiesProviderContext == null)
            throw new ArgumentNullException("propertiesProviderContext");

        // The shape's own style must exist, otherwise InvalidOperationException is thrown. A style
        // without a parent name ends the method with nothing applied.
        ElementStyle style = findStyle(propertiesProviderContext.getStyleName(), styleCache);
        if (style == null)
            throw new InvalidOperationException(Strings.format("Style with id {0} not found", propertiesProviderContext.getStyleName()));

        if (!ColorConverter.hasValue(style.getParentStyleName()))
            return;

        // The parent style must also exist. Its name, not the child's, is what gets parsed as an
        // outline id.
        ElementStyle parent = findStyle(style.getParentStyleName(), styleCache);
        if (parent == null)
            throw new InvalidOperationException(Strings.format("Parent style with id {0} not found", propertiesProviderContext.getStyleName()));


        String[] styleIdOut = {null};
        int[] levelOut = {0};
        // A parent name that is not a prefix followed by "outline" and one digit ends the method
        // quietly. Otherwise only the prefix is kept, so "Poutline3" yields "P".
        if (!parseOutlineStyleId(parent.getName(), styleIdOut, levelOut))
            return;
        String styleId = styleIdOut[0];

        Iterator iterator = autoShape.getTextFrame().getParagraphs().iterator();
        try
        {
            while (iterator.hasNext())
            {
                Paragraph paragraph = (Paragraph) iterator.next();
                byte[] typeOut = {0};
                // Paragraphs for which ParagraphTypeReader.tryGetType returns false are skipped.
                if (!ParagraphTypeReader.tryGetType(paragraph, typeOut))
                    continue;

                applyOutlineLevel(paragraph, styleId, styleCache);
            }
        }
        finally
        {
            // The finally block disposes the iterator when it implements IDisposable, even if
            // applying a paragraph throws.
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
                ((IDisposable) iterator).dispose();
        }
    }

    private static void applyOutlineLevel(Paragraph paragraph, String styleId, StyleCache styleCache)
    {
        // The name joins the prefix, "outline" and the depth plus one, so a paragraph at depth 0
        // with prefix "P" looks up "Poutline1". If that style is missing, the paragraph is left
        // unchanged.
        String styleName = Strings.format("{0}outline{1}", styleId, (paragraph.getParagraphFormat().getDepth() + 1));

        ElementStyle style = findStyle(styleName, styleCache);
        if (style == null)
            return;

        ParagraphPropertiesParser pp = ColorConverter.findElement(ParagraphPropertiesParser.class, "paragraph-properties", style.getElements());
        if (pp != null)
        {
            // The top margin is stored as negated space before. For example, a top margin of 6
            // points becomes -6.
            if (ColorConverter.hasValue(pp.getMarginTop()))
            {
                double value = ColorConverter.toPoints(pp.getMarginTop());
                paragraph.getParagraphFormat().setSpaceBefore((float) value * -1);
            }

            double value;
            // The bottom margin replaces space after only when its converted value is neither NaN
            // nor zero and the paragraph already has non-zero space after. It is negated the same
            // way as the top margin.
            if (!Doubles.isNaN(value = ColorConverter.toPoints(pp.getMarginBottom())) && value != 0 &&
                    paragraph.getParagraphFormat().getSpaceAfter() != 0)
            {
                paragraph.getParagraphFormat().setSpaceAfter((float) value * -1);
            }

            // The left margin uses the same guard but is stored without negation, so a paragraph
            // whose left margin is zero keeps it.
            if (!Doubles.isNaN(value = ColorConverter.toPoints(pp.getMarginLeft())) && value != 0 &&
                    paragraph.getParagraphFormat().getMarginLeft() != 0)
            {
                paragraph.getParagraphFormat().setMarginLeft((float) value);
            }
        }

        TextPropertiesElement tp = ColorConverter.findElement(TextPropertiesElement.class, "text-properties", style.getElements());
        if (tp != null)
        {
            // Text properties go to the paragraph format first. Then each portion whose font
            // height is NaN takes the default portion's font height, while portions with their own
            // height keep it.
            StyleFormatApplier.applyTextProperties(paragraph.getParagraphFormat(), tp, styleCache);
            Iterator iterator = paragraph.getPortions().iterator();
            try
            {
                while (iterator.hasNext())
                {
                    Portion portion = (Portion) iterator.next();
                    if (Doubles.isNaN(portion.getPortionFormat().getFontHeight()))
                        portion.getPortionFormat().setFontHeight(paragraph.getParagraphFormat().getDefaultPortionFormat().getFontHeight());
                }
            }
            finally
            {
                if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
                    ((IDisposable) iterator).dispose();
            }
        }
    }

    /**
     * Splits an id of the form "&lt;prefix&gt;outline&lt;digit&gt;" into its prefix and level.
     */
    private static boolean parseOutlineStyleId(String styleId, String[] styleId_out, int[] level_out)
    {
        // Outputs are reset first, so callers see null and 0 whenever parsing fails.
        styleId_out[0] = null;
        level_out[0] = 0;

        int outlineIndex = Strings.indexOf(styleId, "outline");
        // The name must end with exactly one character after "outline". For "Poutline3", the index
        // is 1, so 1 + 7 + 1 = 9, which equals the length. If "outline" is absent, the index is -1
        // and the check fails.
        if (outlineIndex < 0 || outlineIndex + "outline".length() + 1 != styleId.length())
            return false;

        int[] levelOut = {0};
        // The last character must parse as an integer, so "Poutlinex" fails here.
        if (!Integers.tryParse(Strings.substring(styleId, styleId.length() - 1, 1), levelOut))
        {
            return false;
        }

        // The prefix is everything before "outline" and may be empty, as for "outline2".
        styleId_out[0] = Strings.substring(styleId, 0, outlineIndex);
        level_out[0] = levelOut[0];
        return true;
    }

    /**
     * /// <summary>
     * /// Sets connector's style.
     * /// </summary>
     * /// <param name="connector">Connector.</param>
     * /// <param name="styleId">Style ID.</param>
     * /// <param name="styleCache">Styles cache.</param>
     */

    public static void applyConnectorStyle(Connector connector, String styleId,
                                           StyleCache styleCache)
    {
        if (connector == null)
            throw new ArgumentNullException("connector");
        if (Strings.isNullOrEmpty(styleId))
            throw new ArgumentException("styleId");

        // Connectors use the two-argument group, so only line and fill are applied.
        FormatGroup formatGroup = new FormatGroup(connector.getLineFormat(), connector.getFillFormat());
        applyResolvedStyle(formatGroup, styleId, styleCache);
    }


    /**
     * /// <summary>
     * /// Sets paragraph's style.
     * /// </summary>
     * /// <param name="paragraph">Paragraph.</param>
     * /// <param name="styleId">Style ID.</param>
     * /// <param name="styleCache">Styles cache.</param>
     */

    public static void applyParagraphStyle(Paragraph paragraph, String styleId,
                                           StyleCache styleCache)
    {
        if (paragraph == null)
            throw new ArgumentNullException("paragraph");
        if (Strings.isNullOrEmpty(styleId))
            throw new ArgumentException("styleId");

        FormatGroup formatGroup = new FormatGroup((ParagraphFormat) paragraph.getParagraphFormat());
        applyResolvedStyle(formatGroup, styleId, styleCache);
    }


    /**
     * /// <summary>
     * /// Sets text frames's style.
     * /// </summary>
     * /// <param name="textFrame">TextFrame.</param>
     * /// <param name="styleId">Style ID.</param>
     * /// <param name="styleCache">Styles cache.</param>
     */

    public static void applyTextFrameStyle(TextFrame textFrame, String styleId,
                                           StyleCache styleCache)
    {
        if (textFrame == null)
            throw new ArgumentNullException("textFrame");
        if (Strings.isNullOrEmpty(styleId))
            throw new ArgumentException("styleId");

        FormatGroup formatGroup = new FormatGroup((TextFrameFormat) textFrame.getTextFrameFormat());
        applyResolvedStyle(formatGroup, styleId, styleCache);
    }


    /**
     * /// <summary>
     * /// Sets picture frames's style.
     * /// </summary>
     * /// <param name="pictureFrame">Picture frame.</param>
     * /// <param name="image">Image.</param>
     * /// <param name="styleId">Style ID.</param>
     * /// <param name="styleCache">Styles cache.</param>
     */

    public static void applyPictureFrameStyle(PictureFrame pictureFrame, ImageElementData image, String styleId,
                                              StyleCache styleCache)
    {
        if (pictureFrame == null)
            throw new ArgumentNullException("pictureFrame");
        if (Strings.isNullOrEmpty(styleId))
            throw new ArgumentException("styleId");

        // Picture frames skip parent and default resolution: only the named style itself is passed
        // on. A missing style throws here, whereas applyResolvedStyle would ignore it.
        ElementStyle style = findStyle(styleId, styleCache);

        if (style == null)
            throw new InvalidOperationException(Strings.format("Style with id {0} not found", styleId));

        StyleFormatApplier.applyPictureFrame(pictureFrame, image, style, styleCache);
    }


    /**
     * /// <summary>
     * /// Sets portion's style.
     * /// </summary>
     * /// <param name="portion">Portion.</param>
     * /// <param name="styleId">Style ID.</param>
     * /// <param name="styleCache">Styles cache.</param>
     */

    public static void applyPortionStyle(Portion portion, String styleId,
                                         StyleCache styleCache)
    {
        if (portion == null)
            throw new ArgumentNullException("portion");
        if (Strings.isNullOrEmpty(styleId))
            throw new ArgumentException("styleId");

        FormatGroup formatGroup = new FormatGroup((PortionFormat) portion.getPortionFormat());
        applyResolvedStyle(formatGroup, styleId, styleCache);
    }


    /**
     * /// <summary>
     * /// Sets the style of the portions of all paragraphs.
     * /// </summary>
     * /// <param name="paragraphsCollection">Collection of paragraphs.</param>
     * /// <param name="styleId">Style ID.</param>
     * /// <param name="styleCache">Styles cache.</param>
     */

    public static void applyCollectionStyle(IParagraphCollection paragraphsCollection, String styleId,
                                            StyleCache styleCache)
    {
        if (paragraphsCollection == null)
            throw new ArgumentNullException("portion");
        if (Strings.isNullOrEmpty(styleId))
            throw new ArgumentException("styleId");

        // The same style is resolved again for every portion of every paragraph, each time onto
        // that portion's line and fill formats. Nested finally blocks dispose both iterators.
        Iterator iterator = paragraphsCollection.iterator();
        try
        {
            while (iterator.hasNext())
            {
                Iterator portionIterator = ((Paragraph) iterator.next()).getPortions().iterator();
                try
                {
                    while (portionIterator.hasNext())
                    {
                        Portion portion = (Portion) portionIterator.next();
                        FormatGroup formatGroup = new FormatGroup(portion.getPortionFormat().getLineFormat(),
                                portion.getPortionFormat().getFillFormat());
                        applyResolvedStyle(formatGroup, styleId, styleCache);
                    }
                }
                finally
                {
                    if (TypeChecks.isInstanceOf(portionIterator, IDisposable.class))
                        ((IDisposable) portionIterator).dispose();
                }
            }
        }
        finally
        {
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
                ((IDisposable) iterator).dispose();
        }
    }

    /**
     * Applies the parent style (or else the family's default style) first, then the style itself.
     */
    private static void applyResolvedStyle(FormatGroup formatGroup, String styleId,
                                           StyleCache styleCache)
    {
        // A missing id ends this level silently. If a parent name is not found, that ancestor and
        // the family defaults are skipped and only the child below it is applied.
        ElementStyle style = findStyle(styleId, styleCache);
        if (style == null) return;

        // Recursing before applying this style means the root ancestor's values are written first
        // and each descendant overwrites them. For a chain child to base, the defaults are
        // applied, then base, then child.
        if (ColorConverter.hasValue(style.getParentStyleName()))
        {
            applyResolvedStyle(formatGroup, style.getParentStyleName(), styleCache);
        }
        else
        {
            // The family's enum name is the key into the document's default styles. When the
            // family has no entry, nothing is applied before the root style.
            String styleClassId = Enums.getName(TypeChecks.typeOf(StyleFamily.class),
                    style.getFamily());
            if (styleCache.getDocumentStyles().getDefaultStyles().containsKey(styleClassId))
            {
                StyleProperties defaultStyle = (StyleProperties) styleCache.getDocumentStyles().getDefaultStyles().get_Item(styleClassId);
                // Default properties are copied into a fresh ElementStyle so they can go through
                // the same applyFormatGroups path as a real style.
                ElementStyle wrapper = new ElementStyle();
                for (NamedElement2 element : defaultStyle.getProperties())
                    wrapper.addElement(element);

                applyFormatGroups(formatGroup, wrapper, styleCache);
            }
        }

        applyFormatGroups(formatGroup, style, styleCache);
    }

    private static void applyFormatGroups(FormatGroup formatGroup, ElementStyle style, StyleCache styleCache)
    {
        // Line and fill are applied in one call when both are present. Otherwise whichever of the
        // two is present is applied alone.
        if (formatGroup.getLineFormat() != null && formatGroup.getFillFormat() != null)
            StyleFormatApplier.applyLineAndFill(formatGroup.getLineFormat(), formatGroup.getFillFormat(), style, styleCache);
        else
        {
            if (formatGroup.getLineFormat() != null)
                StyleFormatApplier.applyLine(formatGroup.getLineFormat(), style, styleCache);
            if (formatGroup.getFillFormat() != null)
                StyleFormatApplier.applyFill(formatGroup.getFillFormat(), style, styleCache);
        }

        if (formatGroup.getEffectFormat() != null)
            StyleFormatApplier.applyEffect(formatGroup.getEffectFormat(), style, styleCache);

        if (formatGroup.getPortionFormat() != null)
            StyleFormatApplier.applyPortion(formatGroup.getPortionFormat(), style, styleCache);

        // One call handles paragraph and text frame together and receives null for whichever of
        // the two is absent.
        if (formatGroup.getParagraphFormat() != null || formatGroup.getTextFrameFormat() != null)
            StyleFormatApplier.applyParagraphAndTextFrame(formatGroup.getParagraphFormat(), formatGroup.getTextFrameFormat(), style, styleCache);
    }

    public static ElementStyle findStyle(String styleId, StyleCache styleCache)
    {
        // The cache's own styles take precedence over document named styles with the same id. Null
        // is returned when neither map holds the id.
        if (styleCache.getStyles().containsKey(styleId))
            return (ElementStyle) styleCache.getStyles().get_Item(styleId);

        if (styleCache.getDocumentStyles().getNamedStyles().containsKey(styleId))
            return (ElementStyle) styleCache.getDocumentStyles().getNamedStyles().get_Item(styleId);

        return null;
    }

}
