/*
 * Fills a TextStyle from presentation records. applyTextStyleData moves ruler data into it: tab
 * stops and the default tab size go to slot 0, and margins and indents go to slots 1 to 5.
 * loadTextStyle rebuilds slots 1 to 5 from the master style levels. It pairs each level with a
 * paragraph format extension taken from the run at the same position in a run list looked up by
 * the style's index. applyLevelFormats hands the five master levels to
 * PptTextConverter.applyLevelFormat for those same slots.
 */
package com.aspose.slides;

import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

class TextStyleLoader
{
    static void applyTextStyleData(TextStyle textStyle, com.aspose.slides.internal.records5.TextRulerData textStyleData) {
        if (textStyleData == null)
            return;

        if (textStyleData.getTabStops() != null) {
            Iterator iterator = textStyleData.getTabStops().iterator();
            try {
                while (iterator.hasNext()) {
                    com.aspose.slides.internal.records5.TabStopData tab = (com.aspose.slides.internal.records5.TabStopData) iterator.next();
                    // Dividing by 8 gives the stored tab position: 576 becomes 72.0.
                    double tabPositionPoints = tab.getPosition() / 8.0;
                    int positionType = PptTextConverter.toTabAlignment(tab.getType());

                    // All ruler tabs go to slot 0, the default format. Levels copy them later, and
                    // only when the ruler sets their margin or indent.
                    textStyle.getLevelFormats()[0].getTabs().add(tabPositionPoints, positionType);
                }
            } finally {
                if (com.aspose.slides.internal.typing.TypeChecks.isInstance(iterator, IDisposable.class))
                    ((IDisposable) iterator).dispose();
            }
        }

        if (!com.aspose.slides.ms.System.Nullable.referenceEquals(textStyleData.getDefaultTabSize(), null)) {
            textStyle.getLevelFormats()[0].setDefaultTabSize(PptTextConverter.toDefaultTabSize((Short) textStyleData.getDefaultTabSize().getValue()));
        } else {
            // Without a default tab size in the ruler, the default tab size of slot 0 is NaN.
            textStyle.getLevelFormats()[0].setDefaultTabSize(Float.NaN);
        }

        // The ruler covers five levels, written to slots 1 to 5; a missing slot is created first.
        for (int level = 0; level < 5; level++) {
            com.aspose.slides.internal.records5.TextRulerLevel levelStyle = textStyleData.getLevel(level);

            if (textStyle.getLevelFormats()[level + 1] == null) 
                textStyle.createLevel(level + 1);

            PptTextConverter.LevelIndents srcLevelData = new PptTextConverter.LevelIndents();
            levelStyle.getLeftMargin().copyTo(srcLevelData.leftMarginUnits);
            levelStyle.getIndent().copyTo(srcLevelData.indentUnits);

            // When the ruler lacks the margin or the indent, the level's current point values are
            // converted to units and fill whichever one is absent, so a single ruler value does
            // not reset the other.
            if (textStyle.getLevelFormats()[level + 1] != null && (!srcLevelData.leftMarginUnits.hasValue() || !srcLevelData.indentUnits.hasValue())) {
                PptTextConverter.LevelIndents presetLevelData = new PptTextConverter.LevelIndents();

                presetLevelData.marginLeft = textStyle.getLevelFormats()[level + 1].getMarginLeft();
                presetLevelData.indent = textStyle.getLevelFormats()[level + 1].getIndent();
                PptTextConverter.computeUnits(presetLevelData);

                if (!levelStyle.getLeftMargin().hasValue())
                    presetLevelData.leftMarginUnits.copyTo(srcLevelData.leftMarginUnits);
                if (!levelStyle.getIndent().hasValue())
                    presetLevelData.indentUnits.copyTo(srcLevelData.indentUnits);
            }

            // Converts the merged units back to points, which replace the level's margin and
            // indent.
            PptTextConverter.computePoints(srcLevelData);

            textStyle.getLevelFormats()[level + 1].setMarginLeft(srcLevelData.marginLeft);
            textStyle.getLevelFormats()[level + 1].setIndent(srcLevelData.indent);

            // Only levels the ruler touched take slot 0's tabs and default tab size.
            if (levelStyle.getLeftMargin().hasValue() || levelStyle.getIndent().hasValue())
            {
                textStyle.getLevelFormats()[level + 1].getTabCollection().assignFrom((TabCollection) textStyle.getLevelFormats()[0].getTabs());
                textStyle.getLevelFormats()[level + 1].setDefaultTabSize(textStyle.getLevelFormats()[0].getDefaultTabSize());
            }
        }
    }

