/*
 * Holds a positioning element with a relativeFrom attribute and an optional posOffset child, reads
 * both from an XML reader and writes them back. readAttributes parses relativeFrom through
 * RelativeFromVConverter, and readContent parses the posOffset text as an integer. writeXml always
 * emits relativeFrom and emits posOffset only when it is set. AddPosV, reached through
 * posOffsetFactory, creates the posOffset entry on demand with the default int value and refuses a
 * second one.
 */
package com.aspose.slides.internal.odf;

public class PosVElementData extends ElementBase
{
	// Поля для xml-атрибутов
	private int relativeFrom;
	
	// Поля для xml-дочерних элементов

	private EffectEntry posOffset;
	private EffectEntry.EffectFactory posOffsetFactory;

	/**
	 * One index serves both the child names (align is 0, posOffset is 1) and the relativeFrom
	 * attribute (2), so the case numbers below depend on this order.
	 */
	private static final com.aspose.slides.internal.common.NameIndex attributeNames = new 
		com.aspose.slides.internal.common.NameIndex("align", "posOffset", "relativeFrom");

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
			// Cleared so that the next check of the loop condition calls read(). After a skip(),
			// the condition instead uses the node skip() moved to, unless the reader is at EOF.
			skipRead = false;
			if ((reader.getNodeType() == 1))
			{
				switch(attributeNames.indexOf(reader.getLocalName()))
				{
					case 0:
					{
						// align is matched so it is not skipped, but only the reader advances and
						// nothing is stored.
						reader.read();
						break;
					}
					case 1:
					{
						// Moves from the posOffset start tag to its text node. The posOffset end
						// node that follows has a different name, so the loop goes on past it. A
						// second posOffset replaces the first.
						reader.read();
						posOffset = (new EffectEntry("posOffset", com.aspose.slides.ms.System.IntegerHelper.parse(reader.getValue())));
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
			while (reader.moveToNextAttribute())
			{
				if ("xmlns".equals(reader.getPrefix()))
				{
					continue;
				}
				boolean knownAttribute = true;
				switch(attributeNames.indexOf(reader.getName()))
				{
					case 2:
					{
						{
							this.relativeFrom = RelativeFromVConverter.parse(reader.getValue());
						}
						break;
					}
					default:
					{
						knownAttribute = false;
						break;
					}

				}

				if (knownAttribute == false)
				{
					// When the qualified name matched no known attribute, falls back to the name
					// that resolveName returns.
					switch(attributeNames.indexOf(this.resolveName(reader)))
					{
						case 2:
						{
							{
								this.relativeFrom = RelativeFromVConverter.parse(reader.getValue());
							}
							break;
						}
					}

				}
			
			}
			// Returns the reader from the last attribute to the element node, where readContent's
			// isEmptyElement check and read loop start.
			reader.moveToElement();
		}

		public PosVElementData(com.aspose.slides.ms.System.Xml.XmlReader reader)
		{

			readFrom(reader);
		}

		public PosVElementData ()
		{
			initialize();
		}

	@Override
	protected void setDefaults ()

	{
		this.relativeFrom = 0;
	}

	@Override
	protected void initDelegates()

	{
			this.posOffsetFactory = new EffectEntry.EffectFactory () {
			@Override
	public String getDelegateId()
		{
			return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.wp_CT_PosVElementData.AddPosVInternal(System.String)";

		}
			@Override
	public EffectEntry create(String elementName)
	{
		return AddPosV(elementName);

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

			resolver.setAttributeValue("relativeFrom", RelativeFromVConverter.format(this.relativeFrom));

			if (this.posOffset != null)
			{
				switch (attributeNames.indexOf(this.posOffset.getName()))
				{
				
							case 1:
							{

									// posOffset holds a boxed Integer, which is unboxed to int and
									// converted to its XML number text.
									writeStringElement("wp", resolver, "posOffset", com.aspose.slides.ms.System.Xml.XmlNumberConverter.convert(com.aspose.slides.internal.common.TypeChecks.unbox(this.posOffset.getValue(), int.class).intValue()), false);
								

							break;
							}			}
			}
			resolver.endElement();

		}

	private EffectEntry AddPosV(String elementName)
	{
		// Only one posOffset entry is allowed. Any call made while posOffset is already set
		// throws, whatever the name.
		if (this.posOffset != null){
		throw new  com.aspose.slides.exceptions.Exception ("PosV already is initialized.");
	}

		switch(attributeNames.indexOf(elementName))
		{
			case 0:
			{
				
					// For align nothing is created, and since posOffset was null on entry, the
					// method returns null.
					break;
				
			}
			case 1:
			{
				{
				 
					this.posOffset = new EffectEntry("posOffset", (Integer) com.aspose.slides.internal.common.TypeChecks.defaultValue(int.class));
				
				}
				break;
			}
			default:
			{
				throw new  com.aspose.slides.exceptions.Exception (com.aspose.slides.ms.System.StringUtil.concatValues("Wrong element: ", elementName));
			}
		}
		
	
	return this.posOffset;
}
	
}
