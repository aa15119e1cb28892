/*
 * Reads a layout value and accepts it only if it is defined in the Layout enumeration. It stores
 * the low 16 bits and one following short in a new holder that wraps owner[0]. The trailing short
 * is always read here and does not depend on record size. An undefined value logs a message and
 * returns false, leaving owner[0] as it was.
 */
package com.aspose.slides.internal.wmfrecords;

public class WmfSetLayoutRecord extends com.aspose.slides.internal.stream.TokenReader {
    @Override
    public boolean readEntry(com.aspose.slides.internal.state.Owner[] owner, com.aspose.slides.internal.binaryio.Stream2 reader) {
        com.aspose.slides.internal.state.LayoutHolder holder = new com.aspose.slides.internal.state.LayoutHolder((owner[0]));
        com.aspose.slides.internal.binaryio.StreamReader2 streamReader = new com.aspose.slides.internal.binaryio.StreamReader2(reader);
        int value = streamReader.readInt();
        if (com.aspose.slides.ms.System.EnumBase.isDefined(com.aspose.slides.internal.typeutil.TypeChecks.getEnumType(com.aspose.slides.internal.wmfenums.Layout.class), value)) {
            holder.setLayout(value & 65535);
            holder.setExtra(streamReader.readShort());
            owner[0] = holder;
            return true;
        } else {
            com.aspose.slides.internal.fr.DebugLog.writeMessage("Invalid Layout for WmfSetLayout");
            return false;
        }
    }
}
