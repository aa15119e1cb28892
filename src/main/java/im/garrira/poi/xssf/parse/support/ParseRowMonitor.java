/*
 * Counts rows published but not yet parsed so a sheet reader can wait for them. Producers call
 * toParse before publishing, workers call parsed when done, and await blocks on this object until
 * the count reaches zero.
 */
package im.garrira.poi.xssf.parse.support;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 行解析数量管控，解析过程监控
 */
public class ParseRowMonitor {
    private static final int MAX_WAIT_TIME = 5 * 60 * 1000;
    private AtomicInteger parsingNumber = new AtomicInteger(0);

    public void toParse() {
        parsingNumber.incrementAndGet();
    }

    public void parsed() {
        if (parsingNumber.decrementAndGet() == 0) {
            synchronized (this) {
                // 如果当前得到的为0，说明当前批次的行全部解析完毕，回调当前的阻塞
                notifyAll();
            }
        }
    }

    public void await() {
        if (parsingNumber.get() > 0) {
            synchronized (this) {
                try {
                    //另一个线程如果调用了同一个实例的notifyAll()方法就会解除当前线程的阻塞
                    //引入等待时间防止线程一直阻塞
                    // 持锁后再次检查，避免错过已发出的通知
                    if (parsingNumber.get() > 0) {
                        // A single wait of at most five minutes; after a timeout await returns
                        // even if rows remain.
                        wait(MAX_WAIT_TIME);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
