package com.garrira.office.excel.common.http;

/**
 * Callback of an async request whose response body is not read: failure and cancellation need handling.
 */
public abstract class ResponseCallback extends HttpCallback {
}
