/*
 * Packs a sequence of path points into parallel arrays. Each added point writes one flag byte, and
 * only the channels whose flag bits are set push a value, so the value arrays can be shorter than
 * the flag array. PathDataBuilder collects points, and build() turns them into arrays.
 * PathDataReader rebuilds per-point positions from the flags. save and load write and read the
 * arrays in one fixed order: the three float channels, then the entries, then the flags.
 */
package com.aspose.imaging.internal.paths;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.collections.ByteListBuilder;
import com.aspose.imaging.internal.collections.FloatListBuilder;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.Stream;

public class PathData
{

	/**
	 * Precomputes, for each flag position, where its value sits in each packed array, so every
	 * lookup is a direct index; for example, flags {1, 0, 1} give firstIndex {0, -1, 1}.
	 */
	public static class PathDataReader
	{
		private int[] firstIndex;

		private int[] secondIndex;

		private int[] thirdIndex;

		private int[] pointIndex;

		private PathData data;

		public int getCount() {return data.pointFlags.length;}

		public PathDataReader(PathData data)
		{
			this.data = data;
			this.firstIndex = new int[data.pointFlags.length];
			this.secondIndex = new int[data.pointFlags.length];
			this.thirdIndex = new int[data.pointFlags.length];
			this.pointIndex = new int[data.pointFlags.length];

			int first = 0;
			int second = 0;
			int third = 0;
			int count = 0;

			// Makes one pass over the flags. Each counter advances only when its bit is set, so it
			// equals the number of earlier points that stored that channel.
			for (int cnt = 0; cnt < data.pointFlags.length; cnt++)
			{
				byte flags = data.pointFlags[cnt];
				if ((flags & 1) == 1)
				{
					firstIndex[cnt] = first;
					first++;
				}
				else
					firstIndex[cnt] = -1;


				if ((flags & 2) == 2)
				{
					secondIndex[cnt] = second;
					second++;
				}
				else
					secondIndex[cnt] = -1;


				if ((flags & 4) == 4)
				{
					thirdIndex[cnt] = third;
					third++;
				}
				else
					thirdIndex[cnt] = -1;


				if ((flags & 8) == 8)
				{
					pointIndex[cnt] = count;
					count++;
				}
				else
					pointIndex[cnt] = -1;
			}
		}

		public float getFirstValue(int index)
		{
			// An absent first value reads as -1, while absent second and third values read as 0.
			return firstIndex[index] == -1 ? -1f : data.firstValues[firstIndex[index]];
		}

		public float getSecondValue(int index)
		{
			return secondIndex[index] == -1 ? 0f : data.secondValues[secondIndex[index]];
		}

		public float getThirdValue(int index)
		{
			return thirdIndex[index] == -1 ? 0f : data.thirdValues[thirdIndex[index]];
		}

		public PathEntry getPoint(int index)
		{
			// Null means the point was added without an entry (bit 8 clear), as addValue does.
			return pointIndex[index] == -1 ? null : data.points[pointIndex[index]];
		}
	}

	public static class PathDataBuilder
	{
		private FloatListBuilder firstChannel = new FloatListBuilder();
		private FloatListBuilder secondChannel = new FloatListBuilder();
		private FloatListBuilder thirdChannel = new FloatListBuilder();
		private List<PathEntry> points = new List<PathEntry>();
		private ByteListBuilder pointFlags = new ByteListBuilder();

		public List<PathEntry> getPoints()
		{
			return points;
		}

		public FloatListBuilder getFirstChannel()
		{
			return firstChannel;
		}

		public FloatListBuilder getSecondChannel()
		{
			return secondChannel;
		}

		public FloatListBuilder getThirdChannel()
		{
			return thirdChannel;
		}

		public ByteListBuilder getPointFlags()
		{
			return pointFlags;
		}

		/**
		 * Stores a flag byte with only bit 1 set when the value is positive; a zero or negative
		 * value records a point with flags 0 and no data.
		 */
		public void addValue(float value)
		{
			addPoint(null, value, 0, 0);
		}

		public void addPoint(PathEntry pathPoint, float first, float second, float third)
		{
			// bits 1, 2 and 4 mark the value channels in use, bit 8 a stored entry
			byte flags = 0;

			// The first channel is stored only for positive values, while the second and third
			// store any non-zero value, including negatives.
			if (first > 0f)
			{
				firstChannel.add(first);
				flags |= 1;
			}

			if (second != 0f)
			{
				secondChannel.add(second);
				flags |= 2;
			}

			if (third != 0f)
			{
				thirdChannel.add(third);
				flags |= 4;
			}

			if (pathPoint != null)
			{
				points.add(pathPoint);
				flags |= 8;
			}

			// A flag byte is added on every call, even when no bit is set, so the reader's
			// getCount equals the number of addPoint calls.
			pointFlags.add(flags);
		}

		public PathData build()
		{
			return new PathData(this);
		}
	}

