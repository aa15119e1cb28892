/*
 * Reads the escape record that sets a line cap: a wrong byte count only logs a warning, then a
 * 32-bit cap is read and stored only when it is a defined LineCap value.
 */
package com.aspose.slides.internal.escape;

import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.internal.enums.LineCap;
import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.internal.records.LineCapChunk;
import com.aspose.slides.internal.state.ParseState;
import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.ms.System.EnumBase;

public class SetLineCapEscapeParser extends EexecBase {
    @Override
    protected boolean readRecord(ParseState[] parseState, final StreamReader2 binaryReader)
    {
        final LineCapChunk chunk = new LineCapChunk(parseState[0]);

        // A mismatch does not stop parsing; the 4-byte cap is read regardless of the declared
        // count.
        if ((chunk.getByteCount() & 0xFFFF) != 4)
        {
            DebugLog.writeMessage("Warning: Invalid ByteCount for WmfSetLineCapEscape record. MUST be 0x0004");
        }

        int cap = binaryReader.readInt32();
        if (EnumBase.isDefined(TypeChecks.enumClass(LineCap.class), cap))
        {
            chunk.setCap(cap);
            parseState[0] = chunk;
            return true;
        }
        // On an undefined cap the method returns false and leaves parseState[0] unchanged,
        // although the 4 bytes have already been consumed.
        DebugLog.writeMessage("Warning: Invalid Cap value for WmfSetLineCapEscape.");
        return false;
    }
}
