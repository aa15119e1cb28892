package com.aspose.imaging.internal.cmxhandlers;

import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.cmxdata.CmxFontSpec;
import com.aspose.imaging.internal.cmxparsing.ObjectReader;
import com.aspose.imaging.internal.cmxreader.CmxReadContext;

/**
 * The glyph handler.
 */
public class CmxGlyphHandler implements ObjectReader<CmxFontSpec> {
    /**
     * Reads the specified context.
     * @param context The context.
     * @throws NotSupportedException
     */
    @Override
    public final void read(CmxReadContext context, CmxFontSpec glyph) {
        throw new NotSupportedException();
    }


    /**
     * Reads a repeated the specified context.
     * @param context The context.
     * @param glyph The glyph.
     * @param blockId The block id.
     * @param length The length.
     */
    @Override
    public final void readRepeated(CmxReadContext context, CmxFontSpec glyph, byte blockId, int length) {
        // Only block 2 is read. Other ids leave the glyph unchanged.
        switch (blockId) {
            // 0x02: Font index
            case 2:
                // The index is read unsigned, 0 to 65535, and selects a font already held in the
                // graphics state.
                int index = (int) context.getActiveReader().readUInt16() & 0xFFFF;
                CmxFontSpec font = (CmxFontSpec) context.getContext().getFonts().get(index);
                // Family, boldness and weight come from the indexed font. The size is read from
                // the stream after the index, so it must stay last.
                glyph.setFamilyName(font.getFamilyName());
                glyph.setBold(font.isBold());
                glyph.setWeight(font.getWeight());
                glyph.setSize(context.getActiveReader().readCoordinate());
                break;
       }
    }


    /**
     * Stores the specified context.
     * @param context The context.
     * @param glyph The glyph.
     * @param blockId The block id.
     */
    @Override
    public final void store(CmxReadContext context, CmxFontSpec glyph, int blockId) {
        // This becomes the current font, which the text block handler turns into a font via
        // createFont.
        context.getContext().setFont(glyph);
    }
}
