/*
 * Loads a sheet's XML into a dom4j Document with a row map ordered by row number, and answers cell
 * lookups. Factory.build reads the stream through a SheetStoreSupport tied to the CacheStore.
 * Malformed XML surfaces as DocumentException.
 */
package im.garrira.poi.xssf.cache;

import im.garrira.poi.xssf.cache.support.SheetStoreSupport;
import im.garrira.poi.xssf.model.RowInfo;

import java.io.InputStream;
import java.util.SortedMap;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;

/**
 * sheet load
 */
public interface SheetStore {

    Document getSheetDocument();

    SortedMap<Integer, RowInfo> getRowMap();

    /**
     * Use the CTCell object instead of it
     * @param rowNum
     * @param colNum
     * @return
     */
    @Deprecated
    Element getCell(int rowNum, int colNum);

    String getCellText(int rowNum, int colNum);

    SheetCacheManger getSheetCacheManger();

    class Factory {

        public static SheetStore build(CacheStore cacheStore, InputStream input) throws DocumentException {
            return new SheetStoreSupport(cacheStore).build(input);
        }

    }

}
