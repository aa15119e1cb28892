/*
 * Reads rectangles from an EMF+ stream as four consecutive floats each, either one at a time or as
 * a counted run returned as an array.
 */
package com.aspose.slides.internal.emfplus2;

public class RectangleReader {
    /**
     * Fields are filled in stream order: x, y, width, height.
     */
    public static com.aspose.slides.internal.buffering.RectangleF2 readDoubleRectangle(com.aspose.slides.internal.emfstream.StreamReader2 emfPlusStreamReader) {
        com.aspose.slides.internal.buffering.RectangleF2 rectangle = new com.aspose.slides.internal.buffering.RectangleF2();
        rectangle.setX(emfPlusStreamReader.readFloat());
        rectangle.setY(emfPlusStreamReader.readFloat());
        rectangle.setWidth(emfPlusStreamReader.readFloat());
        rectangle.setHeight(emfPlusStreamReader.readFloat());
        return rectangle;
    }

    public static com.aspose.slides.internal.buffering.RectangleF2[] readDoubleRectangles(int rectanglesCount, com.aspose.slides.internal.emfstream.StreamReader2 emfPlusStreamReader) {
        java.util.List<com.aspose.slides.internal.buffering.RectangleF2> items = new java.util.ArrayList<com.aspose.slides.internal.buffering.RectangleF2>();
        for (int i = 0; i < rectanglesCount; i++) {
            // Arguments are evaluated left to right, so the four floats are consumed in stream
            // order and passed to the constructor in that order.
            items.add(new com.aspose.slides.internal.buffering.RectangleF2(emfPlusStreamReader.readFloat(), emfPlusStreamReader.readFloat(), emfPlusStreamReader.readFloat(), emfPlusStreamReader.readFloat()));
        }
        // The array is sized from the list, so a zero or negative count yields an empty array;
        // each rectangle read is then copied into its slot.
        com.aspose.slides.internal.buffering.RectangleF2[] rectangles = (com.aspose.slides.internal.buffering.RectangleF2[]) (com.aspose.slides.internal.buffering.RectangleF2[]) com.aspose.slides.ms.System.ArrayUtil.toJavaArray(com.aspose.slides.ms.System.ArrayUtil.createInstance(com.aspose.slides.internal.typeinfo.TypeUtil.typeOf(com.aspose.slides.internal.buffering.RectangleF2.class), items.size()));
        for (int i = 0; i < rectangles.length; i++) {
            items.get(i).copyTo(rectangles[i]);
        }
        return rectangles;
    }
}
