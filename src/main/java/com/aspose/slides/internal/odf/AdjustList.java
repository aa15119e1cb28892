/*
 * Reads a list of adj child elements into IndexValuePoint items and writes them back out in the
 * same order. readContent walks the children of the current element, turning each adj into a point
 * and skipping anything else. writeXml opens the element, writes every stored point under the dgm
 * prefix, then closes it. setDefaults creates the list, and getItems returns the stored points as
 * an array.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.common.TypeCheck;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class AdjustList extends ElementBase {

	/**
	 * Points are kept in document order, and duplicates are kept too, since each adj child appends
	 * a new entry.
	 */
	private List<IndexValuePoint> items;

	@Override
	protected void readContent(XmlReader xmlReader) {
		// The name is saved before reading so the loop can stop at the end tag that has the same
		// local name.
		String parentName = xmlReader.getLocalName();
		readAttributes(xmlReader);
		if (xmlReader.isEmptyElement())
			return;
		// This flag is set after skip(), which already leaves the reader on the following node.
		// While it is set, the condition checks isEof instead of calling read(), so that node is
		// not passed over.
		boolean loop = false;
		while ((loop && !xmlReader.isEof()) || xmlReader.read()) {
			// node type 15 is an end element, 1 an element start
			if (xmlReader.getNodeType() == 15
					&& StringUtil.areEqual(xmlReader.getLocalName(), parentName))
				break;
			loop = false;
			if (xmlReader.getNodeType() == 1)
				switch (elementNames.indexOf(xmlReader.getLocalName())) {
				case 0:
					// IndexValuePoint reads the adj element's attributes and children, starting
					// from the reader's current position.
					IndexValuePoint val = new IndexValuePoint(xmlReader);
					items.addItem(val);
					break;

				default:
					xmlReader.skip();
					loop = true;
					break;
				}
		}
	}

	private void readAttributes(XmlReader xmlReader) {
	}

	public AdjustList(XmlReader xmlReader) {
		readFrom(xmlReader);
	}

	public abstract static class AddDelegate extends ConversionBase {
	}

	public abstract static class SetDelegate extends ConversionBase {
	}

	public AdjustList() {
		initialize();
	}

	@Override
	protected void setDefaults() {
		items = new List();
	}

	private IndexValuePoint.AddDelegate addAdjDelegate;
	private IndexValuePoint.SetDelegate appendAdjDelegate;

	@Override
	protected void initDelegates() {
		addAdjDelegate = new IndexValuePoint.AddDelegate() {
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_AdjLstElementData.AddAdjInternal()";
			}
		};
		appendAdjDelegate = new IndexValuePoint.SetDelegate() {
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_AdjLstElementData.AppendAdjInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_AdjElementData)";
			}
		};
	}

	@Override
	protected void createChildren() {
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver uriRes,
			String localName) {
		uriRes.addRelationship(prefix, localName, null);
		IndexValuePoint item;
		// The finally block disposes of the iterator when it implements IDisposable, even if
		// writing an item throws.
		Iterator localIterator = items.iterator();
		try {
			while (localIterator.hasNext()) {
				item = (IndexValuePoint) localIterator.next();
				// Children are written with the fixed dgm prefix and the name adj, whatever prefix
				// this element was given.
				item.writeXml("dgm", uriRes, "adj");
			}
		} finally {
			if (TypeCheck.isInstanceOf(localIterator, IDisposable.class)) {
				((IDisposable) localIterator).dispose();
			}
		}

		// This closes the element opened by addRelationship above, so it must come after all the
		// children.
		uriRes.endElement();
	}

	public final IndexValuePoint[] getItems() {
		return items.toArray(new IndexValuePoint[0]);
	}

	private static final NameIndex elementNames = new NameIndex("adj");
}
