/*
 * Models a shading element described entirely by nine attributes: a pattern, foreground and fill
 * colors, and their theme variants with tint and shade. parseAttributes fills the fields, turning
 * the pattern and the two theme colors into ints through converters and keeping the rest as raw
 * strings. readContent skips any child elements. writeXml writes the attributes back in a fixed
 * order no matter how the input ordered them, leaving out string attributes that are null and
 * theme colors equal to 0.
 */
package com.aspose.slides.internal.odf;

public class ShadingElement extends com.aspose.slides.internal.odf.ElementBase
{
	public ShadingElement(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		super();
		readFrom(reader);
		return;
	}
	public ShadingElement()
	{
		super();
		initialize();
		return;
	}
	@Override
	protected void setDefaults()
	{
		// The three int fields start at 0, and writeXml treats 0 as absent for the two theme
		// colors; the string fields stay null until read.
		this.pattern = 0;
		this.themeColor = 0;
		this.themeFill = 0;
	}
	@Override
	protected void initDelegates()
	{
		return;
	}
	@Override
	protected void createChildren()
	{
	}
	/**
	 * Index positions drive both switches in parseAttributes: 0 is the pattern, 2 and 6 the theme
	 * colors, and the rest are strings kept verbatim.
	 */
	private static final com.aspose.slides.internal.common.NameIndex ATTR_NAMES = new com.aspose.slides.internal.common.NameIndex("w_Val", "w_Color", "w_ThemeColor",
			"w_ThemeTint", "w_ThemeShade", "w_Fill", "w_ThemeFill", "w_ThemeFillTint", "w_ThemeFillShade");
	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		String rootName = reader.getName();
		parseAttributes(reader);
		// The reader was moved back to the element by parseAttributes, so this tests the element
		// itself; self-closing shading returns with its attributes set.
		if (reader.isEmptyElement())
		{
			return;
		}
		boolean wasRead = false;
		// a skipped child already moved the reader on, so no further read is needed then
		while (wasRead || reader.readNext())
		{
			// Ends the loop at a type-15 node with this element's name.
			if (reader.getNodeType() == 15 && com.aspose.slides.ms.System.StringUtil.equals(reader.getName(), rootName))
			{
				break;
			}
			wasRead = false;
			switch (reader.getNodeType())
			{
				case 1:
					switch (ATTR_NAMES.indexOf(reader.getName()))
					{
						default:
							// Child elements are not part of this model; each is skipped and
							// wasRead keeps the loop from reading past the next node.
							reader.skip();
							wasRead = true;
							break;
					}
					break;
			}
		}
		return;
	}
	private void parseAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getAttributeName()))
			{
				continue;
			}
			boolean handled = true;
			// First match on the local name; an attribute repeated under both spellings ends with
			// the value read last.
			switch (ATTR_NAMES.indexOf(reader.getAttributeLocalName()))
			{
				case 0:
					this.pattern = ShadingPatternConverter.parse(reader.getAttributeValue());
					break;
				case 1:
					this.color = reader.getAttributeValue();
					break;
				case 2:
					this.themeColor = ThemeColorConverter.parse(reader.getAttributeValue());
					break;
				case 3:
					this.themeTint = reader.getAttributeValue();
					break;
				case 4:
					this.themeShade = reader.getAttributeValue();
					break;
				case 5:
					this.fill = reader.getAttributeValue();
					break;
				case 6:
					this.themeFill = ThemeColorConverter.parse(reader.getAttributeValue());
					break;
				case 7:
					this.themeFillTint = reader.getAttributeValue();
					break;
				case 8:
					this.themeFillShade = reader.getAttributeValue();
					break;
				default:
					handled = false;
					break;
			}
			// Fallback on resolveName's result when the local name matched nothing, setting the
			// same fields as above.
			if (!handled)
			{
				switch (ATTR_NAMES.indexOf(resolveName(reader)))
				{
					case 0:
						this.pattern = ShadingPatternConverter.parse(reader.getAttributeValue());
						break;
					case 1:
						this.color = reader.getAttributeValue();
						break;
					case 2:
						this.themeColor = ThemeColorConverter.parse(reader.getAttributeValue());
						break;
					case 3:
						this.themeTint = reader.getAttributeValue();
						break;
					case 4:
						this.themeShade = reader.getAttributeValue();
						break;
					case 5:
						this.fill = reader.getAttributeValue();
						break;
					case 6:
						this.themeFill = ThemeColorConverter.parse(reader.getAttributeValue());
						break;
					case 7:
						this.themeFillTint = reader.getAttributeValue();
						break;
					case 8:
						this.themeFillShade = reader.getAttributeValue();
						break;
				}
			}
		}
		reader.moveToElement();
	}
	/**
	 * Parsed by ShadingPatternConverter.parse and written back through
	 * ShadingPatternConverter.toName, so both converters must agree on the int values.
	 */
	private int pattern;
	/**
	 * Raw attribute text, written back unchanged; null means the attribute was absent.
	 */
	private String color;
	/**
	 * Converted by ThemeColorConverter; 0 is taken as absent on write.
	 */
	private int themeColor;
	private String themeTint;
	private String themeShade;
	private String fill;
	/**
	 * Converted by the same converter as themeColor, with the same rule that 0 is not written.
	 */
	private int themeFill;
	private String themeFillTint;
	private String themeFillShade;
	@Override
	public void writeXml(String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver resolver, String name)
	{
		resolver.addRelationship(prefix, name, null);
		// w:val is always written, even for the default pattern 0.
		resolver.setAttributeValue("w:val", ShadingPatternConverter.toName(this.pattern));
		if (this.color != null)
		{
			resolver.setAttributeValue("w:color", this.color);
		}
		// Example: input with only w:fill leaves themeColor at 0, so the output holds w:val for
		// pattern 0 and w:fill, and no theme colors.
		if (this.themeColor != 0)
		{
			resolver.setAttributeValue("w:themeColor", ThemeColorConverter.format(this.themeColor));
		}
		if (this.themeTint != null)
		{
			resolver.setAttributeValue("w:themeTint", this.themeTint);
		}
		if (this.themeShade != null)
		{
			resolver.setAttributeValue("w:themeShade", this.themeShade);
		}
		if (this.fill != null)
		{
			resolver.setAttributeValue("w:fill", this.fill);
		}
		if (this.themeFill != 0)
		{
			resolver.setAttributeValue("w:themeFill", ThemeColorConverter.format(this.themeFill));
		}
		if (this.themeFillTint != null)
		{
			resolver.setAttributeValue("w:themeFillTint", this.themeFillTint);
		}
		if (this.themeFillShade != null)
		{
			resolver.setAttributeValue("w:themeFillShade", this.themeFillShade);
		}
		// Ends the element after all attributes; shading has no child content to write.
		resolver.writeEndElement();
	}
	public abstract static class ValueHandler extends com.aspose.slides.ms.System.DelegateBase
	{
	}
	public abstract static class ElementKey extends com.aspose.slides.ms.System.DelegateBase
	{
	}
	public abstract static class ChildFactory extends com.aspose.slides.ms.System.DelegateBase
	{
	}
}
