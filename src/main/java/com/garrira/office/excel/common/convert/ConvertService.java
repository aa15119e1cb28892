package com.garrira.office.excel.common.convert;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garrira.office.excel.common.utils.CellValueUtils;
import com.garrira.office.excel.common.utils.converter.FormulaExprConverter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Formula to expression conversion of an import, done by the document service (setting
 * "convert.formulaToExpr.url"). Desktop (local mode) converts nothing: the result is empty and the
 * cells keep their formulas.
 */
public final class ConvertService {

    private ConvertService() {
    }

    /** One result per answer object: {"row": {"col": {csExpr, fcacheKey, refs, frc, fcc}}}. */
    public static List<CellValueUtils> convert(List<FormulaExprConverter> converts) throws IOException {
        String url = RemoteConversion.serviceUrl("convert.formulaToExpr.url");
        // In local mode, with a blank setting, or with no requests, nothing is posted and the
        // returned empty list is immutable.
        if (url == null || converts == null || converts.isEmpty()) {
            return Collections.emptyList();
        }
        List<CellValueUtils> results = new ArrayList<>();
        for (FormulaExprConverter convert : converts) {
            JSONObject body = new JSONObject();
            body.put("sheets", convert.getSheets());
            body.put("cells", convert.getRequest());
            // Each converter gets its own POST, sent without a file guid header. A failing request
            // throws, and the results gathered so far are lost.
            JSONArray answer = RemoteConversion.post(url, body, null);
            // post never returns null, so an empty answer just adds no results.
            for (int i = 0; i < answer.size(); i++) {
                results.add(new CellValueUtils(answer.getJSONObject(i)));
            }
        }
        return results;
    }
}
