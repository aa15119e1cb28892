/*
 * Writes an image's binary data unchanged to an output stream: write hands the OutputStream to
 * StreamSerializer, whose callback passes a native stream to writeImage, which copies the whole
 * array from getBinaryData.
 */
package com.aspose.slides;

import java.io.OutputStream;

class ImageBinaryStream extends ContentWriterBase {
    public ImageBinaryStream(IPPImage image) {
        this.image = image;
    }

    private final IPPImage image;

    @Override
    public void write(OutputStream stream) {
        com.aspose.slides.internal.streams.StreamSerializer.serialize(new com.aspose.slides.internal.streams.SerializerCallback(stream) {
            @Override
            public void writeContent(com.aspose.slides.internal.io.Stream2 nativeStream) {
                ImageBinaryStream.this.writeImage(nativeStream);
            }

        });
    }

    @Override
    void writeImage(com.aspose.slides.internal.io.Stream2 stream) {
        byte[] buffer = image.getBinaryData();
        stream.write(buffer, 0, buffer.length);
    }
}
