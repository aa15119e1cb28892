/*
 * Holds a scale animation: a zoomContents flag, a bounceEnd amount, a required common behavior and
 * optional by, from and to points. readContent takes the attributes, then builds child objects
 * from the cBhvr, by, from and to elements and skips all others. writeXml emits the attributes
 * that differ from their unset markers, then the children in the fixed order cBhvr, by, from, to.
 * The provider delegates created in initDelegates let outside code create each point through
 * addBy, addFrom or addTo, and each of these allows only one point per slot.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.core.NameIndex;
import com.aspose.slides.internal.core.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.FloatHelper;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.Convert;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class AnimateScaleBehavior extends ElementBase
{
	private byte zoomContents;
	private float bounceEnd;

	/**
	 * writeXml writes this unconditionally, so it must be non-null; createChildren supplies an
	 * empty one.
	 */
	private CommonBehavior behavior;

	private PointElement by;
	private PointElement.ElementProvider byDelegate;
	private PointElement.ElementFactory bySetter;

	private PointElement from;
	private PointElement.ElementProvider fromDelegate;
	private PointElement.ElementFactory fromSetter;

	private PointElement to;
	private PointElement.ElementProvider toDelegate;
	private PointElement.ElementFactory toSetter;

	private static final NameIndex attributeKeys = new NameIndex(
		"cBhvr",
		"by",
		"from",
		"to",
		"zoomContents",
		"p14:bounceEnd");

	@Override
	protected void readContent(XmlReader reader)
	{
		final String startName = reader.getName();
		readAttributes(reader);

		if (reader.isEmptyElement())
		{
			return;
		}

		// Set after reader.skip(), which leaves the reader on the following node, so the loop must
		// not call read() again before examining that node.
		boolean checkAtMove = false;
		// node type 1 is an element, 15 an end element
		while ((checkAtMove && !reader.isEof() || reader.read())
			&& (reader.getNodeType() != 15 || !StringUtil.isSameName(reader.getName(), startName)))
		{
			checkAtMove = false;
			if (reader.getNodeType() == 1)
			{
				// Drops any prefix before matching, so "p:by" becomes "by" at index 1; a name with
				// no colon gives indexOf -1, and substring(0) keeps it whole.
				switch (attributeKeys.indexOf(reader.getName().substring(reader.getName().indexOf(':') + 1)))
				{
					case 0:
						// The child parses itself from the reader; continue bypasses the skip
						// branch and leaves checkAtMove false, so the next read() moves on from
						// where the child stopped. A repeated element replaces the earlier one.
						behavior = new CommonBehavior(reader);
						continue;
					case 1:
						by = new PointElement(reader);
						continue;
					case 2:
						from = new PointElement(reader);
						continue;
					case 3:
						to = new PointElement(reader);
						continue;
					default:
						reader.skip();
						checkAtMove = true;
						break;
				}
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getAttributeName()))
			{
				continue;
			}
			boolean found = true;
			// Matched first by local name; anything unmatched gets a second try with the name from
			// resolveName, and names matched by neither lookup are ignored.
			switch (attributeKeys.indexOf(reader.getAttributeLocalName()))
			{
				case 4:
					zoomContents = parseBoolean(reader.getAttributeValue());
					break;
				case 5:
					// A value ending in '%' is parsed as a float without the sign, otherwise as an
					// integer in thousandths, so "50%" and "50000" both give 50.0.
					bounceEnd = reader.getAttributeValue().charAt(
							reader.getAttributeValue().length() - 1) == '%' ? (float) Convert.toFloat(
								StringUtil.substring(reader.getAttributeValue(), 0, reader.getAttributeValue().length() - 1))
								: Convert.toInt(
									reader.getAttributeValue()) / 1000.0F;
					break;
				default:
					found = false;
					break;
			}
			if (!found)
			{
				switch (attributeKeys.indexOf(resolveName(reader)))
				{
					case 4:
						zoomContents = parseBoolean(reader.getAttributeValue());
						continue;
					case 5:
						bounceEnd = reader.getAttributeValue().charAt(
								reader.getAttributeValue().length() - 1) == '%' ? (float) Convert.toFloat(
									StringUtil.substring(reader.getAttributeValue(), 0, reader.getAttributeValue().length() - 1))
									: Convert.toInt(
										reader.getAttributeValue()) / 1000.0F;
						continue;
				}
			}
		}
		reader.moveToElement();
	}

	public AnimateScaleBehavior(XmlReader reader)
	{
		super();
		readFrom(reader);
	}

	public AnimateScaleBehavior()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// 255 and NaN mark the attributes as unset; writeXml omits each one while it still holds
		// its marker.
		zoomContents = (byte) 255;
		bounceEnd = Float.NaN;
	}

	@Override
	protected void initDelegates()
	{
		byDelegate = new PointElement.ElementProvider()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLAnimateScaleBehaviorElementData.AddByInternal()";
			}

			@Override
			public PointElement provideElement()
			{
				return addBy();
			}
		};

		// The setter delegates only carry an identifier string; unlike the providers they create
		// nothing.
		bySetter = new PointElement.ElementFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLAnimateScaleBehaviorElementData.SetByInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLPointElementData)";
			}
		};

		fromDelegate = new PointElement.ElementProvider()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLAnimateScaleBehaviorElementData.AddFromInternal()";
			}

			@Override
			public PointElement provideElement()
			{
				return addFrom();
			}
		};

		fromSetter = new PointElement.ElementFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLAnimateScaleBehaviorElementData.SetFromInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLPointElementData)";
			}
		};

		toDelegate = new PointElement.ElementProvider()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLAnimateScaleBehaviorElementData.AddToInternal()";
			}

			@Override
			public PointElement provideElement()
			{
				return addTo();
			}
		};

		toSetter = new PointElement.ElementFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLAnimateScaleBehaviorElementData.SetToInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLPointElementData)";
			}
		};
	}

	@Override
	protected void createChildren()
	{
		behavior = new CommonBehavior();
	}

	@Override
	public void writeXml(
	final String prefix, final RelationshipUriResolver resolver, final String uri)
	{
		resolver.addRelationship(prefix, uri, null);
		// Any stored value other than 255 is written, with 1 as "1" and every other value as "0".
		if (zoomContents != (byte) 255)
		{
			resolver.setAttributeValue("zoomContents", zoomContents == (byte) 1 ? "1" : "0");
		}
		if (!FloatHelper.isNaN(bounceEnd))
		{
			// With mapUris the float text is written followed by '%'; otherwise the value is
			// multiplied by 1000 and rounded, so 50.0 gives 50000 before truncateBits is applied.
			if (resolver.mapUris)
			{
				resolver.setAttributeValue("p14:bounceEnd", StringUtil.append(Convert.toFloatString(bounceEnd), "%"));
			}
			else
			{
				resolver.setAttributeValue("p14:bounceEnd", Convert.toIntString(TypeChecks.truncateBits(
					MathHelper.roundToEven(bounceEnd * 1000.0F), 14)));
			}
		}
		behavior.writeXml("p", resolver, "cBhvr");

		if (by != null)
		{
			by.writeXml("p", resolver, "by");
		}

		if (from != null)
		{
			from.writeXml("p", resolver, "from");
		}

		if (to != null)
		{
			to.writeXml("p", resolver, "to");
		}

		resolver.endElement();
	}

	public final PointElement.ElementProvider getByDelegate()
	{
		return byDelegate;
	}

	private PointElement addBy()
	{
		// Reached through byDelegate.provideElement(). A second call throws instead of replacing
		// the existing point, and the new empty point is returned for the caller to fill.
		if (by != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <by> element can be added.");
		}
		by = new PointElement();
		return by;
	}

	public final PointElement.ElementProvider getFromDelegate()
	{
		return fromDelegate;
	}

	private PointElement addFrom()
	{
		if (from != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <from> element can be added.");
		}
		// Same one-per-slot rule as addBy, here for the from point.
		from = new PointElement();
		return from;
	}

	public final PointElement.ElementProvider getToDelegate()
	{
		return toDelegate;
	}

	private PointElement addTo()
	{
		if (to != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <to> element can be added.");
		}
		to = new PointElement();
		return to;
	}

	public final byte getZoomContents()
	{
		return zoomContents;
	}

	/**
	 * Passing 255 restores the unset state, so writeXml leaves the attribute out.
	 */
	public final void setZoomContents(byte value)
	{
		zoomContents = value;
	}

	public final CommonBehavior getBehavior()
	{
		return behavior;
	}

	public final PointElement getBy()
	{
		return by;
	}

	public final PointElement getFrom()
	{
		return from;
	}

	public final PointElement getTo()
	{
		return to;
	}
}
