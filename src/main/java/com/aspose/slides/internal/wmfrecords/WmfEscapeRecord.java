/*
 * Reads an escape code, checks it against the MetafileEscape enumeration and passes the rest of
 * the record to the handler that EscapeFactory returns for that code. The holder wraps owner[0]
 * and is handed to the handler in a one-element array, so the handler may substitute its own
 * holder. The result goes into owner[0] only when the handler reports success. Unknown codes and
 * handler failures log a message and return false.
 */
package com.aspose.slides.internal.wmfrecords;

public class WmfEscapeRecord extends com.aspose.slides.internal.stream.TokenReader {
    @Override
    public boolean readEntry(com.aspose.slides.internal.state.Owner[] owner, com.aspose.slides.internal.binaryio.Stream2 reader) {
        com.aspose.slides.internal.binaryio.StreamReader2 streamReader = new com.aspose.slides.internal.binaryio.StreamReader2(reader);
        com.aspose.slides.internal.state.EscapeHolder holder = new com.aspose.slides.internal.state.EscapeHolder((owner[0]));
        int value = streamReader.readInt();
        if (com.aspose.slides.ms.System.EnumBase.isDefined(com.aspose.slides.internal.typeutil.TypeChecks.getEnumType(com.aspose.slides.internal.wmfenums.MetafileEscape.class), value)) {
            // The full int passes the enumeration check, but only its low 16 bits are kept as the
            // escape.
            holder.setEscape(value & 0xFFFF);
            com.aspose.slides.internal.escape.EscapeHandler handler = com.aspose.slides.internal.escape.EscapeFactory.handlerFor(holder.getEscape());
            // arg[0] is read back after the call because the handler may have replaced the holder.
            com.aspose.slides.internal.state.EscapeHolder[] arg = new com.aspose.slides.internal.state.EscapeHolder[]{holder};
            boolean canRead = handler.readEntry(arg, streamReader);
            com.aspose.slides.internal.state.EscapeHolder result = arg[0];
            if (canRead) {
                owner[0] = result;
                return true;
            } else {
                // The logged escape name comes from the holder the handler returned, not from the
                // original one.
                com.aspose.slides.internal.fr.DebugLog.writeMessage(com.aspose.slides.ms.System.StringExtensions.concat("Unable to read WmfEscapeRecord; WmfMetafileEscape:", com.aspose.slides.ms.System.Enums.toEnumString(com.aspose.slides.internal.wmfenums.MetafileEscape.class, result.getEscape())));
                return false;
            }
        } else {
            com.aspose.slides.internal.fr.DebugLog.writeMessage("Invalid WmfMetafileEscape for WmfEscapeRecord");
            return false;
        }
    }
}
