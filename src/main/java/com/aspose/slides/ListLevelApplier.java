/*
 * Applies an ODF list style to a paragraph format for one list level. It sets the depth, finds the
 * level entry whose level number matches, and uses the entry's element name to make a numbered,
 * symbol or picture bullet. Text properties then set the bullet height, font and color, and
 * list-level properties set the indent and left margin. For pictures, the list-level properties
 * also set the bullet height from the image width. The StyleCache supplies presentation data for
 * image lookup and font resolution, and the bullet type and image must be set before the indent
 * step, since that step reads them.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.odf.BulletLevelStyle;
import com.aspose.slides.internal.odf.ListLevelImage;
import com.aspose.slides.internal.odf.ListLevelNumber;
import com.aspose.slides.internal.odf.ListLevelPropertiesElement;
import com.aspose.slides.internal.odf.ListStyleElement;
import com.aspose.slides.internal.odf.NamedElement2;
import com.aspose.slides.internal.odf.TextPropertiesElement;
import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.ms.System.CharHelper;
import com.aspose.slides.ms.System.DoubleHelper;
import com.aspose.slides.ms.System.FloatHelper;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringHelper;

class ListLevelApplier
{
    /**
     * The element names of the three level styles, each paired with the class its element is cast
     * to.
     */
    private static final String[] listStyleNames =
        {
            "list-level-style-number", // ListLevelNumber
            "list-level-style-bullet", // BulletLevelStyle
            "list-level-style-image", // ListLevelImage
        };

    public static void applyListLevel(IParagraphFormat paragraphFormat,
        PortionCollection portions, ListStyleElement listStyel, int currentListLevel,
        StyleCache styleCache)
    {
        // Depth is zero-based and clamped to 0..8, while the style lookup below keeps the
        // one-based level. Level 1 gives depth 0 and level 12 gives depth 8.
        paragraphFormat.setDepth((short)CommonUtils.clampInt(currentListLevel - 1, 0, 8));

        applyListStyle(paragraphFormat, portions, listStyel, currentListLevel,
            styleCache);
    }

    private static void applyListStyle(IParagraphFormat paragraphFormat,
        PortionCollection portions, ListStyleElement listStyle, int listLevel, StyleCache styleCache)
    {
        NamedElement2 namedStyle = findListStyle(listStyle, listLevel);

        // With no matching level, only the depth set above changes.
        if (namedStyle == null)
        {
            return;
        }

        if ("list-level-style-number".equals(namedStyle.getName()))
        {
            ListLevelNumber listLevelStyle =
                (ListLevelNumber)namedStyle.getElement();
            applyNumberedBullet(paragraphFormat, listLevelStyle, styleCache);

            applyBulletAppearance(paragraphFormat, portions,
                listLevelStyle.getTextProperties(), styleCache);

            applyIndentAndMargin(paragraphFormat, portions,
                listLevelStyle.getListLevelProperties(), styleCache);
        }
        else if ("list-level-style-bullet".equals(namedStyle.getName()))
        {
            BulletLevelStyle listLevelStyle =
                (BulletLevelStyle) namedStyle.getElement();
            applyCharBullet(paragraphFormat, listLevelStyle);

            applyBulletAppearance(paragraphFormat, portions,
                listLevelStyle.getTextProperties(), styleCache);

            applyIndentAndMargin(paragraphFormat, portions,
                listLevelStyle.getListLevelProperties(), styleCache);
        }
        else if ("list-level-style-image".equals(namedStyle.getName()))
        {
            // The image branch applies no text properties, so picture bullets get no font, color
            // or text-based height here.
            ListLevelImage listLevelStyle =
                (ListLevelImage)namedStyle.getElement();
            applyImageBullet(paragraphFormat, listLevelStyle, styleCache);

            applyIndentAndMargin(paragraphFormat, portions,
                listLevelStyle.getListLevelProperties(), styleCache);
        }
        else
        {
            // findListStyle only returns entries with one of the three names handled above.
            throw new ArgumentOutOfRangeException();
        }
    }

    /**
     * An empty or null number format leaves the bullet untouched, type included. Null prefix and
     * suffix become empty strings so the template lookup can compare them. The start value is read
     * as unsigned 32-bit and written only when it is not 1; the short cast keeps only its low 16
     * bits.
     */
    private static void applyNumberedBullet(IParagraphFormat paragraphFormat,
        ListLevelNumber listLevelStyle, StyleCache styleCache)
    {
        BulletFormat bullet = (BulletFormat)paragraphFormat.getBullet();

        if (StringHelper.isNullOrEmpty(listLevelStyle.getNumFormat()))
        {
            return;
        }

        bullet.setType(BulletType.Numbered);

        String prefix = listLevelStyle.getNumPrefix(), numFormat =
            listLevelStyle.getNumFormat(), suffix =
            listLevelStyle.getNumSuffix();
        if (prefix == null)
            prefix = "";
        if (numFormat == null)
            numFormat = "";
        if (suffix == null)
            suffix = "";

        bullet.setNumberedBulletStyle(numberingTemplateCode(prefix, numFormat,
            suffix));

        if ((listLevelStyle.getStartValue() & 0xffffffffL) != 1L)
        {
            bullet.setNumberedBulletStartWith((short)listLevelStyle
                .getStartValue());
        }
    }

    /**
     * Sets the symbol type and copies the style's character unchanged; the font, size and color
     * come later from applyBulletAppearance.
     */
    private static void applyCharBullet(IParagraphFormat paragraphFormat,
        BulletLevelStyle bulletLevelStyle)
    {
        BulletFormat bullet = (BulletFormat)paragraphFormat.getBullet();
        bullet.setType(BulletType.Symbol);
        bullet.setChar(bulletLevelStyle.getChar());
    }

    private static void applyImageBullet(IParagraphFormat paragraphFormat,
        ListLevelImage bulletLevelStyle, StyleCache styleCache)
    {
        BulletFormat bullet = (BulletFormat)paragraphFormat.getBullet();
        bullet.setType(BulletType.Picture);

        // The picture's image is fetched from presentation data by the level's href.
        IPPImage image =
            styleCache.getPresentationData().getImage(bulletLevelStyle.getHref());
        bullet.getPicture().setImage(image);
    }

    private static void applyBulletAppearance(IParagraphFormat paragraphFormat,
        PortionCollection portions, TextPropertiesElement textProps, StyleCache styleCache)
    {
        // Missing text properties leave height, font and color as they were.
        if (textProps == null)
            return;

        IBulletFormat bullet = paragraphFormat.getBullet();

        // A set percentage height is used directly. Otherwise, when there are portions and the
        // height is not a percentage, it is made relative to the first portion's font height.
        if (ColorConverter.isSet(textProps.getHeight())
            && ColorConverter.isPercentage(textProps.getHeight()))
        {
            bullet.setHeight(ColorConverter.toPercentage(textProps.getHeight()));
        }
        else if (portions != null && portions.getCount() > 0 &&
            !ColorConverter.isPercentage(textProps.getHeight()))
        {
            bullet.setHeight(computeRelativeHeight(portions, textProps));
        }

        if (ColorConverter.isSet(textProps.getFontName()))
        {
            // Single quotes are stripped, so 'Arial Black' becomes Arial Black.
            String font =
                StringHelper.replace(textProps.getFontName(), "'",
                    "");
            // The value is 1 by default and 2 for the x-symbol family; it is passed to the
            // resolver and stored in FontData.
            byte fontAlignment = 1;
            if (ColorConverter.isSet(textProps.getFontFamily()) && 
                StringHelper.areEqual("x-symbol", textProps.getFontFamily()))
            {
                fontAlignment = 2;
            }

            // Falls back to the default font when the resolver can't find the name. The exception
            // is the x-symbol family with a non-ordinary bullet character, which keeps the named
            // font even when unresolved.
            if (!styleCache.getPresentationData().getDocumentData().getFontResolver()
                .resolveFont(font, fontAlignment, 0, 18, 0, false).isFound()
                && (fontAlignment != 2 || CharHelper.isOrdinaryChar(bullet.getChar())))
            {
                bullet.setFont(new FontData(FontRegistry.defaultFont,
                    FontRegistry.defaultFont.getFontName(), (byte)fontAlignment));
            }
            else
            {
                bullet.setFont(new FontData(font, (byte)fontAlignment));
            }

            // Marks the font as explicitly set, whichever branch chose it.
            bullet.setBulletHardFont(NullableBool.True);
        }

        if (ColorConverter.isSet(textProps.getColor()))
        {
            ((ColorFormat)bullet.getColor()).setColorValue(ColorConverter
                .parseColor(textProps.getColor()).toColor());
            // The parsed color is stored directly and flagged as explicitly set, like the font.
            bullet.setBulletHardColor(NullableBool.True);
        }
    }

    /**
     * Expresses the style height in points as a percentage of the first portion's font height: 9
     * pt over 18 pt gives 50. A NaN conversion gives 100.
     */
    private static float computeRelativeHeight(PortionCollection portions,
        TextPropertiesElement textProps)
    {
        CharFormat portionFormat = ((Portion)portions.get_Item(0)).getPortionFormatData().getCharFormat();
        double textHeight = ColorConverter.toPoints(textProps.getHeight());
        return DoubleHelper.isNaN(textHeight) ? 100.0f : (float)(textHeight *100.0/ portionFormat.getFontHeight());
    }

    private static void applyIndentAndMargin(IParagraphFormat paragraphFormat, PortionCollection portions,
        ListLevelPropertiesElement levelProps, StyleCache styleCache)
    {
        // A null format throws, while null level properties just return, leaving indent and margin
        // unchanged.
        if (paragraphFormat == null)
        {
            throw new ArgumentNullException("paragraphFormat");
        }

        if (levelProps == null)
            return;

        // With both values, the indent becomes the label width with its sign forced negative. The
        // margin becomes spaceBefore minus that indent, but only if the current margin is NaN or
        // below spaceBefore. For example, space 10 and label 20 give indent -20 and margin 30,
        // while an existing margin of 15 is kept.
        if (ColorConverter.isSet(levelProps.getSpaceBefore()) &&
            ColorConverter.isSet(levelProps.getMinLabelWidth()))
        {
            float minLabelWidth = (float)ColorConverter.toPoints(levelProps.getMinLabelWidth());
            float spaceBefore = (float)ColorConverter.toPoints(levelProps.getSpaceBefore());

            paragraphFormat.setIndent(minLabelWidth < 0.0f ? minLabelWidth : minLabelWidth * -1.0f);
            if (FloatHelper.isNaN(paragraphFormat.getMarginLeft()) ||
                paragraphFormat.getMarginLeft() < spaceBefore)
            {
                paragraphFormat.setMarginLeft(spaceBefore - (float)paragraphFormat.getIndent());
            }
        }
        else
        {
            // With only a label width, the indent is the negated width and the margin is the
            // width, so the first line starts at 0. The sign is not forced here, so a negative
            // width gives a positive indent.
            if (ColorConverter.isSet(levelProps.getMinLabelWidth()))
            {
                paragraphFormat.setIndent((float)ColorConverter.toPoints(levelProps.getMinLabelWidth()) *-1.0f);
                paragraphFormat.setMarginLeft(paragraphFormat.getIndent() * -1.0f);
            }

            // spaceBefore only raises the margin, never lowers it. Because it runs after the
            // label-width step, it can override the margin set there.
            if (ColorConverter.isSet(levelProps.getSpaceBefore()))
            {
                float spaceBefore = (float)ColorConverter.toPoints(levelProps.getSpaceBefore());
                if (FloatHelper.isNaN(paragraphFormat.getMarginLeft()) ||
                    paragraphFormat.getMarginLeft() < spaceBefore)
                {
                    paragraphFormat.setMarginLeft(spaceBefore);
                }
            }
        }

        // This relies on applyImageBullet having set the type and image. The bullet width works
        // out to the larger of the level width and the image's own width. Height is that width as
        // a rounded percentage of the first portion's font height, or of the default portion font
        // height when there are no portions. For example, level width 24 and image width 16 give
        // width 24, and with a 12 pt font the height is 200.
        if (paragraphFormat.getBullet().getType() == BulletType.Picture &&
            ColorConverter.isSet(levelProps.getWidth()))
        {
            float scale =
                (float)ColorConverter.toPoints(levelProps.getWidth()) /
                    paragraphFormat.getBullet().getPicture().getImage().getWidth();
            float width =
                paragraphFormat.getBullet().getPicture().getImage().getWidth() *
                    (scale < 1.0f ? 1.0f : scale);
            float parentFontSize = Float.NaN;
            if (portions != null && portions.getCount() > 0)
            {
                parentFontSize = ((Portion)portions.get_Item(0)).getPortionFormatData().getCharFormat().getFontHeight();
            }
            else
            {
                parentFontSize = paragraphFormat.getDefaultPortionFormat().getFontHeight();
            }
            paragraphFormat
                .getBullet()
                .setHeight(
                    FloatHelper.isNaN(parentFontSize) ? 100.0f
                        : (float)MathHelper.round((float)width / parentFontSize *
                            100.0f));
        }
    }

    /**
     * Maps prefix, format and suffix to a numbering style code by exact string match, and requires
     * exactly three arguments. Unlisted combinations give -1: ("", "1", "") gives 13, but ("[",
     * "1", "]") gives -1.
     */
    private static byte numberingTemplateCode(String... templateParams)
    {
        if (templateParams == null || templateParams.length != 3)
        {
            throw new ArgumentException("templateParams");
        }

        byte numberingTemplate = -1;

        String prefix = templateParams[0], numFormat = templateParams[1], suffix =
            templateParams[2];

        if ("(".equals(prefix) && ")".equals(suffix) &&
            "a".equals(numFormat))
        {
            numberingTemplate = 8;
        }
        else if ("".equals(prefix) && ")".equals(suffix) &&
            "a".equals(numFormat))
        {
            numberingTemplate = 9;
        }
        else if ("".equals(prefix) && ".".equals(suffix) &&
            "a".equals(numFormat))
        {
            numberingTemplate = 0;
        }
        else if ("(".equals(prefix) && ")".equals(suffix) &&
            "A".equals(numFormat))
        {
            numberingTemplate = 10;
        }
        else if ("".equals(prefix) && ")".equals(suffix) &&
            "A".equals(numFormat))
        {
            numberingTemplate = 11;
        }
        else if ("".equals(prefix) && ".".equals(suffix) &&
            "A".equals(numFormat))
        {
            numberingTemplate = 1;
        }
        else if ("".equals(prefix) && ".".equals(suffix) &&
            "1".equals(numFormat))
        {
            numberingTemplate = 3;
        }
        else if ("(".equals(prefix) && ")".equals(suffix) &&
            "1".equals(numFormat))
        {
            numberingTemplate = 12;
        }
        else if ("".equals(prefix) && ")".equals(suffix) &&
            "1".equals(numFormat))
        {
            numberingTemplate = 2;
        }
        else if ("".equals(prefix) && "".equals(suffix) &&
            "1".equals(numFormat))
        {
            numberingTemplate = 13;
        }
        else if ("(".equals(prefix) && ")".equals(suffix) &&
            "i".equals(numFormat))
        {
            numberingTemplate = 4;
        }
        else if ("".equals(prefix) && ")".equals(suffix) &&
            "i".equals(numFormat))
        {
            numberingTemplate = 5;
        }
        else if ("".equals(prefix) && ".".equals(suffix) &&
            "i".equals(numFormat))
        {
            numberingTemplate = 6;
        }
        else if ("(".equals(prefix) && ")".equals(suffix) &&
            "I".equals(numFormat))
        {
            numberingTemplate = 14;
        }
        else if ("".equals(prefix) && ")".equals(suffix) &&
            "I".equals(numFormat))
        {
            numberingTemplate = 15;
        }
        else if ("".equals(prefix) && ".".equals(suffix) &&
            "I".equals(numFormat))
        {
            numberingTemplate = 7;
        }

        return numberingTemplate;
    }

    /**
     * Returns the first level entry whose level number, read as unsigned 32-bit, equals listLevel.
     * Entries with other names are skipped. A null style or no match gives null, and a negative
     * listLevel never matches.
     */
    public static NamedElement2 findListStyle(ListStyleElement listStyle, int listLevel)
    {
        if (listStyle == null)
            return null;

        for (NamedElement2 elementInfo : listStyle.getLevels())
        {
            if ("list-level-style-number".equals(elementInfo.getName()))
            {
                if ((((ListLevelNumber)elementInfo.getElement()).getLevel() & 0xffffffffL) == listLevel)
                    return elementInfo;
            }
            else if ("list-level-style-bullet".equals(elementInfo.getName()))
            {
                if ((((BulletLevelStyle)elementInfo.getElement()).getLevel() & 0xffffffffL) == listLevel)
                    return elementInfo;
            }
            else if ("list-level-style-image".equals(elementInfo.getName()))
            {
                if ((((ListLevelImage)elementInfo.getElement()).getLevel() & 0xffffffffL) == listLevel)
                    return elementInfo;
            }
        }

        return null;
    }
}
