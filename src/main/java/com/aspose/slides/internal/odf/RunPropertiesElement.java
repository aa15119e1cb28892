/*
 * Stores a run's formatting as an ordered list of name/value entries, one per recognized child
 * element such as b, color or sz, and writes them back in list order. Three switches share one
 * mapping from a name's index in propertyNames to an element type. readContent builds the value
 * from the reader, writeXml casts it back to write it, and addRunProperty creates an empty one. An
 * unknown child is skipped when read, but addRunProperty throws for an unknown name.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

 public class RunPropertiesElement extends ElementBase
 {
	// Поля для xml-дочерних элементов

	private List<EffectEntry> runProperties;
	private EffectEntry.EffectFactory runPropertyFactory;

	/**
	 * Index order matters because every switch below uses these positions: for example, sz is 11
	 * and maps to DoubleValueElement. Inserting or reordering a name therefore means changing
	 * every case in all three switches.
	 */
	private static final com.aspose.slides.internal.common.NameIndex propertyNames = new 
		com.aspose.slides.internal.common.NameIndex("rFont", "charset", "family", "b", "i", "strike", "outline", "shadow", "condense", "extend", "color", "sz", "u", "vertAlign", "scheme");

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
			// Cleared so the next condition check calls read() again. After a skip(), the
			// condition instead kept the node skip() had already moved to, unless the reader was
			// at EOF.
			skipRead = false;
			if ((reader.getNodeType() == 1))
			{
				switch(propertyNames.indexOf(reader.getLocalName()))
				{
					case 0:
					{
						{
							// Each child element object reads its own subtree from the reader
							// positioned on its start tag, and is then wrapped with its name and
							// appended.
							NameElement element = new NameElement(reader);
							this.runProperties.addItem(new EffectEntry ("rFont", element));
						}
						break;
					}
					case 1:
				{
					// charset and family both map to CellValue2.
					CellValue2 element = new CellValue2(reader);
					this.runProperties.addItem(new EffectEntry("charset", element));
					break;
				}
					case 2:
					{
						{
							CellValue2 element = new CellValue2(reader);
							this.runProperties.addItem(new EffectEntry("family", element));
						}
						break;
					}
					case 3:
					{
						{
							// Cases 3 to 9 (b through extend) all map to BoolValueElement2 and
							// differ only in the entry name.
							BoolValueElement2 element = new BoolValueElement2(reader);
							this.runProperties.addItem(new EffectEntry("b", element));
						}
						break;
					}
					case 4:
				{
					BoolValueElement2 element = new BoolValueElement2(reader);
					this.runProperties.addItem(new EffectEntry("i", element));
					break;
				}
					case 5:
					{
						{
							BoolValueElement2 element = new BoolValueElement2(reader);
							this.runProperties.addItem(new EffectEntry("strike", element));
						}
						break;
					}
					case 6:
					{
						{
							BoolValueElement2 element = new BoolValueElement2(reader);
							this.runProperties.addItem(new EffectEntry("outline", element));
						}
						break;
					}
					case 7:
					{
						{
							BoolValueElement2 element = new BoolValueElement2(reader);
							this.runProperties.addItem(new EffectEntry("shadow", element));
						}
						break;
					}
					case 8:
					{
						{
							BoolValueElement2 element = new BoolValueElement2(reader);
							this.runProperties.addItem(new EffectEntry("condense", element));
						}
						break;
					}
					case 9:
				{
					BoolValueElement2 element = new BoolValueElement2(reader);
					this.runProperties.addItem(new EffectEntry("extend", element));
					break;
				}
					case 10:
				{
					ColorElement2 element = new ColorElement2(reader);
					this.runProperties.addItem(new EffectEntry("color", element));
					break;
				}
					case 11:
					{
						{
							DoubleValueElement element = new DoubleValueElement(reader);
							this.runProperties.addItem(new EffectEntry("sz", element));
						}
						break;
					}
					case 12:
				{
					// u is read as SingleValueElement, vertAlign as IntValueElement and scheme as
					// IntValueElement5, and writeXml and addRunProperty must use the same types.
					SingleValueElement element = new SingleValueElement(reader);
					this.runProperties.addItem(new EffectEntry("u", element));
					break;
				}
					case 13:
				{
					IntValueElement element = new IntValueElement(reader);
					this.runProperties.addItem(new EffectEntry("vertAlign", element));
					break;
				}
					case 14:
					{
						{
							IntValueElement5 element = new IntValueElement5(reader);
							this.runProperties.addItem(new EffectEntry("scheme", element));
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

		public RunPropertiesElement(com.aspose.slides.ms.System.Xml.XmlReader reader)
		{

			readFrom(reader);
		}

		public RunPropertiesElement ()
		{
			initialize();
		}

	@Override
	protected void setDefaults ()

	{
		// readContent and addRunProperty both append to this list, so it must exist before either
		// runs.
		this.runProperties = new List<EffectEntry>();

	}

	@Override
	protected void initDelegates()

	{
		// Factory for adding an entry by element name. create hands the name to addRunProperty,
		// which appends the new entry to runProperties.
		this.runPropertyFactory = new EffectEntry.EffectFactory () {
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_RPrEltElementData.AddRunPropertyInternal(System.String)";

			}
			@Override
			public EffectEntry create(String elementName)
			{
				return addRunProperty(elementName);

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

			// Entries are written in list order, so the output follows the order in which they
			// were read or added, and a repeated name is written each time.
			Iterator<EffectEntry> childIterator = this.runProperties.iterator();
			try
			{
				while(childIterator.hasNext())
				{
					EffectEntry property = (EffectEntry)childIterator.next();
					// The entry's name selects the cast. A value whose type differs from the one
					// mapped to its name makes the cast throw ClassCastException, and a name
					// outside propertyNames matches no case and writes nothing.
					switch (propertyNames.indexOf(property.getName()))
					{
					case 0:
					{
						((NameElement)property.getValue()).writeXml("ssml",
								resolver, property.getName());
						break;
					}
						case 1:
						{
							((CellValue2)property.getValue()).writeXml("ssml", resolver, property.getName());
						break;
						}
						case 2:
						{
			((CellValue2)property.getValue()).writeXml("ssml",
					resolver, property.getName());
			break;
						}
						case 3:
						{
							((BoolValueElement2)property.getValue()).writeXml("ssml", resolver, property.getName());
							break;
						}
						case 4:
						{
			((BoolValueElement2)property.getValue()).writeXml("ssml",
							resolver, property.getName());
			break;
						}
						case 5:
						{
							((BoolValueElement2)property.getValue()).writeXml("ssml", resolver, property.getName());
						break;
						}
						case 6:
						{
							((BoolValueElement2)property.getValue()).writeXml("ssml", resolver, property.getName());
						break;
						}
						case 7:
						{
							((BoolValueElement2)property.getValue()).writeXml("ssml", resolver, property.getName());
						break;
						}
						case 8:
						{
							((BoolValueElement2)property.getValue()).writeXml("ssml", resolver, property.getName());
						break;
						}
						case 9:
						{
							((BoolValueElement2)property.getValue()).writeXml("ssml", resolver, property.getName());
						break;
						}
						case 10:
						{
							((ColorElement2)property.getValue()).writeXml("ssml", resolver, property.getName());
						break;
						}
						case 11:
						{
							((DoubleValueElement)property.getValue()).writeXml("ssml", resolver, property.getName());
						break;
						}
						case 12:
						{
			((SingleValueElement)property.getValue()).writeXml("ssml",
													resolver, property.getName());
			break;
						}
						case 13:
						{
							((IntValueElement)property.getValue()).writeXml("ssml", resolver, property.getName());
						break;
						}
						case 14:
						{
			((IntValueElement5)property.getValue()).writeXml("ssml",
				resolver, property.getName());
			break;
						}
					}
				}
			}
			finally
			{
				// Sits in the finally block, so disposal happens even when a child's write throws,
				// and only if the iterator implements IDisposable.
				if (com.aspose.slides.internal.common.TypeChecks.isInstanceOf(childIterator, IDisposable.class))
				{
					((IDisposable)childIterator).dispose();
				}
			}
			resolver.endElement();
		}

	/**
	 * Creates an entry holding an empty value object of the type mapped to the name, appends it to
	 * runProperties and returns it for the caller to fill. For example, addRunProperty("i")
	 * appends an i entry holding a new BoolValueElement2. A name already present is added again,
	 * and an unknown name throws before anything is appended.
	 */
	private EffectEntry addRunProperty(String elementName)
	{
		EffectEntry effect;
		switch (propertyNames.indexOf(elementName))
		{
			case 0:
				effect = new EffectEntry ("rFont", new NameElement());
				break;
			case 1:
			{
		effect = new EffectEntry("charset", new CellValue2());
				break;
			}
			case 2:
		{
			effect = new EffectEntry("family", new CellValue2());
			break;
		}
		case 3:
		{
			effect = new EffectEntry("b", new BoolValueElement2());
			break;
		}
		case 4:
		{
			effect = new EffectEntry("i", new BoolValueElement2());
			break;
		}
		case 5:

		{
			effect = new EffectEntry("strike", new BoolValueElement2());


			break;
		}
		case 6:
		{
			effect = new EffectEntry("outline", new BoolValueElement2());
			break;
		}
		case 7:
		{
			effect = new EffectEntry("shadow", new BoolValueElement2());
		}
			// This break sits after the block but still ends case 7, so the case does not fall
			// through to condense.
			break;
		case 8:
		{
			effect = new EffectEntry("condense", new BoolValueElement2());
			break;
		}
		case 9:
		{
			effect = new EffectEntry("extend", new BoolValueElement2());
			break;
		}
		case 10:
		{
			effect = new EffectEntry("color", new ColorElement2());
			break;
		}
		case 11:
		{
			effect = new EffectEntry("sz", new DoubleValueElement());
			break;
		}
		case 12:
		{
			effect = new EffectEntry("u", new SingleValueElement());
			break;
		}
		case 13:
		{
			effect = new EffectEntry("vertAlign", new IntValueElement());
			break;
		}
		case 14:
		{
			effect = new EffectEntry("scheme", new IntValueElement5());
			break;
		}
		default:
			
			throw new com.aspose.slides.exceptions.Exception(com.aspose.slides.ms.System.StringUtil.concatValues("Wrong element: ", elementName));

	}

			// Reached only after one of the fifteen cases has assigned effect, since the default
			// branch throws.
			this.runProperties.addItem(effect);



		return effect;
	}

/**
 * Marker types with no members of their own; RunElement uses them as the types of its two rPr
 * delegate fields.
 */
public abstract static class RunPropertyVisitor extends com.aspose.slides.ms.System.ConversionBase
{
}
public abstract static class AddRunPropertyDelegate extends com.aspose.slides.ms.System.ConversionBase
{
}
	  }
