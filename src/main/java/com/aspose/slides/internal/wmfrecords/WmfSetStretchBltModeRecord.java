/*
 * Reads a stretch mode and accepts it only if it is defined in StretchMode. It stores the low 16
 * bits in a new holder that wraps owner[0] and reads one trailing short only for records larger
 * than 4. An undefined mode logs a message and returns false without replacing owner[0].
 */
package com.aspose.slides.internal.wmfrecords;

public class WmfSetStretchBltModeRecord extends com.aspose.slides.internal.stream.TokenReader {
    @Override
    public boolean readEntry(com.aspose.slides.internal.state.Owner[] owner, com.aspose.slides.internal.binaryio.Stream2 reader) {
        com.aspose.slides.internal.state.StretchModeHolder holder = new com.aspose.slides.internal.state.StretchModeHolder((owner[0]));
        com.aspose.slides.internal.binaryio.StreamReader2 streamReader = new com.aspose.slides.internal.binaryio.StreamReader2(reader);
        int value = streamReader.readInt();
        if (com.aspose.slides.ms.System.EnumBase.isDefined(com.aspose.slides.internal.typeutil.TypeChecks.getEnumType(com.aspose.slides.internal.wmfenums.StretchMode.class), value)) {
            holder.setStretchMode(value & 65535);
            // The size is compared as unsigned: 6 reads the extra short, 4 skips it, and a
            // negative int size counts as large.
            if ((holder.getSize() & 0xFFFFFFFFL) > 4) {
                holder.setExtra(streamReader.readShort());
            }
            owner[0] = holder;
            return true;
        } else {
            com.aspose.slides.internal.fr.DebugLog.writeMessage("Invalid StretchMode for WmfSetStretchBltMode");
            return false;
        }
    }
}