	public static class PathEntry
	{
		private int first = 1;
		private int second = 1;
		private int third = 0;


		public int getFirst() {return first;}

		public void setFirst(int value) {first = value;}

		public int getSecond() {return second;}

		public void setSecond(int value) {second = value;}

		public int getThird() {return third;}

		public void setThird(int value) {third = value;}
	}

	public PathData()
	{
	}

	private float firstValues[];

	private float secondValues[];

	private float thirdValues[];

	private PathEntry points[];

	private byte pointFlags[];



	private PathData(PathDataBuilder builder)
	{
		firstValues = builder.getFirstChannel().toArray();
		secondValues = builder.getSecondChannel().toArray();
		thirdValues = builder.getThirdChannel().toArray();
		points = builder.getPoints().toArray(new PathEntry[0]);
		pointFlags = builder.getPointFlags().toArray();
	}


	/**
	 * Writes an Int32 count followed by that many singles; a null array is written as count 0, the
	 * same as an empty one.
	 */
	private static void writeFloats(float [] floats, BinaryStreamWriter writer)
	{
		if (floats != null)
		{
			writer.writeInt32(floats.length);

			for (float value : floats)
			{
				writer.writeSingle(value);
			}
		}
		else
		{
			writer.writeInt32(0);
		}
	}

	/**
	 * Uses a one-element array as an out parameter. A count of 0 leaves the result null, not an
	 * empty array.
	 */
	private static void readFloats(float[][] floats, DataInput reader)
	{
		floats[0] = null;
		int count = readCount(reader);
		if (count == 0) return;

		FloatListBuilder values = new FloatListBuilder();

		for (int cnt = 0; cnt < count; cnt++)
		{
			values.add(reader.readSingle());
		}

		floats[0] = values.toArray();

	}

	/**
	 * Rejects a negative count read from the stream before anything is sized by it.
	 */
	private static int readCount(DataInput reader)
	{
		int count = reader.readInt32();
		if (count < 0)
		{
			throw new ArgumentOutOfRangeException("count", "Element count cannot be negative.");
		}

		return count;
	}

	/**
	 * Reads in chunks of at most 4096 bytes, so a large count from the stream never requests one
	 * buffer of that size up front; a count of 10000 reads as 4096, 4096 and 1808.
	 */
	private static byte[] readFlags(DataInput reader, int count)
	{
		ByteListBuilder flags = new ByteListBuilder();
		int remaining = count;

		while (remaining > 0)
		{
			int chunkSize = Math.min(remaining, 4096);
			byte[] chunk = reader.readBytes(chunkSize);
			for (byte value : chunk)
			{
				flags.add(value);
			}

			remaining -= chunkSize;
		}

		return flags.toArray();
	}


	/**
	 * Layout is three float blocks, then an Int32 entry count with three Int32 values per entry,
	 * then an Int32 flag count and the raw flag bytes; load reads back in the same order.
	 */
	public void save(Stream stream)
	{
		BinaryStreamWriter writer = new BinaryStreamWriter(stream);


		writeFloats(firstValues, writer);
		writeFloats(secondValues, writer);
		writeFloats(thirdValues, writer);

		if (points != null)
		{
			writer.writeInt32(points.length);

			for (PathEntry point : points)
			{
				writer.writeInt32(point.getFirst());
				writer.writeInt32(point.getSecond());
				writer.writeInt32(point.getThird());
			}
		}
		else
		{
			writer.writeInt32(0);
		}

		if (pointFlags != null)
		{
			writer.writeInt32(pointFlags.length);

			writer.writeBytes(pointFlags);
		}
		else
		{
			writer.writeInt32(0);
		}

	}

	/**
	 * True until flags are built or loaded; loading a stream whose flag count is 0 does not set
	 * them.
	 */
	public boolean isEmpty()
	{
		return pointFlags == null;
	}

	public void load(Stream stream)
	{
		DataInput reader = new DataInput(stream);

		float[][] temp = new float[1][];

		temp[0] = firstValues;
		readFloats(temp, reader);
		firstValues = temp[0];
		temp[0] = secondValues;
		readFloats(temp, reader);
		secondValues = temp[0];
		temp[0] = thirdValues;
		readFloats(temp, reader);
		thirdValues = temp[0];

		// Each entry is three Int32 values in getFirst, getSecond, getThird order, matching save.
		int count = readCount(reader);
		if (count != 0)
		{
			List<PathEntry> entries = new List<PathEntry>();
			for (int cnt = 0; cnt < count; cnt++)
			{
				PathEntry point = new PathEntry();
				point.setFirst(reader.readInt32());
				point.setSecond(reader.readInt32());
				point.setThird(reader.readInt32());
				entries.add(point);
			}
			points = entries.toArray(new PathEntry[0]);
		}


		count = readCount(reader);
		if (count != 0)
		{
			pointFlags = readFlags(reader, count);
		}

	}

}
