/*
 * Holds a string data cache: an optional point count, a list of string points and an optional
 * extension list. readContent builds each known child through its reader constructor and skips
 * everything else, keeping pt children in document order. writeXml puts out ptCount if present,
 * then every point in list order, then extLst if present. The public adders let callers build the
 * element in code, and each single child can be added only once.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class StrDataElement extends BaseElement {
	private LongAttribute ptCount;
	/**
	 * Points in document order. Several pt children may share an idx, and all of them are kept and
	 * written back.
	 */
	private List<Pt> pts;
	private ExtensionListElementData extLst;
	private LongAttribute.Factory ptCountAdder;
	private LongAttribute.Reader2 ptCountSetter;
	private Pt.PtAdder ptAdder;
	private Pt.PtSetter ptSetter;
	private ExtensionListBase.ExtLstFactory extLstAdder;
	private ExtensionListBase.ExtLstSetter2 extLstSetter;

	/**
	 * The case numbers in readContent's switch are indexes into this table, so reordering the
	 * names changes which branch handles which child.
	 */
	private static final NameIndex childNames = new NameIndex("ptCount",
		"pt", "extLst");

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
				case 0/* ptCount */: {
					// A repeated ptCount or extLst child replaces the earlier one, whereas every
					// pt child is appended.
					ptCount = new LongAttribute(reader);
					break;
				}
				case 1/* pt */: {
					Pt child = new Pt(reader);
					pts.addItem(child);
					break;
				}
				case 2/* extLst */: {
					extLst = new ExtensionListElementData(reader);
					break;
				}
				// Unknown children are skipped together with their contents and are not written
				// back.
				default: {
					reader.skipElement();
					skip = true;
				}
			}

		}

	}

	private void skipHeader(XmlReader reader) {
	}

	public StrDataElement(XmlReader reader) {
		readFrom(reader);
	}

	public StrDataElement() {
		initialize();
	}

	@Override
	protected void initLists() {
		// pts must exist before readContent or addPt appends to it.
		pts = new List<>();
	}

	@Override
	protected void initDelegates() {
		ptCountAdder = new LongAttribute.Factory() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_StrDataElementData.AddPtCountInternal()";
			}

			@Override
			public LongAttribute get() {
				return addPtCount();
			}
		};
		ptCountSetter = new LongAttribute.Reader2() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_StrDataElementData.SetPtCountInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_UnsignedIntElementData)";
			}
		};
		ptAdder = new Pt.PtAdder() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_StrDataElementData.AddPtInternal()";
			}

			@Override
			public Pt get() {
				return addPt();
			}
		};
		ptSetter = new Pt.PtSetter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_StrDataElementData.AppendPtInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_StrValElementData)";
			}
		};
		extLstAdder = new ExtensionListBase.ExtLstFactory() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_StrDataElementData.AddExtLstInternal()";
			}

			@Override
			public ExtensionListBase get() {
				return addExtLst();
			}
		};
		extLstSetter = new ExtensionListBase.ExtLstSetter2() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_StrDataElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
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
		// ptCount is written as stored. Adding or reading points does not update it, so callers
		// that change pts also keep ptCount in step.
		if (ptCount != null) {
			ptCount.writeXml("c", uriResolver, "ptCount");
		}
		Iterator<Pt> iter = pts.iterator();
		try {
			while (iter.hasNext()) {
				iter.next().writeXml("c", uriResolver, "pt");
			}
		}
		finally {
			// The iterator is disposed in finally only when it implements IDisposable, so this
			// also runs if writing a point throws.
			if (TypeChecks.isInstance(iter, IDisposable.class)) {
				((IDisposable)iter).dispose();
			}
		}
		if (extLst != null) {
			extLst.writeXml("c", uriResolver, "extLst");
		}
		uriResolver.restoreUris();
	}

	public final LongAttribute.Factory getPtCountAdder() {
		return ptCountAdder;
	}

	/**
	 * Throws when a count is already present, whether it was read from XML or added earlier, and
	 * otherwise creates an empty LongAttribute, stores it and returns it.
	 */
	private LongAttribute addPtCount() {
		if (ptCount != null) {
			throw new com.aspose.slides.exceptions.Exception("Only one <ptCount> element can be added.");
		}
		return ptCount = new LongAttribute();
	}

	public final Pt.PtAdder getPtAdder() {
		return ptAdder;
	}

	/**
	 * Points have no limit on their number. The new Pt goes after the existing ones, and its idx
	 * stays 0 until it is set.
	 */
	private Pt addPt() {
		Pt v = new Pt();
		pts.addItem(v);
		return v;
	}

	private ExtensionListBase addExtLst() {
		if (extLst != null) {
			throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
		}
		return extLst = new ExtensionListElementData();
	}

	private void setExtLst(ExtensionListBase value) {
		// The cast throws ClassCastException for any other ExtensionListBase subtype. Null clears
		// the extension list.
		extLst = (ExtensionListElementData)value;
	}

	public final LongAttribute getPtCount() {
		return ptCount;
	}

	public final Pt[] getPts() {
		// The points come back as a new Pt array, so changing that array leaves the element's list
		// unchanged.
		return pts.toArray(new Pt[0]);
	}

	public final ExtensionListBase getExtLst() {
		return extLst;
	}

	public abstract static class StrDataSetter extends ConversionBase {
	}

	public abstract static class StrDataGetter extends ConversionBase {
		public abstract StrDataElement get();
	}
}
