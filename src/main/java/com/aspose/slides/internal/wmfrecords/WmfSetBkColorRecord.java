/*
 * Reads one item through ItemReader and stores it in a new holder that wraps owner[0], which then
 * replaces owner[0]. Nothing is validated here, so the method returns true unless a read throws.
 */
package com.aspose.slides.internal.wmfrecords;

public class WmfSetBkColorRecord extends com.aspose.slides.internal.stream.TokenReader {
    @Override
    public boolean readEntry(com.aspose.slides.internal.state.Owner[] owner, com.aspose.slides.internal.binaryio.Stream2 reader) {
        com.aspose.slides.internal.state.ItemHolder holder = new com.aspose.slides.internal.state.ItemHolder((owner[0]));
        com.aspose.slides.internal.binaryio.StreamReader2 streamReader = new com.aspose.slides.internal.binaryio.StreamReader2(reader);
        com.aspose.slides.internal.objects.ItemReader itemReader = new com.aspose.slides.internal.objects.ItemReader();
        holder.setItem(((com.aspose.slides.internal.drawing4.ItemData) itemReader.readItem(streamReader)));
        owner[0] = holder;
        return true;
    }
}
