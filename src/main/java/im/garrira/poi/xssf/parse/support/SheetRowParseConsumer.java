/*
 * Worker run by the ring buffer's pool. Each published row event is taken by one worker, which
 * parses the row element into the event's sheet cache unless that cache is already full.
 */
package im.garrira.poi.xssf.parse.support;

import com.lmax.disruptor.WorkHandler;

import im.garrira.poi.xssf.cache.SheetCacheManger;
import im.garrira.poi.xssf.parse.cellparser.CellObjectParser;
import im.garrira.poi.xssf.parse.cellparser.CellTextParser;
import im.garrira.poi.xssf.parse.model.RowEvent;

/**
 * sheetRow解析消费者
 */
public class SheetRowParseConsumer implements WorkHandler<RowEvent> {
    @Override
    public void onEvent(RowEvent rowEvent) {
        try {
            SheetCacheManger sheetCacheManger = rowEvent.getSheetCacheManger();
            if (!sheetCacheManger.isFull()) { // 容量已满不在处理，但需要保证所有数据都被消费。
                // 解析一行cell
                parseObject(rowEvent);
            }
        } finally {
            // Runs in finally so every event, including skipped or failed ones, lowers the pending
            // count; otherwise sheetParseEnd would wait until its timeout.
            rowEvent.getParseRowMonitor().parsed();
        }
    }


    /**
     * 解析1行cell的文本
     *
     * @param rowEvent
     */
    public void parseText(RowEvent rowEvent) {
        String rowText = rowEvent.getRowText();
        int cellTagIndex = rowText.indexOf("<c");

        // Cell text runs from the first "<c", which must come after index 0, up to the last
        // "</row>".
        if (cellTagIndex > 0) {
            // 如果找到了<c标签的开头，那么我们就进行处理
            String cellText = rowText.substring(cellTagIndex, rowText.lastIndexOf("</row>"));
            CellTextParser cellTextParser = new CellTextParser(rowEvent.getSheetCacheManger(), cellText);
            cellTextParser.parse();
        }
    }

    /**
     * 解析1行cell的obj对象
     *
     * @param rowEvent
     */
    public void parseObject(RowEvent rowEvent) {
        CellObjectParser cellObjectParser = new CellObjectParser(rowEvent.getSheetCacheManger(), rowEvent.getRowElement());
        cellObjectParser.parse();
    }
}
