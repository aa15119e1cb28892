/*
 * Adapts one callback of a handler type so ChainDispatcher can invoke any event the same way.
 */
package com.garrira.office.excel.framework.exporter.chain;

import com.garrira.office.excel.framework.context.HandlerParams;

public interface HandlerInvoker<H, C extends HandlerParams> {

    void call(H handler, C context);
}
