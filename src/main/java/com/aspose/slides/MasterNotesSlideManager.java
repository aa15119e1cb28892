/*
 * Owns the optional notes master slide of a presentation and can fill a new one with a full
 * default layout. setDefaultMasterNotesSlide creates the slide and populateNotesMaster then sets
 * its theme and background and zeroes its geometry. It then adds six placeholder shapes in a fixed
 * order, builds nine notes text levels and sets the header/footer flags. The static factories
 * build the header, date, footer and slide number shapes and are used by populateNotesMaster;
 * applyTextFrameDefaults and defaultTextInsets are also used by the handout manager.
 * populateNotesMaster dereferences the slide field at once, so it needs a slide to have been set
 * first.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.HeaderFooter;
import com.aspose.slides.ms.System.DateTimeFormatInfo;
import com.aspose.slides.ms.System.Nullable;

final class MasterNotesSlideManager extends DomObject<Presentation> implements IMasterNotesSlideManager
{
    /**
     * Null until setDefaultMasterNotesSlide runs, and again after removeMasterNotesSlide.
     */
    private MasterNotesSlide notesSlide;

    @Override
    public final IMasterNotesSlide getMasterNotesSlide()
    {
        return notesSlide;
    }

    @Override
    public final IMasterNotesSlide setDefaultMasterNotesSlide()
    {
        // Replaces any existing notes master with a new, empty one; populateNotesMaster must be
        // called separately to add its content.
        notesSlide = new MasterNotesSlide(this);
        return notesSlide;
    }

    @Override
    public final void removeMasterNotesSlide()
    {
        notesSlide = null;
    }

    MasterNotesSlideManager(Presentation parent)
    {
        super(parent);
    }

    /**
     * Throws NullPointerException if no notes master has been set, since the first statement uses
     * the slide field. Calling it twice adds a second set of shapes.
     */
    final void populateNotesMaster()
    {
        // A MasterTheme bound to this slide overrides the inherited theme before any shapes are
        // created.
        notesSlide.getThemeManager().setOverrideTheme(new MasterTheme(notesSlide));

        Background background = (Background)notesSlide.getBackground();
        background.setType((byte)0);
        background.getStyleReference().setIndex(1001);
        background.getStyleColor().setSchemeColor(SchemeColor.Background1);

        // Transform offset, extent, page offset and page size are all reset to zero vectors.
        notesSlide.baseSlide.getTransform().setOffset(Vector2d.Zero.Clone());
        notesSlide.baseSlide.setExtent(Vector2d.Zero.Clone());

        notesSlide.baseSlide.setPageOffset(Vector2d.Zero.Clone());
        notesSlide.baseSlide.setPageSize(Vector2d.Zero.Clone());

        // Shapes are appended in creation order, and the numbers in their names follow that order:
        // Header 1 through SlideNumber 6.
        createHeaderShape(notesSlide, "Header 1");
        createDateShape(notesSlide, "DateTime 2");

        // Slide image placeholder: the only shape here with rotation and aspect ratio locked.
        AutoShape autoShapeImage = ((ShapeCollection)notesSlide.baseSlide.getShapes()).addAutoShape();
        autoShapeImage.applyDefaults();
        autoShapeImage.getTransform().setOffset(new Vector2d(108, 90));
        // A 324 by 243 size is a 4:3 ratio, which the aspect lock then keeps.
        autoShapeImage.setSize(324, 243);
        autoShapeImage.getShapeStyle().setIdx(5);
        autoShapeImage.setAlternativeText("");
        autoShapeImage.setName("SlideImage 3");
        autoShapeImage.setPlaceholder((byte)0, (byte)0, (byte)14, 2, false);
        autoShapeImage.getAutoShapeLock().setGroupingLocked(true);
        autoShapeImage.getAutoShapeLock().setRotateLocked(true);
        autoShapeImage.getAutoShapeLock().setAspectRatioLocked(true);
        // The shape gets fill type 0, while its 1-point outline gets fill type 1 with a black
        // preset colour.
        autoShapeImage.getFillFormat().setFillType((byte)0);
        autoShapeImage.getLineFormat().setWidth(1d);
        autoShapeImage.getLineFormat().getFillFormat().setFillType((byte)1);
        autoShapeImage.getLineFormat().getFillFormat().getSolidFillColor()
            .setPresetColor(PresetColor.Black);
        autoShapeImage.addTextFrame("");
        autoShapeImage.getTextFrame().getParagraphs().clear();

        TextFrameFormat textFrameFormatImage = (TextFrameFormat)autoShapeImage.getTextFrame().getTextFrameFormat();
        applyTextFrameDefaults(textFrameFormatImage);
        textFrameFormatImage.setAnchoringType((byte)1);

        // Notes body placeholder, placed between the slide image and the footer (y 346.5 to 630).
        AutoShape autoShapeNotes = ((ShapeCollection)notesSlide.baseSlide.getShapes()).addAutoShape();
        autoShapeNotes.applyDefaults();
        autoShapeNotes.getTransform().setOffset(new Vector2d(54, 346.5));
        autoShapeNotes.setSize(432, 283.5);
        autoShapeNotes.getShapeStyle().setIdx(5);
        autoShapeNotes.setAlternativeText("");
        autoShapeNotes.setName("Notes 4");
        autoShapeNotes.setPlaceholder((byte)0, (byte)0x02, (byte)1, 3, false);
        autoShapeNotes.getAutoShapeLock().setGroupingLocked(true);
        autoShapeNotes.addTextFrame("");
        autoShapeNotes.getTextFrame().getParagraphs().clear();

        TextFrameFormat textFrameFormatNotes = (TextFrameFormat)autoShapeNotes.getTextFrame().getTextFrameFormat();
        IParagraphFormat paragraphFormat = textFrameFormatNotes.getStyle().getDefaultParagraphFormat();
        paragraphFormat.getDefaultPortionFormat().setFontHeight(12f);
        applyTextFrameDefaults(textFrameFormatNotes);

        // Five sample paragraphs are added with depths 0 to 4. Each depth is set after the
        // paragraph is added to the frame, and each first portion has its smart-tag flag cleared.
        Paragraph standardParagraph = new Paragraph();
        standardParagraph.setText("First Level");
        autoShapeNotes.getTextFrame().getParagraphs().add(standardParagraph);
        standardParagraph.getParagraphFormat().setDepth((short)0);
        standardParagraph.getPortions().get_Item(0).getPortionFormat().setSmartTagClean(false);

        standardParagraph = new Paragraph();
        standardParagraph.setText("Second Level");
        autoShapeNotes.getTextFrame().getParagraphs().add(standardParagraph);
        standardParagraph.getParagraphFormat().setDepth((short)1);
        standardParagraph.getPortions().get_Item(0).getPortionFormat().setSmartTagClean(false);

        standardParagraph = new Paragraph();
        standardParagraph.setText("Third level");
        autoShapeNotes.getTextFrame().getParagraphs().add(standardParagraph);
        standardParagraph.getParagraphFormat().setDepth((short)2);
        standardParagraph.getPortions().get_Item(0).getPortionFormat().setSmartTagClean(false);

        standardParagraph = new Paragraph();
        standardParagraph.setText("Fourth level");
        autoShapeNotes.getTextFrame().getParagraphs().add(standardParagraph);
        standardParagraph.getParagraphFormat().setDepth((short)3);
        standardParagraph.getPortions().get_Item(0).getPortionFormat().setSmartTagClean(false);

        standardParagraph = new Paragraph();
        standardParagraph.setText("Fifth level");
        autoShapeNotes.getTextFrame().getParagraphs().add(standardParagraph);
        standardParagraph.getParagraphFormat().setDepth((short)4);
        standardParagraph.getPortions().get_Item(0).getPortionFormat().setSmartTagClean(false);

        // List style and tab format level are both set to 2 on the body frame.
        textFrameFormatNotes.getStyle().setListStyle(new Nullable<Integer>(2));
        textFrameFormatNotes.getTabFormat().setTabFormatLevel(new Nullable<Integer>(2));

        // Footer and slide number come last so they take positions 5 and 6 in the shape
        // collection.
        createFooterShape(notesSlide, "Footer 5");
        createSlideNumberShape(notesSlide, "SlideNumber 6");

        TextStyle notesTextStyle = (TextStyle)notesSlide.getNotesStyle();
        notesTextStyle.getDefaults();

        // The notes style is cut to one level first, so level 0 is configured alone and the loop
        // below grows the count one level at a time.
        notesTextStyle.setLevelCount(1);
        double distributedIndent = 0;
        ParagraphFormat previousFormat;
        ParagraphFormat notesFormat = (ParagraphFormat)notesTextStyle.getLevel(0);
        notesFormat.setMarginLeft(0);
        notesFormat.setAlignment(0);
        notesFormat.setDefaultTabSize(72f);
        notesFormat.setRightToLeft((byte)0);
        notesFormat.setEastAsianLineBreak((byte)1);
        notesFormat.setLatinLineBreak((byte)0);
        notesFormat.setHangingPunctuation((byte)1);

        PortionFormat notesPortionFormat = notesFormat.getPortionFormat();
        notesPortionFormat.setFontHeight(12f);
        notesPortionFormat.setKerningMinimalSize(12f);
        notesPortionFormat.getFillFormat().setFillType((byte)1);
        notesPortionFormat.getFillFormat().getSolidFillColor().setSchemeColor(SchemeColor.Text1);
        notesPortionFormat.setLatinFont(new FontData("+mn-lt"));
        notesPortionFormat.setEastAsianFont(new FontData("+mn-ea"));
        notesPortionFormat.setComplexScriptFont(new FontData("+mn-cs"));

        // Builds levels 1 to 8, each copied from the level before it, so all nine levels share
        // level 0's formatting except for the left margin.
        for (int level = 1; level < 9; level++)
        {
            distributedIndent += 228600 * 2;
            previousFormat = notesFormat;
            // The count is raised before getLevel(level), so the requested level exists when it is
            // read.
            notesTextStyle.setLevelCount(level + 1);
            notesFormat = (ParagraphFormat)notesTextStyle.getLevel(level);
            notesFormat.copyFrom(previousFormat);
            // The indent grows by 457200 per level and is divided by 12700: level 1 gets 36, level
            // 2 gets 72, level 8 gets 288; level 0 stays 0.
            notesFormat.setMarginLeft((float)(distributedIndent / 12700d));
        }

        // This changes the presentation's notes view properties, not only the slide.
        notesSlide.getPresentation().getViewProperties().getNotesViewProperties().setVariableScale(true);
        // A fresh HeaderFooter replaces any existing one; only the slide number is then shown.
        notesSlide.getCommonSlideData().setHeaderFooter(new HeaderFooter());
        notesSlide.getCommonSlideData().getHeaderFooter().setShowHeader(false);
        notesSlide.getCommonSlideData().getHeaderFooter().setShowFooter(false);
        notesSlide.getCommonSlideData().getHeaderFooter().setShowDate(false);
        notesSlide.getCommonSlideData().getHeaderFooter().setShowSlideNumber(true);
    }

    /**
     * Sets vertical text type and vertical anchor to 0, and divides the shared insets by 12700,
     * giving margins of 7.2, 3.6, 7.2, 3.6.
     */
    static void applyTextFrameDefaults(TextFrameFormat textFrameFormat)
    {
        textFrameFormat.setTextVerticalType((byte)0);
        textFrameFormat.setMargins(Vector4d.divide(defaultTextInsets, 12700d).Clone());
        textFrameFormat.setVerticalAnchor((byte)0);
    }

    /**
     * Same layout as the handout header; only the slide parameter type differs.
     */
    static AutoShape createHeaderShape(MasterNotesSlide parentSlide, String shapeName)
    {
        AutoShape autoShape = ((ShapeCollection)parentSlide.baseSlide.getShapes()).addAutoShape();
        autoShape.applyDefaults();
        autoShape.getTransform().setOffset(Vector2d.Zero.Clone());
        autoShape.setSize(234, 36.12503937007874);
        autoShape.getShapeStyle().setIdx(5);
        autoShape.setAlternativeText("");
        autoShape.setName(shapeName);
        autoShape.setPlaceholder((byte)0, (byte)0x02, (byte)7, 0, false);
        autoShape.getAutoShapeLock().setGroupingLocked(true);
        autoShape.addTextFrame("");
        autoShape.getTextFrame().getParagraphs().clear();

        TextFrameFormat textFrameFormat = (TextFrameFormat)autoShape.getTextFrame().getTextFrameFormat();
        applyTextFrameDefaults(textFrameFormat);

        IParagraphFormat paragraphFormat = textFrameFormat.getStyle().getLevelFormat(0);
        paragraphFormat.setAlignment(0);
        paragraphFormat.getDefaultPortionFormat().setFontHeight(12f);
        return autoShape;
    }

    static AutoShape createFooterShape(MasterNotesSlide parentSlide, String shapeName)
    {
        AutoShape autoShape = ((ShapeCollection)parentSlide.baseSlide.getShapes()).addAutoShape();
        autoShape.applyDefaults();
        autoShape.getTransform().setOffset(new Vector2d(0, 683.8750393700788));
        autoShape.setSize(234, 36.12496062992126);
        autoShape.getShapeStyle().setIdx(5);
        autoShape.setAlternativeText("");
        autoShape.setName(shapeName);
        // The fourth placeholder argument is 4 here, where the handout footer uses 2.
        autoShape.setPlaceholder((byte)0, (byte)0x02, (byte)6, 4, false);
        autoShape.getAutoShapeLock().setGroupingLocked(true);
        autoShape.addTextFrame("");
        autoShape.getTextFrame().getParagraphs().clear();

        TextFrameFormat textFrameFormat = (TextFrameFormat)autoShape.getTextFrame().getTextFrameFormat();
        applyTextFrameDefaults(textFrameFormat);
        textFrameFormat.setAnchoringType((byte)2);

        IParagraphFormat paragraphFormat = textFrameFormat.getStyle().getLevelFormat(0);
        paragraphFormat.setAlignment(0);
        paragraphFormat.getDefaultPortionFormat().setFontHeight(12f);
        return autoShape;
    }

    static AutoShape createDateShape(MasterNotesSlide parentSlide, String shapeName)
    {
        AutoShape autoShape = ((ShapeCollection)parentSlide.baseSlide.getShapes()).addAutoShape();
        autoShape.applyDefaults();
        autoShape.getTransform().setOffset(new Vector2d(305.87503937007875, 0));
        autoShape.setSize(234, 36.12503937007874);
        autoShape.getShapeStyle().setIdx(5);
        autoShape.setAlternativeText("");
        autoShape.setName(shapeName);
        // Unlike the other notes factories and the handout date shape, this passes 0 as the second
        // placeholder argument.
        autoShape.setPlaceholder((byte)0, (byte)0, (byte)4, 1, false);
        autoShape.getAutoShapeLock().setGroupingLocked(true);
        autoShape.addTextFrame("");
        autoShape.getTextFrame().getParagraphs().clear();

        TextFrameFormat textFrameFormat = (TextFrameFormat)autoShape.getTextFrame().getTextFrameFormat();
        applyTextFrameDefaults(textFrameFormat);

        IParagraphFormat paragraphFormat = textFrameFormat.getStyle().getLevelFormat(0);
        paragraphFormat.setAlignment(2);
        paragraphFormat.getDefaultPortionFormat().setFontHeight(12f);
        // The text is set first because the paragraphs were cleared; addField below needs the
        // first paragraph and portion to exist.
        autoShape.getTextFrame().setText(DateTimeFormatInfo.getCurrentInfo().getDefaultDatePattern());

        autoShape.getTextFrame().getParagraphs().get_Item(0).getPortions().get_Item(0).addField("datetimeFigureOut");
        return autoShape;
    }

    static AutoShape createSlideNumberShape(MasterNotesSlide parentSlide, String shapeName)
    {
        AutoShape autoShape = ((ShapeCollection)parentSlide.baseSlide.getShapes()).addAutoShape();
        autoShape.applyDefaults();
        autoShape.getTransform().setOffset(new Vector2d(305.87503937007875, 683.8750393700788));
        autoShape.setSize(234, 36.12496062992126);
        autoShape.getShapeStyle().setIdx(5);
        autoShape.setAlternativeText("");
        autoShape.setName(shapeName);
        // The fourth placeholder argument is 5 here, where the handout version uses 3.
        autoShape.setPlaceholder((byte)0, (byte)0x02, (byte)5, 5, false);
        autoShape.getAutoShapeLock().setGroupingLocked(true);
        autoShape.addTextFrame("");
        autoShape.getTextFrame().getParagraphs().clear();

        TextFrameFormat textFrameFormat = (TextFrameFormat)autoShape.getTextFrame().getTextFrameFormat();
        applyTextFrameDefaults(textFrameFormat);
        textFrameFormat.setAnchoringType((byte)2);

        IParagraphFormat paragraphFormat = textFrameFormat.getStyle().getLevelFormat(0);
        paragraphFormat.setAlignment(2);
        paragraphFormat.getDefaultPortionFormat().setFontHeight(12f);

        autoShape.getTextFrame().setText("\u2039#\u203a");

        autoShape.getTextFrame().getParagraphs().get_Item(0).getPortions().get_Item(0).getPortionFormat()
            .setSmartTagClean(false);

        autoShape.getTextFrame().getParagraphs().get_Item(0).getPortions().get_Item(0).addField("slidenum");
        return autoShape;
    }

    /**
     * Shared insets for every notes and handout placeholder, divided by 12700 in
     * applyTextFrameDefaults before use.
     */
    final static Vector4d defaultTextInsets = new Vector4d(91440, 45720, 91440, 45720);
}
