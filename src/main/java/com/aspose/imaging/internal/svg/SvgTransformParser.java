/*
 * Parses SVG transform text into matrices and builds viewBox and viewport matrices for
 * aspect-ratio alignment. parseTransformSteps splits the text into an ordered map of named steps
 * with values, parseTransformMatrix folds them into one Transform2D in that order, and
 * applyTransform converts the result to a Matrix2 and combines it with a path, curve segment or
 * text node. TRANSFORM_NAMES is shared: indexes 0 to 5 pick transform operations, and 6 to 14 pick
 * alignment keywords in the two layout methods. Translation-like values go through the injected
 * LengthParser, other values are plain numbers.
 */
package com.aspose.imaging.internal.svg;

import com.aspose.imaging.internal.conversion.FloatConverter;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.dictionary.IntKeyedMap;
import com.aspose.imaging.internal.dom.SvgElement;
import com.aspose.imaging.internal.paths.CurveSegment;
import com.aspose.imaging.internal.paths.PageNode;
import com.aspose.imaging.internal.paths.PathElement;
import com.aspose.imaging.internal.paths.TextItem;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.globalization.CultureInfo;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.graphics2.Transform2D;
import com.aspose.imaging.internal.raster.MatrixParser;

class SvgTransformParser
{
	static final String ALIGN_X_MAX_Y_MAX = "xMaxYMax";
	static final String ALIGN_X_MAX_Y_MID = "xMaxYMid";
	static final String ALIGN_X_MAX_Y_MIN = "xMaxYMin";
	static final String ALIGN_X_MID_Y_MAX = "xMidYMax";
	static final String ALIGN_X_MID_Y_MID = "xMidYMid";
	static final String ALIGN_X_MID_Y_MIN = "xMidYMin";
	static final String ALIGN_X_MIN_Y_MAX = "xMinYMax";
	static final String ALIGN_X_MIN_Y_MID = "xMinYMid";
	static final String ALIGN_X_MIN_Y_MIN = "xMinYMin";
	static final String ALIGN_NONE = "none";
	
	private final LengthParser lengthResolver;
	
	SvgTransformParser(LengthParser lengthResolver)
	{
		this.lengthResolver = lengthResolver;
	}
	
	/**
	 * Parses with the invariant culture, so a decimal point is read the same under any locale; on
	 * success the value is left in number[0].
	 */
	static boolean tryParseNumbers(String toParse, float[] number)
	{
		boolean parsed = FloatConverter.tryParse(
				toParse, 
				164, 
				CultureInfo.getInvariantCulture(), 
				number
			);
		return parsed;
	}
	
	/**
	 * Falls back to alt when the text does not parse, for example "abc" with alt 1 yields 1;
	 * parseNumber uses 0 as the fallback.
	 */
	static float parseNumberOr(String str, float alt)
	{
		float[] tmp = {0};
		if (tryParseNumbers(str, tmp))
		{
			return tmp[0];
		}
		return alt;
	}
	
	static float parseNumber(String str)
	{
		return parseNumberOr(str, 0);
	}
	
	void applyTransform(SvgElement element, PageNode node, SizeF2 size) 
	{
		String value = element.getAttributes().get("transform").toString();
		Transform2D transformMatrix = parseTransformMatrix(value, size);
		Matrix2 matrix = MatrixParser.convert(transformMatrix);
		if (node instanceof PathElement)
		{
			final PathElement path = (PathElement) node;
			final Matrix2 current = path.getTransform();
			// An existing transform is multiplied by the new matrix instead of replaced, so
			// transforms from several sources accumulate; text nodes do the same with their
			// background matrix, and other node types are left unchanged.
			if (null != current)
				current.multiply(matrix);
			else
				path.setTransform(matrix);
		}
		else if (node instanceof CurveSegment)
		{
			((CurveSegment) node).applyTransform(matrix);
		}
		else if (node instanceof TextItem)
		{
			final TextItem text = (TextItem) node;
			final Matrix2 current = text.getBackground();
			if (null != current)
				current.multiply(matrix);
			else
				text.setBackground(matrix);
		}
	}
	
