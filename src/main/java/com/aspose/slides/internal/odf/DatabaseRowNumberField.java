/*
 * Reads and writes a database row-number field. Besides the table-name, table-type and
 * database-name attributes, it keeps style:num-format, style:num-letter-sync and an unsigned
 * text:value. Connection-resource child elements and text nodes are stored in document order as
 * keyed entries in one children list. readContent calls readAttributes and then walks the content,
 * and writeXml emits each attribute that differs from its absent value set in setDefaults, then
 * replays the list. Unrecognised child elements are dropped.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/** Database row number field element with mixed content.*/
public class DatabaseRowNumberField extends ElementBase {
	/** Value of the text:table-name attribute.*/
	private String tableName;

	/** Value of the text:table-type attribute; 0 when it is absent.*/
	private int tableType;

	/** Value of the text:database-name attribute.*/
	private String databaseName;

	/** Value of the style:num-format attribute.*/
	private String numFormat;

	/** Value of the style:num-letter-sync attribute; -1 when it is absent.*/
	private byte letterSync;

	/** Unsigned 32-bit value of the text:value attribute; 0xffffffff when it is absent.*/
	private long value;

	/** Child elements and text runs in document order.*/
	private List<NamedElement2> children;

	/** Creates child entries by name.*/
	private NamedElement2.ElementFactory childFactory;

	/** Known element and attribute names, looked up by index.*/
	private static final NameIndex attributeNames = new NameIndex("connection-resource", "text:table-name", "text:table-type", "text:database-name", "style:num-format", "style:num-letter-sync", "text:value", "_TEXT");


	@Override
	protected void readContent(XmlReader xmlReader) {
		// Taken before readAttributes visits the attributes; the loop compares end nodes against
		// it.
		String name = xmlReader.getName();
		readAttributes(xmlReader);
		if (xmlReader.isEmptyElement()) {
			return;
		}
		boolean read = false;
		// read marks that skipNode has already advanced the reader, so the condition then tests
		// atEnd instead of calling hasNext, and the following node is not passed over.
		while ((read && !xmlReader.atEnd()) || xmlReader.hasNext()) {
			read = false;
			if (xmlReader.getNodeType() == 15 && com.aspose.slides.ms.System.StringUtil.isEqual(xmlReader.getName(), name)) {
				break;
			}

			if (xmlReader.getNodeType() == 1) {
				// Any prefix is stripped before lookup, so for example 'form:connection-resource'
				// gives index 0, as does the unprefixed name.
				switch (attributeNames.indexOf(xmlReader.getName().substring(xmlReader.getName().indexOf(':') + 1))) {
				case 0:
				{
					HrefElement connectionResource = new HrefElement(xmlReader);
					children.addItem(new NamedElement2("connection-resource", connectionResource));
					continue;
				}
				default:
					xmlReader.skipNode();
					read = true;
					continue;
				}
			}
			// Every text node of type 3, 13 or 14 is a separate _TEXT entry; runs are not merged.
			if ((xmlReader.getNodeType() == 3 || xmlReader.getNodeType() == 13) || xmlReader.getNodeType() == 14) {
				String _TEXT = xmlReader.getValue();
				children.addItem(new NamedElement2("_TEXT", _TEXT));
			}
		}
	}

	private void readAttributes(XmlReader xmlReader) {

		while (xmlReader.moveToNextAttribute()) {
			if ("xmlns".equals(xmlReader.getAttributePrefix())) {
				continue;
			}

			boolean ok = true;
			// The local name is tried first; a name with no match among indices 1 to 6 is retried
			// through resolveName, and one that still has no match is ignored.
			switch (attributeNames.indexOf(xmlReader.getAttributeLocalName())) {
			case 1:
				tableName = xmlReader.getValue();
				break;
			case 2:
				tableType = TableTypeConverter.parse(xmlReader.getValue());
				break;
			case 3:
				databaseName = xmlReader.getValue();
				break;
			case 4:
				numFormat = xmlReader.getValue();
				break;
			case 5:
				// parseBoolean yields a byte; writeXml writes 'true' for 1 and 'false' for any
				// other value except the absent marker -1.
				letterSync = parseBoolean(xmlReader.getValue());
				break;
			case 6:
				// The mask keeps the low 32 bits as a non-negative long; if parseUInt hands back a
				// negative int such as -1, the stored result is 4294967295 (0xffffffff).
				value = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseUInt(xmlReader.getValue()) & 0xffffffffL;
				break;
			default:
				ok = false;
				break;
			}
			if (!ok) {
				switch (attributeNames.indexOf(resolveName(xmlReader))) {
				case 1:
					tableName = xmlReader.getValue();
					break;
				case 2:
					tableType = TableTypeConverter.parse(xmlReader.getValue());
					break;
				case 3:
					databaseName = xmlReader.getValue();
					break;
				case 4:
					numFormat = xmlReader.getValue();
					break;
				case 5:
					letterSync = parseBoolean(xmlReader.getValue());
					break;
				case 6:
					value = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseUInt(xmlReader.getValue()) & 0xffffffffL;
					break;
				default:
					break;
				}
			}
		}
		// Puts the reader back on the element so the isEmptyElement check in readContent applies
		// to it.
		xmlReader.moveToElement();

	}

