/*
 * Reads and writes a trendline label element made of six optional children: layout, tx, numFmt,
 * spPr, txPr and extLst, each kept in its own field. readContent sends each child start tag to the
 * matching parser by its index in childNames. writeXml writes whichever fields are set, always in
 * that same order and under the "c" prefix. For code that builds the element, initDelegates wraps
 * the private add and set methods in callback objects; the adders create an empty child and refuse
 * a second one, and the setters replace the field without any check.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class TrendlineLabelParser extends ElementBase
{
	private ManualLayoutContainer manualLayout;
	private TextElementParser2 tx;
	private NumberFormat2 numFmt;
	private ShapePropertiesElementData spPr;
	private TextBodyElement txPr;
	/**
	 * Declared as the concrete ExtensionListElementData, which is why setExtLst casts its
	 * argument.
	 */
	private ExtensionListElementData extLst;

	@Override
	protected void readContent(XmlReader xReader)
	{
		final String elementName = xReader.getLocalName();

		parseAttributes(xReader);

		if (xReader.isEmptyElement())
			return;

		boolean wrongElement = false;
		int i;
		// Read child nodes until the end tag of this element; after a skipped
		// element the reader already stands on the next node.
		// Node type 1 is an element start, 15 an element end.
		while ((wrongElement && !xReader.isEOF() || xReader.read()) &&
			!(xReader.getNodeType() == 15 &&
			  StringUtil.areEqual(xReader.getLocalName(), elementName)))
		{
			wrongElement = false;
			if (xReader.getNodeType() == 1)
			{
				// Indices follow childNames: 0 layout, 1 tx, 2 numFmt, 3 spPr, 4 txPr, 5 extLst. A
				// repeated child replaces the earlier one here, whereas the add methods throw on a
				// second call.
				i = childNames.indexOf(xReader.getLocalName());
				switch (i)
				{
				case 0:
					manualLayout = new ManualLayoutContainer(xReader);
					continue;
				case 1:
					tx = new TextElementParser2(xReader);
					continue;
				case 2:
					numFmt = new NumberFormat2(xReader);
					continue;
				case 3:
					spPr = new ShapePropertiesElementData(xReader);
					continue;
				case 4:
					txPr = new TextBodyElement(xReader);
					continue;
				case 5:
					extLst = new ExtensionListElementData(xReader);
					continue;
				default:
					wrongElement = true;
					xReader.skip();
				}
			}
		}
	}

	private void parseAttributes(XmlReader xReader) {
	}

	public TrendlineLabelParser(XmlReader xReader)
	{
		readFrom(xReader);
	}

	public TrendlineLabelParser()
	{
		initialize();
	}

	@Override
	protected void setDefaults() { }

	/**
	 * Callbacks built by initDelegates, each forwarding invoke to the matching private add or set
	 * method of this instance; they stay null until initDelegates runs, and six of them are
	 * exposed through getters further down.
	 */
	private ManualLayoutContainer.ManualLayoutContainerFactory layoutAdder;
	private ManualLayoutContainer.ManualLayoutContainerSetter layoutSetter;
	private TextElementParser2.TextAdder txAdder;
	private TextElementParser2.TextSetter txSetter;
	private NumberFormat2.Factory numFmtAdder;
	private NumberFormat2.Applier numFmtSetter;
	private ShapePropertiesElementData.Getter spPrAdder;
	private ShapePropertiesElementData.ShapePropertiesSetter spPrSetter;
	private TextBodyElement.BodyFactory txPrAdder;
	private TextBodyElement.BodySetter txPrSetter;
	private ExtensionListBase.ExtLstFactory extLstAdder;
	private ExtensionListBase.ExtLstSetter2 extLstSetter;

	@Override
	protected void initDelegates(){
		layoutAdder = new com.aspose.slides.internal.odf.ManualLayoutContainer.ManualLayoutContainerFactory()
		{
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TrendlineLblElementData.AddLayoutInternal()";
			}

			@Override
			public ManualLayoutContainer invoke() {
				return TrendlineLabelParser.this.addLayout();
			}
		};
		layoutSetter = new com.aspose.slides.internal.odf.ManualLayoutContainer.ManualLayoutContainerSetter()
		{
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TrendlineLblElementData.SetLayoutInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LayoutElementData)";
			}

			@Override
			public void invoke(ManualLayoutContainer value) {
				TrendlineLabelParser.this.setLayout(value);
			}
		};
		txAdder = new TextElementParser2.TextAdder()
		{
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TrendlineLblElementData.AddTxInternal()";
			}

			@Override
			public TextElementParser2 invoke() {
				return TrendlineLabelParser.this.addTx();
			}
		};
		// Overrides only getDelegateId, since TextSetter declares no abstract invoke.
		txSetter = new TextElementParser2.TextSetter()
		{
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TrendlineLblElementData.SetTxInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TxElementData)";
			}
		};
		numFmtAdder = new NumberFormat2.Factory()
		{
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TrendlineLblElementData.AddNumFmtInternal()";
			}

			@Override
			public NumberFormat2 invoke() {
				return TrendlineLabelParser.this.addNumFmt();
			}
		};
		numFmtSetter = new NumberFormat2.Applier()
		{
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TrendlineLblElementData.SetNumFmtInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_NumFmtElementData)";
			}

			@Override
			public void invoke(NumberFormat2 value) {
				TrendlineLabelParser.this.setNumFmt(value);
			}
		};
		spPrAdder = new ShapePropertiesElementData.Getter()
		{
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TrendlineLblElementData.AddSpPrInternal()";
			}

			@Override
			public ShapePropertiesElementData invoke() {
				return TrendlineLabelParser.this.addSpPr();
			}
		};
		spPrSetter = new ShapePropertiesElementData.ShapePropertiesSetter()
		{
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TrendlineLblElementData.SetSpPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData)";
			}

			@Override
			public void invoke(ShapePropertiesElementData value) {
				TrendlineLabelParser.this.setSpPr(value);
			}
		};
		txPrAdder = new TextBodyElement.BodyFactory()
		{
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TrendlineLblElementData.AddTxPrInternal()";
			}

			@Override
			public TextBodyElement invoke() {
				return TrendlineLabelParser.this.addTxPr();
			}
		};
		txPrSetter = new TextBodyElement.BodySetter()
		{
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TrendlineLblElementData.SetTxPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextBodyElementData)";
			}

			@Override
			public void invoke(TextBodyElement value) {
				TrendlineLabelParser.this.setTxPr(value);
			}
		};
		extLstAdder = new ExtensionListBase.ExtLstFactory()
		{
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TrendlineLblElementData.AddExtLstInternal()";
			}

			@Override
			public ExtensionListBase invoke() {
				return TrendlineLabelParser.this.addExtLst();
			}
		};
		extLstSetter = new ExtensionListBase.ExtLstSetter2()
		{
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TrendlineLblElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
			}

			@Override
			public void invoke(ExtensionListBase value) {
				TrendlineLabelParser.this.setExtLst(value);
			}
		};
	}

	@Override
	protected void createChildren() { }

	/**
	 * Children are written in the fixed childNames order regardless of the order in which they
	 * were read or set, each under the "c" prefix with its literal element name; every child is
	 * optional, so a label with no children produces only the opening and end of this element.
	 */
	@Override
	public void writeXml(final String prefix,
						 final RelationshipUriResolver resolver,
						 final String name)
	{
		resolver.addRelationship(prefix, name,
			null);

		if (manualLayout != null)
			manualLayout.writeXml("c", resolver, "layout");
		if (tx != null)
			tx.writeXml("c", resolver, "tx");
		if (numFmt != null)
			numFmt.writeXml("c", resolver, "numFmt");
		if (spPr != null)
			spPr.writeXml("c", resolver, "spPr");
		if (txPr != null)
			txPr.writeXml("c", resolver, "txPr");
		if (extLst != null)
			extLst.writeXml("c", resolver, "extLst");

		resolver.endElement();
	}

	public final ManualLayoutContainer.ManualLayoutContainerSetter getLayoutSetter(){
		return layoutSetter;
	}

	/**
	 * The adders share one rule: create an empty child, store it and return it so the caller can
	 * fill it in place; a second call while the field is set throws instead of replacing.
	 */
	private ManualLayoutContainer addLayout()
	{
		if (this.manualLayout != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <layout> element can be added.");

		this.manualLayout = new ManualLayoutContainer();

		return this.manualLayout;
	}

	/**
	 * Setters, unlike adders, overwrite any existing child and accept null, which drops that child
	 * from the output of writeXml.
	 */
	private void setLayout(ManualLayoutContainer container)
	{
		this.manualLayout = container;
	}
	public final TextElementParser2.TextAdder getTxAdder(){
		return txAdder;
	}

	private TextElementParser2 addTx()
	{
		if (this.tx != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <tx> element can be added.");

		// Built with the no-argument constructor, which calls initialize instead of reading from
		// XML.
		this.tx = new TextElementParser2();

		return this.tx;
	}

	public final NumberFormat2.Applier getNumFmtSetter(){
		return numFmtSetter;
	}

	private NumberFormat2 addNumFmt()
	{
		if (this.numFmt != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <numFmt> element can be added.");

		this.numFmt = new NumberFormat2();

		return this.numFmt;
	}

	private void setNumFmt(NumberFormat2 value)
	{
		this.numFmt = value;
	}
	public final ShapePropertiesElementData.ShapePropertiesSetter getSpPrSetter(){
		return spPrSetter;
	}

	private ShapePropertiesElementData addSpPr()
	{
		if (this.spPr != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <spPr> element can be added.");

		this.spPr = new ShapePropertiesElementData();

		return this.spPr;
	}

	private void setSpPr(ShapePropertiesElementData value)
	{
		this.spPr = value;
	}
	public final TextBodyElement.BodyFactory getTxPrAdder(){
		return txPrAdder;
	}

	private TextBodyElement addTxPr()
	{
		if (this.txPr != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <txPr> element can be added.");

		this.txPr = new TextBodyElement();

		return this.txPr;
	}

	private void setTxPr(TextBodyElement value)
	{
		this.txPr = value;
	}
	public final ExtensionListBase.ExtLstSetter2 getExtLstSetter(){
		return extLstSetter;
	}

	private ExtensionListBase addExtLst()
	{
		if (this.extLst != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");

		// The field holds the concrete type, while the callback signature returns the base
		// ExtensionListBase.
		this.extLst = new ExtensionListElementData();

		return this.extLst;
	}

	private void setExtLst(ExtensionListBase value)
	{
		// value must be null or an ExtensionListElementData; any other ExtensionListBase subtype
		// makes this cast throw ClassCastException.
		this.extLst = (ExtensionListElementData)(value);
	}

	/**
	 * The getters return the stored child objects themselves, so changes made through them show up
	 * in what writeXml writes.
	 */
	public final ManualLayoutContainer getLayout(){
		return this.manualLayout;
	}
	public final TextElementParser2 getTx(){
		return this.tx;
	}
	public final NumberFormat2 getNumFmt(){
		return this.numFmt;
	}
	public final ShapePropertiesElementData getSpPr(){
		return this.spPr;
	}
	public final TextBodyElement getTxPr(){
		return this.txPr;
	}
	public final ExtensionListBase getExtLst(){
		return this.extLst;
	}

	/**
	 * The order sets the indices used by readContent's switch and matches the order in which
	 * writeXml emits children.
	 */
	private final static NameIndex childNames = new NameIndex(
		"layout",
		"tx",
		"numFmt",
		"spPr",
		"txPr",
		"extLst");

	/**
	 * Abstract callback returning a TrendlineLabelParser, shaped like
	 * TextElementParser2.TextAdder; ElementSetter declares nothing beyond ConversionBase.
	 */
	public abstract static class ElementAdder extends ConversionBase
	{
		public abstract TrendlineLabelParser invoke();
	}

	public abstract static class ElementSetter extends ConversionBase
	{
	}
}
