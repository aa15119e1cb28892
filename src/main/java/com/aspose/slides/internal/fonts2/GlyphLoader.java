/*
 * Copies or decodes glyph outlines from a font's glyph data, using per-glyph start offsets read
 * from a location table. Both public entry points call readOffsets first, because every later step
 * indexes glyphOffsets. load then runs buildOutlines, which writes the mapped glyphs and their
 * metrics into fresh streams, and buildGlyphData, which encodes the recorded start positions as a
 * new location table. loadGlyphs instead decodes each mapped glyph into points on a
 * RenderContext2. Nearly every method moves the shared stream's position.
 */
package com.aspose.slides.internal.fonts2;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.util.BitFlags;
import com.aspose.slides.internal.util.DataReader;
import com.aspose.slides.internal.util.DataWriter;
import com.aspose.slides.internal.util.IntArrayList;
import com.aspose.slides.internal.util.SortedIntMap;

import java.util.HashSet;

public class GlyphLoader
{
	private DataReader stream;
	/**
	 * When true, location entries are 16-bit and hold half the byte offset; readOffsets doubles
	 * them and buildGlyphData halves them again.
	 */
	private boolean shortOffsets;
	/**
	 * Glyph n spans entries n to n+1, so the last entry only closes the final glyph.
	 */
	private int[] glyphOffsets;
	private IntArrayList offsetTable;
	/**
	 * Holds the glyphs on the current readGlyph call chain, so a component that leads back to a
	 * glyph already in progress is skipped instead of recursing without end.
	 */
	private final HashSet<Integer> activeGlyphs = new HashSet<Integer>();

	private MemoryStream2 glyphData;

	public final MemoryStream2 getGlyphData()
	{
		return glyphData;
	}
	private MemoryStream2 outlineData;

	public final MemoryStream2 getOutlineData()
	{
		return outlineData;
	}
	private MemoryStream2 hintData;

	public final MemoryStream2 getHintData()
	{
		return hintData;
	}

	public GlyphLoader(DataReader stream, boolean shortOffsets)
	{
		this.stream = stream;
		this.shortOffsets = shortOffsets;
	}

	public final int load(TableHeader locaHeader, TableHeader glyfHeader, HorizontalMetricsTable metrics, SortedIntMap
			glyphMap)
	{
		readOffsets(locaHeader);
		buildOutlines(glyfHeader, metrics, glyphMap);
		buildGlyphData();
		// offsetTable has one closing entry beyond the glyphs, so three copied glyphs give four
		// entries and a result of 3.
		return (offsetTable.getSize() - 1);
	}

	public final Dictionary<Integer, RenderContext2> loadGlyphs(TableHeader locaHeader, TableHeader glyfHeader,
			SortedIntMap glyphMap, int flags)
	{
		readOffsets(locaHeader);
		Dictionary<Integer, RenderContext2> result = new Dictionary<Integer, RenderContext2>();
		// The loop index i, not the source glyph id, keys the result.
		SortedIntMap mapping = copyMapping(glyphMap);
		for (int i = 0; i < mapping.size(); i++)
		{
			RenderContext2 glyph = new RenderContext2(flags);
			readGlyph(TypeChecks.castTo(mapping.getValueAt(i), int.class).intValue(), glyfHeader, glyph, 1, 1);
			result.set_Item(i, glyph);
		}
		return result;
	}

	private void readGlyph(int glyphIndex, TableHeader glyfHeader, RenderContext2 glyph, float scaleX, float scaleY)
	{
		// Out-of-range indexes and glyphs whose next offset is not greater than their own are
		// ignored, and the add fails, so the method returns, when the glyph is already being read
		// up the call chain.
		if (glyphIndex < 0 || glyphIndex + 1 >= glyphOffsets.length
				|| glyphOffsets[glyphIndex + 1] <= glyphOffsets[glyphIndex]
				|| !activeGlyphs.add(Integer.valueOf(glyphIndex)))
		{
			return;
		}
		try
		{
			stream.getSource().setPosition(glyfHeader.offset + glyphOffsets[glyphIndex]);
			short numberOfContours = stream.readShort();
			// move position to read again
			stream.getSource().setPosition(stream.getSource().getPosition() - 2L);
			// A negative contour count marks a composite glyph whose components are read
			// recursively.
			if (numberOfContours < 0)
			{
				readCompositeGlyph(glyph, glyfHeader);
			}
			else
			{
				readSimpleGlyph(glyph, scaleX, scaleY);
			}
		}
		finally
		{
			// Removing in finally lets the same glyph be read again as a later sibling component.
			activeGlyphs.remove(Integer.valueOf(glyphIndex));
		}
	}


