/*
 * Reads a text run made of optional run properties (rPr) and text (t), and writes them back with
 * rPr first and t after. readContent builds a RunPropertiesElement from the reader for rPr and
 * gathers the text of t, skipping other children. getText returns the gathered text, which stays
 * null when no t child is read.
 */
package com.aspose.slides.internal.odf;

 public class RunElement extends ElementBase
 {
	// Поля для xml-дочерних элементов

	private RunPropertiesElement runProperties;
	private String text;
	private RunPropertiesElement.AddRunPropertyDelegate rPrFactory;
	private RunPropertiesElement.RunPropertyVisitor rPrSetter;

	private static final com.aspose.slides.internal.common.NameIndex childNames = new 
		com.aspose.slides.internal.common.NameIndex("rPr", "t");

	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		boolean skipRead = false;
		String elementName = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}
		// node type 1 is an element start, 15 an element end
		while ((skipRead && !reader.isEOF() || reader.read()) && 
			((reader.getNodeType() != 15) || 
			!com.aspose.slides.ms.System.StringUtil.areEqual(reader.getLocalName(), elementName)))
		{
			skipRead = false;
			if ((reader.getNodeType() == 1))
			{
				switch(childNames.indexOf(reader.getLocalName()))
				{
					case 0:
					{
						{
							// A later rPr replaces an earlier one.
							this.runProperties = new RunPropertiesElement(reader);
						}
						break;
					}
					case 1:
					{
						{
							// Assigns rather than appends, so a second t replaces the first. For a
							// non-empty t, the loop below keeps advancing and appending until it
							// reaches any end-element node, which may belong to a node nested
							// inside t rather than to t itself.
							this.text = reader.readString();
							if (!reader.isEmptyElement())
							{
								// collect the text of all nodes up to the end of the element
								while (reader.getNodeType() != 15)
								{
									reader.read();
									text = com.aspose.slides.ms.System.StringUtil.concat(text, reader.readString());
								}
							}
						}
						break;
					}
					default:
					{
						reader.skip();
						skipRead = true;
						break;
					}

				}

			}
		
		}

	}

	private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
	
	}

		public RunElement(com.aspose.slides.ms.System.Xml.XmlReader reader)
		{

			readFrom(reader);
		}

		public RunElement ()
		{
			initialize();
		}

	@Override
	protected void setDefaults ()

	{

	}

	@Override
	protected void initDelegates()

	{
		this.rPrFactory = new RunPropertiesElement.AddRunPropertyDelegate () {
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_REltElementData.AddRPrInternal()";

			}
		};
		this.rPrSetter = new RunPropertiesElement.RunPropertyVisitor () {
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_REltElementData.SetRPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_RPrEltElementData)";

			}
		};
	}

	@Override
	protected void createChildren()

	{

	}

		@Override

	public void writeXml(String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver resolver, String localName)
		{
			resolver.addRelationship(prefix, localName, null);

			// rPr is written only when present. writeStringElement is always called for t, even
			// when text is null.
			if (this.runProperties != null)
			{
				this.runProperties.writeXml("ssml", resolver, "rPr");
			}

			writeStringElement("ssml", resolver, "t", this.text, true);

			resolver.endElement();
		}

	public final String getText()
	{
		return this.text;
	}

/**
 * This class and the one after it declare no members beyond what ConversionBase provides.
 */
public abstract static class AddRPrDelegate extends com.aspose.slides.ms.System.ConversionBase
{
}
public abstract static class SetRPrDelegate extends com.aspose.slides.ms.System.ConversionBase
{
}
  }
