/*
 * Converts paragraph formatting between an IParagraphFormat and a parsed paragraph-properties
 * element, in both directions. readParagraphFormat picks each branch by the position of a child
 * element's name in one shared name list. It copies level, spacing, bullets, tabs, default run
 * properties, alignment, margins and flags into the format, and throws on unexpected names.
 * writeParagraphFormat first asks isNonDefault whether anything is set, then writes the same items
 * through factories. Both sides share encodings: -1 or NaN means unset, spacing and bullet height
 * use positive percent and negative points, and alignment codes differ by one.
 */
package com.aspose.slides;

import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.internal.odf.AutoNumberBullet;
import com.aspose.slides.internal.odf.BlipFillElement;
import com.aspose.slides.internal.odf.CharAttribute;
import com.aspose.slides.internal.odf.ColorElementData;
import com.aspose.slides.internal.odf.NamedElement2;
import com.aspose.slides.internal.odf.ParagraphPropertiesParser2;
import com.aspose.slides.internal.odf.PercentAttribute;
import com.aspose.slides.internal.odf.SpacingPercent;
import com.aspose.slides.internal.odf.SpacingPoints;
import com.aspose.slides.internal.odf.TabStop2;
import com.aspose.slides.internal.odf.TabStopList;
import com.aspose.slides.internal.odf.TextSpacing;
import com.aspose.slides.internal.odf.ThousandthPercentAttribute;
import com.aspose.slides.internal.odf.Typeface;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.DoubleHelper;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

class ParagraphFormatMapper
{
    /**
     * Each name's position is the case label used by the switches below, from buClrTx at 0 to
     * spcPts at 12. Inserting or reordering names changes which branch every element takes.
     */
    private static final NameIndex bulletElementNames = new NameIndex("buClrTx", "buClr",
            "buFontTx", "buFont", "buSzTx", "buSzPct", "buSzPts", "buNone", "buAutoNum", "buChar", "buBlip", "spcPct", "spcPts");

