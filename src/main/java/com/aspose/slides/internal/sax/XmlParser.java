/*
 * Drives an XmlHandler in SAX style from an XmlStreamReader. parse wraps a Stream2 in a reader,
 * then parseReader reads node by node, publishes the position and maps each handled node type to
 * handler calls. Element starts and ends go through two helpers that share a stack of namespace
 * prefixes. A null entry marks each element's boundary, so the endPrefixMapping calls match that
 * element's startPrefixMapping calls. A handler must be set first: with none, the first handler
 * call throws, and with no error handler that exception is rethrown.
 */
package com.aspose.slides.internal.sax;

import com.aspose.slides.Collections.Generic.Stack;
import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.xmlsupport.BaseUriAware;
import com.aspose.slides.ms.System.IntegerExtensions;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlStreamReader;

public class XmlParser
{
	private XmlHandler handler = null;
	/**
	 * While this is null, failures inside parseReader are rethrown to the caller instead of being
	 * passed to a handler.
	 */
	private ErrorHandler errorHandler = null;

	/**
	 Sets xml handler.
	
	 @param value The value.
	*/
	public final void setHandler(XmlHandler value)
	{
		this.handler = value;
	}

	/**
	 Parses XML from a stream.
	
	 @param stream The stream.
	 @param reference The reference.
	*/
	public final void parse(Stream2 stream, String reference)
	{
		XmlStreamReader reader = new XmlStreamReader(stream);
		reader.setWhitespaceHandling(1);
		// Namespace awareness lets each xmlns declaration report the xmlns namespace URI.
		// parseStartElement relies on that to separate declarations from ordinary attributes.
		reader.setNamespaceAware(true);
		this.parseReader(reader, reference);
	}

	/**
	 Parses data from an XML reader.
	
	 @param reader The reader.
	 @param reference The reference.
	*/
	public final void parseReader(XmlStreamReader reader, String reference)
	{
		// These objects are local to the call, so sequential parses with one parser share no
		// namespace or position state.
		Stack<String> namespaces = new Stack<String>();
		// One instance is overwritten for every node, so a handler that keeps the reference sees
		// it change. To keep a position, a handler has to copy it, for example with the
		// LinePosition copy constructor.
		LinePosition position = new LinePosition();
		ParseError error = new ParseError();

		try
		{
			// Adding the xmlns namespace URI to the reader's name table yields the string that
			// each attribute's namespace URI is compared against.
			String xmlnsUri = reader.getNameTable().add("http://www.w3.org/2000/xmlns/");
			this.handler.startDocument();
			BaseUriAware baseUriAware = (handler instanceof BaseUriAware ? (BaseUriAware) handler : null);
			// The base URI is passed only when the handler implements BaseUriAware and reference
			// is non-null and non-empty.
			if (baseUriAware != null && reference != null && reference.length() > 0)
			{
				baseUriAware.setBaseUri(reference);
			}
			while (reader.read())
			{
				position.setColumn(reader.getLinePosition());
				position.setRow(reader.getLineNumber());
				this.handler.setPosition(position);
				// Node types 6 and 7 are the ones reported as entity references and processing
				// instructions. A node type without a case here produces no handler call.
				switch (reader.getNodeType())
				{
					// element start
					case 1:
						parseStartElement(reader, namespaces, xmlnsUri);
						break;
					// text
					case 3:
					{
						char[] chars = StringExtensions.toCharArray(reader.getValue());
						// Empty text produces no characters call.
						if (chars.length > 0)
						{
							this.handler.characters(chars, 0, chars.length);
						}
						// The node type is read again after the text is reported, and an element
						// start or end seen then is dispatched before the loop reads on.
						if (reader.getNodeType() == 1)
							parseStartElement(reader, namespaces, xmlnsUri);
						if (reader.getNodeType() == 15)
							parseEndElement(reader, namespaces);
						break;
					}

					case 6:
						this.handler.entityReference(reader.getName());
						break;
					case 7:
						this.handler.processingInstruction(reader.getName(), reader.getValue());
						break;
					// whitespace
					case 13:
					{
						char[] characters = StringExtensions.toCharArray(reader.getValue());
						if (characters.length > 0)
							this.handler.whitespace(characters, 0, characters.length);
						break;
					}

					// element end
					case 15:
						parseEndElement(reader, namespaces);
						break;
				}
			}
			this.handler.endDocument();
		}
		catch (RuntimeException ex)
		{
			// Only the column from getLinePosition goes into the error position, formatted with
			// the default format, and the source is left empty.
			error.setPosition(IntegerExtensions.toStringWith(reader.getLinePosition(), DefaultFormat.getDefault()));
			error.setSource(StringExtensions.Empty);
			error.setMessage(ex.getMessage());
			// With no error handler, the original exception propagates unchanged. With one, the
			// error is reported and parsing stops without endDocument being called.
			if (this.errorHandler == null)
				throw ex;
			this.errorHandler.handle(error);
		}
	}

	private void parseStartElement(XmlStreamReader reader, Stack<String> namespaces, String xmlnsUri)
	{
		// null marks where this element's prefix mappings begin
		namespaces.push(null);
		// Collects only ordinary attributes; namespace declarations are kept out of this list.
		AttributeList attributes = new AttributeList();
		while (reader.moveToNextAttribute())
		{
			// Attributes in the xmlns namespace are declarations. They are pushed onto the stack
			// and reported through startPrefixMapping, and the continue keeps them out of the
			// attribute list.
			if (StringExtensions.isEqual(reader.getNamespaceUri(), xmlnsUri))
			{
				String prefix = StringExtensions.Empty;
				// A prefixed declaration such as xmlns:a="u" maps prefix "a", while a default
				// declaration xmlns="u" keeps the empty prefix.
				if ("xmlns".equals(reader.getPrefix()))
				{
					prefix = reader.getLocalName();
				}
				namespaces.push(prefix);
				this.handler.startPrefixMapping(prefix, reader.getValue());
				continue;
			}
			// The attribute type is never assigned here, so it stays null.
			Attribute2 attr = new Attribute2();
			attr.qualifiedName = reader.getName();
			attr.namespaceUri = reader.getNamespaceUri();
			attr.localName = reader.getLocalName();
			attr.value = reader.getValue();
			attributes.attributes.addItem(attr.copy());
		}
		// Moves the reader from the last attribute back to the element, so startElement receives
		// the element's own names.
		reader.moveToElement();
		this.handler.startElement(reader.getNamespaceUri(), reader.getLocalName(), reader.getName(), attributes.trimToSize());
		// Empty elements such as <a/> get no separate end node from the reader, so their end,
		// including popping their prefixes, is reported here.
		if (reader.isEmptyElement())
			parseEndElement(reader, namespaces);
	}

	private void parseEndElement(XmlStreamReader reader, Stack<String> namespaces)
	{
		// endElement is reported before the element's prefix mappings are ended.
		this.handler.endElement(reader.getNamespaceUri(), reader.getLocalName(), reader.getName());
		// Pops prefixes until it reaches the null pushed by the matching start, so mappings end in
		// reverse order of declaration. For example, <a xmlns:p="x" xmlns:q="y"> pushes null, p
		// and q, and closing it pops q, then p, then stops at null.
		for (String ns = namespaces.pop(); ns != null; ns = namespaces.pop())
		{
			this.handler.endPrefixMapping(ns);
		}
	}
}
