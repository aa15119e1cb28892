/*
 * Collects the oleObject children of a container element into a list and writes them back in the
 * same order. readAttributes is empty, so attributes on the container are ignored, and child
 * elements with any other name are skipped. writeXml writes each entry as an ssml oleObject
 * element, then calls writeEndElement.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeCheck;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class OleObjects extends ElementBase
{
	private List<OleObject> oleObjects;

	private OleObject.OleObjectFactory oleObjectFactory;
	private OleObject.OleObjectAppender oleObjectAppender;

	/**
	 * Only position 0 is used, and it is matched against child element names.
	 */
	private static final NameIndex attrNames = new NameIndex("oleObject");

	@Override
	protected void readContent(XmlReader xmlReader)
	{
		String name = xmlReader.getName();

		readAttributes(xmlReader);

		if (xmlReader.isEmptyElement())
			return;

		boolean skip = false;
		// After skipElement, skip makes the next pass examine the current node instead of calling
		// readNext.
		while ((skip && !xmlReader.isAtEnd()) || xmlReader.readNext())
		{
			skip = false;
			if (xmlReader.getNodeType() == 15 /* EndElement */ && com.aspose.slides.ms.System.StringUtil.isEqual(xmlReader.getName(), name))
				return;
			if (xmlReader.getNodeType() != 1 /* Element */)
				continue;

			switch (attrNames.indexOf(xmlReader.getName()))
			{
				case 0:
				{
					// OleObject parses each matching child from the shared reader, and the result
					// is appended in document order.
					OleObject child = new OleObject(xmlReader);
					oleObjects.addItem(child);
					break;
				}

				default:
					xmlReader.skipElement();
					skip = true;
					break;
			}
		}
	}

	private void readAttributes(XmlReader xmlReader)
	{
	}

	public OleObjects(XmlReader reader)
	{
		readFrom(reader);
	}

	public OleObjects()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
        // The list stays empty until children are read or added.
        oleObjects = new List<OleObject>();
	}

	@Override
	protected void initDelegates()
	{
		oleObjectFactory = new OleObject.OleObjectFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_OleObjectsElementData.AddOleObjectInternal()";
			}
		};
		oleObjectAppender = new OleObject.OleObjectAppender()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_OleObjectsElementData.AppendOleObjectInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_OleObjectElementData)";
			}
		};
	}

	@Override
	protected void createChildren()
	{

	}

	@Override
	public void writeXml(String ns, RelationshipUriResolver uriResolver, String tagName)
	{
		uriResolver.addRelationship(ns, tagName, null);

        Iterator<OleObject> iterator = oleObjects.iterator();
		try
		{
			while (iterator.hasNext())
				iterator.next().writeXml("ssml", uriResolver, "oleObject");
		}
		finally
		{
			// Disposes the iterator when it implements IDisposable, even if a child write throws.
			if (TypeCheck.isInstance(iterator, IDisposable.class))
				((IDisposable)iterator).dispose();
		}

		uriResolver.writeEndElement();
	}

	public static abstract class OleObjectsFactory extends com.aspose.slides.ms.System.ConversionBase
    {
    }

    public static abstract class OleObjectsAppender extends com.aspose.slides.ms.System.ConversionBase
    {
        public abstract void apply(OleObjects instance);
		
    }
}
