/*
 * Holds a chart data element that is either read from XML or built in code. It has an optional
 * external data reference, any number of data items and an optional extension list. Reading walks
 * the child nodes and builds one child object for each recognised name, skipping the rest. Writing
 * emits the children in the fixed order externalData, data, extLst, whatever order they were read
 * in. The delegate fields let outside builders append a data item or replace the external data or
 * extension list on this instance.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringHelper;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class ChartDataElement extends BaseElement
{
	/**
	 * Zero or one external data child; null means nothing is written for it.
	 */
	private ExternalDataElement externalData;
	/**
	 * Data children in the order they were read or added, possibly none; setDefaults creates the
	 * list, and it must exist before readContent or addData calls addItem on it.
	 */
	private List<DataElementData> dataItems;
	private ExtensionListElement extLst;
	private ExternalDataElement.ExternalDataAdder externalDataAdder;
	private ExternalDataElement.ExternalDataSetter externalDataSetter;
	private DataElementData.ElementFactory dataAdder;
	private DataElementData.DataAppender dataSetter;
	private ExtensionListElement.ExtensionListFactory extLstAdder;
	private ExtensionListElement.ExtensionListSetter extLstSetter;
	/**
	 * Child names are looked up by index: 0 is externalData, 1 is data, 2 is extLst, and any other
	 * name falls to the default case and is skipped.
	 */
	private static final NameIndex childNames = new NameIndex("externalData", "data", 
		"extLst");
	@Override
	protected void readContent(XmlReader reader)
	{
		final String startElementName = reader.getName();
		readAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}
		// While true, the short-circuit in the loop test keeps hasMoreNodes from being called on
		// that pass, so the node left by the skip is examined next.
		boolean skipRead = false;
		// after a skip the reader already stands on the next node
		while ((skipRead && !reader.isEof()) || reader.hasMoreNodes())
		{
			skipRead = false;
			// A node of this type whose name equals the opening element's name ends this element's
			// content, so reading stops there.
			if (reader.getNodeType() == 15 && StringHelper.equals(reader.getName(), 
				startElementName))
			{
				break;
			}
			// Any node other than the type tested here is passed over without a lookup.
			if (reader.getNodeType() != 1)
			{
				continue;
			}
			// The name is cut after its first colon before lookup, so "cx:data" becomes "data" and
			// maps to 1; a name with no colon stays whole, because indexOf gives -1 and
			// substring(0) keeps all of it.
			switch (childNames.indexOf(reader.getName().substring(reader.getName().indexOf(':') + 1)))
			{
				case 0:
					 // A second externalData child replaces the first; the same holds for extLst
					 // below.
					 externalData = new ExternalDataElement(reader);
					break;
				case 1:
					DataElementData dataItem =  new DataElementData(reader);
					// Each data child appends one more item; nothing limits the count.
					dataItems.addItem(dataItem);
					break;
				case 2:
					 extLst = new ExtensionListElement(reader);
					break;
				default:
					// Unknown children are skipped together with their whole subtree.
					reader.skip();
					skipRead = true;
					break;
			}
		}
	}
	private void readAttributes(XmlReader reader)
	{
	}

	public ChartDataElement(XmlReader reader)
	{
		readFrom(reader);
	}
	public ChartDataElement()
	{
		initialize();
	}
	@Override
	protected void setDefaults()
	{
		dataItems = new List<DataElementData>();
	}
	@Override
	protected void initDelegates()
	{
		externalDataAdder = new ExternalDataElement.ExternalDataAdder() {
			
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ChartDataElementData.AddExternalDataInternal()";
			}
		};

		externalDataSetter = new ExternalDataElement.ExternalDataSetter() {
			
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ChartDataElementData.SetExternalDataInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ExternalDataElementData)";
			}

			@Override
			public void invoke(ExternalDataElement obj) {
				ChartDataElement.this.setExternalData(obj);
			}
		};

		dataAdder =  new DataElementData.ElementFactory() {
			
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ChartDataElementData.AddDataInternal()";
			}

			@Override
			public DataElementData create() {
				return ChartDataElement.this.addData();
			}
		};

	     dataSetter =  new DataElementData.DataAppender() {
			
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ChartDataElementData.AppendDataInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_DataElementData)";
			}
		};

		extLstAdder =  new ExtensionListElement.ExtensionListFactory() {
			
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ChartDataElementData.AddExtLstInternal()";
			}
		};

		extLstSetter = new ExtensionListElement.ExtensionListSetter() {
			
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ChartDataElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ExtensionListElementData)";
			}

			@Override
			public void invoke(ExtensionListElement obj) {
				ChartDataElement.this.setExtLst(obj);
			}
		};
	}
	@Override
	protected void createChildren()
	{
	}
	@Override
	public void writeXml(String prefix, RelationshipUriResolver resolver, String name)
	{
		// Opens the element with the caller's prefix and name; every child below is written with
		// the cx prefix, and endElement closes it at the end.
		resolver.addRelationship(prefix, name, null);
		if (externalData != null)
		{
			externalData.writeXml("cx", resolver, "externalData");
		}
		Iterator iterator = dataItems.iterator();
		try
		{
			while (iterator.hasNext())
			{
				((DataElementData) iterator.next()).writeXml("cx", resolver, "data");
			}
		}
		finally
		{
			// Runs in finally, so the iterator is disposed when it implements IDisposable even if
			// writing an item throws.
			if (TypeChecks.isInstance(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}
		if (extLst != null)
		{
			extLst.writeXml("cx", resolver, "extLst");
		}
		resolver.endElement();
	}
	public final ExternalDataElement.ExternalDataSetter getExternalDataSetter()
	{
		return externalDataSetter;
	}
	/**
	 * Reached only through externalDataSetter; a null value drops the child from the output.
	 */
	private void setExternalData(final ExternalDataElement value)
	{
	   externalData = value;
	}
	public final DataElementData.ElementFactory getDataAdder()
	{
		return dataAdder;
	}
	/**
	 * Unlike the single children, data has no limit here: each call appends a new empty item and
	 * returns it for the caller to fill.
	 */
	private DataElementData addData()
	{
		DataElementData d = new DataElementData();
		dataItems.addItem(d);
		return d;
	}
	private void setExtLst(final ExtensionListElement value)
	{
	 extLst = value;
	}
	/**
	 * Returns the current items as an array; with no items the array is empty.
	 */
	public final DataElementData[] getData()
	{
		return dataItems.toArray(new DataElementData[0]);
	}
}
