/*
 * Reads a background mode and accepts it only if it is a defined BkMode value. It stores the low
 * 16 bits in a new holder that wraps owner[0] and reads a trailing short only for records larger
 * than 4. An undefined mode logs a message and returns false, leaving owner[0] unchanged.
 */
package com.aspose.slides.internal.wmfrecords;

public class WmfSetBkModeRecord extends com.aspose.slides.internal.stream.TokenReader {
    @Override
    public boolean readEntry(com.aspose.slides.internal.state.Owner[] owner, com.aspose.slides.internal.binaryio.Stream2 reader) {
        com.aspose.slides.internal.state.IntShortHolder holder = new com.aspose.slides.internal.state.IntShortHolder((owner[0]));
        com.aspose.slides.internal.binaryio.StreamReader2 streamReader = new com.aspose.slides.internal.binaryio.StreamReader2(reader);
        int value = streamReader.readInt();
        if (com.aspose.slides.ms.System.EnumBase.isDefined(com.aspose.slides.internal.typeutil.TypeChecks.getEnumType(com.aspose.slides.internal.wmfenums.BkMode.class), value)) {
            holder.setNumber(value & 65535);
            // The size is compared as unsigned, so a size of 6 reads the extra short, a size of 4
            // does not, and a negative int size counts as a large value and also triggers the
            // read.
            if ((holder.getSize() & 0xFFFFFFFFL) > 4) {
                holder.setCode(streamReader.readShort());
            }
            owner[0] = holder;
            return true;
        } else {
            com.aspose.slides.internal.fr.DebugLog.writeMessage("Invalid BkMode for WmfSetBkMode");
            return false;
        }
    }
}
