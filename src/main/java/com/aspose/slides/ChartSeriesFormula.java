/*
 * Holds a series formula with its chart data, then turns the formula into ranges through the chart
 * data workbook and hands them to a receiver.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.ms.System.StringUtil;

class ChartSeriesFormula {
    ChartSeriesFormula(String formula, IChartData chartData) {
        DebugLog.assertConditionWithMessage(chartData != null, "Argument chartData can't be null");
        DebugLog.assertConditionWithMessage(!StringUtil.isNullOrEmpty(formula), "Argument formula can't be empty");

        this.formulaText = formula;
        this.chartData = chartData;
    }

    private String formulaText;

    private IChartData chartData;

    final void applyFormula(FormulaRangeReceiver chartSeries) {
        List parsedRanges = ((com.aspose.slides.ChartDataWorkbook) chartData.getChartDataWorkbook()).parseRanges(formulaText);
        // A formula that yields no ranges fails here, before the receiver is touched.
        if (parsedRanges.size() == 0) {
            throw new ArgumentException("Formula has incorrect format", "formula");
        }

        // readRanges runs before applyRanges, and both get the same parsed list and chart data.
        chartSeries.readRanges(parsedRanges, chartData);
        chartSeries.applyRanges(parsedRanges, chartData);
    }
}
