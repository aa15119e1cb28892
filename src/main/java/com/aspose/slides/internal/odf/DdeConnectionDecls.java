/*
 * Collects DdeConnectionDecl objects from a container element and writes them back. readContent
 * hands each dde-connection-decl child to a new DdeConnectionDecl built from the same reader and
 * appends it to decls in document order. It skips any other child. writeXml emits the entries in
 * list order. decls is created only in setDefaults, which must run before reading.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeCheck;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class DdeConnectionDecls extends com.aspose.slides.internal.odf.ElementBase
{
	public abstract static class DdeConnectionDeclsAdder extends com.aspose.slides.ms.System.ConversionBase
	{
	}
	
	public abstract static class DdeConnectionDeclsSetter extends com.aspose.slides.ms.System.ConversionBase
	{
	}
	
	private com.aspose.slides.Collections.Generic.List<DdeConnectionDecl> decls;
	private DdeConnectionDecl.AddDelegate addDelegate;
	private DdeConnectionDecl.AppendDelegate appendDelegate;

	private static final NameIndex elementNames = new NameIndex("dde-connection-decl");

	@Override protected void readContent(XmlReader xrd)
	{
		boolean read = false;
		java.lang.String baseName = xrd.getLocalName();
		this.readAttributes(xrd);
		if (xrd.isEmptyElement()) return;

		do
		{
			if (!(read && !xrd.isEof() || xrd.read())) break;

			read = false;
			switch (xrd.getNodeType())
			{
				case 1:
				{
					// Matching uses the local name only, so the child's prefix is not checked,
					// while writeXml always writes the children with the text prefix.
					switch (elementNames.indexOf(xrd.getLocalName()))
					{
						case 0:
						{
							// read stays false after the child is built, so the next pass calls
							// read() to move on from where the child's own parsing left the
							// reader.
							DdeConnectionDecl decl = new DdeConnectionDecl(xrd);
							decls.addItem(decl);
						}
						break;
						default:
							xrd.skip();
							read = true;
							break;
					}
				}
				continue;
				case 15:
					if (com.aspose.slides.ms.System.StringUtil.stringEquals(xrd.getLocalName(), baseName)) break;
					default: continue;
			}
			break;
		}
		while (true);
	}

	private void readAttributes(XmlReader xrd)
	{
		// element has no attributes
	}

	@Override protected void setDefaults()
	{
		this.decls = new com.aspose.slides.Collections.Generic.List<DdeConnectionDecl>();
	}

	@Override protected void initDelegates()
	{
		// Both delegates are anonymous subclasses whose only behaviour is the identifier string
		// returned by getDelegateId.
		this.addDelegate = new DdeConnectionDecl.AddDelegate() 
		{
			@Override public java.lang.String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_DdeConnectionDeclsElementData.AddDdeConnectionDeclInternal()"; }
		};

		this.appendDelegate = new DdeConnectionDecl.AppendDelegate() 
		{
			@Override public java.lang.String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_DdeConnectionDeclsElementData.AppendDdeConnectionDeclInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_DdeConnectionDeclElementData)"; }
		};
	}

	@Override protected void createChildren()
	{
	}

	public DdeConnectionDecls(XmlReader xrd) 
	{
		super();
		readFrom(xrd);
	}

	public DdeConnectionDecls()
	{
		super();
		initialize();
	}

	@Override public void writeXml(java.lang.String prefix, RelationshipUriResolver relations, java.lang.String objName)
	{
		relations.addRelationship(prefix, objName, null);
		Iterator iterator = decls.iterator();
		try
		{
			while (iterator.hasNext())
			{
				DdeConnectionDecl item = (DdeConnectionDecl)iterator.next();
				item.writeXml("text", relations, "dde-connection-decl");
			}
		}
		finally
		{
			// Runs in finally so an iterator that implements IDisposable is released even when a
			// child's writeXml throws.
			if (TypeCheck.isInstanceOf(iterator, IDisposable.class))
			{
				((IDisposable)iterator).dispose();
			}
		}
		relations.writeEndElement();
	}
}
