package com.aspose.slides.internal.metafile;

import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.blob.StreamUtils;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.fs.SizeF2;
import com.aspose.slides.internal.formats.MetafileTypeDetector;
import com.aspose.slides.internal.metafile2.RecordDispatcher;
import com.aspose.slides.internal.options.PlaybackOptions;
import com.aspose.slides.internal.streams.MemoryStream2;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.streams.StreamReader2;
import com.aspose.slides.internal.util.UnitConverter;

/**
 Reads WMF and EMF files and provides access to EMF header and WMF records.
 */
public class MetafileReader {

	private final Stream2 stream;
	private final int metafileType;

	private WmfHeader wmfHeader;
	private AldusHeader aldusHeader;
	private EmfHeader emfHeader;
	private int dataOffset;

	private boolean recordsLoaded = false;
	private boolean scanDone = false;

	private FloatRectangle recordBounds = FloatRectangle.EMPTY.copy();
	private boolean hasDxArray = false;

	private boolean scanStarted = false;
	private int textCount = 0;

    public static final FloatRectangle DEFAULT_BOUNDS = new FloatRectangle(0, 0, 1280, 1024);

    private SizeF2 clipSize = new SizeF2(1280, 1024);

	/**
	 * Initializes a new instance of the Reader class.
	 * @param data WMF/EMF file data.
	 */
	public MetafileReader(byte[] data) {
		this(new MemoryStream2(data));
	}

	/**
	 * Initializes a new instance of the Reader class.
	 * @param stream Reader for WMF/EMF data.
	 */
	public MetafileReader(Stream2 stream) {
		this.stream = stream;
		// The type must be known before reading headers, since it selects EMF or WMF parsing.
		this.metafileType = MetafileTypeDetector.detectType(stream);
		readHeaders();
	}

	private void readHeaders() {

		// Headers are always parsed from the start regardless of where the caller left the stream.
		stream.setPosition(0);

		StreamReader2 reader = new StreamReader2(stream);

		if (isEmfFamily()) {
			emfHeader = new EmfHeader();
			emfHeader.read(reader);
		} else {
			// The Aldus placeable header precedes the standard WMF header, so it must be read
			// first.
			if (isAldusWmf()) {
				aldusHeader = new AldusHeader();
				aldusHeader.read(reader);
			}

			wmfHeader = new WmfHeader();
			wmfHeader.read(reader);
		}

		// Records start right after the headers; the cast assumes the header ends below 2 GB.
		this.dataOffset = (int)stream.getPosition();
	}

	/**
	 Gets underlying Stream reader.
	 */
	public final Stream2 getStream() {
		return stream;
	}

	/**
	 Gets metafile underlying byte data.

	 @return Metafile underlying byte data.
	 */
	public final byte[] toBytes() {
		if (!stream.canSeek())
			throw new InvalidOperationException();

		// The caller's stream position is restored after copying all bytes.
		long l = stream.getPosition();
		stream.setPosition(0);
		byte[] b = StreamUtils.readBytes(stream);
		stream.setPosition(l);

		return b;
	}

	/**
	 Gets data start offset in the wrapped stream.
	 */
	public final int getDataOffset() {
		return dataOffset;
	}

	/**
	 Gets whether this reader is reading ALDUS WMF.
	 */
	public final boolean isAldusWmf() {
        // Type codes: 1 plain WMF, 2 Aldus WMF, 3 EMF, 4 dual EMF, 5 EMF Plus, as the switches
        // below use them.
        return metafileType == 2;
    }

	/**
	 Gets whether this reader is reading Standard EMF.
	 */
	public final boolean isEmf() {
        return metafileType == 3;
    }

	/**
	 Gets whether this reader is reading EMF Plus.
	 */
	public final boolean isEmfPlus() {
        return metafileType == 5;
    }

	/**
	 Gets whether this reader is reading Dual EMF.
	 */
	public final boolean isEmfDual() {
        return metafileType == 4;
    }

