/*
 * Holds three-dimensional rendering settings read from up to 33 attributes of one element and
 * writes them back; child elements carry no data and are skipped. readContent gathers attributes
 * through readAttributes, which maps each name through keyNames to a field, converting flags,
 * enumerations and angles and keeping the rest as raw text. Each kind of field has its own unset
 * marker: 0 for the flag-like ints, null for text, NaN for the three floats, and the parsed
 * "parallel", "solid" and "XY" values for type, render and plane. writeXml emits an attribute only
 * when its field differs from that marker.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.Single;
import com.aspose.slides.ms.System.Strings;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class Shape3DProperties extends ElementBase
{
	/**
	 * Read and written as v:ext through ExtConverter; 0 means not set.
	 */
	private int extType;
	/**
	 * Flag fields such as this one hold TrueFalseConverter results and use 0 as unset, so a value
	 * that parses to 0 is never written.
	 */
	private int enabled;
	/**
	 * Starts at defaultType and is omitted on write while equal to it; reading type="parallel"
	 * yields defaultType, so writeXml emits no type attribute.
	 */
	private int shapeType;
	private int renderMode;
	/**
	 * Text-valued attributes like this keep the raw string unchanged; null means absent and
	 * suppresses output.
	 */
	private String viewpointOrigin;
	private String viewpoint;
	private int plane;
	/**
	 * NaN means unset; skewangle="30" becomes 30.0f and is written back through formatSingle.
	 */
	private float skewAngle;
	private String skewAmount;
	private String foreDepth;
	private String backDepth;
	private String orientation;
	private float orientationAngle;
	private int lockRotationCenter;
	private int autoRotationCenter;
	private String rotationCenter;
	private String rotationAngle;
	/**
	 * Converted by ColorModeConverter; 0 means unset and is not written.
	 */
	private int colorMode;
	private String color;
	private float shininess;
	private String specularity;
	private String diffusity;
	private int metal;
	private String edge;
	private String facet;
	private int lightFace;
	private String brightness;
	private String lightPosition;
	private String lightLevel;
	private int lightHarsh;
	private String lightPosition2;
	private String lightLevel2;
	private int lightHarsh2;

	/**
	 * Parsed once when the class loads; setDefaults assigns these and writeXml compares against
	 * them, so both sides use the same values.
	 */
	public final static int defaultType = ShapeTypeConverter.parse("parallel");
	public final static int defaultRender = RenderModeConverter.parse("solid");
	public final static int defaultPlane = PlaneConverter.parse("XY");

	/**
	 * Each name's position is its case number in readAttributes, from 0 for v:ext to 32 for
	 * lightharsh2; inserting a name shifts every later case in both switches.
	 */
	private final static NameIndex keyNames = new NameIndex("v:ext", "on", "type", "render", "viewpointorigin",
		"viewpoint", "plane", "skewangle", "skewamt", "foredepth", "backdepth", "orientation", "orientationangle",
		"lockrotationcenter", "autorotationcenter", "rotationcenter", "rotationangle", "colormode", "color",
		"shininess", "specularity", "diffusity", "metal", "edge", "facet", "lightface", "brightness", "lightposition",
		"lightlevel", "lightharsh", "lightposition2", "lightlevel2", "lightharsh2");

	@Override
	protected void readContent(XmlReader xmlReader)
	{
		String name = xmlReader.getName();
		readAttributes(xmlReader);
		if (xmlReader.get_IsEmptyElement())
			return;

		boolean nextElement = false;
		// after a skip the reader already stands on the next node
		while ((nextElement && !xmlReader.isEof() || xmlReader.read()) && (xmlReader.getNodeType() != 15
			|| !Strings.areEqual(xmlReader.getName(), name)))
		{
			nextElement = false;
			if (xmlReader.getNodeType() == 1)
			{
				// No child name has a case, so each child element is skipped along with its
				// subtree.
				switch (keyNames.indexOf(xmlReader.getName()))
				{
					default:
					{
						xmlReader.skip();
						nextElement = true;
						break;
					}
				}
			}
		}
	}

	private void readAttributes(XmlReader xmlReader)
	{
		while (xmlReader.moveToNextAttribute())
		{
			// Namespace declarations carry no settings and are passed over.
			if ("xmlns".equals(xmlReader.getPrefix()))
				continue;

			boolean attribute = true;
			switch (keyNames.indexOf(xmlReader.getQualifiedName()))
			{
				case 0:
				{
					extType = ExtConverter.parse(xmlReader.getValue());
					break;
				}

				case 1:
				{
					enabled = TrueFalseConverter.parse(xmlReader.getValue());
					break;
				}

				case 2:
				{
					shapeType = ShapeTypeConverter.parse(xmlReader.getValue());
					break;
				}

				case 3:
				{
					renderMode = RenderModeConverter.parse(xmlReader.getValue());
					break;
				}

				case 4:
				{
					viewpointOrigin = xmlReader.getValue();
					break;
				}

				case 5:
				{
					viewpoint = xmlReader.getValue();
					break;
				}

				case 6:
				{
					plane = PlaneConverter.parse(xmlReader.getValue());
					break;
				}

				case 7:
				{
					// The double from parseDoubleValue is narrowed to float, so any precision
					// beyond float is lost before the value is written back.
					skewAngle = (float) parseDoubleValue(xmlReader.getValue());
					break;
				}

				case 8:
				{
					skewAmount = xmlReader.getValue();
					break;
				}

				case 9:
				{
					foreDepth = xmlReader.getValue();
					break;
				}

				case 10:
				{
					backDepth = xmlReader.getValue();
					break;
				}

				case 11:
				{
					orientation = xmlReader.getValue();
					break;
				}

				case 12:
				{
					orientationAngle = (float) parseDoubleValue(xmlReader.getValue());
					break;
				}

				case 13:
				{
					lockRotationCenter = TrueFalseConverter.parse(xmlReader.getValue());
					break;
				}

				case 14:
				{
					autoRotationCenter = TrueFalseConverter.parse(xmlReader.getValue());
					break;
				}

				case 15:
				{
					rotationCenter = xmlReader.getValue();
					break;
				}

				case 16:
				{
					rotationAngle = xmlReader.getValue();
					break;
				}

				case 17:
				{
					// The parsed color mode code is stored as is; only a non-zero code reaches the
					// output.
					colorMode = ColorModeConverter.parse(xmlReader.getValue());
					break;
				}

				case 18:
				{
					color = xmlReader.getValue();
					break;
				}

				case 19:
				{
					shininess = (float) parseDoubleValue(xmlReader.getValue());
					break;
				}

				case 20:
				{
					specularity = xmlReader.getValue();
					break;
				}

				case 21:
				{
					diffusity = xmlReader.getValue();
					break;
				}

				case 22:
				{
					metal = TrueFalseConverter.parse(xmlReader.getValue());
					break;
				}

				case 23:
				{
					edge = xmlReader.getValue();
					break;
				}

				case 24:
				{
					facet = xmlReader.getValue();
					break;
				}

				case 25:
				{
					lightFace = TrueFalseConverter.parse(xmlReader.getValue());
					break;
				}

				case 26:
				{
					brightness = xmlReader.getValue();
					break;
				}

				case 27:
				{
					lightPosition = xmlReader.getValue();
					break;
				}

				case 28:
				{
					lightLevel = xmlReader.getValue();
					break;
				}

				case 29:
				{
					lightHarsh = TrueFalseConverter.parse(xmlReader.getValue());
					break;
				}

				case 30:
				{
					lightPosition2 = xmlReader.getValue();
					break;
				}

				case 31:
				{
					lightLevel2 = xmlReader.getValue();
					break;
				}

				case 32:
				{
					lightHarsh2 = TrueFalseConverter.parse(xmlReader.getValue());
					break;
				}

				default:
				{
					attribute = false;
					break;
				}
			}

			// retry with the namespace-resolved attribute name
			if (!attribute)
			{
				switch (keyNames.indexOf(resolveName(xmlReader)))
				{
					case 0:
					{
						extType = ExtConverter.parse(xmlReader.getValue());
						break;
					}

					case 1:
					{
						enabled = TrueFalseConverter.parse(xmlReader.getValue());
						break;
					}

					case 2:
					{
						shapeType = ShapeTypeConverter.parse(xmlReader.getValue());
						break;
					}

					case 3:
					{
						renderMode = RenderModeConverter.parse(xmlReader.getValue());
						break;
					}

					case 4:
					{
						viewpointOrigin = xmlReader.getValue();
						break;
					}

					case 5:
					{
						viewpoint = xmlReader.getValue();
						break;
					}

					case 6:
					{
						plane = PlaneConverter.parse(xmlReader.getValue());
						break;
					}

					case 7:
					{
						skewAngle = (float) parseDoubleValue(xmlReader.getValue());
						break;
					}

					case 8:
					{
						skewAmount = xmlReader.getValue();
						break;
					}

					case 9:
					{
						foreDepth = xmlReader.getValue();
						break;
					}

					case 10:
					{
						backDepth = xmlReader.getValue();
						break;
					}

					case 11:
					{
						orientation = xmlReader.getValue();
						break;
					}

					case 12:
					{
						orientationAngle = (float) parseDoubleValue(xmlReader.getValue());
						break;
					}

					case 13:
					{
						lockRotationCenter = TrueFalseConverter.parse(xmlReader.getValue());
						break;
					}

					case 14:
					{
						autoRotationCenter = TrueFalseConverter.parse(xmlReader.getValue());
						break;
					}

					case 15:
					{
						rotationCenter = xmlReader.getValue();
						break;
					}

					case 16:
					{
						rotationAngle = xmlReader.getValue();
						break;
					}

					case 17:
					{
						colorMode = ColorModeConverter.parse(xmlReader.getValue());
						break;
					}

					case 18:
					{
						color = xmlReader.getValue();
						break;
					}

					case 19:
					{
						shininess = (float) parseDoubleValue(xmlReader.getValue());
						break;
					}

					case 20:
					{
						specularity = xmlReader.getValue();
						break;
					}

					case 21:
					{
						diffusity = xmlReader.getValue();
						break;
					}

					case 22:
					{
						metal = TrueFalseConverter.parse(xmlReader.getValue());
						break;
					}

					case 23:
					{
						edge = xmlReader.getValue();
						break;
					}

					case 24:
					{
						facet = xmlReader.getValue();
						break;
					}

					case 25:
					{
						lightFace = TrueFalseConverter.parse(xmlReader.getValue());
						break;
					}

					case 26:
					{
						brightness = xmlReader.getValue();
						break;
					}

					case 27:
					{
						lightPosition = xmlReader.getValue();
						break;
					}

					case 28:
					{
						lightLevel = xmlReader.getValue();
						break;
					}

					case 29:
					{
						lightHarsh = TrueFalseConverter.parse(xmlReader.getValue());
						break;
					}

					case 30:
					{
						lightPosition2 = xmlReader.getValue();
						break;
					}

					case 31:
					{
						lightLevel2 = xmlReader.getValue();
						break;
					}

					case 32:
					{
						lightHarsh2 = TrueFalseConverter.parse(xmlReader.getValue());
						break;
					}
				}
			}
		}

		// Moves back from the last attribute to the element so the empty-element check in
		// readContent reads the element itself.
		xmlReader.moveToElement();
	}

	public Shape3DProperties(XmlReader xmlReader)
	{
		readFrom(xmlReader);
	}

	public Shape3DProperties()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		extType = 0;
		enabled = 0;
		// The three enumerations start at their parsed defaults rather than 0, so on a fresh
		// instance writeXml's comparisons against the same defaults leave them out.
		shapeType = defaultType;
		renderMode = defaultRender;
		plane = defaultPlane;
		// NaN rather than 0 marks these floats unset, so a real angle or shininess of 0 is still
		// written.
		skewAngle = Float.NaN;
		orientationAngle = Float.NaN;
		lockRotationCenter = 0;
		autoRotationCenter = 0;
		colorMode = 0;
		shininess = Float.NaN;
		metal = 0;
		lightFace = 0;
		lightHarsh = 0;
		lightHarsh2 = 0;
	}

	@Override
	protected void initDelegates()
	{
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver relationshipUriResolver, String elementName)
	{
		// Attributes are emitted in keyNames order, and each check mirrors the marker that
		// setDefaults assigns.
		relationshipUriResolver.addRelationship(prefix, elementName, null);
		if (extType != 0)
			relationshipUriResolver.setAttributeValue("v:ext", ExtConverter.format(extType));
		if (enabled != 0)
			relationshipUriResolver.setAttributeValue("on", TrueFalseConverter.format(enabled));
		if (shapeType != defaultType)
			relationshipUriResolver.setAttributeValue("type", ShapeTypeConverter.format(shapeType));
		if (renderMode != defaultRender)
			relationshipUriResolver.setAttributeValue("render", RenderModeConverter.format(renderMode));
		if (viewpointOrigin != null)
			relationshipUriResolver.setAttributeValue("viewpointorigin", viewpointOrigin);
		if (viewpoint != null)
			relationshipUriResolver.setAttributeValue("viewpoint", viewpoint);
		if (plane != defaultPlane)
			relationshipUriResolver.setAttributeValue("plane", PlaneConverter.format(plane));
		// Single.isNaN is needed because NaN never equals itself, so a plain != NaN comparison
		// would always be true.
		if (!Single.isNaN(skewAngle))
			relationshipUriResolver.setAttributeValue("skewangle", XmlNumberConverter.formatSingle(skewAngle));
		if (skewAmount != null)
			relationshipUriResolver.setAttributeValue("skewamt", skewAmount);
		if (foreDepth != null)
			relationshipUriResolver.setAttributeValue("foredepth", foreDepth);
		if (backDepth != null)
			relationshipUriResolver.setAttributeValue("backdepth", backDepth);
		if (orientation != null)
			relationshipUriResolver.setAttributeValue("orientation", orientation);
		if (!Single.isNaN(orientationAngle))
			relationshipUriResolver.setAttributeValue("orientationangle", XmlNumberConverter.formatSingle(orientationAngle));
		if (lockRotationCenter != 0)
			relationshipUriResolver.setAttributeValue("lockrotationcenter", TrueFalseConverter.format(lockRotationCenter));
		if (autoRotationCenter != 0)
			relationshipUriResolver.setAttributeValue("autorotationcenter", TrueFalseConverter.format(autoRotationCenter));
		if (rotationCenter != null)
			relationshipUriResolver.setAttributeValue("rotationcenter", rotationCenter);
		if (rotationAngle != null)
			relationshipUriResolver.setAttributeValue("rotationangle", rotationAngle);
		if (colorMode != 0)
			relationshipUriResolver.setAttributeValue("colormode", ColorModeConverter.format(colorMode));
		if (color != null)
			relationshipUriResolver.setAttributeValue("color", color);
		if (!Single.isNaN(shininess))
			relationshipUriResolver.setAttributeValue("shininess", XmlNumberConverter.formatSingle(shininess));
		if (specularity != null)
			relationshipUriResolver.setAttributeValue("specularity", specularity);
		if (diffusity != null)
			relationshipUriResolver.setAttributeValue("diffusity", diffusity);
		if (metal != 0)
			relationshipUriResolver.setAttributeValue("metal", TrueFalseConverter.format(metal));
		if (edge != null)
			relationshipUriResolver.setAttributeValue("edge", edge);
		if (facet != null)
			relationshipUriResolver.setAttributeValue("facet", facet);
		if (lightFace != 0)
			relationshipUriResolver.setAttributeValue("lightface", TrueFalseConverter.format(lightFace));
		if (brightness != null)
			relationshipUriResolver.setAttributeValue("brightness", brightness);
		if (lightPosition != null)
			relationshipUriResolver.setAttributeValue("lightposition", lightPosition);
		if (lightLevel != null)
			relationshipUriResolver.setAttributeValue("lightlevel", lightLevel);
		if (lightHarsh != 0)
			relationshipUriResolver.setAttributeValue("lightharsh", TrueFalseConverter.format(lightHarsh));
		if (lightPosition2 != null)
			relationshipUriResolver.setAttributeValue("lightposition2", lightPosition2);
		if (lightLevel2 != null)
			relationshipUriResolver.setAttributeValue("lightlevel2", lightLevel2);
		if (lightHarsh2 != 0)
			relationshipUriResolver.setAttributeValue("lightharsh2", TrueFalseConverter.format(lightHarsh2));
		// Ends the element; this class writes no child content between the attributes and this
		// call.
		relationshipUriResolver.writeEndElement();
	}
}
