/*
 * Reads and writes a chart-drawing user-shapes element whose children are an ordered list of
 * relSizeAnchor and absSizeAnchor entries. readContent walks the element's children, parses the
 * known anchors into typed objects tagged with their name, and skips anything else. addAnchor is
 * reached through the exposed factory and appends empty anchors for callers to fill. writeXml
 * declares the element and its namespace prefixes, then writes each stored anchor with the cdr
 * prefix in list order.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringHelper;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class UserShapesElementDataParser extends ElementBase
{
	/**
	 * Anchors are kept in read or insertion order. The name in each entry chooses the concrete
	 * type that writeXml casts to.
	 */
	private List<NamedElement2> anchors;
	
	private NamedElement2.ElementFactory addAnchorDelegate;
	
	/**
	 * Index 0 is relSizeAnchor and index 1 is absSizeAnchor; the reading, adding and writing
	 * switches all rely on these positions.
	 */
	private static final NameIndex anchorTypes = new NameIndex("relSizeAnchor", "absSizeAnchor");

	
	@Override
	protected void readContent(XmlReader reader)
	{
		String name1 = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}
		// flag is set when the reader already stands on the next node
		boolean flag = false;
		do
		{
			// With the flag set and input left, the current node is examined without reading;
			// otherwise the next node is read. The loop ends when no node remains.
			if (flag && !reader.isEof() || reader.read())
			{
				// Node type 15 is an end element; the loop stops at the closing tag whose local
				// name matches the element being read.
				if (reader.getNodeType() == 15 && StringHelper.areEqual(reader.getLocalName(), name1))
				{
					break;
				}
				flag = false;
				// Only element nodes (type 1) are dispatched; text, whitespace and other node
				// types are passed over by the next read.
				if (reader.getNodeType() == 1)
				{
					switch (anchorTypes.indexOf(reader.getLocalName()))
					{
						case 0:
						{
							RelSizeAnchor element = new RelSizeAnchor(reader);
							anchors.addItem(new NamedElement2("relSizeAnchor", element));
							break;
						}
						case 1:
						{
							AbsSizeAnchor element2 = new AbsSizeAnchor(reader);
							anchors.addItem(new NamedElement2("absSizeAnchor", element2));
							break;
						}
						// Unknown children, subtrees included, are dropped and are not written
						// back by writeXml.
						default:
						{
							reader.skip();
							flag = true;
							break;
						}
					}
				}
			}
			else
			{
				break;
			}
		} 
		while (true);
	}
	
	private void readAttributes(XmlReader reader)
	{
	}

	public UserShapesElementDataParser(XmlReader reader)
	{
		readFrom(reader);
	}

	public UserShapesElementDataParser()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// This is the only place the list is created, so readContent and addAnchor depend on this
		// having run first.
		this.anchors = new List<NamedElement2>();
	}

	@Override
	protected void initDelegates()
	{
		// Exposes addAnchor as a factory object, so outside code can create anchors by element
		// name.
		this.addAnchorDelegate = new NamedElement2.ElementFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.UserShapesElementData.AddAnchorInternal(System.String)";
			}
			
			@Override
			public NamedElement2 create(String name)
			{
				return UserShapesElementDataParser.this.addAnchor(name);
			}
		};
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver relResolver, String name)
	{
		relResolver.addRelationship("c", name, "http://schemas.openxmlformats.org/drawingml/2006/chart");
		// Each namespace prefix is declared only when its URI does not already resolve, so an
		// existing declaration is not repeated.
		if (relResolver.resolveUri("http://schemas.openxmlformats.org/drawingml/2006/chartDrawing") == null)
		{
			relResolver.addMappedRelationship("xmlns", "cdr", null, "http://schemas.openxmlformats.org/drawingml/2006/chartDrawing");
		}
		if (relResolver.resolveUri("http://schemas.openxmlformats.org/drawingml/2006/main") == null)
		{
			relResolver.addMappedRelationship("xmlns", "a", null, "http://schemas.openxmlformats.org/drawingml/2006/main");
		}
		if (relResolver.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null)
		{
			relResolver.addMappedRelationship("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
		}
		if (relResolver.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/math") == null)
		{
			relResolver.addMappedRelationship("xmlns", "m", null, "http://schemas.openxmlformats.org/officeDocument/2006/math");
		}
		if (relResolver.resolveUri("http://schemas.openxmlformats.org/wordprocessingml/2006/main") == null)
		{
			relResolver.addMappedRelationship("xmlns", "w", null, "http://schemas.openxmlformats.org/wordprocessingml/2006/main");
		}
		if (relResolver.resolveUri("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing") == null)
		{
			relResolver.addMappedRelationship("xmlns", "wp", null, "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing");
		}
		if (relResolver.resolveUri("http://schemas.microsoft.com/office/drawing/2010/main") == null)
		{
			relResolver.addMappedRelationship("xmlns", "a14", null, "http://schemas.microsoft.com/office/drawing/2010/main");
		}
		if (relResolver.resolveUri("http://schemas.openxmlformats.org/markup-compatibility/2006") == null)
		{
			relResolver.addMappedRelationship("xmlns", "mc", null, "http://schemas.openxmlformats.org/markup-compatibility/2006");
		}
		if (relResolver.resolveUri("http://schemas.openxmlformats.org/presentationml/2006/main") == null)
		{
			relResolver.addMappedRelationship("xmlns", "p", null, "http://schemas.openxmlformats.org/presentationml/2006/main");
		}
		Iterator<NamedElement2> iterator = anchors.iterator();
		try
		{
			while (iterator.hasNext())
			{
				NamedElement2 element = iterator.next();
				// An entry whose name is neither anchor type is not written.
				switch (anchorTypes.indexOf(element.getName()))
				{
					case 0:
						((RelSizeAnchor) element.getElement()).writeXml("cdr", relResolver, element.getName());
						break;
					case 1:
						((AbsSizeAnchor) element.getElement()).writeXml("cdr", relResolver, element.getName());
						break;
				}
			}
		}
		finally
		{
			// dispose the enumerator when it supports it
			if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}
		// finish is called only after every anchor has been written.
		relResolver.finish();
	}

	public final NamedElement2.ElementFactory getAddAnchorDelegate()
	{
		return addAnchorDelegate;
	}

	/**
	 * Creates an empty anchor by element name, appends it and returns it for the caller to fill.
	 * For example, "absSizeAnchor" gives index 1 and a new AbsSizeAnchor at the end of the list,
	 * while any other name throws with the name in the message.
	 */
	private NamedElement2 addAnchor(String name)
	{
		NamedElement2 element;
		switch (anchorTypes.indexOf(name))
		{
			case 0:
				element = new NamedElement2("relSizeAnchor", new RelSizeAnchor());
				break;
			case 1:
				element = new NamedElement2("absSizeAnchor", new AbsSizeAnchor());
				break;
			default:
				throw new com.aspose.slides.exceptions.Exception(StringHelper.concat("Wrong element: ", name));
		}
		anchors.addItem(element);
		return element;
	}

	/**
	 * Returns the anchors as an array in the order they were read or added.
	 */
	public final NamedElement2[] getAnchors()
	{
		return anchors.toArray(new NamedElement2[0]);
	}
}
