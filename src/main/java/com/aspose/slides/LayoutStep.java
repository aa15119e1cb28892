/*
 * Holds one layout step's settings, which are read once in the constructor from the typed
 * parameters of an AlgorithmElementData and then exposed through getters only.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.AlgorithmElementData;
import com.aspose.slides.internal.odf.DiagramAttributeElement;

class LayoutStep extends ShapeOptionsBase
{
	private String name;

	public final String getName()
	{
		return name;
	}

	private String value;

	public final String getValue()
	{
		return value;
	}

	private String targetId;

	public final String getTargetId()
	{
		return targetId;
	}

	/**
	 * Parsed as an int when present and 4 otherwise; TreeLayoutAlgorithm only compares it with 1
	 * and 4.
	 */
	private int fromSize = 4;

	public final int getFromSize()
	{
		return fromSize;
	}

	private int toSize = 4;

	private int after = 0;

	public final int getAfter()
	{
		return after;
	}

	private int step = 0;

	public final int getStep()
	{
		return step;
	}

	public LayoutStep(AlgorithmElementData parameters)
	{
		// Fill all corresponding private fields from algorithm params.
		for (DiagramAttributeElement attribute : parameters.getParams())
		{
			// The type code picks the field, and unknown types are ignored. A later parameter of
			// the same type overwrites an earlier one. after becomes 1 only for the value aft, and
			// step becomes 0 only for the value step, or 1 otherwise.
			if (attribute.getType() == 22)
				fromSize = parseInt(attribute.getVal());
			else if (attribute.getType() == 53)
				toSize = parseInt(attribute.getVal());
			else if (attribute.getType() == 33)
				after = ("aft".equals(attribute.getVal())) ? 1 : 0;
			else if (attribute.getType() == 34)
				step = ("step".equals(attribute.getVal())) ? 0 : 1;
			else if (attribute.getType() == 36)
				name = attribute.getVal();
			else if (attribute.getType() == 32)
				targetId = attribute.getVal();
			else if (attribute.getType() == 35)
				value = attribute.getVal();
		}
	}
}
