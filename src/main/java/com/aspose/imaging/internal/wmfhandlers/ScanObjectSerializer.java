package com.aspose.imaging.internal.wmfhandlers;

import com.aspose.imaging.coreexceptions.ImageLoadException;
import com.aspose.imaging.fileformats.wmf.objects.WmfScanObject;
import com.aspose.imaging.internal.wmf.WmfReader;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;

/**
 * Common functionality for WMF classes.
 *
 */
public final class ScanObjectSerializer {
	/**
	 * Parse WmfScanObject.
	 *
	 * @param rec
	 *            WmfScanObject.
	 * @param reader
	 *            Input stream.
	 */
	public static void readScanObject(WmfScanObject rec, WmfReader reader) {
		// Half of the count gives the number of scan-line shorts read below, so a count of 6 reads
		// 3 values.
		rec.setCount(reader.readInt());
		if ((rec.getCount() % 2) != 0) {
			// MUST be a multiple of 2
			throw new ImageLoadException("WmfScanObject.Count MUST be a multiple of 2");
		}

		rec.setTop(reader.readInt());
		rec.setBottom(reader.readInt());
		rec.setScanLines(reader.readShorts(rec.getCount() / 2));
		// The trailing count is stored but never compared with the leading one.
		rec.setCount2(reader.readInt());
	}

	/**
	 * Write ScanObject data.
	 *
	 * @param rec
	 *            WmfScanObject.
	 * @param writer
	 *            Output stream.
	 */
	public static void writeScanObject(WmfScanObject rec, WmfStreamWriter writer) {
		// Both counts are derived from the array, so 3 scan-line shorts write 6 twice, keeping
		// them even and equal.
		writer.writeWord(rec.getScanLines().length * 2);
		writer.writeWord(rec.getTop());
		writer.writeWord(rec.getBottom());
		writer.writeShorts(rec.getScanLines());
		writer.writeWord(rec.getScanLines().length * 2);
	}

	private ScanObjectSerializer() {
	}
}
