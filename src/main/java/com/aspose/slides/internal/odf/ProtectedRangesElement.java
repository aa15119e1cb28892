/*
 * Collects the protectedRange children of an element into a list in document order and writes them
 * back in the same order. readContent builds each ProtectedRangeElement straight from the reader
 * at its start tag and appends it, while other children are skipped. writeXml opens this element
 * with the given prefix and writes each child with the ssml prefix and the local name
 * protectedRange.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class ProtectedRangesElement extends ElementBase
{
	// Поля для xml-дочерних элементов

	private List<ProtectedRangeElement> protectedRanges;
	private ProtectedRangeElement.AddProtectedRangeDelegate addDelegate;
	private ProtectedRangeElement.AppendProtectedRangeDelegate appendDelegate;

	private static final com.aspose.slides.internal.common.NameIndex childNames = new 
		com.aspose.slides.internal.common.NameIndex("protectedRange");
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
							// The child constructor reads up to its own end tag, or stays on the
							// start tag if the child is empty. Either way, the loop's next read()
							// moves past the child rather than into it.
							ProtectedRangeElement element = new ProtectedRangeElement(reader);
							// Needs the list created in setDefaults. Children are appended without
							// any check, so repeated ranges are all kept.
							this.protectedRanges.addItem(element);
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

		public ProtectedRangesElement(com.aspose.slides.ms.System.Xml.XmlReader reader)
		{

			readFrom(reader);
		}

		public ProtectedRangesElement ()
		{
			initialize();
		}

	@Override
	protected void setDefaults ()

	{
		this.protectedRanges = new List<ProtectedRangeElement>();

	}

	@Override
	protected void initDelegates()

	{
		this.addDelegate = new ProtectedRangeElement.AddProtectedRangeDelegate () {
			@Override
	public String getDelegateId()
	{
		return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_ProtectedRangesElementData.AddProtectedRangeInternal()";

	}
	};
	this.appendDelegate = new ProtectedRangeElement.AppendProtectedRangeDelegate () {
		@Override
	public String getDelegateId()
	{
		return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_ProtectedRangesElementData.AppendProtectedRangeInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_ProtectedRangeElementData)";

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

			Iterator<ProtectedRangeElement> childIterator0 = this.protectedRanges.iterator();
			try
			{
				while(childIterator0.hasNext())
				{
					ProtectedRangeElement child = (ProtectedRangeElement)childIterator0.next();
					// Each child is written with the ssml prefix whatever prefix this element
					// itself received.
					child.writeXml("ssml", resolver, "protectedRange");
				}
			}
			finally
			{
				// Runs even when a child's writeXml throws, and disposes the iterator only if it
				// implements IDisposable.
				if (com.aspose.slides.internal.common.TypeChecks.isInstanceOf(childIterator0, IDisposable.class))
				{
					((IDisposable)childIterator0).dispose();
				}
			}
			resolver.endElement();
		}

/**
 * Declares no members beyond what ConversionBase provides.
 */
public abstract static class ProtectedRangesDelegate extends com.aspose.slides.ms.System.ConversionBase
{
}
/**
 * Subclasses supply apply, which receives a whole ProtectedRangesElement.
 */
public abstract static class ProtectedRangesVisitor extends com.aspose.slides.ms.System.ConversionBase
{
	public abstract void apply(ProtectedRangesElement value);

}
}
