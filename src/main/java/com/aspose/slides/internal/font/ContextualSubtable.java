/*
 * Maps codes to glyphs through a 256-entry class table indexed by byte, a list of entries, and one
 * shared glyph index array. read takes the class table and creates one entry per distinct class
 * value. It then loads the span of glyph indices from the lowest entry start to the highest entry
 * end. getGlyphIndex picks an entry from the first code byte and indexes that span with a code
 * byte.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.internal.runtime.CloneableValue;
import com.aspose.slides.internal.runtime.ObjectFactory;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.BitConverter;
import com.aspose.slides.ms.System.ObjectHelper;

public class ContextualSubtable extends CmapSubtable
{

	private ContextualEntry[] entries;
	private int[] classTable = new int[256];
	private int[] glyphIndexArray;
	private long minOffset;


	public ContextualSubtable(int platformID, int encodingID, FeatureLookupTable owner)
	{
		super(platformID, encodingID, owner);
	}



	static {
		TypeChecks.registerFactory(ContextualEntry.class, new ObjectFactory()
		{
			public ContextualEntry create()
			{
				return new ContextualEntry();
			}

			@Override public Object createObject()
			{
				return create();
			}
		});	
	}


	@Override public void read(FontDataReader reader)
	{
		long stateStart;
		long textStart;

		reader.readUnsignedShort();
		reader.readUnsignedShort();

		Dictionary<Integer, Integer> trackTable = new Dictionary<Integer, Integer>();
		for (int i = 0; i < 256; i++)
		{
			classTable[i] = reader.readUnsignedShort() & 0xFFFF;
			// The dictionary keys count only the distinct class values; that count sets how many
			// entries follow.
			trackTable.set_Item(classTable[i], 0);
		}

		entries = (ContextualEntry[]) (ContextualEntry[]) ArrayHolder.castArray(ArrayHolder.newArray(TypeChecks.typeOf(ContextualEntry.class), trackTable.size()));

		minOffset = reader.getLength() - 1;
		long maxOffset = 0;

		for (int i = 0; i < entries.length; i++)
		{
			entries[i] = new ContextualEntry();

			entries[i].firstGlyph = reader.readUnsignedShort();
			entries[i].glyphCount = reader.readUnsignedShort();
			entries[i].valueOffset = reader.readShort();
			entries[i].stateOffset = reader.readUnsignedShort();
			// textOffset is the position just after the four fields, the base from which
			// stateOffset is measured.
			entries[i].textOffset = reader.getPosition();

			stateStart = reader.getPosition() + (entries[i].stateOffset & 0xFFFF);
			textStart = reader.getPosition() + (entries[i].stateOffset & 0xFFFF) + ((entries[i].glyphCount & 0xFFFF) * 2);

			if (stateStart < minOffset)
			{
				minOffset = stateStart;
			}
			if (textStart > maxOffset)
			{
				maxOffset = textStart;
			}
		}

		// The array spans the bytes from the smallest entry start to the largest entry end, two
		// bytes per index, e.g. starts 200 and 210 with ends 220 and 230 give (230 - 200) / 2 = 15
		// indices.
		glyphIndexArray = new int[(int)((maxOffset - minOffset) / 2)];

		reader.seek(minOffset);
		for (long j = 0; j < glyphIndexArray.length; ++j)
		{
			glyphIndexArray[(int)j] = reader.readUnsignedShort();
		}

		super.read(reader);
	}

	@Override public int getGlyphIndex(int code)
	{
		int n, klass;
		byte c;
		byte[] bytes = BitConverter.getBytes((short) code);

		if (!isNotWindowsUnicode())
		{
			bytes = encodeGlyph(code);
		}

		c = bytes[0];
		if (bytes.length > 1)
		{
			// Class values are divided by 8 to get an entry index, e.g. 16 selects entry 2. Class
			// 0 keeps the first byte for the lookup; other classes switch to the second byte.
			klass = classTable[c & 0xff] / 8;
			c = klass == 0 ? c : bytes[1];
		}
		else
		{
			klass = 0;
		}

		if (klass < 0 || klass >= entries.length)
		{
			return 0;
		}

		ContextualEntry entry = entries[klass].copy();

		if ((entry.firstGlyph & 0xffff) <= ((c & 0xff))
				&& ((c & 0xff)) < ((entry.firstGlyph & 0xffff) + (entry.glyphCount & 0xffff)))
		{
			// textOffset + stateOffset is the entry start computed in read, so subtracting
			// minOffset and halving gives its first slot, e.g. a start 6 bytes past minOffset and
			// a byte 2 past firstGlyph give slot 3 + 2 = 5.
			n = glyphIndexArray[(int)(((entry.textOffset + (entry.stateOffset & 0xffff) - minOffset) / 2) + 
					(((c & 0xff) - (entry.firstGlyph & 0xffff))))] & 0xFFFF;
			if (n != 0)
			{
				// A zero index is returned as is; others are shifted by the signed valueOffset
				// modulo 0x10000.
				n = (n + entry.valueOffset) % 0x10000;
			}
			return n;
		}

		return 0;
	}


	/**
	 * Value type for one entry; copy and the clone methods return field-by-field copies, and
	 * equals compares all five fields.
	 */
	private static class ContextualEntry 
	extends CloneableValue
	{
		public int firstGlyph;
		public int glyphCount;
		public short valueOffset;
		public int stateOffset;
		public long textOffset;


		public ContextualEntry()
		{
		}


		public void copyTo(ContextualEntry target)
		{
			target.firstGlyph = this.firstGlyph;
			target.glyphCount = this.glyphCount;
			target.valueOffset = this.valueOffset;
			target.stateOffset = this.stateOffset;
			target.textOffset = this.textOffset;
		}


		public ContextualEntry copy()
		{
			ContextualEntry result = new ContextualEntry();
			copyTo(result);
			return result;
		}


		@Override
		public Object clone()
		{
			return copy();
		}


		private boolean sameAs(ContextualEntry other)
		{
			return other.firstGlyph == this.firstGlyph && other.glyphCount == this.glyphCount && other.valueOffset == this.valueOffset && other.stateOffset == this.stateOffset && other.textOffset == this.textOffset; 
		}


		@Override
		public boolean equals(Object obj)
		{
			if (ObjectHelper.referenceEquals(null, obj))
			{
				return false;
			}

			if (ObjectHelper.referenceEquals(this, obj))
			{
				return true;
			}

			if (!(obj instanceof ContextualEntry))
			{
				return false;
			}

			return this.sameAs((ContextualEntry)obj);
		}


		@Override
		public Object Clone()
		{
			return copy();
		}


		@Override
		public void CloneTo(Object target)
		{
			copyTo((ContextualEntry) target);
		}
	}
}