    /**
     * Replaces the slot outright with a format built from the three records and the style's
     * collection; levelNumber is a raw slot index.
     */
    static void applyLevelData(int levelNumber, com.aspose.slides.internal.records5.ParagraphFormat paragraphFormat, com.aspose.slides.internal.records5.ParagraphFormatExtension paragraphFormatEx, com.aspose.slides.internal.records5.CharFormat charFormat, TextLevelStyles textStyle) {
        TextStyle style = textStyle.getTextStyle();
        style.getLevelFormats()[levelNumber] = PptTextConverter.createParagraphFormat(style, paragraphFormat, paragraphFormatEx, charFormat, textStyle.getCollection());
    }

    static void loadTextStyle(TextLevelStyles textStyle) {
        TextStyle presentationTextStyle = textStyle.getTextStyle();

        com.aspose.slides.internal.records5.TextMasterStyleLevel[] levels = textStyle.getLevels();
        // Returns without changes when there are no master levels or no TextStyle.
        if (levels.length < 1)
            return;
        if (presentationTextStyle == null)
            return;
        presentationTextStyle.setIndex(new com.aspose.slides.ms.System.Nullable<Integer>(textStyle.getIndex()));

        // The run list is searched only when the container's content is a RecordCollection;
        // otherwise every level gets a null extension.
        com.aspose.slides.internal.records5.RecordCollection rs = textStyle.getContainer() != null ?
        com.aspose.slides.internal.typing.TypeChecks.tryCast(textStyle.getContainer().getContent(), com.aspose.slides.internal.records5.RecordCollection.class) : (com.aspose.slides.internal.records5.RecordCollection)null;


        com.aspose.slides.internal.records5.RunListRecord runListRecord = (rs != null) ? rs.findRecordById(textStyle.getIndex())
        : (com.aspose.slides.internal.records5.RunListRecord)null;

        int levelsLength = 5;
        for (int levelNumber = 0; levelNumber < levelsLength; levelNumber++)
        {
            com.aspose.slides.internal.records5.TextMasterStyleLevel level = levels[levelNumber];
            com.aspose.slides.internal.records5.ParagraphFormatExtension paragraphFormatEx = null;
            // The run at position levelNumber supplies that level's extension, when the list is
            // long enough.
            if (runListRecord != null && runListRecord.getRuns().size() > levelNumber)
            {
                paragraphFormatEx = ((com.aspose.slides.internal.records5.RunRecord)runListRecord.getRuns().get_Item(levelNumber)).getParagraphFormatExtension();

            }

            // Stops at the first null level and leaves the higher slots as they were.
            if (level == null)
                break;

            applyLevelData(levelNumber + 1, level.getParagraphFormat(), paragraphFormatEx, level.getCharFormat(), textStyle);
        }
    }

    static void applyLevelFormats(TextLevelStyles textStyle) {

        TextStyle presentationTextStyle = textStyle.getTextStyle();

        com.aspose.slides.internal.records5.TextMasterStyleLevel[] levels = textStyle.getLevels();

        int levelsLength = 5;
        for (int index = 0; index < levelsLength; index++)
        {
            // Master level index maps to slot index + 1, the same as in loadTextStyle.
            PptTextConverter.applyLevelFormat(levels[index], presentationTextStyle.getLevelFormats()[index + 1]);
        }
    }


}
