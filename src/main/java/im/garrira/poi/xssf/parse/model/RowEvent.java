/*
 * A reusable ring buffer slot: a producer overwrites its fields before publishing and one worker
 * reads them. A field a producer does not set keeps the value from an earlier event in the same
 * slot, as rowText and rowNum do on the element path.
 */
package im.garrira.poi.xssf.parse.model;

import im.garrira.poi.xssf.cache.SheetCacheManger;
import im.garrira.poi.xssf.parse.support.ParseRowMonitor;

import org.dom4j.Element;

/**
 * 接收一行解析事件的对象
 */
public class RowEvent {

    /**
     * 一行cell的文本内容
     */
    private String rowText;
    /**
     * Parsed row element whose c children the consumer stores in the cache.
     */
    private Element rowElement;

    /**
     * 当前行号
     */
    private int rowNum;

    /**
     * 解析行统计
     */
    private ParseRowMonitor parseRowMonitor;

    /**
     * sheet解析结果cache引用
     */
    private SheetCacheManger sheetCacheManger;

    public String getRowText() {
        return rowText;
    }

    public void setRowText(String rowText) {
        this.rowText = rowText;
    }

    public int getRowNum() {
        return rowNum;
    }

    public void setRowNum(int rowNum) {
        this.rowNum = rowNum;
    }

    public ParseRowMonitor getParseRowMonitor() {
        return parseRowMonitor;
    }

    public void setParseRowMonitor(ParseRowMonitor parseRowMonitor) {
        this.parseRowMonitor = parseRowMonitor;
    }

    public SheetCacheManger getSheetCacheManger() {
        return sheetCacheManger;
    }

    public void setSheetCacheManger(SheetCacheManger sheetCacheManger) {
        this.sheetCacheManger = sheetCacheManger;
    }

    public Element getRowElement() {
        return rowElement;
    }

    public void setRowElement(Element rowElement) {
        this.rowElement = rowElement;
    }
}
