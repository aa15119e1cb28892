/*
 * Defines the per-sheet row parsing contract: a caller begins a sheet, hands over each row either
 * as raw text or as a parsed row element, then ends the sheet.
 */
package im.garrira.poi.xssf.parse;

import im.garrira.poi.xssf.cache.SheetStore;
import im.garrira.poi.xssf.parse.support.SheetRowParserSupport;

import org.dom4j.Element;

/**
 * sheet解析引擎
 */
public interface SheetRowParser {

    /**
     * sheet解析开始
     */
    void sheetParseBegin();

    /**
     * sheet解析结束
     */
    void sheetParseEnd();

    /**
     * 解析一行某个cell的<v></v>标签
     *
     * @param rowNum
     * @param rowText
     */
    public void parseRowText(int rowNum, String rowText);

    /**
     * 解析一行某个cell的<v></v>标签
     *
     * @param rowElement
     */
    public void parseRow(Element rowElement);

    class Factory {
        /**
         * Each call returns a new support instance bound to the given sheet store's cache.
         */
        public static SheetRowParser build(SheetStore sheetStore) {
            return new SheetRowParserSupport(sheetStore);
        }
    }
}
