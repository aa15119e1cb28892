/*
 * Builds an EMF+ frame from, in order, an int point count, int flags, a float scale and a matrix;
 * the point count is set first because it sizes the reader of that matrix.
 */
package com.aspose.slides.internal.emfplus2;

/**
 * Reads an EMF meta file frame header.
 */
class PictureHeaderReader {
    public static com.aspose.slides.internal.emfplus.EmfPlusFrame readPictureHeader(com.aspose.slides.internal.emfstream.StreamReader2 emfPlusStreamReader) {
        com.aspose.slides.internal.emfplus.EmfPlusFrame frame = new com.aspose.slides.internal.emfplus.EmfPlusFrame();
        frame.setPointCount(emfPlusStreamReader.readInt());
        frame.setFlags(emfPlusStreamReader.readInt());
        frame.setScale(emfPlusStreamReader.readFloat());
        frame.setMatrix(new GraphicsFlagsReader(frame.getPointCount()).readGraphicsFlags(emfPlusStreamReader));
        return frame;
    }
}
