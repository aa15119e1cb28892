/*
 * Reads an unsigned raster operation code and looks it up with RasterOperation.tryGetValue. Once
 * it is found, the method fills a new holder that wraps owner[0] with a sequence of shorts. The
 * holder's header-mismatch flag chooses between two layouts. Without a mismatch, one extra short
 * is read in the middle and no image follows; with a mismatch, that short is skipped and a
 * trailing image block is read. An unknown code logs a line and returns false, leaving owner[0]
 * unchanged.
 */
package com.aspose.slides.internal.wmfrecords;

public class WmfStretchBltRecord extends com.aspose.slides.internal.stream.TokenReader {
    @Override
    public boolean readEntry(com.aspose.slides.internal.state.Owner[] owner, com.aspose.slides.internal.binaryio.Stream2 reader) {
        com.aspose.slides.internal.state.ShortBlockChainRecord holder = new com.aspose.slides.internal.state.ShortBlockChainRecord((owner[0]));
        com.aspose.slides.internal.binaryio.StreamReader2 streamReader = new com.aspose.slides.internal.binaryio.StreamReader2(reader);
        long value = streamReader.readUnsignedInt();
        long rasterOperation = 0L;
        // tryGetValue writes the matched value into result[0] and reports through its return value
        // whether the code was found.
        long[] result = new long[]{0L};
        boolean finished = com.aspose.slides.internal.wmfenums.RasterOperation.tryGetValue(result, value);
        rasterOperation = result[0];
        if (finished) {
            holder.setRasterOperation(rasterOperation);
            holder.setFirst5(streamReader.readShort());
            holder.setSecond5(streamReader.readShort());
            holder.setSixth(streamReader.readShort());
            holder.setSeventh(streamReader.readShort());
            // Reading this short only when there is no mismatch keeps the following shorts aligned
            // with the layout that has no image block.
            if (!holder.isHeaderMismatch())
                holder.setThird5(streamReader.readShort());
            holder.setFourth3(streamReader.readShort());
            holder.setFifth(streamReader.readShort());
            holder.setEighth(streamReader.readShort());
            holder.setNinth(streamReader.readShort());
            if (holder.isHeaderMismatch()) {
                com.aspose.slides.internal.objects.ImageDataReader imageDataReader = new com.aspose.slides.internal.objects.ImageDataReader();
                holder.setBlock(((com.aspose.slides.internal.drawing4.ImageData) imageDataReader.readImageData(streamReader)));
            }
            owner[0] = holder;
            return true;
        } else {
            com.aspose.slides.internal.fr.DebugLog.writeLine("Invalid RasterOperation value for WmfStretchBlt");
            return false;
        }
    }
}
