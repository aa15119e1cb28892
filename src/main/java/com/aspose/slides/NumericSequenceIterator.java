/*
 * Yields exactly one value: the first hasNext evaluates the copied formula against the stored
 * context and returns true, and later calls set the value to NaN and return false until reset is
 * called; next returns the current value as a boxed Double.
 */
package com.aspose.slides;

class NumericSequenceIterator implements ValueIterator
{
	private double private_value;
	private void setValue(double value)
	{
		private_value = value;
	}

	private FormulaValue sequence = new FormulaValue();

	private EvaluationContext source;
	private boolean started;

	public NumericSequenceIterator(FormulaValue formulaValue, EvaluationContext source)
	{
		reset();
		formulaValue.copyTo(this.sequence);
		this.source = source;
	}

	@Override
	public final boolean hasNext()
	{
		if (this.started)
		{
			setValue(Double.NaN);
			return false;
		}

		setValue(this.sequence.evaluate(this.source));
		this.started = true;
		return true;
	}

	@Override
	public final void reset()
	{
		setValue(Double.NaN);
		this.started = false;
	}

	public Double getValue()
	{
		return private_value;
	}

	@Override
	public final void dispose()
	{
	}

	@Override
	public Object next()
	{
		return getValue();
	}
}
