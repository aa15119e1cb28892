/*
 * Plays back a stream of length-prefixed binary records, drawing through the inherited renderer
 * and the drawing state inherited from EmfPlusPlayerBase. execute sets the source stream to its
 * offset and creates an EmfRecordReader. It then loops, reading an 8-byte type/size header and
 * passing the type to dispatchRecord, which reads the record body through the shared reader and
 * calls one handler. Handlers change currentState (transforms, clip, modes), move the current
 * position, draw on renderer, or parse object records and store them with addObject. After each
 * record the stream is moved to the record's declared end, so a handler that reads less than the
 * whole body does not shift the next header.
 */
package com.aspose.imaging.internal.emf2;

import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.dib.BitmapDataReader;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.drawing4.Pen2;
import com.aspose.imaging.internal.fonts2.GlyphTable;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.graphics.TransformMatrix;
import com.aspose.imaging.internal.raster.PaletteCodec;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.io.Stream;

class EmfRecordPlayer extends EmfPlusPlayerBase {

    /**
     * Created by execute before any record is dispatched and shared by every handler. Each read
     * call consumes the next field, so handlers must read fields in stored order.
     */
    private EmfRecordReader reader;
    /**
     * Raised by one on type 33 after saveState and lowered by one on type 34 before restoreState.
     */
    private int nestingLevel;

    /**
     * The loop stops at the first of these: fewer than 8 bytes left, a size below 8 or past the
     * stream end, or dispatchRecord returning false. Example: a record at 100 with size 24 has its
     * body read from 108, and the stream is then set to 124 however much the handler read.
     */
    @Override
    protected void execute() {
        Stream stream = getSource().getStream();
        // Records begin at the source's offset, not at stream position 0.
        stream.setPosition(getSource().getOffset());
        reader = new EmfRecordReader(stream);

        while (stream.getPosition() < stream.getLength()) {
            if (stream.getPosition() + 8 > stream.getLength()) {
                break;
            }

            // Kept so the record end can be computed after the handler has moved the stream.
            int recordStart = (int) stream.getPosition();
            int recordType = reader.readInt();
            int recordSize = reader.readInt();

            // The end is summed as long so a large size cannot wrap to a negative int and pass the
            // check. A size under 8 could not even hold the header just read.
            if (recordSize < 8 || (long) recordStart + recordSize > stream.getLength()) {
                break;
            }

            if (!dispatchRecord(recordType)) {
                break;
            }

            int recordEnd = recordStart + recordSize;
            // Moves to the declared end. Handlers that ignore trailing fields, or return early as
            // drawTextRecord does for an empty string, depend on this skip.
            if (stream.getPosition() != recordEnd) {
                stream.setPosition(recordEnd);
            }
        }
    }

