/*
 * Turns SVG styling into drawing objects for one path. applyStyle reads the element's style
 * declarations and then its attributes, and sends each name and value pair through
 * applyStyleProperty, which fills a StyleState. Once every pair is applied, applyStyle builds the
 * final brush alpha and the pen from that state. Fill values go to applyPaint, which makes a solid
 * brush from a color, or resolves a url reference through the shared id map into a linear or
 * radial gradient brush, or renders pattern children. Colors, dash arrays, caps and joins are read
 * by helper methods keyed on the styleKeywords index table, and the id map must be filled through
 * getElementsById before paint references can resolve.
 */
package com.aspose.imaging.internal.svg;

import com.aspose.imaging.internal.arrays.ArrayExtensions;
import com.aspose.imaging.internal.attributes.AttributeEntry;
import com.aspose.imaging.internal.attributes.AttributeMap;
import com.aspose.imaging.internal.drawing4.Brush2;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.GradientStop;
import com.aspose.imaging.internal.drawing4.LinearBrushInfo;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.drawing4.PathBrushInfo;
import com.aspose.imaging.internal.drawing4.Pen2;
import com.aspose.imaging.internal.drawing4.SolidBrush2;
import com.aspose.imaging.internal.buffers.FloatListBuilder;
import com.aspose.imaging.internal.converters.ColorConverter;
import com.aspose.imaging.internal.raster.MatrixParser;
import com.aspose.imaging.internal.support.TraceWriter;
import com.aspose.imaging.internal.elements.SvgElement;
import com.aspose.imaging.internal.globalization.CultureInfo;
import com.aspose.imaging.internal.dictionary.IntKeyedMap;
import com.aspose.imaging.internal.paths.ArcSegment;
import com.aspose.imaging.internal.paths.CanvasElement;
import com.aspose.imaging.internal.paths.PathElement;
import com.aspose.imaging.internal.paths.CurveSegment;
import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.conversion.FloatConverter;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.graphics.ArgbColor;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.rendering.ElementFinalizer;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.serialization.contracts.ObjectWriter;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.Dictionary;
import com.aspose.imaging.system.collections.Generic.KeyValuePair;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Each applyStyle call builds its own StyleState and canvas copy, so the instance keeps only the
 * id map, the alias table and its collaborators between calls.
 */
class SvgStyleParser
{
	/**
	 * Element names that get a default black fill in applyStyle when no fill is declared; elements
	 * not in this list are left without a brush in that case.
	 */
	private final List<String> basicShapeNames = Arrays.asList("path", "circle", "rect", "ellipse", "polygon");
	
	/**
	 * Maps id strings to elements; it starts empty, is filled by whoever calls getElementsById,
	 * and is read by applyPaint for url paint, xlink:href gradient links and mask lookups.
	 */
	private final Dictionary<String, SvgElement> elementsById;
	/**
	 * Substring replacements applied to lowercased color names before name lookup; the constructor
	 * adds only grey to gray.
	 */
	private final Dictionary<String, String> colorAliases;
	private final LengthParser unitConverter;
	private final SvgTransformParser transformParser;
	private final ElementRenderer svgDocument;

	/**
	 * The three collaborators are kept as given; only the alias table is filled here.
	 */
	SvgStyleParser(ElementRenderer svgDocument, LengthParser unitConverter, SvgTransformParser transformParser)
	{
		this.elementsById = new Dictionary<String, SvgElement>();
		this.colorAliases = new Dictionary<String, String>();
		this.unitConverter = unitConverter;
		this.transformParser = transformParser;
		this.svgDocument = svgDocument;
		this.addColorAliases();
	}

	/**
	 * Returns the field itself rather than a copy, so entries the caller adds become visible to
	 * later paint lookups.
	 */
	public Dictionary<String, SvgElement> getElementsById()
	{
		return this.elementsById;
	}