	Transform2D parseTransformMatrix(String transformStr, SizeF2 size) 
	{
		try
		{
			final Transform2D matrix = new Transform2D();
			IntKeyedMap<TransformStep> steps = parseTransformSteps(transformStr, size);
			// Steps are keyed 0, 1, 2 in the order they appeared in the text, so this loop applies
			// them in source order.
			for (int i = 0; i < steps.size(); i++)
			{
				TransformStep step = steps.get(i);
				final String transType = step.name;
				final float[] v = step.values;
				
				switch(TRANSFORM_NAMES.indexOf(transType))
				{
					case 0: // rotate
						matrix.rotate3(v[0]);
						break;
						
					case 1: // translate
						matrix.translate3(v[0], v[1]);
						break;
						
					case 2: // scale
						matrix.scale(v[0], v[1]);
						break;
						
					case 3: // shear
						matrix.shear2(v[0], v[1]);
						break;
						
					case 4: // skew
						// Skew angles are in degrees and become shear factors through the tangent,
						// for example 45 gives tan(π/4) = 1.
						matrix.shear2(
								(float)MathUtils.tan((v[0] / 180.0) * Math.PI),
								(float)MathUtils.tan((v[1] / 180.0) * Math.PI)
							);
						break;
						
					case 5: // matrix
						matrix.concatenate(new Transform2D(
								v[0], v[1], v[2], v[3], v[4], v[5])
							);
						break;
						
					default:
						break;
				}
			}
			return matrix;
		}
		catch(RuntimeException ex)
        { 
    		// Invalid transformation  
        }
		// Any runtime failure while parsing or applying steps, such as too few values for a step,
		// discards the partial matrix and yields a fresh default Transform2D.
		return new Transform2D();
	}
	
	/**
	 * Position matters: the switches use these indexes, with alignments in three groups xMin,
	 * xMid, xMax at 6, 9 and 12, each ordered YMin, YMid, YMax.
	 */
	private static final StringIndexMap TRANSFORM_NAMES = new StringIndexMap(
		"rotate",
		"translate", 
		"scale", 
		"shear", 
		"skew", 
		"matrix", 
		
		// Alignment names
		ALIGN_X_MIN_Y_MIN,
		ALIGN_X_MIN_Y_MID,
		ALIGN_X_MIN_Y_MAX,
		ALIGN_X_MID_Y_MIN,
		ALIGN_X_MID_Y_MID,
		ALIGN_X_MID_Y_MAX,
		ALIGN_X_MAX_Y_MIN,
		ALIGN_X_MAX_Y_MID,
		ALIGN_X_MAX_Y_MAX
	);
	