	/**
	 Gets whether this reader is reading EMF Plus or EMF Dual.
	 */
	public final boolean isEmfPlusFamily() {
		return isEmfPlus() || isEmfDual();
	}

	/**
	 Gets whether this reader is reading Standard EMF, EMF Plus or EMF Dual.
	 */
	public final boolean isEmfFamily() {
		return isEmf() || isEmfPlusFamily();
	}

	/**
	 Gets width scaling coefficient, taken from EMF header or ALDUS header.
	 */
	public final float getWidthScale() {
        switch (metafileType) {
            case 1:
				case 2:
					return getDefaultDpi();

				case 3:
				case 4:
				case 5:
					return emfHeader.getHorizontalDpi();

				default:
					throw new InvalidOperationException("Unknown metafile type.");
		}
	}

	/**
	 Gets height scaling coefficient, taken from EMF header or ALDUS header.
	 */
	public final float getHeightScale() {
        switch (metafileType) {
            case 1:
            case 2:
				return getDefaultDpi();

            case 3:
            case 4:
            case 5:
				return emfHeader.getVerticalDpi();

            default:
				throw new InvalidOperationException("Unknown metafile type.");
		}
	}

	/**
	 Gets metafile bounds that is surely big enough to hold the whole, according to the metafile type.
	 */
	public final FloatRectangle getFrame() {
        switch (metafileType) {
            case 1:
				// Plain WMF has no declared size, so the bounds come from scanning every record.
				return getRecordBounds();

            case 2:
                // Falls back to 1280x1024 when the Aldus edges are empty or reversed.
                return aldusHeader.isValidSize() ? aldusHeader.getBounds() : DEFAULT_BOUNDS;

            case 3:
            case 4:
            case 5:
				return emfHeader.getScaledBounds();

			default:
				throw new InvalidOperationException("Unknown metafile type.");
		}
	}

	/**
	 Gets metafile frame size that is surely big enough to hold the whole, according to the metafile type.
	 */
	public final SizeF2 getSize() {
		return getFrame().getSize();
	}

	/**
	 * Gets scaled metafile size.
	 */
	public final SizeF2 getScaledSize() {
		return new SizeF2(
			(float)UnitConverter.scaleValue(getSize().getWidth(), getWidthScale()),
			(float)UnitConverter.scaleValue(getSize().getHeight(), getHeightScale()));
	}

	/**
	 * Gets metafile type.
	 */
	public final int getMetafileType() {
		return metafileType;
	}

	/**
	 * Gets WMF header flags.
	 */
	public final int getWmfFlags() {
		if (isEmfFamily()) {
			return 0;
		}

		return wmfHeader.getFlags();
	}

    private float getDefaultDpi() {
        if (isAldusWmf())
            return aldusHeader.getInch();

		// Plain WMF carries no resolution, so 96 DPI is assumed.
		return 96;
	}

    private FloatRectangle getRecordBounds() {

		// The scan plays all records, so it runs at most once and its result is cached.
		if (!recordsLoaded) {
			// Compute bounding box.
			scanRecords();

			recordsLoaded = true;
		}

		return recordBounds;
	}

	private void scanRecords() {
		RecordDispatcher dispatcher = new RecordDispatcher();
		MetafileSizeScanner scanner = new MetafileSizeScanner(dispatcher);
		// Playback is clipped to the fixed 1280x1024 clip size.
		dispatcher.play(
				this,
				scanner,
				new PlaybackOptions(),
				new FloatRectangle(PointF2.EMPTY.copy(), getClipSize().copy()));
		// Copied into the existing rectangle so earlier callers holding recordBounds see the
		// result.
		scanner.getBounds().copyTo(recordBounds);
		hasDxArray = scanner.hasDxArray();
		textCount = scanner.getTextCount();
	}

	/**
	 * WMF record area size (for usage in record painter).
	 */
    public final SizeF2 getClipSize() {
        return clipSize;
    }

}
