/*
 * Owns the optional handout master slide of a presentation and builds its four corner placeholder
 * shapes. The slide is null until setDefaultMasterHandoutSlide creates one, and
 * removeMasterHandoutSlide sets it back to null. The static factories each append one auto shape
 * to a handout slide, then give it a fixed position, size, placeholder settings, an emptied text
 * frame and a 12-point level-0 font. They take their text frame insets from
 * MasterNotesSlideManager.applyTextFrameDefaults, so handout and notes masters share the same
 * insets. The date and slide number shapes also get a field in their first portion.
 */
package com.aspose.slides;

import com.aspose.slides.ms.System.DateTimeFormatInfo;

final class MasterHandoutSlideManager extends DomObject<Presentation> implements IMasterHandoutSlideManager
{
    @Override
    public final IMasterHandoutSlide getMasterHandoutSlide()
    {

        return handoutSlide;
    }

    @Override
    public final IMasterHandoutSlide setDefaultMasterHandoutSlide()
    {
        // Replaces any existing handout master with a new one built for this manager.
        handoutSlide = new MasterHandoutSlide(this);
        return handoutSlide;
    }

    @Override
    public final void removeMasterHandoutSlide()
    {
        // After this, getMasterHandoutSlide returns null until a new default slide is set.
        handoutSlide = null;
    }

    MasterHandoutSlideManager(Presentation parent)
    {
        super(parent);
    }

    /**
     * Top-left shape: offset (0, 0), 234 wide, about 36.125 high.
     */
    static AutoShape createHeaderShape(MasterHandoutSlide parentSlide, String shapeName)
    {
        // The slide's shape collection is cast to ShapeCollection to reach addAutoShape; the new
        // shape is appended to it.
        AutoShape autoShape = ((ShapeCollection)parentSlide.baseSlide.getShapes()).addAutoShape();
        autoShape.applyDefaults();
        autoShape.getTransform().setOffset(Vector2d.Zero.Clone());
        autoShape.setSize(234, 36.12503937007874);
        autoShape.getShapeStyle().setIdx(5);
        autoShape.setAlternativeText("");
        autoShape.setName(shapeName);
        autoShape.setPlaceholder((byte)0, (byte)0x02, (byte)7, 0, false);
        autoShape.getAutoShapeLock().setGroupingLocked(true);
        // The frame is created and then emptied, so the shape starts with no paragraphs while its
        // level-0 style is still configured below.
        autoShape.addTextFrame("");
        autoShape.getTextFrame().getParagraphs().clear();

        TextFrameFormat textFrameFormat = (TextFrameFormat)autoShape.getTextFrame().getTextFrameFormat();
        MasterNotesSlideManager.applyTextFrameDefaults(textFrameFormat);

        IParagraphFormat paragraphFormat = textFrameFormat.getStyle().getLevelFormat(0);
        paragraphFormat.setAlignment(0);
        paragraphFormat.getDefaultPortionFormat().setFontHeight(12f);
        return autoShape;
    }

    /**
     * Bottom-left shape: its bottom edge falls at 683.875 + 36.125 = 720.
     */
    static AutoShape createFooterShape(MasterHandoutSlide parentSlide, String shapeName)
    {
        AutoShape autoShape = ((ShapeCollection)parentSlide.baseSlide.getShapes()).addAutoShape();
        autoShape.applyDefaults();
        autoShape.getTransform().setOffset(new Vector2d(0, 683.8750393700788));
        autoShape.setSize(234, 36.12496062992126);
        autoShape.getShapeStyle().setIdx(5);
        autoShape.setAlternativeText("");
        autoShape.setName(shapeName);
        autoShape.setPlaceholder((byte)0, (byte)0x02, (byte)6, 2, false);
        autoShape.getAutoShapeLock().setGroupingLocked(true);
        autoShape.addTextFrame("");
        autoShape.getTextFrame().getParagraphs().clear();

        TextFrameFormat textFrameFormat = (TextFrameFormat)autoShape.getTextFrame().getTextFrameFormat();
        MasterNotesSlideManager.applyTextFrameDefaults(textFrameFormat);
        // Anchoring type 2 is set only on the two bottom shapes, footer and slide number.
        textFrameFormat.setAnchoringType((byte)2);

        IParagraphFormat paragraphFormat = textFrameFormat.getStyle().getLevelFormat(0);
        paragraphFormat.setAlignment(0);
        paragraphFormat.getDefaultPortionFormat().setFontHeight(12f);
        return autoShape;
    }

