/*
 * Decodes run-length row data into a packed one-bit-per-pixel buffer covering a bounds rectangle.
 * The caller reports runs through skip, advance, setRun and nextRow; each records run lengths in
 * runs and writes the covered pixels, clipped to the column range taken at construction, as bits
 * at bitPos. readRow allocates the buffer, fills rows pending from an earlier setRun and replays
 * runs already decoded on the current row, so it can be called partway through a row.
 */
package com.aspose.imaging.internal.fw;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.allocation.AllocatorFactory;
import com.aspose.imaging.internal.conversion.MathUtils;

public class PackedBitRowReader extends BilevelPhaseState implements
		IRunLengthReader
{

	private final int top;

	private final int left;

	private final int right;

	/// <summary>
	/// Нужен для того чтобы не читать за пределами строки
	/// </summary>
	private final int width;

	private final boolean invertBits;

	private int rowIndex;

	private int columnIndex;

	/// <summary>
	/// Bit used to fill pixels up to the target row
	/// </summary>
	private int currentBit;

	private byte[] bytes;

	private final Rectangle rectangle = new Rectangle();

	private int bitPos;

	private int bitLimit;

	private int targetRow;

	public PackedBitRowReader(Rectangle rectangle, int width, int rowIndex,
			boolean invertBits)
	{
		super(width,invertBits);
		this.width = width;
		this.top = rectangle.getTop();
		this.left = rectangle.getLeft();
		this.right = rectangle.getRight();
		this.rowIndex = rowIndex;
		this.invertBits = invertBits;
		this.currentBit = 0;
	}

	@Override
	public final boolean isRowStart() {return this.columnIndex == 0;}

	@Override
	public final boolean isRowEnd() {return this.columnIndex >= this.width;}

	@Override
	public final int getRowIndex() {return this.rowIndex;}

	@Override
	public final boolean hasMore() {return this.bitPos < this.bitLimit;}

	public final byte[] readRow(Rectangle bounds)
	{
		// Rows are padded to whole bytes: width 10 and height 3 give stride 2, 6 bytes and
		// bitLimit 16*2+10 = 42, the position just after the last pixel.
		int stride = (bounds.getWidth() + 7) / 8;
		this.bytes = (byte[])AllocatorFactory.getSharedAllocator(2)
				.allocate(byte.class,(long)stride * bounds.getHeight() );
		this.bitLimit = stride * 8 * (bounds.getHeight() - 1) + bounds.getWidth();

		bounds.CloneTo(this.rectangle);

		this.bitPos = 0;
		this.fillToTarget();

		// Pixels of this row decoded before readRow are rebuilt from runs, alternating phases from
		// 0 and writing only the part right of ax; with left 2, runs 3 and 4 and column 7, one bit
		// of phase 0 and four of phase 1 are written.
		if (this.rowIndex == bounds.getTop() && this.columnIndex > bounds.getLeft())
		{
			int ax = bounds.getLeft();
			int levelIndex = 0;
			int bx = 0;
			int cx = this.bitLimit - this.bitPos;
			int runSum = 0;

			for (int i = 0; i < this.runs.length; i++)
			{
				int run = this.runs[i];
				int dx = bx + run;

				if ((run > 0) && (dx > ax))
				{
					int count = MathUtils.min(dx - ax, cx);

					for (int runIndex = 0; runIndex < count; runIndex++)
					{
						this.writeBit(levelIndex);
						this.advanceBit();
					}

					cx -= count;
					if (cx <= 0)
					{
						break;
					}

					ax = dx;
				}

				levelIndex = this.nextPhase(levelIndex);
				bx = dx;
				runSum += run;

				if (runSum == this.columnIndex)
				{
					break;
				}
			}
		}

		return this.bytes;
	}

	@Override
	public final void nextRow()
	{
		this.rowIndex++;
		this.columnIndex = 0;
		this.phase = 0;

		this.runs = new int[this.runs.length];
		this.changeCount = 0;
	}

	@Override
	public final void setRun(int length, int phase)
	{
		// Completes the current run to the row end and stores length as the target row; a phase
		// equal to the first level color fills with phase 0, any other value with phase 1.
		this.runs[this.changeCount] += this.width - this.columnIndex;

		this.currentBit = phase == this.levels[0] ? 0 : 1;
		this.targetRow = length;
		this.fillToTarget();
	}

	@Override
	public final void skip(int pixelCount)
	{
		this.runs[this.changeCount] += MathUtils.min(pixelCount, this.width - this.columnIndex);

		if (pixelCount > 0)
		{
			if(this.rowIndex >= this.top)
			{
				// Writes only pixels inside left to right and below bitLimit: left 2, right 8,
				// column 0 and 5 pixels write 3 bits.
				int count = MathUtils.min(pixelCount + this.columnIndex, this.right)
						- MathUtils.max(this.columnIndex, this.left);

				count = MathUtils.min(this.bitLimit - this.bitPos, count);

				if (count > 0)
				{
					int index = this.bitPos + count;

					while (this.bitPos < index)
					{
						this.writeBit(this.phase);
						this.advanceBit();
					}
				}
			}

			this.columnIndex += pixelCount;
		}
	}

	private void fillToTarget()
	{
		if (this.rowIndex < this.targetRow)
		{
			int offset = this.rectangle.getTop();
			// Counts bits as rows times padded row width, the same measure as bitPos.
			int bitsPerRow = this.bytes.length / this.rectangle.getHeight() * 8;
			// Fills with currentBit up to the start of targetRow, counted from the rectangle top;
			// with top 0, 16 bits per row and targetRow 2, bits up to 32 are filled.
			int end = MathUtils.min((this.targetRow - offset) * bitsPerRow, this.bitLimit);

			while (this.bitPos < end)
			{
				this.writeBit(this.currentBit);
				this.advanceBit();
			}

			// Row and column are derived from bitPos over the padded row width.
			this.rowIndex = (this.bitPos / bitsPerRow) + offset;
			this.columnIndex = (this.bitPos % bitsPerRow) + this.rectangle.getLeft();

			// Landing exactly at the start of targetRow is reported as the end of the row before
			// it, with the fill phase reset to 0, so the next nextRow enters targetRow.
			if ((this.columnIndex == this.rectangle.getLeft()) && (this.targetRow == this.rowIndex))
			{
				this.rowIndex--;
				this.columnIndex = this.width;
				this.currentBit = 0;
			}
		}
	}

	/// <summary>
	/// Moves to the next bit, skipping the padding bits at the end of a row.
	/// </summary> 
	private void advanceBit()
	{
		this.bitPos ++;

		int bitsPerRow = this.bytes.length / this.rectangle.getHeight() * 8;

		// With 16 bits per row and width 10, moving from bit 9 lands on 10, which is padding, so
		// bitPos jumps to 16.
		if(this.bitPos % bitsPerRow >= this.rectangle.getWidth())
			this.bitPos = (this.bitPos / bitsPerRow + 1) * (this.bytes.length / this.rectangle.getHeight() * 8);
	}

	private void writeBit(int phase)
	{
		int bit;

		if (this.invertBits)
		{
			bit = (phase == 0) ? 1 : 0;
		}
		else
		{
			bit = (phase > 0) ? 1 : 0;
		}

		// Bits fill each byte from its least significant end: bitPos 11 touches byte 1 with mask
		// 0x08.
		int byteOffset = this.bitPos / 8;
		int bitOffset = this.bitPos % 8;

		if (bit == 1)
		{
			this.bytes[byteOffset] =(byte) ((this.bytes[byteOffset] & 0xFF) | ((byte)(1 << bitOffset) & 0xFF));
		}
		else
		{
			this.bytes[byteOffset] =(byte) ((this.bytes[byteOffset] & 0xFF) & ((byte)~(1 << bitOffset) & 0xFF));
		}
	}
}
