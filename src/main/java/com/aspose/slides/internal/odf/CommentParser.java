/*
 * Reads and writes one comment element: its authorId, dt and idx attributes, and its pos, text and
 * extLst children. readContent first takes the attributes through readAttributes. It then walks
 * the child nodes up to the matching end tag, building an Offset2D, a joined text string or an
 * ExtensionList, and skipping anything else. writeXml writes the same data back in a fixed order
 * and leaves out the date while it still equals minDate. An extension list can also be attached
 * through the adder and setter objects built in initDelegates, which lead to addExtLst and
 * setExtLst.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.DoubleHolder;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class CommentParser extends ElementBase {
	public abstract static class ExtLstSetter extends ConversionBase {
	}

	public abstract static class ExtLstAdder extends ConversionBase {
		public abstract CommentParser createExtLst();
	}

	private long authorId;
	private DoubleHolder date = new DoubleHolder();
	private long index;
	private Offset2D position;
	private String text;
	private ExtensionList extLst;
	private ExtensionListBase.ExtLstFactory extLstAdder;
	private ExtensionListBase.ExtLstSetter2 extLstSetter;
	public static final DoubleHolder minDate = DoubleHolder.minValue.copy();
	/**
	 * One lookup table serves two purposes: indexes 0 to 2 are child element names and 3 to 5 are
	 * attribute names, so readContent and readAttributes switch on different ranges of it.
	 */
	private static final NameIndex commentAttributes =
			new NameIndex("pos", "text", "extLst", "authorId", "dt", "idx");

	@Override
	protected void readContent(XmlReader reader) {
		String elementName = reader.getLocalName();
		readAttributes(reader);

		if (reader.isEmptyElement())
			return;

		// after a skip the reader already stands on the next node, so it is not read again
		for (boolean exitLoop = false;
			 ((exitLoop == true && (reader.isEof() != true)) || (reader.read() == true))
					 && (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), elementName)); ) {
			exitLoop = false;

			// Only element start nodes (node type 1) are matched; every other node type is passed
			// over and the loop reads on.
			if (reader.getNodeType() == 1)
				switch (commentAttributes.indexOf(reader.getLocalName())) {

					case 2 :
						extLst = new ExtensionList(reader);
						break;
					case 0 :
						position = new Offset2D(reader);
						break;
					case 1 :
						text = reader.readString();
						// readString gives the leading text; if the element still has content, the
						// inner loop reads on and appends each further piece until it stands on an
						// end tag (node type 15).
						if (!reader.isEmptyElement()) {
							for (; reader.getNodeType() != 15; ) {
								reader.read();
								text = StringUtil.concat2(text, (reader.readString()));
							}
						}
						break;
					// Any other child, including an element that happens to be named authorId, dt
					// or idx, is skipped with its whole subtree.
					default :
						reader.skip();
						exitLoop = true;
						break;
				}
		}
	}

	private void readAttributes(XmlReader reader) {
        while(reader.moveToNextAttribute()) {
            // Namespace declarations carry no comment data and are passed over.
            if("xmlns".equals(reader.getPrefix()))
                continue;
            boolean processed = true;
            switch (commentAttributes.indexOf(reader.getName())) {
	
            case 4: {
				// The parsed value is written into the existing date holder rather than replacing
				// it, so the date field keeps the same object.
				DoubleHolder.parse(reader.getValue(),
						DefaultFormat.getInvariant(),
						16).copyTo(date);
                break;
            }
            case 5: {
				// The mask keeps the low 32 bits as a non-negative long; an int result of -1, for
				// example, becomes 4294967295.
				index = ((long)(XmlNumberConverter.toUInt32(reader.getValue()))) & 0xffffffffL;
                break;
            }
            case 3: {
				authorId = ((long)(XmlNumberConverter.toUInt32(reader.getValue()))) & 0xffffffffL;
                break;
            }
            default: {
				processed = false;
			}
            }
			// A name already matched in its plain form is done; only names with no match reach the
			// second lookup.
			if (processed == true)
				continue;

			// names not matched directly are looked up again by their resolved form
			switch (commentAttributes.indexOf((resolveAttributeName(reader)))) {
	
            case 4: {
				DoubleHolder.parse(reader.getValue(),
						DefaultFormat.getInvariant(),
						16).copyTo(date);
                break;
            }
            case 5: {
				index = ((long)(XmlNumberConverter.toUInt32(reader.getValue()))) & 0xffffffffL;
                break;
            }
            case 3: {
				authorId = ((long)(XmlNumberConverter.toUInt32(reader.getValue()))) & 0xffffffffL;
            }
            }
        }
        // Returning to the element node lets readContent test isEmptyElement and read the children
        // from the right position.
        reader.moveToElement();
	}

	public CommentParser(XmlReader parser) {
		this.readFrom(parser);
	}

	public CommentParser() {
		this.initialize();
	}

	@Override
	protected void setDefaults() {
		// minDate marks a comment with no date, and writeXml tests for it before writing dt.
		minDate.copyTo(date);
	}

	@Override
	protected void initDelegates() {
		extLstAdder = new ExtensionListBase.ExtLstFactory() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_CommentElementData.AddExtLstInternal()";
			}

			@Override
			public ExtensionListBase createExtLst() {
				return addExtLst();
			}
		};
		extLstSetter = new ExtensionListBase.ExtLstSetter2() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_CommentElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
			}

			@Override
			public void setExtLst(ExtensionListBase value) {
				CommentParser.this.setExtLst(value);
			}
		};
	}

	@Override
	protected void createChildren() {
		// Only position gets a default object here; text and extLst stay null until they are read
		// or set.
		this.position = new Offset2D();
	}

	@Override
	public void writeXml(String namespacePrefix, RelationshipUriResolver writer, String childElementName) {
		writer.addRelationship(namespacePrefix, childElementName, null);
		// authorId and idx are written every time, even when they are zero.
		writer.setAttributeValue("authorId", XmlNumberConverter.toUInt32String(this.authorId));

		// dt is left out while the date still equals minDate, the value setDefaults assigns.
		if (DoubleHolder.notEquals(this.date, minDate))
			writer.setAttributeValue("dt",
					XmlNumberConverter.formatDateTime(this.date.copy(), "yyyy-MM-ddTHH:mm:ss.fffffffK"));

		writer.setAttributeValue("idx", XmlNumberConverter.toUInt32String(this.index));

		this.position.writeXml("p", writer, "pos");
		writeStringElement("p", writer, "text", this.text, false);

		if (this.extLst != null)
			this.extLst.writeXml("p", writer, "extLst");

		writer.writeEndElement();
	}

	public final ExtensionListBase.ExtLstSetter2 getExtLstSetter() {
		return extLstSetter;
	}

	private ExtensionListBase addExtLst() {
		// At most one extension list may be added this way; a second call throws instead of
		// replacing it, whereas reading an extLst element simply overwrites the field.
		if (extLst != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");

		extLst = new ExtensionList();
		return extLst;
	}

	private void setExtLst(ExtensionListBase value) {
		// Because of the cast, value must be an ExtensionList or null; any other ExtensionListBase
		// subtype throws ClassCastException.
		this.extLst = (ExtensionList) value;

	}

	public final long getAuthorId() {
		return this.authorId;
	}

	public final void setAuthorId(long value) {
		this.authorId = value;
	}

	public final DoubleHolder getDate() {
		return this.date;
	}

	/**
	 * The value is copied into this object's own holder with copyTo, so the date field keeps the
	 * same object.
	 */
	public final void setDate(DoubleHolder value) {
		value.copyTo(this.date);
	}

	public final long getIndex() {
		return this.index;
	}

	public final void setIndex(long value) {
		this.index = value;
	}

	public final Offset2D getPosition() {
		return this.position;
	}

	public final String getText() {
		return this.text;
	}

	public final void setText(String value) {
		this.text = value;
	}

	public final ExtensionListBase getExtLst() {
		return this.extLst;
	}
}
