/*
 * Writes bitmap content whose form is picked by the bitmap type: type 0 goes to ByteRowWriter,
 * type 1 goes to JumpWriter, and any other value raises a WriterException. With no stored header,
 * the node first supplies width, height, row stride, pixel format and type as five 4-byte values,
 * and both sizes are reduced by those 20 bytes. After the body, the stream position is compared
 * with the start plus the adjusted header size.
 */
package com.aspose.slides.internal.opcodes;

import com.aspose.slides.internal.exceptions.WriterException;
import com.aspose.slides.internal.hatch.BitmapType;
import com.aspose.slides.internal.metafile.ArrayNode;
import com.aspose.slides.internal.metafile.BitmapNode;
import com.aspose.slides.internal.metafile.Node2;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.ms.System.StringUtil;

/**
 * Writes a bitmap header and its bitmap data, checking the number of bytes written.
 */
public class BitmapDataWriter extends BaseWriter {

    /**
     * Header supplied by the caller. When it is set, no header fields are written and this node is
     * used instead of the one passed to write.
     */
    private final ArrayNode header;
    private final int headerSize;
    private final int dataSize;

    public BitmapDataWriter(ArrayNode header, int headerSize, int dataSize) {
        this.header = header;
        this.headerSize = headerSize;
        this.dataSize = dataSize;
    }

    public void write(Node2 node, EscherOutputStream output) {
        ArrayNode arrayNode;
        BitmapNode bitmapNode;
        int headerSize;
        int dataSize;

        if (this.header == null) {
            arrayNode = (ArrayNode) node;
            output.writeInt(arrayNode.getWidth());
            output.writeInt(arrayNode.getHeight());
            output.writeInt(arrayNode.getRowStride());
            output.writeUnsignedInt(arrayNode.getPixelFormat() & 0xFFFFFFFFL);
            output.writeUnsignedInt(arrayNode.getBitmapType() & 0xFFFFFFFFL);
            bitmapNode = null;
            // Five 4-byte fields make 20 bytes, so a headerSize of 100 leaves 80 bytes expected
            // for the body.
            headerSize = this.headerSize - 20;
            dataSize = this.dataSize - 20;
        } else {
            arrayNode = this.header;
            bitmapNode = arrayNode.getBitmapNode();
            headerSize = this.headerSize;
            dataSize = this.dataSize;
        }

        bitmapNode = arrayNode.getBitmapNode();
        // The position is captured after the header fields, so the check below measures only the
        // body bytes.
        long startPosition = output.getStream().getPosition();

        switch ((int) arrayNode.getBitmapType()) {
            case 0:
                new ByteRowWriter(arrayNode).write(bitmapNode, output);
                break;
            case 1:
                new JumpWriter().write(bitmapNode, output);
                break;
            default:
                throw new WriterException(StringUtil.concat("Unknown bitmap data type: ",
                        com.aspose.slides.ms.System.Enums.toEnumString(BitmapType.class, arrayNode.getBitmapType())));
        }

        // The check throws whenever the written body length differs from headerSize, whether it is
        // shorter or longer.
        if (startPosition + headerSize != output.getStream().getPosition()) {
            throw new WriterException("Writeed more bytes than the object size.");
        }
    }
}
