/*
 * Imports sheet content column by column through ImportSheetContentHelper.handleColumn, either
 * serially or concurrently as the parse options decide. In concurrent mode it submits one
 * ParseColumnEvent per column to the shared TaskExecutor and waits on a CountDownLatch that every
 * task counts down. If the executor queue already holds more than MAX_WAIT_PARSE_COLUMN_SIZE
 * tasks, it handles the columns serially instead. On timeout or interrupt it only logs a warning
 * and returns, so column tasks may still be running.
 */
package com.garrira.office.excel.modules.sheet.importer;

import com.garrira.office.excel.common.constant.ExcelConstants;
import com.garrira.office.excel.common.concurrent.TaskExecutor;
import com.garrira.office.excel.common.utils.ConfigUtils;
import com.garrira.office.excel.framework.core.context.ImportContext2;
import com.garrira.office.excel.framework.importer.chain.ImportHandler;
import com.garrira.office.excel.framework.handler.store.FormatStore;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public class ModocSheetContentHandler implements ImportHandler {
    /**
     * 最大等待处理列信息数
     */
    private static final int MAX_WAIT_PARSE_COLUMN_SIZE = ConfigUtils.getInt("limit.max_wait_parse_column_size", 100);

    @Override
    public void postHandle(@NotNull ImportContext2 context) {
        FormatStore formatStore = context.getFormatStore();
        boolean enable = formatStore.getImportOptions().getParseOptions().isConcurrentEnabled();
        if (enable) {
            concurrentlyHandle(context);
        } else {
            seriallyHandle(context);
        }
    }

    /**
     * 串行方式处理数据
     *
     * @param context context 上下文
     */
    private void seriallyHandle(ImportContext2 context) {
        int maxColIndex = context.getSheetAttribute().getMaxCol();
        for (int i = 0; i <= maxColIndex; i++) {
            ImportSheetContentHelper.handleColumn(context, i);
        }
    }

    /**
     * 并发方式处理数据
     *
     * @param context context 上下文
     */
    private void concurrentlyHandle(ImportContext2 context) {
        // A maxCol of -1 gives size 0, and the method returns without doing anything.
        int size = context.getSheetAttribute().getMaxCol() + 1;
        if (size <= 0) {
            return;
        }
        // With the default limit, 101 queued tasks route this sheet to serial handling.
        if (TaskExecutor.getExecutor().getQueue().size() > MAX_WAIT_PARSE_COLUMN_SIZE) {
            //u 队列中命令超过设定值？
            seriallyHandle(context);
            return;
        }
        try {
            // The latch count equals the number of submitted columns; each event counts down in a
            // finally block.
            CountDownLatch countDownLatch = new CountDownLatch(size);
            for (int i = 0; i < size; i++) {
                TaskExecutor.getExecutor().execute(new ParseColumnEvent(i, context, countDownLatch));
            }
            //u 等待结束
            if (!countDownLatch.await(ExcelConstants.PARSE_COLUMN_TIMEOUT, TimeUnit.SECONDS)) {
                context.logWarn(getClass(), "并发处理列超时");
            }
        } catch (InterruptedException e) {
            context.logWarn(getClass(), "并发处理列中断");
        }
    }

}
