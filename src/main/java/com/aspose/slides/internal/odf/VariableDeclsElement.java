/*
 * Holds a list of variable declarations. readContent creates a VariableDeclElement for each child
 * whose local name is variable-decl and skips all other children. The element's own attributes are
 * not read, because parseAttributes is empty. writeXml writes the declarations back in reading
 * order, each as text:variable-decl. The list is created in setDefaults, and the two handler
 * fields only carry identifier strings.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class VariableDeclsElement extends ElementBase
{
	/**
	 * Declarations in document order. The list is created only in setDefaults, and readContent and
	 * writeXml depend on it existing.
	 */
	private List<VariableDeclElement> variableDecls;
	private VariableDeclElement.AddDelegate addHandler;
	private VariableDeclElement.AppendDelegate appendHandler;
	private static final com.aspose.slides.internal.runtime.NameIndex declNames = new com.aspose.slides.internal.runtime.NameIndex("variable-decl");

	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		String elementName = reader.getName();
		parseAttributes(reader);
		if (reader.getIsEmptyElement())
		{
			return;
		}
		boolean wasRead = false;
		// node type 15 is an end element, 1 a start element
		while ((wasRead || reader.advance()) && (reader.getNodeType() != 15 || 
			!com.aspose.slides.ms.System.StringUtil.areEqual(reader.getName(), elementName)))
		{
			wasRead = false;
			if (reader.getNodeType() == 1)
			{
				// Matching uses the reader's local name against the unprefixed "variable-decl".
				switch (declNames.indexOf(reader.getLocalName()))
				{
				case 0:
					// wasRead stays false. VariableDeclElement's read stops on its own end tag, or
					// on the element itself when it is empty, so the next advance() moves past the
					// declaration.
					VariableDeclElement variableDecl = new VariableDeclElement(reader);
					this.variableDecls.addItem(variableDecl);
					break;
				default:
					// Any other child is skipped whole, and wasRead makes the next pass take the
					// node after it as it stands.
					reader.skip();
					wasRead = true;
					break;
				}
			}
		}
	}

	/**
	 * No attributes of this element are kept. readContent still calls this before its
	 * empty-element check.
	 */
	private void parseAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
	}

	public VariableDeclsElement(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		readFrom(reader);
	}

	public VariableDeclsElement()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		this.variableDecls = new List<VariableDeclElement>();
	}

	@Override
	protected void initDelegates()
	{
		// Both handlers only return identifier strings from getDelegateId.
		this.addHandler = new VariableDeclElement.AddDelegate()
		{

			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_VariableDeclsElementData.AddVariableDeclInternal()";
			}
		}

		;
		this.appendHandler = new VariableDeclElement.AppendDelegate()
		{

			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_VariableDeclsElementData.AppendVariableDeclInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_VariableDeclElementData)";
			}
		}

		;
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver resolver, String tagName)
	{
		resolver.addRelationship(prefix, tagName, null);
		Iterator<VariableDeclElement> iterator = this.variableDecls.iterator();
		try
		{
			while (iterator.hasNext())
			{
				VariableDeclElement variableDecl = (VariableDeclElement)iterator.next();
				// The prefix and tag are fixed here. A child read as "v:variable-decl", which
				// matches by local name, is written back as text:variable-decl.
				variableDecl.writeXml("text", resolver, "variable-decl");
			}
		}
		finally
		{
			// Runs even if a declaration's write throws, and disposes the iterator only when it
			// implements IDisposable.
			if (com.aspose.slides.internal.runtime.TypeChecks.isInstanceOf(iterator, IDisposable.class))
			{
				((IDisposable)iterator).dispose();
			}
		}
		resolver.addRelationship2();
	}

	/**
	 * Empty abstract types derived from ConversionBase, with no members of their own.
	 */
	public static abstract class VariableDeclsSetter extends com.aspose.slides.ms.System.ConversionBase
	{
	}

	public static abstract class VariableDeclsAdder extends com.aspose.slides.ms.System.ConversionBase
	{
	}
}