	private void readCompositeGlyph(RenderContext2 glyph, TableHeader glyfHeader)
	{
		stream.readShort(); // numberOfContours
		glyph.setCursorX(stream.readShort());
		glyph.setCursorY(stream.readShort());
		glyph.setGlyphIndex(stream.readShort());
		glyph.setFlags(stream.readShort());
		int flags;
		do // MORE_COMPONENTS
		{
			int argument1, argument2;
			float scaleX = 1, scaleY = 1;
			// Flags and glyph index come from readInt32 masked to the low 16 bits.
			flags = stream.readInt32() & 0xffff;

			int glyphIndex = stream.readInt32() & 0xffff;
			if ((flags & 0x0001) != 0) // ARG_1_AND_2_ARE_WORDS
			{
				argument1 = stream.readInt32() & 0xffff;
				argument2 = stream.readInt32() & 0xffff;
			}
			else
			{
				argument1 = stream.readByte() & 0xff;
				argument2 = stream.readByte() & 0xff;
			}

			if ((flags & 0x0008) != 0) // WE_HAVE_A_SCALE
			{
				scaleX = scaleY = readF2Dot14();
			}
			else if ((flags & 0x0040) != 0) // WE_HAVE_AN_X_AND_Y_SCALE
			{
				scaleX = readF2Dot14();
				scaleY = readF2Dot14();
			}
			else if ((flags & 0x0080) != 0) // WE_HAVE_A_TWO_BY_TWO
			{
				// Matrix values are read only to keep the stream aligned; they set no scale.
				readF2Dot14();
				readF2Dot14();
				readF2Dot14();
				readF2Dot14();
			}

			// component, read glyph
			long position = stream.getSource().getPosition();

			if (((flags & 0x0002) != 0) && ((flags & 0x0004) != 0)) // ARGS_ARE_XY_VALUES &&
			// ROUND_XY_TO_GRID
			{
				// argument2 is taken as signed 16-bit: 0xFFF6 gives (0x0009 + 1) * 10 negated, so
				// -100, and 5 gives 50; argument1 gets its sign from the short cast.
				if ((argument2 & 0x8000) != 0)
				{
					argument2 = -((argument2 ^ 0xffff) + 1) * 10;
				}
				else
				{
					argument2 *= 10;
				}
				glyph.getScale().translate(((short)argument1) * 10, argument2);
			}
			readGlyph(glyphIndex, glyfHeader, glyph, scaleX, scaleY);
			// The recursive read seeks to the component's own data, so the saved position is
			// restored before the next component record.
			stream.getSource().setPosition(position);
		}

		while ((flags & 0x0020) != 0); // MORE_COMPONENTS

		if ((flags & 0x0100) != 0) // WE_HAVE_INSTRUCTIONS
		{
			int instructionLength = stream.readInt32() & 0xffff;
			stream.readBytes(instructionLength);
		}
	}

