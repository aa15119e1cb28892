/*
 * Reads and writes a radial gradient element: units, transform, spread method, name, display name,
 * centre cx,cy, radius r, focal point fx,fy, and an ordered list of stop children. readContent
 * reads the attributes, then builds a GradientStop for every stop child and skips all other
 * children. setDefaults puts the centre and radius at 50%, sets the units and spread to their
 * defaults, and creates the empty stop list. The focal point has no default and stays null unless
 * it is read. writeXml leaves out each attribute still at its default or null, except the name,
 * then writes the stops in list order.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;

// A source schema element, containing radial gradient settings.
public class RadialGradient extends com.aspose.slides.internal.odf.ElementBase
{
	private int gradientUnits;

	private String gradientTransform;

	private int spreadMethod;

	private String name;

	private String displayName;

	private String cx;

	private String cy;

	private String r;

	private String fx;

	private String fy;

	/**
	 * Stops in document order. The list is created only in setDefaults, which both reading and
	 * writing rely on.
	 */
	private List<com.aspose.slides.internal.odf.GradientStop> stops;

	private com.aspose.slides.internal.odf.GradientStop.AddStopDelegate addStopDelegate;
	private com.aspose.slides.internal.odf.GradientStop.AppendStopDelegate appendStopDelegate;

	/**
	 * Default units and spread method; writeXml emits svg:gradientUnits and svg:spreadMethod only
	 * when the fields differ from these.
	 */
	public static final int OBJECT_BOUNDING_BOX = com.aspose.slides.internal.odf.GradientUnits.parse("objectBoundingBox");
	public static final int PAD = com.aspose.slides.internal.odf.SpreadMethod.parse("pad");

	/**
	 * Index 0 is the child element name, looked up by local part; indexes 1 to 10 are attributes
	 * looked up with their prefix.
	 */
	private static final com.aspose.slides.internal.runtime.StringSwitchMap RADIAL_ATTRIBUTES = new com.aspose.slides.internal.runtime.StringSwitchMap("stop", "svg:gradientUnits", "svg:gradientTransform", "svg:spreadMethod", "draw:name", "draw:display-name", "svg:cx", "svg:cy", "svg:r", "svg:fx", "svg:fy");

	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlNodeReader reader)
	{
		// Kept so the loop can spot this element's own closing node.
		java.lang.String elementName = reader.getName();
		readAttributes(reader);

		if (reader.isEmptyElement())
		{
			return;
		}

		boolean elementSkipped = false;
		// After skip() the reader already stands on the next node, so the following pass checks
		// only for end of input instead of calling read().
		while ((elementSkipped && !reader.isEof()) || reader.read())
		{
			elementSkipped = false;

			// A node of type 15 with this element's name ends the walk; other nodes that are not
			// type 1 are passed over.
			if (reader.getNodeType() == 15 && com.aspose.slides.ms.System.StringExtensions.equals(reader.getName(), elementName))
			{
				break;
			}

			if (reader.getNodeType() != 1)
			{
				continue;
			}

			// Text after the first colon is looked up, so svg:stop and a bare stop both map to
			// index 0. With no colon, indexOf gives -1 and substring(0) keeps the whole name.
			switch (RADIAL_ATTRIBUTES.indexOf(reader.getName().substring(reader.getName().indexOf(':') + 1)))
			{
				case 0:
					com.aspose.slides.internal.odf.GradientStop child = new com.aspose.slides.internal.odf.GradientStop(reader);
					stops.addItem(child);
					break;
				default:
					{
						reader.skip();
						elementSkipped = true;
						break;
					}
			}
		}
	}

	private void readAttributes(com.aspose.slides.ms.System.Xml.XmlNodeReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			// Namespace declarations are passed over.
			if ("xmlns".equals(reader.getAttributePrefix()))
			{
				continue;
			}

			boolean hasValue = true;
			switch (RADIAL_ATTRIBUTES.indexOf(reader.getAttributeName()))
			{
				case 1:
					this.gradientUnits = com.aspose.slides.internal.odf.GradientUnits.parse(reader.readAttributeValue());
					break;
				case 2:
					this.gradientTransform = reader.readAttributeValue();
					break;
				case 3:
					this.spreadMethod = com.aspose.slides.internal.odf.SpreadMethod.parse(reader.readAttributeValue());
					break;
				case 4:
					this.name = reader.readAttributeValue();
					break;
				case 5:
					this.displayName = reader.readAttributeValue();
					break;
				case 6:
					this.cx = reader.readAttributeValue();
					break;
				case 7:
					this.cy = reader.readAttributeValue();
					break;
				case 8:
					this.r = reader.readAttributeValue();
					break;
				case 9:
					this.fx = reader.readAttributeValue();
					break;
				case 10:
					this.fy = reader.readAttributeValue();
					break;
				default:
					{
						hasValue = false;
						break;
					}
			}

			if (!hasValue)
			{
				// Fallback on the name from resolveName for attributes whose raw name missed;
				// names that miss both lookups are ignored.
				switch (RADIAL_ATTRIBUTES.indexOf(resolveName(reader)))
				{
					case 1:
						this.gradientUnits = com.aspose.slides.internal.odf.GradientUnits.parse(reader.readAttributeValue());
						break;
					case 2:
						this.gradientTransform = reader.readAttributeValue();
						break;
					case 3:
						this.spreadMethod = com.aspose.slides.internal.odf.SpreadMethod.parse(reader.readAttributeValue());
						break;
					case 4:
						this.name = reader.readAttributeValue();
						break;
					case 5:
						this.displayName = reader.readAttributeValue();
						break;
					case 6:
						this.cx = reader.readAttributeValue();
						break;
					case 7:
						this.cy = reader.readAttributeValue();
						break;
					case 8:
						this.r = reader.readAttributeValue();
						break;
					case 9:
						this.fx = reader.readAttributeValue();
						break;
					case 10:
						this.fy = reader.readAttributeValue();
						break;
				}
			}
		}

		// Returns the reader to the element so readContent can test isEmptyElement and continue to
		// the children.
		reader.moveToElement();
	}

	public RadialGradient(com.aspose.slides.ms.System.Xml.XmlNodeReader reader)
	{
		readFrom(reader);
	}

	public RadialGradient()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		gradientUnits = OBJECT_BOUNDING_BOX;
		spreadMethod = PAD;
		// The centre and radius default to 50%, while fx and fy are left null here.
		cx = "50%";
		cy = "50%";
		r = "50%";
		stops = new List<>();
	}

	@Override
	protected void initDelegates()
	{
		addStopDelegate = new com.aspose.slides.internal.odf.GradientStop.AddStopDelegate()
		{
			@Override
			public java.lang.String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfsvg_CT_RadialGradientElementData.AddStopInternal()";
			}
		};

		appendStopDelegate = new com.aspose.slides.internal.odf.GradientStop.AppendStopDelegate()
		{
			@Override
			public java.lang.String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfsvg_CT_RadialGradientElementData.AppendStopInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfsvg_CT_StopElementData)";
			}
		};
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(java.lang.String localPrefix, com.aspose.slides.internal.markup.RelationshipUriResolver resolver, java.lang.String localName)
	{
		resolver.addRelationship(localPrefix, localName, null);
		if (this.gradientUnits != OBJECT_BOUNDING_BOX)
		{
			resolver.setAttributeValue("svg:gradientUnits", com.aspose.slides.internal.odf.GradientUnits.format(this.gradientUnits));
		}

		if (this.gradientTransform != null)
		{
			resolver.setAttributeValue("svg:gradientTransform", this.gradientTransform);
		}

		if (this.spreadMethod != PAD)
		{
			resolver.setAttributeValue("svg:spreadMethod", com.aspose.slides.internal.odf.SpreadMethod.format(this.spreadMethod));
		}

		// draw:name is always written, whatever its value.
		resolver.setAttributeValue("draw:name", this.name);

		if (this.displayName != null)
		{
			resolver.setAttributeValue("draw:display-name", this.displayName);
		}

		// For example, with cx read as "25%" and cy and r left at "50%", only svg:cx of the three
		// is written.
		if (!"50%".equals(this.cx))
		{
			resolver.setAttributeValue("svg:cx", this.cx);
		}

		if (!"50%".equals(this.cy))
		{
			resolver.setAttributeValue("svg:cy", this.cy);
		}

		if (!"50%".equals(this.r))
		{
			resolver.setAttributeValue("svg:r", this.r);
		}

		// fx and fy are assigned only in readAttributes, so they are written exactly when an
		// attribute supplied them.
		if (this.fx != null)
		{
			resolver.setAttributeValue("svg:fx", this.fx);
		}

		if (this.fy != null)
		{
			resolver.setAttributeValue("svg:fy", this.fy);
		}

		// Stops write themselves as svg:stop in list order. The iterator is disposed in finally
		// when it implements IDisposable.
		java.util.Iterator<com.aspose.slides.internal.odf.GradientStop> stopIter = stops.iterator();

		try
		{
			while (stopIter.hasNext())
			{
				com.aspose.slides.internal.odf.GradientStop stop = stopIter.next();
				stop.writeXml("svg", resolver, "stop");
			}
		}
		finally
		{
			if (com.aspose.slides.internal.runtime.Operators.isInstance(stopIter, com.aspose.slides.ms.System.IDisposable.class))
			{
				((com.aspose.slides.ms.System.IDisposable) stopIter).dispose();
			}
		}

		resolver.endElement();
	}
}
