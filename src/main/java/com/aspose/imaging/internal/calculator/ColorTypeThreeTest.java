/*
 * Predicate used by ColorTypeCheckOp; testBrush calls it only with a non-null PsObject, so apply
 * needs no null check, and any mode except 3 gives false.
 */
package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.functional.Functions;
import com.aspose.imaging.internal.postscript2.PsObject;

class ColorTypeThreeTest extends Functions.OperatorNamesProvider<PsObject, Boolean>
{
	final ColorTypeCheckOp owner;

	ColorTypeThreeTest(ColorTypeCheckOp owner)
	{
		this.owner = owner;
	}

	@Override
	public Boolean apply(PsObject t)
	{
		return t.getMode() == 3;
	}
}
