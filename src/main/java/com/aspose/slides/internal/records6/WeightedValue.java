/*
 * Value record with a stored float weight and an index. The index is recomputed on each call from
 * the base record's low byte through TypeChecks.readInt with 6.
 */
package com.aspose.slides.internal.records6;

import com.aspose.slides.internal.helpers.TypeChecks;

public class WeightedValue extends ValueRecord
{
	private float weight;

	public WeightedValue(StyleRecord baseRecord)
	{
		super(baseRecord);
	}

	public final int getIndex()
	{
		return TypeChecks.readInt(this.getLowByte(), 6);
	}

	public final float getWeight()
	{
		return weight;
	}

	public final void setWeight(float value)
	{
		weight = value;
	}
}