	private void readSimpleGlyph(RenderContext2 glyph, float scaleX, float scaleY)
	{
		short numberOfContours = stream.readShort();
		glyph.setCursorX(stream.readShort());
		glyph.setCursorY(stream.readShort());
		glyph.setGlyphIndex(stream.readShort());
		glyph.setFlags(stream.readShort());
		int[] endPts = new int[numberOfContours];
		for (int i = 0; i < numberOfContours; i++)
		{
			endPts[i] = stream.readInt32() & 0xffff;
		}

		int pointCount = 0;
		for (int i = 0; i < endPts.length; i++)
		{
			// Each step sets the count to one more than the larger of itself and the contour's end
			// index, so end points 3 and 7 give 4 and then 8 points.
			pointCount = 1 + (pointCount < endPts[i] ? endPts[i] : pointCount);
		}
		int instructionLength = stream.readInt32() & 0xffff;
		stream.readBytes(instructionLength);

		byte[] flags = new byte[pointCount];
		for (int i = 0; i < pointCount; i++)
		{
			byte flag = stream.readByte();
			flags[i] = flag;
			boolean[] bits = BitFlags.getBits(flags[i]);
			if (bits[3]) // repeat flag
			{
				// The count byte says how many following points reuse this flag; i advances as
				// they are filled, so a count of 2 at point 0 sets flags 1 and 2 and the outer
				// loop resumes at point 3, never past pointCount.
				int count = stream.readByte() & 0xff;
				for (int j = 0; j < count && i + 1 < pointCount; i++, j++)
				{
					flags[i + 1] = flag;
				}
			}
		}

		int[] xCoordinates = new int[pointCount];
		for (int i = 0; i < pointCount; i++)
		{
			boolean[] bits = BitFlags.getBits(flags[i]);
			boolean x_short = bits[1];
			boolean x_sign = bits[4];
			// With bit 1 set the coordinate is one unsigned byte, positive when bit 4 is set; with
			// bit 1 clear and bit 4 set nothing is read and the entry keeps its initial 0, else a
			// signed short is read.
			if (x_short)
			{
				xCoordinates[i] = (stream.readByte() & 0xff) * (x_sign ? 1 : -1);
			}
			else
			{
				xCoordinates[i] = x_sign ? xCoordinates[i] : (int)stream.readShort(); // Int32
			}
		}

		int[] yCoordinates = new int[pointCount];
		for (int i = 0; i < pointCount; i++)
		{
			boolean[] bits = BitFlags.getBits(flags[i]);
			boolean y_short = bits[2];
			boolean y_sign = bits[5];
			if (y_short)
			{
				yCoordinates[i] = (stream.readByte() & 0xff) * (y_sign ? 1 : -1);
			}
			else
			{
				yCoordinates[i] = y_sign ? yCoordinates[i] : (int)stream.readShort(); // Int32
			}
		}

		int contour = 0;
		for (int i = 0; i < pointCount; i++)
		{
			boolean[] bits = BitFlags.getBits(flags[i]);
			// contour indexes the current end point; the point whose index equals it closes that
			// contour.
			boolean endOfContour = (endPts[contour] == i) ? true : false;
			if (endOfContour)
			{
				contour++;
			}
			// Coordinates are multiplied by the component scale before conversion, and bit 0 of
			// the point's flag is passed with the contour-end marker.
			glyph.getScale().addPoint(
					TypeChecks.toInt(((float)xCoordinates[i]) * (float)scaleX, 13),
					TypeChecks.toInt(((float)yCoordinates[i]) * (float)scaleY, 13), bits[0], endOfContour);
		}
	}

	// F2DOT14 format
	private float readF2Dot14()
	{
		// A 2.14 bit fixed number of fraction values
		short raw = stream.readShort();
		// The arithmetic shift keeps the sign of the top two bits as the integer part, and the low
		// 14 bits over 0x3fff add the fraction: 0x4000 gives 1.0, 0xC000 gives -1.0, and 0x2000
		// gives 8192/16383, about 0.5.
		return (float)(((short)(raw >> 14)) + ((raw & 0x3fff) /(float) 0x3fff));
	}

	private void readOffsets(TableHeader locaHeader)
	{
		// Entry count follows from the table length at 2 bytes per short entry or 4 otherwise, so
		// a 20-byte short table gives 10 offsets.
		stream.getSource().setPosition(locaHeader.offset);
		if (shortOffsets)
		{
			int count = locaHeader.length / 2;
			glyphOffsets = new int[count];
			for (int i = 0; i < count; i++)
			{
				glyphOffsets[i] = (stream.readInt32() & 0xffff) * 2;
			}
		}
		else
		{
			int count = locaHeader.length / 4;
			glyphOffsets = new int[count];
			for (int i = 0; i < count; i++)
			{
				glyphOffsets[i] = stream.readInt(); // Int32
			}
		}
	}

	private void buildGlyphData()
	{
		glyphData = new MemoryStream2();
		DataWriter writer = new DataWriter(glyphData);

		// Halving is exact only because buildOutlines pads every glyph to an even length.
		if (shortOffsets)
		{
			for (int i = 0; i < offsetTable.getSize(); i++)
			{
				writer.writeShort(offsetTable.get(i) / 2);
			}
		}
		else
		{
			for (int i = 0; i < offsetTable.getSize(); i++)
			{
				writer.writeInt(offsetTable.get(i));
			}
		}
	}

