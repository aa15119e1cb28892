/*
 * Reads a mapping mode and checks it against the MapMode enumeration. If it is defined, its low 16
 * bits go into a new holder that replaces owner[0]. No further fields are read. An undefined mode
 * writes a debug message and returns false without changing owner[0].
 */
package com.aspose.slides.internal.wmfrecords;

public class WmfSetMapModeRecord extends com.aspose.slides.internal.stream.TokenReader {
    @Override
    public boolean readEntry(com.aspose.slides.internal.state.Owner[] owner, com.aspose.slides.internal.binaryio.Stream2 reader) {
        com.aspose.slides.internal.state.MapModeHolder holder = new com.aspose.slides.internal.state.MapModeHolder((owner[0]));
        com.aspose.slides.internal.binaryio.StreamReader2 streamReader = new com.aspose.slides.internal.binaryio.StreamReader2(reader);
        int value = streamReader.readInt();
        if (com.aspose.slides.ms.System.EnumBase.isDefined(com.aspose.slides.internal.typeutil.TypeChecks.getEnumType(com.aspose.slides.internal.wmfenums.MapMode.class), value)) {
            holder.setMapMode(value & 65535);
            owner[0] = holder;
            return true;
        } else {
            com.aspose.slides.internal.fr.DebugLog.writeMessage("Invalid MapMode for WmfSetMapMode");
            return false;
        }
    }
}
