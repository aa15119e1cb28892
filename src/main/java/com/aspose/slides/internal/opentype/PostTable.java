/*
 * Reads and writes the OpenType post table. readFields reads the version, then lets a "posthead"
 * table read the fixed header fields. For version 2.0 it also reads the per-glyph name indices and
 * the trailing Pascal-string names. computeDataLength sets a default format and, for any format
 * other than 1.0 or 3.0, builds the nameIndex and names arrays from the glyphs and stores them on
 * the table object. writeFields writes the header and, for format 2.0, those arrays, so
 * computeDataLength must run before writeFields.
 */
package com.aspose.slides.internal.opentype;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.arrays.ByteArrays;
import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.ms.System.Strings;

public class PostTable extends FontTable {
	public PostTable(long checksum, long offset, long length) {
		super("post", checksum, offset, length);
	}

	public PostTable(Dictionary<String, Object> value) {
		super("post");
		this.values = value;
	}

	@Override
	public Dictionary<String, Object> readFields(FontDataReader data, FontContext font) {
		data.seek(offset);

		double v = data.readFixed();
		Dictionary<String, Object> postTable = FontTable.createTable(data, font, "posthead", offset, length, checksum)
				.readFields(data, font);

		if (v == 2.0) {
			int glyphPostNameCount = data.readUInt16();
			List<Integer> nameIndex = new List<Integer>();
			for (int i = 0; i < ((int) glyphPostNameCount & 0xffff); i++) {
				nameIndex.addItem(data.readUInt16());
			}

			// The remaining bytes are the table length minus what has been consumed since offset.
			// For example, length 500, offset 1000 and position 1300 leave 200 bytes of names.
			long remaining = (((long) length & 0xffffffffL)
					- ((((((long) data.getPosition() & 0xffffffffL) - ((long) offset & 0xffffffffL)) & 0xffffffffL)
							& 0xffffffffL))
					& 0xffffffffL);
			byte[] names = data.readBytes(data.getPosition(), remaining);
			postTable.set_Item("nameIndex", nameIndex);
			postTable.set_Item("names", OpenTypeUtils.readPascalStrings(names));
		} else if (v == 2.5) {
			// For version 2.5, only the format entry is set here, with no index or name data.
			postTable.set_Item("format", 3);
		}

		return postTable;
	}

	@Override
	public void writeFields(FontDataWriter data, FontContext font) {
		Dictionary<String, Object> postTable = font.getTable("post");

		// These header fields add up to 4 + 4 + 2 + 2 + 5 * 4 = 32 bytes, which matches the 32
		// that computeDataLength returns for formats 1.0 and 3.0.
		data.writeFixed(TypeChecks.unbox(postTable.get_Item("format"), double.class).doubleValue());
		data.writeFixed(TypeChecks.unbox(postTable.get_Item("italicAngle"), double.class).doubleValue());
		data.writeInt16(TypeChecks.unbox(postTable.get_Item("underlinePosition"), short.class).shortValue());
		data.writeInt16(TypeChecks.unbox(postTable.get_Item("underlineThickness"), short.class).shortValue());
		data.writeUInt32(TypeChecks.unbox(postTable.get_Item("isFixedPitch"), long.class).longValue());
		data.writeUInt32(TypeChecks.unbox(postTable.get_Item("minMemType42"), long.class).longValue());
		data.writeUInt32(TypeChecks.unbox(postTable.get_Item("maxMemType42"), long.class).longValue());
		data.writeUInt32(TypeChecks.unbox(postTable.get_Item("minMemType1"), long.class).longValue());
		data.writeUInt32(TypeChecks.unbox(postTable.get_Item("maxMemType1"), long.class).longValue());

		if (TypeChecks.unbox(postTable.get_Item("format"), double.class).doubleValue() == 2.0) {
			// The count written is the glyph count, which matches nameIndex because
			// computeDataLength adds one entry per glyph.
			data.writeUInt16((int) font.getGlyphs().length & 0xffff);

			for (int index : TypeChecks.cast(font.getTables().get_Item("post").getValue("nameIndex"), Integer[].class)) {
				data.writeUInt16(index & 0xffff);
			}

			for (byte[] name : TypeChecks.cast(font.getTables().get_Item("post").getValue("names"), byte[][].class)) {
				data.writeBytes(name);
			}
		}
	}

