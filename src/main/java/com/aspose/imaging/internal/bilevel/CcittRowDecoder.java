/*
 * Decodes bilevel rows into an ARGB buffer clipped to a rectangle. For each run, advance adds the
 * run length to runs and writes the part of the run that overlaps the rectangle's columns. nextRow
 * starts a fresh run array. decodeRow binds a new output buffer and, when resuming mid-row,
 * replays the runs already recorded. seek and padToTarget fill pixels with one color up to a
 * target row.
 */
package com.aspose.imaging.internal.bilevel;

import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.conversion.MathUtils;

public class CcittRowDecoder extends BilevelDecoder
{
	private final int startLength;
	private final int startOffset;
	private final int endOffset;
	private final int width;
	private int row;

	private int rowPos;
	private int targetRow;
	private int[] pixels;
	private Rectangle2 pending;
	private int pixelIndex;
	private int fillValue;

	public CcittRowDecoder(final Rectangle2 imageRect, final int width, final int row, final boolean left)
	{
		super(width, left);
		this.pending = new Rectangle2();

		this.width = width;

		// Only top, left and right are kept: advance writes nothing for rows before top and clips
		// columns to [left, right).
		this.startLength = imageRect.getTop();
		this.startOffset = imageRect.getLeft();
		this.endOffset = imageRect.getRight();
		this.row = row;
		this.fillValue = this.colors[0];
	}

	public boolean isAtStart()
	{
		return this.rowPos == 0;
	}

	public boolean isFull()
	{
		return this.rowPos >= this.width;
	}

	public boolean hasMore()
	{
		return this.pixelIndex < this.pixels.length;
	}

	public int getRow()
	{
		return this.row;
	}

	/**
	 * Replay happens only inside refRect's first row and past its left edge. Runs are walked from
	 * color 0 and summed until they reach rowPos, so only pixels decoded before this call are
	 * written again.
	 */
	public void decodeRow(final int[] output, final Rectangle2 refRect)
	{
		this.pixels = output;
		refRect.copyTo(this.pending);
		this.pixelIndex = 0;

		this.padToTarget();
		if (this.row != refRect.getTop() || this.rowPos <= refRect.getLeft())
		{
			return;
		}

		int startOffset = refRect.getLeft();
		int index = 0, c = 0, offset = 0;
		int left = this.pixels.length - this.pixelIndex, specified = 0;
		while (index < this.runs.length)
		{
			final int len = this.runs[index];
			offset = offset + len;
			if (len > 0 && offset > startOffset)
			{
				final int w = MathUtils.min(offset - startOffset, left);
				final int color = this.colors[c];
				for (int i = 0; i < w; ++i)
				{
					pixels[pixelIndex++] = color;
				}

				if ((left -= w) <= 0)
				{
					break;
				}
				startOffset = offset;
			}

			++c;
			if (c == 2) c = 0;
			specified = specified + len;
			if (specified == this.rowPos)
			{
				break;
			}

			++index;
		}
	}

	public void nextRow()
	{
		++this.row;
		this.rowPos = 0;
		this.colorIndex = 0;
		this.runs = new int[this.runs.length];
		this.changes = 0;
	}

	public void seek(final int index, final int color)
	{
		// Closes the current row by adding its unfilled width to the current run before padding.
		this.runs[this.changes] += this.width - this.rowPos;
		this.fillValue = color;
		this.targetRow = index;
		this.padToTarget();
	}

	public void advance(final int pixelLength)
	{
		this.runs[this.changes] += MathUtils.min(pixelLength, this.width - this.rowPos);
		if (pixelLength > 0)
		{
			if (this.row >= this.startLength)
			{
				// Overlap of [rowPos, rowPos + pixelLength) with [startOffset, endOffset): rowPos
				// 10, length 20, left 15, right 25 gives min(30, 25) - max(10, 15) = 10 pixels.
				final int p = MathUtils.min(pixelLength + this.rowPos, this.endOffset) - MathUtils.max(this.rowPos, this.startOffset);
				final int len = MathUtils.min(this.pixels.length - this.pixelIndex, p);
				if (len > 0)
				{
					final int color = this.colors[this.colorIndex];
					for (final int end = this.pixelIndex + len; this.pixelIndex < end; ++this.pixelIndex)
					{
						this.pixels[this.pixelIndex] = color;
					}
				}
			}
			this.rowPos += pixelLength;
		}
	}

	private void padToTarget()
	{
		if (this.row >= this.targetRow)
		{
			return;
		}

		final int sourceRowPos = this.pending.getTop();
		// With pending top 5, a rectangle 100 wide and target row 8, an empty buffer gets 300 fill
		// pixels.
		final int count = MathUtils.min((this.targetRow - sourceRowPos) * (this.endOffset - this.startOffset) - this.pixelIndex
				, this.pixels.length - this.pixelIndex);
		for (int i = 0; i < count; ++i)
		{
			this.pixels[this.pixelIndex++] = this.fillValue;
		}

		this.row = this.pixelIndex / (this.endOffset - this.startOffset) + sourceRowPos;
		this.rowPos = this.pixelIndex % (this.endOffset - this.startOffset) + this.pending.getLeft();

		// Landing exactly on the start of the target row is recorded as the end of the row before
		// it, so the next nextRow call moves onto the target row.
		if (this.rowPos != 0 || this.targetRow != this.row)
		{
			return;
		}
		--this.row;

		this.rowPos = this.width;
		this.fillValue = this.colors[0];
	}
}