	/**
	 * Styles one path from one element. The caller's canvas is copied so the element's transform
	 * lands only on the copy, declarations are applied in order into a fresh StyleState, and the
	 * brush alpha and pen are derived from that state after all properties are seen.
	 */
	void applyStyle(
			PathElement path,
			SvgElement element,
			SizeF2 viewport,
			CanvasElement canvas,
			ObjectWriter writer)
	{
		try
		{
			CanvasElement localCanvas = new CanvasElement();
			canvas.copyTo(localCanvas);
			StyleState state = new StyleState();

			AttributeMap attributes = element.getAttributes();
			// The transform attribute becomes the render transform of the copied canvas, parsed
			// against the viewport.
			if (attributes.containsKey("transform"))
			{
				String d = attributes.get("transform").toString();
				localCanvas.setRenderTransform(MatrixParser.toMatrix(this.transformParser.parseTransformMatrix(d, viewport)));
			}

			// Fill mode 1 is the starting value; only a fill-rule of evenodd changes it, to 0, in
			// applyStyleProperty.
			path.setFillMode(1);
			// Set for any fill given as attribute or declaration, including fill:none, so a
			// declared none also suppresses the default black fill below.
			boolean fillDeclared = attributes.containsKey("fill");
			if (attributes.containsKey("style"))
			{
				// Declarations in the style attribute are applied before the plain attributes, so
				// a presentation attribute of the same name is applied later and wins. A
				// declaration without a colon is skipped.
				String[] ss = StringUtils2.split(attributes.get("style").toString(), new String[] { ";", "\r", "\n", "\t" }, 1);
				for (String s : ss)
				{
					// The pair is split on every colon and only parts[0] and parts[1] are used, so
					// text after a second colon in a value is dropped.
					String[] parts = StringUtils2.split(s, ':');
					if (parts.length < 2)
					{
						continue;
					}

					if ("fill".equals(StringUtils2.trim(parts[0])))
					{
						fillDeclared = true;
					}

					this.applyStyleProperty(StringUtils2.trim(parts[0]), StringUtils2.trim(parts[1]), path, element, viewport, state, localCanvas, writer);
				}
			}

			// Every attribute is passed through, including style and transform themselves; names
			// outside styleKeywords match no case in the switch but still run the scale scan
			// there.
			Iterator iterator = attributes.iterator();
			try
			{
				while (iterator.hasNext())
				{
					AttributeEntry entry = (AttributeEntry)iterator.next();
					this.applyStyleProperty(StringUtils2.trim(entry.getKey().toString()), StringUtils2.trim(entry.getValue().toString()), path, element, viewport, state, localCanvas, writer);
				}
			}
			finally
			{
				if (ValueConverter.isInstance(iterator, IDisposable.class))
				{
					((IDisposable)iterator).dispose();
				}
			}

			// Zero in either opacity removes the brush entirely. Otherwise only a solid brush has
			// its alpha scaled: alpha 255 with fill-opacity 0.5 and opacity 0.8 gives (int)(255 *
			// 0.4) = 102. Gradient brushes are left as they are.
			if (state.fillOpacity == 0 || state.opacity == 0)
			{
				path.setBrush((Brush2)null);
			}
			else
			{
				if (path.getBrush() != null && ValueConverter.isInstance2(path.getBrush(), SolidBrush2.class))
				{
					SolidBrush2 solidBrush = (SolidBrush2)path.getBrush();
					Color2 color = solidBrush.getColor();
					solidBrush.setColor(new Color2((int)(color.getAlpha() * state.fillOpacity * state.opacity), color.getRed(), color.getGreen(), color.getBlue()));
				}
			}

			// A pen is made only when stroke was set to a color and the width is neither 0 nor -1.
			if (state.strokeEnabled 
					&& !FloatConverter.floatEquals(state.strokeWidth, 0.0f)
					&& !FloatConverter.floatEquals(state.strokeWidth, -1.0f))
			{
				Color2 color = Color2.WHITE_RGB;
				// Below 1 the stroke alpha is scaled, so alpha 255 at stroke-opacity 0.2 gives 51;
				// at 1 or above the parsed stroke color is used unchanged.
				if (state.strokeOpacity > 0)
				{
					if (state.strokeOpacity < 1)
					{
						color = new Color2(ValueConverter.toInt(state.strokeColor.getAlpha() * state.strokeOpacity),
								state.strokeColor.getRed(),
								state.strokeColor.getGreen(),
								state.strokeColor.getBlue());
					}
					else
					{
						color = state.strokeColor;
					}
				}

				// The width is multiplied by a factor derived from the scale accumulated from the
				// transform in applyStyleProperty.
				Pen2 pen = new Pen2(color, state.strokeWidth * MathUtils.scaleFactor(state.scale));
				// A single dash value is ignored. Entries are divided by the stroke width in
				// place, which rewrites state.dashArray: 6 3 with width 3 becomes 2 1, so dash
				// lengths are in units of pen width.
				if (state.dashArray.length > 1)
				{
					float[] dash = state.dashArray;
					for (int i = 0; i < dash.length; i++)
					{
						dash[i] = (float)dash[i] / state.strokeWidth;
					}

					pen.setDashArray(dash);
				}

				if (state.dashOffset != -1)
				{
					pen.setDashOffset(state.dashOffset);
				}

				// Cap codes 2 and 3 also set the same dash cap, and any other code sets dash cap
				// 0; start and end caps take the code unchanged.
				if (state.lineCap != -1)
				{
					switch (state.lineCap)
					{
						case 2:
							pen.setDashCap(2);
							break;
						case 3:
							pen.setDashCap(3);
							break;
						default:
							pen.setDashCap(0);
							break;
					}

					pen.setStartCap(state.lineCap);
					pen.setEndCap(state.lineCap);
				}

				// Join codes from parseLineJoin are remapped for the pen: miter 0 stays 0, round 1
				// becomes 2, bevel 2 becomes 1.
				if (state.lineJoin != -1)
				{
					switch (state.lineJoin)
					{
						case 0:
							pen.setLineJoin(0);
							break;
						case 1:
							pen.setLineJoin(2);
							break;
						case 2:
							pen.setLineJoin(1);
							break;
						default:
							break;
					}
				}

				path.setPen(pen);
			}

			// Basic shapes with no fill declared and no brush yet get a black fill, unless an
			// opacity above is zero.
			if (!fillDeclared && state.fillOpacity != 0 && state.opacity != 0 && basicShapeNames.contains(element.name) && path.getBrush() == null)
			{
				path.setBrush(new SolidBrush2(Color2.BLACK));
			}

			// Runs after brush and pen are set, so it receives the fully styled path.
			ElementFinalizer.finalizeElement(path, element);
		}
		catch (RuntimeException exc)
		{
			// styling errors leave the element as it is
			TraceWriter.writeException(exc);
		}
	}

