/*
 * Reads a single int into a new holder that wraps owner[0] and replaces owner[0] with it. No range
 * check is made, so the method returns true unless the read throws.
 */
package com.aspose.slides.internal.wmfrecords;

public class WmfSetRelAbsRecord extends com.aspose.slides.internal.stream.TokenReader {
    @Override
    public boolean readEntry(com.aspose.slides.internal.state.Owner[] owner, com.aspose.slides.internal.binaryio.Stream2 reader) {
        com.aspose.slides.internal.state.IntHolderA holder = new com.aspose.slides.internal.state.IntHolderA((owner[0]));
        com.aspose.slides.internal.binaryio.StreamReader2 streamReader = new com.aspose.slides.internal.binaryio.StreamReader2(reader);
        holder.setNumber(streamReader.readInt());
        owner[0] = holder;
        return true;
    }
}
