/*
 * Base for rule subtables that start at a relative offset. loadTable turns a base offset and a
 * relative offset into an absolute position and then lets the subclass read from there.
 * validateSequenceIndices rejects lookup records that point past the input glyphs.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public abstract class RuleTable extends SubtableBase {
    public RuleTable() {
        // The offset starts at 0 and is set by loadTable before reading.
        super(0);
    }
    
    public final void loadTable(long baseOffset, long sequenceRuleOffset, FontDataReader reader) {
        // A zero relative offset throws instead of reading at the base position.
        if (sequenceRuleOffset == 0) {
            throw new FontTableException("Trying to load table with zero offset");}
        
        // The sum is masked to an unsigned 32-bit value; for example, a base of 100 and a relative
        // offset of 16 give 116.
        offset = (baseOffset + sequenceRuleOffset) & 0xffffffffL;
        
        this.read(reader);
    }
    
    public static void validateSequenceIndices(List<SequenceLookupRecord> substLookupRecords, int glyphCount) {
        Iterator<SequenceLookupRecord> iterator = substLookupRecords.iterator();
        try {
            while (iterator.hasNext()) {
                SequenceLookupRecord sequenceLookupRecord = iterator.next();
                // With glyphCount 3, indices 0 to 2 pass and 3 throws. A glyphCount of 0 rejects
                // every record because the limit becomes -1.
                if ((sequenceLookupRecord.getSequenceIndex() & 0xffff) > glyphCount - 1) {
                    throw new FontTableException(com.aspose.slides.ms.System.StringUtil.concatAll("Incorrect sequence index in rule table", " exceeds input glyph count"));
                }
            }
        } finally {
            // Disposes the iterator only when it implements IDisposable, even if a check threw.
            if (com.aspose.slides.internal.events2.TypeChecks.isType(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }
}