	/**
	 * Applies one name and value pair to the path or to the state. It is called once per
	 * declaration and once per attribute, so a later call for the same name overwrites the earlier
	 * result. The transform scale is recomputed on every call.
	 */
	void applyStyleProperty(
			String name,
			String d,
			PathElement path,
			SvgElement element,
			SizeF2 viewport,
			StyleState state,
			CanvasElement canvas,
			ObjectWriter writer)
	{
		try
		{
			// The fill mode is set to 1 by the caller; only fill-rule changes it here.
			switch (this.styleKeywords.indexOf(name))
			{
				// Index 0 is fill; a value of none does not clear a brush set by an earlier call.
				case 0: 
					if (!"none".equals(d))
					{
						this.applyPaint(path, element, d, viewport, canvas, writer);
					}
					break;
				case 1: 
					// Parsed with the invariant culture, so a dot is the decimal separator
					// whatever the system locale.
					state.fillOpacity = Base64Encoder.parseFloat(d, CultureInfo.getInvariant());
					break;
				case 2: 
					// winding sets mode 1 and evenodd sets mode 0; any other value leaves the
					// current mode.
					if ("winding".equals(d))
					{
						path.setFillMode(1);
						break;
					}

					if ("evenodd".equals(d))
					{
						path.setFillMode(0);
					}
					break;
				case 3: 
					state.opacity = Base64Encoder.parseFloat(d, CultureInfo.getInvariant());
					break;
				case 4: 
					// An empty or none value turns the stroke off; any other value is read as a
					// color, and text parseColor cannot read yields its empty color.
					if ("none".equals(d) || "".equals(d))
					{
						state.strokeEnabled = false;
					}
					else
					{
						state.strokeEnabled = true;
						state.strokeColor = ColorConverter.toColor(this.parseColor(d));
					}
					break;
				case 5: 
					state.dashArray = this.parseDashArray(d);
					break;
				case 6: 
					// The offset is parsed as a length with no axis hint and passed through
					// MathUtils.sanitize before narrowing to float.
					state.dashOffset = (float)MathUtils.sanitize(this.unitConverter.parseLength(d, StringUtils2.EMPTY, element));
					break;
				case 7: 
					state.lineCap = this.parseLineCap(d);
					break;
				case 8: 
					state.lineJoin = this.parseLineJoin(d);
					break;
				case 9: 
					// stroke-opacity goes through the length parser rather than a plain float
					// parse.
					state.strokeOpacity = this.unitConverter.parseLength(d, StringUtils2.EMPTY, element);
					break;
				case 10: 
					// stroke-width is parsed with the xy axis hint, as the radial gradient radius
					// is.
					state.strokeWidth = this.unitConverter.parseLength(d, "xy", element);
					break;
				// Indices 11 to 16 are keyword values rather than property names, so they do
				// nothing here.
				case 11:
				case 12:
				case 13:
				case 14:
				case 15:
				case 16: 
					break;
			}

			AttributeMap attrs = element.getAttributes();
			// Only transforms whose text contains scale are scanned.
			if (attrs.containsKey("transform") && StringUtils2.contains(attrs.get("transform").toString(), "scale"))
			{
				IntKeyedMap steps = this.transformParser.parseTransformSteps(attrs.get("transform").toString(), viewport);
				float scale = 1.0f;
				// Steps are walked from last to first; each scale step contributes the smaller of
				// its two factors and these are multiplied, so scale(2,3) then scale(4,5) gives 2
				// * 4 = 8. Scale text without a scale step leaves the result at 1.
				for (int i = steps.size() - 1; i >= 0; i--)
				{
					TransformStep step = (TransformStep)steps.get_Item(i);
					String nme = step.name;
					float[] vals = step.values;
					switch (this.styleKeywords.indexOf(nme))
					{

						case 11: 
						{
							// the smaller of the two scale factors is used
							float minScale = vals[0];
							if (vals[1] < minScale)
							{
								minScale = vals[1];
							}
							if (scale == 1.0f)
							{
								scale = minScale;
							}
							else
							{
								scale *= minScale;
							}
						}
						break;
					}
				}

				state.scale = scale;
			}
		}
		catch (RuntimeException exc)
		{
			TraceWriter.writeException(exc);
		}
	}