	IntKeyedMap<TransformStep> parseTransformSteps(
			String str, 
			SizeF2 size) 
	{
		final IntKeyedMap<TransformStep> steps = new IntKeyedMap<TransformStep>();
		int index = 0;
		// Splitting on the operation names leaves the argument text of each step, for example
		// "translate(10,20) rotate(45)" gives "(10,20) " and "(45)".
		final String[] names = StringUtils2.split(str, 
				new String[]{
					"rotate", 
					"translate", 
					"scale", 
					"shear", 
					"skew", 
					"matrix"}, 
				1
			);
        int startIndex = 0;
		for(int i = 0; i < names.length; i++)
		{
			final String name = names[i];
			
			if (StringUtils2.trim(name).length() == 0)
			    continue;

            // The name is recovered from the text just before the argument piece: for "(45)" at
            // index 23 the walk back stops at the space at 16, and the substring " rotate" is
            // trimmed to "rotate"; for the first piece no separator is found, so the walk ends at
            // 0 and yields "translate".
            int currentIndex = StringUtils2.indexOf( str, name);

            // walk back to the separator preceding the transform name
            for (int position = currentIndex; position >= 0; position--)
            {
                startIndex = position;
                if (str.charAt(position) == ' ' || str.charAt(position) == ',' || str.charAt(position) == ')')
                    break;
            }
            final String transformName = StringUtils2.replace(StringUtils2.replace(StringUtils2.trim(StringUtils2.substring(str, startIndex, currentIndex - startIndex)),"(", StringUtils2.Empty),")", StringUtils2.Empty);
            // Parentheses are removed and the values split on commas and spaces, so "(10,20) "
            // becomes "10" and "20".
            final String transform = StringUtils2.trim(StringUtils2.replace(StringUtils2.replace(name,"(", StringUtils2.Empty),")", StringUtils2.Empty));
		    // Translate and matrix values are read as lengths; rotate, scale, shear and skew
		    // values are plain numbers.
		    final boolean usePlainValue = !"translate".equals(transformName) && !"matrix".equals(transformName);
		    final String[] parts = StringUtils2
		        .split(transform, new String[]{",", " "}, 1);
		    if (parts.length <= 2)
            {
		    	final float x = usePlainValue 
		    		? parseNumber(parts[0])
		    		: lengthResolver.parseLength(parts[0], StringUtils2.Empty, null);
		    	
		    	// With one value, translate gets y = 0 and the others repeat x, so "scale(2)"
		    	// gives (2, 2) and "translate(5)" gives (5, 0).
		    	final float y = (parts.length > 1)
	    			? usePlainValue 
	    				? parseNumber(parts[1])
	    				: lengthResolver.parseLength(parts[1], StringUtils2.Empty, null)
	    			: (transformName.equals("translate") 
	    					? 0
	    					: x);
	    			
		    	steps.put(index++, new TransformStep(transformName ,new float[]{x, y}));
		    	
                continue;
	        }
		    
		    // rotate(a, cx, cy) becomes three steps: translate to the center, rotate by a,
		    // translate back, so the rotation pivots on (cx, cy).
		    if (parts.length == 3 && "rotate".equals(transformName))
		    {
		    	steps.put(index++, new TransformStep("translate",
		    			new float[]{lengthResolver.parseLength(parts[1], StringUtils2.Empty, null), lengthResolver.parseLength(parts[2], StringUtils2.Empty, null)}));
		        steps.put(index++, new TransformStep("rotate",
		        		new float[]{parseNumber(parts[0])}));
		        steps.put(index++, new TransformStep("translate",
		        		new float[]{-lengthResolver.parseLength(parts[1], StringUtils2.Empty, null), -lengthResolver.parseLength(parts[2], StringUtils2.Empty, null)}));

                continue;
            }
		    
		    // A matrix step reads six values a to f; unparsable a and d fall back to 1, b and c to
		    // 0, and e and f are lengths. Other names with three or more values add no step.
		    if ("matrix".equals(transformName))
            {
		    	
		    	steps.put(index++, new TransformStep("matrix",
		    			new float[]{ 
				    		parseNumberOr(parts[0], 1), 
				    		parseNumber(parts[1]), 
				    		parseNumber(parts[2]),
				    		parseNumberOr(parts[3], 1), 
				    		lengthResolver.parseLength(parts[4], StringUtils2.Empty, null), 
				    		lengthResolver.parseLength(parts[5], StringUtils2.Empty, null) }));
            }
		}
		return steps;
	}

