/*
 * Validates two codes in order: a raster operation through RasterOperation.tryGetValue, then a
 * ColorUsage value. Only after both pass does it read eight shorts and a bitmap into a new holder
 * that wraps owner[0]. Each failure logs its own message and returns false without replacing
 * owner[0]. The bytes already read stay consumed. The bitmap reader is sized from the holder's
 * width and height, which are read after the eight shorts are stored.
 */
package com.aspose.slides.internal.wmfrecords;

public class WmfStretchDibRecord extends com.aspose.slides.internal.stream.TokenReader {
    @Override
    public boolean readEntry(com.aspose.slides.internal.state.Owner[] owner, com.aspose.slides.internal.binaryio.Stream2 reader) {
        com.aspose.slides.internal.state.StretchDibHolder holder = new com.aspose.slides.internal.state.StretchDibHolder((owner[0]));
        com.aspose.slides.internal.binaryio.StreamReader2 streamReader = new com.aspose.slides.internal.binaryio.StreamReader2(reader);
        long value = streamReader.readUnsignedInt();
        long rasterOperation = 0L;
        long[] result = new long[]{0L};
        // tryGetValue fills result[0] and returns whether the code is a known raster operation.
        boolean finished = com.aspose.slides.internal.wmfenums.RasterOperation.tryGetValue(result, value);
        rasterOperation = result[0];
        if (finished) {
            holder.setRasterOperation(rasterOperation);
            // This int is read only after the raster code has been accepted, so a bad raster code
            // leaves it unread.
            int value2 = streamReader.readInt();
            if (com.aspose.slides.ms.System.EnumBase.isDefined(com.aspose.slides.internal.typeutil.TypeChecks.getEnumType(com.aspose.slides.internal.wmfenums.ColorUsage.class), value2)) {
                // Only the low 16 bits of the validated int are kept.
                holder.setColorUsage(value2 & 65535);
                holder.setFirst(streamReader.readShort());
                holder.setSecond(streamReader.readShort());
                holder.setThird(streamReader.readShort());
                holder.setFourth(streamReader.readShort());
                holder.setFifth(streamReader.readShort());
                holder.setSixth(streamReader.readShort());
                holder.setSeventh(streamReader.readShort());
                holder.setEighth(streamReader.readShort());
                // Width and height are taken as unsigned, and the reader receives the width and
                // twice the height, so a height of 12 gives 24, with the doubled value cast back
                // to int.
                com.aspose.slides.internal.objects.BitmapObjectReader bitmapReader = new com.aspose.slides.internal.objects.BitmapObjectReader(holder.getWidth() & 0xFFFFFFFFL, (int) (2L * (holder.getHeight() & 0xFFFFFFFFL)));
                holder.setSymbol(((com.aspose.slides.internal.drawing4.SymbolData) bitmapReader.readBitmap(streamReader)));
                owner[0] = holder;
                return true;
            } else {
                com.aspose.slides.internal.fr.DebugLog.write("Invalid ColorUsage value for WmfStretchDib");
                return false;
            }
        } else {
            com.aspose.slides.internal.fr.DebugLog.writeLine("Invalid RasterOperation value for WmfStretchDib");
            return false;
        }
    }
}
