/*
 * Reads 2D points from an EMF+ stream as consecutive float pairs, x then y, either one at a time
 * or as a counted run returned as an array.
 */
package com.aspose.slides.internal.emfplus2;

public class FloatPairReader {
    public static com.aspose.slides.internal.buffering.PointF2 readFloatPair(com.aspose.slides.internal.emfstream.StreamReader2 emfPlusStreamReader) {
        float x = emfPlusStreamReader.readFloat();
        float y = emfPlusStreamReader.readFloat();
        return new com.aspose.slides.internal.buffering.PointF2(x, y);
    }

    public static com.aspose.slides.internal.buffering.PointF2[] readFloatPairs(int pointsCount, com.aspose.slides.internal.emfstream.StreamReader2 emfPlusStreamReader) {
        java.util.List<com.aspose.slides.internal.buffering.PointF2> items = new java.util.ArrayList<com.aspose.slides.internal.buffering.PointF2>();
        for (int i = 0; i < pointsCount; i++) {
            // Java evaluates arguments left to right, so the first float read becomes x and the
            // second becomes y.
            items.add(new com.aspose.slides.internal.buffering.PointF2(emfPlusStreamReader.readFloat(), emfPlusStreamReader.readFloat()));
        }
        // The array is sized from the list, so a zero or negative count reads nothing and returns
        // an empty array; each point read is then copied into its matching slot.
        com.aspose.slides.internal.buffering.PointF2[] points = (com.aspose.slides.internal.buffering.PointF2[]) (com.aspose.slides.internal.buffering.PointF2[]) com.aspose.slides.ms.System.ArrayUtil.toJavaArray(com.aspose.slides.ms.System.ArrayUtil.createInstance(com.aspose.slides.internal.typeinfo.TypeUtil.typeOf(com.aspose.slides.internal.buffering.PointF2.class), items.size()));
        for (int i = 0; i < points.length; i++) {
            items.get(i).copyTo(points[i]);
        }
        return points;
    }
}
