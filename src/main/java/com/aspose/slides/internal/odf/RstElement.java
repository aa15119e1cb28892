/*
 * Maps a rich-text string element: plain text "t", formatted runs "r", phonetic runs "rPh" and
 * phonetic properties "phoneticPr", and writes them back in that fixed order. readFrom leads to
 * readContent, which dispatches each child through ELEMENT_NAMES to its own element class; the
 * element has no attributes of its own. setDefaults creates both run lists, while the text and the
 * phonetic properties stay null until they are read or set. Of the six delegates, only the
 * phonetic-properties setter routes a value into this object.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.util.TypeCheck;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

// CT_Rst
public class RstElement extends ElementBase
{
	public abstract static class RstFactory extends com.aspose.slides.ms.System.ConversionBase
	{
	}
	
	public abstract static class RstSetter extends com.aspose.slides.ms.System.ConversionBase
	{
		public abstract void set(RstElement rst);
	}
	
	public abstract static class ChildFactory extends com.aspose.slides.ms.System.ConversionBase
	{
	}
	
	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader)  // CT_Rst
	{
		String elementName = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}
		
		boolean readNext = false;
		// readNext marks that reader.skip() has already moved to the next node, so read() is not
		// called again and a following sibling is not jumped over.
		while ((readNext && !reader.isEndOfContent()) || reader.read())
		{
			readNext = false;
			// 15: end element
			if (reader.getNodeType() == 15 && StringUtil.isEqual(reader.getLocalName(), elementName))
			{
				break;
			}
			// 1: element
			if (reader.getNodeType() != 1)
			{
				continue;
			}
			
			switch (ELEMENT_NAMES.indexOf(reader.getLocalName())) // t,r,rPh,phoneticPr
			{
				case 0: // t
					// readElementString reads the text of "t" and moves past it; if the reader is
					// then not on an empty element, the loop keeps reading nodes and appending
					// each readElementString result until it reaches an end-element node (type
					// 15).
					text = reader.readElementString();
					if (reader.isEmptyElement())
					{
					}
					else
					{
						while (reader.getNodeType() != 15)
						{
							reader.read();
							text = StringUtil.concat(text, reader.readElementString());
						}
					}
				break;
				case 1: // r
				{
					// Runs and phonetic runs are appended in document order to their own lists,
					// and writeXml writes them back in that same order.
					RunElement element = new RunElement(reader);
					runs.addItem(element);
				}
				break;
				case 2: // rPh
				{
					TextBoundsElement element1 = new TextBoundsElement(reader);
					phoneticRuns.addItem(element1);
				}
				break;
				case 3: // phoneticPr
					// Only one set of phonetic properties is kept; a later "phoneticPr" replaces
					// an earlier one.
					phoneticPr = new PhoneticPrElement(reader);
				break;
				default:
					reader.skip();
					readNext = true;
				break;
			}
		}
	}
	
	/**
	 * No attributes are read; the reader is left on the element and is not moved here.
	 */
	private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
	}

	public RstElement(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		super();
		readFrom(reader);
	}

	public RstElement()
	{
		super();
		initialize();
	}

	@Override
	protected void setDefaults() // CT_Rst
	{
		// Only the two lists get defaults, so getRuns never sees a null list, while text stays
		// null when no "t" child was present.
		runs = new List<>();
		phoneticRuns = new List<>();
	}

	@Override
	protected void initDelegates()
	{
		addRunDelegate = new RunElement.AddRPrDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_RstElementData.AddRInternal()";
			}

		};
		
		setRunDelegate = new RunElement.SetRPrDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_RstElementData.AppendRInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_REltElementData)";
			}

		};
		
		addPhoneticRunDelegate = new TextBoundsElement.WriteHandler()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_RstElementData.AddRPhInternal()";
			}

		};
		
		setPhoneticRunDelegate = new TextBoundsElement.ReadHandler()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_RstElementData.AppendRPhInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_PhoneticRunElementData)";
			}

		};
		
		addPhoneticPrDelegate = new PhoneticPrElement.WriteHandler()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_RstElementData.AddPhoneticPrInternal()";
			}

		};
		
		// Only this delegate overrides set, storing the value through setPhoneticPr; the other
		// five delegates supply only their id string.
		setPhoneticPrDelegate = new PhoneticPrElement.ReadHandler()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_RstElementData.SetPhoneticPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_PhoneticPrElementData)";
			}

			@Override
			public void set(PhoneticPrElement phPr)
			{
				setPhoneticPr(phPr);
			}

		};
		
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver resolver, String elementName) // CT_Rst
	{
		resolver.addRelationship(prefix, elementName, null);

		// "t" is written only when text is not null; the true flag is passed on to
		// writeStringElement in the base class.
		if (text != null)
		{
			writeStringElement("ssml", resolver, "t", text, true);
		}

		Iterator iterator = runs.iterator();
		try
		{
			while (iterator.hasNext())
			{
				((RunElement) iterator.next()).writeXml("ssml", resolver, "r");
			}
		}
		finally
		{
			// the collection's iterator may need to be disposed
			if (TypeCheck.isInstance(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}

		Iterator iterator1 = phoneticRuns.iterator();
		try
		{
			while (iterator1.hasNext())
			{
				((TextBoundsElement) iterator1.next()).writeXml("ssml", resolver, "rPh");
			}
		}
		finally
		{
			if (TypeCheck.isInstance(iterator1, IDisposable.class))
			{
				((IDisposable) iterator1).dispose();
			}
		}

		// "phoneticPr" is written last, after all runs and phonetic runs, and only when present.
		if (phoneticPr != null)
		{
			phoneticPr.writeXml("ssml", resolver, "phoneticPr");
		}

		resolver.endElement();
	}

	private RunElement.AddRPrDelegate addRunDelegate;
	private RunElement.SetRPrDelegate setRunDelegate;
	private TextBoundsElement.WriteHandler addPhoneticRunDelegate;
	private TextBoundsElement.ReadHandler setPhoneticRunDelegate;
	private PhoneticPrElement.WriteHandler addPhoneticPrDelegate;
	private PhoneticPrElement.ReadHandler setPhoneticPrDelegate;

	private void setPhoneticPr(PhoneticPrElement phoneticPr) // CT_Rst
	{
		this.phoneticPr = phoneticPr;
	}

	private String text;
	private List<RunElement> runs;
	private List<TextBoundsElement> phoneticRuns;
	private PhoneticPrElement phoneticPr;

	public final String getText() // CT_Rst
	{
		return text;
	}
	public final void setText(String value)
	{
		text = value;
	}

	public final RunElement[] getRuns() // CT_Rst
	{
		return runs.toArray(new RunElement[0]);
	}

	/**
	 * Indices 0 to 3 match the switch cases in readContent, so reordering these names changes
	 * which class parses each child.
	 */
	private static final com.aspose.slides.internal.util.NameIndex ELEMENT_NAMES = new com.aspose.slides.internal.util.NameIndex("t","r","rPh","phoneticPr");
}