	/**
	 * Maps butt to 0, round to 1 and square to 2; any other text returns 0, the same as butt.
	 */
	static int parseLineCap(String name)
	{
		switch (styleKeywords.indexOf(name))
		{
			case 12:
				return 0;
			case 13:
				return 1;
			case 14:
				return 2;
		}

		return 0;
	}

	/**
	 * Maps miter to 0, round to 1 and bevel to 2; any other text returns 0, the same as miter.
	 */
	static int parseLineJoin(String name)
	{
		switch (styleKeywords.indexOf(name))
		{
			case 15:
				return 0;
			case 13:
				return 1;
			case 16:
				return 2;
		}

		return 0;
	}

	/**
	 * Reads one color channel: a percentage is clamped to 0..255 and rounded, so 50% gives
	 * Math.round(127.5) = 128, while any other text is parsed as a whole number with no range
	 * check.
	 */
	private static int parseAlpha(String value)
	{
		if (value.contains("%"))
		{
			float f = Float.parseFloat(value.substring(0, value.indexOf('%')));
			if (f <= 0)
			{
				return 0;
			}

			if (f >= 100)
			{
				return 255;
			}

			return Math.round((255 * f) / 100);
		}

		return Base64Encoder.parseInt(value);
	}

	/**
	 * Returns the empty color for none and for any input that throws while parsing, because the
	 * exception is only logged and the initial empty value is returned.
	 */
	ArgbColor parseColor(String value)
	{
		ArgbColor color = ArgbColor.empty();
		if ("none".equals(StringUtils2.normalize(value)))
		{
			return color;
		}

		try
		{
			if (StringUtils2.startsWith(StringUtils2.normalize(value), "rgb("))
			{
				String v = StringUtils2.replace(value, "rgb(", StringUtils2.EMPTY);
				if (StringUtils2.endsWith(StringUtils2.normalize(v), ")"))
				{
					v = StringUtils2.replace(v, ")", StringUtils2.EMPTY);
				}

				String[] parts = StringUtils2.split(v, new String[] { "," }, 1);
				// Alpha is fixed at 255; the three comma-separated channels go through parseAlpha,
				// so percentages and whole numbers may be mixed.
				color = ArgbColor.fromArgb(255, parseAlpha(parts[0]), parseAlpha(parts[1]), parseAlpha(parts[2]));
			}
			else if (value.toLowerCase().startsWith("rgba("))
			{
				String v = value.replace("rgba(", StringUtils2.EMPTY);
				if (v.toLowerCase().endsWith(")"))
				{
					v = v.replace(")", StringUtils2.EMPTY);
				}

				String[] parts = StringUtils2.split(v, new String[] { "," }, 1);
				// The fourth part is a 0..1 fraction scaled by 255 and truncated, so 0.5 gives
				// 127; the color channels use parseAlpha as in the rgb form.
				color = ArgbColor.fromArgb((int)((Float.parseFloat(parts[3]) * 255)), parseAlpha(parts[0]), parseAlpha(parts[1]), parseAlpha(parts[2]));
			}
			else if (StringUtils2.startsWith(value, "#") && value.length() == 7)
			{
				// Seven-character form: the two characters at offsets 1, 3 and 5 each make one
				// channel.
				int[] rgb = new int[3];
				for (int i = 0; i < rgb.length; i++)
				{
					rgb[i] = IntFormatter.parseInt(StringUtils2.substring(value, (i * 2) + 1, 2), 512);
				}

				color = ArgbColor.fromArgb(255, rgb[0], rgb[1], rgb[2]);
			}
			else if (StringUtils2.startsWith(value, "#") && value.length() == 4)
			{
				// Four-character form: each single digit is multiplied by 17, so a digit value of
				// 10 becomes 170.
				int[] rgb = new int[3];
				for (int i = 0; i < rgb.length; i++)
				{
					rgb[i] = IntFormatter.parseInt(StringUtils2.substring(value, i + 1, 1), 512);
				}

				color = ArgbColor.fromArgb(255, rgb[0] * 17, rgb[1] * 17, rgb[2] * 17);
			}
			else
			{
				// Names are lowercased and aliases replaced as substrings, so LightGrey becomes
				// lightgray before lookup.
				value = this.normalizeColorName(value);
				color = ArgbColor.fromName(value);
			}
		}
		catch (RuntimeException exc)
		{
			TraceWriter.writeException(exc);
		}

		return color;
	}

