/*
 * Models an element holding a preset shape name plus horizontal and vertical flip flags, all read
 * from XML attributes and written back. readContent reads the attributes, then skips every child
 * node, because the lookup has no child entries. writeXml emits prst when it is set and each flag
 * only when it is true.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class PresetGeometry extends ElementBase
{
	private String presetName;

	private boolean invX;

	private boolean invY;

	private static final NameIndex attributeLookup;

	@Override
	protected void readContent(XmlReader reader)
	{
		String localName = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}
		boolean bError = false;
		// after a skipped child the reader already stands on the next node
		while ((bError && !reader.isEof() || reader.read()) && (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), localName)))
		{
			bError = false;
			int xmlNodeType = reader.getNodeType();
			if (xmlNodeType == 1)
			{
				// The lookup lists only attribute names, so every child, even one named prst,
				// lands in default and is skipped.
				switch (PresetGeometry.attributeLookup.indexOf(reader.getLocalName()))
				{
					default:
						reader.skip();
						bError = true;
						break;
				}
			}
		}
	}

	/**
	 * Maps prst, invX and invY by qualified name and then by resolved name. Namespace declarations
	 * and other attributes are ignored, and the reader returns to the element at the end.
	 */
	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			String text = reader.getPrefix();
			if (!"xmlns".equals(text))
			{
				String actualName = reader.getName();
				boolean bHandled = true;
				int index = PresetGeometry.attributeLookup.indexOf(actualName);
				switch (index)
				{
					case 0:
						presetName = reader.getValue();
						break;
					case 1:
						invX = XmlNumberConverter.toBoolean(reader.getValue());
						break;
					case 2:
						invY = XmlNumberConverter.toBoolean(reader.getValue());
						break;
					default:
						bHandled = false;
						break;
				}
				if (!bHandled)
				{
					// retry with the namespace-resolved attribute name
					switch (PresetGeometry.attributeLookup.indexOf(resolveName(reader)))
					{
						case 0:
							presetName = reader.getValue();
							break;
						case 1:
							invX = XmlNumberConverter.toBoolean(reader.getValue());
							break;
						case 2:
							invY = XmlNumberConverter.toBoolean(reader.getValue());
							break;
					}
				}
			}
		}
		reader.moveToElement();
	}

	public PresetGeometry(XmlReader reader)
	{
		readFrom(reader);
	}

	public PresetGeometry()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// presetName is not reset here, so it stays null until an attribute or setPresetName
		// supplies it, and writeXml then leaves prst out.
		invX = false;
		invY = false;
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
	public void writeXml(String declaredPrefix, RelationshipUriResolver writer, String localName)
	{
		writer.addRelationship(declaredPrefix, localName, null);
		if (getPresetName() != null)
		{
			writer.setAttributeValue("prst", getPresetName());
		}
		// A flag is written only when true, so the written value is always 1; false is expressed
		// by omitting the attribute.
		if (isInvX())
		{
			writer.setAttributeValue("invX", isInvX() ? "1" : "0");
		}
		if (invY)
		{
			writer.setAttributeValue("invY", invY ? "1" : "0");
		}
		writer.writeEndElement();
	}

	public final String getPresetName()
	{
		return presetName;
	}

	public final void setPresetName(String value)
	{
		presetName = value;
	}

	public final boolean isInvX()
	{
		return invX;
	}

	public final void setInvX(boolean value)
	{
		invX = value;
	}

	static
	{
		// The order of these names fixes indices 0 to 2, which the cases in readAttributes depend
		// on.
		attributeLookup = new NameIndex("prst", "invX", "invY");
	}
}
