/*
 * Decodes run-length row data into a caller-supplied int array of color values, one per pixel,
 * written in order at filled. It follows the same run protocol as PackedBitRowReader: skip writes
 * the current level's color for pixels within the left-right range, setRun fills with a given
 * value up to a target row, and readRow fills pending rows and replays runs already decoded on the
 * current row.
 */
package com.aspose.imaging.internal.fw;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.conversion.MathUtils;

public class RunLengthRowReader extends BilevelPhaseState implements
		IRunLengthReader
{

	private final int top ;
	private final int left ;

	private final int right;

	/// <summary>
	/// Нужен для того чтобы не читать за пределами строки
	/// </summary>
	private final int width ;

	private int rowIndex;

	private int columnIndex;

	private int targetRow;

	private int[] values;

	private Rectangle rectangle = new Rectangle();

	private int filled;

	/// <summary>
	/// Value used to fill pixels up to the target row
	/// </summary>
	private int currentValue;

	public RunLengthRowReader(Rectangle rectangle, int width, int firstRow,
			boolean invert)
	{
		super(width, invert);

		this.width = width;
		this.top = rectangle.getTop();
		this.left = rectangle.getLeft();
		this.right = rectangle.getRight();
		this.rowIndex = firstRow;
		// Pending fills use the first level color until setRun supplies a value.
		this.currentValue = this.levels[0];
	}

	@Override
	public boolean isRowStart() {return this.columnIndex == 0;}

	@Override
	public boolean isRowEnd() {return this.columnIndex >= this.width;}

	@Override
	public boolean hasMore() {return this.filled < this.values.length;}

	@Override
	public int getRowIndex() {return this.rowIndex;}

	public void readRow(int[] values, Rectangle bounds)
	{
		// values is used as given and its length bounds every write; hasMore turns false once it
		// is full.
		this.values = values;
		bounds.CloneTo(this.rectangle);

		this.filled = 0;
		this.fillToTarget();

		// Earlier runs of this row are replayed; with left 2, runs 3 and 4 and column 7, one pixel
		// of levels[0] and four of levels[1] are written.
		if(this.rowIndex == bounds.getTop() && this.columnIndex > bounds.getLeft())
		{
			int ax = bounds.getLeft();
			int levelIndex = 0;
			int bx = 0;
			int cx = this.values.length - this.filled;
			int runSum = 0;

			for (int i = 0; i < this.runs.length; i++)
			{

				int run = this.runs[i];
				int dx = bx + run;

				if ((run > 0) && (dx > ax))
				{
					int count = MathUtils.min(dx - ax, cx);
					int value = this.levels[levelIndex];

					for (int runIndex = 0; runIndex < count; runIndex++)
					{
						this.values[this.filled++] = value;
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
	}

	@Override
	public void nextRow()
	{
		this.rowIndex++;
		this.columnIndex = 0;
		this.phase = 0;

		this.runs = new int[this.runs.length];
		this.changeCount = 0;
	}

	@Override
	public void setRun(int length, int value)
	{
		this.runs[this.changeCount] += this.width - this.columnIndex;

		// value is written as a color directly, and length becomes the target row.
		this.currentValue = value;
		this.targetRow = length;
		this.fillToTarget();
	}

	@Override
	public void skip(int pixelCount)
	{
		this.runs[this.changeCount] += MathUtils.min(pixelCount, this.width - this.columnIndex);

		if (pixelCount > 0)
		{
			if(this.rowIndex >= this.top)
			{
				// Only columns inside left to right and slots left in values are written; left 2,
				// right 8, column 0 and 5 pixels write 3 values.
				int length = MathUtils.min(pixelCount + this.columnIndex, this.right)
					- MathUtils.max(this.columnIndex, this.left);

				int count = MathUtils.min(this.values.length - this.filled, length );

				if (count > 0)
				{
					int value = this.levels[this.phase];
					int index = this.filled + count;

					while (this.filled < index)
					{
						values[this.filled] = value;
						this.filled ++;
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

			// Row width here is right minus left from the constructor; with width 10, top 4,
			// targetRow 6 and nothing filled, 20 values are written.
			int fill = MathUtils.min((this.targetRow - offset) * (this.right - this.left) - this.filled,
					this.values.length - this.filled
			);

			for (int i = 0; i < fill; i++)
			{
				this.values[this.filled++] = this.currentValue;
			}

			this.rowIndex = (this.filled / (this.right - this.left)) + offset;
			this.columnIndex = (this.filled % (this.right - this.left)) + this.rectangle.getLeft();

			// Landing at the start of targetRow is reported as the end of the previous row, so row
			// 6 becomes row 5 at column width, and the fill value returns to the first level.
			if (this.columnIndex == this.rectangle.getLeft() && this.targetRow == this.rowIndex)
			{
				this.rowIndex--;
				this.columnIndex = this.width;
				this.currentValue = this.levels[0];
			}
		}
	}
}