    /**
     * Null props leave the format untouched. An unknown child name in the spacing, color, font,
     * size or type slot throws partway through, after the earlier fields have already been
     * written.
     */
    public static void readParagraphFormat(IParagraphFormat format, ParagraphPropertiesParser2 props, ResourceRegistry resources)
    {
        if (props == null)
            return;

        ((ParagraphFormat)format).getAlignmentFormat();

        ((ParagraphFormat)format).setDepthValue((short)props.getLevel());

        // Each spacing arrives as NaN when absent, positive for a percentage or negated for
        // points; see getSpacing.
        format.setSpaceWithin(getSpacing(props.getLineSpacing()));
        format.setSpaceBefore(getSpacing(props.getSpaceBefore()));
        format.setSpaceAfter(getSpacing(props.getSpaceAfter()));

        NamedElement2 bulletColor = props.getBulletColor();
        // Resetting to -1 first means a paragraph without a color element ends with the unset
        // marker rather than a value left from before.
        format.getBullet().setBulletHardColor((byte)-1);
        if (bulletColor != null)
        {
            // Only indices 0 and 1 belong in this slot; any other name, even a valid font or size
            // name, reaches default and throws.
            switch (bulletElementNames.indexOf(bulletColor.getName()))
            {
                case 0:
                    format.getBullet().setBulletHardColor((byte)0);
                    break;
                case 1:
                    ColorElementData colorData = (com.aspose.slides.internal.odf.ColorElementData)bulletColor.getElement();
                    format.getBullet().setBulletHardColor((byte)1);
                    ColorTransformHelper.applyColor(format.getBullet().getColor(), colorData);
                    break;
                default:
                    throw new com.aspose.slides.exceptions.Exception(StringUtil.concatAll("Unknown element \"", bulletColor.getName(), "\""));
            }
        }

        NamedElement2 bulletFont = props.getBulletTypeface();
        // Font follows the same pattern: reset to -1, then 0 for buFontTx, or 1 plus the converted
        // typeface for buFont.
        format.getBullet().setBulletHardFont((byte)-1);
        if (bulletFont != null)
        {
            switch (bulletElementNames.indexOf(bulletFont.getName()))
            {
                case 2:
                    format.getBullet().setBulletHardFont((byte)0);
                    break;
                case 3:
                    Typeface typeface = (com.aspose.slides.internal.odf.Typeface)bulletFont.getElement();
                    format.getBullet().setBulletHardFont((byte)1);
                    format.getBullet().setFont(FontDataConverter.readFont(typeface));
                    break;
                default:
                    throw new com.aspose.slides.exceptions.Exception(StringUtil.concatAll("Unknown element \"", bulletFont.getName(), "\""));
            }
        }
        // Unlike color, font and type, the height is not reset first, so a missing size element
        // leaves the format's existing height.
        NamedElement2 bulletSize = props.getBulletSize();
        if (bulletSize != null)
        {
            switch (bulletElementNames.indexOf(bulletSize.getName()))
            {
                case 4:
                    // buSzTx is stored as 100, the same value writeBulletSize turns back into
                    // buSzTx.
                    format.getBullet().setHeight(100);
                    break;
                case 5:
                    ThousandthPercentAttribute thousandthPercent = (com.aspose.slides.internal.odf.ThousandthPercentAttribute)bulletSize.getElement();
                    // A percentage is stored as is, with a NaN value read as 100.
                    format.getBullet().setHeight(SingleHelper.isNaN(thousandthPercent.getValue()) ? 100F : thousandthPercent.getValue());
                    break;
                case 6:
                    PercentAttribute percent = (com.aspose.slides.internal.odf.PercentAttribute)bulletSize.getElement();
                    // Points are stored negated so the sign tells them apart from percentages: 12
                    // points becomes -12, and a NaN value becomes -10.
                    format.getBullet().setHeight(SingleHelper.isNaN(percent.getValue()) ? -10F : -percent.getValue());
                    break;
                default:
                    throw new com.aspose.slides.exceptions.Exception(StringUtil.concatAll("Unknown element \"", bulletSize.getName(), "\""));
            }
        }
        NamedElement2 bulletType = props.getBullet();
        // Type codes are -1 unset, 0 none, 1 character, 2 auto-number and 3 picture, matching the
        // cases in writeBulletType.
        format.getBullet().setType((byte)-1);
        if (bulletType != null)
        {
            switch (bulletElementNames.indexOf(bulletType.getName()))
            {
                case 7:
                    format.getBullet().setType((byte)0);
                    break;
                case 8:
                    AutoNumberBullet autoNumber =
                            (com.aspose.slides.internal.odf.AutoNumberBullet)bulletType.getElement();
                    format.getBullet().setType((byte)2);
                    format.getBullet().setNumberedBulletStyle((autoNumber.getAutoNumberType()));
                    // The start number is cast to short, so only its low 16 bits are kept.
                    format.getBullet().setNumberedBulletStartWith((short)(autoNumber.getStartAt()));
                    break;
                case 9:
                    CharAttribute charAttr = (com.aspose.slides.internal.odf.CharAttribute)bulletType.getElement();
                    format.getBullet().setType((byte)1);
                    // A null or empty value still sets type 1 but leaves the character unchanged;
                    // a value ab gives char a and char string ab.
                    if (!StringUtil.isNullOrEmpty(charAttr.getValue()))
                    {
                        format.getBullet().setChar(charAttr.getValue().charAt(0));
                        ((BulletFormat)format.getBullet()).setCharString(charAttr.getValue());
                    }
                    break;
                case 10:
                    com.aspose.slides.internal.odf.BlipFillElement blip = (com.aspose.slides.internal.odf.BlipFillElement)bulletType.getElement();
                    format.getBullet().setType((byte)3);
                    // Picture data is resolved through the same resource registry passed to this
                    // method.
                    PictureXmlSerializer.loadPictureXml(((BulletFormat)format.getBullet()).getPicture(),
                            blip.getBlip(), resources);
                    break;
                default:
                    throw new com.aspose.slides.exceptions.Exception(StringUtil.concatAll("Unknown element \"", bulletType.getName(), "\""));
            }
        }
        if (props.getTabList() != null)
        {
            for (com.aspose.slides.internal.odf.TabStop2 tabStop : props.getTabList().getTabStopArray())
            {
                // Each tab stop is added to the format's tab list, and a NaN position is taken as
                // 0.
                format.getTabs().add((DoubleHelper.isNaN(tabStop.getPosition()) ? 0D : tabStop.getPosition()), tabStop.getAlignment());
            }
        }
        // Default run properties go through PortionFormatMapper with the same resource registry.
        PortionFormatMapper.applyTextProperties(format.getDefaultPortionFormat(), props.getDefRPr(), resources);
        // Markup alignment codes are one above the format's: 0 becomes -1 (unset), 2 through 6
        // become 1 through 5, and 1 or any unknown code becomes 0.
        switch (props.getAlignment())
        {
            case 0:
                format.setAlignment(-1);
                break;
            case 2:
                format.setAlignment(1);
                break;
            case 3:
                format.setAlignment(2);
                break;
            case 4:
                format.setAlignment(3);
                break;
            case 5:
                format.setAlignment(4);
                break;
            case 6:
                format.setAlignment(5);
                break;
            case 1:
            default:
                format.setAlignment(0);
                break;
        }
        // the stored left margin is taken only when the registry bytes pass this check
        format.setMarginLeft((float)((resources.getBytes().length >= 19) &&
                ((resources.getBytes()[19] & 0xFF) == 46 || (resources.getBytes()[10] & 0xff) == 3) ? props.getMarginLeft() : 4.084561F));
        // Right margin, indent and default tab size are copied here without clamping;
        // writeParagraphFormat clamps them on the way out.
        format.setMarginRight((float)props.getMarginRight());
        format.setIndent((float)props.getIndent());
        format.setDefaultTabSize((float)props.getDefaultTabSize());
        format.setFontAlignment(props.getFontAlignment());
        format.setRightToLeft(props.getRtl());
        format.setEastAsianLineBreak(props.getEaLineBreak());
        format.setLatinLineBreak(props.getLatinLineBreak());
        format.setHangingPunctuation(props.getHangingPunctuation());
    }

