/*
 * Turns one slide paragraph into a "p" element with its own generated paragraph style, placed
 * either through the caller's element factory or inside an item of the list held in listScope[0].
 * Inside a list, addParagraph first asks createBulletStyle for a list style, which writes a
 * character, numbered or image level style by bullet type. It then fills paragraph properties from
 * the effective paragraph format and passes every portion to PortionWriter. listScope and
 * outListElement are one-element arrays used as in/out references; appendNestedLists replaces
 * listScope[0] with the innermost list it creates, so the caller sees where later items go.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.odf.BulletLevelStyle;
import com.aspose.slides.internal.odf.ElementDelegates;
import com.aspose.slides.internal.odf.ElementStyle;
import com.aspose.slides.internal.odf.ListElement;
import com.aspose.slides.internal.odf.ListItem;
import com.aspose.slides.internal.odf.ListLevelImage;
import com.aspose.slides.internal.odf.ListLevelNumber;
import com.aspose.slides.internal.odf.ListLevelPropertiesElement;
import com.aspose.slides.internal.odf.ListStyleElement;
import com.aspose.slides.internal.odf.ParagraphPropertiesParser;
import com.aspose.slides.internal.odf.TabStopElement;
import com.aspose.slides.internal.odf.TabStopsElement;
import com.aspose.slides.internal.odf.TextElementContent;
import com.aspose.slides.internal.odf.TextPropertiesElement;
import com.aspose.slides.internal.runtime.Operators;
import com.aspose.slides.ms.System.FloatUtil;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

/*package*/ class ParagraphWriter2
{
    /**
     * A null listScope[0] means no list is open and the element comes from addPElementDelegate.
     * listLevel is the nesting level the list in listScope[0] is already at. Paragraph depth is
     * 0-based, so it becomes a 1-based list level by adding one.
     */
    public static void addParagraph(Paragraph paragraph, TextFrame textFrame, ListElement[] listScope, int listLevel, ElementDelegates.ElementFactory addPElementDelegate, OdpStyleFactory styleFactory)
    {
        if (paragraph == null)
            throw new ArgumentNullException("paragraph");

        if (addPElementDelegate == null)
            throw new ArgumentNullException("addPElementDelegate");

        ParagraphFormatEffectiveData pf = paragraph.getFormatInternal().getEffectiveData();

        TextElementContent pe = null;

        ListLevelPropertiesElement lp = null;

        if (listScope[0] != null)
        {
            // An empty paragraph in a list adds no nesting. If the list has no items yet, it gets
            // a style and a first item. Otherwise the new "p" joins the last existing item, so the
            // empty line continues that item instead of starting a new bullet.
            if (StringUtil.isNullOrEmpty(paragraph.getTextInternal()))
            {
                if (listScope[0].getItems().length == 0)
                {
                    ListLevelPropertiesElement[] rList = new ListLevelPropertiesElement[1];
                    rList[0] = null;
                    ListStyleElement listStyle = createBulletStyle(paragraph, paragraph.getParagraphFormat().getDepth() + 1, styleFactory, rList);
                    lp = rList[0];
                    listScope[0].setStyleName(listStyle.getName());
                    pe = (TextElementContent)listScope[0].getChildren().addNew().getChildren().addElement("p").getElement();
                }
                else pe = (TextElementContent)listScope[0].getItems()[listScope[0].getItems().length - 1].getChildren().addElement("p").getElement();
            }
            else
            {
                int lvl = paragraph.getParagraphFormat().getDepth() + 1;

                ListLevelPropertiesElement[] rList = new ListLevelPropertiesElement[1];
                rList[0] = null;
                ListStyleElement listStyle = createBulletStyle(paragraph, lvl, styleFactory, rList);
                lp = rList[0];

                // This call may move listScope[0] to a deeper list. The "p" goes into the new item
                // it returns.
                pe = (TextElementContent)appendNestedLists(lvl, listLevel, listScope, listStyle).getChildren().addElement("p").getElement();
            }
        }
        else
        {
            pe = (TextElementContent)addPElementDelegate.addElement("p").getElement();
        }

        ElementStyle style = styleFactory.createStyle("P", 2);

        pe.setStyleName(style.getName());

        ParagraphPropertiesParser pr = (ParagraphPropertiesParser)style.getChildren().addElement("paragraph-properties").getElement();

        // Alignment is translated through FontStyleMaps.alignmentMap, and the boxed result is
        // unboxed to the int code.
        pr.setTextAlign((FontStyleMaps.alignmentMap.get_Item(pf.getAlignment())).intValue());

        // In a list, the indent is written on the list level properties rather than on the
        // paragraph. lp is null for image bullets, for bullet types without a style, and for an
        // empty paragraph joining an existing item; applyListIndent then writes nothing.
        if (listScope[0] == null)
            applyParagraphIndent(pf, pr);
        else
            applyListIndent(pf, lp);

        // A NaN value means the property is unset, so it is not written at all.
        if (!FloatUtil.isNaN(pf.getMarginRight()))
            pr.setMarginRight(ColorConverter.toLength(pf.getMarginRight()));

        // The spacing base is the default portion font height. When space before or after exceeds
        // 0.05 and there is at least one portion, the first portion's effective font height is
        // used instead. ParagraphLayout.getSpacing resolves the spacing against this size.
        float size = pf.getDefaultPortionFormat().getFontHeight();

        if ((pf.getSpaceBefore() > 0.05f || pf.getSpaceAfter() > 0.05f) && paragraph.getPortions().getCount () > 0)
            size = ((Portion)paragraph.getPortions().get_Item(0)).formatInternal.createEffectiveData(true).getFontData().getFontHeight();

        if (!FloatUtil.isNaN(pf.getSpaceBefore()))
            pr.setMarginTop(ColorConverter.toLength(ParagraphLayout.getSpacing(pf.getSpaceBefore(), size)));

        if (!FloatUtil.isNaN(pf.getSpaceAfter()))
            pr.setMarginBottom(ColorConverter.toLength(ParagraphLayout.getSpacing(pf.getSpaceAfter(), size)));

        if (!FloatUtil.isNaN(pf.getSpaceWithin()))
            pr.setLineHeight(ColorConverter.toLineHeight(pf.getSpaceWithin()));

        // The default tab distance is written only when it is set and positive; zero or a negative
        // value leaves the attribute out.
        if (!FloatUtil.isNaN(pf.getDefaultTabSize())  && pf.getDefaultTabSize() > 0f)
        {
            pr.setTabStopDistance(ColorConverter.toLength(pf.getDefaultTabSize()));
        }

        ITabEffectiveData[] tabs = pf.getTabs();

        // A "tab-stops" child is created only when at least one tab exists, and only each tab's
        // position is copied.
        if (tabs != null && tabs.length > 0)
        {
            TabStopsElement tabs1 = (TabStopsElement)pr.getChildren().addElement("tab-stops").getElement();

            for (ITabEffectiveData t : tabs)
            {
                TabStopElement tab1 = new TabStopElement();
                tab1.setPosition(ColorConverter.toLength(t.getPosition()));
                tabs1.getChildren().add(tab1);
            }
        }

        // The finally block disposes the iterator when it is IDisposable, even if addPortion
        // throws partway through the portions.
        Iterator iterator = paragraph.getPortions().iterator();
        try
        {
            while (iterator.hasNext())
            {
                PortionWriter.addPortion((Portion)iterator.next(), textFrame, pe, styleFactory);
            }
        }
        finally
        {
            if (Operators.is(iterator, IDisposable.class))
                ((IDisposable)iterator).dispose();
        }
    }

    /**
     * The list label's start is the sum of indent and left margin. For example, indent -20 and
     * margin 40 give space-before 20 and min-label-width 20, because the label width is the
     * negated indent. A sum of exactly 0 is not written. When either value is NaN, space-before is
     * skipped.
     */
    private static void applyListIndent(IParagraphFormatEffectiveData pf, ListLevelPropertiesElement lp)
    {
        if (lp == null)
            return;

        if (!FloatUtil.isNaN(pf.getIndent()) &&
            !FloatUtil.isNaN(pf.getMarginLeft()))
        {
            float left = pf.getIndent() + pf.getMarginLeft();

            if (left != 0f)
                lp.setSpaceBefore(ColorConverter.toLength(left));
        }

        if (!FloatUtil.isNaN(pf.getIndent()))
            lp.setMinLabelWidth(ColorConverter.toLength(-1f * pf.getIndent()));
    }

    /**
     * Outside a list, indent and left margin map one-to-one to text-indent and margin-left, each
     * skipped when NaN.
     */
    private static void applyParagraphIndent(IParagraphFormatEffectiveData pf, ParagraphPropertiesParser pr)
    {
        if (!FloatUtil.isNaN(pf.getIndent()))
            pr.setTextIndent(ColorConverter.toLength(pf.getIndent()));

        if (!FloatUtil.isNaN(pf.getMarginLeft()))
            pr.setMarginLeft(ColorConverter.toLength(pf.getMarginLeft()));
    }

    /**
     * The color is the resolved solid fill color of the portion's effective format. This needs the
     * fill to be a FillFormatImpl, because of the cast.
     */
    private static void applyBulletColorFromPortion(IParagraphFormat pf, Portion portion, TextPropertiesElement tp)
    {
        tp.setColor(ColorConverter.toColorString(((FillFormatImpl)portion.getPortionFormat().getEffective().getFillFormat()).getSolidColorFormat().getResolvedColor()));
    }

    /*package*/ static ListItem appendNestedLists(int lvl, int current, ListElement[] curList, ListStyleElement levelStyle)
    {
        // The style name is assigned at every recursion step, so each list created on the way down
        // carries the same level style.
        curList[0].setStyleName(levelStyle.getName());

        // Example: lvl 3 and current 1 create a new item holding a list (current 2), then another
        // (current 3). Since 3 - 3 = 0, a plain item is returned from the innermost list. When lvl
        // is 1, or current is already at or past lvl, a new item is added to the current list with
        // no nesting.
        if (lvl > 1 && lvl - current > 0)
        {
            curList[0] = (ListElement)curList[0].getListItems().addNew().getChildren().addElement("list").getElement();
            return appendNestedLists(lvl, current + 1, curList, levelStyle);
        }
        else
            return curList[0].getListItems().addNew();
    }

    private static ListStyleElement createBulletStyle(Paragraph paragraph, int level, OdpStyleFactory styleFactory, ListLevelPropertiesElement[] outListElement)
    {
        // outListElement[0] stays null for image bullets and for any bullet type other than 1, 2
        // or 3.
        outListElement[0] = null;

        // Every call creates a new list style with the "L" prefix; styles are not shared between
        // paragraphs.
        ListStyleElement levelStyle = styleFactory.createListStyle("L");
        IParagraphFormatEffectiveData pf = paragraph.getParagraphFormat().getEffective();

        // A type outside these cases leaves the list style with no level child.
        switch (pf.getBullet().getType()) {
            case 1:
                outListElement[0] = createCharBulletStyle(paragraph, pf, level, levelStyle);
                break;
            case 2:
                outListElement[0] = createNumberedBulletStyle(paragraph, pf, level, levelStyle);
                break;
            case 3:
                createImageBulletStyle(paragraph, pf, level, levelStyle, styleFactory);
                break;
        }

        return levelStyle;
    }

    private static ListLevelPropertiesElement createCharBulletStyle(Paragraph paragraph, IParagraphFormatEffectiveData pf, int level, ListStyleElement levelStyle)
    {
        BulletLevelStyle levelStyle1 = (BulletLevelStyle)levelStyle.getChildren().addElement("list-level-style-bullet").getElement();

        // Masking with 0xffffffffL widens the int level to long without sign extension.
        levelStyle1.setLevel(level & 0xffffffffL);
        levelStyle1.setBulletChar(pf.getBullet().getChar());

        ListLevelPropertiesElement lp = levelStyle1.getListLevelProperties().addNew();

        TextPropertiesElement tp = levelStyle1.getTextProperties().addNew();

        // The bullet height is written as a percentage font size.
        tp.setFontSize(ColorConverter.toPercent(pf.getBullet().getHeight()));

        // A font name starting with '+' is resolved through the slide's effective theme. Either
        // name is wrapped in single quotes.
        tp.setFontName(pf.getBullet().getFont().getFontName().charAt(0) != '+' ? StringUtil.concat("'", pf.getBullet().getFont().getFontName(), "'") : StringUtil.concat("'", pf.getBullet().getFont().getFontName(paragraph.getOwner().getSlide().createThemeEffective()), "'"));

        // The character bullet's color always comes from the bullet's own solid fill, unlike the
        // numbered case.
        tp.setColor(ColorConverter.toColorString(((FillFormatImpl)pf.getBullet().getFillFormat()).getSolidColorFormat().getResolvedColor()));

        return lp;
    }

    private static ListLevelPropertiesElement createNumberedBulletStyle(Paragraph paragraph, IParagraphFormatEffectiveData pf, int level, ListStyleElement levelStyle)
    {
        ListLevelNumber numberStyle = (ListLevelNumber)levelStyle.getChildren().addElement("list-level-style-number").getElement();
        numberStyle.setLevel(level & 0xffffffffL);

        // Style codes not listed here fall to an empty number format with no prefix or suffix.
        // Codes 13 and 28 give plain digits with no suffix.
        switch (pf.getBullet().getNumberedBulletStyle())
        {
            // Each case sets a format letter plus optional prefix and suffix. For example, code 8
            // sets prefix "(", format "a" and suffix ")", and code 2 sets format "1" with suffix
            // ")".
            case 0: {
                numberStyle.setNumSuffix(".");
                numberStyle.setNumFormat("a");
                break;
            }
            case 1: {
                numberStyle.setNumSuffix(".");
                numberStyle.setNumFormat("A");
                break;
            }
            case 2: {
                numberStyle.setNumSuffix(")");
                numberStyle.setNumFormat("1");
                break;
            }
            case 3:
            case 29: {
                numberStyle.setNumSuffix(".");
                numberStyle.setNumFormat("1");
                break;
            }
            case 4: {
                numberStyle.setNumPrefix("(");
                numberStyle.setNumSuffix(")");
                numberStyle.setNumFormat("i");
                break;
            }
            case 5: {
                numberStyle.setNumSuffix(")");
                numberStyle.setNumFormat("i");
                break;
            }
            case 6: {
                numberStyle.setNumSuffix(".");
                numberStyle.setNumFormat("i");
                break;
            }
            case 7: {
                numberStyle.setNumSuffix(".");
                numberStyle.setNumFormat("I");
                break;
            }
            case 8: {
                numberStyle.setNumPrefix("(");
                numberStyle.setNumSuffix(")");
                numberStyle.setNumFormat("a");
                break;
            }
            case 9: {
                numberStyle.setNumSuffix(")");
                numberStyle.setNumFormat("a");
                break;
            }
            case 10: {
                numberStyle.setNumPrefix("(");
                numberStyle.setNumSuffix(")");
                numberStyle.setNumFormat("A");
                break;
            }
            case 11: {
                numberStyle.setNumSuffix(")");
                numberStyle.setNumFormat("A");
                break;
            }
            case 12: {
                numberStyle.setNumPrefix("(");
                numberStyle.setNumSuffix(")");
                numberStyle.setNumFormat("1");
                break;
            }
            case 14: {
                numberStyle.setNumPrefix("(");
                numberStyle.setNumSuffix(")");
                numberStyle.setNumFormat("I");
                break;
            }
            case 15: {
                numberStyle.setNumSuffix(")");
                numberStyle.setNumFormat("I");
                break;
            }
            case 13:
            case 28: {
                numberStyle.setNumFormat("1");
                break;
            }

            default: {
                numberStyle.setNumFormat("");
                break;
            }
        }

        // The start value is widened to long the same way as the level.
        numberStyle.setStartValue(pf.getBullet().getNumberedBulletStartWith() & 0xffffffffL);

        ListLevelPropertiesElement lp = numberStyle.getListLevelProperties().addNew();

        TextPropertiesElement tp = numberStyle.getTextProperties().addNew();

        tp.setFontSize(ColorConverter.toPercent(pf.getBullet().getHeight()));

        // A font is written only when the paragraph's own bullet has the hard-font flag equal to 1
        // and the effective font name is non-empty. Otherwise no font name is set.
        if (paragraph.getParagraphFormat().getBullet().isBulletHardFont() == 1 && pf.getBullet().getFont().getFontName().length() > 0)
            tp.setFontName(pf.getBullet().getFont().getFontName().charAt(0) != '+' ? StringUtil.concat("'", pf.getBullet().getFont().getFontName(), "'") : StringUtil.concat("'", pf.getBullet().getFont().getFontName(paragraph.getOwner().getSlide().createThemeEffective()), "'"));

        // With the hard-color flag equal to 1, the bullet's own fill color is used. Otherwise the
        // color of the first portion is used, and a paragraph without portions gets no color.
        if (paragraph.getParagraphFormat().getBullet().isBulletHardColor() == 1)
            tp.setColor(ColorConverter.toColorString(((FillFormatImpl)pf.getBullet().getFillFormat()).getSolidColorFormat().getResolvedColor()));
        else
            if (paragraph.getPortions().getCount () > 0)
                applyBulletColorFromPortion(paragraph.getParagraphFormat(), (Portion)paragraph.getPortions().get_Item(0), tp);

        return lp;
    }

    private static void createImageBulletStyle(Paragraph paragraph, IParagraphFormatEffectiveData pf, int level, ListStyleElement levelStyle, OdpStyleFactory styleFactory)
    {
        IBulletFormatEffectiveData bulletFormat = pf.getBullet();

        // Only fill type 4 with a non-null image produces a level style. Otherwise the list style
        // stays empty and no list-level properties exist for indents.
        if (bulletFormat.getFillFormat().getFillType() != 4 || bulletFormat.getFillFormat().getPictureFillFormat().getPicture().getImage() == null)
            return;

        IPPImage image = bulletFormat.getFillFormat().getPictureFillFormat().getPicture().getImage();

        ListLevelImage levelStyle1 = (ListLevelImage)levelStyle.getChildren().addElement("list-level-style-image").getElement();

        levelStyle1.setLevel(level & 0xffffffffL);

        levelStyle1.setLinkType(1);

        levelStyle1.setLinkShow(1);

        levelStyle1.setLinkActuate(1);

        // The image is added to the style factory's image collection, and the value returned by
        // that call becomes the link target.
        levelStyle1.setHref(styleFactory.getImages().addImage(image));

        ListLevelPropertiesElement lp = levelStyle1.getListLevelProperties().addNew();

        lp.setVerticalPosition(2);

        lp.setVerticalRelation(8);

        // The bullet's width and height are taken from the image's own size, converted from pixels
        // to length values.
        lp.setWidth(ColorConverter.toLengthFromPixels(image.getWidth()));
        lp.setHeight(ColorConverter.toLengthFromPixels(image.getHeight()));
    }
}
