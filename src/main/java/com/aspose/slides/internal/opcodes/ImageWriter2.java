/*
 * Writes an image object whose body is chosen by its type. Type 0 writes no body and moves the
 * stream by the header size, type 1 goes to BitmapDataWriter, type 2 goes to PublicWriter, and
 * other types raise a WriterException. With no stored header, the node's flags and type are
 * written first and both sizes are reduced by 8. With a stored header, that record replaces the
 * node and its image data is passed on as the child writer's header.
 */
package com.aspose.slides.internal.opcodes;

import com.aspose.slides.internal.exceptions.WriterException;
import com.aspose.slides.internal.hatch.ImageKind;
import com.aspose.slides.internal.metafile.ArrayNode;
import com.aspose.slides.internal.metafile.BitmapNode;
import com.aspose.slides.internal.metafile.ImageRecord;
import com.aspose.slides.internal.metafile.MetafileData;
import com.aspose.slides.internal.metafile.Node2;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.recordio.RecordArrayWriter;
import com.aspose.slides.ms.System.StringUtil;

/**
 * Writes an image record, dispatching on its image type.
 */
public class ImageWriter2 extends BaseWriter {

    /**
     * When this is null, the node given to write supplies the header fields; PaddedWriter builds
     * instances this way.
     */
    private final ImageRecord header;
    private final int headerSize;
    private final int dataSize;

    public ImageWriter2(ImageRecord header, int headerSize, int dataSize) {
        this.header = header;
        this.headerSize = headerSize;
        this.dataSize = dataSize;
    }

    public void write(Node2 node, EscherOutputStream output) {
        ImageRecord imageRecord = (ImageRecord) node;
        BitmapNode imageData;
        int headerSize;
        int dataSize;

        if (this.header == null) {
            RecordArrayWriter.writeCombinedValue(imageRecord.getFlags(), output);
            output.writeUnsignedInt(imageRecord.getType() & 0xFFFFFFFFL);
            imageData = null;
            // The sizes passed in include the flags and type just written, so 8 is taken off; a
            // size of 40 leaves 32 for the body.
            headerSize = this.headerSize - 8;
            dataSize = this.dataSize - 8;
        } else {
            imageRecord = this.header;
            imageData = this.header.getImageData();
            headerSize = this.headerSize;
            // In this branch the data size is taken as given.
            dataSize = this.dataSize;
        }

        switch ((int) imageRecord.getType()) {
            case 0:
                // Seeking with origin 1 moves the position by headerSize instead of writing bytes.
                output.getStream().seek(headerSize, 1);
                break;
            case 1:
                // In the no-header path imageData is null, so BitmapDataWriter writes its own
                // header fields from the image data node it is given.
                new BitmapDataWriter((ArrayNode) imageData, headerSize, dataSize)
                        .write(imageRecord.getImageData(), output);
                break;
            case 2:
                new PublicWriter((MetafileData) imageData, headerSize, dataSize)
                        .write(imageRecord.getImageData(), output);
                break;
            default:
                throw new WriterException(StringUtil.concat("Unknown image type: ",
                        com.aspose.slides.ms.System.Enums.toEnumString(ImageKind.class, imageRecord.getType())));
        }
    }
}
