/*
 * Collects merged-cell entries: each mergeCell child is parsed into a MergeCell2 and appended in
 * document order, and the optional count attribute is kept as an unsigned 32-bit value.
 * readContent adds to the list that setDefaults creates, so the list must exist before reading.
 * setDefaults also sets count to 0xFFFFFFFFL, which writeXml treats as absent. Writing emits count
 * only when it differs from that mark, then each child in list order with the fixed ssml prefix.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.common.TypeCheck;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class MergeCells extends ElementBase {
	/**
	 * Unsigned 32-bit count kept in a long; 0xFFFFFFFFL means not set.
	 */
	private long count;
	private List<MergeCell2> mergeCells;
	private MergeCell2.ChildBuilder addMergeCellDelegate;
	private MergeCell2.ChildHandler appendMergeCellDelegate;
	/**
	 * Index 0 names the child element and index 1 the attribute, so one table serves both the
	 * child lookup and the attribute lookup.
	 */
	private final static  NameIndex attributeKeys = new NameIndex("mergeCell", "count");
	
	@Override
	protected void readContent(XmlReader xmlReader) {
		String elementName = xmlReader.getName();
		readAttributes(xmlReader);
		if (xmlReader.isEmptyElement()) {
			return;
		}
		boolean needRead = false;
		while (needRead || xmlReader.read()) {
			needRead = false;
			// stop at the closing tag of this element
			if ((xmlReader.getNodeType() == 15) && StringUtil.equals(xmlReader.getName(), elementName)) {
				break;
			}
			if (xmlReader.getNodeType() != 1) {
				continue;
			}
			switch (attributeKeys.indexOf(xmlReader.getName())) {
			case 0:
				// The child is built straight from the reader. continue leaves needRead false, so
				// the next pass calls read() rather than relying on skip().
				MergeCell2 mergeCell = new MergeCell2(xmlReader);
				mergeCells.addItem(mergeCell);
				continue;
		      }
			
			// Any other child element is skipped with its subtree, including one named count.
			// skip() already leaves the reader on the next node, hence needRead.
			xmlReader.skip();
			needRead = true;
		}
	}

	private void readAttributes(XmlReader xmlReader) {
		while (xmlReader.moveToNextAttribute()) {
			if ("xmlns".equals(xmlReader.getAttributePrefix())) {
				continue;
			}
			boolean isApplied = true;
			switch (attributeKeys.indexOf(xmlReader.getAttributeLocalName())) {
			case 1:
		        // The mask keeps the low 32 bits as a non-negative long; for example, an int
		        // result of -1 becomes 4294967295.
		        count = XmlNumberConverter.parseUnsignedInt(xmlReader.getAttributeValue()) & 0xFFFFFFFFL;
			    break;
			default:
			    isApplied = false;
			    break;
			}
			if (!isApplied) {
				switch (attributeKeys.indexOf(resolveName(xmlReader))) {
				case 1:
			        count = XmlNumberConverter.parseUnsignedInt(xmlReader.getAttributeValue()) & 0xFFFFFFFFL;
				    break;
				}
			}
		}
		xmlReader.moveToElement();
	}

	public MergeCells(XmlReader xmlReader) {
		readFrom(xmlReader);
	}

	public MergeCells() {
		initialize();
	}

	@Override
	protected void setDefaults() {
		count = 0xFFFFFFFFL;
		mergeCells = new List<MergeCell2>();
	}

	@Override
	protected void initDelegates() {
		addMergeCellDelegate =
				new MergeCell2.ChildBuilder() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_MergeCellsElementData.AddMergeCellInternal()";
			  }
		};
		appendMergeCellDelegate =
				new MergeCell2.ChildHandler() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_MergeCellsElementData.AppendMergeCellInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_MergeCellElementData)";
			  }
		};
	}

	@Override
	protected void createChildren() {
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver relationshipUriResolver, String elementName) {
		relationshipUriResolver.addRelationship(prefix, elementName, null);
		// A read count equal to the not-set mark is dropped on write: count="3" is written back as
		// 3, but count="4294967295" disappears.
		if ((count & 0xFFFFFFFFL) != 0xFFFFFFFFL) {
			relationshipUriResolver.setAttributeValue("count", XmlNumberConverter.formatUnsignedLong(count));
		}
		// Children always get the ssml prefix and the mergeCell name, whatever prefix this element
		// itself was written with.
		Iterator iterator = mergeCells.iterator();
		try {
			while (iterator.hasNext()) {
				((MergeCell2) iterator.next()).writeXml("ssml", relationshipUriResolver, "mergeCell");
			}
		} finally {
			// The finally block disposes the iterator only if it implements IDisposable, and it
			// runs even when a child's writeXml throws.
			if (TypeCheck.isInstance(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}
		relationshipUriResolver.endElement();
	}

	/**
	 * Returns the entries as an array in the order they were added.
	 */
	public final MergeCell2[] getMergeCells() {
		return this.mergeCells.toArray(new MergeCell2[0]);
	}

	abstract public static class ChildVisitor extends ConversionBase {
		abstract public void visit(MergeCells element);

	}

	abstract public static class ChildBuilder extends ConversionBase {
	}
}
