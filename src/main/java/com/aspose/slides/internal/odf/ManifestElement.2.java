/*
 * Parses and writes a manifest element: an optional Id attribute followed by any number of
 * Reference children, kept in a list in document order. Reading builds each Reference through its
 * reader constructor and skips other children. Code can also append an empty Reference through
 * addReferenceDelegate. writeXml writes the Id, then every Reference in list order between the
 * element's opening and closing calls.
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

/**
 * Manifest element.
 */
public class ManifestElement extends ElementBase
{
	/**
	 * An ID of this element.
	 */
	private String id;

	/**
	 * Delegate type creating a Manifest element.
	 */
	public static abstract class ManifestFactory extends ConversionBase
	{
		public abstract ManifestElement create();
	}

	/**
	 * Delegate type for setting a Manifest element.
	 */
	public static abstract class ManifestSetter extends ConversionBase
	{
	}

	/**
	 * List of Reference children elements.
	 */
	private List<Reference> references;

	/**
	 * Delegate for adding new child
	 */
	private Reference.TransformsAdder addReferenceDelegate;

	/**
	 * Delegate for appending new child
	 */
	private Reference.TransformsSetter appendReferenceDelegate;

	/**
	 * Content parser
	 * 
	 * @param reader Current xml reader.
	 */
	@Override
	protected void readContent(XmlReader reader)
	{
		String nodeName = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}
		boolean isEol = false;
		// node type 15 is an end element, 1 is an element
		while ((isEol && !reader.isEof()) || (reader.read()))
		{
			if (reader.getNodeType() != 15 || !StringUtil.equals(reader.getLocalName(), nodeName))
			{
				isEol = false;
				if (reader.getNodeType() == 1)
				{
					// MANIFEST_NAMES mixes child and attribute names. Index 0 "Reference" is the
					// only child case, so an element named "Id" (index 1) is skipped.
					int index = MANIFEST_NAMES.indexOf(reader.getLocalName());
					switch(index)
					{
						case 0:
						{ //'Reference'
							Reference reference = new Reference(reader);
							// Only setDefaults assigns references, so the list must exist before
							// reading adds to it. Repeated Reference children are all kept.
							references.addItem(reference);
							break;
						}
						default:
							// skip() leaves the reader past the skipped subtree, and isEol stops
							// the next pass from calling read() and losing that node.
							reader.skip();
							isEol = true;
							break;
					}
				}
			}
			else
			{
				break;
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix()))
			{
				continue;
			}
			// Index 1 is the only attribute case. The raw name is tried first and the result of
			// resolveName second, so either form sets id.
			int index = MANIFEST_NAMES.indexOf(reader.getName());
			boolean processed = true;
			switch (index)
			{
				case 1:
				{
					id = reader.getValue();
				}
				break;
				default:
					processed = false;
					break;
			}
			if (!processed)
			{
				index = MANIFEST_NAMES.indexOf(resolveName(reader));
				switch (index)
				{
					case 1:
					{
						this.id = reader.getValue();
					}
					break;
					default:
						break;
				}
			}
		}
		// Returns the reader to the element node for the empty-element check in readContent.
		reader.moveToElement();
	}

	/** Manifest names lookup. */
	private final static NameIndex MANIFEST_NAMES;
	static
	{
		MANIFEST_NAMES = new NameIndex
		(
			"Reference",
			"Id"
		);
	}
	
	/**
	 * Constructor that reads the element.
	 * 
	 * @param reader Current xml reader.
	 */
	public ManifestElement(XmlReader reader)
	{
		readFrom(reader);
	}

	/**
	 * Creates an empty element.
	 */
	public ManifestElement()
	{
		initialize();
	}

	/**
	 * Setup default values.
	 */
	@Override
	protected void setDefaults()
	{
		references = new List<Reference>();		
	}    

	/**
	 * Init delegates.
	 */
	@Override
	protected void initDelegates()
	{
		addReferenceDelegate = new Reference.TransformsAdder()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dsig_CT_ManifestElementData.AddReferenceInternal()";
			}

			@Override
			public Reference create()
			{
				return ManifestElement.this.addReference();
			}
		};;
		appendReferenceDelegate = new Reference.TransformsSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dsig_CT_ManifestElementData.AppendReferenceInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.dsig_CT_ReferenceElementData)";
			}
		};;
	}   

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver relationships, String nodeName)
	{
		relationships.addRelationship(prefix, nodeName, null);
		if (this.id != null)
			relationships.setAttributeValue("Id", this.id);
		// References are written in list order, so parsed and added ones appear as stored. With an
		// empty list, only the Id attribute (when set) is written.
		Iterator iterator = this.references.iterator();
		try
		{
			while (iterator.hasNext())
				((Reference) iterator.next()).writeXml("", relationships, "Reference");
		}
		finally
		{
			// Disposes the iterator when it implements IDisposable, also when a Reference write
			// throws.
			if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
				((IDisposable) iterator).dispose();
		}
		relationships.writeEndElement();
	}

	public final Reference.TransformsAdder getAddReferenceDelegate()
	{
		return addReferenceDelegate;
	}
	/**
	 * Never refuses: each create() through the delegate appends another empty Reference and
	 * returns it for the caller to fill, unlike the single-child adders such as addX509Data.
	 */
	private Reference addReference()
	{
		Reference reference = new Reference();
		this.references.addItem(reference);
		return reference;
	}
	public final Reference[] getReferences()
	{
		return this.references.toArray(new Reference[0]);
	}
}
