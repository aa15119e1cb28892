/*
 * Reads and writes the OpenType name table. readFields reads the header and every record, then
 * loads each record's bytes from the string storage area. It keeps only records of one platform,
 * encoding and language, choosing Windows English when any such record exists and Macintosh
 * otherwise, and decodes them into a map from name to string. computeDataLength turns the
 * context's name map into sorted record pairs and stores them under "names" on the table object.
 * writeFields writes that stored array, so computeDataLength must run before writeFields.
 */
package com.aspose.slides.internal.opentype;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class NameTable extends FontTable {
	public NameTable(long checksum, long offset, long length) {
		super("name", checksum, offset, length);

	}

	public NameTable(Dictionary<String, Object> value) {
		super("name");
		this.values = value;
	}

	@Override
	public Dictionary<String, Object> readFields(FontDataReader data, FontContext font) {
		data.seek(offset);

		// Table format
		@SuppressWarnings("unused")
		int format = data.readUInt16();
		int count = data.readUInt16();
		int stringOffset = data.readUInt16();

		// Read the name records (without the actual string value)
		List<NameRecord> names = new List<NameRecord>();
		// count is masked to its unsigned 16-bit value before it bounds the loop.
		for (int i = 0; i < ((int) count & 0xffff); i++) {
			int platformID = data.readUInt16();
			int encodingID = data.readUInt16();
			int languageID = data.readUInt16();
			int nameID = data.readUInt16();
			int nameLength = data.readUInt16();
			int nameOffset = data.readUInt16();
			names.addItem(new NameRecord(platformID, encodingID, languageID, nameID, nameLength, nameOffset));
		}

		// Extract the string values for each record
		long storageArea = (((long) offset & 0xffffffffL) + ((long) stringOffset & 0xffffL)) & 0xffffffffL;
		boolean hasEnglishWindows = false;
		for (int i = 0; i < ((int) count & 0xffff); i++) {
			NameRecord n = names.get_Item(i);
			n.setData(data.readBytes(
					(((long) storageArea & 0xffffffffL) + ((long) n.getOffset() & 0xffffL)) & 0xffffffffL,
					(int) n.getLength() & 0xffff));

			// Check if there is English Windows encoded name available
			if (!hasEnglishWindows && n.getPlatformId() == 3 && n.getEncodingId() == 1
					&& ((int) n.getLanguageId() & 0xffff) == 0x409) {
				hasEnglishWindows = true;
			}
		}

		// Pick a subset of naming records and convert their data into a string
		int platformID = 1;
		int encodingID = 0;
		int languageID = 0; // English
		if (hasEnglishWindows) {
			platformID = 3;
			encodingID = 1;
			languageID = 0x409;
		}

		Dictionary<String, Object> nameTable = new Dictionary<String, Object>();

		for (int i = 0; i < ((int) count & 0xffff); i++) {
			NameRecord n = names.get_Item(i);
			// Only records whose name id is known to NameIds are kept, and they are keyed by that
			// id's name.
			if (n.getPlatformId() == platformID && n.getEncodingId() == encodingID
					&& n.getLanguageId() == languageID && NameIds.getInstance().hasId(n.getNameId())) {
				// Language 0 means the Macintosh selection, so its data is decoded as bytes. Any
				// other language means the Windows selection, which is decoded as UTF-16.
				nameTable.addItem(NameIds.getInstance().getName(n.getNameId()), ((int) languageID & 0xffff) == 0
						? OpenTypeUtils.decodeBytesString(n.getData())
						: OpenTypeUtils.decodeUtf16(n.getData()));
			}
		}

		return nameTable;
	}

	@Override
	public void writeFields(FontDataWriter data, FontContext font) {
		NameRecord[] nameRecords = TypeChecks
				.cast(font.getTables().get_Item("name").getValue("names"), NameRecord[].class);

		data.writeUInt16(0); // Table version
		// With 4 records, the count is 4 and the storage offset written next is 6 + 48 = 54.
		data.writeUInt16((int) nameRecords.length & 0xffff);

		// Offset to the string storage: 6-byte header plus 12 bytes per record
		data.writeUInt16((int) (6 + nameRecords.length * 12) & 0xffff);

		// Keeps track of how many bytes have been written to actual name strings
		int nameOffset = 0;

		for (NameRecord n : nameRecords) {
			data.writeUInt16((int) n.getPlatformId());
			data.writeUInt16((int) n.getEncodingId());
			data.writeUInt16((int) n.getLanguageId());
			data.writeUInt16((int) n.getNameId());
			data.writeUInt16((int) n.getData().length & 0xffff);
			data.writeUInt16((int) nameOffset & 0xffff);
			nameOffset += n.getData().length;
		}

		// Actual name strings
		for (NameRecord n : nameRecords) {
			data.writeBytes(n.getData());
		}
	}

	@Override
	public long computeDataLength(FontContext font) {
		Dictionary<String, Object> nameTable = font.getTable("name");
		List<NameRecord> nameRecords = new List<NameRecord>();
		int totalLength = 6;

		Iterator<KeyValuePair<String, Object>> iterator = nameTable.iterator();
		try {
			while (iterator.hasNext()) {
				KeyValuePair<String, Object> entry = iterator.next();
				// The id starts as 0xffff and stays at that no-identifier marker if the name is
				// not found in the NameIds map.
				Integer[] idRef = { 0xffff };
				((Dictionary) NameIds.getInstance().getNameToId()).tryGetValue(entry.getKey(), idRef);
				int id = idRef[0];
				// Each name is stored twice: as UTF-8 bytes for the Macintosh record and as UTF-16
				// bytes for the Windows English record.
				byte[] data = Encoding.getUTF8().getBytes((String) entry.getValue());
				byte[] winData = OpenTypeUtils.encodeUtf16((String) entry.getValue());

				// Do not save names for which there is no appropriate identifier
				if (((int) id & 0xffff) != 0xffff) {
					NameRecord name = new NameRecord(1, 0, 0, id, 0, 0);
					name.setData(data);

					NameRecord winName = new NameRecord(3, 1, 0x409, id, 0, 0);
					winName.setData(winData);

					nameRecords.addItem(name);
					nameRecords.addItem(winName);

					// Each kept name adds two 12-byte records plus both encoded byte arrays to the
					// 6-byte header.
					totalLength += 12 * 2 + data.length + winData.length;
				}
			}
		} finally {
			if (TypeChecks.isInstance(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}

		// The records are sorted before they are stored, and writeFields emits them in this stored
		// order.
		nameRecords.sort();
		font.getTables().get_Item("name").setValue("names", nameRecords.toArray(new NameRecord[0]));

		return (long) totalLength & 0xffffffffL;
	}
}
