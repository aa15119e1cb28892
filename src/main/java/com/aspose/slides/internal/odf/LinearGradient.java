/*
 * Reads and writes a linear gradient element: its units, transform, spread method, name, display
 * name, the end points x1,y1 and x2,y2, and an ordered list of stop children. readContent reads
 * the attributes first, then turns every stop child into a GradientStop and skips all other
 * children. setDefaults sets the units, spread and end points to their defaults and creates the
 * empty stop list. writeXml leaves out each attribute that still equals its default or is null,
 * except the name, which it always writes, and then writes the stops in the order they were read.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;

// A source schema element, containing linear gradient settings.
public class LinearGradient extends com.aspose.slides.internal.odf.ElementBase
{
	private int gradientUnits;

	private String gradientTransform;

	private int spreadMethod;

	private String name;

	private String displayName;

	private String x1;

	private String y1;

	private String x2;

	private String y2;

	/**
	 * Stops in document order. The list is created only in setDefaults, so reading and writing
	 * depend on setDefaults having run first.
	 */
	private List<com.aspose.slides.internal.odf.GradientStop> stops;

	private com.aspose.slides.internal.odf.GradientStop.AddStopDelegate addStopDelegate;
	private com.aspose.slides.internal.odf.GradientStop.AppendStopDelegate appendStopDelegate;

	/**
	 * Default units and spread method; writeXml compares against these to decide whether to emit
	 * the two attributes.
	 */
	public static final int OBJECT_BOUNDING_BOX = com.aspose.slides.internal.odf.GradientUnits.parse("objectBoundingBox");
	public static final int PAD = com.aspose.slides.internal.odf.SpreadMethod.parse("pad");

	/**
	 * Index 0 is the child element name, matched against the local part of the child's name;
	 * indexes 1 to 9 are attributes matched with their prefix.
	 */
	private static final com.aspose.slides.internal.runtime.StringSwitchMap GRADIENT_ATTRIBUTES = new com.aspose.slides.internal.runtime.StringSwitchMap("stop", "svg:gradientUnits", "svg:gradientTransform", "svg:spreadMethod", "draw:name", "draw:display-name", "svg:x1", "svg:y1", "svg:x2", "svg:y2");

	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlNodeReader reader)
	{
		// Kept so the loop can recognise this element's own closing node.
		java.lang.String elementName = reader.getName();
		readAttributes(reader);

		if (reader.isEmptyElement())
		{
			return;
		}

		boolean elementSkipped = false;
		// skip() leaves the reader on the following node, so after a skip the next pass checks
		// only for end of input and does not call read() again.
		while ((elementSkipped && !reader.isEof()) || reader.read())
		{
			elementSkipped = false;

			// A node of type 15 carrying this element's name ends the walk; other nodes that are
			// not type 1 are passed over.
			if (reader.getNodeType() == 15 && com.aspose.slides.ms.System.StringExtensions.equals(reader.getName(), elementName))
			{
				break;
			}

			if (reader.getNodeType() != 1)
			{
				continue;
			}

			// The prefix is dropped before the lookup. For svg:stop, indexOf(':') is 3, so
			// substring(4) gives stop and index 0. For a name with no colon, indexOf returns -1
			// and substring(0) keeps the whole name.
			switch (GRADIENT_ATTRIBUTES.indexOf(reader.getName().substring(reader.getName().indexOf(':') + 1)))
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
			// Index 0 is the child element name and has no case here, so an attribute with that
			// name falls through to the fallback lookup.
			switch (GRADIENT_ATTRIBUTES.indexOf(reader.getAttributeName()))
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
					this.x1 = reader.readAttributeValue();
					break;
				case 7:
					this.y1 = reader.readAttributeValue();
					break;
				case 8:
					this.x2 = reader.readAttributeValue();
					break;
				case 9:
					this.y2 = reader.readAttributeValue();
					break;
				default:
					{
						hasValue = false;
						break;
					}
			}

			// Second lookup on the name from resolveName for attributes that missed the first;
			// names that miss both are ignored.
			if (!hasValue)
			{
				switch (GRADIENT_ATTRIBUTES.indexOf(resolveName(reader)))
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
						this.x1 = reader.readAttributeValue();
						break;
					case 7:
						this.y1 = reader.readAttributeValue();
						break;
					case 8:
						this.x2 = reader.readAttributeValue();
						break;
					case 9:
						this.y2 = reader.readAttributeValue();
						break;
				}
			}
		}

		// Puts the reader back on the element so readContent can test isEmptyElement and read the
		// children.
		reader.moveToElement();
	}

	public LinearGradient(com.aspose.slides.ms.System.Xml.XmlNodeReader reader)
	{
		readFrom(reader);
	}

	public LinearGradient()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		gradientUnits = OBJECT_BOUNDING_BOX;
		spreadMethod = PAD;
		// The default end points run from 0%,0% to 100%,100%; writeXml leaves out each coordinate
		// while it equals these strings.
		x1 = "0%";
		y1 = "0%";
		x2 = "100%";
		y2 = "100%";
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
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfsvg_CT_LinearGradientElementData.AddStopInternal()";
			}
		};

		appendStopDelegate = new com.aspose.slides.internal.odf.GradientStop.AppendStopDelegate()
		{
			@Override
			public java.lang.String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfsvg_CT_LinearGradientElementData.AppendStopInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfsvg_CT_StopElementData)";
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

		// draw:name is written with no default or null check.
		resolver.setAttributeValue("draw:name", this.name);

		if (this.displayName != null)
		{
			resolver.setAttributeValue("draw:display-name", this.displayName);
		}

		// For example, a gradient read with only draw:name and svg:x2="50%" writes back just those
		// two attributes, because everything else still holds its default.
		if (!"0%".equals(this.x1))
		{
			resolver.setAttributeValue("svg:x1", this.x1);
		}

		if (!"0%".equals(this.y1))
		{
			resolver.setAttributeValue("svg:y1", this.y1);
		}

		if (!"100%".equals(this.x2))
		{
			resolver.setAttributeValue("svg:x2", this.x2);
		}

		if (!"100%".equals(this.y2))
		{
			resolver.setAttributeValue("svg:y2", this.y2);
		}

		// Each stop writes itself with the svg prefix and local name stop. The iterator is
		// disposed in finally when it implements IDisposable.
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
