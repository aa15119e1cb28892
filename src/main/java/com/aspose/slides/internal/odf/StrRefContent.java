/*
 * Models a string reference element: formula text, an optional cached StrDataElement holding the
 * string values, and an optional extension list. readContent collects the text of f, builds
 * strCache and extLst from their own XML, and skips any other child. writeXml always writes an f
 * child, then strCache and extLst when they are present. The adder delegates create missing
 * children on request and refuse a second one.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class StrRefContent extends BaseElement {
	private String formula;
	private StrDataElement strCache;
	private ExtensionListElementData extLst;
	private StrDataElement.StrDataGetter strCacheAdder;
	private StrDataElement.StrDataSetter strCacheSetter;
	private ExtensionListBase.ExtLstFactory extLstAdder;
	private ExtensionListBase.ExtLstSetter2 extLstSetter;

	/**
	 * The order of these names fixes the case numbers in readContent, with 0 for f, 1 for strCache
	 * and 2 for extLst.
	 */
	private static final NameIndex childNames = new NameIndex("f",
		"strCache", "extLst");

	@Override
	protected void readContent(XmlReader reader) {
		String rootName = reader.getName();
		skipHeader(reader);
		if (reader.isEmptyElement()) {
			return;
		}

		boolean skip = false;
		while (true) {
			// after a skipped element the reader already stands on the next node
			if (!skip) {
				if (!reader.readNext()) {
					break;
				}

			}
			if (reader.getNodeType() == 15) {
				if (StringUtil.sameOrEqual(reader.getName(), rootName)) {
					break;
				}
			}

			skip = false;
			if (reader.getNodeType() != 1) {
				continue;
			}
			switch (childNames.indexOf(reader.getName())) {
				case 0/* f */: {
					// Unless f is empty, the following nodes' text is appended until node type 15
					// is reached, so a formula split across several nodes is joined into one
					// string.
					formula = reader.readText();
					if (reader.isEmptyElement()) {
						break;
					}

					while (reader.getNodeType() != 15) {
						reader.readNext();
						formula = StringUtil.concat(formula, reader.readText());
					}
					break;
				}
				case 1/* strCache */: {
					// A second strCache or extLst child replaces the first, because each branch
					// simply assigns its field.
					strCache = new StrDataElement(reader);
					break;
				}
				case 2/* extLst */: {
					extLst = new ExtensionListElementData(reader);
					break;
				}
				// Unknown children are skipped in full and are lost when the element is written
				// again.
				default: {
					reader.skipElement();
					skip = true;
				}
			}

		}

	}

	private void skipHeader(XmlReader reader) {
	}

	public StrRefContent(XmlReader reader) {
		readFrom(reader);
	}

	public StrRefContent() {
		initialize();
	}

	@Override
	protected void initLists() {
	}

	@Override
	protected void initDelegates() {
		strCacheAdder = new StrDataElement.StrDataGetter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_StrRefElementData.AddStrCacheInternal()";
			}

			@Override
			public StrDataElement get() {
				return addStrCache();
			}
		};
		strCacheSetter = new StrDataElement.StrDataSetter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_StrRefElementData.SetStrCacheInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_StrDataElementData)";
			}
		};
		extLstAdder = new ExtensionListBase.ExtLstFactory() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_StrRefElementData.AddExtLstInternal()";
			}

			@Override
			public ExtensionListBase get() {
				return addExtLst();
			}
		};
		extLstSetter = new ExtensionListBase.ExtLstSetter2() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_StrRefElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
			}

			@Override
			public void set(ExtensionListBase value) {
				setExtLst(value);
			}
		};
	}

	@Override
	protected void addDefaults() {
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver uriResolver, String localName) {
		uriResolver.addRelationship(prefix, localName, null);
		// The f child is written even when formula is null, with the outcome left to
		// writeStringElement. Only strCache and extLst are guarded by null checks.
		writeStringElement("c", uriResolver, "f", formula, false);
		if (strCache != null) {
			strCache.writeXml("c", uriResolver, "strCache");
		}
		if (extLst != null) {
			extLst.writeXml("c", uriResolver, "extLst");
		}
		uriResolver.restoreUris();
	}

	public final StrDataElement.StrDataGetter getStrCacheAdder() {
		return strCacheAdder;
	}

	/**
	 * Throws if a cache is already present, otherwise creates an empty StrDataElement, stores it
	 * and returns it so points can be added through its own adders.
	 */
	private StrDataElement addStrCache() {
		if (strCache != null) {
			throw new com.aspose.slides.exceptions.Exception("Only one <strCache> element can be added.");
		}
		return strCache = new StrDataElement();
	}

	private ExtensionListBase addExtLst() {
		if (extLst != null) {
			throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
		}
		return extLst = new ExtensionListElementData();
	}

	private void setExtLst(ExtensionListBase value) {
		// The cast throws ClassCastException for other ExtensionListBase subtypes. Passing null
		// clears the list.
		extLst = (ExtensionListElementData)value;
	}

	public final String getFormula() {
		return formula;
	}

	public final void setFormula(String value) {
		formula = value;
	}

	public final StrDataElement getStrCache() {
		return strCache;
	}

	public final ExtensionListBase getExtLst() {
		return extLst;
	}
}
