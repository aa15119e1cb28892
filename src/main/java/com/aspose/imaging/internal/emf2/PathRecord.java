/*
 * Holds one brush or pen definition read from a metafile record and turns it into a drawing brush
 * on demand. Each read method fills kind, color, width or bitmap bytes from a different record
 * layout. createBrush then picks the brush class from kind, with 240 marking bitmap-pattern data.
 * The slot index set by the pen and DIB-pattern readers, or by setLevel, is what getMaxLevel
 * reports to the object table.
 */
package com.aspose.imaging.internal.emf2;

class PathRecord implements RenderLevel {
    private int slotIndex;
    private int kind;
    private com.aspose.imaging.internal.drawing4.Color2 color;
    private com.aspose.imaging.internal.drawing4.Color2 backColor;
    private int width;
    private com.aspose.imaging.internal.drawing4.Brush2 nativeBrush;
    private byte[] bitmapData;
    private int bitmapOffset;

    /**
     * Defaults give a solid white brush: kind 0 selects SolidBrush2 in createBrush, and the
     * transparent back color is only used for hatches.
     */
    PathRecord() {
        this.kind = 0;
        this.color = com.aspose.imaging.internal.drawing4.Color2.White;
        this.backColor = com.aspose.imaging.internal.drawing4.Color2.Transparent;
        this.width = 0;
    }

    /**
     * Reads a 16-bit kind, an RGB color and a 16-bit width; the slot index is left as it was.
     */
    void readBrushIndirect(EmfPlusRecordReader reader) {
        this.kind = reader.readInt16();
        this.color = reader.readRgb();
        this.width = reader.readInt16();
    }

    void readBitmapBytes(EmfPlusRecordReader reader) {
        // Kind 240 makes createBrush build a bitmap tile; the byte count is everything from the
        // current stream position to the end of the stream.
        this.kind = 240;
        this.bitmapOffset = 0;
        this.bitmapData = reader.readBytes(
            (int) (reader.getStream().getLength() - reader.getStream().getPosition()));
    }

    void readRemainingBitmapBytes(EmfPlusRecordReader reader) {
        this.kind = 240;
        this.bitmapOffset = 0;
        // Unlike readBitmapBytes, the remaining bytes go through DibReader.readDib instead of
        // being copied as they are.
        this.bitmapData = com.aspose.imaging.internal.tiff.DibReader.readDib(reader,
            (int) (reader.getStream().getLength() - reader.getStream().getPosition()));
    }

    void readPenIndirect(EmfRecordReader reader) {
        this.slotIndex = reader.readInt32();
        this.kind = (int) reader.readUInt32();
        this.color = reader.readRgb();
        this.width = reader.readInt32();
    }

    void readDibPatternBrush(EmfRecordReader reader) {
        // The offset read below is measured from 8 bytes before the current position, so this line
        // must run before any field of the body is read.
        long startPosition = reader.getStream().getPosition() - 8;
        this.slotIndex = reader.readInt32();
        this.kind = 240;
        this.bitmapOffset = 0;
        reader.readInt32();
        int dataOffset = reader.readInt32();
        int dataLength = reader.readInt32();
        reader.readInt32();
        int dataStride = reader.readInt32();
        long streamLength = reader.getStream().getLength();
        long dataPosition = startPosition + dataOffset;
        // Offset and length must lie inside the stream, and the length test uses a subtraction so
        // no sum can overflow. Example: stream length 1000, start 100 and offset 200 give position
        // 300, so a length of 700 passes and 701 throws.
        if (dataOffset < 0 || dataLength < 0 || dataPosition < 0 || dataPosition > streamLength
            || dataLength > streamLength - dataPosition) {
            throw new com.aspose.imaging.internal.Exceptions.InvalidOperationException(
                "DIB pattern brush data is out of range.");
        }
        // Seeks to the data before decoding, so the reader is left wherever readDib stops, not
        // just after the fixed fields.
        reader.getStream().setPosition(dataPosition);
        this.bitmapData = com.aspose.imaging.internal.tiff.DibReader
            .readDib(reader, dataLength, dataStride);
    }

    com.aspose.imaging.internal.drawing4.Brush2 createBrush(
        com.aspose.imaging.internal.drawing4.Matrix2 transform) {
        // Kind 1 yields no brush, kind 2 passes width as the hatch argument with color and
        // backColor, and kind 240 tiles the bitmap under the given transform. Any other kind
        // leaves nativeBrush unchanged, so the brush from an earlier call, or null, is returned.
        switch (this.kind) {
            case 0:
                this.nativeBrush = new com.aspose.imaging.internal.drawing4.SolidBrush2(this.color);
                break;
            case 1:
                return null;
            case 2:
                this.nativeBrush = new com.aspose.imaging.internal.drawing4.HatchBrushInfo(this.width,
                    this.color, this.backColor);
                break;
            case 240:
                com.aspose.imaging.internal.drawing4.GradientBrush2 tile = new com.aspose.imaging.internal.drawing4.GradientBrush2(this.bitmapData,
                    this.bitmapOffset);
                tile.setTransform(transform);
                this.nativeBrush = tile;
                break;
            default:
                break;
        }
        return this.nativeBrush;
    }

    @Override
    public int getLevel() {
        // Constant 1, the BRUSH value of WmfObjectType; getMaxLevel and setLevel read and write
        // the slot index instead.
        return 1;
    }

    @Override
    public int getMaxLevel() {
        return this.slotIndex;
    }

    @Override
    public void setLevel(int slotIndex) {
        this.slotIndex = slotIndex;
    }

    int getKind() {
        return this.kind;
    }

    void setKind(int kind) {
        this.kind = kind;
    }

    com.aspose.imaging.internal.drawing4.Color2 getColor() {
        return this.color;
    }

    void setColor(com.aspose.imaging.internal.drawing4.Color2 color) {
        this.color = color;
    }

    com.aspose.imaging.internal.drawing4.Color2 getBackColor() {
        return this.backColor;
    }

    void setBackColor(com.aspose.imaging.internal.drawing4.Color2 backColor) {
        this.backColor = backColor;
    }

    int getWidth() {
        return this.width;
    }

    void setWidth(int width) {
        this.width = width;
    }
}
