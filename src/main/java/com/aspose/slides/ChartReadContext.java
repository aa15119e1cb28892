/*
 * Holds state gathered while reading a chart element, on top of what ElementReadContext holds. It
 * keeps element data objects under names such as axisTitle, legend and gridlines, plus a chart
 * type byte, a display name, a formula, and visible and deleted flags. Each value is a plain
 * getter and setter pair with no checks or cross-field logic. Values can therefore be set in any
 * order, and each stays at its Java default (null, false or 0) until set.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.ExtensionListBase;
import com.aspose.slides.internal.odf.ExtensionListElement;
import com.aspose.slides.internal.odf.ExternalDataElementData;
import com.aspose.slides.internal.odf.FormatOverridesElement;
import com.aspose.slides.internal.odf.PivotFmtsParser;
import com.aspose.slides.internal.odf.PivotSourceElementData;
import com.aspose.slides.internal.odf.PrintSettingsElementData;
import com.aspose.slides.internal.odf.ProtectionElementData;

class ChartReadContext extends ElementReadContext {
    /**
     * False until set, so a context that never sets it reports not visible.
     */
    private boolean visible;

    public final boolean isVisible() {
        return visible;
    }

    public final void setVisible(boolean value) {
        visible = value;
    }

    private String title;

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String value) {
        title = value;
    }

    /**
     * Stores a PivotSourceElementData; the setter keeps the reference it is given.
     */
    private PivotSourceElementData axisTitle;

    public final PivotSourceElementData getAxisTitle() {
        return axisTitle;
    }

    public final void setAxisTitle(PivotSourceElementData value) {
        axisTitle = value;
    }

    private ProtectionElementData dataLabels;

    public final ProtectionElementData getDataLabels() {
        return dataLabels;
    }

    public final void setDataLabels(ProtectionElementData value) {
        dataLabels = value;
    }

    private PrintSettingsElementData legend;

    public final PrintSettingsElementData getLegend() {
        return legend;
    }

    public final void setLegend(PrintSettingsElementData value) {
        legend = value;
    }


    private PivotFmtsParser gridlines;

    public final PivotFmtsParser getGridlines() {
        return gridlines;
    }

    public final void setGridlines(PivotFmtsParser value) {
        gridlines = value;
    }

    /**
     * fillFormat and lineFormat share the ExtensionListBase type, so either can be given the same
     * object; nothing keeps them apart.
     */
    private ExtensionListBase fillFormat;

    public final ExtensionListBase getFillFormat() {
        return fillFormat;
    }

    public final void setFillFormat(ExtensionListBase value) {
        fillFormat = value;
    }

    /**
     * Holds a different type, ExtensionListElement, from fillFormat and lineFormat.
     */
    private ExtensionListElement effectFormat;

    public final ExtensionListElement getEffectFormat() {
        return effectFormat;
    }

    public final void setEffectFormat(ExtensionListElement value) {
        effectFormat = value;
    }

    private FormatOverridesElement textFormat;

    public final FormatOverridesElement getTextFormat() {
        return textFormat;
    }

    public final void setTextFormat(FormatOverridesElement value) {
        textFormat = value;
    }

    private ExtensionListBase lineFormat;

    public final ExtensionListBase getLineFormat() {
        return lineFormat;
    }

    public final void setLineFormat(ExtensionListBase value) {
        lineFormat = value;
    }

    private ExternalDataElementData dataSource;

    public final ExternalDataElementData getDataSource() {
        return dataSource;
    }

    public final void setDataSource(ExternalDataElementData value) {
        dataSource = value;
    }

    /**
     * A raw byte with no range check; it stays 0 until set.
     */
    private byte chartType;

    public final byte getChartType() {
        return chartType;
    }

    public final void setChartType(byte value) {
        chartType = value;
    }

    private String displayName;

    public final String getDisplayName() {
        return displayName;
    }

    public final void setDisplayName(String value) {
        displayName = value;
    }

    /**
     * Stored as given; null or empty strings are accepted.
     */
    private String formula;

    public final String getFormula() {
        return formula;
    }

    public final void setFormula(String value) {
        formula = value;
    }


    /**
     * False until a reader sets it; the getter only reports the stored value.
     */
    private boolean deleted;
    
    public final boolean isDeleted() {
        return deleted;
    }
    
    public final void setDeleted(boolean value) {
        deleted = value;
    }
}
