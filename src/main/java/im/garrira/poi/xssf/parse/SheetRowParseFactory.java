package im.garrira.poi.xssf.parse;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.lmax.disruptor.BlockingWaitStrategy;
import com.lmax.disruptor.dsl.Disruptor;
import com.lmax.disruptor.dsl.ProducerType;

import im.garrira.poi.xssf.EPOIConfig;
import im.garrira.poi.xssf.cache.POICache;
import im.garrira.poi.xssf.parse.model.RowEvent;
import im.garrira.poi.xssf.parse.support.SheetRowParseConsumer;

/**
 * sheet行解析分发器
 */
public class SheetRowParseFactory {

    /**
     * Integer division of (factor + CPU count) by factor, minus one, equals CPU count / factor
     * rounded down, with no -1. For example, factor 2 and 8 CPUs give (2 + 8) / 2 - 1 = 4 threads.
     * With fewer CPUs than the factor this is 0, so no worker consumes events.
     */
    private static final int PARSE_THREAD_NUM = (EPOIConfig.SHEET_PARSE_CPU_LOAD_FACTOR + POICache.CPU_COUNT) / EPOIConfig.SHEET_PARSE_CPU_LOAD_FACTOR - 1;
    /**
     * The ring size of 1024 must be a power of two. MULTI is needed because several sheets may
     * publish rows at the same time. Daemon threads, so the pool never keeps the JVM alive.
     */
    private static final Disruptor<RowEvent> ROW_EVENT_DISRUPTOR = new Disruptor<>(RowEvent::new, 1024,
            new ThreadFactoryBuilder().setNameFormat("poi-parserow-thread-%d").setDaemon(true).build(), ProducerType.MULTI, new BlockingWaitStrategy());

    /**
     * volatile makes the double-checked start below see a write made by another thread.
     */
    private volatile static boolean started = false;

    static {
        // 注册分发消费者
        final SheetRowParseConsumer[] consumers = new SheetRowParseConsumer[PARSE_THREAD_NUM];
        for (int i = 0; i < consumers.length; i++) {
            consumers[i] = new SheetRowParseConsumer();
        }

        // A worker pool hands each event to exactly one consumer, so every row is parsed once.
        ROW_EVENT_DISRUPTOR.handleEventsWithWorkerPool(consumers);
    }

    /**
     * Starts the disruptor once, lazily, on first use. The flag is set before start() so that a
     * second caller inside the lock never starts it again.
     */
    public static Disruptor<RowEvent> getRowEventDisruptor() {
        if (!started) {
            synchronized (ROW_EVENT_DISRUPTOR) {
                if (!started) {
                    started = true;
                    ROW_EVENT_DISRUPTOR.start();
                }
            }
        }
        return ROW_EVENT_DISRUPTOR;
    }
}
