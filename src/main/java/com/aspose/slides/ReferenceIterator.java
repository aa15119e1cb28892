/*
 * Iterates the numeric values of a CellRange3 cell by cell, skipping cells without a number. A
 * cell of type 2 throws FormulaException with its value as the message. hasNext advances and
 * stores the value, and next returns the stored value.
 */
package com.aspose.slides;

class ReferenceIterator implements ValueIterator
{
	private double current;

	private void setCurrent(double value)
	{
		current = value;
	}

	private EvaluationContext contextInfo;
	private CellRange3 range;
	private int index;

	public ReferenceIterator(CellRange3 range, EvaluationContext contextInfo)
	{
		// Sets index to -1 so the first hasNext checks cell 0.
		reset();

		this.range = range;
		this.contextInfo = contextInfo;
	}

	@Override
	public final boolean hasNext()
	{
		// Each call moves forward, so calling hasNext twice without next skips a value.
		while (++index < range.getCount())
		{
			Cell2 cell = range.getCell(index);
			if (cell.getType() == 2)
			{
				setCurrent(Double.NaN);

				throw new FormulaException((String)cell.getValue());
			}
			else if (cell.getType() == 1 && cell.getNumericValue() != null)
			{
				setCurrent(cell.getNumericValue());

				return true;
			}
		}

		setCurrent(Double.NaN);

		return false;
	}

	@Override
	public final void reset()
	{
		setCurrent(Double.NaN);
		index = -1;
	}

	public Double getCurrent()
	{
		return current;
	}

	@Override
	public final void dispose()
	{
	}

	@Override
	public Object next()
	{
		// Returns NaN once the range is used up.
		return getCurrent();
	}
}