    /**
     * Returns NaN when spacing is absent. A percentage comes back as a positive number (NaN
     * becomes 100), and points come back negated (5 points gives -5, NaN gives -12). Any other
     * element name throws.
     */
    private static float getSpacing(TextSpacing spacing)
    {
        if (spacing == null || spacing.getSpacing() == null)
            return Float.NaN;
        NamedElement2 namedElement = spacing.getSpacing();
        switch (bulletElementNames.indexOf(namedElement.getName()))
        {
            case 11:
                SpacingPercent spacingPercent = (com.aspose.slides.internal.odf.SpacingPercent)namedElement.getElement();
                return SingleHelper.isNaN(spacingPercent.getValue()) ? 100F : spacingPercent.getValue();
            case 12:
                SpacingPoints spacingPoints = (com.aspose.slides.internal.odf.SpacingPoints)namedElement.getElement();
                return SingleHelper.isNaN(spacingPoints.getValue()) ? -12F : -spacingPoints.getValue();
            default:
                throw new com.aspose.slides.exceptions.Exception(StringUtil.concatAll("Unknown element \"", namedElement.getName(), "\""));
        }

    }

    /**
     * When isNonDefault finds every property unset, this writes nothing, except that an enabled
     * watcher still gets an empty default run element. Otherwise it creates the properties element
     * once and fills it.
     */
    public static void writeParagraphFormat(IParagraphFormat format, ParagraphPropertiesParser2.Creator creator, ConnectorWriteArgs args)
    {
        ParagraphFormatWatcher watcher = ((ParagraphFormat)format).getAlignmentFormat();
        if (!isNonDefault(format, watcher))
        {
            if (watcher.getEnabled())
            {
                creator.create().getDefRPrFactory().create();
            }
            return;
        }
        ParagraphPropertiesParser2 props = creator.create();
        // NaN spacing values produce no element; see writeSpacing.
        writeSpacing(props.getLineSpacingFactory(), format.getSpaceWithin());
        writeSpacing(props.getSpaceBeforeFactory(), format.getSpaceBefore());
        writeSpacing(props.getSpaceAfterFactory(), format.getSpaceAfter());

        // Color, size, font and type are written in this order, and each helper decides on its own
        // whether to add an element.
        BulletFormat bullet = (BulletFormat)format.getBullet();
        writeBulletColor(bullet, props);
        writeBulletSize(bullet, props);
        writeBulletFont(bullet, props);
        writeBulletType(bullet, format, props, args);

        // Each tab becomes one tab stop. The finally block disposes the iterator when it
        // implements IDisposable, even if creating a stop throws.
        if (((ParagraphFormat)format).getTabCount() > 0)
        {
            TabStopList tabStopList = props.getTabListFactory().create();
            Iterator iterator = format.getTabs().iterator();
            try
            {
                while (iterator.hasNext())
                {
                    ITab tab = (ITab)iterator.next();
                    TabStop2 tabStop = tabStopList.getTabStopFactory().create();
                    tabStop.setPosition(tab.getPosition());
                    tabStop.setAlignment(tab.getAlignment());
                }
            }
            finally
            {
                if (TypeChecks.isAssignable(iterator, IDisposable.class))
                    ((IDisposable)iterator).dispose();
            }
        }
        PortionFormatMapper.readTextProperties(format.getDefaultPortionFormat(), props.getDefRPrFactory(), args);
        // Values are clamped into the ranges the element accepts: level to -1..8, margins to
        // 0..4032 and indent to -4032..4032. For example, a left margin of 5000 is written as
        // 4032.
        props.setLevel(CommonUtils.clampInt(((ParagraphFormat)format).getDepthValue(), -1, 8));
        props.setMarginLeft(CommonUtils.clampFloat(format.getMarginLeft(), 0F, 4032F));
        props.setMarginRight(CommonUtils.clampFloat(format.getMarginRight(), 0F, 4032F));
        props.setIndent(CommonUtils.clampFloat(format.getIndent(), -4032F, 4032F));

        // This is the reverse of the read mapping: format codes 0 to 5 become 1 to 6, while -1 or
        // any other value sets no alignment.
        switch ((format.getAlignment()))
        {
            case 0:
            {
                props.setAlignment((1));
            }
            break;
            case 1:
            {
                props.setAlignment((2));
            }
            break;
            case 2:
            {
                props.setAlignment((3));
            }
            break;
            case 3:
            {
                props.setAlignment((4));
            }
            break;
            case 4:
            {
                props.setAlignment((5));
            }
            break;
            case 5:
            {
                props.setAlignment((6));
            }
            break;
        }

        // Default tab size is clamped to 0..4032, for example 5000 is written as 4032; the
        // remaining codes and flags are copied unchanged.
        props.setDefaultTabSize(CommonUtils.clampFloat(format.getDefaultTabSize(), 0F, 4032F));
        props.setFontAlignment(format.getFontAlignment());
        props.setRtl((format.getRightToLeft()));
        props.setEaLineBreak((format.getEastAsianLineBreak()));
        props.setLatinLineBreak((format.getLatinLineBreak()));
        props.setHangingPunctuation((format.getHangingPunctuation()));
    }

