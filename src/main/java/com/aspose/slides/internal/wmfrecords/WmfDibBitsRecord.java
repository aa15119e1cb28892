/*
 * Reads a length-prefixed byte run into a new holder that wraps owner[0]. It keeps both the raw
 * bytes and their text decoded with the default encoding, then reads two trailing shorts. owner[0]
 * is replaced only when the whole read succeeds.
 */
package com.aspose.slides.internal.wmfrecords;

public class WmfDibBitsRecord extends com.aspose.slides.internal.stream.TokenReader {
    @Override
    public boolean readEntry(com.aspose.slides.internal.state.Owner[] owner, com.aspose.slides.internal.binaryio.Stream2 reader) {
        com.aspose.slides.internal.state.BytesRecord holder = new com.aspose.slides.internal.state.BytesRecord((owner[0]));
        com.aspose.slides.internal.binaryio.StreamReader2 streamReader = new com.aspose.slides.internal.binaryio.StreamReader2(reader);
        holder.setFirst(streamReader.readShort());
        // A negative length stops before any bytes are read and leaves owner[0] as it was.
        if (holder.getFirst() < 0) {
            com.aspose.slides.internal.fr.DebugLog.writeMessage("Invalid string length for WmfDibBitsRecord");
            return false;
        }
        // Length is padded to an even number of bytes
        byte[] buffer = streamReader.readBytes(holder.getFirst() + (holder.getFirst() % 2));
        // For example, a length of 5 reads 6 bytes, and the padding byte is part of both the label
        // and the stored data.
        holder.setLabel(com.aspose.slides.internal.text.Encoding.getDefault().getString(buffer));
        holder.setData(buffer);
        holder.setThird(streamReader.readShort());
        holder.setSecond(streamReader.readShort());
        owner[0] = holder;
        return true;
    }
}
