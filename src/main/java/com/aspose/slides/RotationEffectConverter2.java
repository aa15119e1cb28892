/*
 * Copies the from, to and by values of a rotation effect into and out of the data of an animRot
 * element.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.AnimateRotationElementData;
import com.aspose.slides.internal.odf.CommonBehavior;
import com.aspose.slides.internal.odf.NamedElement2;

class RotationEffectConverter2
{
	/**
	 * Neither argument is null-checked.
	 */
	public static void readRotationEffect(IRotationEffect effect, AnimateRotationElementData animation)
	{
		effect.setFrom(animation.getFrom());
		effect.setTo(animation.getTo());
		effect.setBy(animation.getBy());
	}

	public static void writeRotationEffect(IRotationEffect effect, NamedElement2.ElementFactory factory, CommonBehavior[] behaviors)
	{
		// The element data is cast to AnimateRotationElementData, which throws ClassCastException
		// if the factory returns another type. The behaviors array needs at least one slot for the
		// store below.
		AnimateRotationElementData animation = (AnimateRotationElementData)factory.createElement("animRot").getElementData();
		// hand the new element's common behavior back to the caller
		behaviors[0] = animation.getBehavior();

		animation.setFrom(effect.getFrom());
		animation.setTo(effect.getTo());
		animation.setBy(effect.getBy());
	}
}