	/**
	 * viewBox holds min-x, min-y, width and height. "none" scales each axis separately; otherwise
	 * one uniform scale is used and the spare space is split by alignment. For viewBox 0 0 100 50
	 * in a 400 by 100 viewport, the content ratio 2 is below 4, so the scale is 100 / 50 = 2 and
	 * xMid shifts x by -(100 - 400 * 50 / 100) / 2 = 50 viewBox units.
	 */
	static Matrix2 computeViewBoxMatrix(final float[] viewBox, 
									   final float width,
									   final float height, 
									   final String alignment)
	{
		final Matrix2 matrix = new Matrix2();
		final float contentAR = viewBox[2] / viewBox[3];
		final float viewPortAR = width / height;
		if (ALIGN_NONE.equals(alignment))
		{
			matrix.scale(width / viewBox[2], 
					height / viewBox[3]);
			matrix.translate(-viewBox[0], -viewBox[1]);
		}
		else if (contentAR < viewPortAR)
		{
			final float scalingX = height / viewBox[3];
			matrix.scale(scalingX, scalingX);

			// Content narrower than the viewport: xMin keeps the left edge, xMid centers, and xMax
			// as well as any unknown name aligns to the right.
			switch (TRANSFORM_NAMES.indexOf(alignment))
			{
				case 6:
				case 7:
				case 8:
					matrix.translate(-viewBox[0], 
							-viewBox[1]);
					break;
					
				case 9:
				case 10:
				case 11:
					matrix.translate(
							   -viewBox[0] - ((viewBox[2] - ((width * viewBox[3]) / height)) / 2), 
							   -viewBox[1]);
					break;
					
				case 12:
				case 13:
				case 14:
				default:
					matrix.translate(
							   -viewBox[0] - (viewBox[2] - ((width * viewBox[3]) / height)), 
							   -viewBox[1]);
					break;
			}
		}
		else
		{
			// Content wider than or as wide as the viewport: scale by the width ratio and align
			// vertically, with YMax and any unknown name aligned to the bottom.
			final float scalingY = width / viewBox[2];
			matrix.scale(scalingY, scalingY);
			
			switch (TRANSFORM_NAMES.indexOf(alignment))
			{
				case 6: // xMinYMin
				case 9: // xMidYMin
				case 12: // xMaxYMin
					matrix.translate(
							-viewBox[0], 
							-viewBox[1]);
					break;
					
				case 7: // xMinYMid
				case 10: // xMidYMid
				case 13: // xMaxYMid
					matrix.translate(
							-viewBox[0], 
							-viewBox[1] - ((viewBox[3] - ((height * viewBox[2]) / width)) / 2));
					break;
					
				case 8: // xMinYMax
				case 11: // xMidYMax
				case 14: // xMaxYMax
				default:
					matrix.translate(
							-viewBox[0], 
							-viewBox[1] - (viewBox[3] - ((height * viewBox[2]) / width)));
					break;
			}
		}
		return matrix;
	}

	/**
	 * Returns the default matrix for "none". Otherwise it shrinks one axis of rect by the ratio of
	 * aspect ratios and shifts it by alignment, for example a 100 by 100 image in a 200 by 100
	 * rect scales x by 1 / 2 = 0.5, and xMid shifts x by (200 - 100) / 2 = 50.
	 */
	public static Matrix2 computeViewportMatrix(float width, float height, RectangleD rect, String alignment) 
	{
		final Matrix2 matrix = new Matrix2();
		final float imageAR = width / height;
		final float boxAR = rect.getWidth() / rect.getHeight();

		if (SvgTransformParser.ALIGN_NONE.equals(alignment))
		{
			return matrix;
		}

		// Moving the rect's corner to the origin first makes the scaling pivot on that corner; the
		// translation at the end moves it back.
		matrix.translate(-rect.getX(), -rect.getY(), 1);
		if (imageAR < boxAR)
		{
			matrix.scale(imageAR / boxAR, 1, 1);

			switch (TRANSFORM_NAMES.indexOf(alignment))
			{
				case 9: // xMidYMin
				case 10: // xMidYMid
				case 11: // xMidYMax
					matrix.translate((rect.getWidth() - (imageAR * rect.getHeight())) / 2, 0, 1);
					break;

				case 12: // xMaxYMin
				case 13: // xMaxYMid
				case 14: // xMaxYMax
					matrix.translate(rect.getWidth() - (imageAR * rect.getHeight()), 0, 1);
					break;

				// xMin alignments and unknown names need no horizontal shift.
				default:
					break;
			}
		}
		else
		{
			matrix.scale(1, boxAR / imageAR, 1);
			switch (TRANSFORM_NAMES.indexOf(alignment))
			{
				case 7: // xMinYMid
				case 10: // xMidYMid
				case 13: // xMaxYMid
					matrix.translate(0, (rect.getHeight() - (rect.getWidth() / imageAR)) / 2, 1);
					break;

				case 8: // xMinYMax
				case 11: // xMidYMax
				case 14: // xMaxYMax
					matrix.translate(0, rect.getHeight() - (rect.getWidth() / imageAR), 1);
					break;

				default:
					break;
			}
		}

		matrix.translate(rect.getX(), rect.getY(), 1);
		return matrix;
	}

}
