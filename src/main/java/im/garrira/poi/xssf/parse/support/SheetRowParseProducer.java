/*
 * Publishes one row into the shared ring buffer, tagged with the sheet's monitor and cache so the
 * worker that takes it knows where results go. Each onData claims a slot with next, which waits
 * while the ring is full, increments the monitor before filling the slot, and publishes in finally
 * so the claimed sequence is released even if filling fails.
 */
package im.garrira.poi.xssf.parse.support;

import com.lmax.disruptor.RingBuffer;

import im.garrira.poi.xssf.cache.SheetCacheManger;
import im.garrira.poi.xssf.parse.model.RowEvent;

import org.dom4j.Element;

/**
 * sheetRow解析事件生产者
 */
public class SheetRowParseProducer {
    private final RingBuffer<RowEvent> ringBuffer;
    private final ParseRowMonitor parseRowMonitor;
    // sheet解析结果cache引用
    private final SheetCacheManger sheetCacheManger;


    public SheetRowParseProducer(RingBuffer<RowEvent> ringBuffer, ParseRowMonitor parseRowMonitor, SheetCacheManger sheetCacheManger) {
        this.ringBuffer = ringBuffer;
        this.parseRowMonitor = parseRowMonitor;
        this.sheetCacheManger = sheetCacheManger;
    }

    /**
     * Text variant, reached through the deprecated parseRowText.
     */
    public void onData(int rowNum, String rowText) {
        // ringBuffer 所需的下一个序列
        long sequence = ringBuffer.next();
        try {

            // 批次数量+1
            parseRowMonitor.toParse();

            // 返回可用位置上的元素
            RowEvent rowEvent = ringBuffer.get(sequence);

            rowEvent.setRowNum(rowNum);
            rowEvent.setRowText(rowText);
            rowEvent.setParseRowMonitor(parseRowMonitor);
            rowEvent.setSheetCacheManger(sheetCacheManger);
        } finally {
            // 发布事件
            ringBuffer.publish(sequence);
        }
    }


    public void onData(Element rowElement) {
        long sequence = ringBuffer.next();
        try {

            // 批次数量+1
            parseRowMonitor.toParse();

            // 返回可用位置上的元素
            RowEvent rowEvent = ringBuffer.get(sequence);

            // Only the element and routing fields are set; rowNum and rowText keep whatever the
            // slot last held.
            rowEvent.setRowElement(rowElement);
            rowEvent.setParseRowMonitor(parseRowMonitor);
            rowEvent.setSheetCacheManger(sheetCacheManger);
        } finally {
            // 发布事件
            ringBuffer.publish(sequence);
        }
    }
}
