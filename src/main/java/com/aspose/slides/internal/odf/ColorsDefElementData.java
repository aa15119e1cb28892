/*
 * Holds one diagram color-definition element read from XML and writes it back out. The
 * reader-based constructor hands the reader to readFrom. readContent takes the two attributes
 * through readAttributes, then collects title, description, category, style-label and
 * extension-list children. setDefaults supplies the values used when an attribute is absent, and
 * writeXml leaves out any attribute that still equals its default. The extension list can also be
 * created or replaced through the two extension-list delegates, which call addExtLst and setExtLst
 * on this same object.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class ColorsDefElementData extends ElementBase {
	/**
	 * Defaults to the empty string, and writeXml omits the attribute while it stays empty.
	 */
	private String uniqueId;

	/**
	 * Defaults to the diagram namespace URI, and writeXml writes the attribute only when the value
	 * differs from that URI.
	 */
	private String minVer;

	/**
	 * Titles are kept in the order their elements were read, and writeXml emits them in that
	 * order.
	 */
	private List<LangValAltElement> titles;

	private List<LangValElement> descs;

	/**
	 * Stays null until a catLst child is read; a second catLst child replaces the first.
	 */
	private CategoriesData catLst;

	private List<StyleLabelElement> styleLbls;

	/**
	 * At most one extension list is held; addExtLst refuses to create a second one.
	 */
	private OfficeArtExtensionList extLst;

	/**
	 * The delegates for title, desc, catLst and styleLbl only report an ID here; only the two
	 * extension-list delegates have bodies that act on this object.
	 */
	private LangValAltElement.AddDelegate addTitleDelegate;

	private LangValAltElement.SetDelegate setTitleDelegate;

	private LangValElement.AddDelegate addDescDelegate;

	private LangValElement.SetDelegate appendDescDelegate;

	private CategoriesData.Adder addCatLstDelegate;

	private CategoriesData.Setter setCatLstDelegate;

	private StyleLabelElement.AddDelegate addStyleLblDelegate;

	private StyleLabelElement.SetDelegate appendStyleLblDelegate;

	private ExtensionListBase.ExtLstFactory addExtLstDelegate;

	private ExtensionListBase.ExtLstSetter2 setExtLstDelegate;

	/**
	 * One table serves two lookups: indices 0-4 are child element names used by readContent, and
	 * 5-6 are attribute names used by readAttributes. Each switch handles only its own range, so a
	 * child element named uniqueId falls to the default branch and is skipped.
	 */
	private static final NameIndex ATTRIBUTE_NAMES = new NameIndex("title",

			"desc", "catLst", "styleLbl", "extLst", "uniqueId", "minVer");

	@Override
	protected void readContent(XmlReader reader) {
		// Captured before readAttributes moves the reader, so the matching end tag of this element
		// can be recognised.
		String elementName = reader.getLocalName();
		readAttributes(reader);
		// An empty element has no children and no end tag, so reading on would consume nodes that
		// belong to the parent.
		if (reader.isEmptyElement()) {
			return;
		}
		// skip() already leaves the reader on the next node. This flag makes the next loop test
		// check that node without calling read(); calling read() there would lose a sibling that
		// directly follows an unknown element.
		boolean not = false;
		// node type 1 starts a child element, 15 closes this element
		while ((not && !reader.isEof() || reader.read())
				&& !(reader.getNodeType() == 15 && StringUtil.sameOrEqual(reader.getLocalName(), elementName))) {
			not = false;
			if (reader.getNodeType() == 1) {
				switch (ATTRIBUTE_NAMES.indexOf(reader.getLocalName())) {
				case 0:
					// Each child object reads itself from the reader while it is positioned on
					// that child's start tag.
					LangValAltElement title = new LangValAltElement(reader);
					this.titles.addItem(title);
					break;
				case 1:
					LangValElement desc = new LangValElement(reader);
					this.descs.addItem(desc);
					break;
				case 2:
					this.catLst = new CategoriesData(reader);
					break;
				case 3:
					StyleLabelElement styleLbl = new StyleLabelElement(reader);
					this.styleLbls.addItem(styleLbl);
					break;
				case 4:
					this.extLst = new OfficeArtExtensionList(reader);
					break;
				default:
					reader.skip();
					not = true;
					break;
				}
			}
		}
	}

	private void readAttributes(XmlReader reader) {
		boolean not;
		while (reader.moveToNextAttribute()) {
			// Namespace declarations are not data attributes and are ignored.
			if ("xmlns".equals(reader.getPrefix())) {
				continue;
			}
			// Assumes a match on the qualified name. The default branch clears the flag, so a name
			// missing from the table, such as a prefixed one, is tried again with the name from
			// resolveName.
			not = true;
			switch (ATTRIBUTE_NAMES.indexOf((reader.getName()))) {
			case 5:
				this.uniqueId = reader.getValue();
				break;
			case 6:
				this.minVer = reader.getValue();
				break;
			default:
				not = false;
				break;
			}
			if (!not) {
				switch (ATTRIBUTE_NAMES.indexOf((resolveName(reader)))) {
				case 5:
					this.uniqueId = reader.getValue();
					break;
				case 6:
					this.minVer = reader.getValue();
					break;
				default:
					break;
				}
			}
		}
		// Returns the reader from the last attribute to the element, so readContent's
		// isEmptyElement check applies to the element itself.
		reader.moveToElement();
	}

	public ColorsDefElementData(XmlReader reader) {
		readFrom(reader);
	}

	/**
	 * Builds an instance without input; initialize is expected to set up defaults and delegates.
	 */
	public ColorsDefElementData() {
		initialize();
	}

	@Override
	protected void setDefaults() {
		this.uniqueId = "";

		this.minVer = "http://schemas.openxmlformats.org/drawingml/2006/diagram";

		// The lists are created here, while catLst and extLst are left null, which writeXml treats
		// as absent.
		this.titles = new List<>();

		this.descs = new List<>();

		this.styleLbls = new List<>();
	}

	@Override
	protected void initDelegates() {
		this.addTitleDelegate = new LangValAltElement.AddDelegate() {
			@Override
			public String getDelegateId() {

				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ColorsDefElementData.AddTitleInternal()";
			}
		};

		this.setTitleDelegate = new LangValAltElement.SetDelegate() {
			@Override
			public String getDelegateId() {

				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ColorsDefElementData.AppendTitleInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_CTNameElementData)";
			}
		};

		this.addDescDelegate = new LangValElement.AddDelegate() {
			@Override
			public String getDelegateId() {

				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ColorsDefElementData.AddDescInternal()";
			}
		};

		this.appendDescDelegate = new LangValElement.SetDelegate() {
			@Override
			public String getDelegateId() {

				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ColorsDefElementData.AppendDescInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_CTDescriptionElementData)";
			}
		};

		this.addCatLstDelegate = new CategoriesData.Adder() {
			@Override
			public String getDelegateId() {

				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ColorsDefElementData.AddCatLstInternal()";
			}
		};

		this.setCatLstDelegate = new CategoriesData.Setter() {
			@Override
			public String getDelegateId() {

				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ColorsDefElementData.SetCatLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_CTCategoriesElementData)";
			}
		};

		this.addStyleLblDelegate = new StyleLabelElement.AddDelegate() {
			@Override
			public String getDelegateId() {

				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ColorsDefElementData.AddStyleLblInternal()";
			}
		};

		this.appendStyleLblDelegate = new StyleLabelElement.SetDelegate() {
			@Override
			public String getDelegateId() {

				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ColorsDefElementData.AppendStyleLblInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_CTStyleLabelElementData)";
			}
		};

		this.addExtLstDelegate = new ExtensionListBase.ExtLstFactory() {
			@Override
			public String getDelegateId() {

				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ColorsDefElementData.AddExtLstInternal()";
			}

			@Override
			public ExtensionListBase create() {
				// Routes through addExtLst, so this call throws if an extension list already
				// exists.
				return ColorsDefElementData.this.addExtLst();
			}
		};

		this.setExtLstDelegate = new ExtensionListBase.ExtLstSetter2() {
			@Override
			public String getDelegateId() {

				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ColorsDefElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
			}

			@Override
			public void set(ExtensionListBase extensionList) {
				ColorsDefElementData.this.setExtLst(extensionList);
			}
		};
	}

	@Override
	protected void createChildren() {
	}

	@Override
	public void writeXml(String p, RelationshipUriResolver w, String ln) {
		// Ignores p and always uses the dgm prefix with the diagram namespace. The element is
		// closed by the endElement call at the end of this method.
		w.addRelationship("dgm", ln, "http://schemas.openxmlformats.org/drawingml/2006/diagram");
		// Declares the "a" prefix only when the main DrawingML namespace does not already resolve,
		// which avoids a duplicate declaration.
		if (w.resolveUri("http://schemas.openxmlformats.org/drawingml/2006/main") == null) {
			w.addMappedRelationship("xmlns", "a", null, "http://schemas.openxmlformats.org/drawingml/2006/main");
		}
		// Attributes are set before any child is written, because once a child element has been
		// written its parent can no longer take attributes.
		if (!"".equals(this.uniqueId)) {
			w.setAttributeValue("uniqueId", this.uniqueId);
		}
		if (!"http://schemas.openxmlformats.org/drawingml/2006/diagram".equals(this.minVer)) {
			w.setAttributeValue("minVer", this.minVer);
		}
		// Children are written in a fixed order: titles, descs, catLst, styleLbls, extLst. This
		// order does not depend on the order in which they were read.
		Iterator titleIterator = this.titles.iterator();
		try {
			while (titleIterator.hasNext()) {
				LangValAltElement title = (LangValAltElement) titleIterator.next();
				title.writeXml("dgm", w, "title");
			}
		} finally {
			// Runs in finally, so the iterator is disposed even when a child's writeXml throws.
			if (TypeChecks.isInstance(titleIterator, IDisposable.class)) {
				((IDisposable) titleIterator).dispose();
			}

		}
		Iterator descIterator = this.descs.iterator();
		try {
			while (descIterator.hasNext()) {
				LangValElement desc = (LangValElement) descIterator.next();
				desc.writeXml("dgm", w, "desc");
			}
		} finally {
			if (TypeChecks.isInstance(descIterator, IDisposable.class)) {
				((IDisposable) descIterator).dispose();
			}

		}
		if (this.catLst != null) {
			this.catLst.writeXml("dgm", w, "catLst");
		}
		Iterator styleLblIterator = this.styleLbls.iterator();
		try {
			while (styleLblIterator.hasNext()) {
				StyleLabelElement styleLbl = (StyleLabelElement) styleLblIterator.next();
				styleLbl.writeXml("dgm", w, "styleLbl");
			}
		} finally {
			if (TypeChecks.isInstance(styleLblIterator, IDisposable.class)) {
				((IDisposable) styleLblIterator).dispose();
			}

		}
		if (this.extLst != null) {
			this.extLst.writeXml("dgm", w, "extLst");
		}
		w.endElement();
	}

	/**
	 * Example: a first call creates and returns a new list; a second call on the same object
	 * throws.
	 */
	private ExtensionListBase addExtLst() {
		if (this.extLst != null) {
			throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
		}

		this.extLst = new OfficeArtExtensionList();
		return this.extLst;
	}

	private void setExtLst(ExtensionListBase extensionList) {
		// A value that is not an OfficeArtExtensionList makes the cast throw ClassCastException,
		// while null passes the cast and clears the list.
		this.extLst = (OfficeArtExtensionList) extensionList;

	}

	public final String getUniqueId() {
		return this.uniqueId;
	}

	public final CategoriesData getCatLst() {
		return this.catLst;
	}

	public final StyleLabelElement[] getStyleLbls() {
		// An empty list yields a zero-length array.
		return styleLbls.toArray(new StyleLabelElement[0]);
	}
}
