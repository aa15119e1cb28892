/*
 * Groups key frames and samples with palette, grid, stride and timing values. The two arrays start
 * as null and are created only through getKeyFrame and getSample. Each of these first grows its
 * array so the requested index exists, filling every new slot with a fresh object. The arrays
 * never shrink, and indexes below the current length return the existing objects.
 */
package com.aspose.imaging.internal.layout;

import com.aspose.imaging.internal.binaryio.ByteStore;

public class SampleTable
{
	/**
	 * Stays null until the first getKeyFrame call, and there is no setter, so getKeyFrame is the
	 * only way entries appear.
	 */
	private KeyFrame[] KeyFrames;
	private Sample[] Samples;
	private ByteStore Palette;
	private int Rows;
	private int Columns;
	private int Depth;
	private int Stride;
	private long StartTime;
	private long EndTime;
	private long Duration;
	private long Timestamp;
	private long Length;

	public final ByteStore getPalette()
	{
		return this.Palette;
	}

	public final void setPalette(ByteStore value)
	{
		this.Palette = value;
	}

	public final int getRows()
	{
		return this.Rows;
	}

	public final void setRows(int value)
	{
		this.Rows = value;
	}

	public final int getColumns()
	{
		return this.Columns;
	}

	public final void setColumns(int value)
	{
		this.Columns = value;
	}

	public final int getDepth()
	{
		return this.Depth;
	}

	public final void setDepth(int value)
	{
		this.Depth = value;
	}

	public final int getStride()
	{
		return this.Stride;
	}

	public final void setStride(int value)
	{
		this.Stride = value;
	}

	public final long getStartTime()
	{
		return this.StartTime;
	}

	public final void setStartTime(long value)
	{
		this.StartTime = value;
	}

	public final long getEndTime()
	{
		return this.EndTime;
	}

	public final void setEndTime(long value)
	{
		this.EndTime = value;
	}

	public final long getDuration()
	{
		return this.Duration;
	}

	public final void setDuration(long value)
	{
		this.Duration = value;
	}

	public final long getTimestamp()
	{
		return this.Timestamp;
	}

	public final void setTimestamp(long value)
	{
		this.Timestamp = value;
	}

	public final long getLength()
	{
		return this.Length;
	}

	public final void setLength(long value)
	{
		this.Length = value;
	}

	public SampleTable()
	{
	}

	// Returns the key frame at the index, growing the table as needed.
	public final KeyFrame getKeyFrame(int index)
	{

		// Must run before the read so that the index is in range and the slot holds an object.
		ensureKeyFrames(index);
		return this.KeyFrames[index];
	}

	// Returns the sample at the index, growing the table as needed.
	public final Sample getSample(int index)
	{

		ensureSamples(index);
		return this.Samples[index];
	}

	/**
	 * On the first call it allocates index + 1 slots. Later calls only grow the array, so a
	 * smaller index leaves it as is. Example: with length 2 and index 4, copyOf makes it 5 long
	 * and the loop fills slots 2 to 4. An index of -1 gives an empty array and the read then
	 * throws ArrayIndexOutOfBoundsException, and lower values throw NegativeArraySizeException.
	 */
	private void ensureKeyFrames(int index)
	{
		if (this.KeyFrames == null)
		{
			this.KeyFrames = new KeyFrame[index + 1];
			for (int i = 0; i <= index; i++)
			{
				this.KeyFrames[i] = new KeyFrame();
			}
		}
		else if (this.KeyFrames.length < (index + 1))
		{
			final int length = this.KeyFrames.length;
			// copyOf keeps the existing KeyFrame objects and pads the new slots with null, and the
			// loop below replaces those nulls.
			this.KeyFrames = java.util.Arrays.copyOf(this.KeyFrames, index + 1);
			for (int i = length; i <= index; i++)
			{
				this.KeyFrames[i] = new KeyFrame();
			}
		}
	}
	/**
	 * Mirrors ensureKeyFrames for Samples, with the same rules for growth, existing entries and
	 * negative indexes.
	 */
	private void ensureSamples(int index)
	{
		if (this.Samples == null)
		{
			this.Samples = new Sample[index + 1];
			for (int i = 0; i <= index; i++)
			{
				this.Samples[i] = new Sample();
			}
		}
		else if (this.Samples.length < (index + 1))
		{
			final int length = this.Samples.length;
			this.Samples = java.util.Arrays.copyOf(this.Samples, index + 1);
			for (int i = length; i <= index; i++)
			{
				this.Samples[i] = new Sample();
			}
		}
	}
}