	public DatabaseRowNumberField(XmlReader xmlReader) {
		readFrom(xmlReader);
	}

	public DatabaseRowNumberField() {
		initialize();
	}

	/** This method sets default values.*/
	@Override
	protected void setDefaults() {
		tableType = 0;
		// -1 and 0xffffffff are the absent markers that writeXml tests, alongside tableType 0.
		letterSync = (byte)-1;
		value = 0xffffffffL;
		children = new List<NamedElement2>();
	}

	/** This method initializes delegates for child elements.*/
	@Override
	protected void initDelegates() {
		childFactory = new NamedElement2.ElementFactory() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_DatabaseRowNumberElementData.AddMixedContentElementInternal(System.String)";
			}

			@Override
			public NamedElement2 create(String key) {
				return createChild(key);
			}
		};
	}

	/** This method creates child elements.*/
	@Override
	protected void createChildren() {
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver relationshipResolver, String name) {
		relationshipResolver.addRelationship(prefix, name, null);

		relationshipResolver.setAttributeValue("text:table-name", tableName);

		if (tableType != 0) {
			relationshipResolver.setAttributeValue("text:table-type", TableTypeConverter.format(tableType));
		}

		if (databaseName != null) {
			relationshipResolver.setAttributeValue("text:database-name", databaseName);
		}

		if (numFormat != null) {
			relationshipResolver.setAttributeValue("style:num-format", numFormat);
		}

		if (letterSync != (byte)-1) {
			relationshipResolver.setAttributeValue("style:num-letter-sync", letterSync == 1 ? "true" : "false");
		}

		// A stored 0xffffffff equals the absent marker from setDefaults, so no text:value
		// attribute is written for it.
		if ((value & 0xffffffffL) != 0xffffffffL) {
			relationshipResolver.setAttributeValue("text:value", com.aspose.slides.ms.System.Xml.XmlNumberConverter.formatUnsignedInt(value));
		}

		Iterator<NamedElement2> en0 = children.iterator();
		try {
			while (en0.hasNext()) {
				NamedElement2 entry = en0.next();
				// _TEXT sits at index 7 in this NameIndex, so the case numbers here and in
				// createChild follow the constructor's name order.
				switch (attributeNames.indexOf(entry.getKey())) {
				case 0:
					HrefElement value = (HrefElement)entry.getValue();
					value.writeXml("form", relationshipResolver, entry.getKey());
					break;
				case 7:
					String value0 = (String)entry.getValue();
					relationshipResolver.writeText(value0);
					break;
				default:
					break;

				}
			}
		}
		finally {
			// Disposal runs in finally, so it also happens when writing an entry throws.
			if (TypeChecks.isInstance(en0, IDisposable.class)) {
				((IDisposable)en0).dispose();
			}
		}

		relationshipResolver.endElement();
	}

	/** Creates an empty child entry for the given name and appends it to the children.*/
	private NamedElement2 createChild(String key) {
		NamedElement2 child = null;
		// Accepts only connection-resource and _TEXT; any other key throws, and a created entry is
		// appended to children as well as returned.
		switch (attributeNames.indexOf(key)) {
		case 0:
			child = new NamedElement2("connection-resource", new HrefElement());
			break;
		case 7:
			child = new NamedElement2("_TEXT", com.aspose.slides.ms.System.StringUtil.EMPTY);
			break;
		default:
			throw new com.aspose.slides.exceptions.Exception(StringUtil.concatenate("Wrong element: ", key));
		}
		children.addItem(child);
		return child;
	}

}
