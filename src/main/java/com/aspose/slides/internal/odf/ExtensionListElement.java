/*
 * Reads and writes an extension list: a sequence of ext children kept in the extensions list.
 * readContent appends each ext child in document order and skips any other child along with its
 * subtree; writeXml writes each entry back as an ext element between the start and end of the list
 * element. The list must be created by setDefaults before readContent appends to it.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class ExtensionListElement extends ElementBase
{
	private List<ExtensionElement> extensions;

	@Override
	protected void readContent(XmlReader reader)
	{
		String elmName = reader.getLocalName();
		parseAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}
		boolean elmContinue = false;
		// When the previous turn called reader.skip(), the reader already stands on the next node,
		// so read() is not called; otherwise read() advances and a false result ends the loop.
		while (elmContinue && !reader.isEof() || reader.read())
		{
			elmContinue = false;
			// node type 15 is an end element, 1 a start element
			if (reader.getNodeType() == 15 && StringUtil.areEqual(reader.getLocalName(), elmName))
			{
				break;
			}
			if (reader.getNodeType() == 1)
			{
				// Only "ext", at position 0, is recognised; anything else goes to the default
				// branch.
				switch (childElementIndex.indexOf(reader.getLocalName()))
				{
					case 0:
						ExtensionElement e0 = new ExtensionElement(reader);
						extensions.addItem(e0);
						continue;
					default:
						reader.skip();
						elmContinue = true;
						continue;
				}
			}
		}
	}

	// this element has no attributes to read
	private void parseAttributes(XmlReader reader)
	{
	}

	public ExtensionListElement(XmlReader reader)
	{
		readFrom(reader);
	}

	public ExtensionListElement()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// Created here because readContent appends to it without a null check.
		extensions = new List<ExtensionElement>();
	}

	// Delegates

	public static abstract class ExtensionListSetter extends ConversionBase
	{
		public abstract void apply(ExtensionListElement extensionList);
	}

	public static abstract class ExtensionListFactory extends ConversionBase
	{
	}

	/**
	 * Both delegates only supply an identifier string; neither offers create or apply.
	 */
	private ExtensionElement.ExtensionFactory extProvider;
	private ExtensionElement.ExtensionSetterBase extSetter;

	@Override
	protected void initDelegates()
	{
		extProvider = new ExtensionElement.ExtensionFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ExtensionListElementData.AddExtInternal()";
			}
		};
		extSetter = new ExtensionElement.ExtensionSetterBase()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ExtensionListElementData.AppendExtInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ExtensionElementData)";
			}
		};
	}

	// Children

	@Override
	protected void createChildren()
	{
	}

	// WriteXml

	@Override
	public void writeXml(String nsURI, RelationshipUriResolver relationshipIdResolver, String nameOverride)
	{
		relationshipIdResolver.addRelationship(nsURI, nameOverride, null);
		Iterator<ExtensionElement> ie0 = extensions.iterator();
		try
		{
			while (ie0.hasNext())
			{
				ExtensionElement ext = ie0.next();
				// Each entry is written with the namespace argument "cx" and the name ext,
				// whatever it was read under.
				ext.writeXml("cx", relationshipIdResolver, "ext");
			}
		}
		finally
		{
			// Runs in finally, so the iterator is disposed even if writing an entry throws.
			if (TypeChecks.isInstanceOf(ie0, IDisposable.class))
			{
				((IDisposable) ie0).dispose();
			}
		}
		relationshipIdResolver.endElement();
	}

	// ChildElement names

	private static final NameIndex childElementIndex = new NameIndex("ext");
}
