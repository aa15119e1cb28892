/*
 * Holds one marker value that is read from and written to a val attribute, converting between text
 * and an int through OdfMarkerSymbols. readContent reads the attributes first, then skips every
 * child element until it reaches the element's own end tag. writeXml emits the element with val as
 * its only attribute. setDefaults gives value -1, which stays until a val attribute or setValue
 * replaces it.
 */
package com.aspose.slides.internal.odf;

/// <summary>
/// Element with a single val attribute.
/// </summary>
public class MarkerStyleElementData extends ElementBase 
{
	private int value;

	/// <summary>
	/// readContent and readAttributes Fields.
	/// </summary>

	private static final com.aspose.slides.internal.events2.NameIndex attrIndex;

	static
	{
		attrIndex = new com.aspose.slides.internal.events2.NameIndex("val");
	}

	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader r)
	{
		String localName = r.getName();

		readAttributes(r);

		if (r.isEmptyElement())
			return;

		boolean skipRead = false;

		// After skipElement the reader already sits on the following node, so skipRead makes the
		// loop test that node again instead of advancing past it.
		while ((skipRead && !r.isDone()) || r.advance())
		{
			skipRead = false;
			switch (r.nodeType())
			{
				case 1: // element start
				{
					// The inner switch has only a default branch, so every child element is
					// skipped, even one named val.
					switch (attrIndex.indexOf(r.getName()))
					{

						default:
							r.skipElement();
							skipRead = true;
							break;
					}
					break;
				}
				case 15: // end element
				{

					if (com.aspose.slides.ms.System.StringUtil.sameOrEqual(r.getName(), localName))
						return;


					break;
				}
			}
		}
	}

	private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader r)
	{
		while (r.moveToNextAttribute())
		{
			if ("xmlns".equals(r.getAttributeName()))
				continue;

			boolean skipDefaultRead = false;


			switch (attrIndex.indexOf(r.getAttributeLocalName()))
			{
				case 0:
				{
					this.value = OdfMarkerSymbols.parseSymbol(r.getAttributeValue());
					break;
				}

				default:
				{

					skipDefaultRead = true;
					break;
				}
			}

			// When the local name is not val, the fallback name gets a second chance. An attribute
			// matched either way sets value, and a later match overwrites an earlier one.
			if (skipDefaultRead)
			{
				/*
					Not matched by local name; retry with the fallback name.
				*/

				switch (attrIndex.indexOf(getFallbackAttributeName(r)))
				{
					case 0:
					{
						this.value = OdfMarkerSymbols.parseSymbol(r.getAttributeValue());
						break;
					}
				}
			}


		}

		// Moves the reader from the attributes back to the element node before readContent checks
		// isEmptyElement.
		r.moveToElement();
		return;
	}

	public MarkerStyleElementData(com.aspose.slides.ms.System.Xml.XmlReader r)
	{
		readFrom(r);
	}

	public MarkerStyleElementData()
	{
		initialize();
	}


	@Override
	protected void setDefaults()
	{

		this.value = -1;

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
	public void writeXml(String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver w, String name)
	{
		w.addRelationship(prefix, name, null);
		w.setAttributeValue("val", OdfMarkerSymbols.formatSymbol(this.value));
		w.endElement();
	}

	/// <summary>
	/// Read accessors.
	/// </summary>

	public final int getValue()
	{
		return value;
	}

	public final void setValue(int value)
	{
		this.value = value;
	}

	/// <summary>
	/// Element setters.
	/// </summary>
	public static abstract class Setter extends com.aspose.slides.ms.System.ConversionBase
	{

	}

	/// <summary>
	/// Factory that creates MarkerStyleElementData elements.
	/// </summary>
	public static abstract class Factory extends com.aspose.slides.ms.System.ConversionBase
	{
		public abstract MarkerStyleElementData create();
	}
}
