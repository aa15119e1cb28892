/*
 * Copies fourteen reflection settings between an IReflection and a ReflectionParser, with one
 * method for each direction and the properties handled in the same order on both sides.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.ReflectionParser;

class ReflectionEffectWriter
{
	/**
	 * A null parser returns before any setter runs, leaving reflection unchanged. The reflection
	 * argument itself is never checked, so it must be non-null whenever parser is non-null.
	 */
	public static void readReflectionEffect(IReflection reflection, ReflectionParser parser)
	{
		if (parser == null)
			return;

		reflection.setBlurRadius(parser.getBlurRadius());
		reflection.setDirection(parser.getDirection());
		reflection.setDistance(parser.getDistance());
		// Property names differ between the two types here and in the method below, such as
		// rectangle align against alignment and start reflection opacity against start alpha. A
		// new property therefore has to be paired by hand in both methods.
		reflection.setRectangleAlign(parser.getAlignment());
		reflection.setStartReflectionOpacity(parser.getStartAlpha());
		reflection.setEndReflectionOpacity(parser.getEndAlpha());
		reflection.setStartPosAlpha(parser.getStartPos());
		reflection.setEndPosAlpha(parser.getEndPos());
		reflection.setFadeDirection(parser.getFadeDirection());
		reflection.setSkewHorizontal(parser.getSkewX());
		reflection.setSkewVertical(parser.getSkewY());
		reflection.setRotateShadowWithShape(parser.getRotateWithShape());
		reflection.setScaleHorizontal(parser.getScaleX());
		reflection.setScaleVertical(parser.getScaleY());
	}

	/**
	 * A null reflection returns before getter.create() runs, so no parser is created in that case.
	 * Otherwise getter must be non-null, and the new parser is not returned.
	 */
	public static void writeReflectionEffect(IReflection reflection, ReflectionParser.ReflectionGetter getter)
	{
		if (reflection == null)
			return;

		ReflectionParser parser = getter.create();

		parser.setBlurRadius(reflection.getBlurRadius());
		parser.setDirection(reflection.getDirection());
		parser.setDistance(reflection.getDistance());
		parser.setAlignment(reflection.getRectangleAlign());
		parser.setStartAlpha(reflection.getStartReflectionOpacity());
		parser.setEndAlpha(reflection.getEndReflectionOpacity());
		parser.setStartPos(reflection.getStartPosAlpha());
		parser.setEndPos(reflection.getEndPosAlpha());
		parser.setFadeDirection(reflection.getFadeDirection());
		// The skew and scale values are cast to float, so the parser holds them at float
		// precision.
		parser.setSkewX((float)reflection.getSkewHorizontal());
		parser.setSkewY((float)reflection.getSkewVertical());
		parser.setRotateWithShape(reflection.getRotateShadowWithShape());
		parser.setScaleX((float)reflection.getScaleHorizontal());
		parser.setScaleY((float)reflection.getScaleVertical());
	}
}
