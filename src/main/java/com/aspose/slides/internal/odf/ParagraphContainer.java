/*
 * Holds an ordered list of paragraphs. readContent turns each "p" child into a TextElementContent
 * and appends it to paragraphs, skipping all other children, and writeXml writes them back in that
 * order as text:p elements inside this node. setDefaults creates the list; the element's own
 * attributes and character data are not read.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.helpers.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class ParagraphContainer extends ElementBase {

	private List<TextElementContent> paragraphs;

	private TextElementContent.ChildFactoryBase addHandler;

	public static abstract class AddHandler extends com.aspose.slides.ms.System.ConversionBase {
	}

	private TextElementContent.ContentReader appendHandler;

	public static abstract class AppendHandler extends com.aspose.slides.ms.System.ConversionBase {
	}

	/**
	 * These are child element names, not attributes: index 0 is "p".
	 */
	private static final NameIndex attributes = new NameIndex("p");

	@Override
	protected void readContent(XmlReader reader) {
		String parentTag = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement()) {
			return;
		}
		boolean read = false;
		while ((read && !reader.isEof()) || reader.read()) {
			read = false;
			// node type 15 is an end element
			if (reader.getNodeType() == 15
					&& com.aspose.slides.ms.System.StringUtil.areEqual(reader.getLocalName(), parentTag)) {
				break;
			}
			// node type 1 is an element
			if (reader.getNodeType() == 1) {
				switch (attributes.indexOf(reader.getLocalName())) {
				case 0:
					TextElementContent element = new TextElementContent(reader);
					// read stays false, so the loop calls reader.read() from where the child
					// constructor left the reader.
					paragraphs.addItem(element);
					break;
				default:
					reader.skip();
					read = true;
					break;
				}
			}
		}
	}

	private void readAttributes(XmlReader reader) {
	}

	public ParagraphContainer(XmlReader reader) {
		readFrom(reader);
	}
	
	public ParagraphContainer() {
		initialize();
	}
	
	@Override
	protected void setDefaults() {
		paragraphs = new List<TextElementContent>();
	}

	@Override
	protected void initDelegates() {
		// Both handlers only override getDelegateId, returning an identifier string.
		addHandler = new TextElementContent.ChildFactoryBase() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_RegionContentElementData.AddPInternal()";
			}
		};
		appendHandler = new TextElementContent.ContentReader() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_RegionContentElementData.AppendPInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_PElementData)";
			}
		};
	}

	@Override
	protected void createChildren() {
	}

	@Override
	public void writeXml(String writerPrefix, RelationshipUriResolver rres, String nodeName) {
		rres.addRelationship(writerPrefix, nodeName, null);
		Iterator<TextElementContent> iterator = paragraphs.iterator();
		try {
			while (iterator.hasNext()) {
				TextElementContent p = iterator.next();
				// Each paragraph is written with prefix "text" and name "p", the name readContent
				// accepts.
				p.writeXml("text", rres, "p");
			}
		} finally {
			// Runs in finally so the iterator is disposed even if a paragraph write throws; with
			// no paragraphs only an empty element results.
			if (com.aspose.slides.internal.helpers.TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}
		rres.endElement();
	}
}
