/*
 * Reads a drawing mode and accepts it only if it is defined in DrawMode. It stores the low 16 bits
 * in a new holder that wraps owner[0] and reads one extra short only for records larger than 4. An
 * undefined mode logs a message and returns false, leaving owner[0] as it was.
 */
package com.aspose.slides.internal.wmfrecords;

public class WmfSetRop2Record extends com.aspose.slides.internal.stream.TokenReader {
    @Override
    public boolean readEntry(com.aspose.slides.internal.state.Owner[] owner, com.aspose.slides.internal.binaryio.Stream2 reader) {
        com.aspose.slides.internal.state.DrawModeHolder holder = new com.aspose.slides.internal.state.DrawModeHolder((owner[0]));
        com.aspose.slides.internal.binaryio.StreamReader2 streamReader = new com.aspose.slides.internal.binaryio.StreamReader2(reader);
        int value = streamReader.readInt();
        if (com.aspose.slides.ms.System.EnumBase.isDefined(com.aspose.slides.internal.typeutil.TypeChecks.getEnumType(com.aspose.slides.internal.wmfenums.DrawMode.class), value)) {
            holder.setDrawMode(value & 65535);
            // This is an unsigned comparison, so a size of 6 reads the short, a size of 4 does
            // not, and a negative int size counts as large.
            if ((holder.getSize() & 0xFFFFFFFFL) > 4) {
                holder.setExtra(streamReader.readShort());
            }
            owner[0] = holder;
            return true;
        } else {
            com.aspose.slides.internal.fr.DebugLog.writeMessage("Invalid DrawMode for WmfSetRop2");
            return false;
        }
    }
}
