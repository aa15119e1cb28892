/*
 * Per-sheet row parser: each row handed in is published to the shared row ring buffer, and this
 * sheet's single ParseRowMonitor tracks how many are still pending. sheetParseEnd must be called
 * after the last row so the caller blocks until workers have finished the sheet.
 */
package im.garrira.poi.xssf.parse.support;

import im.garrira.poi.xssf.cache.SheetCacheManger;
import im.garrira.poi.xssf.cache.SheetStore;
import im.garrira.poi.xssf.parse.SheetRowParseFactory;
import im.garrira.poi.xssf.parse.SheetRowParser;

import org.dom4j.Element;

/**
 * sheet行解析引擎
 */
public class SheetRowParserSupport implements SheetRowParser {

    private final SheetCacheManger sheetCacheManger;
    private final ParseRowMonitor parseRowMonitor = new ParseRowMonitor();

    public SheetRowParserSupport(SheetStore sheetStore) {
        this.sheetCacheManger = sheetStore.getSheetCacheManger();
    }

    @Override
    public void sheetParseBegin() {
    }

    @Override
    public void sheetParseEnd() {
        parseRowMonitor.await();
    }

    @Override
    @Deprecated
    public void parseRowText(int rowNum, String rowText) {
        SheetRowParseProducer sheetParseProducer = new SheetRowParseProducer(SheetRowParseFactory.getRowEventDisruptor().getRingBuffer(), parseRowMonitor, sheetCacheManger);
        sheetParseProducer.onData(rowNum, rowText);
    }

    @Override
    public void parseRow(Element rowElement) {
        // Fetching the disruptor starts it on first use; a new producer wraps the shared ring
        // buffer for each row.
        SheetRowParseProducer sheetParseProducer = new SheetRowParseProducer(SheetRowParseFactory.getRowEventDisruptor().getRingBuffer(), parseRowMonitor, sheetCacheManger);
        sheetParseProducer.onData(rowElement);
    }
}
