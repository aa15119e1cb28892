/*
 * Holds one table row: a height in points, its cells in order and an optional extension list.
 * readContent reads the h attribute, converting EMUs to points, then collects each tc child as a
 * TableCellElementData and keeps the last extLst it sees. writeXml converts the height back to
 * rounded EMUs and writes the cells in list order, followed by the extension list. addCell and
 * addExtLst, exposed through delegates, let a builder grow the row in code.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class TableRow extends BaseElement {
	private double height;
	/**
	 * Holds the cells in document order; the list is created in setDefaults.
	 */
	private List<TableCellElementData> cells;
	private OfficeArtExtensionList extLst;

	private TableCellElementData.TxBodyFactory cellAdderDelegate;
	private TableCellElementData.TxBodySetterBase cellAppenderDelegate;
	private ExtensionListBase.ExtLstFactory extLstDelegate;
	private ExtensionListBase.ExtLstSetter2 extLstSetterField;
	private static final NameIndex elementNames = new NameIndex("tc", "extLst", "h");

	@Override
	protected void readContent(XmlReader reader) {
		String nodeName = reader.getName();
		readAttributes(reader);
		if (reader.isEmptyElement()) {
			return;
		}
		boolean skipRead = false;
		// After a skip the reader already stands on the next node
		while (skipRead && !reader.isEof() || reader.read()) {
			skipRead = false;
			// 15 = end element, 1 = element
			if (reader.getNodeType() == 15 && StringUtil.isEqual(reader.getName(), nodeName)) {
				break;
			}
			if (reader.getNodeType() != 1) {
				continue;
			}

			switch (elementNames.indexOf(reader.getName())) {
			case 0:
				// Each tc child is appended, so duplicates are kept and order follows the file.
				TableCellElementData element = new TableCellElementData(reader);
				cells.addItem(element);
				break;
			case 1:
				extLst = new OfficeArtExtensionList(reader);
				break;
			// Other children are dropped and are not written back.
			default:
				reader.skip();
				skipRead = true;
				break;
			}
		}
	}

	private void readAttributes(XmlReader reader) {
		while (reader.moveToNextAttribute()) {
			if ("xmlns".equals(reader.getPrefix())) {
				continue;
			}

			boolean break_ = true;

			// Height is stored in points; the file holds EMUs (12700 per point)
			switch (elementNames.indexOf(reader.getLocalName())) {
			case 2:
				// For example, h="370840" gives 29.2 points.
				height = XmlNumberConverter.parseLong(reader.getValue()) / 12700.0;
				break;
			default:
				break_ = false;
				break;
			}

			if (break_) {
				continue;
			}

			// A miss on the local name falls back to the resolved name; any other attribute is
			// ignored.
			switch (elementNames.indexOf(resolveName(reader))) {
			case 2:
				height = XmlNumberConverter.parseLong(reader.getValue()) / 12700.0;
				break;
			}
		}

		reader.moveToElement();
	}

	public TableRow(XmlReader reader) {
		readFrom(reader);
	}

	public TableRow() {
		initialize();
	}

	@Override
	protected void setDefaults() {
		// NaN marks a height that has not been read or set.
		height = Double.NaN;
		cells = new List();
	}

	@Override
	protected void initDelegates() {
		cellAdderDelegate = new TableCellElementData.TxBodyFactory() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableRowElementData.AddTcInternal()";
			}

			@Override
			public TableCellElementData create() {
				return addCell();
			}
		};
		cellAppenderDelegate = new TableCellElementData.TxBodySetterBase() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableRowElementData.AppendTcInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableCellElementData)";
			}
		};
		extLstDelegate = new ExtensionListBase.ExtLstFactory() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableRowElementData.AddExtLstInternal()";
			}

			@Override
			public ExtensionListBase create() {
				return addExtLst();
			}
		};
		extLstSetterField = new ExtensionListBase.ExtLstSetter2() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableRowElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
			}

			@Override
			public void set(ExtensionListBase extensionList) {
				setExtLst(extensionList);
			}
		};
	}

	@Override
	protected void createChildren() {
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver writer, String name) {
		writer.addRelationship(prefix, name, null);
		// Points are scaled back to EMUs and rounded half to even before conversion, e.g. 1.5
		// points gives 19050.
		writer.setAttributeValue("h", XmlNumberConverter
				.formatInt(TypeChecks.convertTo(MathHelper.roundToEven(height * 12700.0), 14)));
		Iterator iteratorLocal = (Iterator) cells.iterator();

		try {
			while (((Iterator) iteratorLocal).hasNext()) {
				TableCellElementData element = (TableCellElementData) ((Iterator) iteratorLocal).next();
				element.writeXml("a", writer, "tc");
			}
		} finally {
			// Disposes the iterator only if it implements IDisposable, and does so even when
			// writing a cell throws.
			if (TypeChecks.isInstance(iteratorLocal, IDisposable.class)) {
				((IDisposable) iteratorLocal).dispose();
			}
		}

		if (extLst != null) {
			extLst.writeXml("a", writer, "extLst");
		}
		writer.endElement();
	}

	public final TableCellElementData.TxBodyFactory getCellAdder() {
		return cellAdderDelegate;
	}

	/**
	 * Appends an empty cell at the end of the row and returns it so the caller can fill it; there
	 * is no limit on the number of cells.
	 */
	private TableCellElementData addCell() {
		TableCellElementData cell = new TableCellElementData();
		cells.addItem(cell);
		return cell;
	}

	public final ExtensionListBase.ExtLstSetter2 getExtLstSetter() {
		return extLstSetterField;
	}

	private ExtensionListBase addExtLst() {
		if (extLst != null) {
			throw new Exception("Only one <extLst> element can be added.");
		}
		extLst = new OfficeArtExtensionList();
		return extLst;
	}

	/**
	 * The cast throws ClassCastException for a list that is not an OfficeArtExtensionList; passing
	 * null clears it.
	 */
	private void setExtLst(ExtensionListBase extensionList) {
		extLst = (OfficeArtExtensionList) extensionList;
	}

	public final double getHeight() {
		return height;
	}

	public final void setHeight(double value) {
		height = value;
	}

	/**
	 * Returns the cells as an array in row order; an empty row gives an empty array.
	 */
	public final TableCellElementData[] getCells() {
		return (TableCellElementData[]) cells
				.toArray(new TableCellElementData[0]);
	}

	public final ExtensionListBase getExtLst() {
		return extLst;
	}

	public static abstract class CellAppender extends ConversionBase {
	}

	public static abstract class CellAdder extends ConversionBase {
		public abstract TableRow create();
	}
}