    /**
     * Called with the header already consumed. It returns false only for types 0 and 14, which end
     * execute. Every other type returns true, and unlisted types read nothing so execute skips
     * their bodies. Several handlers take a flags argument: bit 0x01 picks 16-bit point
     * coordinates, and bit 0x02 ties the drawing to the current position.
     */
    private boolean dispatchRecord(int recordType) {
        switch (recordType) {
            case 0:
                return false;
            case 2:
                playPolygons(0);
                break;
            case 3:
                playPolyBezierTo(0);
                break;
            case 4:
                playPolyLines(0);
                break;
            case 5:
                playPolygons(2);
                break;
            case 6:
                playPolyLines(2);
                break;
            case 7:
                playPolyBeziers(0);
                break;
            case 8:
                playPolylineTo(0);
                break;
            case 9:
                setColor(reader.readSize());
                break;
            case 10:
                setWindowOrigin(reader.readPoint());
                break;
            case 11:
                setViewportExtent(reader.readSize());
                break;
            case 12:
                setViewportOrigin(reader.readPoint());
                break;
            case 14:
                return false;
            case 15:
                drawImageRecord();
                break;
            case 17:
                setMapMode(reader.readInt());
                break;
            case 18:
                setStrokeWidth(reader.readInt());
                break;
            case 19:
                selectFontRecord();
                break;
            case 20:
                setTextAlignRecord();
                break;
            case 21:
                applyIntState();
                break;
            case 22:
                setTextColor(reader.readInt());
                break;
            case 24:
                setTextForeColor(reader.readColor());
                break;
            case 25:
                setBackgroundColor(reader.readColor());
                break;
            case 26:
                offsetClipRegion(reader.readSize());
                break;
            case 27:
                setFillColor(reader.readPoint());
                break;
            case 28:
                resetWorldTransform();
                break;
            case 29:
                excludeClipRect(reader.readBounds());
                break;
            case 30:
                intersectClipRect(reader.readBounds());
                break;
            case 31:
                // The viewport extent is scaled by two ratios read from the record body. scaleSize
                // throws if either divisor is zero.
                applyViewportScale(scaleSize(getViewport().getExtent()));
                break;
            case 32:
                // The window extent is scaled the same way and the result is passed to setColor,
                // as the size read directly for type 9 is.
                setColor(scaleSize(currentState().getWindow().getExtent()));
                break;
            case 33:
                saveState();
                nestingLevel++;
                break;
            case 34:
                nestingLevel--;
                restoreState();
                break;
            case 35:
                applyPathState();
                break;
            case 36:
                selectClipRegion();
                break;
            case 37:
                selectObject(reader.readInt());
                break;
            case 38:
                playSetBrushRecord();
                break;
            case 39:
                playPushPen();
                break;
            case 40:
                deleteObject(reader.readInt());
                break;
            case 42:
                playConcatTransform();
                break;
            case 43:
                drawRectangle(reader.readBounds());
                break;
            case 44:
                setWorldMatrixRecord();
                break;
            case 45:
                playBitBlt(0);
                break;
            case 46:
                playMaskedBlit();
                break;
            case 47:
                playPlgBlit();
                break;
            case 49:
                playSetFontRecord();
                break;
            case 54:
                lineTo(reader.readPoint());
                break;
            case 55:
                playBitBlt(2);
                break;
            case 56:
                playTextOutRecords(0);
                break;
            case 59:
                closeFigure();
                break;
            case 60:
                endFigure();
                break;
            case 61:
                beginPath();
                break;
            case 62:
                endPathRecord();
                break;
            case 63:
                fillPath();
                break;
            case 64:
                strokeAndFillPath();
                break;
            case 67:
                setBackgroundMode();
                break;
            case 71:
                drawArcRecord();
                break;
            case 72:
                drawEllipseRecord();
                break;
            case 73:
                drawRectRecord();
                break;
            case 74:
                drawRoundRectRecord();
                break;
            case 75:
                modifyWorldTransformRecord();
                break;
            case 76:
                drawBitmapCopy();
                break;
            case 77:
                drawBitmap();
                break;
            case 81:
                drawDibBits();
                break;
            case 82:
                playSetPenRecord();
                break;
            case 83:
                playSetTextColor();
                break;
            case 84:
                extTextOutRecord();
                break;
            case 85:
                playPolygons(1);
                break;
            case 86:
                playPolyBezierTo(1);
                break;
            case 87:
                playPolyLines(1);
                break;
            case 88:
                playPolygons(3);
                break;
            case 89:
                playPolyLines(3);
                break;
            case 90:
                playPolyBeziers(1);
                break;
            case 91:
                playPolylineTo(1);
                break;
            case 92:
                playTextOutRecords(1);
                break;
            case 93:
                playPushBrushAlt();
                break;
            case 94:
                playPushBrush();
                break;
            case 95:
                playSetBrushAlt();
                break;
            case 96:
                drawPolyTextRecords();
                break;
            case 97:
                drawPolyTextRecord();
                break;
            case 98:
                setWorldTransformRecord();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Reads the fixed fields in stored order, discarding the bounds and several ints. The
     * destination size comes after the source rectangle and the bitmap sizes. With no bitmap bytes
     * (cbBitsSrc 0) it fills the destination rectangle; otherwise it draws the source rectangle of
     * the bitmap into it.
     */
    private void drawDibBits() {
        reader.readBounds();
        int xDest = reader.readInt();
        int yDest = reader.readInt();
        int xSrc = reader.readInt();
        int ySrc = reader.readInt();
        int cxSrc = reader.readInt();
        int cySrc = reader.readInt();
        reader.readInt();
        int cbBmiSrc = reader.readInt();
        reader.readInt();
        int cbBitsSrc = reader.readInt();
        reader.readInt();
        reader.readInt();
        int cxDest = reader.readInt();
        int cyDest = reader.readInt();

        RectangleD bounds = new RectangleD(xDest, yDest, cxDest, cyDest);
        if (cbBitsSrc == 0) {
            renderer.fillRectangle(bounds);
        } else {
            // The header and pixel bytes follow all fixed fields, so they are read last, using
            // both byte counts.
            byte[] bitmapData = BitmapDataReader.read(reader, cbBmiSrc, cbBitsSrc);
            RectangleD imageRect = new RectangleD(xSrc, ySrc, cxSrc, cySrc);
            renderer.drawDib(imageRect, bounds, bitmapData);
        }
    }

    /**
     * Reads the destination, raster op, source origin, transform and color, then skips two ints.
     * The source width and height are read only when bitmap bytes are present. A bitmap-less
     * record stops reading before them, and execute skips the rest.
     */
    private void drawBitmap() {
        reader.readBounds();
        int xDest = reader.readInt();
        int yDest = reader.readInt();
        int cxDest = reader.readInt();
        int cyDest = reader.readInt();
        int dwRop = reader.readInt();
        int xSrc = reader.readInt();
        int ySrc = reader.readInt();
        Matrix2 scaleTransform = reader.readTransform();
        Color2 solidColor = reader.readColor();
        reader.readInt();
        reader.readInt();
        int cbBmiSrc = reader.readInt();
        reader.readInt();
        int cbBitsSrc = reader.readInt();
        RectangleD bounds = new RectangleD(xDest, yDest, cxDest, cyDest);
        if (cbBitsSrc == 0) {
            // With no bitmap only the raster op matters. One value sets the inherited
            // patternInverted flag, two others fill the destination rectangle, and any other value
            // does nothing.
            switch (dwRop) {
                case 0x005a0049:
                    this.patternInverted = true;
                    break;
                case 0x00cc0020:
                case 0x00f00021:
                    renderer.fillRectangle(bounds);
                    break;
                default:
                    break;
            }
        } else {
            int cxSrc = reader.readInt();
            int cySrc = reader.readInt();
            byte[] bitmapData = BitmapDataReader.read(reader, cbBmiSrc, cbBitsSrc);
            RectangleD rect = new RectangleD(xSrc, ySrc, cxSrc, cySrc);
            renderer.stretchBlt(rect, bounds, scaleTransform, solidColor, dwRop, bitmapData);
        }
    }

    /**
     * Type 76 is parsed and drawn exactly like type 77.
     */
    private void drawBitmapCopy() {
        drawBitmap();
    }

    private void applyIntState() {
        currentState().setStretchMode(reader.readInt());
    }

    /**
     * Reads a matrix and a combine mode, merges the matrix into the state's world transform, then
     * calls renderer.updateTransform. Every transform change in this class is followed by that
     * call.
     */
    private void selectClipRegion() {
        Matrix2 matrix = reader.readTransform();
        int combineMode = reader.readInt();
        currentState().modifyWorldTransform(matrix, combineMode);
        renderer.updateTransform();
    }

    /**
     * Replaces the world transform outright instead of combining it.
     */
    private void applyPathState() {
        Matrix2 matrix = reader.readTransform();
        currentState().setWorldTransform(matrix);
        renderer.updateTransform();
    }

    /**
     * Path records map to renderer calls as follows: 59 starts a path, 60 finishes it, 61 closes
     * the subpath, 62 fills, 63 strokes and fills, and 64 strokes.
     */
    private void closeFigure() {
        renderer.startPath();
    }

    private void endFigure() {
        renderer.finishPath();
    }

    private void beginPath() {
        renderer.closeSubpath();
    }

    private void endPathRecord() {
        renderer.fillCurrentPath();
    }

    private void strokeAndFillPath() {
        renderer.strokeCurrentPath();
    }

    private void fillPath() {
        renderer.strokeAndFillCurrentPath();
    }

    /**
     * Type 98 stores its single int as the state's ICM mode.
     */
    private void setWorldTransformRecord() {
        currentState().setIcmMode(reader.readInt());
    }

    /**
     * Skips the bounds and one int, reads a brush index, then lets the path read the rest of the
     * record. The path is filled with that brush and no pen.
     */
    private void drawArcRecord() {
        reader.readBounds();
        reader.readInt();
        int brushIndex = reader.readInt();

        EmfPlusPath2 path = newPathRecord();
        renderer.drawRegion(path, null, currentState().getBrush(brushIndex));
    }

    /**
     * Builds a pen from the indexed brush and the read width, then outlines the following path
     * with it and no fill.
     */
    private void drawEllipseRecord() {
        reader.readBounds();
        reader.readInt();
        int brushIndex = reader.readInt();
        int width = reader.readInt();
        reader.readInt();
        Pen2 pen = new Pen2(currentState().getBrush(brushIndex), width);
        EmfPlusPath2 path = newPathRecord();
        renderer.drawRegion(path, pen, null);
    }

    /**
     * Outlines the path with a fixed black pen and no fill.
     */
    private void drawRectRecord() {
        reader.readBounds();
        reader.readInt();
        EmfPlusPath2 path = newPathRecord();
        renderer.drawRegion(path, new Pen2(Color2.Black), null);
    }

    /**
     * Fills with the state's selected brush rather than an indexed one.
     */
    private void drawRoundRectRecord() {
        reader.readBounds();
        reader.readInt();
        EmfPlusPath2 path = newPathRecord();
        renderer.drawRegion(path, null, currentState().getSelectedBrush());
    }

    /**
     * The path reads the remaining record fields itself, so callers must consume the fixed fields
     * first.
     */
    private EmfPlusPath2 newPathRecord() {
        EmfPlusPath2 path = new EmfPlusPath2();
        path.readFrom(reader);
        return path;
    }

    /**
     * prepareClip runs first, then two ints are read: a flag and a mode. Modes 1 to 4 read a
     * region through PaletteCodec, combine it with the current clip (intersect, union, xor,
     * exclude) and then dispose it. Any other mode except 5 reads and disposes a region without
     * changing the clip. Mode 5 replaces the clip: with a flag of 0 it clears the clip and reads
     * nothing more; otherwise it reads a new region.
     */
    private void modifyWorldTransformRecord() {
        renderer.prepareClip();
        int xform = reader.readInt();
        int mode = reader.readInt();
        if (mode != 5) {
            TransformMatrix matrixD = PaletteCodec.read(reader);
            try {
                switch (mode) {
                    case 1:
                        currentState().getClip().intersect(matrixD);
                        break;
                    case 2:
                        currentState().getClip().union(matrixD);
                        break;
                    case 3:
                        currentState().getClip().xor(matrixD);
                        break;
                    case 4:
                        currentState().getClip().exclude(matrixD);
                        break;
                    case 5:
                        currentState().setClip(matrixD);
                        break;
                    default:
                        break;
                }
            } finally {
                matrixD.dispose();
            }
        } else if (xform == 0) {
            currentState().setClip((TransformMatrix) null);
        } else {
            TransformMatrix t = PaletteCodec.read(reader);
            currentState().setClip(t);
        }
    }

    /**
     * Type 67 passes its single int to renderer.selectClipPath.
     */
    private void setBackgroundMode() {
        int mode = reader.readInt();
        renderer.selectClipPath(mode);
    }

    /**
     * Type 28 reads nothing from the record and sets the clip to null.
     */
    private void resetWorldTransform() {
        currentState().setClip((TransformMatrix) null);
    }

    /**
     * The renderer gets the value read back from the state, so the renderer and the state hold the
     * same fill mode.
     */
    private void selectFontRecord() {
        currentState().setPolyFillMode(reader.readInt());
        renderer.setFillMode(currentState().getPolyFillMode());
    }

    /**
     * The unsigned 32-bit value is narrowed to int before it is stored.
     */
    private void setTextAlignRecord() {
        currentState().setRop2((int) reader.readUInt());
    }

    /**
     * Reads four ints as two ratios, scaling the width by num1/num2 and the height by den1/den2.
     * Example: 200×100 with 3, 2, 1, 4 gives 300×25. A zero divisor throws
     * InvalidOperationException, which execute does not catch, so playback stops.
     */
    private SizeF2 scaleSize(SizeF2 size) {
        int num1 = reader.readInt();
        int num2 = reader.readInt();
        int den1 = reader.readInt();
        int den2 = reader.readInt();
        if (num2 != 0 && den2 != 0) {
            return new SizeF2(size.getWidth() * num1 / num2, size.getHeight() * den1 / den2);
        }
        throw new InvalidOperationException("Invalid scale values.");
    }

    /**
     * Type 83 is handled exactly like type 84.
     */
    private void playSetTextColor() {
        extTextOutRecord();
    }

    /**
     * Reads a reference point and a character count, and returns at once for a count of 0, leaving
     * the other fields for execute to skip. Otherwise it skips an int, reads the options, skips a
     * rectangle and an int, then reads strLength codes and draws the text at the point.
     */
    private void drawTextRecord() {
        PathPoint location = reader.readPoint();
        int strLength = reader.readInt();
        if (strLength == 0) {
            return;
        }
        reader.readInt();
        int options = reader.readInt();
        reader.readBounds();
        reader.readInt();
        String text;
        // Option flag 0x10: the string holds glyph indices instead of characters
        if ((options & 0x0010) != 0) {
            text = formatText(reader.readCharCodes(strLength));
        } else {
            text = reader.readString(strLength);
        }
        renderer.drawString(location, text);
    }

    /**
     * Turns each glyph index into its character through the current font's glyph table. Returns an
     * empty string when there is no font, typeface or glyph table.
     */
    private String formatText(int[] glyphIndices) {
        if (currentState().getFont() == null || currentState().getFont().getTypeface() == null
                || currentState().getFont().getTypeface().getGlyphTable() == null) {
            return StringExtensions.EMPTY;
        }

        GlyphTable glyphTable = currentState().getFont().getTypeface().getGlyphTable();
        // Capacity is one char per glyph index.
        TextBuilder textBuilder = new TextBuilder(glyphIndices.length);
        for (int gi : glyphIndices) {
            textBuilder.append(glyphTable.getGlyph(gi).getCharacter());
        }

        return textBuilder.toString();
    }

    /**
     * Skips a rectangle, an int and two floats, then reads one text part.
     */
    private void extTextOutRecord() {
        reader.readBounds();
        reader.readInt();
        reader.readFloat();
        reader.readFloat();
        drawTextRecord();
    }

    private void drawPolyTextRecord() {
        drawPolyTextRecords();
    }

    /**
     * After the same prefix as extTextOutRecord, reads a count and then that many text parts in a
     * row. Each part starts where the previous one stopped reading. A count of 0 or less draws
     * nothing.
     */
    private void drawPolyTextRecords() {
        reader.readBounds();
        reader.readInt();
        reader.readFloat();
        reader.readFloat();
        int cpAtlas = reader.readInt();
        for (int i = 0; i < cpAtlas; i++) {
            drawTextRecord();
        }
    }

    /**
     * Reads a rectangle and a corner size and draws a rounded rectangle.
     */
    private void setWorldMatrixRecord() {
        RectangleD position = reader.readBounds();
        SizeF2 size = reader.readSize();
        renderer.drawRoundRect(position, size);
    }

    /**
     * Sets the pixel at the read point to the read color.
     */
    private void drawImageRecord() {
        PathPoint size = reader.readPoint();
        Color2 solidColor = reader.readColor();
        renderer.setPixel(size, solidColor);
    }

    /**
     * Returns a new array one longer than the input. The current position is copied into element 0
     * and the input points follow it; the input array is not modified. Example: current (5,5) and
     * points [(1,1),(2,2)] give [(5,5),(1,1),(2,2)].
     */
    private PathPoint[] insertStateRecord(PathPoint[] points) {
        PathPoint[] newPoints = (PathPoint[]) ArrayFactory.toArray(
                ArrayFactory.createInstance(ValueConverter.getTypeInfo(PathPoint.class), points.length + 1));
        getCurrentPosition().copyTo(newPoints[0]);
        ArrayFactory.copy(points, 0, newPoints, 1, points.length);
        return newPoints;
    }

    /**
     * Reads the bounds, then a point list that is 16-bit when bit 0x01 is set; an empty list draws
     * nothing. With bit 0x02 (types 6 and 89) the current position is put in front, and the last
     * point becomes the new current position, so consecutive records join up.
     */
    private void playPolyLines(int flags) {
        reader.readBounds();

        PathPoint[] points;
        if (isWideRecord(flags)) {
            points = reader.readPoints16();
        } else {
            points = reader.readPoints();
        }

        if (points.length < 1) {
            return;
        }

        if (hasPairedFlag(flags)) {
            PathPoint[] withCurrent = insertStateRecord(points);
            renderer.drawLines(withCurrent);
            setCurrentPosition(withCurrent[withCurrent.length - 1]);
        } else {
            renderer.drawLines(points);
        }
    }

    /**
     * Reads and chains points exactly as playPolyLines does, but sends them to
     * renderer.drawBeziers. Used for types 2, 5, 85 and 88.
     */
    private void playPolygons(int flags) {
        reader.readBounds();

        PathPoint[] points;
        if (isWideRecord(flags)) {
            points = reader.readPoints16();
        } else {
            points = reader.readPoints();
        }

        if (points.length < 1) {
            return;
        }

        if (hasPairedFlag(flags)) {
            PathPoint[] withCurrent = insertStateRecord(points);
            renderer.drawBeziers(withCurrent);
            setCurrentPosition(withCurrent[withCurrent.length - 1]);
        } else {
            renderer.drawBeziers(points);
        }
    }

    /**
     * Reads groups of points and hands all of them to the renderer in one call. It never reads or
     * moves the current position.
     */
    private void playPolyBeziers(int flags) {
        reader.readBounds();

        PathPoint[][] groups;
        if (isWideRecord(flags)) {
            groups = reader.readPolyPoints16();
        } else {
            groups = reader.readPolyPoints();
        }

        renderer.drawPolyLines(groups);
    }

    /**
     * Draws the point list as one polygon. Unlike playPolyLines, an empty list is still passed to
     * the renderer.
     */
    private void playPolyBezierTo(int flags) {
        reader.readBounds();

        PathPoint[] points;
        if (isWideRecord(flags)) {
            points = reader.readPoints16();
        } else {
            points = reader.readPoints();
        }

        renderer.drawPolygon(points);
    }

    /**
     * Reads point groups in the width picked by bit 0x01 and draws them as a single poly-polygon.
     */
    private void playPolylineTo(int flags) {
        reader.readBounds();

        if (isWideRecord(flags)) {
            PathPoint[][] groups = reader.readPolyPoints16();
            renderer.drawPolyPolygon(groups);
        } else {
            PathPoint[][] groups = reader.readPolyPoints();
            renderer.drawPolyPolygon(groups);
        }
    }

    /**
     * Reads count points, then count type values, and walks them as a path. A type with both bits
     * of 0x06 set is a move. Bit 0x02 draws a line to the point. Bit 0x04 starts a Bezier that
     * takes three points, with the current position as the first control point. Bit 0x01 on a line
     * point or a Bezier end point stops the walk.
     */
    private void playTextOutRecords(int flags) {
        reader.readBounds();

        int count = reader.readInt();
        Stream stream = getSource().getStream();
        // A count larger than the bytes left cannot fit in the record, so the record is skipped
        // before any array is allocated. A count of 0 or less also draws nothing.
        if (count <= 0 || count > stream.getLength() - stream.getPosition()) {
            return;
        }

        PathPoint[] points;
        if (isWideRecord(flags)) {
            points = reader.readPointArray16(count);
        } else {
            points = reader.readPointArray(count);
        }

        int[] flagsArray = reader.readPointTypes(count);
        // Keeps indexing inside both arrays if either read returned fewer entries than count.
        int limit = Math.min(count, Math.min(points.length, flagsArray.length));
        int i = 0;

        while (i < limit) {
            int start = i;

            // A move only sets the current position. If it is the last point, the walk ends.
            if ((flagsArray[i] & 0x06) == 0x06) {
                setCurrentPosition(points[i]);
                i++;
                if (i >= limit) {
                    break;
                }
            }

            // Each line moves the current position to its end point, so the next segment starts
            // there.
            if ((flagsArray[i] & 0x02) == 0x02) {
                renderer.drawLineTo(points[i]);
                setCurrentPosition(points[i]);
                if ((flagsArray[i] & 0x01) == 0x01) {
                    break;
                }
                i++;
                if (i >= limit) {
                    break;
                }
            }

            if ((flagsArray[i] & 0x04) == 0x04) {
                // A Bezier needs this point and two more. Example: limit 5 with i 2 uses indices
                // 2, 3 and 4; with i 3, 3+2 ≥ 5, so the walk stops and nothing is drawn.
                if (i + 2 >= limit) {
                    break;
                }
                // The renderer receives copies, separate from the points array and from the
                // current position object.
                PathPoint[] controlPoints = new PathPoint[4];
                controlPoints[0] = getCurrentPosition().copy();
                controlPoints[1] = points[i].copy();
                i++;
                controlPoints[2] = points[i].copy();
                i++;
                controlPoints[3] = points[i].copy();
                renderer.drawBeziers(controlPoints);
                setCurrentPosition(points[i]);
                if ((flagsArray[i] & 0x01) == 0x01) {
                    break;
                }
                i++;
            }

            // A type value with none of the handled bits set would leave i unchanged. Advancing
            // here makes sure the loop always ends; for example, a type of 0 is simply passed
            // over.
            if (i == start) {
                i++;
            }
        }
    }

    /**
     * Reads a rectangle and two points and draws an arc between them. With bit 0x02 (type 55) the
     * second point becomes the current position.
     */
    private void playBitBlt(int flags) {
        RectangleD rect = reader.readBounds();
        PathPoint next = reader.readPoint();
        PathPoint current = reader.readPoint();

        renderer.drawArc(rect, next, current);

        if ((flags & 0x02) == 0x02) {
            setCurrentPosition(current);
        }
    }

    /**
     * Makes a negative width or height positive before drawing, keeping x and y. Example: (10, 10,
     * -20, 5) draws as (10, 10, 20, 5).
     */
    private void playConcatTransform() {
        RectangleD bounds = reader.readBounds();

        RectangleD mask = new RectangleD(
                bounds.getX(),
                bounds.getY(),
                MathUtils.abs(bounds.getWidth()),
                MathUtils.abs(bounds.getHeight()));

        renderer.drawEllipse(mask);
    }

    /**
     * Draws a chord of the rectangle's ellipse between the two read points.
     */
    private void playMaskedBlit() {
        RectangleD bounds = reader.readBounds();
        PathPoint maskPoint = reader.readPoint();
        PathPoint blendPoint = reader.readPoint();

        renderer.drawChord(bounds, maskPoint, blendPoint);
    }

    /**
     * Draws a pie slice of the rectangle's ellipse between the two read points.
     */
    private void playPlgBlit() {
        RectangleD rect = reader.readBounds();
        PathPoint m1 = reader.readPoint();
        PathPoint m2 = reader.readPoint();

        renderer.drawPie(rect, m1, m2);
    }

    /**
     * Object records build a record object that reads its own fields from the shared reader, and
     * store it with addObject. No index is passed from here.
     */
    private void playPushPen() {
        PathRecord item = new PathRecord();
        item.read(reader);
        addObject(item);
    }

    /**
     * Types 93 and 94 parse a PathRecord through readPattern rather than read.
     */
    private void playPushBrush() {
        PathRecord item = new PathRecord();
        item.readPattern(reader);
        addObject(item);
    }

    private void playPushBrushAlt() {
        playPushBrush();
    }

    /**
     * Type 82 parses a BrushRecord.
     */
    private void playSetPenRecord() {
        BrushRecord brushRecord = new BrushRecord();
        brushRecord.read(reader);
        addObject(brushRecord);
    }

    /**
     * Type 38 uses StateRecord.read, and type 95 below uses readExtended on the same class.
     */
    private void playSetBrushRecord() {
        StateRecord stateRecord = new StateRecord();
        stateRecord.read(reader);
        addObject(stateRecord);
    }

    private void playSetBrushAlt() {
        StateRecord stateRecord = new StateRecord();
        stateRecord.readExtended(reader);
        addObject(stateRecord);
    }

    /**
     * Type 49 parses a FontRecord.
     */
    private void playSetFontRecord() {
        FontRecord font = new FontRecord();
        font.read(reader);
        addObject(font);
    }

    /**
     * Bit 0x01 of a handler's flags picks 16-bit point coordinates.
     */
    private static boolean isWideRecord(int flags) {
        return (flags & 0x01) == 0x01;
    }

    /**
     * Bit 0x02 of a handler's flags ties the points to the current position.
     */
    private static boolean hasPairedFlag(int flags) {
        return (flags & 0x02) == 0x02;
    }
}
