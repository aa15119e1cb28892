/*
 * Holds the resolved (effective) formatting of one paragraph. Every field starts unset (-1 or NaN
 * via initDefaults). assign fills it in a fixed order: copy a prototype, add fonts from the shape
 * style and the table-cell style, then overlay only the values the ParagraphFormat sets
 * explicitly. Because of this order, explicit paragraph values win over inherited ones, and
 * cell-style fonts win over shape-style fonts. Two shared static instances exist: defaultInstance
 * has concrete values and emptyInstance has every field unset. processSlide and finishSlide pass
 * the slide down to the bullet data, the tabs and the default portion format, and isEqualTo
 * compares all fields and tabs.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.Collections.Generic.SortedList;
import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.ObjectHelper;

import java.util.Iterator;

final class ParagraphEffectiveData extends EffectiveDataBase implements IParagraphFormatEffectiveData, ContainerNode
{
    EffectiveBulletFormat bulletData;
    /**
     * -1 means unset. The byte fields below work as tri-states: -1 unset, 0 off, 1 on. Their
     * getters return true only for 1, so an unset value reads as false.
     */
    short depth;
    int alignment;
    /**
     * NaN means unset for this float and for the other float fields.
     */
    float spaceWithin;
    float spaceBefore;
    float spaceAfter;
    byte eastAsianLineBreak;
    byte rightToLeft;
    byte latinLineBreak;
    byte hangingPunctuation;
    float marginLeft;
    float marginRight;
    float indent;
    float defaultTabSize;
    /**
     * Keyed by tab position, so values come out in ascending position order.
     */
    SortedList<Double, EffectiveTabData> tabs;
    int fontAlignment;
    final CharFormat defaultPortionFormat;
    /**
     * Built once at class load with concrete values. fromFormat returns it when a format has no
     * parent.
     */
    static final ParagraphEffectiveData defaultInstance = createDefault(CharFormat.createDefault());

    /**
     * Every field is unset, and it has its own CharFormat owned by itself.
     */
    private static final ParagraphEffectiveData emptyInstance = new ParagraphEffectiveData(null, null);

    /**
     * When defaultFmt is null a new CharFormat owned by this instance is created, so
     * defaultPortionFormat is never null.
     */
    ParagraphEffectiveData(ParagraphFormat owner, CharFormat defaultFmt)
    {
        super(owner);

        initDefaults();

        if (defaultFmt == null)
            defaultFmt = new CharFormat(this);

        defaultPortionFormat = defaultFmt;
    }

    ParagraphEffectiveData(final ParagraphFormatData paragraphFormatData)
    {
        super(paragraphFormatData);

        initDefaults();

        defaultPortionFormat = new CharFormat(this);
    }

    /**
     * Replaces bulletData and tabs with new objects and marks every scalar unset.
     * defaultPortionFormat is final and not touched.
     */
    final void initDefaults()
    {
        bulletData = new EffectiveBulletFormat(this);
        depth = -1;
        alignment = -1;
        spaceWithin = Float.NaN;
        spaceBefore = Float.NaN;
        spaceAfter = Float.NaN;
        eastAsianLineBreak = -1;
        rightToLeft = -1;
        latinLineBreak = -1;
        hangingPunctuation = -1;
        marginLeft = Float.NaN;
        marginRight = Float.NaN;
        indent = Float.NaN;
        defaultTabSize = Float.NaN;
        tabs = new SortedList<>();
        fontAlignment = -1;
    }

    @Override
    public final BulletDataSource getRoot()
    {
        return bulletData;
    }

    /**
     * Returns the paragraph depth, the same value as getDepth.
     */
    @Override
    public final short getFlags()
    {
        return this.depth;
    }

    @Override
    public final IBulletFormatEffectiveData getBullet()
    {
        return bulletData;
    }

    @Override
    public final short getDepth()
    {
        return depth;
    }

    @Override
    public final int getAlignment()
    {
        return alignment;
    }

    final float getSpaceWithinRaw()
    {
        return spaceWithin;
    }

    /**
     * Without an owner the stored value is returned as is. Otherwise the owner must be a
     * ParagraphFormat. Example: spaceWithin 100 with autofit type 1 and a line-space reduction of
     * 0.2 gives 100 - 20 = 80. A reduction of 1.5 gives -50, which is clamped to 0. A NaN or
     * negative value fails the >= 0 test and is returned unchanged.
     */
    @Override
    public final float getSpaceWithin()
    {
        if (getOwner() == null)
            return spaceWithin;

        Paragraph portionOwner = TypeChecks.asType(((ParagraphFormat)getOwner()).getParent_ISlideComponent(),
                Paragraph.class);
        if (portionOwner != null && spaceWithin >= 0)
        {
            TextBodyProperties txBodyPr = portionOwner.getParentCollection().
                getParentTextFrame().getTextFrameFormatData().getBodyProperties();
            if (txBodyPr.getAutofitType() == 1)
            {
                float percentTextReduction = txBodyPr.getLineSpaceReduction();
                return CommonUtils.clampFloat(
                    spaceWithin - (percentTextReduction * 100), 0, Float.POSITIVE_INFINITY);
            }
        }
        return spaceWithin;
    }

    @Override
    public final float getSpaceBefore()
    {
        return spaceBefore;
    }

    @Override
    public final float getSpaceAfter()
    {
        return spaceAfter;
    }

    @Override
    public final boolean getEastAsianLineBreak()
    {
        return eastAsianLineBreak == 1;
    }

    @Override
    public final boolean getRightToLeft()
    {
        return rightToLeft == 1;
    }

    @Override
    public final boolean getLatinLineBreak()
    {
        return latinLineBreak == 1;
    }

    @Override
    public final boolean getHangingPunctuation()
    {
        return hangingPunctuation == 1;
    }

    @Override
    public final float getMarginLeft()
    {
        return marginLeft;
    }

    @Override
    public final float getMarginRight()
    {
        return marginRight;
    }

    @Override
    public final float getIndent()
    {
        return indent;
    }

    @Override
    public final float getDefaultTabSize()
    {
        return defaultTabSize;
    }

    /**
     * Builds a new array on every call, in ascending position order. The caller may keep it
     * without affecting the stored tabs.
     */
    @Override
    public final ITabEffectiveData[] getTabs()
    {
        ITabEffectiveData[] tabData = new ITabEffectiveData[tabs.size()];

        for (int i = 0; i < tabs.size(); i++)
        {
            tabData[i] = (ITabEffectiveData)tabs.getValues().get_Item(i);
        }

        return tabData;
    }

    @Override
    public final int getFontAlignment()
    {
        return fontAlignment;
    }

    @Override
    public final IPortionFormatEffectiveData getDefaultPortionFormat()
    {
        return defaultPortionFormat;
    }

    /**
     * Picks the effective data by the kind of parent. No parent returns the shared
     * defaultInstance. A Paragraph returns the level of its text frame's effective text style for
     * its depth, where a depth of 0 or below (including unset -1) maps to level 0. A Field returns
     * its paragraph's effective data, and an IFormattedTextContainer returns its text format's.
     * Any other parent throws NotImplementedException.
     */
    static ParagraphEffectiveData fromFormat(ParagraphFormat pf)
    {
        IPresentationComponent parent = pf.getParent_IPresentationComponent();
        if (parent == null)
            return defaultInstance;

        if (TypeChecks.is(parent, Paragraph.class))
        {
            Paragraph portionOwner = (Paragraph)parent;
            return (ParagraphEffectiveData)
                ((TextStyle)portionOwner.getParentCollection()
                    .getParentTextFrame()
                    .getTextFrameFormat()
                    .getTextStyle())
                    .getEffective()
                    .getLevel(
                        portionOwner.getParagraphFormat().getDepth() > 0
                        ? (int)portionOwner.getParagraphFormat().getDepth() : 0);
        }

        if (TypeChecks.is(parent, Field.class))
        {
            Field field = (Field)parent;
            return field.getParentPortion()
                .getParentParagraph().getParagraphFormatInternal()
                .getEffectiveInternal();
        }

        if (TypeChecks.is(parent, IFormattedTextContainer.class))
        {
            return
                ((ParagraphFormat)((IFormattedTextContainer)parent).getTextFormat().getParagraphFormat())
                    .getEffectiveInternal();
        }

        throw new NotImplementedException();
    }

    /**
     * Overwrites the unset values with concrete ones: zero for most fields, 100 for line spacing
     * and 72 for the default tab size. Tabs stay empty.
     */
    private static ParagraphEffectiveData createDefault(CharFormat defaultCharData)
    {
        ParagraphEffectiveData data = new ParagraphEffectiveData(null, defaultCharData);
        data.bulletData = EffectiveBulletFormat.createDefault();
        data.depth = 0;
        data.alignment = 0;
        data.spaceWithin = 100;
        data.spaceBefore = 0;
        data.spaceAfter = 0;
        data.eastAsianLineBreak = 0;
        data.rightToLeft = 0;
        data.latinLineBreak = 0;
        data.hangingPunctuation = 0;
        data.marginLeft = 0;
        data.marginRight = 0;
        data.indent = 0;
        data.defaultTabSize = 72;
        data.fontAlignment = 0;
        return data;
    }

    static ParagraphEffectiveData getEmpty()
    {
        return emptyInstance;
    }

    /**
     * Differs from defaultInstance only in the CharFormat the paragraph defaults are built on.
     */
    static ParagraphEffectiveData createCharDefault()
    {
        return createDefault(CharFormat.createCharDefault());
    }

    static ParagraphEffectiveData createMasterDefault()
    {
        return createDefault(CharFormat.createMasterDefault());
    }

    /**
     * node must be a ParagraphEffectiveData, or the cast throws. Bullet, tabs and default portion
     * format are copied into this instance's own objects, so later changes here never reach the
     * prototype. Each tab is a new EffectiveTabData, keyed again by its copied position.
     */
    final void copyFrom(EffectData2 node)
    {
        ParagraphEffectiveData from = (ParagraphEffectiveData)node;
        this.bulletData.copyFrom(from.bulletData);
        this.depth = from.depth;
        this.alignment = from.alignment;
        this.spaceWithin = from.spaceWithin;
        this.spaceBefore = from.spaceBefore;
        this.spaceAfter = from.spaceAfter;
        this.eastAsianLineBreak = from.eastAsianLineBreak;
        this.rightToLeft = from.rightToLeft;
        this.latinLineBreak = from.latinLineBreak;
        this.hangingPunctuation = from.hangingPunctuation;
        this.marginLeft = from.marginLeft;
        this.marginRight = from.marginRight;
        this.indent = from.indent;
        this.defaultTabSize = from.defaultTabSize;

        this.tabs.clear();

        Iterator tabsEnumerator = from.tabs.iterator();
        try
        {
            while (tabsEnumerator.hasNext())
            {
                KeyValuePair pair = (KeyValuePair)tabsEnumerator.next();
                EffectiveTabData tabData = new EffectiveTabData();
                tabData.copyFrom((EffectData2)pair.getValue());
                tabs.addItem(Double.valueOf(tabData.getPosition()), tabData);
            }
        }
        finally
        {
            // The iterator is disposed only if it implements IDisposable, and always inside
            // finally, even when copying a tab throws.
            if (TypeChecks.isInstanceOf(tabsEnumerator, IDisposable.class))
                ((IDisposable)tabsEnumerator).dispose();
        }

        this.fontAlignment = from.fontAlignment;

        this.defaultPortionFormat.copyFrom(from.defaultPortionFormat);
    }

    /**
     * Runs the same checks as applyShapeDefaults without changing anything. It returns true when
     * the shape style names font collection 1 or 2 and the frame's text style has no level for the
     * paragraph's depth. It also returns true when the parent cell's style source has a text
     * style.
     */
    static boolean hasEffectiveFont(ParagraphFormat pf)
    {
        Paragraph paragraph = TypeChecks.asType(pf.getParent_IPresentationComponent(), Paragraph.class);
        GeometryShape shapeWithStyle =
            (paragraph == null) ? null : TypeChecks.asType(paragraph.getParentCollection().
                                        getParentTextFrame().getParent_Immediate(), GeometryShape.class);

        TextFrame txFrame = paragraph == null ? null : paragraph.getParentCollection().getParentTextFrame();
        IParagraphFormat levelData =
            txFrame == null
                ? null
                : txFrame.getTextFrameFormat().getTextStyle()
                        .getLevel(paragraph.getParagraphFormat().getDepth());
        // Shape-style fonts apply only when the frame's own text style has no level for this
        // depth; a defined level takes priority.
        if (shapeWithStyle != null && shapeWithStyle.getShapeStyle() != null && levelData == null)
        {
            IShapeStyle shapeStyle = shapeWithStyle.getShapeStyle();
            IThemeEffectiveData theme = pf.getSlide().createThemeEffective();
            IFontsEffectiveData font = null;
            // Index 1 selects the theme's minor fonts and 2 the major fonts. Any other index
            // leaves font null, and no font is reported.
            switch (shapeStyle.getFontCollectionIndex())
            {
                case 1:
                    font = theme.getFontScheme().getMinor();
                    break;
                case 2:
                    font = theme.getFontScheme().getMajor();
                    break;
            }
            if (font != null)
                return true;
        }
        if (pf.getParentCell() != null)
        {
            Cell cell = pf.getParentCell();
            if (cell != null && cell.getStyleSource() != null &&
                cell.getStyleSource().getTextStyle() != null)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Writes shape-style and table-cell-style values into defaultPortionFormat. getOwner() must be
     * a ParagraphFormat. Because the cell-style block runs second, its fonts replace any set from
     * the shape style. Each script font is replaced only when the theme supplies a non-null one.
     */
    final void applyShapeDefaults()
    {
        Paragraph parentPara = TypeChecks.asType(((ParagraphFormat)getOwner()).
                getParent_IPresentationComponent(), Paragraph.class);
        GeometryShape shapeWithStyle =
            (parentPara == null)
                ? null
                : TypeChecks.asType(parentPara.getParentCollection().getParentTextFrame().getParent_Immediate(),
                        GeometryShape.class);

        TextFrame txFrame = parentPara == null ? null : parentPara.getParentCollection().getParentTextFrame();
        IParagraphFormat levelData =
            txFrame == null
                ? null
                : txFrame.getTextFrameFormat().getTextStyle()
                        .getLevel(parentPara.getParagraphFormat().getDepth());
        if (shapeWithStyle != null && shapeWithStyle.getShapeStyle() != null && levelData == null)
        {
            IShapeStyle shapeStyle = shapeWithStyle.getShapeStyle();
            IThemeEffectiveData theme = ((ParagraphFormat)getOwner()).getSlide().createThemeEffective();
            IFontsEffectiveData font = null;
            switch (shapeStyle.getFontCollectionIndex())
            {
                case 1:
                    font = theme.getFontScheme().getMinor();
                    break;
                case 2:
                    font = theme.getFontScheme().getMajor();
                    break;
            }
            if (font != null)
            {
                if (font.getLatinFont() != null)
                    defaultPortionFormat.latinFont = TypeChecks.asType(font.getLatinFont(),
                            FontData.class);
                if (font.getEastAsianFont() != null)
                    defaultPortionFormat.eastAsianFont = TypeChecks.asType(font.getEastAsianFont(),
                            FontData.class);
                if (font.getComplexScriptFont() != null)
                    defaultPortionFormat.complexScriptFont = TypeChecks.asType(font.getComplexScriptFont(),
                            FontData.class);
            }
        }
        if (((ParagraphFormat)getOwner()).getParentCell() != null)
        {
            Cell cell = ((ParagraphFormat)getOwner()).getParentCell();
            if (cell != null && cell.getStyleSource() != null)
            {
                TableCellTextStyle ps = cell.getStyleSource().getTextStyle();
                if (ps != null)
                {
                    // -1 means the cell style leaves bold unset, so the inherited value is kept;
                    // italic works the same way.
                    if (ps.getBold() != -1)
                    {
                        defaultPortionFormat.fontBold = ps.getBold();
                    }
                    if (ps.getItalic() != -1)
                    {
                        defaultPortionFormat.fontItalic = ps.getItalic();
                    }
                    // The color is always passed on, but with a flag that is true only when the
                    // style's color type is not -1.
                    defaultPortionFormat.fillFormat.getSolidFillColor().setColor(
                        ps.getFontColor().getColorType() != -1, (ColorFormat)ps.getFontColor());

                    IThemeEffectiveData theme = ((ParagraphFormat)getOwner()).getSlide().createThemeEffective();
                    IFontsEffectiveData font = null;
                    // Same mapping as for the shape style: 1 is minor, 2 is major, and anything
                    // else changes no font.
                    switch (ps.getFontReferenceIndex())
                    {
                        case 1:
                            font = theme.getFontScheme().getMinor();
                            break;
                        case 2:
                            font = theme.getFontScheme().getMajor();
                            break;
                    }
                    if (font != null)
                    {
                        if (font.getLatinFont() != null)
                            defaultPortionFormat.latinFont = TypeChecks.asType(font.getLatinFont(),
                                    FontData.class);
                        if (font.getEastAsianFont() != null)
                            defaultPortionFormat.eastAsianFont = TypeChecks.asType(font.getEastAsianFont(),
                                    FontData.class);
                        if (font.getComplexScriptFont() != null)
                            defaultPortionFormat.complexScriptFont = TypeChecks.asType(font.getComplexScriptFont(),
                                    FontData.class);
                    }
                }
            }
        }
    }

    /**
     * The order is required: copyFrom resets everything to the prototype, so shape defaults and
     * explicit values must come after it to take effect.
     */
    void assign(EffectData2 prototype, ParagraphFormat source)
    {
        copyFrom(prototype);
        applyShapeDefaults();
        applyFormat(source);
        bulletData.applyFillFormat(source.getBulletFormatInternal());
    }

    /**
     * Overlays only values the format sets. Ints equal to -1 are skipped, and floats are skipped
     * when ObjectHelper.floatEquals matches them to NaN. Any explicit tabs replace the inherited
     * set whole. Example: prototype tabs at 36 and 72 plus one format tab at 50 leave only 50. A
     * format with zero tabs keeps the prototype's tabs.
     */
    final void applyFormat(ParagraphFormat format)
    {
        bulletData.applyFormat(format.getBulletFormatInternal());
        if (format.getDepthValue() != -1)
            depth = format.getDepthValue();
        if (format.getAlignment() != -1)
            alignment = format.getAlignment();
        if (!ObjectHelper.floatEquals(format.getSpaceWithin(), Float.NaN))
            spaceWithin = format.getSpaceWithin();
        if (!ObjectHelper.floatEquals(format.getSpaceBefore(), Float.NaN))
            spaceBefore = format.getSpaceBefore();
        if (!ObjectHelper.floatEquals(format.getSpaceAfter(), Float.NaN))
            spaceAfter = format.getSpaceAfter();
        if (format.getEastAsianLineBreak() != -1)
            eastAsianLineBreak = format.getEastAsianLineBreak();
        if (format.getRightToLeft() != -1)
            rightToLeft = format.getRightToLeft();
        if (format.getLatinLineBreak() != -1)
            latinLineBreak = format.getLatinLineBreak();
        if (format.getHangingPunctuation() != -1)
            hangingPunctuation = format.getHangingPunctuation();
        if (!ObjectHelper.floatEquals(format.getMarginLeft(), Float.NaN))
            marginLeft = format.getMarginLeft();
        if (!ObjectHelper.floatEquals(format.getMarginRight(), Float.NaN))
            marginRight = format.getMarginRight();
        if (!ObjectHelper.floatEquals(format.getIndent(), Float.NaN))
            indent = format.getIndent();
        if (!ObjectHelper.floatEquals(format.getDefaultTabSize(), Float.NaN))
            defaultTabSize = format.getDefaultTabSize();
        if (format.getTabCount() > 0)
        {
            tabs.clear();

            for (int i = 0; i < format.getTabCount(); i++)
            {
                EffectiveTabData tabData = new EffectiveTabData((Tab)format.getTabs().get_Item(i));
                tabs.addItem(Double.valueOf(tabData.getPosition()), tabData);
            }
        }
        if (format.getFontAlignment() != -1)
            fontAlignment = format.getFontAlignment();

        defaultPortionFormat.applyFormat(format.getPortionFormat());
    }

    /**
     * Passes the slide and context to the bullet data, then to each tab in ascending position
     * order, then to the default portion format.
     */
    @Override
    void processSlide(IBaseSlide slide, RenderContext2 context)
    {
        bulletData.applyTo(slide, context);

        Iterator tabIter = tabs.getValues().iterator();
        try
        {
            while (tabIter.hasNext())
            {
                ((EffectiveTabData)tabIter.next()).processSlide(slide, context);
            }
        }
        finally
        {
            if (TypeChecks.isInstanceOf(tabIter, IDisposable.class))
                ((IDisposable)tabIter).dispose();
        }

        defaultPortionFormat.processSlide(slide, context);
    }

    /**
     * Tabs take no part in finishing; only the bullet font and the default portion format are
     * updated.
     */
    @Override
    void finishSlide(IBaseSlide slide)
    {
        bulletData.updateFont(slide);

        defaultPortionFormat.finishSlide(slide);
    }

    /**
     * Tab maps are compared by size and then by key lookup in both directions, with each matched
     * pair compared by isEqualTo. The float fields use ==, so an instance holding any NaN float is
     * equal only to itself, through the reference check.
     */
    boolean isEqualTo(ParagraphEffectiveData other)
    {
        if (other == null)
            return false;

        if (ObjectHelper.referenceEquals(this, other))
            return true;

        if (tabs.size() != other.tabs.size())
            return false;

        Iterator thisTabsReader = tabs.getKeys().iterator();
        try
        {
            while (thisTabsReader.hasNext())
            {
                double value = TypeChecks.unbox(thisTabsReader.next(), double.class).doubleValue();

                if (!other.tabs.containsKey(value) ||
                        !tabs.get_Item(value).isEqualTo
                    (other.tabs.get_Item(Double.valueOf(value))))
                {
                    return false;
                }
            }
        }
        finally
        {
            if (TypeChecks.isInstanceOf(thisTabsReader, IDisposable.class))
                ((IDisposable)thisTabsReader).dispose();
        }
        Iterator tabsReader = other.tabs.getKeys().iterator();
        try
        {
            while (tabsReader.hasNext())
            {
                double value = TypeChecks.unbox(tabsReader.next(), double.class).doubleValue();

                if (!tabs.containsKey(value) ||
                        !other.tabs.get_Item(value).isEqualTo
                    (tabs.get_Item(Double.valueOf(value))))
                {
                    return false;
                }
            }
        }
        finally
        {
            if (TypeChecks.isInstanceOf(tabsReader, IDisposable.class))
                ((IDisposable)tabsReader).dispose();
        }
        if (!bulletData.equalsBullet(other.bulletData))
            return false;

        return this.depth == other.depth && this.alignment == other.alignment &&
                this.spaceWithin == other.spaceWithin &&
                this.spaceBefore == other.spaceBefore && this.spaceAfter == other.spaceAfter &&
                this.eastAsianLineBreak == other.eastAsianLineBreak &&
                this.rightToLeft == other.rightToLeft &&
                this.latinLineBreak == other.latinLineBreak &&
                this.hangingPunctuation == other.hangingPunctuation &&
                this.marginLeft == other.marginLeft && this.marginRight == other.marginRight &&
                this.indent == other.indent && this.defaultTabSize == other.defaultTabSize &&
                this.fontAlignment == other.fontAlignment &&
                defaultPortionFormat.isEqualTo(other.defaultPortionFormat);
    }

    /**
     * The new instance gets its own CharFormat. Without a predecessor it stays fully unset; with
     * one, it is a deep copy of it.
     */
    static ParagraphEffectiveData create(ParagraphFormat pf, ParagraphEffectiveData predecessor)
    {
        ParagraphEffectiveData data = new ParagraphEffectiveData(pf, null);
        if (predecessor != null)
            data.copyFrom(predecessor);
        return data;
    }

    @Override
    boolean isSameAs(EffectiveComparable other)
    {
        // other must be a ParagraphEffectiveData, or the cast throws.
        return isEqualTo((ParagraphEffectiveData)other);
    }

    @Override
    void assignFrom(EffectData2 prototype, Object source)
    {
        // source must be a ParagraphFormat; the work is done by assign.
        assign(prototype, (ParagraphFormat)source);
    }
}
