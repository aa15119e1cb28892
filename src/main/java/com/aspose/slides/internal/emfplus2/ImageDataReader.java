/*
 * Reads the image-data block of an EMF+ record and attaches the decoded source to its header. With
 * no header supplied, a point and an int size are read from the stream into a new header, and both
 * offsets are reduced by 8. With a header supplied, that header and its existing source are reused
 * and the offsets pass through unchanged. The header's type then chooses between skipping, the
 * bitmap reader and the compressed-image reader, each given the adjusted offsets.
 */
package com.aspose.slides.internal.emfplus2;

public class ImageDataReader {
    private final com.aspose.slides.internal.emfplus.ImageDataHeader header;
    private final int startOffset;
    private final int endOffset;

    public ImageDataReader(com.aspose.slides.internal.emfplus.ImageDataHeader header, int startOffset, int endOffset) {
        this.header = header;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    public final com.aspose.slides.internal.emfplus.ImageDataHeader readImageData(com.aspose.slides.internal.emfstream.StreamReader2 reader) {
        int streamOffset;
        com.aspose.slides.internal.emfplus.ImageDataHeader data;
        com.aspose.slides.internal.emfplus.ImageDataSource source;
        int streamBeginPos;
        int streamEndPos;

        if (header == null) {
            data = new com.aspose.slides.internal.emfplus.ImageDataHeader();
            data.setPoint(PointReader.readPoint(reader));
            int dataSize = reader.readInt();
            data.setSize(dataSize);
            source = null;
            streamOffset = 8;

            // For example, a start offset of 20 becomes 12 here, and the end offset is shifted by
            // the same 8.
            streamBeginPos = startOffset - streamOffset;
            streamEndPos = endOffset - streamOffset;
        }
        else {
            data = header;
            source = header.getSource();
            streamBeginPos = startOffset;
            streamEndPos = endOffset;
        }

        com.aspose.slides.internal.emfplus.ImageDataSource imageDataSource = null;
        // Type 0 builds no source, so the setSource call below stores null and clears any source a
        // supplied header carried.
        switch (data.getType()) {
            case 0:
                // no image data: skip forward from the current position
                reader.getStream().seek(streamBeginPos, 1);
                break;
            case 1:
                imageDataSource = new BitmapDataReader((com.aspose.slides.internal.emfplus.RasterDataSource)source, streamBeginPos, streamEndPos).readBitmapData(reader);
                break;
            case 2:
                imageDataSource = new ImageHeaderReader((com.aspose.slides.internal.emfplus.CompressedImageData)source, streamBeginPos, streamEndPos).readImageHeader(reader);
                break;
            default:
                // Any other type stops reading with an error naming the type.
                throw new com.aspose.slides.internal.errors.InvalidDataException(com.aspose.slides.ms.System.StringUtil.concat("Unknown image data type: ",
                        com.aspose.slides.ms.System.EnumBase.getName(com.aspose.slides.internal.emfconst.ImageDataType.class, data.getType())));
        }
        data.setSource(imageDataSource);
        return data;
    }
}
