package com.aspose.imaging.internal.wmfescape;

import com.aspose.imaging.fileformats.wmf.objects.WmfRecord;
import com.aspose.imaging.fileformats.wmf.objects.escaperecords.WmfEscapePostScript;
import com.aspose.imaging.fileformats.wmf.objects.escaperecords.WmfEscapeRecordBase;
import com.aspose.imaging.internal.escapehandlers.EscapeRecordHandler;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.wmf.WmfRecordReader;

/**
 * The WMF escape sequences reader.
 */
public class WmfPostScriptEscapeReader extends EscapeRecordHandler
{
	/**
	 * Reads the WMF escape sequences record.
	 *
	 * @param reader     The binary reader.
	 * @param currentRecord The current record.
	 * @return readed record of type WmfEscapePostScript
	 */
	@Override
	public WmfEscapeRecordBase readRecord(WmfRecordReader reader, WmfRecord currentRecord)
	{
		WmfEscapePostScript escapeRecord = new WmfEscapePostScript();

		// The byte count, as read, covers the whole escape payload, including a 2-byte prefix.
		escapeRecord.setByteCount(reader.readWord());

		byte[] escapeData = reader.readBytes(escapeRecord.getByteCount());
		escapeRecord.setData(escapeData);

		// Skip the first 2 bytes of the data
		String ensoFilePath = AsciiEncoding2.getInstance().getString(escapeData, 2, escapeRecord.getByteCount() - 2);
		escapeRecord.setPostScriptPart(ensoFilePath);

		return escapeRecord;
	}
}
