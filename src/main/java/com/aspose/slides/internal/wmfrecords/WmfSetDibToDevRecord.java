/*
 * Reads a ColorUsage value, then eight ints into a new holder that wraps owner[0], then a bitmap.
 * Only a defined ColorUsage leads to these reads. Any other value writes a debug message and
 * returns false with owner[0] unchanged.
 */
package com.aspose.slides.internal.wmfrecords;

public class WmfSetDibToDevRecord extends com.aspose.slides.internal.stream.TokenReader {
    @Override
    public boolean readEntry(com.aspose.slides.internal.state.Owner[] owner, com.aspose.slides.internal.binaryio.Stream2 reader) {
        com.aspose.slides.internal.state.IntRecord holder = new com.aspose.slides.internal.state.IntRecord((owner[0]));
        com.aspose.slides.internal.binaryio.StreamReader2 streamReader = new com.aspose.slides.internal.binaryio.StreamReader2(reader);
        int value = streamReader.readInt();
        if (com.aspose.slides.ms.System.EnumBase.isDefined(com.aspose.slides.internal.typeutil.TypeChecks.getEnumType(com.aspose.slides.internal.wmfenums.ColorUsage.class), value)) {
            // Only the low 16 bits of the already validated int are stored.
            holder.setFirst(value & 65535);
            holder.setSecond(streamReader.readInt());
            holder.setThird(streamReader.readInt());
            holder.setFourth(streamReader.readInt());
            holder.setFifth(streamReader.readInt());
            holder.setSixth(streamReader.readInt());
            holder.setSeventh(streamReader.readInt());
            holder.setEighth(streamReader.readInt());
            holder.setNinth(streamReader.readInt());
            // getWidth and getHeight are called only after all eight ints are set, and both are
            // taken as unsigned. The reader receives the width and twice the height, so a height
            // of 10 gives 20, and the doubled value is cast back to int.
            com.aspose.slides.internal.objects.BitmapObjectReader bitmapReader = new com.aspose.slides.internal.objects.BitmapObjectReader(holder.getWidth() & 0xFFFFFFFFL, (int) (2L * (holder.getHeight() & 0xFFFFFFFFL)));
            holder.setSymbol(((com.aspose.slides.internal.drawing4.SymbolData) bitmapReader.readBitmap(streamReader)));
            owner[0] = holder;
            return true;
        } else {
            com.aspose.slides.internal.fr.DebugLog.write("Invalid ColorUsage value for WmfSetDibToDev");
            return false;
        }
    }
}
