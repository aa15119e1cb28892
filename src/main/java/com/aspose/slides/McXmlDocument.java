/*
 * Holds a markup compatibility XML document for a part of an OPC package, along with the text
 * passes that prepare its markup. Elements are built by the ElementHandlerMap that each subclass
 * supplies. Saving walks the document's MarkupElement children and registers a relationships part
 * in the owning package. normalizeComments rewrites comments and bracketed declarations into
 * comments that carry base64 text, and copyMarkupSections decodes that text back.
 * parseMarkupRanges scans tags with an ElementStack of ElementScope records, tracking namespaces,
 * mc:Ignorable, mc:ProcessContent and AlternateContent selection, and records the spans to drop or
 * insert in a SegmentBuilder instead of editing the text.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.exceptions.IndexOutOfRangeException;
import com.aspose.slides.internal.output.OutputWriter;
import com.aspose.slides.internal.runtime.NameIndex;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.streams.BufferedStream;
import com.aspose.slides.internal.streams.EncodedStreamReader;
import com.aspose.slides.internal.streams.MemoryStream2;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.text.Iso8601;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.internal.text.TextEncoding;
import com.aspose.slides.ms.System.NumericUtil;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlDocument;

import java.util.Iterator;

/// <remarks>
/// Provides a multi-purpose XML document that supports Markup Compatibility.</remarks>
abstract class McXmlDocument extends XmlDocument 
{
	/**
	 * Maps each default namespace URI to its prefix. It is filled, together with
	 * namespaceByPrefix, by the static block below, which runs after this initializer because it
	 * appears later in the class.
	 */
	static final Dictionary<String, String> prefixByNamespace = new Dictionary<String, String>();

	/// <summary>
	/// Gets the first element with the specified <paramref name="localName"/>.
	/// </summary>
	/// <param name="namespaceUri">The namespace of the element to find.</param>
	/// <param name="localName">The local name of the element to find.</param>
	/// <returns>The first element that matches the specified namespace/localName
	/// pair, or <c>null</c> if no matching element could be found.</returns>
	public final MarkupElement getFirstElementByTagName(String namespaceUri, String localName)
	{
		// Matches by namespace and local name across the whole document. Only the first item of
		// the result is used, and an empty result gives null before any conversion is tried.
		com.aspose.slides.ms.System.Xml.XmlNodeList nodes = getElementsByTagName(namespaceUri, localName);
		if (nodes.getCount() < 1)
			return null;
		else
			return TypeChecks.as(nodes.item(0), MarkupElement.class);
	}

	/// <summary>
	/// Retrieves the root element of the stored document.
	/// </summary>
	/// <returns>The root element of the document.</returns>
	public final MarkupElement getRootElement()
	{
		// Calls the superclass accessor directly because getDocumentElement is overridden below to
		// return this method's result, so calling the override here would recurse without end. The
		// cast throws ClassCastException if the root is not a MarkupElement.
		return (MarkupElement)super.getDocumentElement();
	}

	/// <remarks>
	/// Provides a factory design pattern when creating XML elements for
	/// a markup compatibility document.</remarks>
	/// <returns>A new element for the specified markup compatibility document.</returns>
	@Override
	public  com.aspose.slides.ms.System.Xml.XmlElement createElement(String prefix, String localName, String namespaceURI)
	{
		// The element class is chosen by the subclass's ElementHandlerMap. A null from the factory
		// is turned into an exception, so callers never receive null.
		com.aspose.slides.ms.System.Xml.XmlElement element = getElementFactory().createElement(prefix, localName, namespaceURI, this);
		if (element != null)
			return element;
		else
			throw new com.aspose.slides.exceptions.Exception();
	}

	/**
	 * The owning package is only stored here. savePackageParts needs it, together with
	 * relationships and partReference, before it writes a relationships part.
	 */
	public McXmlDocument(OpcPackage owner)
	{
		this.owner = owner;
	}

	public final OpcRelationshipCollection getRelationships()
	{
		return relationships;
	}

	public final void setRelationships(OpcRelationshipCollection value)
	{
		relationships = value;
	}

	OpcPackage owner;

	/**
	 * Supplies the partPath from which savePackageParts derives the relationships part name. While
	 * this is null, no relationships part is registered.
	 */
	OpcPart partReference;

	/**
	 * Collection handed to the package's relationships part on save; it is read and replaced
	 * through getRelationships and setRelationships.
	 */
	OpcRelationshipCollection relationships;

	boolean namespacesLoaded = false;

	boolean contentTypesPending = false;

	boolean dirty = false;

	final void reset()
	{

	}

	/**
	 * Supplies the factory that createElement delegates to, so each concrete document decides
	 * which element classes are built.
	 */
	protected abstract ElementHandlerMap getElementFactory();

	/**
	 * Alternates namespace URI and prefix, so the length must stay even. The static block reads
	 * index i as the URI and i + 1 as its prefix.
	 */
	private static final String[] defaultPrefixPairs =
	{
		"http://schemas.openxmlformats.org/officeDocument/2006/relationships", "r",
		"http://schemas.openxmlformats.org/presentationml/2006/main", "p",
		"http://schemas.microsoft.com/office/2006/activeX", "ox",
		"http://schemas.openxmlformats.org/drawingml/2006/main", "a",
		"http://schemas.microsoft.com/office/powerpoint/2010/main", "p14",
		"urn:schemas-microsoft-com:vml", "v",
		"http://schemas.openxmlformats.org/markup-compatibility/2006", "mc",
	};

	static final Dictionary<String, String> namespaceByPrefix = new Dictionary<String, String>();
	static
	{
		// Steps by two over the pair array: with seven pairs it runs seven times and fills both
		// dictionaries in opposite directions.
		for (int i = 0; i < defaultPrefixPairs.length; i += 2)
		{
			prefixByNamespace.set_Item(defaultPrefixPairs[i], defaultPrefixPairs[i + 1]);
			namespaceByPrefix.set_Item(defaultPrefixPairs[i + 1], defaultPrefixPairs[i]);
		}
	}

	OutputWriter outputWriter;

	/**
	 * Visits only direct children of the document that are MarkupElements; each such child
	 * continues the walk through its own saveChildren.
	 */
	void saveChildren()
	{
		Iterator iter = iterator();
		while (iter.hasNext())
		{
			MarkupElement child = TypeChecks.as((com.aspose.slides.ms.System.Xml.XmlNode) iter.next(), MarkupElement.class);
			if (child != null)
				child.saveChildren();
		}
	}


	/// <summary>
	/// The namespaces that this implementation understands.</summary>
	static final String[] understoodNamespaces = new String[]
	{
		"http://schemas.openxmlformats.org/officeDocument/2006/relationships",
		"http://schemas.openxmlformats.org/presentationml/2006/main",
		"http://schemas.openxmlformats.org/drawingml/2006/main",
		"http://schemas.microsoft.com/office/2006/activeX",
	};

	/// <summary>
	/// Registers the relationships part of this document in the package and
	/// lets the child elements update their package parts.</summary>
	void savePackageParts()
	{
		// owner, relationships and partReference must all be set, otherwise no relationships part
		// is written; children are still visited below either way.
		if (owner != null && relationships != null && partReference != null)
		{
			// The name is derived from the part path by OpcPackage, so a part that already has
			// that name is reused rather than added a second time.
			String relationshipName = OpcPackage.getRelationshipsPartName(partReference.partPath);
			OpcPart part = owner.getPart(relationshipName);
			if (part == null)
			{
				// A new part gets the package relationships content type before it is added to the
				// owner.
				part = new OpcPart(relationshipName);
				part.contentType = "application/vnd.openxmlformats-package.relationships+xml";
				owner.addPart(part);
			}
			// Whether the part was found or created, its relationships are replaced by this
			// document's collection.
			part.relationships = relationships;
		}

		Iterator iter = iterator();
		while (iter.hasNext())
		{
			MarkupElement child = TypeChecks.as((com.aspose.slides.ms.System.Xml.XmlNode) iter.next(), MarkupElement.class);
			if (child != null)
				child.savePackageParts();
		}
	}

	/**
	 * Attribute text that parseMarkupRanges inserts into the root start tag. It binds the xml
	 * prefix to the W3C XML namespace and asks for whitespace to be preserved, and its leading
	 * space lets it follow the element name directly.
	 */
	static final char[] xmlNamespaceDecl = StringUtil.toCharArray(StringUtil.format(" xmlns:xml=\"{0}\" xml:space=\"preserve\"", "http://www.w3.org/XML/1998/namespace"));

	/**
	 * Stack of open element scopes used while scanning tags. Lookups walk from the innermost scope
	 * outward, so a declaration on an inner element shadows an outer one.
	 */
	private static class ElementStack
	{
		public ElementStack()
		{
			// Room for 64 levels of nesting at first; push grows the array when a document nests
			// deeper.
			elements = new ElementScope[64];
			depth = 0;
		}

		private ElementScope[] elements;
		private int depth;

		public final void push(ElementScope value)
		{
			// Grows to length + length / 2 + 8, for example from 64 to 104 slots, and copies every
			// entry before storing the new scope.
			if (depth >= elements.length)
			{
				ElementScope[] newArray = new ElementScope[elements.length + (elements.length / 2) + 8];
				for (int i = 0; i < elements.length; i++)
					newArray[i] = elements[i];
				elements = newArray;
			}
			elements[depth++] = value;
		}

		public final int size()
		{
			return depth;
		}

		public final void pop()
		{
			// Only the count drops, with no check, so callers must pop only after a matching push.
			--depth;
		}

		public final ElementScope peek()
		{
			// Precondition: at least one scope has been pushed; with depth 0 the index is -1 and
			// the access throws.
			return elements[depth - 1];
		}

		public final ElementScope peekAt(int offset)
		{
			// peekAt(0) is the same as peek(). peekAt(1) is the scope just below, which is how
			// Choice and Fallback find their parent.
			return elements[depth - 1 - offset];
		}

		public final String lookupNamespace(String prefix)
		{
			// Innermost first, so a prefix redeclared on a nested element resolves to the nested
			// URI. null means that no open scope declares the prefix.
			for (int i = depth - 1; i >= 0; i--)
			{
				String ns = elements[i].findNamespaceUri(prefix);
				if (ns != null)
					return ns;
			}
			return null;
		}

		public final boolean isIgnorableNamespace(String prefix)
		{
			// Resolves the prefix first. The ignorable lists hold namespace URIs rather than
			// prefixes, so every comparison below uses the resolved URI.
			String ns = lookupNamespace(prefix);

			// Understood namespaces win over any mc:Ignorable declaration and are never reported
			// as ignorable.
			for (int i = 0; i < understoodNamespaces.length; i++)
				if (StringUtil.compare(ns,understoodNamespaces[i],true) == 0)
					return false;

			// The markup compatibility namespace itself always counts as ignorable. Through this,
			// tags such as mc:AlternateContent, mc:Choice and mc:Fallback, and mc attributes, get
			// marked for removal in parseMarkupRanges.
			if (StringUtil.compare(ns,"http://schemas.openxmlformats.org/markup-compatibility/2006",true) == 0)
				return true;

			// The Ignorable list of any enclosing scope applies. A scope with an empty list is
			// passed over because the inner loop does not run for it.
			for (int i = depth - 1; i >= 0; i--)
			{
				for (int j = 0; j < elements[i].getIgnorablePrefixCount(); j++)
				{
					if (elements[i].isIgnorablePrefix(ns))
						return true;
				}
			}
			return false;
		}

		public final boolean isMarkupCompatibilityElement(String prefix, String localName)
		{
			// True when an enclosing ProcessContent entry covers this namespace and local name, or
			// when the element is one of the three mc structure elements. For an ignorable
			// element, parseMarkupRanges then removes only its tags and keeps its content.
			String ns = lookupNamespace(prefix);

			for (int i = depth - 1; i >= 0; i--)
				{
					if (elements[i].isProcessContentFor(ns, localName))
						return true;
				}

			return "http://schemas.openxmlformats.org/markup-compatibility/2006".equals(ns) && ("AlternateContent".equals(localName) || "Choice".equals(localName) || "Fallback".equals(localName));
		}

		public final boolean isUnderstoodNamespace(String prefix)
		{
			// Compares the URI the prefix resolves to against understoodNamespaces without regard
			// to case. It is used for the prefixes listed in a Choice element's Requires
			// attribute.
			String ns = lookupNamespace(prefix);

			for (int i = 0; i < understoodNamespaces.length; i++)
				if (StringUtil.compare(ns,understoodNamespaces[i],true) == 0)
					return true;

			return false;
		}
	}

	/**
	 * Records what one start tag declared: prefix-to-URI mappings, ProcessContent entries and
	 * Ignorable namespace URIs, plus the tag's offsets and its AlternateContent selection state.
	 */
	private static class ElementScope
	{
		private static class NamespacePair
		{
			public NamespacePair(String key, String value)
			{
				this.key = key;
				this.value = value;
			}

			public final String key;
			public final String value;
		}

		private NamespacePair[] namespaceMappings;
		private NamespacePair[] processContents;
		/**
		 * Despite the name, these entries are namespace URIs that were resolved from the prefixes
		 * in mc:Ignorable.
		 */
		private String[] ignorablePrefixes;
		private int namespaceCount;
		private int processContentCount;
		private int ignorablePrefixCount;

		String prefix;
		String localName;
		boolean isIgnorable;
		/**
		 * Offset of the '<' that opens the start tag.
		 */
		int startOffset;
		/**
		 * Offset just past the start tag's '>', so the span from startOffset to endOffset covers
		 * the start tag only.
		 */
		int endOffset;
		/**
		 * 0 means not selected. CHOICE marks a selected Choice or Fallback; on an AlternateContent
		 * scope it means one branch has already been chosen.
		 */
		int selectionState;

		public final int getIgnorablePrefixCount()
		{
			return ignorablePrefixCount;
		}

		public ElementScope(String prefix, String localName)
		{
			// Each list starts with eight slots and grows by length + length / 2 + 8, for example
			// from 8 to 20 to 38.
			namespaceMappings = new NamespacePair[8];
			processContents = new NamespacePair[8];
			ignorablePrefixes = new String[8];
			namespaceCount = 0;
			processContentCount = 0;
			ignorablePrefixCount = 0;
			selectionState = 0;
			this.prefix = prefix;
			this.localName = localName;
		}

		public final void addNamespaceMapping(String key, String value)
		{
			if ((namespaceCount + 1) > namespaceMappings.length)
			{
				NamespacePair[] newArray = new NamespacePair[namespaceMappings.length + (namespaceMappings.length / 2) + 8];
				for (int i = 0; i < namespaceMappings.length; i++)
					newArray[i] = namespaceMappings[i];
				namespaceMappings = newArray;
			}
			namespaceMappings[namespaceCount++] = new NamespacePair(key, value);
		}

		public final void addProcessContent(String key, String value)
		{
			if ((processContentCount + 1) > processContents.length)
			{
				NamespacePair[] newArray = new NamespacePair[processContents.length + (processContents.length / 2) + 8];
				for (int i = 0; i < processContents.length; i++)
					newArray[i] = processContents[i];
				processContents = newArray;
			}
			// A '*' local name becomes null, which isProcessContentFor treats as matching every
			// local name in that namespace.
			if ("*".equals(value))
				value = null;
			processContents[processContentCount++] = new NamespacePair(key, value);
		}

		public final void addIgnorablePrefix(String value)
		{
			if ((ignorablePrefixCount + 1) > ignorablePrefixes.length)
			{
				String[] newArray = new String[ignorablePrefixes.length + (ignorablePrefixes.length / 2) + 8];
				for (int i = 0; i < ignorablePrefixes.length; i++)
					newArray[i] = ignorablePrefixes[i];
				ignorablePrefixes = newArray;
			}
			ignorablePrefixes[ignorablePrefixCount++] = value;
		}

		public final String findNamespaceUri(String prefix)
		{
			// Prefixes must match exactly, including case. If one tag declares the same prefix
			// twice, the first declaration wins.
			for (int i = 0; i < namespaceCount; i++)
				if (StringUtil.areEqual(namespaceMappings[i].key,prefix))
					return namespaceMappings[i].value;

			return null;
		}

		public final boolean isIgnorablePrefix(String prefix)
		{
			// Compares against the stored namespace URIs without regard to case.
			for (int i = 0; i < ignorablePrefixCount; i++)
				if (StringUtil.compare(prefix,ignorablePrefixes[i],true) == 0)
					return true;

			return false;
		}

		public final boolean isProcessContentFor(String key, String value)
		{
			for (int i = 0; i < processContentCount; i++)
			{
				// The namespace is compared without regard to case and the local name exactly. A
				// null stored local name matches any element of that namespace.
				if (StringUtil.compare(key,processContents[i].key,true) == 0)
					if (processContents[i].value == null || StringUtil.areEqual(processContents[i].value,value))
						return true;
			}

			return false;
		}
	}

	/**
	 * List of the non-namespace attributes of the current start tag, reused for each element.
	 * clear resets only the count, so the array is kept for the next tag.
	 */
	private static class AttributeList
	{
		private AttributeInfo[] attributes;
		private int attributeCount;

		public AttributeList()
		{
			attributes = new AttributeInfo[8];
		}

		public final AttributeInfo getAttribute(int index)
		{
			// The bounds come from the count, not from the array length, so entries left behind by
			// clear cannot be reached.
			if (index < 0 || index >= attributeCount)
			{
				throw new IndexOutOfRangeException("");
			}

			return attributes[index];
		}

		public final int addAttribute(String attributePrefix, String attributeName, String value,
				int attributeStartOffset, int attributeEndOffset,
				SegmentedReader.SegmentBuilder builder, boolean suppressDuplicates)
		{
			/* check for duplicates */
			if (suppressDuplicates)
			{
				// A duplicate has the same prefix and local name as written; prefixes are not
				// resolved to namespaces for this check.
				for (int i = 0; i < attributeCount; i++)
				{
					AttributeInfo attribute = attributes[i];
					if (StringUtil.areEqual(attributePrefix,attribute.prefix) && StringUtil.areEqual(attributeName,attribute.name))
					{
						// The repeated attribute's text, from its name through the trailing
						// whitespace, is marked for removal and the attribute is not stored, so
						// the first occurrence is the one kept. -1 signals this case.
						builder.replaceRange(attributeStartOffset, attributeEndOffset - attributeStartOffset);
						return -1;
					}
				}
			}

			if ((attributeCount + 1) > attributes.length)
			{
				// Same growth rule as the other lists: 8 slots become 20.
				AttributeInfo[] newArray = new AttributeInfo[attributes.length + (attributes.length / 2) + 8];
				for (int i = 0; i < attributes.length; i++)
					newArray[i] = attributes[i];
				attributes = newArray;
			}
			attributes[attributeCount] = new AttributeInfo(attributePrefix, attributeName, value, attributeStartOffset,
					attributeEndOffset);
			int index = attributeCount++;
			return index;
		}

		public final int getAttributeCount()
		{
			return attributeCount;
		}

		public final void clear()
		{
			// The entries stay in the array; only the count goes back to zero.
			attributeCount = 0;
		}
	}

	/**
	 * A parsed attribute with its source span. start is the offset of the first character of its
	 * name, and end is the offset of the first non-space character after its closing quote.
	 */
	private static class AttributeInfo
	{
		public AttributeInfo(String prefix, String name, String value, int startOffset,
				int endOffset)
		{
			this.prefix = prefix;
			this.name = name;
			this.value = value;
			this.start = startOffset;
			this.end = endOffset;
		}

		String prefix;
		String name;
		String value;
		int start;
		int end;
	}

	/// <summary>
	/// Rewrites comments and bracketed declarations other than CDATA as
	/// "-- ... --" comment text holding their encoded content.</summary>
	static Stream2 normalizeComments(Stream2 inputStream)
	{
		// Reading and writing both use the encoding the reader reports, so the rewritten markup
		// keeps the input's text encoding.
		EncodedStreamReader luceneReader = new EncodedStreamReader(inputStream);
		TextEncoding encoding = luceneReader.getEncoding();

		MemoryStream2 outStream = new MemoryStream2();
		BufferedStream buffer = new BufferedStream(outStream, encoding);

		int ch;
		while ((ch = luceneReader.read()) >= 0)
		{
			// Every character is copied first; the branches below then decide how to handle
			// whatever follows a '<'.
			buffer.writeChar((char)ch);
			if (ch == '<')
			{
				// The character after '<' is also copied unchanged, so '<!' is always written
				// before any rewritten comment body.
				int ch1 = luceneReader.read();
				buffer.writeChar((char)ch1);
				if (ch1 == '!')
				{
					/* check for "<!" */
					int ch2 = luceneReader.read();
					// End of input right after '<!' stops the copy.
					if (ch2 < 0)
					{
						break;
					}
					else if (ch2 == '[')
					{
						/* check for "<![" */
						int ch3 = luceneReader.read();
						// At end of input after '<![', the '[' is still written before stopping.
						if (ch3 < 0)
						{
							buffer.writeChar((char)ch2);
							break;
						}
						else if (ch3 == 'C')
						{
							/* handle CDATA */
							buffer.writeChar((char)ch2);
							buffer.writeChar((char)ch3);

							// CDATA is copied unchanged. Because bracketSeen starts true, a ']'
							// right after the 'C' stops the copy at once; otherwise the copy ends
							// after ']]', and the outer loop then copies the closing '>'.
							for (boolean bracketSeen = true; (ch = luceneReader.read()) >= 0;)
							{
								buffer.writeChar((char)ch);
								if (ch == ']')
								{
									/* stop at a ']' that starts the section or follows another ']' */
									if (bracketSeen)
										break;
									bracketSeen = true;
								}
								else
								{
									bracketSeen = false;
								}
							}

							continue;
						}
						// Any other '<![' construct, such as a conditional section, is collected
						// into sb from the '[' through the first ']' instead of being written.
						StringAccumulator sb = new StringAccumulator();
						sb.append((char)ch2);
						sb.append((char)ch3);

						for (char prev = ' '; prev != ']' && ((ch = luceneReader.read()) >= 0); prev = (char)ch)
						{
							sb.append((char)ch);
						}

						/* take the following whitespace and dashes too */
						int next;
						// peek looks ahead without consuming, so the first character that is
						// neither whitespace nor a dash, normally the '>', is left for the outer
						// loop to copy.
						while ((next = luceneReader.peek()) >= 0 && (next <= ' ' || next == '-'))
						{
							luceneReader.read();
							sb.append((char)next);
						}
						// The collected text is turned into bytes by Iso8601 and written as base64
						// between '-- ' and ' --'. The '<!' is already written and the '>' is
						// copied later, so the construct becomes an ordinary comment such as '<!--
						// text -->' whose body has no dashes.
						buffer.writeString("-- ");
						buffer.writeString(NumericUtil.toBase64String(Iso8601.getInstance().getBytes(sb.toString())));
						buffer.writeString(" --");
					}
					else if (ch2 == '-')
					{
						/* check for "<!-" */
						StringAccumulator sb = new StringAccumulator();
						sb.append((char)ch2);
						// Normally the second dash of '<!--'. Both dashes are kept in sb, so the
						// decoded text gives them back.
						int ch3 = luceneReader.read();
						if (ch3 < 0)
						{
							break;
						}
						sb.append((char)ch3);

						// Leading whitespace is gathered as well. The loop stops after appending
						// the first visible character, which decides the branch below.
						while ((ch = luceneReader.read()) >= 0)
						{
							sb.append((char)ch);
							if (ch > ' ')
								break;
						}

						// A '[' right after '<!--' marks a bracketed form. It is collected up to
						// the first ']' or '-' and encoded the same way as the '<![' case.
						if (ch == '[')
						{
							for (char prev = ' '; prev != ']' && prev != '-' && ((ch = luceneReader.read()) >= 0); prev = (char)ch)
							{
								sb.append((char)ch);
							}

							/* take the following whitespace and dashes too */
							int next;
							while ((next = luceneReader.peek()) >= 0 && (next <= ' ' || next == '-'))
							{
								luceneReader.read();
								sb.append((char)next);
							}

							buffer.writeString("-- ");
							buffer.writeString(NumericUtil.toBase64String(Iso8601.getInstance().getBytes(sb.toString())));
							buffer.writeString(" --");
						}
						else
						{
							/* we have a conforming comment */
							int v = (ch == '-') ? 1 : 0;
							// v counts the dashes in a row that end at the last character read,
							// starting at 1 if the first visible character was a dash. The loop
							// ends only at a '>' preceded by at least two dashes, and that '>' is
							// not appended; for '<!-- hi -->', sb ends as '-- hi --'.
							while ((ch = luceneReader.read()) >= 0 && (ch != '>' || v < 2))
							{
								sb.append((char)ch);
								v++;

								/* count consecutive dashes */
								if (ch == '-')
									continue;

								v = 0;
							}

							// The whole comment, dashes included, is encoded, giving '<!-- ' +
							// base64 + ' --' followed by the '>' that stopped the loop.
							buffer.writeString("-- ");
							buffer.writeString(NumericUtil.toBase64String(Iso8601.getInstance().getBytes(sb.toString())));
							buffer.writeString(" --");
							// At end of input there is no '>' to write.
							if (ch >= 0)
								buffer.writeChar((char)ch);
						}
					}
					else
					{
						// Other '<!' declarations pass through: ch2 is written here and the rest
						// is copied by the outer loop.
						buffer.writeChar((char)ch2);
					}
				}
			}
		}

		// Flushing moves the buffered characters into the memory stream before it is moved back to
		// offset 0, so the caller reads from the start.
		buffer.flush();
		outStream.seek(0L, 0);

		return outStream;
	}

	/// <summary>
	/// Copies the markup, decoding the comment text written by normalizeComments.</summary>
	static void copyMarkupSections(Stream2 from, Stream2 to)
	{
		// Reverses normalizeComments. Markup is copied unchanged, except that the base64 body of
		// each '<!-' comment is decoded back to its original text.
		EncodedStreamReader luceneReader = new EncodedStreamReader(from);
		TextEncoding encoding = luceneReader.getEncoding();

		BufferedStream buffer = new BufferedStream(to, encoding);
		int prev = -1;

		int ch;
		while ((ch = luceneReader.read()) >= 0)
		{
			buffer.writeChar((char)ch);
			// prev holds the character read before, so '<!' is detected across two reads; both
			// characters have already been written at this point.
			if (ch == '!' && prev == '<')
			{
				/* check for "<!" */
				int ch1 = luceneReader.read();
				if (ch1 < 0)
				{
					break;
				}
				// CDATA is copied unchanged, using the same ']]' rule as normalizeComments.
				if (ch1 == '[')
				{
					/* check for "<![" */
					int ch2 = luceneReader.read();
					if (ch2 < 0)
					{
						buffer.writeChar((char)ch1);
						break;
					}
					else if (ch2 == 'C')
					{
						/* handle CDATA */
						buffer.writeChar((char)ch1);
						buffer.writeChar((char)ch2);

						for (boolean bracketSeen = true; (ch = luceneReader.read()) >= 0;)
						{
							buffer.writeChar((char)ch);
							if (ch == ']')
							{
								/* stop at a ']' that starts the section or follows another ']' */
								if (bracketSeen)
									break;
								bracketSeen = true;
							}
							else
							{
								bracketSeen = false;
							}
						}
					}
				}
				else if (ch1 == '-')
				{
					/* check for "<!-" */
					StringAccumulator sb = new StringAccumulator();
					// Skips the second dash without writing it, since the decoded text already
					// carries the original dashes.
					luceneReader.read();

					/* remove leading spaces */
					while ((ch = luceneReader.read()) >= 0 && ch <= ' ')
					{
					}

					// The first visible character starts the base64 text. Reading stops at the
					// first dash of the ' --' suffix or at a character below space.
					sb.append((char)ch);

					while ((ch = luceneReader.read()) >= ' ' && ch != '-')
					{
						sb.append((char)ch);
					}

					// Decoding with Iso8601 gives back the text that normalizeComments collected,
					// for example '-- hi --', so '<!' followed by it reproduces '<!-- hi --'.
					buffer.writeString(Iso8601.getInstance().getString(NumericUtil.fromBase64String(sb.toString())));

					// The rest up to '>' is skipped by peeking, which leaves the '>' for the next
					// pass of the loop to write.
					while ((ch = luceneReader.peek()) > 0 && ch != '>')
					{
						luceneReader.read();
					}
				}
				else
				{
					// Other '<!' declarations are copied through.
					buffer.writeChar((char)ch1);
				}
			}
			prev = ch;
		}
		// Flushes the pending characters into the destination; unlike normalizeComments, this does
		// not reposition the stream.
		buffer.flush();
	}

	/**
	 * Always removes duplicate attributes.
	 */
	static SegmentedReader.SegmentBuilder parseMarkup(Stream2 markupSection, boolean isRoot)
	{
		return parseMarkupRanges(markupSection, isRoot, true);
	}

	/// <summary>
	/// Scans the markup and records the ranges to drop or insert for
	/// markup compatibility processing.</summary>
	static SegmentedReader.SegmentBuilder parseMarkupRanges(Stream2 inputStream, boolean isRoot, boolean removeAttributeDupes)
	{
		// The input is never changed. Each drop or insertion is recorded in modifiedMarkup by
		// character offset taken from the SegmentedReader, and the returned builder holds all of
		// them.
		SegmentedReader reader = new SegmentedReader(inputStream);

		SegmentedReader.SegmentBuilder modifiedMarkup = new SegmentedReader.SegmentBuilder();
		ElementStack elementStack = new ElementStack();
		AttributeList attributeList = new AttributeList();

		while (true)
		{
			// Only '<' starts any work; text between tags is read past without being recorded.
			int ch = reader.read();
			if (ch < 0)
				break;

			if (ch == '<')
			{
				// Offset of the '<', used as the start of the span of this start or end tag.
				int elementStart = reader.getPosition() - 1;
				StringAccumulator sb = new StringAccumulator();
				char ch1 = (char)reader.read();
				char prevChar = ' ';
				int nextChar = 0;

				switch (ch1)
				{
				// Skips up to '?>'; end of input inside the directive throws.
				case '?':
					/* skip processing directive */
					while (ch1 != '>' || prevChar != '?')
					{
						prevChar = ch1;
						ch = reader.read();
						if (ch < 0)
							throw new com.aspose.slides.exceptions.Exception("EOF in processing directive.");

						ch1 = (char)ch;
					}
					break;

				case '!':
					/* skip over CDATA and comments */
					ch1 = (char)reader.read();
					// '<![' is skipped to the next '[' and then up to a closing bracket.
					if (ch1 == '[')
					{
						/* skip over CDATA */
						do
						{
							ch = reader.read();
						}
						while (ch != '[' && ch > 0);

						while (ch1 != ']' && prevChar != ']')
						{
							prevChar = ch1;
							ch = reader.read();
							if (ch < 0)
								throw new com.aspose.slides.exceptions.Exception("EOF in comment.");

							ch1 = (char)ch;
						}
					}
					else if (ch1 == '-')
					{
						/* possibly a comment */
						if (reader.read() == '-')
						{
							/* this looks like a comment */
							ch1 = ' ';
							// Reads until two dashes in a row, and the next character must then be
							// '>'. The comments written by normalizeComments fit this rule,
							// because base64 contains no dashes.
							while (ch1 != '-' || prevChar != '-')
							{
								prevChar = ch1;
								ch = reader.read();
								if (ch < 0)
									throw new com.aspose.slides.exceptions.Exception("EOF in comment.");

								ch1 = (char)ch;
							}
							ch = reader.read();
							if (ch != '>')
								throw new com.aspose.slides.exceptions.Exception("Error in comment.");
						}
						else
							throw new com.aspose.slides.exceptions.Exception("Error in comment.");
					}
					break;

				case '/':
					// The end tag must match the innermost open element, prefix and local name
					// checked one character at a time, and any mismatch throws. An end tag with
					// nothing open fails in peek.
					ElementScope closeElementScope = elementStack.peek();
					if (closeElementScope.prefix != null)
					{
						for (int i = 0; i < closeElementScope.prefix.length(); i++)
						{
							if (reader.read() != closeElementScope.prefix.charAt(i))
								throw new com.aspose.slides.exceptions.Exception(
										StringUtil.format("Non matching element close tag: expected </{0}:{1}>", closeElementScope.prefix, closeElementScope.localName));
						}
						if (reader.read() != ':')
							throw new com.aspose.slides.exceptions.Exception(
									StringUtil.format("Non matching element close tag: expected </{0}:{1}>", closeElementScope.prefix, closeElementScope.localName));
					}
					for (int i = 0; i < closeElementScope.localName.length(); i++)
					{
						if (reader.read() != closeElementScope.localName.charAt(i))
							throw new com.aspose.slides.exceptions.Exception(
									StringUtil.format("Non matching element close tag: expected </{0}>", closeElementScope.localName));
					}
					// Whitespace may come between the name and the '>'. A longer name fails here
					// because its extra character is not '>'.
					do
					{
						ch1 = (char)reader.read();
					}
					while (ch1 <= ' ');

					if (ch1 != '>')
						throw new com.aspose.slides.exceptions.Exception(
								StringUtil.format("Non matching element close tag: expected </{0}>", closeElementScope.localName));

					// Offset just past the '>', so the span from startOffset to elementEnd covers
					// the whole element.
					int elementEnd = reader.getPosition();
					// A Choice or Fallback in the mc namespace that was not selected is dropped
					// together with all its content.
					if ((closeElementScope.prefix != null) && "http://schemas.openxmlformats.org/markup-compatibility/2006".equals(
							elementStack.lookupNamespace(closeElementScope.prefix)) && ("Choice".equals(closeElementScope.localName) || "Fallback".equals(closeElementScope.localName)) && closeElementScope.selectionState == 0)
					{
						modifiedMarkup.replaceRange(closeElementScope.startOffset, elementEnd - closeElementScope.startOffset);
					}

					// For an ignorable element with no ProcessContent or mc structure rule, the
					// whole element goes. Otherwise only its start tag and this end tag go and the
					// content stays, which is how a selected Choice is unwrapped in place.
					if (closeElementScope.isIgnorable)
					{
						if (!elementStack.isMarkupCompatibilityElement(closeElementScope.prefix, closeElementScope.localName))
						{
							modifiedMarkup.replaceRange(closeElementScope.startOffset, elementEnd - closeElementScope.startOffset);
						}
						else
						{
							modifiedMarkup.replaceRange(closeElementScope.startOffset, closeElementScope.endOffset - closeElementScope.startOffset);
							modifiedMarkup.replaceRange(elementStart, elementEnd - elementStart);
						}
					}

					elementStack.pop();
					break;

				default:
					String localName;
					String prefix = null;

					// The element name runs up to whitespace, '/', '>' or ':'; a ':' means that
					// what was read is the prefix.
					while (ch1 > ' ' && ch1 != '/' && ch1 != '>' && ch1 != ':')
					{
						sb.append(ch1);

						ch = reader.read();
						if (ch < 0)
							throw new com.aspose.slides.exceptions.Exception("Error in element name.");

						ch1 = (char)ch;
					}

					String name = sb.toString();

					boolean selfClose = false;

					/* check for prefix */
					if (ch1 == ':')
					{
						sb = new StringAccumulator();
						ch1 = (char)reader.read();
						prefix = name;
						while (ch1 > ' ' && ch1 != '/' && ch1 != '>')
						{
							sb.append(ch1);

							ch = reader.read();
							if (ch < 0)
								throw new com.aspose.slides.exceptions.Exception("Error in element name.");

							ch1 = (char)ch;
						}
						localName = sb.toString();
					}
					else
					{
						localName = name;
					}

					/* declare the xml namespace and preserve spaces on the root element */
					if (isRoot && elementStack.size() == 0)
					{
						// position - 1 is the offset of the character that ended the name, so the
						// declaration lands right after the name: in '<p:sld xmlns:...' it goes
						// between 'p:sld' and the space. Only the outermost element of a root
						// section gets it.
						modifiedMarkup.appendChars(xmlNamespaceDecl, reader.getPosition() - 1);
					}

					/* eat mid-element whitespace */
					while (ch1 <= ' ')
					{
						ch1 = (char)reader.read();
					}

					// The scope is created before the attributes are read, so xmlns declarations
					// can be stored on it.
					ElementScope currentElement = new ElementScope(prefix, localName);
					attributeList.clear();
					while (ch1 != '/' && ch1 != '>')
					{
						String attributeName;
						String attributePrefix = null;
						// The attribute's span starts at its name and ends at the first non-space
						// character after its value, so removing the span also removes the
						// trailing whitespace.
						int attributeStart = reader.getPosition() - 1;
						sb = new StringAccumulator();

						while (ch1 > ' ' && ch1 != '=' && ch1 != ':')
						{
							sb.append(ch1);

							ch = reader.read();
							if (ch < 0)
								throw new com.aspose.slides.exceptions.Exception("Error in attribute name.");

							ch1 = (char)ch;
						}

						attributeName = sb.toString();

						/* check for prefix */
						if (ch1 == ':')
						{
							sb = new StringAccumulator();
							ch1 = (char)reader.read();
							attributePrefix = attributeName;
							while (ch1 > ' ' && ch1 != '=')
							{
								sb.append(ch1);

								ch = reader.read();
								if (ch < 0)
									throw new com.aspose.slides.exceptions.Exception("Error in attribute name.");

								ch1 = (char)ch;
							}
							attributeName = sb.toString();
						}

						/* eat mid-element whitespace */
						while (ch1 <= ' ')
						{
							ch1 = (char)reader.read();
						}

						// Each attribute must have '=' and a quoted value. Either kind of quote is
						// accepted, and the value ends only at the same kind.
						if (ch1 != '=')
							throw new com.aspose.slides.exceptions.Exception("Error in attribute syntax.");

						do
						{
							ch1 = (char)reader.read();
						}
						while (ch1 <= ' ');

						if (ch1 != '\'' && ch1 != '"')
							throw new com.aspose.slides.exceptions.Exception("Error in attribute syntax.");

						char attributeValueDelimeter = ch1;
						// Offset of the first character of the value; attributeValueEnd below is
						// the offset of the closing quote, so together they span the value without
						// its quotes.
						int attributeValueStart = reader.getPosition();

						/* read attribute value */
						sb = new StringAccumulator();
						ch = reader.read();
						while (ch >= 0 && ch != attributeValueDelimeter)
						{
							sb.append((char)ch);
							ch = reader.read();
						}
						if (ch != attributeValueDelimeter)
							throw new com.aspose.slides.exceptions.Exception("Unexpected EOF in attribute value.");

						int attributeValueEnd = reader.getPosition() - 1;
						String attributeValue = sb.toString();

						do
						{
							ch1 = (char)reader.read();
						}
						while (ch1 <= ' ');

						int attributeEnd = reader.getPosition() - 1;

						/* record namespace declaration or attribute */
						if ("xmlns".equals(attributePrefix))
						{
							// Only prefixed xmlns declarations become mappings; a plain xmlns
							// attribute has no prefix and goes into the attribute list. The 2007
							// PowerPoint namespace value is replaced in the output by the 2010
							// one, while the mapping keeps the value as it was read.
							if ("http://schemas.microsoft.com/office/powerpoint/2007/7/12/main".equals(attributeValue))
							{
								/* replace the 2007 PowerPoint namespace with the 2010 one in the output */
								modifiedMarkup.replaceRange(attributeValueStart, attributeValueEnd - attributeValueStart);
								modifiedMarkup.appendChars(powerpoint2010Chars, attributeValueStart);
							}
							currentElement.addNamespaceMapping(attributeName, attributeValue);
						}
						else
						{
							// When removeAttributeDupes is true, addAttribute itself marks any
							// repeated attribute for removal.
							attributeList.addAttribute(attributePrefix, attributeName, attributeValue, attributeStart, attributeEnd, modifiedMarkup, removeAttributeDupes);
						}
					}

					/* check for self-closing tag */
					if (ch1 == '/')
					{
						// Only '/>' is accepted; a '/' followed by anything else throws.
						ch = reader.read();
						if (ch != '>')
							throw new com.aspose.slides.exceptions.Exception("Error in element.");
						selfClose = true;
					}
					// elementEnd is just past the '>', so the scope's offsets span only the start
					// tag. The scope is pushed before the mc checks, so lookups see this element's
					// own declarations and peekAt(1) is its parent.
					elementEnd = reader.getPosition();
					currentElement.startOffset = elementStart;
					currentElement.endOffset = elementEnd;
					elementStack.push(currentElement);

					if (currentElement.prefix != null && "http://schemas.openxmlformats.org/markup-compatibility/2006".equals(elementStack.lookupNamespace(currentElement.prefix)))
					{
						switch (choiceFallback.indexOf(currentElement.localName))
						{
						case 0: //Choice
							// The parent check compares local names only.
							ElementScope parentElement = elementStack.peekAt(1);
							if (!"AlternateContent".equals(parentElement.localName))
								throw new com.aspose.slides.exceptions.Exception("Choice element found not within AlternativeContent");

							/* do not attempt to choose if another has been already chosen */
							if (parentElement.selectionState != 0)
							{
								currentElement.selectionState = 0;
								break;
							}

							// Only an unprefixed Requires attribute is read. A Choice without one
							// keeps selectionState 0 and is dropped at its end tag.
							for (int i = 0; i < attributeList.getAttributeCount(); i++)
							{
								AttributeInfo attr = attributeList.getAttribute(i);
								if (attr.prefix != null)
									continue;

								if ("Requires".equals(attr.name))
								{
									/* scan required namespaces */
									currentElement.selectionState = CHOICE;
									// Requires lists prefixes separated by whitespace, and the
									// Choice stays selected only if each resolves to an understood
									// namespace. Requires="p14", with p14 declared as the
									// PowerPoint 2010 namespace, fails, so the Choice is dropped
									// and a later Fallback is selected; Requires="a" bound to
									// DrawingML succeeds.
									for (int nsPos = 0; nsPos < attr.value.length();)
									{
										for (; nsPos < attr.value.length(); nsPos++)
											if (attr.value.charAt(nsPos) > ' ')
												break;

										int nsStart = nsPos;
										for (; nsPos < attr.value.length(); nsPos++)
											if (attr.value.charAt(nsPos) <= ' ')
												break;

										if (nsPos > nsStart)
										{
											String ns = StringUtil.substring(attr.value,nsStart, nsPos - nsStart);
											if (!elementStack.isUnderstoodNamespace(ns))
											{
												currentElement.selectionState = 0;
												break;
											}
										}
									}

									// A selected Choice marks its AlternateContent, so later
									// Choice and Fallback siblings are not selected.
									if (currentElement.selectionState != 0)
									{
										parentElement.selectionState = CHOICE;
									}
								}
							}
							break;

						case 1: //Fallback
							parentElement = elementStack.peekAt(1);
							if (!"AlternateContent".equals(parentElement.localName))
								throw new com.aspose.slides.exceptions.Exception("Fallback element found not within AlternativeContent");

							// A Fallback is selected only when no earlier sibling was, so at most
							// one branch of each AlternateContent keeps its content.
							if (parentElement.selectionState != 0)
							{
								currentElement.selectionState = 0;
							}
							else
							{
								currentElement.selectionState = CHOICE;
								parentElement.selectionState = CHOICE;
							}
							break;
						}
					}

					// Only prefixed elements can be ignorable. The start tag is dropped now, and
					// the end tag decides whether the content goes too; for a self-closing element
					// this range already covers the whole element. This element's own mc:Ignorable
					// is read further down, after this check.
					if (prefix != null && elementStack.isIgnorableNamespace(prefix))
					{
						currentElement.isIgnorable = true;
						modifiedMarkup.replaceRange(currentElement.startOffset, currentElement.endOffset - currentElement.startOffset);
					}
					/* check for namespace attributes */
					for (int i = 0; i < attributeList.getAttributeCount(); i++)
					{
						AttributeInfo attr = attributeList.getAttribute(i);
						/* check for MC extensions */
						String prefix_ = attr.prefix;
						String name_ = attr.name;

						if (prefix_ != null)
						{
							// Prefixed attributes in an ignorable namespace are dropped. This
							// includes mc attributes such as mc:Ignorable itself, since the mc
							// namespace always counts as ignorable.
							if (elementStack.isIgnorableNamespace(prefix_))
							{
								modifiedMarkup.replaceRange(attr.start, attr.end - attr.start);
							}
							if (StringUtil.compare(elementStack.lookupNamespace(prefix_),"http://schemas.openxmlformats.org/markup-compatibility/2006",true) == 0)
							{
								if ("Ignorable".equals(name_))
								{
									// Each prefix separated by whitespace is resolved through the
									// stack, which already holds this element, and the URI is
									// stored on this scope. It therefore applies to descendants
									// and to attributes checked after this one.
									for (int nsPos = 0; nsPos < attr.value.length();)
									{
										for (; nsPos < attr.value.length(); nsPos++)
											if (attr.value.charAt(nsPos) > ' ')
												break;

										int nsStart = nsPos;
										for (; nsPos < attr.value.length(); nsPos++)
											if (attr.value.charAt(nsPos) <= ' ')
												break;

										if (nsPos > nsStart)
										{
											String ns = StringUtil.substring(attr.value, nsStart, nsPos - nsStart);
											currentElement.addIgnorablePrefix(elementStack.lookupNamespace(ns));
										}
									}
								}
								else if ("ProcessContent".equals(name_))
								{
									// Tokens have the form prefix:localName. 'w:p' gives the URI
									// bound to 'w' with local name 'p', and 'w:*' gives that URI
									// with null, which matches every local name. colonPos is the
									// offset of the ':' within the token.
									for (int nsPos = 0; nsPos < attr.value.length();)
									{
										for (; nsPos < attr.value.length(); nsPos++)
											if (attr.value.charAt(nsPos) > ' ')
												break;

										int nsStart = nsPos;
										for (; nsPos < attr.value.length(); nsPos++)
											if (attr.value.charAt(nsPos) <= ' ' || attr.value.charAt(nsPos) == ':')
												break;

										int colonPos = nsPos++;

										for (; nsPos < attr.value.length(); nsPos++)
											if (attr.value.charAt(nsPos) <= ' ')
												break;

										// Both the prefix part and the local name part must be
										// non-empty.
										if (nsPos > colonPos + 1 && colonPos > nsStart)
										{
											String namespace_ = StringUtil.substring(attr.value, colonPos + 1, nsPos - colonPos - 1);
											currentElement.addProcessContent(elementStack.lookupNamespace(StringUtil.substring(attr.value, nsStart, colonPos - nsStart)), "*".equals(namespace_) ? null : namespace_);
										}
									}
								}
							}
						}
					}

					/* if we have a self closing tag, pop it. */
					if (selfClose)
						elementStack.pop();
					break;
				}
			}
		}

		return modifiedMarkup;
	}

	/**
	 * Value written over the 2007 PowerPoint namespace URI in xmlns declarations.
	 */
	private static char[] powerpoint2010Chars = StringUtil.toCharArray(
			"http://schemas.microsoft.com/office/powerpoint/2010/main");

	/**
	 * Index 0 is Choice and index 1 is Fallback, matching the case labels in parseMarkupRanges.
	 */
	private static final NameIndex choiceFallback = new NameIndex("Choice",
			"Fallback");

	/**
	 * selectionState of a selected branch, and of an AlternateContent that already has one; 0
	 * means none.
	 */
	private static final int CHOICE = 1;

	@Override
	public com.aspose.slides.ms.System.Xml.XmlElement getDocumentElement()
	{
		// Goes through getRootElement, which calls the superclass version, so the override does
		// not call itself.
		return getRootElement();
	}
}
