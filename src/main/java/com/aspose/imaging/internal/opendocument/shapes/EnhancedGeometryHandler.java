/*
 * Turns an enhanced-geometry node into a parsed path for its parent custom shape. Under the base
 * convert order, convertContent first stores the viewBox, the child objects such as equations are
 * imported next, and convertAttributes then uses both. It computes the equations, writes their
 * values into the draw:enhanced-path text in place of ?name references, and parses the result
 * scaled from viewBox units to the parent shape's rectangle and offset by its location. Without a
 * custom-shape parent the path is parsed at scale 1 with an empty offset.
 */
package com.aspose.imaging.internal.opendocument.shapes;

import com.aspose.imaging.PointF;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.fileformats.opendocument.OdObject;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdCustomShape;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdEnhancedGeometry;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdEquation;
import com.aspose.imaging.internal.conversion.FloatConverter;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.formatting.FloatParser;
import com.aspose.imaging.internal.opendocument.OdAttributeReader;
import com.aspose.imaging.internal.opendocument.OdFormulaParser;
import com.aspose.imaging.internal.opendocument.OdPathParser;
import com.aspose.imaging.internal.opendocument.context.ConversionContext;
import com.aspose.imaging.internal.kb.OdStyleNode;
import com.aspose.imaging.system.IDisposable;

import java.util.Iterator;

public class EnhancedGeometryHandler extends OdHandler
{
	@Override
	protected void convertContent(ConversionContext context, OdObject obj, OdStyleNode node)
	{
		OdEnhancedGeometry geometry = ValueConverter.tryCast(obj, OdEnhancedGeometry.class);
		if (geometry == null || node == null)
			return;

		// The viewBox is stored here so that convertAttributes, which runs later in convert, can
		// read it back for the equations and the scaling.
		geometry.setViewBox(OdAttributeReader.readViewBox(node.getAttributes()));
	}

	@Override
	protected void convertAttributes(ConversionContext context, OdObject obj, OdStyleNode node)
	{
		OdEnhancedGeometry geometry = ValueConverter.tryCast(obj, OdEnhancedGeometry.class);
		if (geometry == null || node == null)
			return;

		OdCustomShape customShape = ValueConverter.tryCast(geometry.getParent(), OdCustomShape.class);

        float scaleX = 1;
        float scaleY = 1;
        PointF l = PointF.getEmpty();
		Rectangle coords = geometry.getViewBox();

		if (customShape != null)
		{
			// Apply shape scaling related to custom shape size
			RectangleF rect = customShape.getRectangle();
			// The scale maps viewBox units to the shape's size: a rectangle 200 wide over a
			// viewBox 21600 wide gives about 0.00926. A rectangle side that is not positive leaves
			// the scale at 1.
			if (rect.getWidth() > 0)
				scaleX = rect.getWidth() / coords.getWidth();

			if (rect.getHeight() > 0)
				scaleY = rect.getHeight() / coords.getHeight();

            // The shape's top-left corner is passed to the parser as the path offset.
            rect.getLocation().CloneTo(l);
		}

		String pathCommands = OdAttributeReader.getAttribute(node.getAttributes(), "draw:enhanced-path");
		String modifiers = OdAttributeReader.getAttribute(node.getAttributes(), "draw:modifiers");

		// Substitute each equation reference in the path with its computed value
		Iterator eqIterator = OdFormulaParser.parseEquations(geometry.getChildObjects(), modifiers, RectangleF.to_RectangleF(coords)).iterator();
		try
		{
            while (eqIterator.hasNext())
			{
				OdEquation eqValue = (OdEquation) eqIterator.next();

			    // The trailing space in both the pattern and the value keeps ?f1 from matching the
			    // start of ?f10 and keeps tokens apart after replacement; an equation f0 with
			    // value 5400 turns ?f0 followed by a space into the formatted 5400 followed by a
			    // space.
			    String newCoord = StringUtils2.concat(new String[]{"?", eqValue.getName(), " "});
			    String newVal = StringUtils2.concat(new String[]{FloatConverter.format(eqValue.getValue(), FloatParser.DEFAULT), " "});
                pathCommands = StringUtils2.replace(pathCommands, newCoord, newVal);
			}
		}
		finally {
            if (ValueConverter.isDisposable(eqIterator, IDisposable.class)) ((IDisposable) eqIterator).dispose();
        }

		geometry.setEnhancedPath(OdPathParser.parse(pathCommands, geometry, scaleX, scaleY, l, false));
		geometry.setType(OdAttributeReader.getAttribute(node.getAttributes(), "draw:type"));
	}
}
