/*
 * Exposes the configured picture base url as a constant, read once when this class initialises.
 */
package com.garrira.office.excel.common.constants;

import com.garrira.office.excel.common.config.UrlConfig;

public final class UrlConstants {

    private UrlConstants() {
    }

    /** Base for relative picture urls. */
    public static final String BASE_URL = UrlConfig.baseUrl;
}
