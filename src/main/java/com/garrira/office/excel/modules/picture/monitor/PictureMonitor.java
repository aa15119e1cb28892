/*
 * Lets one thread block on this object until another thread calls doNotify or a timeout passes (30
 * seconds by default), with both sides locking this same instance.
 */
package com.garrira.office.excel.modules.picture.monitor;

public class PictureMonitor {

    private final static int MAX_WAIT_TIME = 30000; // 单张图片最大等待时间30秒

    public PictureMonitor() {}

    public void doNotify() {
        synchronized (this) {
            this.notifyAll();
        }
    }

    public void waitNotify() {
        waitNotify(MAX_WAIT_TIME);
    }

    public void waitNotify(long maxWaitTime) {
        synchronized (this) {
            try {
                this.wait(maxWaitTime);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

}
