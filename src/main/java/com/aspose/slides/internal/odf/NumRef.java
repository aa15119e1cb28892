/*
 * Reads and writes a numeric reference: an "f" formula text, an optional "numCache" holding cached
 * NumData, and an optional "extLst" extension list. readContent fills these fields from child
 * elements, while the factory and setter objects built in createDelegates let code add a cache or
 * extension list later, each at most once. writeXml emits them in the order f, numCache, extLst.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class NumRef extends ElementBase { 
	@Override
	protected void readContent(XmlReader reader) {
		String elementName = reader.getName();
		readAttributes(reader);

		if (reader.isEmptyElement())
			return;

		// A true skipped flag means reader.skip() already advanced to the next node, so moveNext
		// is not called and that node is not lost.
		for (boolean skipped = false; skipped || reader.moveNext();) {
			skipped = false;

			// 15: end element
			if (reader.getNodeType() == 15) {
				if (StringUtil.equals(reader.getName(), elementName))
					break;
				continue;
			}

			// 1: start element
			if (reader.getNodeType() != 1)
				continue;

			// Indexes follow childNames: 0 is "f", 1 "numCache", 2 "extLst"; unknown children are
			// skipped.
			switch (NumRef.childNames.indexOf(reader.getName())) {
				case 0:
					// The formula starts with the value read at the start element; unless the
					// element is empty, each following node's value is appended until an end
					// element is reached, so text split across several nodes is joined into one
					// string.
					formula = reader.readValue();
					if (reader.isEmptyElement())
						continue;
					for (; reader.getNodeType() != 15;) {
						reader.moveNext();
						formula = StringUtil.concatStrings(formula, reader.readValue());
					}
					continue;

				case 1:
					// A repeated numCache or extLst child replaces the earlier one rather than
					// raising the error that createNumCache and createExtLst give.
					numCache = new NumData(reader);
					continue;
				case 2:
					extLst = new ExtensionListElementData(reader);
					continue;
				default:
					reader.skip();
					skipped = true;
					continue;
			}
		}
	}

	private void readAttributes(XmlReader reader) {
	}

	public NumRef(XmlReader reader) {
		readFrom(reader);
	}

	public NumRef() {
		initialize();
	}

	@Override
	protected void resetFields() {
	}

	@Override
	protected void createDelegates() {
		numCacheFactory = new NumData.Factory() {
			@Override
			public String getDelegateId() {
					return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_NumRefElementData.AddNumCacheInternal()";
			}

			@Override
			public NumData create() {
				return createNumCache();
			}
		};

		numCacheSetter = new NumData.Setter() {
			@Override
			public String getDelegateId() {
					return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_NumRefElementData.SetNumCacheInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_NumDataElementData)";
			}
		};

		extLstFactory = new ExtensionListBase.ExtLstFactory() {
			@Override
			public String getDelegateId() {
					return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_NumRefElementData.AddExtLstInternal()";
			}

			@Override
			public ExtensionListBase create() {
				return createExtLst();
			}
		};

		extLstSetter = new ExtensionListBase.ExtLstSetter2() {
			@Override
			public String getDelegateId() {
					return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_NumRefElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
			}

			@Override
			public void applyTo(ExtensionListBase element) {
				// Casts to ExtensionListElementData, so the element passed in must be of that type
				// or a ClassCastException follows.
				setExtLst(element);
			}
		};
	}

	@Override
	protected void initLinks() {
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver resolver, String localName) {
		resolver.addRelationship(prefix, localName, null);

		// Written unconditionally, unlike numCache and extLst, which are emitted only when set.
		writeStringElement("c", resolver, "f", formula, false);

		if (numCache != null)
			numCache.writeXml("c", resolver, "numCache");

		if (extLst != null)
			extLst.writeXml("c", resolver, "extLst");

		resolver.endElement();
	}

	public final NumData.Factory getNumCacheFactory() {
		return numCacheFactory;
	}

	private String formula;
	private NumData numCache;
	private ExtensionListElementData extLst;
	private NumData.Factory numCacheFactory;
	private NumData.Setter numCacheSetter;
	private ExtensionListBase.ExtLstFactory extLstFactory;
	private ExtensionListBase.ExtLstSetter2 extLstSetter;

	private NumData createNumCache() {
		// Enforces a single cache: once set, whether by parsing or an earlier call, a second call
		// throws; otherwise a new empty NumData is stored and returned for filling.
		if (numCache != null)
			throw new Exception("Only one <numCache> element can be added.");

		numCache = new NumData();
		return numCache;
	}

	private ExtensionListBase createExtLst() {
		// Same single-instance rule as createNumCache, applied to the extension list.
		if (extLst != null)
			throw new Exception("Only one <extLst> element can be added.");

		extLst = new ExtensionListElementData();
		return extLst;
	}

	private void setExtLst(ExtensionListBase value) {
		extLst = (ExtensionListElementData)value;
	}

	public final String getFormula() {
		return formula;
	}

	public final void setFormula(String value) {
		formula = value;
	}

	public final NumData getNumCache() {
		return numCache;
	}

	public final ExtensionListBase getExtLst() {
		return extLst;
	}

	private static final NameIndex childNames = new NameIndex("f", "numCache", "extLst");
}
