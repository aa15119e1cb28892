/*
 * Moves text style levels between an ITextStyle and list-style parser objects through
 * ParagraphPropertiesSerializer. applyTextStyle passes the default properties and up to nine level
 * properties from a TextListStyleParser to read. applyTextStyleData passes the default format and
 * each existing level, paired with the matching creator, to write.
 */
package com.aspose.slides;

class TextStyleWriter
{
    public static void applyTextStyle(ITextStyle output, com.aspose.slides.internal.odf.TextListStyleParser source, ResourceRegistry context)
    {
        // A null source leaves output unchanged.
        if (source == null)
            return;

        ParagraphPropertiesSerializer.read(output.getDefaultParagraphFormat(), source.getDefPPr(), context);

        com.aspose.slides.internal.odf.ParagraphPropertiesParser2[] pprIn = new com.aspose.slides.internal.odf.ParagraphPropertiesParser2[9];
        pprIn[0] = source.getLvl1pPr();
        pprIn[1] = source.getLvl2pPr();
        pprIn[2] = source.getLvl3pPr();
        pprIn[3] = source.getLvl4pPr();
        pprIn[4] = source.getLvl5pPr();
        pprIn[5] = source.getLvl6pPr();
        pprIn[6] = source.getLvl7pPr();
        pprIn[7] = source.getLvl8pPr();
        pprIn[8] = source.getLvl9pPr();
        
        // Levels are created on output only where the source has properties, and output must be a
        // TextStyle for the cast to succeed.
        for (int i = 0; i < 9; i++)
        {
            if (pprIn[i] != null)
                ParagraphPropertiesSerializer.read(((TextStyle)output).getOrCreateLevel(i), pprIn[i], context);
        }
    }

    public static void applyTextStyleData(ITextStyle output, com.aspose.slides.internal.odf.TextListStyleParser.ListStyleGetter source, ConnectorWriteArgs context)
    {
        // Only output is checked for null, so source must be non-null.
        if (output == null)
            return;
        com.aspose.slides.internal.odf.TextListStyleParser sourceImpl = source.getStyle();
        ParagraphPropertiesSerializer.write(output.getDefaultParagraphFormat(), sourceImpl.getDefPPrAdder(), context);

        com.aspose.slides.internal.odf.ParagraphPropertiesParser2.Creator[] pprIn = new com.aspose.slides.internal.odf.ParagraphPropertiesParser2.Creator[9];
        pprIn[0] = sourceImpl.getLvl1pPrAdder();
        pprIn[1] = sourceImpl.getLvl2pPrAdder();
        pprIn[2] = sourceImpl.getLvl3pPrAdder();
        pprIn[3] = sourceImpl.getLvl4pPrAdder();
        pprIn[4] = sourceImpl.getLvl5pPrAdder();
        pprIn[5] = sourceImpl.getLvl6pPrAdder();
        pprIn[6] = sourceImpl.getLvl7pPrAdder();
        pprIn[7] = sourceImpl.getLvl8pPrAdder();
        pprIn[8] = sourceImpl.getLvl9pPrAdder();

        // getLevel returns null for unset levels, and those are skipped.
        for (int i = 0; i <= 8; i++)
        {
            IParagraphFormat outputLevel = output.getLevel(i);
            if (outputLevel != null)
                ParagraphPropertiesSerializer.write(outputLevel, pprIn[i], context);
        }
    }
}