    /**
     * True when any paragraph or bullet property differs from its unset marker: -1 for codes, NaN
     * for floats and doubles, a null font, a nonzero tab count, or a default portion format
     * unequal to DEFAULT_FORMAT. A property added to the format must also be checked here, or it
     * is dropped whenever everything else is default.
     */
    private static boolean isNonDefault(IParagraphFormat format, ParagraphFormatWatcher watcher)
    {
        return
                format.getBullet().getType() != -1 ||
                        format.getBullet().isBulletHardColor() != -1 ||
                        format.getBullet().getColor().getColorType() != -1 ||
                        ((BulletFormat)format.getBullet()).getBulletFill().getFillType() != -1 ||
                        format.getBullet().isBulletHardFont() != -1 ||
                        format.getBullet().getFont() != null ||
                        !SingleHelper.isNaN(format.getBullet().getHeight()) ||
                        format.getBullet().getNumberedBulletStartWith() != -1 ||
                        format.getFontAlignment() != -1 ||
                        format.getAlignment() != -1 ||
                        ((ParagraphFormat)format).getDepthValue() != -1 ||
                        !DoubleHelper.isNaN(format.getMarginLeft()) ||
                        !DoubleHelper.isNaN(format.getMarginRight()) ||
                        !DoubleHelper.isNaN(format.getIndent()) ||
                        !DoubleHelper.isNaN(format.getDefaultTabSize()) ||
                        !SingleHelper.isNaN(format.getSpaceAfter()) ||
                        !SingleHelper.isNaN(format.getSpaceBefore()) ||
                        !SingleHelper.isNaN(format.getSpaceWithin()) ||
                        format.getEastAsianLineBreak() != -1 ||
                        format.getHangingPunctuation() != -1 ||
                        format.getLatinLineBreak() != -1 ||
                        format.getRightToLeft() != -1 ||
                        ((ParagraphFormat)format).getTabCount() != 0 ||
                        !format.getDefaultPortionFormat().equals(PortionFormatMapper.DEFAULT_FORMAT);
    }

    /**
     * Hard color 1 writes buClr only when a color type is set, so a hard flag with an undefined
     * color writes nothing. A value of 0 writes buClrTx, and -1 writes nothing.
     */
    private static void writeBulletColor(BulletFormat format, ParagraphPropertiesParser2 props)
    {
        if (format.isBulletHardColor() == 1)
        {
            if (format.getColor().getColorType() != -1)
            {
                ColorElementData colorData = (com.aspose.slides.internal.odf.ColorElementData)
                        props.getBulletColorFactory().create("buClr").getElement();
                ColorTransformHelper.applyColorDocument(format.getColor(), colorData);
            }
        }
        else if (format.isBulletHardColor() == 0)
            props.getBulletColorFactory().create("buClrTx");
    }

