package com.garrira.office.excel.common.http;

/**
 * Callback of an upload: failure and cancellation need handling; a response is consumed.
 */
public abstract class UploadCallback extends HttpCallback {
}