	/**
	 * Splits on spaces and commas; the literal text null gives an empty array, which applyStyle
	 * treats as no dashing because it needs more than one entry. Each entry is parsed as a length
	 * with no element context.
	 */
	float[] parseDashArray(String value)
	{
		String[] parts = StringUtils2.split(value, new String[] { " ", "," }, 1);
		if (parts.length == 1 && "null".equals(parts[0]))
		{
			return ArrayExtensions.EMPTY_FLOATS;
		}

		float[] result = new float[parts.length];
		CultureInfo culture = CultureInfo.getInvariant();

		for (int i = 0; i < parts.length; i++)
		{
			result[i] = Base64Encoder.parseFloat(Float.valueOf(this.unitConverter.parseLength(parts[i], StringUtils2.EMPTY, null)), culture);
		}

		return result;
	}

	/**
	 * Sets the path brush from a fill value: a url reference resolves through elementsById to a
	 * gradient or pattern, and anything else is read as a color. A url whose id is not in the map
	 * leaves the brush unchanged.
	 */
	void applyPaint(
			PathElement path,
			SvgElement element,
			String paintValue,
			SizeF2 viewport,
			CanvasElement canvas,
			ObjectWriter writer)
	{
		if (ElementRenderer.isUrlPaint(paintValue))
		{
			String id = ElementRenderer.extractId(paintValue);
			if (this.elementsById.containsKey(id))
			{
				SvgElement paintElement = this.elementsById.get_Item(id);
				CultureInfo culture = CultureInfo.getInvariant();
				AttributeMap attrs = paintElement.getAttributes();

				if ("linearGradient".equals(paintElement.name))
				{
					// stops of a referenced gradient are copied into this one
					if (attrs.containsKey("xlink:href"))
					{
						// Children are copied by index into the gradient's own child map,
						// overwriting entries at the same index, and the change stays on the
						// shared element for later uses.
						String linkHref = ElementRenderer.extractId(attrs.get("xlink:href").toString());
						if (this.elementsById.containsKey(linkHref))
						{
							SvgElement linkedElement = this.elementsById.get_Item(linkHref);
							for (int i = 0; i < linkedElement.children.size(); i++)
							{
								paintElement.children.put(i, linkedElement.children.get(i));
							}
						}
					}

					com.aspose.imaging.system.collections.Generic.List<GradientStop> stops = new com.aspose.imaging.system.collections.Generic.List<GradientStop>();

					int childrenCount = paintElement.children.size();
					for (int i = 0; i < childrenCount; i++)
					{
						SvgElement child = (SvgElement)paintElement.children.get(i);
						if ("stop".equals(child.name))
						{
							AttributeMap stopAttrs = child.getAttributes();
							// Each stop must carry stop-color and offset; a missing one throws out
							// of applyPaint to the catch in applyStyleProperty, and no brush is
							// set from this gradient.
							Color2 stopColor = Color2.fromColorSpace(this.parseColor(stopAttrs.get("stop-color").toString()));

							if (stopAttrs.containsKey("stop-opacity"))
							{
								// stop-opacity multiplies the alpha parsed from stop-color.
								stopColor = new Color2(ValueConverter.toShort(stopColor.getAlpha() * Base64Encoder.parseFloat(stopAttrs.get("stop-opacity").toString(), culture)),
										stopColor.getRed(),
										stopColor.getGreen(),
										stopColor.getBlue());
							}

							float offset;
							if (StringUtils2.contains(stopAttrs.get("offset").toString(), "%"))
							{
								offset = Float.parseFloat(StringUtils2.replace(stopAttrs.get("offset").toString(), "%", StringUtils2.EMPTY)) / 100.0f;
							}
							else
							{
								offset = Float.parseFloat(stopAttrs.get("offset").toString());
							}

							stops.addItem(new GradientStop(stopColor, offset));
						}
					}

					// With no stops no brush is set. The first stop is moved to 0 and, when there
					// are two or more, the last one to 1, so offsets 0.2, 0.5, 0.9 become 0, 0.5,
					// 1.
					if (stops.size() > 0)
					{
						if (stops.get_Item(0).getPosition() != 0)
						{
							stops.get_Item(0).setPosition(0.0f);
						}

						int count = stops.size();
						if (count > 1 && stops.get_Item(count - 1).getPosition() != 1)
						{
							stops.get_Item(count - 1).setPosition(1.0f);
						}

						RectangleD bounds = ElementRenderer.getBounds(path).copy();
						float x1, x2, y1, y2;
						PathPoint start, end;
						// All four coordinates must be present to be used; otherwise the gradient
						// runs horizontally from the left to the right edge of the path bounds at
						// y = 0.
						if (attrs.containsKey("x1") && attrs.containsKey("x2") && attrs.containsKey("y1") && attrs.containsKey("y2"))
						{
							x1 = this.unitConverter.parseLength(attrs.get("x1").toString(), "x1", paintElement);
							y1 = this.unitConverter.parseLength(attrs.get("y1").toString(), "y1", paintElement);
							x2 = this.unitConverter.parseLength(attrs.get("x2").toString(), "x2", paintElement);
							y2 = this.unitConverter.parseLength(attrs.get("y2").toString(), "y2", paintElement);
							start = new PathPoint(x1, y1);
							end = new PathPoint(x2, y2);
						}
						else
						{
							x1 = bounds.getLeft();
							y1 = 0;
							x2 = bounds.getRight();
							y2 = 0;
							start = new PathPoint(x1, y1);
							end = new PathPoint(x2, y2);
						}
						
						// a zero-sized bounding box is widened slightly
						RectangleD gradientBounds = bounds.copy();
						if (FloatConverter.floatEquals(gradientBounds.getWidth(), 0))
						{
							gradientBounds.setWidth(gradientBounds.getWidth() + 0.01f);
						}

						if (FloatConverter.floatEquals(gradientBounds.getHeight(), 0))
						{
							gradientBounds.setHeight(gradientBounds.getHeight() + 0.01f);
						}

						LinearBrushInfo linearGradient = new LinearBrushInfo(
								start,
								end,
								stops.get_Item(0).getColor(),
								stops.get_Item(stops.size() - 1).getColor());
						linearGradient.setBounds(gradientBounds);
						linearGradient.setColors((GradientStop[])stops.toArray(new GradientStop[]{}));
						// The full stop array replaces the two-color setup from the constructor,
						// whose arguments are only the first and last stop colors.
						linearGradient.setMode(1);

						if (attrs.containsKey("gradientTransform"))
						{
							linearGradient.setTransform(MatrixParser.toMatrix(transformParser.parseTransformMatrix(attrs.get("gradientTransform").toString(), viewport)));
						}

						path.setBrush(linearGradient);
					}
				}

				if ("radialGradient".equals(paintElement.name))
				{
					if (attrs.containsKey("xlink:href"))
					{
						String linkHref = ElementRenderer.extractId(attrs.get("xlink:href").toString());
						if (this.elementsById.containsKey(linkHref))
						{
							SvgElement linkedElement = this.elementsById.get_Item(linkHref);
							int linkedElementsCount = linkedElement.children.size();
							for (int i = 0; i < linkedElementsCount; i++)
							{
								paintElement.children.put(i, linkedElement.children.get(i));
							}
						}
					}

					// The defaults take 50 percent of the path bounds through percentOf: the
					// center is offset by the bounds origin, and the radius uses the horizontal
					// reference.
					RectangleD bounds = ElementRenderer.getBounds(path);
					float cx = bounds.getX() + LengthParser.percentOf(bounds, 50.0f, false);
					float cy = bounds.getY() + LengthParser.percentOf(bounds, 50.0f, true);
					float r = LengthParser.percentOf(bounds, 50.0f, false);
					float fx =	0, fy = 0;

					// Percent cx and cy are measured against the bounds and then shifted by the
					// bounds origin, while absolute values are used as given; fx and fy default to
					// 0 and are never shifted.
					if (attrs.containsKey("cx"))
					{
						String cxVal = attrs.get("cx").toString();
						cx = this.unitConverter.parseLength(cxVal, "x", element, bounds.getReferenceSize());
						if (cxVal.endsWith("%"))
						{
							cx += bounds.getX();
						}
					}

					if (attrs.containsKey("cy"))
					{
						String cyVal = attrs.get("cy").toString();
						cy = this.unitConverter.parseLength(cyVal, "y", element, bounds.getReferenceSize());
						if (cyVal.endsWith("%"))
						{
							cy += bounds.getY();
						}
					}

					if (attrs.containsKey("fx"))
					{
						fx = this.unitConverter.parseLength(attrs.get("fx").toString(), "x", element, bounds.getReferenceSize());
					}

					if (attrs.containsKey("fy"))
					{
						fy = this.unitConverter.parseLength(attrs.get("fy").toString(), "y", element, bounds.getReferenceSize());
					}

					if (attrs.containsKey("r"))
					{
						String rVal = attrs.get("r").toString();
						r = this.unitConverter.parseLength(rVal, "xy", element, bounds.getReferenceSize());
					}

					// Offsets go in a separate list and only for stops that have one, so the two
					// lists can differ in length.
					com.aspose.imaging.system.collections.Generic.List<GradientStopInfo> stopsInfo = new com.aspose.imaging.system.collections.Generic.List<GradientStopInfo>();
					FloatListBuilder offsets = new FloatListBuilder(10);
					int paintElementChildenCount = paintElement.children.size();
					for (int i = 0; i < paintElementChildenCount; i++)
					{
						SvgElement child = (SvgElement)paintElement.children.get(i);
						if ("stop".equals(child.name))
						{
							GradientStopInfo stop = new GradientStopInfo();
							AttributeMap stopAttrs = child.getAttributes();

							if (stopAttrs.containsKey("offset"))
							{
								String offsetVal = stopAttrs.get("offset").toString();
								if (StringUtils2.contains(offsetVal, "%"))
								{
									offsets.add(Base64Encoder.parseFloat(StringUtils2.replace(offsetVal, "%", StringUtils2.EMPTY), culture) / 100);
								}
								else
								{
									offsets.add(Base64Encoder.parseFloat(offsetVal, culture));
								}
							}

							if (stopAttrs.containsKey("stop-color"))
							{
								this.parseColor(stopAttrs.get("stop-color").toString()).copyTo(stop.color);
							}

							if (stopAttrs.containsKey("stop-opacity"))
							{
								stop.opacity = Base64Encoder.parseFloat(stopAttrs.get("stop-opacity").toString(), culture);
							}

							stopsInfo.addItem(stop);
						}
					}

					// Only the stop list is reversed; offsets stay in document order, so
					// createRadialGradient pairs the last stop with the first offset.
					stopsInfo.reverse();
					PathElement clipPath = null;
					// The mask is looked up on the styled element, not on the gradient, and its
					// first path child becomes the brush outline.
					if (element.getAttributes().containsKey("mask"))
					{
						String id2 = ElementRenderer.extractId(element.getAttributes().get("mask").toString());
						if (this.elementsById.containsKey(id2))
						{
							clipPath = this.createClipPath(this.elementsById.get_Item(id2), viewport);
						}
					}

					Matrix2 gradTransform = null;

					if (attrs.containsKey("gradientTransform"))
					{
						// The six matrix values are passed in the order getValues returns them.
						float[] matr = this.transformParser.parseTransformMatrix(attrs.get("gradientTransform").toString(), viewport).getValues();
						gradTransform = new Matrix2(matr[0], matr[1], matr[2], matr[3], matr[4], matr[5]);
					}

					// without a mask the gradient is clipped to an ellipse around the center
					if (clipPath == null)
					{
						CurveSegment gp = new CurveSegment();
						if (element.name.equals("rect"))
						{
							// For rect the ellipse spans twice the width and height around the center.
							gp.addPath(new ArcSegment(new RectangleD(cx - bounds.getWidth(), cy - bounds.getHeight(), bounds.getWidth() * 2, bounds.getHeight() * 2)));
						}
						else
						{
							// Other shapes get a circle of radius r around the center.
							gp.addPath(new ArcSegment(new RectangleD(cx - r, cy - r, r * 2, r * 2)));
						}

						gp.setClosed(true);
						clipPath = new PathElement();
						clipPath.setGeometry(gp);
					}

					PathBrushInfo radialBrush = createRadialGradient(cx, cy, fx, fy, (GradientStopInfo[])stopsInfo.toArray(new GradientStopInfo[]{}), offsets.toArray(), clipPath, gradTransform);
					path.setBrush(radialBrush);
				}
				else if ("pattern".equals(paintElement.name) && this.elementsById.containsKey(id))
				{
					// Pattern children are rendered into a new canvas and the incoming canvas is
					// then copied into it; this branch does not set the path brush.
					CanvasElement patternCanvas = new CanvasElement();
					Iterator iterator = paintElement.children.iterator();
					try
					{
						while (iterator.hasNext())
						{
							AttributeEntry entry = (AttributeEntry)iterator.next();
							this.svgDocument.getRenderer().renderElement((SvgElement)entry.getValue(), patternCanvas, viewport, false, true, writer);
						}
					}
					finally
					{
						if (ValueConverter.isInstance(iterator, IDisposable.class))
						{
							((IDisposable)iterator).dispose();
						}
					}

					canvas.copyTo(patternCanvas);
				}
			}
		}
		else
		{
			// A plain color always makes a solid brush; text that fails to parse gives the empty
			// color from parseColor.
			ArgbColor color = this.parseColor(paintValue);
			path.setBrush(new SolidBrush2(ColorConverter.toColor(color)));
		}
	}

