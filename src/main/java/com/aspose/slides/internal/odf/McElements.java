/*
 * Keeps the mc children of one XML element as a list of MCElementData. readContent fills it from
 * an XmlReader, and the factory callback adds empty entries through createMc. writeXml writes the
 * list back as m:mc children inside a start/end element whose prefix and name come from the
 * caller.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.internal.od.TypeChecks;
import com.aspose.slides.internal.markup.MarkupWriter;
import com.aspose.slides.ms.System.Delegate;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class McElements extends BaseElement {
	private List<MCElementData> mcElements;

	public abstract static class McFactory extends Delegate {
	}

	public abstract static class McVisitor extends Delegate {
		public abstract void visit(McElements ctMCElements);
	}

	private void readAttributes(XmlReader r) {
	}

	@Override
	protected void readContent(XmlReader reader) {
		String endElementName = reader.getName();
		readAttributes(reader);
		// An empty element has no children and no end tag, so reading further would move on into
		// the following siblings.
		if (reader.isEmptyElement()) {
			return;
		}
		// After reader.skip() the reader already sits on the next node. A true skip makes the loop
		// condition test that node instead of calling read() and stepping past it.
		boolean skip = false;
		// node type 15 is an end element, 1 is an element
		while ((skip && !reader.isEof() || reader.read())
				&& (reader.getNodeType() != 15 || !StringExtensions.equals(reader.getName(), endElementName))) {
			skip = false;
			if (reader.getNodeType() != 1) {
				continue;
			}
			// mcNames holds only "mc", so index 0 is the only match and any other child element is
			// skipped whole.
			switch (mcNames.indexOf(reader.getName())) {
				case 0:
					MCElementData mc = new MCElementData(reader);
					mcElements.addItem(mc);
					break;
				default:
					reader.skip();
					skip = true;
					break;
			}
		}
	}

	static private final NameIndex mcNames = new NameIndex("mc");

	public McElements(XmlReader reader) {
		readFrom(reader);
	}

	public McElements() {
		initialize();
	}

	@Override
	protected void setDefaults() {
		// mcElements is assigned only here, so this must run before readContent, createMc or
		// writeXml touch the list.
		mcElements = new List<MCElementData>();
	}

	@Override
	protected void initDelegates() {
		factory = new MCElementData.MCElementAdder() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_MCSElementData.AddMcInternal()";
			}

			@Override
			public MCElementData create() {
				return McElements.this.createMc();
			}
		};
		delegate = new MCElementData.MCElementSetter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_MCSElementData.AppendMcInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_MCElementData)";
			}
		};
	}

	@Override
	protected void createChildren() {
	}

	@Override
	public void writeXml(String prefix, MarkupWriter writer, String elementName) {
		writer.writeStartElement(prefix, elementName, null);
		Iterator iterator = mcElements.iterator();
		try {
			while (iterator.hasNext()) {
				((MCElementData) iterator.next()).writeXml("m", writer, "mc");
			}
		} finally {
			// Runs even when a child's writeXml throws; in that case the end element below is not
			// written.
			if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}
		writer.writeEndElement();
	}

	private MCElementData.MCElementAdder factory;

	public final MCElementData.MCElementAdder getFactory() {
		return factory;
	}

	/**
	 * Reached through the factory callback. It appends the entry before returning it, so the
	 * caller fills in an entry that is already in the list.
	 */
	private MCElementData createMc() {
		MCElementData mc = new MCElementData();
		mcElements.addItem(mc);
		return mc;
	}

	private MCElementData.MCElementSetter delegate;

	public final MCElementData[] getMcElements() {
		return mcElements.toArray(new MCElementData[0]);
	}
}
