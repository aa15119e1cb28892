/*
 * Detects a metafile's type and parses its headers on construction, then answers size questions
 * from them. The type code decides which header is read and how width, height and bounds are
 * computed. For plain WMF, finding the bounds means playing every record through a scanner, and
 * WMF conversion likewise runs a player over this reader. Players read the stream, end offset and
 * version through the package-private getters.
 */
package com.aspose.imaging.internal.emf2;

import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.io.UnitConverter;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;

public class MetafileReader {
	private final Stream stream;
	private final int type;
	/**
	 * Only one header group is filled: the EMF header for EMF types, otherwise the WMF word value
	 * plus, for placeable files, the placeable header.
	 */
	private WmfWordValue wmfHeader;
	private WmfPlaceableHeader placeableHeader;
	private WmfMetafileHeader emfHeader;
	/**
	 * Cache for plain WMF bounds, filled by getEmfBounds.
	 */
	private final RectangleD bounds = RectangleD.EMPTY.copy();
	private int endPosition;

	final static RectangleD defaultBounds = new RectangleD(0, 0, 1280, 1024);
	final static SizeF2 defaultSize = new SizeF2(1280, 1024);
	final static float defaultDpi = 96;

	public MetafileReader(byte[] data) {
		this(new MemoryStream(data));
	}

	public MetafileReader(Stream stream) {
		this.stream = stream;
		type = com.aspose.imaging.internal.tiff.MetafileTypeDetector.detect(stream);
		parseHeader();
	}

	private void parseHeader() {
		// Rewinds so the headers are read from the first byte, wherever type detection left the
		// stream.
		stream.setPosition(0);
		com.aspose.imaging.internal.file.DataInput input = new com.aspose.imaging.internal.file.DataInput(stream);
		if (isEmf()) {
			emfHeader = new WmfMetafileHeader();
			emfHeader.readFrom(input);
		} else {
			if (isPlaceable()) {
				placeableHeader = new WmfPlaceableHeader();
				placeableHeader.readFrom(input);
			}

			wmfHeader = new WmfWordValue();
			wmfHeader.readFrom(input);
		}
		// Remembers the offset just past the parsed headers.
		endPosition = (int) stream.getPosition();
	}

	Stream getStream() {
		return stream;
	}
	int getEndPosition() {
		return endPosition;
	}
	int getType() {
		return type;
	}

	boolean isPlaceable() {
		return type == MetafileType.WMF_PLACEABLE;
	}
	boolean isEmfOnly() {
		return type == MetafileType.EMF_ONLY;
	}
	boolean isEmfPlusDual() {
		return type == MetafileType.EMF_PLUS_DUAL;
	}
	boolean isEmfPlusOnly() {
		return type == MetafileType.EMF_PLUS_ONLY;
	}
	boolean isEmfPlus() {
		return isEmfPlusDual() || isEmfPlusOnly();
	}
	boolean isEmf() {
		return isEmfOnly() || isEmfPlus();
	}

	public float getWidth() {
		switch (type) {
		case MetafileType.WMF:
		case MetafileType.WMF_PLACEABLE:
			return getWmfDpi();
		case MetafileType.EMF_ONLY:
		case MetafileType.EMF_PLUS_ONLY:
		case MetafileType.EMF_PLUS_DUAL:
			return emfHeader.getWidthMm();
		default:
			throw new InvalidOperationException("Unknown metafile type.");
		}
	}

	public float getHeight() {
		switch (type) {
		case MetafileType.WMF:
		case MetafileType.WMF_PLACEABLE:
			return getWmfDpi();
		case MetafileType.EMF_ONLY:
		case MetafileType.EMF_PLUS_ONLY:
		case MetafileType.EMF_PLUS_DUAL:
			return emfHeader.getHeightMm();
		default:
			throw new InvalidOperationException("Unknown metafile type.");
		}
	}

	public RectangleD getBounds() {
		switch (type) {
		case MetafileType.WMF:
			return getEmfBounds();
		case MetafileType.WMF_PLACEABLE:
			// A placeable header with no area falls back to the shared 1280 by 1024 default
			// rectangle.
			return placeableHeader.hasArea() ? placeableHeader.getBounds() : defaultBounds;
		case MetafileType.EMF_ONLY:
		case MetafileType.EMF_PLUS_ONLY:
		case MetafileType.EMF_PLUS_DUAL:
			return emfHeader.getBounds();
		default:
			throw new InvalidOperationException("Unknown metafile type.");
		}
	}

	public SizeF2 getSize() {
		return getBounds().getSize();
	}

	public SizeF2 getPixelSize() {
		return new SizeF2(
				(float) UnitConverter.pixelsToPoints(getSize().getWidth(), getWidth()),
				(float) UnitConverter.pixelsToPoints(getSize().getHeight(), getHeight()));
	}

	/**
	 * EMF reports 0. For WMF this is the header word that the player's emitNullRecords uses as its
	 * slot count.
	 */
	int getVersion() {
		if (isEmf()) {
			return 0;
		}
		return wmfHeader.getValue();
	}

	private float getWmfDpi() {
		if (isPlaceable()) {
			return placeableHeader.getUnitsPerInch();
		}

		return defaultDpi;
	}

	private RectangleD getEmfBounds() {
		// computed once by playing the records through a scanner
		if (bounds.isEmpty()) {
			// The player receives this reader and reads its type and version. If the scan yields
			// an empty rectangle, the cache stays empty and the next call scans again.
			EmfPlusRecordPlayer player = new EmfPlusRecordPlayer();
			SizeScanner scanner = new SizeScanner(player);
			player.playWithOptions(this, scanner, new RenderFlag());
			scanner.getBounds().copyTo(bounds);
		}

		return bounds;
	}

	public byte[] getConvertedBytes() {
		if (isEmf()) {
			// EMF input is not converted; callers get null.
			return null;
		}
		RawDataBlock converter = new RawDataBlock();
		// Plays with no handler, so no drawing callbacks are made; setPathBrush supplies the
		// returned bytes.
		converter.playWithOptions(this, null, new RenderFlag());
		return converter.setPathBrush();
	}
}