	/**
	 * Builds a path gradient brush in mode 4. It needs a non-empty stops array and at least as
	 * many offsets as stops, since offsets[0], offsets[stops.length - 1] and offsets[i] are read.
	 * When the first offset is above 0 or the last is below 1, the end stop is repeated at 0 or 1:
	 * two stops at 0.2 and 0.8 give four colors at 0, 0.2, 0.8 and 1.
	 */
	static PathBrushInfo createRadialGradient(
			float cx,
			float cy,
			float fx,
			float fy,
			GradientStopInfo[] stops,
			float[] offsets,
			PathElement clipPath,
			Matrix2 gradTransform)
	{
		int count = stops.length;
		boolean lowStop = false, highStop = false;

		// extra stops pad the range to 0 and 1
		if (offsets[0] > 0)
		{
			count++;
			lowStop = true;
		}

		if (offsets[stops.length - 1] < 1)
		{
			count++;
			highStop = true;
		}

		PathPoint center = new PathPoint(cx, cy);

		PathBrushInfo brushInfo = new PathBrushInfo(clipPath, center);
		brushInfo.setFocus(new PathPoint(fx, fy));
		brushInfo.setColors(new GradientStop[count]);
		brushInfo.setMode(4);
		brushInfo.setTransform(gradTransform);
		GradientStop[] colors = brushInfo.getColors();
		int index = 0;

		if (lowStop)
		{
			GradientStopInfo stop = stops[0];
			// Alpha comes from the stop opacity as round(opacity * 255), not from the parsed color
			// alpha; the color channels are masked to 0..255.
			colors[0] = new GradientStop(
					Color2.fromArgb(ValueConverter.toInt(MathUtils.round(stop.opacity * 255)), stop.color.getRed() & 0xff, stop.color.getGreen() & 0xff, stop.color.getBlue() & 0xff),
					0);
			index++;
		}

		for (int i = 0; i < stops.length; i++)
		{
			GradientStopInfo stop = stops[i];
			colors[index + i] = new GradientStop(
					Color2.fromArgb(ValueConverter.toInt(MathUtils.round(stop.opacity * 255)), stop.color.getRed() & 0xff, stop.color.getGreen() & 0xff, stop.color.getBlue() & 0xff),
					offsets[i]);
		}

		if (highStop)
		{
			GradientStopInfo stop = stops[stops.length - 1];
			colors[count - 1] = new GradientStop(
					Color2.fromArgb(ValueConverter.toInt(MathUtils.round(stop.opacity * 255)), stop.color.getRed() & 0xff, stop.color.getGreen() & 0xff, stop.color.getBlue() & 0xff),
					1);
		}

		return brushInfo;
	}

