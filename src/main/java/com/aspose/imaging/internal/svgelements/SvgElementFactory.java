/*
 * Maps an SVG element name to a new attribute name list object. The name is looked up in a fixed
 * table of fourteen names, and the class is chosen by the name's index. names[0] receives the
 * input name, or "default-element" when the name is not in the table.
 */
package com.aspose.imaging.internal.svgelements;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.in.AlignmentAttributes;
import com.aspose.imaging.internal.in.AttributeNameList;
import com.aspose.imaging.internal.in.AttributeNameProvider;
import com.aspose.imaging.internal.in.BaselineAttributes;
import com.aspose.imaging.internal.in.DisplayAttributes;
import com.aspose.imaging.internal.in.DominantBaselineAttributes;
import com.aspose.imaging.internal.in.MarkerAttributes;
import com.aspose.imaging.internal.in.MarkerStyleAttributes;
import com.aspose.imaging.internal.in.PaintAttributes;
import com.aspose.imaging.internal.svgattributes.PolygonAttributes;
import com.aspose.imaging.internal.svgattributes.PolylineAttributes;
import com.aspose.imaging.internal.in.ShapeAttributes;
import com.aspose.imaging.internal.in.TextAlignmentAttributes;
import com.aspose.imaging.internal.svgattributes.TextPathAttributes;
import com.aspose.imaging.internal.in.ViewportAttributes;
import com.aspose.imaging.internal.in.WritingModeAttributes;

public final class SvgElementFactory
{
	/**
	 * Indices follow this order, from 0 for "circle" to 13 for "use". The switch depends on it, so
	 * inserting or reordering names changes which class each element gets.
	 */
	private static final StringIndexMap elementNames = new StringIndexMap("circle", "ellipse", "rect", "line", "polyline", "polygon", "path", "text", "tspan", "tref", "textPath", "altGlyph", "rawText", "use");
	/**
	 * names must have at least one slot; its first entry is overwritten as an output.
	 */
	public static AttributeNameProvider createElement(String svgElementName, final String[] names)
	{
		if ( svgElementName == null )
			throw new ArgumentNullException("svgElementName");

		AttributeNameList element;
		// Set before the switch so a known name is echoed back; the default branch overwrites it.
		names[0] = svgElementName;
		switch ( elementNames.indexOf(svgElementName) )
		{
			// For example, "rect" sits at index 2 and gets ShapeAttributes, while "text" at 7 gets
			// WritingModeAttributes.
			case 2:
				element = new ShapeAttributes();
				break;
			case 7:
				element = new WritingModeAttributes();
				break;
			case 3:
				element = new MarkerStyleAttributes();
				break;
			case 6:
				element = new MarkerAttributes();
				break;
			case 8:
				element = new BaselineAttributes();
				break;
			case 9:
				element = new TextAlignmentAttributes();
				break;
			case 10:
				element = new DominantBaselineAttributes();
				break;
			case 11:
				element = new AlignmentAttributes();
				break;
			case 12:
				element = new TextPathAttributes();
				break;
			case 13:
				element = new PaintAttributes();
				break;
			case 5:
				element = new PolygonAttributes();
				break;
			case 4:
				element = new PolylineAttributes();
				break;
			case 1:
				element = new ViewportAttributes();
				break;
			case 0:
				element = new DisplayAttributes();
				break;
			// Any name not in the table, such as "g", ends up here with a plain AttributeNameList.
			default:
				names[0] = "default-element";
				element = new AttributeNameList();
				break;
		}

		return element;
	}

	private SvgElementFactory()
	{
	}
}
