/*
 * Maps a scenario element: name, locked and hidden flags, a count, user and comment attributes,
 * and a list of "inputCells" children, and writes them back out. readFrom leads to readContent,
 * which reads the attributes first and then parses each "inputCells" child into a RevisionCell,
 * skipping any other child. A single name table serves both steps: index 0 is the child element
 * and indices 1 to 6 are attributes. writeXml always emits "name", but emits the other attributes
 * only when they differ from their defaults.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.util.TypeCheck;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;

import java.util.Iterator;

public class ScenarioElement extends ElementBase
{
	public abstract static class ScenarioAddDelegate extends com.aspose.slides.ms.System.ConversionBase
	{
	}
	
	public abstract static class ScenarioAppendDelegate extends com.aspose.slides.ms.System.ConversionBase
	{
	}
	
	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		String elementName = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}
		
		boolean readNext = false;
		// After reader.skip() the reader already rests on the next node, so readNext stops another
		// read() from jumping past it.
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
			
			// Only index 0 ("inputCells") is a child element here; any attribute name that matches
			// falls to default and is skipped like an unknown child.
			switch (ATTRIBUTE_NAMES.indexOf(reader.getLocalName()))
			{
				case 0:
				{
					RevisionCell element = new RevisionCell(reader);
					inputCells.addItem(element);
				}
				break;
				default:
					reader.skip();
					readNext = true;
				break;
			}
		}
	}
	
	private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getAttributeName()))
			{
				continue;
			}
			
			boolean handled = true;
			switch (ATTRIBUTE_NAMES.indexOf(reader.getAttributeLocalName()))
			{
				case 1: 
					name = reader.getAttributeValue();
				break;
				case 2: 
					locked = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
				break;
				case 3: 
					hidden = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
				break;
				case 4: 
					// The count is masked to its low 32 bits, so it stays comparable with the
					// all-ones sentinel used in writeXml.
					count = XmlNumberConverter.parseUnsignedInt(reader.getAttributeValue()) & 4294967295L;
				break;
				case 5: 
					user = reader.getAttributeValue();
				break;
				case 6: 
					comment = reader.getAttributeValue();
				break;
				default:
					handled = false;
				break;
			}
			if (handled)
			{
				continue;
			}
			
			// Second lookup through resolveName for attributes whose local name did not match
			// directly, with the same handling per index.
			switch (ATTRIBUTE_NAMES.indexOf(resolveName(reader)))
			{
				case 1: 
					name = reader.getAttributeValue();
				break;
				case 2: 
					locked = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
				break;
				case 3: 
					hidden = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
				break;
				case 4: 
					count = XmlNumberConverter.parseUnsignedInt(reader.getAttributeValue()) & 4294967295L;
				break;
				case 5: 
					user = reader.getAttributeValue();
				break;
				case 6: 
					comment = reader.getAttributeValue();
				break;
			}
		}
		
		reader.moveToElement();
	}

	public ScenarioElement(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		super();
		readFrom(reader);
	}

	public ScenarioElement()
	{
		super();
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		locked = false;
		hidden = false;
		// All 32 bits set means no count; name, user and comment keep Java's null default because
		// they are not assigned here.
		count = 4294967295L;

		inputCells = new List<>();
	}

	@Override
	protected void initDelegates()
	{
		// Both input-cell delegates override only getDelegateId and store nothing in this object.
		inputCellsBuilder = new RevisionCell.ChildBuilder()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_ScenarioElementData.AddInputCellsInternal()";
			}

		};
		
		inputCellsHandler = new RevisionCell.ChildHandler()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_ScenarioElementData.AppendInputCellsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_InputCellsElementData)";
			}

		};
		
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver resolver, String elementName)
	{
		resolver.addRelationship(prefix, elementName, null);

		// "name" is the only attribute written without a presence or default check.
		resolver.setAttributeValue("name", name);
		if (locked)
		{
			resolver.setAttributeValue("locked", locked ? "1" : "0");
		}

		if (hidden)
		{
			resolver.setAttributeValue("hidden", hidden ? "1" : "0");
		}

		// The count is written only when its low 32 bits differ from the unset sentinel; for
		// example, a count of 3 is written as "3".
		if ((count & 4294967295L) != 4294967295L)
		{
			resolver.setAttributeValue("count", XmlNumberConverter.toUnsignedString(count));
		}

		if (user != null)
		{
			resolver.setAttributeValue("user", user);
		}

		if (comment != null)
		{
			resolver.setAttributeValue("comment", comment);
		}

		// Each input cell is written as an "inputCells" element with the "ssml" prefix, in the
		// order it was read or added.
		Iterator iterator = inputCells.iterator();
		try
		{
			while (iterator.hasNext())
			{
				((RevisionCell) iterator.next()).writeXml("ssml", resolver, "inputCells");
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

		resolver.endElement();
	}

	private RevisionCell.ChildBuilder inputCellsBuilder;
	private RevisionCell.ChildHandler inputCellsHandler;

	private String name;
	private boolean locked;
	private boolean hidden;
	private long count;
	private String user;
	private String comment;
	private List<RevisionCell> inputCells;
	/**
	 * Order matters: index 0 is the child element name and 1 to 6 match the attribute cases in
	 * readAttributes.
	 */
	private static final com.aspose.slides.internal.util.NameIndex ATTRIBUTE_NAMES = new com.aspose.slides.internal.util.NameIndex("inputCells","name","locked","hidden","count","user","comment");
}