	/**
	 * Returns a path built from the first child named path, or null when there is none; other
	 * children are skipped.
	 */
	private PathElement createClipPath(SvgElement clipElement, SizeF2 viewport)
	{
		Iterator iterator = clipElement.children.iterator();
		try
		{
			while (iterator.hasNext())
			{
				SvgElement child = ValueConverter.tryCast(((AttributeEntry)iterator.next()).getValue(), SvgElement.class);
				if (child != null && "path".equals(child.name))
				{
					return this.svgDocument.createPath(child, viewport, this.unitConverter);
				}
			}

			return null;
		}
		finally
		{
			if (ValueConverter.isInstance(iterator, IDisposable.class))
			{
				((IDisposable)iterator).dispose();
			}
		}
	}

	private void addColorAliases()
	{
		this.colorAliases.addItem("grey", "gray");
	}

	/**
	 * Each alias is replaced wherever it occurs in the lowercased name, not only when it is the
	 * whole name.
	 */
	private String normalizeColorName(String name)
	{
		String result = name.toLowerCase();
		for (KeyValuePair<String, String> alias : this.colorAliases)
		{
			result = result.replace(alias.getKey(), alias.getValue());
		}

		return result;
	}

	/**
	 * Indices matter: 0 to 10 are property names used by applyStyleProperty, 11 is scale for
	 * transform steps, and 12 to 16 are cap and join keywords. round at 13 serves both
	 * parseLineCap and parseLineJoin, and inserting a name shifts every later case.
	 */
	private final static StringIndexMap styleKeywords = new StringIndexMap(
			"fill", "fill-opacity", "fill-rule", "opacity", "stroke", "stroke-dasharray", "stroke-dashoffset", "stroke-linecap", "stroke-linejoin", "stroke-opacity", "stroke-width", "scale", "butt", "round", "square",
			"miter", "bevel");

}