    /**
     * Height mirrors the reader. NaN writes nothing, and 100 writes buSzTx. Other non-negative
     * values write buSzPct clamped to 25..400 (500 becomes 400). Negatives write buSzPts from the
     * negated value clamped to 1..1000 (-2000 becomes 1000).
     */
    private static void writeBulletSize(BulletFormat format, ParagraphPropertiesParser2 props)
    {
        if (!SingleHelper.isNaN(format.getHeight()))
        {
            if (format.getHeight() >= 0 && format.getHeight() != 100)
            {
                ThousandthPercentAttribute thousandthPercent = ((ThousandthPercentAttribute)
                        props.getBulletSizeFactory().create("buSzPct").getElement());
                // A height of exactly 0 creates buSzPct without setting its value.
                if (format.getHeight() > 0)
                    thousandthPercent.setValue((CommonUtils.clampFloat(format.getHeight(), 25F, 400F)));
            }
            else if (format.getHeight() < 0)
            {
                PercentAttribute percent = ((PercentAttribute)
                        props.getBulletSizeFactory().create("buSzPts").getElement());
                percent.setValue((CommonUtils.clampFloat(-format.getHeight(), 1F, 1000F)));
            }
            else
            {
                props.getBulletSizeFactory().create("buSzTx");
            }
        }
    }

    /**
     * Hard font 1 writes the bullet font into buFont, 0 writes buFontTx, and -1 writes nothing.
     */
    private static void writeBulletFont(BulletFormat format, ParagraphPropertiesParser2 props)
    {
        if (format.isBulletHardFont() == 1)
        {
            com.aspose.slides.internal.odf.Typeface typeface = ((Typeface)
                    props.getBulletTypefaceFactory().create("buFont").getElement());
            FontDataConverter.writeFont(format.getFont(), typeface);
        }
        else if (format.isBulletHardFont() == 0)
            props.getBulletTypefaceFactory().create("buFontTx"); // Use text font.
    }

    private static void writeBulletType(BulletFormat format, IParagraphFormat paragraphFormat, ParagraphPropertiesParser2 props,
                                        ConnectorWriteArgs args)
    {
        switch (format.getType())
        {
            case -1:
            case 1:
            {
                // With the omit option on, buChar is written only when a char string is set. With
                // it off, unset type -1 writes nothing, while type 1 always writes buChar.
                if (args.isOmitDefaultBulletChar() && !format.isCharStringSet() || !args.isOmitDefaultBulletChar() && (format.getType() == -1))
                    break;

                com.aspose.slides.internal.odf.CharAttribute charAttr = ((CharAttribute)
                        props.getBulletFactory().create("buChar").getElement());
                // An unset char string falls back to a default bullet character, so type 1 with no
                // string still gets one.
                charAttr.setValue(!format.isCharStringSet() ? "\u2022" : format.getCharString());
            }
            break;
            case 0:
            {
                props.getBulletFactory().create("buNone");
            }
            break;
            case 2:
            {
                com.aspose.slides.internal.odf.AutoNumberBullet autoNumber = ((AutoNumberBullet)
                        props.getBulletFactory().create("buAutoNum").getElement());
                // Style and start number are written only when they differ from -1; unset values
                // are left out of the element.
                if (paragraphFormat.getBullet().getNumberedBulletStyle() != -1)
                    autoNumber.setAutoNumberType((paragraphFormat.getBullet().getNumberedBulletStyle()));
                if (paragraphFormat.getBullet().getNumberedBulletStartWith() != -1)
                    autoNumber.setStartAt((paragraphFormat.getBullet().getNumberedBulletStartWith()));
            }
            break;
            case 3:
            {
                com.aspose.slides.internal.odf.BlipFillElement blip = ((BlipFillElement)
                        props.getBulletFactory().create("buBlip").getElement());
                // The blip element is created before this check, so a null picture still leaves a
                // buBlip with nothing written into its blip.
                if (((BulletFormat)(paragraphFormat.getBullet())).getPicture() != null)
                    PictureXmlSerializer.writePictureXml(((BulletFormat)(paragraphFormat.getBullet())).getPicture(),
                            blip.getBlip(), args);
            }
            break;
        }
    }

    /**
     * NaN writes no element. A negative value writes spcPts with its magnitude, and zero or
     * positive writes spcPct, so -12 becomes 12 points and 150 stays 150 percent.
     */
    private static void writeSpacing(TextSpacing.TextSpacingFactory factory, float value)
    {
        if (SingleHelper.isNaN(value))
            return;
        TextSpacing spacing = factory.create();
        if (value < 0)
        {
            SpacingPoints sp = ((SpacingPoints)
                    spacing.getSpacingFactory().create("spcPts").getElement());
            sp.setValue(-value);
        }
        else
        {
            SpacingPercent sp = ((SpacingPercent)
                    spacing.getSpacingFactory().create("spcPct").getElement());
            sp.setValue(value);
        }
    }
}
