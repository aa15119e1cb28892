/*
 * Handles one column in concurrent mode and counts down the shared latch in a finally block. The
 * waiting handler is therefore released even when handleColumn throws.
 */
package com.garrira.office.excel.modules.sheet.importer;

import com.garrira.office.excel.framework.core.context.ImportContext2;

import java.util.concurrent.CountDownLatch;

public class ParseColumnEvent implements Runnable{

    private final int colIndex;

    private final ImportContext2 context;
    private final CountDownLatch countDownLatch;

    public ParseColumnEvent(int colIndex, ImportContext2 context, CountDownLatch countDownLatch) {
        this.colIndex = colIndex;
        this.context = context;
        this.countDownLatch = countDownLatch;
    }

    @Override
    public void run() {
        try {
            ImportSheetContentHelper.handleColumn(context, colIndex, true);
        } finally {
            countDownLatch.countDown();
        }
    }
}
