/*
 * Builds the ticks of a value axis and maps them to positions along it. calculateScale sets step,
 * minValue and maxValue from the scale options. calculateTicks then walks that range by the step
 * into the shared ticks list, and the position methods read the visible ticks and the range back.
 * The crossing value and the minor logarithmic ticks come from the same range.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.od.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

abstract class ValueAxisTickBase extends ValueAxisBase
{
	ValueAxisTickBase(ChartAxis axis)
	{
		super(axis);
	}
	
	@Override
	protected void calculateTicks()
	{
		ticks.clear();
		updateRange();
		double firstTick = minValue;
		double x = firstTick;
		// Intermediate ticks run from minValue by step while they stay below maxValue; a separate
		// tick at maxValue then closes the list.
		while (x < maxValue)
		{
			addTick(getScale().getTickValue(x));
			x = x + step;
		}
		
		addTick(com.aspose.slides.ms.System.MathHelper.round(getScale().getTickValue(maxValue), 10));
		
		// If the walk overshot, the closing tick is off the step grid and is hidden. For min 0,
		// max 10 and step 3, ticks 0, 3, 6 and 9 show, x ends at 12, and the tick at 10 is hidden.
		// Rounding to 4 decimals keeps drift from hiding an exact hit.
		if (com.aspose.slides.ms.System.MathHelper.round(x, 4) > com.aspose.slides.ms.System.MathHelper.round(maxValue, 4))
		{
			ticks.get_Item(ticks.size() - 1).setVisible(false);
		}
	}
	
	@Override
	protected void calculateScale()
	{
		autoMin = getScale().getOptions().isAutomaticMinValue();
		autoMax = getScale().getOptions().isAutomaticMaxValue();
		tickMultiplier = 1;

		// A fixed major unit is scaled and kept at least 1; automatic mode uses 1.
		step = getScale().getOptions().isAutomaticMajorUnit() ? 1.0 
			: com.aspose.slides.ms.System.MathHelper.max(getScale().scaled(getScale().getOptions().getMajorUnit()), 1.0);

		// The data range is first widened to whole numbers, then replaced on each side the user
		// fixed.
		minValue = roundDown(minValue);
		maxValue = roundUp(maxValue);

		if (getScale().getOptions().isAutomaticMaxValue() && getScale().getOptions().isAutomaticMinValue())
		{
			tickMultiplier = 1;
		}
		else if (!getScale().getOptions().isAutomaticMaxValue() && getScale().getOptions().isAutomaticMinValue())
		{
			tickMultiplier = 1;
			maxValue = com.aspose.slides.ms.System.MathHelper.round(getScale().scaled(getScale().getOptions().getMaxValue()), 10);
		}
		else if (getScale().getOptions().isAutomaticMaxValue() && !getScale().getOptions().isAutomaticMinValue())
		{
			tickMultiplier = 1;
			minValue = com.aspose.slides.ms.System.MathHelper.round(getScale().scaled(getScale().getOptions().getMinValue()), 10);
		}
		else
		{
			minValue = getScale().scaled(getScale().getOptions().getMinValue());
			maxValue = getScale().scaled(getScale().getOptions().getMaxValue());
		}
		// The step doubles until the range holds at most 1000 steps; a range of 5000 with step 1
		// goes through 2 and 4 to 8, giving 625 steps.
		while (((maxValue - minValue) / step) > 1000)
		{
			step *= 2;
		}
	}
	
	// Rounds towards positive infinity
	private double roundUp(double value)
	{
		// For 2.5 the floor 2 is raised to 3. For -2.5 the floor of 2.5 is negated to -2. Whole
		// values come back unchanged.
		boolean positiveValue = value >= 0;
		double absValue = com.aspose.slides.ms.System.MathHelper.abs(value);
		if (!positiveValue) 
			return -(double) NumericUtils.floorToInt(absValue);
		double ceil = NumericUtils.floorToInt(absValue);
		if (ceil != absValue)
			ceil += 1;
		
		return ceil;
	}

	// Rounds towards negative infinity
	private double roundDown(double value)
	{
		boolean positiveValue = value >= 0;
		double absValue = com.aspose.slides.ms.System.MathHelper.abs(value);
		if (positiveValue)
			return NumericUtils.floorToInt(absValue);
		// For -2.5 the magnitude is raised to 3 and negated to -3, while 2.5 gives 2.
		double floor = NumericUtils.floorToInt(absValue);
		if (floor != absValue)
			floor += 1;
		
		return -floor;
	}
			
	@Override
	public float getCrossPosition()
	{
		return toPosition(getCrossValue());
	}
	
	@Override
	public double getCrossValue()
	{
		double crossScaled;
		// When the crossing value is 0 and the minimum lies strictly between 0 and 1, the axis
		// crosses at 1 instead.
		if (getScale().getOptions().getCrossAt() == 0 && minValue > 0 && minValue < 1)
		{
			crossScaled = getScale().scaled(1.0);
		}
		else
		{
			crossScaled = getScale().scaled(getScale().getOptions().getCrossAt());
		}
		
		double scaledMax = getScale().scaled(maxValue);
		double scaledMin = getScale().scaled(minValue);
		// Cross type 1 forces the maximum. Otherwise the value is clamped into the scaled range,
		// and cross type 0 with any value-type series also moves it to the maximum.
		if (getScale().getOptions().getCrossType() == 1)
			crossScaled = scaledMax;
		if (crossScaled > scaledMax)
			crossScaled = scaledMax;
		if (crossScaled < scaledMin)
			crossScaled = scaledMin;
		if (getScale().getOptions().getCrossType() == 0 && hasMatchingSeries())
		{
			crossScaled = scaledMax;
		}
		return crossScaled;
	}
	
	private boolean hasMatchingSeries()
	{
		Iterator tempIterator = series.iterator();
		try
		{
			while (tempIterator.hasNext())
			{
				ChartSeries2 s = (ChartSeries2)tempIterator.next();
				if (ChartTypeCharacterizer.isValueSeriesType(s.getGroup().getType()))
					return true;
			}
			return false;
		}
		finally
		{
			if (TypeChecks.isInstance(tempIterator, IDisposable.class)) 
				((IDisposable)tempIterator).dispose();
		}
	}

	
	@Override
	public List<Float> getTickPositions()
	{
		List<Float> res= new List<Float>();
		double startOfRange = getScale().scaled(getRangeMin());
		double endOfRange = getScale().scaled(getRangeMax());

		float length = isInverted() ? getInvertedLength() : getLength();

		for (int i = 0; i < ticks.size(); i++)
		{
			if (ticks.get_Item(i).isVisible())
			{
				double tempTick = getScale().scaled((double) TypeChecks.castTo(ticks.get_Item(i).getValue(), double.class));
				// When neither or both of plot-order reversal and inversion apply, the position is
				// subtracted from length. For range 0..10, length 100 and tick 3, this branch
				// gives 70 and the other gives 30.
				if ((!getScale().getOptions().isPlotOrderReversed() && !isInverted()) || (getScale().getOptions().isPlotOrderReversed() && isInverted()))
				{
					res.addItem(length - (float)((startOfRange - tempTick) / (startOfRange - endOfRange) * length));
				}
				else
				{
					res.addItem((float)((startOfRange - tempTick) / (startOfRange - endOfRange) * length));
				}
			}
		}
		return res;
	}

	
	@Override
	public List<Float> getLogTickPositions()
	{
		List<Float> res= new List<Float>();
		double startOfRange = getScale().scaled(getRangeMin());
		double endOfRange = getScale().scaled(getRangeMax());

		float length = isInverted() ? getInvertedLength() : getLength();

		// Minor log ticks start at twice the range minimum and advance by that decade's base value
		// until the log base multiple.
		double step1 = 2 * getRangeMin();
		double step2 = getRangeMin();
		// With log base 10 on 1..1000, this yields ticks 2..9, 20..90 and 200..900. Each decade
		// starts at twice its base value and stops below base times log base or at the range
		// maximum.
		while (step1 < getRangeMax())
		{
			for (double k = step1; k < step2 * getScale().getOptions().getLogBase(); k = k + step2)
			{
				if (k < getRangeMax())
				{
					double tempTick = getScale().scaled(k);
					if ((!getScale().getOptions().isPlotOrderReversed() && !isInverted()) || (getScale().getOptions().isPlotOrderReversed() && isInverted()))
					{
						res.addItem(length - (float)((startOfRange - tempTick) / (startOfRange - endOfRange) * length));
					}
					else
					{
						res.addItem((float)((startOfRange - tempTick) / (startOfRange - endOfRange) * length));
					}
				}
			}
			step2 = step2 * getScale().getOptions().getLogBase();
			step1 = step2 * 2;
		}
		return res;
	}

}
