/*
 * Per-sheet cache contract for cell elements, cell text and CTCell objects, along with a fill
 * state and the POI sheet. Factory.build returns a SheetCacheMangerSupport bound to the given
 * CacheStore.
 */
package im.garrira.poi.xssf.cache;

import im.garrira.poi.xssf.cache.support.SheetCacheMangerSupport;

import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.dom4j.Element;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCell;

public interface SheetCacheManger {

    void putCell(int rowIndex, int colIndex, Element element);

    void putCellText(int rowIndex, int colIndex, String cellText);

    @Deprecated
    Element getCell(int rowIndex, int colIndex);

    String getCellText(int rowIndex, int colIndex);

    CTCell getCacheCTCell(String key);

    void putCacheCTCell(String key, CTCell cell);

    boolean isFull();

    long getCacheCellNumber();

    XSSFSheet getPoiSheet();

    class Factory {

        public static SheetCacheManger build(CacheStore cacheStore){
            return new SheetCacheMangerSupport(cacheStore);
        }

    }

}