	@Override
	public long computeDataLength(FontContext font) {
		int length = font.getGlyphs().length;

		if (font.getTable("post").get_Item("format") == null) {
			// A table without a format defaults to 3.0, which needs no per-glyph name data.
			font.getTable("post").set_Item("format", 3.0);
		}

		font.getTable("post").set_Item("maxMemType1", (long) length & 0xffffffffL);

		if (TypeChecks.unbox(font.getTable("post").get_Item("format"), double.class).doubleValue() != 3.0
				&& TypeChecks.unbox(font.getTable("post").get_Item("format"), double.class).doubleValue() != 1.0) {
			// The size is the 32-byte header, plus a 2-byte glyph count, plus 2 bytes per index.
			// For example, 10 glyphs start at 54 bytes before any name bytes are added.
			int totalSize = 32 + 2 + length * 2;
			int userStringIndex = 0;
			List<Byte[]> names = new List<Byte[]>();
			List<Integer> nameIndex = new List<Integer>();

			for (int i = 0; i < length; i++) {
				if (i == 0) {
					// Name index 0 indicates that the glyph is named .notdef
					nameIndex.addItem(0);
				} else {
					// Encode unicode codepoints to Mac encoded characters
					Glyph glyph = font.getGlyphs()[i];
					int code = 0;
					if (glyph.getUnicodes().size() > 0) {
						// A glyph without unicodes is looked up with code 0.
						code = glyph.getUnicodes().get_Item(0);
					}
					int maccode = CodePageMap.getInstance().getMappedCode(code);

					// A result of -1 means the code has no standard Macintosh glyph name, so a
					// custom name is used instead.
					if (maccode != -1) {
						// Standard Mac glyph name index
						nameIndex.addItem(maccode);
					} else {
						// Custom Mac names
						String name = glyph.getName();
						if (Strings.isNullOrEmpty(name) || ((int) name.charAt(0) & 0xffff) < 0x20) {
							// Missing or unprintable name is stored as an empty string
							nameIndex.addItem(258 + userStringIndex++);

							// The empty name is a single zero byte, which is a Pascal string of
							// length 0, so it adds 1 byte.
							names.addItem(new Byte[] { (byte) 0 });
							totalSize += 1;
						} else {
							// +258 will move the start of the names to
							// correspond to the right index for the glyph
							// names. indexes 0-257 corresponds to predefined
							// Mac names
							nameIndex.addItem(258 + userStringIndex++);
							byte[] namePascalString = OpenTypeUtils.encodePascalString(name);
							names.addItem(ByteArrays.toBoxed(namePascalString));
							totalSize += namePascalString.length;
						}
					}
				}
			}

			font.getTables().get_Item("post").setValue("nameIndex", nameIndex.toArray(new Integer[0]));
			font.getTables().get_Item("post").setValue("names", toPrimitiveArrays(names.toArray(new Byte[0][])));

			return (long) totalSize & 0xffffffffL;
		}

		return 32;
	}

	/**
	 * Each boxed byte array is copied element by element into a new primitive array of the same
	 * length.
	 */
	private static byte[][] toPrimitiveArrays(Byte[][] boxed) {
		byte[][] result = new byte[boxed.length][];
		for (int i = 0; i < boxed.length; i++) {
			result[i] = new byte[boxed[i].length];
			for (int j = 0; j < boxed[i].length; j++) {
				result[i][j] = boxed[i][j];
			}
		}
		return result;
	}
}
