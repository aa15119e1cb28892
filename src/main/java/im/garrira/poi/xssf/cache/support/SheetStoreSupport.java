package im.garrira.poi.xssf.cache.support;

import im.garrira.poi.xssf.EPOIConfig;
import im.garrira.poi.xssf.cache.CacheStore;
import im.garrira.poi.xssf.cache.SheetCacheManger;
import im.garrira.poi.xssf.cache.SheetStore;
import im.garrira.poi.xssf.exception.CellTooManyException;
import im.garrira.poi.xssf.model.RowInfo;
import im.garrira.poi.xssf.parse.SheetRowParser;
import im.garrira.poi.xssf.util.RangeHelper;

import java.io.InputStream;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.ElementHandler;
import org.dom4j.ElementPath;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 * Builds a sheet's row map and cell cache by streaming sheet XML row by row.
 */
public class SheetStoreSupport implements SheetStore {
	private final SheetCacheManger sheetCacheManger;
	private final SheetRowParser sheetRowParser;
	private SortedMap<Integer, RowInfo> rowInfoMap = new TreeMap<>();
	private Document sheetDocument;
	private static final String SHEET_SAX_PATH = "/worksheet/sheetData/row";

	public SheetStoreSupport(CacheStore cacheStore) {
		this.sheetCacheManger = SheetCacheManger.Factory.build(cacheStore);
		this.sheetRowParser = SheetRowParser.Factory.build(this);
	}

	@Override
	public SheetCacheManger getSheetCacheManger() {
		return sheetCacheManger;
	}

	@Override
	public Document getSheetDocument() {
		return sheetDocument;
	}

	/**
	 * 获取行信息 Map。
	 * 
	 * @return
	 */
	@Override
	public SortedMap<Integer, RowInfo> getRowMap() {
		return rowInfoMap;
	}

	@Override
	public Element getCell(int row, int col) {
		return this.sheetCacheManger.getCell(row, col);
	}

	@Override
	@Deprecated
	public String getCellText(int row, int col) {
		return sheetCacheManger.getCellText(row, col);
	}

	/**
	 * 解析 sheet.xml 构建所需的数据。
	 * 
	 * @param inputStream
	 * @throws DocumentException
	 */
	public SheetStoreSupport build(InputStream inputStream) throws DocumentException {
		// Parser begin and end must wrap the whole read so it sees every row between them.
		sheetRowParser.sheetParseBegin();
		this.parseXml(inputStream);
		sheetRowParser.sheetParseEnd();

		// A full cache means rows were skipped, so the result is rejected rather than returned
		// partial.
		if (this.sheetCacheManger.isFull()) {
			throw new CellTooManyException(String.valueOf(this.sheetCacheManger.getCacheCellNumber()));
		}
		return this;
	}

	/**
	 * 使用 Sax 解析 Cel。
	 * 
	 * @param inputStream
	 * @throws DocumentException
	 */
	private void parseXml(InputStream inputStream) throws DocumentException {
		RowHandler rowHandler = new RowHandler();
		SAXReader reader = new SAXReader();
		try {
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {
			throw new DocumentException(e);
		}

		reader.addHandler(SHEET_SAX_PATH, rowHandler);
		// Row elements are detached as parsed, so the kept document holds everything except sheet
		// data rows.
		this.sheetDocument = reader.read(inputStream);
	}

	/**
	 * 处理行元素。
	 */
	final class RowHandler implements ElementHandler {
		private SheetStoreSupport sheetStore = SheetStoreSupport.this;
		private int blankRowCount = 0;

		/**
		 * Detaching at start keeps the row out of the document tree even while its children are
		 * being read.
		 */
		@Override
		public final void onStart(ElementPath path) {
			path.getCurrent().detach();
		}

		@Override
		public final void onEnd(ElementPath path) {
			Element row = path.getCurrent();

			try {
				// Once the cache is full, remaining rows are ignored; build reports this
				// afterwards.
				if (sheetStore.sheetCacheManger.isFull()) {
					return;
				}

				int rowNum = Integer.parseInt(row.attributeValue("r"));

				String rowXml = row.asXML();

				// 检测空行
				RowInfo rowInfo = new RowInfo(rowNum);
				rowInfo.setAttribute(row.attributes());
				// A row counts as blank unless it holds a value, formula or text element.
				boolean blankRow = !(rowXml.contains("</v>") || rowXml.contains("</f>") || rowXml.contains("</t>"));
				if (blankRow) {
					blankRowCount++;
					// Only a run of blank rows reaching the configured limit is marked invalid; a
					// non-blank row resets the run.
					rowInfo.setInvalidRow(blankRowCount >= EPOIConfig.MAX_BLANK_ROW_NUMBER);
				} else {
					blankRowCount = 0;
				}

				if (rowInfo.isInvalidRow()) {
					return;
				}

				String spans = row.attributeValue("spans");
				if (spans != null) {
					String[] spansArr = spans.split(":");
					// Spans are 1-based "first:last"; e.g. "2:5" gives columns 1 to 4 and four
					// children.
					short firstCol = (short) (Short.parseShort(spansArr[0]) - 1);
					short lastCol = (short) (Short.parseShort(spansArr[spansArr.length - 1]) - 1);
					rowInfo.setFirstCol(firstCol);
					rowInfo.setLastCol(lastCol);
					rowInfo.setSizeOfChildren((short) (lastCol - firstCol + 1));
				} else {
					List<Element> cellList = row.elements();
					// Without spans, first and last columns come from the first and last cell
					// references; an empty row throws here and is skipped.
					rowInfo.setFirstCol((short) (RangeHelper.getPosition(cellList.get(0).attributeValue("r"))[1]));
					if (cellList.size() > 1) {
						rowInfo.setLastCol((short) (RangeHelper.getPosition(cellList.get(cellList.size() - 1).attributeValue("r"))[1]));
					}
					rowInfo.setSizeOfChildren((short) cellList.size());
				}

				sheetStore.rowInfoMap.put(rowNum, rowInfo);
				if (rowInfo.isInvalidRow()) {
					return;
				}

				// 保存当前行
				sheetStore.sheetRowParser.parseRow(row);
			} catch (Exception e) {
				// 解析失败的行直接跳过
			} finally {
				// Detaching in finally keeps parsed rows from accumulating in memory.
				row.detach();
			}
		}
	}
}
