/*
 * Reads and writes an element whose only data is the "eqn" attribute, kept as a raw string.
 * readContent loads the attributes, then walks past any child elements up to the element's own end
 * tag and keeps none of them. writeXml emits the element with "eqn" only when a value is set.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.Delegate;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class EquationElement extends ElementBase
{
	public abstract static class EquationFactory extends Delegate
	{
		public abstract EquationElement create();
	}

	public abstract static class EquationMarker extends Delegate
	{
	}

	/**
	 * Raw text of the "eqn" attribute. It is null until read or set, and while it is null writeXml
	 * leaves the attribute out.
	 */
	private String value;

	@Override
	protected void readContent(XmlReader reader)
	{
		boolean b = false;
		String name = reader.getLocalName();
		readAttributes(reader);
		// readAttributes has already moved back to the element, so an empty tag that has only
		// attributes ends here without reading further.
		if (reader.isEmptyElement())
		{
			return;
		}

		// node type 1 is an element, 15 the end of an element
		while (((b && !reader.isEof()) || reader.read())
				&& (reader.getNodeType() != 15 || !StringUtil.equals(reader.getLocalName(), name)))
		{
			b = false;
			if (reader.getNodeType() == 1)
			{
				// "eqn" is the only entry and has no case here, so every child subtree is skipped,
				// even one named "eqn".
				switch (keywords.indexOf(reader.getLocalName()))
				{
					default:
						reader.skip();
						// skip() leaves the reader on the node after the skipped subtree, so b
						// makes the loop test that node instead of calling read() and stepping
						// past it.
						b = true;
						break;
				}
			}
		}
	}

	private static final NameIndex keywords = new NameIndex("eqn");

	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			String namespace = reader.getPrefix();
			if ("xmlns".equals(namespace))
			{
				continue;
			}

			boolean handled;

			String name = reader.getName();
			switch (keywords.indexOf(name))
			{
				case 0:
					value = reader.getValue();
					continue;
				default:
					handled = false;
					break;
			}

			if (!handled)
			{
				String qualifiedName = resolveName(reader);
				switch (keywords.indexOf(qualifiedName))
				{
					case 0:
						value = reader.getValue();
						break;
				}
			}
		}

		reader.moveToElement();
	}

	public EquationElement(XmlReader reader)
	{
		readFrom(reader);
	}

	public EquationElement()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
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
	public void writeXml(String prefix, RelationshipUriResolver context, String name)
	{
		context.addRelationship(prefix, name, null);
		if (value != null)
		{
			context.setAttributeValue("eqn", value);
		}
		context.endElement();
	}

	public final String getValue()
	{
		return value;
	}

	public final void setValue(String value)
	{
		this.value = value;
	}
}
