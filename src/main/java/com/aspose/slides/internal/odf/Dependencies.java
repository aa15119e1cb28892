/*
 * Parses a dependencies element into a list of Dependency children and writes them back as
 * table:dependency elements, in the order they were read. Child tag names are matched after
 * dropping any prefix up to the first colon, so a prefixed and an unprefixed dependency tag both
 * match. Any other child is skipped. Each Dependency reads its own attributes from the shared
 * reader while it sits on its tag.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;

import java.util.Iterator;

public class Dependencies extends ElementBase
{
	private List<Dependency> dependencies;
	private Dependency.IdAddDelegate addDependencyDelegate;
	private Dependency.IdAppendDelegate appendDependencyDelegate;
	
	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
	{
		// read tag's attributes
		String startName = xmlReader.getName();
		parseAttributes(xmlReader);
		
		// return if tag is empty
		if (xmlReader.isEmptyElement())
			return;
		
		// read child content
		boolean wasNext = false;
		// Stops at a type-15 node whose name equals startName. wasNext is set after skipElement
		// because the reader then already rests on the next node, and calling moveToNext would
		// step past it.
		while ((wasNext || (xmlReader.moveToNext())) && (xmlReader.getNodeType() != 15 || !StringExtensions.equals(xmlReader.getName(), startName)))
		{
			wasNext = false;
			// Worked case: in "table:dependency" the colon is at index 5, so substring(6) gives
			// "dependency", which is index 0. A name with no colon gives indexOf -1 and
			// substring(0), which is the whole name.
			if (xmlReader.getNodeType() == 1)
			{
				// check the name of the tag
				switch (elementLookup.indexOf(xmlReader.getName().substring(xmlReader.getName().indexOf(':') + 1)))
				{
					case 0:
					{
						// The Dependency reads itself from the reader while it is positioned on
						// this tag.
						Dependency item = new Dependency(xmlReader);
						dependencies.addItem(item);
						break;
					}

					default:
						// unknown element: skip it
						xmlReader.skipElement();
						wasNext = true;
						break;
				}
			}
		}
	}
	
	private void parseAttributes(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
	{
	}

	public Dependencies(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
	{
		readFrom(xmlReader);
	}
	
	public Dependencies()
	{
		initialize();
	}
	
	@Override
	protected void setDefaults()
	{
		dependencies = new List<Dependency>();
	}
	
	@Override
	protected void initDelegates()
	{
		addDependencyDelegate = new Dependency.IdAddDelegate()
		{
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DependenciesElementData.AddDependencyInternal()";
			}
		};
		appendDependencyDelegate = new Dependency.IdAppendDelegate()
		{
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DependenciesElementData.AppendDependencyInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DependencyElementData)";
			}
		};
	}

	@Override
	protected void createChildren()
	{
	}
	
	@Override
	public void writeXml(String sTagPrefix, RelationshipUriResolver xmlWriter, String sTagName)
	{
		// create the tag
		xmlWriter.addRelationship(sTagPrefix, sTagName, null);

		// write optional child elements
		Iterator iterator = dependencies.iterator();
		try
		{
			while (iterator.hasNext())
			{
				// write child
				Dependency dependency = (Dependency)iterator.next();
				// Each child is written with the table prefix and the fixed name dependency,
				// whatever prefix it was read with.
				dependency.writeXml("table", xmlWriter, "dependency");
			}
		}
		finally
		{
			// release the iterator if it is disposable
			if (TypeChecks.is(iterator, IDisposable.class))
				((IDisposable)iterator).dispose();
		}

		// end tag
		xmlWriter.endElement();
	}

	private static final NameIndex elementLookup;
	static
	{
		elementLookup = new NameIndex("dependency");
	}
	
	public static abstract class AppendDependencyDelegate extends ConversionBase
	{
	}
	
	public static abstract class AddDependencyDelegate extends ConversionBase
	{
	}
}
