/*
 * Copies one block of raw glyph data into a RangeReader. It seeks to the data offset in the font's
 * current top dictionary and reads a mode byte. It picks a block length from that mode, then fills
 * a new buffer one byte at a time from the same reader.
 */
package com.aspose.slides.internal.font;

class EffectEntry {
    
    private BitReader2 reader;
    
    private FontBase owner;
    
    public EffectEntry(FontBase owner, BitReader2 reader) {
        this.reader = reader;
        this.owner = owner;
    }
    
    public final void writeGlyphData(RangeReader rangeReader) {
        
        reader.seek(this.owner.getCurrentGlyph().getTopDict().dataOffset);
        
        rangeReader.setMode(reader.readByte());
        
        int len = 0;
        
        // Mode 0 takes its length from the owner's first glyph index. Mode 3 derives it from the
        // word that follows. Any other mode leaves the length at 0, so the buffer is empty and no
        // further bytes are read.
        switch (rangeReader.getMode()) {
            case 0:
                len = this.owner.getFirstGlyphIndex();
                break;
            case 3:
                len = com.aspose.slides.internal.events2.TypeChecks.shift(this.reader.readWord(), 8) * 3 + 2;
                break;
            default:
                break;
        }
        
        rangeReader.setData(new byte[len]);
        
        for (int i = 0; i < rangeReader.getData().length; i++) {
            rangeReader.getData()[i] = reader.readByte();
        }
        
    }
    
}
