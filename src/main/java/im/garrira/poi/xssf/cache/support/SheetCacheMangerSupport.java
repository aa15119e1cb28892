/*
 * Adapts a SheetCache and XSSFSheet, both taken from a CacheStore at construction, to the
 * SheetCacheManger interface. Cells are serialized to XML and stored under this instance's random
 * id plus row and column, while the CTCell cache, fullness check and cell count pass straight
 * through to the SheetCache.
 */
package im.garrira.poi.xssf.cache.support;

import im.garrira.poi.xssf.cache.CacheStore;
import im.garrira.poi.xssf.cache.SheetCache;
import im.garrira.poi.xssf.cache.SheetCacheManger;

import java.util.UUID;

import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.dom4j.Element;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCell;

public class SheetCacheMangerSupport implements SheetCacheManger {
	/**
	 * Random UUID hex with the dashes stripped, giving this instance its own key space in the
	 * SheetCache.
	 */
	private final String sheetId = UUID.randomUUID().toString().replace("-", "");
	private final SheetCache sheetCache;
	private final XSSFSheet xssfSheet;

	public SheetCacheMangerSupport(CacheStore cacheStore) {
		this.sheetCache = cacheStore.getCache();
		this.xssfSheet = cacheStore.getXssfSheet();
	}

	@Override
	public void putCell(int row, int col, Element element) {
		String xml = element.asXML();
		// 去除 xmlns 属性
		xml = xml.replaceFirst("xmlns=\"[^\"]*\"", "");
		sheetCache.putCell(sheetId, row, col, xml);
	}

	@Override
	public void putCellText(int row, int col, String text) {
	}

	@Override
	public Element getCell(int row, int col) {
		return null;
	}

	@Override
	public String getCellText(int row, int col) {
		// Returns the XML string putCell stored, looked up under this instance's id.
		return sheetCache.getCell(this.sheetId, row, col);
	}

	@Override
	public CTCell getCacheCTCell(String key) {
		return sheetCache.getCacheCTCell(key);
	}

	@Override
	public void putCacheCTCell(String key, CTCell cell) {
		sheetCache.putCacheCTCell(key, cell);
	};

	@Override
	public boolean isFull() {
		return sheetCache.isFull();
	}

	@Override
	public long getCacheCellNumber() {
		return sheetCache.getCellNumber();
	}

	@Override
	public XSSFSheet getPoiSheet() {
		return xssfSheet;
	}
}
