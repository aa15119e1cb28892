/*
 * Holds a filter's state as a value object. It has primitive sizes, counts, mode and scale, along
 * with int, double and table-entry arrays. copy and Clone create a new instance and fill it
 * through copyInto, so the clone shares every array with its source. equals compares primitives
 * with == and arrays through ObjectUtils.arraysEqual, while hashCode mixes only the primitive
 * fields, which keeps equal states on equal hashes.
 */
package com.aspose.imaging.internal.layout;

import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.enums.CloneableBase;
import com.aspose.imaging.internal.filters.FilterTables.PairEntry;
import com.aspose.imaging.internal.filters.FilterTables.RangeEntry;
import com.aspose.imaging.internal.filters.FilterTables.RunEntry;

public class FilterState extends CloneableBase
{
	private double[] Values;
	private int Width;
	private int Height;
	private int Depth;
	private int Channels;
	private int[] Indices;
	private int[] Offsets;
	private int[] Lengths;
	private int[] Keys;
	private RunEntry[] Runs;
	private int Size;
	private double Scale;
	private int Mode;
	private RangeEntry[] Ranges;
	private int Count;
	private int Index;
	private PairEntry[] Pairs;

	/**
	 * Delegates to first.equals, so first must not be null, and a null second returns false
	 * through the instanceof check.
	 */
	public static boolean equalStates(FilterState first, FilterState second)
	{
		return first.equals(second);
	}

	// Shallow copy: array fields are shared with the target.
	public void copyInto(FilterState other)
	{
		other.Values = this.Values;
		other.Width = this.Width;
		other.Height = this.Height;
		other.Depth = this.Depth;
		other.Channels = this.Channels;
		other.Indices = this.Indices;
		other.Offsets = this.Offsets;
		other.Lengths = this.Lengths;
		other.Keys = this.Keys;
		other.Runs = this.Runs;
		other.Size = this.Size;
		other.Scale = this.Scale;
		other.Mode = this.Mode;
		other.Ranges = this.Ranges;
		other.Count = this.Count;
		other.Index = this.Index;
		other.Pairs = this.Pairs;
	}

	/**
	 * Gives a new instance whose fields, including the array references, match this one's, and
	 * writing into an array of either object shows in both.
	 */
	public FilterState copy()
	{
		FilterState other = new FilterState();
		copyInto(other);
		return other;
	}

	/**
	 * Arrays count as equal when ObjectUtils.arraysEqual says so, not only when they are the same
	 * array. Scale is compared with ==, so 0.0 equals -0.0 and a NaN scale never equals anything,
	 * even in an identical copy.
	 */
	private boolean fieldsEqual(FilterState other)
	{
		return ObjectUtils.arraysEqual(other.Values, this.Values)
		/**/ && other.Width == this.Width
		/**/ && other.Height == this.Height
		/**/ && other.Depth == this.Depth
		/**/ && other.Channels == this.Channels
		/**/ && ObjectUtils.arraysEqual(other.Indices, this.Indices)
		/**/ && ObjectUtils.arraysEqual(other.Offsets, this.Offsets)
		/**/ && ObjectUtils.arraysEqual(other.Lengths, this.Lengths)
		/**/ && ObjectUtils.arraysEqual(other.Keys, this.Keys)
		/**/ && ObjectUtils.arraysEqual(other.Runs, this.Runs)
		/**/ && other.Size == this.Size
		/**/ && other.Scale == this.Scale
		/**/ && other.Mode == this.Mode
		/**/ && ObjectUtils.arraysEqual(other.Ranges, this.Ranges)
		/**/ && other.Count == this.Count
		/**/ && other.Index == this.Index
		/**/ && ObjectUtils.arraysEqual(other.Pairs, this.Pairs);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == this)
		{
			return true;
		}
		if (!(obj instanceof FilterState))
		{
			return false;
		}
		return fieldsEqual((FilterState) obj);
	}

	@Override
	public int hashCode()
	{
		// Java precedence groups this as bits ^ Depth | (Channels & Mode) | Count | Size | (Index
		// ^ Height) | Width. The cast keeps only the low 32 bits of Scale. Example: Scale 0.0
		// gives 0, Depth 2, Channels 3 & Mode 1 gives 1, Count and Size 0, Index 1 ^ Height 4
		// gives 5, and Width 8, so 2|1|5|8 = 15.
		return (int) Double.doubleToRawLongBits(this.Scale) ^ this.Depth | this.Channels & this.Mode | this.Count | this.Size | this.Index ^ this.Height | this.Width;
	}

	@Override
	public Object Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(Object clone)
	{
		// The cast throws ClassCastException if clone is not a FilterState, and afterward the
		// target shares this state's arrays.
		copyInto((FilterState) clone);
	}
}