	private void buildOutlines(TableHeader glyfHeader, HorizontalMetricsTable metrics, SortedIntMap glyphMap)
	{
		// mapping runs from output id to source glyph id and may grow inside the loop, which
		// rereads its size each pass so late components are copied too; each pass also writes one
		// metrics record for the source glyph to hintData.
		SortedIntMap mapping = copyMapping(glyphMap);

		offsetTable = new IntArrayList();
		outlineData = new MemoryStream2();
		DataWriter outlineWriter = new DataWriter(outlineData);
		hintData = new MemoryStream2();
		DataWriter hintWriter = new DataWriter(hintData);

		for (int i = 0; i < mapping.size(); i++)
		{
			// The entry is the outline position before the glyph's bytes, so unknown or empty
			// glyphs get an entry equal to the next one.
			offsetTable.add((int)outlineWriter.getSink().getPosition()); // loca

			int glyphId = TypeChecks.castTo(mapping.getValueAt(i), int.class).intValue();
			boolean knownGlyph = glyphId >= 0 && glyphId + 1 < glyphOffsets.length;
			int glyphLength = 0;
			if (knownGlyph)
			{
				stream.getSource().setPosition(glyfHeader.offset + glyphOffsets[glyphId]);
				glyphLength = glyphOffsets[glyphId + 1] - glyphOffsets[glyphId];
			}

			if (glyphLength > 0)
			{
				short flagsWord = stream.readShort(); // numberOfContours
				if (flagsWord < 0) // Composite glyph
				{
					outlineWriter.writeShort(flagsWord);
					byte[] header = stream.readBytes(8); // x/y min/max
					outlineWriter.writeBytes(header, 0, header.length);

					int componentFlags;
					do
					{
						componentFlags = stream.readInt32() & 0xffff;
						outlineWriter.writeShort(componentFlags);

						int componentGlyph = stream.readInt32() & 0xffff;

						int newId;
						// An unmapped component gets the id after the highest output id and joins
						// both maps: with output ids 0 to 4, source glyph 37 becomes 5 and is
						// copied later as the sixth glyph.
						Object mappedId = glyphMap.getValue(componentGlyph);
						if (mappedId != null)
						{
							newId = TypeChecks.castTo(mappedId, int.class).intValue();
						}
						else
						{
							newId = mapping.getKeyAt(mapping.size() - 1) + 1;
							glyphMap.add(componentGlyph, newId);
							mapping.add(newId, componentGlyph);
						}
						// Argument and scale bytes are copied as one block sized by
						// getFlagsLength; only the glyph index is rewritten.
						byte[] data = stream.readBytes(getFlagsLength(componentFlags));
						outlineWriter.writeShort(newId);
						outlineWriter.writeBytes(data, 0, data.length);
					}
					while ((componentFlags & 0x0020) != 0); // MORE_COMPONENTS

					if ((componentFlags & 0x0100) != 0)
					{
						int instructionLength = stream.readInt32() & 0xffff;
						byte[] instructions = stream.readBytes(instructionLength);
						outlineWriter.writeShort(instructionLength);
						outlineWriter.writeBytes(instructions, 0, instructions.length);
					}
				}
				else
				{
					// simple glyph
					stream.getSource().setPosition(stream.getSource().getPosition() - 2L);
					byte[] bytes = stream.readBytes(glyphLength);
					outlineWriter.writeBytes(bytes, 0, bytes.length);
				}
				// Even lengths keep every offset divisible by two for the short location table.
				if (BitFlags.isOdd(outlineWriter.getSink().getPosition()))
				{
					outlineWriter.writeByte((byte) 0);
				}
			}

			// build hint table
			metrics.getMetric(glyphId).copy().write(hintWriter);
		}

		offsetTable.add((int)outlineWriter.getSink().getPosition()); // last item
	}

	/**
	 * Argument bytes are 4 for words or 2 for bytes, plus 2, 4 or 8 for one scale, x and y scales
	 * or a matrix, so flags 0x0041 give 8.
	 */
	private static int getFlagsLength(int flags)
	{
		int length;
		if ((flags & 0x0001) != 0)
		{
			length = 4;
		}
		else
		{
			length = 2;
		}
		if ((flags & 0x0008) != 0) // WE_HAVE_A_SCALE
		{
			length += 2;
		}
		else if ((flags & 0x0040) != 0) // WE_HAVE_AN_X_AND_Y_SCALE
		{
			length += 4;
		}
		else if ((flags & 0x0080) != 0) // WE_HAVE_A_TWO_BY_TWO
		{
			length += 8;
		}
		return length;
	}

	/**
	 * Each value of source becomes a key whose value is the old key, so 7 to 0 and 9 to 1 become 0
	 * to 7 and 1 to 9.
	 */
	private static SortedIntMap copyMapping(SortedIntMap source)
	{
		SortedIntMap copy = new SortedIntMap();
		for (int i = 0; i < source.size(); i++)
		{
			int key = source.getKeyAt(i);
			copy.add(TypeChecks.castTo(source.getValueAt(i), int.class).intValue(), key);
		}
		return copy;
	}
}