    /**
     * Top-right shape: its right edge falls at 305.875 + 234 = 539.875. Unlike the notes version,
     * it passes 0x02 as the second placeholder argument.
     */
    static AutoShape createDateShape(MasterHandoutSlide parentSlide, String shapeName)
    {
        AutoShape autoShape = ((ShapeCollection)parentSlide.baseSlide.getShapes()).addAutoShape();
        autoShape.applyDefaults();
        autoShape.getTransform().setOffset(new Vector2d(305.87503937007875, 0));
        autoShape.setSize(234, 36.12503937007874);
        autoShape.getShapeStyle().setIdx(5);
        autoShape.setAlternativeText("");
        autoShape.setName(shapeName);
        autoShape.setPlaceholder((byte)0, (byte)0x02, (byte)4, 1, false);
        autoShape.getAutoShapeLock().setGroupingLocked(true);
        autoShape.addTextFrame("");
        autoShape.getTextFrame().getParagraphs().clear();

        TextFrameFormat textFrameFormat = (TextFrameFormat)autoShape.getTextFrame().getTextFrameFormat();
        MasterNotesSlideManager.applyTextFrameDefaults(textFrameFormat);

        IParagraphFormat paragraphFormat = textFrameFormat.getStyle().getLevelFormat(0);
        paragraphFormat.setAlignment(2);
        paragraphFormat.getDefaultPortionFormat().setFontHeight(12f);
        // setText must come before addField: the paragraphs were cleared above, and get_Item(0)
        // needs the paragraph and portion that setText creates.
        autoShape.getTextFrame().setText(DateTimeFormatInfo.getCurrentInfo().getDefaultDatePattern());

        autoShape.getTextFrame().getParagraphs().get_Item(0).getPortions().get_Item(0).addField("datetimeFigureOut");
        return autoShape;
    }

    /**
     * Bottom-right shape, combining the date shape's x offset with the footer's y offset.
     */
    static AutoShape createSlideNumberShape(MasterHandoutSlide parentSlide, String shapeName)
    {
        AutoShape autoShape = ((ShapeCollection)parentSlide.baseSlide.getShapes()).addAutoShape();
        autoShape.applyDefaults();
        autoShape.getTransform().setOffset(new Vector2d(305.87503937007875, 683.8750393700788));
        autoShape.setSize(234, 36.12496062992126);
        autoShape.getShapeStyle().setIdx(5);
        autoShape.setAlternativeText("");
        autoShape.setName(shapeName);
        autoShape.setPlaceholder((byte)0, (byte)0x02, (byte)5, 3, false);
        autoShape.getAutoShapeLock().setGroupingLocked(true);
        autoShape.addTextFrame("");
        autoShape.getTextFrame().getParagraphs().clear();

        TextFrameFormat textFrameFormat = (TextFrameFormat)autoShape.getTextFrame().getTextFrameFormat();
        MasterNotesSlideManager.applyTextFrameDefaults(textFrameFormat);
        textFrameFormat.setAnchoringType((byte)2);

        IParagraphFormat paragraphFormat = textFrameFormat.getStyle().getLevelFormat(0);
        paragraphFormat.setAlignment(2);
        paragraphFormat.getDefaultPortionFormat().setFontHeight(12f);
        autoShape.getTextFrame().setText("\u2039#\u203a");

        // The smart-tag flag is cleared on the same first portion that then receives the slide
        // number field.
        autoShape.getTextFrame().getParagraphs().get_Item(0).getPortions().get_Item(0).getPortionFormat()
            .setSmartTagClean(false);
        autoShape.getTextFrame().getParagraphs().get_Item(0).getPortions().get_Item(0).addField("slidenum");
        return autoShape;
    }

    /**
     * Null until setDefaultMasterHandoutSlide runs; package-visible so other classes in the
     * package can read it.
     */
    MasterHandoutSlide handoutSlide;
}
