package com.aspose.imaging.internal.cmxhandlers;

import com.aspose.imaging.PointF;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxTextBlockSpec;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.cmxparsing.ObjectReader;
import com.aspose.imaging.internal.cmxreader.CmxReadContext;
import com.aspose.imaging.internal.cmxreader2.PrecisionReader;
import com.aspose.imaging.internal.cmxdata.CmxGraphicsState;
import java.nio.charset.StandardCharsets;

/**
 * The text block handler.
 */
public class CmxTextBlockHandler implements ObjectReader<CmxTextBlockSpec> {
    /**
     * Reads the specified context.
     *
     * @param context  The context.
     * @param textBock The text bock.
     * @throws NotSupportedException
     */
    @Override
    public final void read(CmxReadContext context, CmxTextBlockSpec textBock) {
        // The single layout is unsupported; only the block layout can be read.
        throw new NotSupportedException();
    }


    /**
     * Reads a repeated the specified context.
     *
     * @param context  The context.
     * @param textBock The text bock.
     * @param blockId  The block id.
     * @param length   The length.
     */
    @Override
    public final void readRepeated(CmxReadContext context, CmxTextBlockSpec textBock, byte blockId, int length) {
        // The reader is fetched once, and both blocks read through it.
        PrecisionReader reader = context.getActiveReader();

        switch (blockId) {
            // 0x01: Coordinates
            case 1: {
                // The count is unsigned, 0 to 65535. A count of zero skips nothing and yields an
                // empty location array.
                int charsCount = reader.readUInt16() & 0xFFFF;

                // Skip two bytes per character
                context.getActiveStream().seek(charsCount * 2L, 1);

                // The array is attached before it is filled, so the block keeps it even if a
                // coordinate read fails part way.
                PointF[] location = new PointF[charsCount];
                textBock.setCharLocations(location);

                for (int i = 0; i < charsCount; i++) {
                    float x = reader.readCoordinate();
                    float y = reader.readCoordinate();
                    location[i] = new PointF(x, y);
                }
            }
            break;

            // 0x02: Text
            case 2: {
                // The length counts UTF-16 units and is doubled to get bytes; for example, 5 units
                // gives 10 bytes.
                long byteCount = (reader.readUInt32() & 0xFFFFFFFFL) * 2L;
                // The byte count is clamped to what remains in the stream and to
                // Integer.MAX_VALUE, so an oversized length reads at most the rest of the stream.
                long remaining = Math.max(0L, context.getActiveStream().getLength() - context.getActiveStream().getPosition());
                int bytesToRead = (int) Math.min(Math.min(byteCount, remaining), Integer.MAX_VALUE);
                String text = new String(reader.readBytes(bytesToRead), StandardCharsets.UTF_16LE);

                textBock.setText(text);
                break;
            }
        }

    }


    /**
     * Stores the specified context.
     *
     * @param context  The context.
     * @param textBock The text bock.
     * @param blockId  The block id.
     */
    @Override
    public final void store(CmxReadContext context, CmxTextBlockSpec textBock, int blockId) {
        // Paragraph style, transform and font come from the graphics state. They must have been
        // set by earlier paragraph, font and glyph records before this text record is stored.
        CmxGraphicsState blockState = context.getContext();
        textBock.setParagraphStyle(blockState.getParagraphStyle());
        textBock.setMatrix(blockState.getTransform().getMatrix());
        textBock.setFont(blockState.getFont().createFont());
        context.getSink().add(textBock);
    }
}
