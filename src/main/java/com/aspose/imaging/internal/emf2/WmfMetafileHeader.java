/*
 * Reads a metafile header's two rectangles, pixel size and resolution, then returns the stream to
 * a position stored inside the header. getBounds scales the second rectangle by pixel size over
 * resolution, and the millimetre getters convert pixel counts using 25.4 mm per inch.
 */
package com.aspose.imaging.internal.emf2;

public class WmfMetafileHeader {
    /**
     * Each rect starts as its own copy of EMPTY because readFrom writes into it with copyTo.
     */
    private com.aspose.imaging.internal.graphics.IntRect transform =
        com.aspose.imaging.internal.graphics.IntRect.EMPTY.copy();
    private com.aspose.imaging.internal.graphics.IntRect worldTransform =
        com.aspose.imaging.internal.graphics.IntRect.EMPTY.copy();
    private int pixelWidth;
    private int pixelHeight;
    private int dpiX;
    private int dpiY;

    public void readFrom(com.aspose.imaging.internal.file.DataInput input) {
        input.readUInt32();
        // Read as an absolute stream position, and the final seek jumps there, so callers continue
        // from that point whatever fields lie between.
        long startPosition = input.readUInt32();
        com.aspose.imaging.internal.graphics.IntRect.fromLTRB(input.readInt32(), input.readInt32(),
            input.readInt32(), input.readInt32()).copyTo(this.transform);
        com.aspose.imaging.internal.graphics.IntRect.fromLTRB(input.readInt32(), input.readInt32(),
            input.readInt32(), input.readInt32()).copyTo(this.worldTransform);
        input.readUInt32();
        input.readUInt32();
        input.readUInt32();
        input.readUInt32();
        input.readUInt16();
        input.readUInt16();
        input.readUInt32();
        input.readUInt32();
        input.readUInt32();
        this.pixelWidth = input.readInt32();
        this.pixelHeight = input.readInt32();
        this.dpiX = input.readInt32();
        this.dpiY = input.readInt32();
        input.getStream().setPosition(startPosition);
    }

    public com.aspose.imaging.internal.graphics.IntRect getTransform() {
        return this.transform;
    }

    /**
     * Returns the stored rect itself, so a change made by the caller also changes getBounds.
     */
    com.aspose.imaging.internal.graphics.IntRect getWorldTransform() {
        return this.worldTransform;
    }

    com.aspose.imaging.internal.graphics.RectangleD getBounds() {
        return new com.aspose.imaging.internal.graphics.RectangleD(
            scaleToDevice(this.worldTransform.getX(), this.pixelWidth, this.dpiX),
            scaleToDevice(this.worldTransform.getY(), this.pixelHeight, this.dpiY),
            scaleToDevice(this.worldTransform.getWidth(), this.pixelWidth, this.dpiX),
            scaleToDevice(this.worldTransform.getHeight(), this.pixelHeight, this.dpiY));
    }

    /**
     * Computes round(value * adjustment / (dimension * 100)). Example: value 2000, adjustment 800
     * and dimension 200 give 1600000 / 20000 = 80.
     */
    private static int scaleToDevice(float value, int adjustment, int dimension) {
        return com.aspose.imaging.internal.numerics.RoundingUtils
            .round((value * adjustment) / (dimension * 100.0f));
    }

    public float getWidthMm() {
        // Example: 1000 pixels at 254 dpi gives 1000 / 10 = 100 mm. The division is in double, so
        // a zero dpiX yields infinity rather than an exception.
        return (float) (this.pixelWidth / (this.dpiX / 25.4D));
    }

    public float getHeightMm() {
        return (float) (this.pixelHeight / (this.dpiY / 25.4D));
    }
}
