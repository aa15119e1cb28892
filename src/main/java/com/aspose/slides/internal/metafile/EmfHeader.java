package com.aspose.slides.internal.metafile;

import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.streams.StreamReader2;
import com.aspose.slides.ms.System.MathHelper;

/**
 Container for EMF header.
 */
public class EmfHeader {

    private IntRectangle bounds = IntRectangle.EMPTY.copy();
    private IntRectangle frame = IntRectangle.EMPTY.copy();

    private long reserved;

    private int deviceWidth;

    private int deviceHeight;

    private int millimetersWidth;

    private int millimetersHeight;

    /**
     Reads EMF header from the reader provided.
     @param reader Reader for EMF data.
     */
    public final void read(StreamReader2 reader) {

        // Record type
        reader.readUInt32();

        // Kept so the stream can be moved past any header bytes beyond the fields read here.
        long headersize = reader.readUInt32();

        IntRectangle.fromEdges(reader.readInt32(), reader.readInt32(),
                reader.readInt32(), reader.readInt32()).copyTo(bounds);

        IntRectangle.fromEdges(reader.readInt32(), reader.readInt32(),
                reader.readInt32(), reader.readInt32()).copyTo(frame);

        // Skip fields that are not used
        reader.readUInt32();
        reader.readUInt32();
        reader.readUInt32();
        // Fields are read in file order even when discarded, so each later read lands on the right
        // offset.
        reserved = reader.readUInt32();
        reader.readUInt16();
        reader.readUInt16();
        reader.readUInt32();
        reader.readUInt32();
        reader.readUInt32();

        // Device resolution in pixels
        deviceWidth = reader.readInt32();
		deviceHeight = reader.readInt32();

		// Device resolution in millimeters
		millimetersWidth = reader.readInt32();
		millimetersHeight = reader.readInt32();

		// Skip the rest of the header
		reader.getBaseStream().setPosition(headersize & 0xffffffffL);
	}

	/**
	 * Gets bounds, declared in the EMF header. It may differ from the real frame size.
	 */
	public final IntRectangle getBounds() {
		return bounds;
	}

	/**
	 * Gets frame, declared in the EMF header, converted to device pixels.
	 */
	public final FloatRectangle getScaledBounds() {
		return new FloatRectangle(toDeviceUnits(frame.getX(), deviceWidth, millimetersWidth),
				toDeviceUnits(frame.getY(), deviceHeight, millimetersHeight),
				toDeviceUnits(frame.getWidth(), deviceWidth, millimetersWidth),
				toDeviceUnits(frame.getHeight(), deviceHeight, millimetersHeight));
	}

    private int toDeviceUnits(float left, int dw, int ms) {
        // Frame values are in hundredths of a millimetre, so 2540 with 1920 px over 480 mm gives
        // 2540*1920/48000 = 101.6, rounded to 102.
        return TypeChecks.castToInt(MathHelper.round(left * dw / (ms * 100.0F)), 14);
    }

    /**
     Gets horizontal DPI.
     */
    public final float getHorizontalDpi() {
        // Pixels per inch: 1920 px across 508 mm is 1920 / (508 / 25.4) = 96. A zero millimetre
        // width yields infinity, not an exception.
        return (float) (deviceWidth / (millimetersWidth / 25.4d));
    }

    /**
     Gets vertical DPI.
     */
    public final float getVerticalDpi() {
        return (float) (deviceHeight / (millimetersHeight / 25.4d));
    }
}
