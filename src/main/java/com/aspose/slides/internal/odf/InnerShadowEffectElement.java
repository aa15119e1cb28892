/*
 * Reads and writes an inner shadow effect. The blurRad, dist and dir attributes are scaled into
 * two doubles and a float when read and scaled back when written. One color child, of six possible
 * kinds, is kept as a NamedElement2 that pairs the child's name with its parsed object.
 * attributeTable indices 0–5 name the color children and 6–8 the attributes, and writeXml uses the
 * stored name to choose the cast. Callers can also create the color through getColorDelegate,
 * which calls setColor.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.serializationutils.NameIndex;
import com.aspose.slides.internal.serializationutils.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class InnerShadowEffectElement extends BaseElement
{
	public abstract static class InnerShadowCreator extends ConversionBase 
	{
		public abstract InnerShadowEffectElement create();
	} 

	public abstract static class InnerShadowSetter extends ConversionBase 
	{
	} 

	public  InnerShadowEffectElement(XmlReader reader)
	{
		readFrom(reader);
	}
	
	public  InnerShadowEffectElement()
	{
		initialize();
	}
	
	@Override
	protected void readContent(XmlReader reader)
	{
		boolean skipContent = false;
		String elementName = reader.getName();
		readAttributes(reader);
		if (reader.isEmptyElement())
			return;
		while ((skipContent && !reader.isProcessed()) || reader.read())
		{
			skipContent = false;
			// node type 1: start of an element
			if (reader.getNodeType() == 1)
			{
				// Every color kind assigns the same field, so with several color children the last
				// one read is kept, without setColor's single-color check.
				switch (attributeTable.indexOf(reader.getLocalName()))
				{
					case 0:
						color = new NamedElement2("scrgbClr", new ScRgbColor(reader));
						continue;

					case 1:
						color = new NamedElement2("srgbClr", new SRgbColorElementData(reader));
						continue;

					case 2:
						color = new NamedElement2("hslClr", new HslColor(reader));
						continue;

					case 3:
						color = new NamedElement2("sysClr", new SystemColor(reader));
						continue;

					case 4:
						color = new NamedElement2("schemeClr", new SchemeColorData(reader));
						continue;

					case 5:
						color = new NamedElement2("prstClr", new ColorTransformList(reader));
						continue;

					default:
						reader.skip();
						skipContent = true;
						continue;

				}
			}
			// node type 15: end of an element
			else if (reader.getNodeType() == 15 && StringUtil.equalsName(reader.getName(), elementName))
				break;
		}
	}
	
	private void readAttributes(XmlReader reader)
	{
		boolean handled;
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getAttributeName()))
				continue;
			handled = true;
			switch (attributeTable.indexOf(reader.getLocalName()))
			{
				// EMU to points
				case 6:
					// Example: blurRad="63500" gives 63500 / 12700 = 5.0.
					blurRadius = XmlNumberConverter.parseDouble(reader.getAttributeValue()) / 12700.0;
					break;

				case 7:
					distance = XmlNumberConverter.parseDouble(reader.getAttributeValue()) / 12700.0;
					break;

				// 60000ths of a degree to degrees
				case 8:
					// Example: dir="5400000" gives 5400000 / 60000 = 90.0f.
					direction = XmlNumberConverter.parseFloat(reader.getAttributeValue()) / 60000.0F;
					break;

				default:
					handled = false;
					break;

			}
			if (!handled)
			{
				// retry with the prefixed name
				switch (attributeTable.indexOf(getQualifiedName(reader)))
				{
					case 6:
						blurRadius = XmlNumberConverter.parseDouble(reader.getAttributeValue()) / 12700.0;
						continue;

					case 7:
						distance = XmlNumberConverter.parseDouble(reader.getAttributeValue()) / 12700.0;
						continue;

					case 8:
						direction = XmlNumberConverter.parseFloat(reader.getAttributeValue()) / 60000.0F;
					break;

				}
			}
		}
		// Puts the reader back on the element so that readContent's isEmptyElement check refers to
		// the element, not to its last attribute.
		reader.moveToElement();
	}

	/**
	 * Zero marks each value as absent: writeXml skips blurRad, dist and dir while they are zero.
	 */
	@Override
	protected void setDefaults()
	{
		blurRadius = 0d;
		distance = 0d;
		direction = 0f;
	}
	
	@Override
	protected void initDelegates()
	{
		// Lets outside code add the color by element name; setColor picks the type and allows only
		// one color.
		colorSetter = new NamedElement2.ElementFactory() 
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_InnerShadowEffectElementData.AddColorInternal(System.String)";
			}
			
			@Override
			public NamedElement2 create(String definedName)
			{
				return setColor(definedName);
			}
		};
	}
	
	@Override
	protected void createChildren()
	{
	}
	
	@Override
	public void writeXml(String prefix, RelationshipUriResolver resolver, String localName)
	{
		resolver.addRelationship(prefix, localName, null);
		// Reverses the read scaling: 5.0 * 12700 = 63500, rounded by MathHelper.roundToEven and
		// passed through TypeChecks.checkRange before formatting. dir uses the long variants, so
		// 90.0f * 60000 = 5400000.
		if (blurRadius != 0.0)
			resolver.setAttributeValue("blurRad", XmlNumberConverter.formatInt(TypeChecks.checkRange(MathHelper.roundToEven(blurRadius * 12700.0), 14)));
		if (distance != 0.0)
			resolver.setAttributeValue("dist", XmlNumberConverter.formatInt(TypeChecks.checkRange(MathHelper.roundToEven(distance * 12700.0), 14)));
		if (direction != 0.0f)
			resolver.setAttributeValue("dir", XmlNumberConverter.formatLong(TypeChecks.checkRangeLong(MathHelper.roundToEven(direction * 60000f), 14)));
		if (color != null)
		{
			// The name given to NamedElement2 when color was built is one of the six table entries
			// used by readContent or setColor. Its index selects the matching cast, and the
			// element is written under that name with prefix a.
			switch (attributeTable.indexOf(color.getName()))
			{
				case 0:
					((ScRgbColor)color.getElement()).writeXml("a", resolver, color.getName());
					break;

				case 1:
					((SRgbColorElementData)color.getElement()).writeXml("a", resolver, color.getName());
					break;

				case 2:
					((HslColor)color.getElement()).writeXml("a", resolver, color.getName());
					break;

				case 3:
					((SystemColor)color.getElement()).writeXml("a", resolver, color.getName());
					break;

				case 4:
					((SchemeColorData)color.getElement()).writeXml("a", resolver, color.getName());
					break;

				case 5:
					((ColorTransformList)color.getElement()).writeXml("a", resolver, color.getName());
					break;

			}
		}
		resolver.close();
	}
	
	/**
	 * Indices are the case labels shared by readContent, readAttributes, writeXml and setColor, so
	 * the entry order must stay in step with them.
	 */
	private static final NameIndex attributeTable = new NameIndex("scrgbClr", "srgbClr", "hslClr", "sysClr", "schemeClr", "prstClr", "blurRad", "dist", "dir");

	public final NamedElement2.ElementFactory getColorDelegate()
	{
		return this.colorSetter;
	}

	/**
	 * Throws if a color already exists or the name is not at indices 0–5. Otherwise it stores an
	 * empty element of the matching type and returns it for filling; for example, srgbClr gives
	 * index 1 and an SRgbColorElementData.
	 */
	private NamedElement2 setColor(String name)
	{
		if (color != null)
			throw new Exception("Color already is initialized.");
		switch (attributeTable.indexOf(name))
		{
			case 0:
				color = new NamedElement2("scrgbClr", new ScRgbColor());
				break;

			case 1:
				color = new NamedElement2("srgbClr", new SRgbColorElementData());
				break;

			case 2:
				color = new NamedElement2("hslClr", new HslColor());
				break;

			case 3:
				color = new NamedElement2("sysClr", new SystemColor());
				break;

			case 4:
				color = new NamedElement2("schemeClr", new SchemeColorData());
				break;

			case 5:
				color = new NamedElement2("prstClr", new ColorTransformList());
				break;

			default:
				throw new Exception(StringUtil.concat("Wrong element: " , name));
		}
		return color;
	}

	private double blurRadius;

	public final double getBlurRadius()
	{
		return blurRadius;
	}
 
	public final void setBlurRadius(double value)
	{
		blurRadius = value;
	}

	private double distance;

	public final double getDistance()
	{
		return distance;
	}
 
	public final void setDistance(double value)
	{
		distance = value;
	}

	private float direction;

	public final float getDirection()
	{
		return direction;
	}
 
	public final void setDirection(float value)
	{
		direction = value;
	}

	/**
	 * Null until a color child is read or setColor runs; while null, writeXml writes no color.
	 */
	private NamedElement2 color;

	public final NamedElement2 getColor()
	{
		return color;
	}

	private NamedElement2.ElementFactory colorSetter;
}
