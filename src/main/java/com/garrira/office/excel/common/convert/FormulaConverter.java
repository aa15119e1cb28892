package com.garrira.office.excel.common.convert;

import com.alibaba.fastjson.JSONArray;
import com.garrira.office.excel.common.logger.Logger;
import com.garrira.office.excel.common.utils.UrlUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Expression to formula conversion of an export, done by the document service (setting
 * "convert.exprToFormula.url"). Desktop (local mode) converts nothing: the result is empty and the
 * cells keep the formulas they carry.
 */
public final class FormulaConverter {

    private FormulaConverter() {
    }

    /** One result per answer object: {"row": {"col": {formula, rowCount, colCount}}}. */
    public static List<UrlUtils> convert(List<?> requests, String documentGuid) {
        String url = RemoteConversion.serviceUrl("convert.exprToFormula.url");
        if (url == null || requests == null || requests.isEmpty()) {
            return Collections.emptyList();
        }
        try {
            // All requests go in a single POST. The document guid is sent as the X-File-Guid
            // header when it is not null.
            JSONArray answer = RemoteConversion.post(url, requests, documentGuid);
            List<UrlUtils> results = new ArrayList<>();
            for (int i = 0; i < answer.size(); i++) {
                results.add(new UrlUtils(answer.getJSONObject(i)));
            }
            return results;
        } catch (IOException e) {
            // cells keep the formulas they carry
            Logger.printError(new Exception("formula conversion failed", e));
            // The failure is logged, not thrown. Only IOException is caught here, so a JSON parse
            // error still propagates.
            return Collections.emptyList();
        }
    }
}
