/*
 * Copies data-label settings between a series' label collection and its serialized
 * DataLabelsElement in both directions. applyDataLabelOptions loads into the collection's default
 * format the number format, shape and text properties, position, show flags, delete state and
 * extension-list data, then each per-point label. extractDataLabelOptions writes only when
 * hasLabelSettings finds something worth saving. It writes the defaults, then may rewrite the
 * element as deleted, then adds per-label states and the extension list. Both methods cast the
 * interface to DataLabelCollection and DataLabelFormat, so they work only with those concrete
 * types.
 */
package com.aspose.slides;

import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

class DataLabelCollectionUtil {

    /**
     * A null element leaves the collection unchanged. Later steps can override earlier ones that
     * touch the same setting.
     */
    public static void applyDataLabelOptions(IDataLabelCollection labelCollection, com.aspose.slides.internal.odf.DataLabelsElement dataLabelsElement, ResourceRegistry resourceLoadingContext) {
        if (dataLabelsElement == null) {
            return;
        }

        IDataLabelFormat defaultLabelFormat = labelCollection.getDefaultDataLabelFormat();
        DataLabelSettings labelSettings = ((DataLabelCollection) labelCollection).getLabelStore();

        if (dataLabelsElement.getNumFmt() != null) {
            defaultLabelFormat.setNumberFormat(dataLabelsElement.getNumFmt().getFormatCode());
            // A source-linked byte of 1 means linked; any other value means not linked.
            defaultLabelFormat.setNumberFormatLinkedToSource(dataLabelsElement.getNumFmt().getSourceLinked() == 1);
        }

        if (dataLabelsElement.getShapeProperties() != null) {
            FormatCopier.applyFormat(labelCollection.getDefaultDataLabelFormat().getFormat(), dataLabelsElement.getShapeProperties(), resourceLoadingContext);
        }

        if (dataLabelsElement.getTxPr() != null) {
            ChartTextFormatHelper.applyTextProperties(labelCollection.getDefaultDataLabelFormat().getTextFormat(), dataLabelsElement.getTxPr(), resourceLoadingContext);
        }

        if (dataLabelsElement.getDLblPos() != null) {
            ((DataLabelFormat) defaultLabelFormat).setPositionInternal(dataLabelsElement.getDLblPos().getValue());
        }

        // The source format decides how absent show flags are read below.
        boolean isOpenDocument = ((DocumentProperties) resourceLoadingContext.getPresentation().getDocumentProperties()).isOpenDocument();

        // A missing flag counts as "off" in the first case and as "on" in the second.
        if (isOpenDocument) {
            defaultLabelFormat.setShowLegendKey(dataLabelsElement.getShowLegendKey() != null && dataLabelsElement.getShowLegendKey().getValue());
            defaultLabelFormat.setShowValue(dataLabelsElement.getShowVal() != null && dataLabelsElement.getShowVal().getValue());
            defaultLabelFormat.setShowCategoryName(dataLabelsElement.getShowCatName() != null && dataLabelsElement.getShowCatName().getValue());
            defaultLabelFormat.setShowSeriesName(dataLabelsElement.getShowSerName() != null && dataLabelsElement.getShowSerName().getValue());
        } else {
            defaultLabelFormat.setShowLegendKey(dataLabelsElement.getShowLegendKey() == null || dataLabelsElement.getShowLegendKey().getValue());
            defaultLabelFormat.setShowValue(dataLabelsElement.getShowVal() == null || dataLabelsElement.getShowVal().getValue());
            defaultLabelFormat.setShowCategoryName(dataLabelsElement.getShowCatName() == null || dataLabelsElement.getShowCatName().getValue());
            defaultLabelFormat.setShowSeriesName(dataLabelsElement.getShowSerName() == null || dataLabelsElement.getShowSerName().getValue());
        }

        // These three flags change only when present in the element, so an absent flag keeps the
        // current default.
        if (dataLabelsElement.getShowPercent() != null) {
            defaultLabelFormat.setShowPercentage(dataLabelsElement.getShowPercent().getValue());
        }
        if (dataLabelsElement.getShowBubbleSize() != null) {
            defaultLabelFormat.setShowBubbleSize(dataLabelsElement.getShowBubbleSize().getValue());
        }
        if (dataLabelsElement.getShowLeaderLines() != null) {
            defaultLabelFormat.setShowLeaderLines(dataLabelsElement.getShowLeaderLines().getValue());
        }
        // Leader-line formatting goes to the collection's own format, not to the label format. The
        // extension entry at the leader-lines step later applies to the same format, so it can
        // override this.
        if (dataLabelsElement.getLeaderLines() != null) {
            FormatCopier.applyFormat(((DataLabelCollection) labelCollection).getFormat(), dataLabelsElement.getLeaderLines().getShapeProperties(), resourceLoadingContext);
        }
        if (dataLabelsElement.getSeparator() != null) {
            defaultLabelFormat.setSeparator(dataLabelsElement.getSeparator());
        }

        // Only a true delete value hides the labels. A false value does not make them visible.
        if (dataLabelsElement.getDelete() != null) {
            if (((com.aspose.slides.internal.odf.BooleanElementData) dataLabelsElement.getDelete().getData()).getValue()) {
                labelCollection.hide();
            }
        }

        // The extension parts are kept on the label store, and extractDataLabelOptions later
        // passes them back to writeLabelFormatExt.
        com.aspose.slides.internal.odf.DataLabelExt dataLabelExt = new com.aspose.slides.internal.odf.DataLabelExt(dataLabelsElement.getExtLst());
        labelSettings.setExtParts(dataLabelExt.getExtParts().toArray(new com.aspose.slides.internal.odf.DocumentPart[0]));

        // Callout mode turns on only when the extension carries shape properties; it then loads
        // the callout shape from them.
        if (dataLabelExt.getSpPr() != null) {
            labelCollection.getDefaultDataLabelFormat().setShowLabelAsDataCallout(true);
            ConnectorWriter.load(((DataLabelCollection) labelCollection).getCalloutShape(), dataLabelExt.getSpPr(), resourceLoadingContext);
        }

        // This step runs after the main element's leader-line flag, so an extension value replaces
        // it.
        if (dataLabelExt.getShowLeaderLines() != null) {
            labelCollection.getDefaultDataLabelFormat().setShowLeaderLines(dataLabelExt.getShowLeaderLines().getValue());
        }
        if (dataLabelExt.getLeaderLines() != null) {
            FormatCopier.applyFormat(((DataLabelCollection) labelCollection).getFormat(), dataLabelExt.getLeaderLines(), resourceLoadingContext);
        }

        if (dataLabelExt.getShowDataLabelsRange() != null) {
            labelCollection.getDefaultDataLabelFormat().setShowLabelValueFromCell(dataLabelExt.getShowDataLabelsRange().getValue());
        }

        if (dataLabelsElement.getDLbls() != null) {
            for (com.aspose.slides.internal.odf.DataLabelsElementData odfLabelInfo : dataLabelsElement.getDLbls()) {
                // The index is read as unsigned, so a negative int becomes a large number and is
                // skipped. With 5 points, indices 0 to 4 are applied and 5 is dropped. With no
                // points, size - 1 is -1, and no entry is applied.
                if ((odfLabelInfo.getIdx().getValue() & 0xFFFFFFFFL) <= labelCollection.getParentSeries().getDataPoints().size() - 1) {
                    DataLabelStateMapper.applyLabelState(labelCollection.getParentSeries().getDataPoints().getOrCreateDataPointByIdx(odfLabelInfo.getIdx().getValue()).getLabel(), odfLabelInfo, resourceLoadingContext);
                }
            }
        }
    }

    /**
     * Nothing is written when the getter is null or the collection has no settings. get() is
     * called only after both checks pass.
     */
    public static void extractDataLabelOptions(IDataLabelCollection labelCollection, com.aspose.slides.internal.odf.DataLabelsElement.Getter getDataLabelsElement, ConnectorWriteArgs connectorWriteArgs) {
        if (getDataLabelsElement == null) {
            return;
        }
        if (!hasLabelSettings(labelCollection)) {
            return;
        }

        com.aspose.slides.internal.odf.DataLabelsElement dataLabelsElement = getDataLabelsElement.get();

        IDataLabelFormat defaultDataLabelFormat = labelCollection.getDefaultDataLabelFormat();

        // All seven show flags are written explicitly, false ones included.
        dataLabelsElement.getAddShowLegendKey().getOrCreate().setValue(defaultDataLabelFormat.getShowLegendKey());
        dataLabelsElement.getAddShowVal().getOrCreate().setValue(defaultDataLabelFormat.getShowValue());
        dataLabelsElement.getAddShowCatName().getOrCreate().setValue(defaultDataLabelFormat.getShowCategoryName());
        dataLabelsElement.getAddShowSerName().getOrCreate().setValue(defaultDataLabelFormat.getShowSeriesName());
        dataLabelsElement.getAddShowPercent().getOrCreate().setValue(defaultDataLabelFormat.getShowPercentage());
        dataLabelsElement.getAddShowBubbleSize().getOrCreate().setValue(defaultDataLabelFormat.getShowBubbleSize());
        dataLabelsElement.getAddShowLeaderLines().getOrCreate().setValue(defaultDataLabelFormat.getShowLeaderLines());

        // For pie series the leader-line format goes into the main element, and only when it has
        // formatting. Other series types put it in the extension further down.
        if (ChartTypeCharacterizer.isChartTypePie((((DataLabelCollection) labelCollection).getParentSeries().getType())) && (FormatCopier.hasFormatting((((DataLabelCollection) labelCollection).getFormat()), null))) {
            FormatCopier.saveFormat(((DataLabelCollection) labelCollection).getFormat(), dataLabelsElement.getAddLeaderLines().getOrCreate().getAddShapeProperties(), connectorWriteArgs, null, false);
        }

        // An empty separator is not written.
        if (!"".equals(defaultDataLabelFormat.getSeparator())) {
            dataLabelsElement.setSeparator(defaultDataLabelFormat.getSeparator());
        }

        // A position of -1 is left out of the element.
        if (defaultDataLabelFormat.getPosition() != -1) {
            dataLabelsElement.getAddDLblPos().getOrCreate().setValue(defaultDataLabelFormat.getPosition());
        }

        DataLabelFormat dataLabelFormat = (DataLabelFormat) labelCollection.getDefaultDataLabelFormat();
        FormatCopier.saveFormat(dataLabelFormat.getFormat(), dataLabelsElement.getAddShapeProperties(), connectorWriteArgs, null, false);
        ChartTextFormatHelper.applyTextFormatIfPresent(dataLabelFormat.getTextFormatInternal(), dataLabelsElement.getAddTxPr(), connectorWriteArgs);

        // The number format is written only when it is not empty. The linked flag becomes byte 1
        // or 0, matching how applyDataLabelOptions reads it.
        if (!"".equals(defaultDataLabelFormat.getNumberFormat())) {
            com.aspose.slides.internal.odf.NumberFormat2 numberFormat2 = dataLabelsElement.getAddNumFmt().getOrCreate();
            numberFormat2.setFormatCode(defaultDataLabelFormat.getNumberFormat());
            numberFormat2.setSourceLinked(defaultDataLabelFormat.isNumberFormatLinkedToSource() ? (byte) 1 : (byte) 0);
        }

        // Hidden labels without own formatting are written as deleted, without the show flags.
        if ((dataLabelsElement.getSeparator() == null
                && dataLabelsElement.getDLblPos() == null
                && dataLabelsElement.getShapeProperties() == null
                && dataLabelsElement.getTxPr() == null
                && dataLabelsElement.getNumFmt() == null
                && !labelCollection.isVisible())) {
            ((com.aspose.slides.internal.odf.BooleanElementData) dataLabelsElement.getAddDelete().create("delete").getData()).setValue(true);
            // Clearing the flags written at the start leaves the deleted element with only its
            // delete marker.
            dataLabelsElement.getAddShowLegendKeyDelegate().set(null);
            dataLabelsElement.getAddShowValDelegate().set(null);
            dataLabelsElement.getAddShowCatNameDelegate().set(null);
            dataLabelsElement.getAddShowSerNameDelegate().set(null);
            dataLabelsElement.getAddShowPercentDelegate().set(null);
            dataLabelsElement.getAddShowBubbleSizeDelegate().set(null);
            dataLabelsElement.getAddShowLeaderLinesDelegate().set(null);
        }

        // Each label is saved under its collection index, compared against the default format.
        for (int i = 0; i < labelCollection.getCount(); i++) {
            DataLabelStateMapper.saveLabelState(labelCollection.get_Item(i), dataLabelsElement.getAddDLbl(), i & 0xFFFFFFFFL, labelCollection.getDefaultDataLabelFormat(), connectorWriteArgs);
        }

        // A fresh extension with no source list collects the values to write.
        com.aspose.slides.internal.odf.DataLabelExt odfLabelExt = new com.aspose.slides.internal.odf.DataLabelExt(null);

        boolean showLeaderLines = false;

        // showLeaderLines becomes true only for non-pie series whose default format shows leader
        // lines. The line format is added only when the collection format has formatting.
        if (!ChartTypeCharacterizer.isChartTypePie(((DataLabelCollection) labelCollection).getParentSeries().getType())) {
            if (labelCollection.getDefaultDataLabelFormat().getShowLeaderLines()) {
                showLeaderLines = true;
                if (FormatCopier.hasFormatting(((DataLabelCollection) labelCollection).getFormat(), null)) {
                    odfLabelExt.setLeaderLines(new com.aspose.slides.internal.odf.ShapePropertiesElementData());
                    ShapeAttributeLoader.saveLineFormatDefault(((DataLabelCollection) labelCollection).getFormat().getLine(), odfLabelExt.getLeaderLines().getLnAdder());
                }
            }
        }

        com.aspose.slides.internal.odf.ShapePropertiesElementData spPr = null;
        // spPr stays null unless labels are shown as callouts.
        if (labelCollection.getDefaultDataLabelFormat().getShowLabelAsDataCallout()) {
            spPr = new com.aspose.slides.internal.odf.ShapePropertiesElementData();
            ConnectorWriter.save(((DataLabelCollection) labelCollection).getCalloutShape(), spPr, connectorWriteArgs);
        }

        // The stored extension parts from loading are written back together with the new values
        // into the element's extension list.
        odfLabelExt.writeLabelFormatExt(labelCollection.getDefaultDataLabelFormat(), spPr, showLeaderLines, (((DataLabelCollection) labelCollection).getLabelStore()).getExtParts(),
                dataLabelsElement.getAddExtLst().getOrCreate());
    }

    /**
     * Returns true when any label differs from the default format, or when the default format has
     * any of its eight show flags set. An empty collection depends on those flags alone.
     */
    static boolean hasLabelSettings(IDataLabelCollection labelCollection) {
        boolean labelSettings = false;

        Iterator iterator = labelCollection.iterator();
        try {
            while (iterator.hasNext()) {
                // The scan stops at the first differing label.
                if (DataLabelStateMapper.isFormatDifferent((IDataLabel) iterator.next(), labelCollection.getDefaultDataLabelFormat())) {
                    labelSettings = true;
                    break;
                }
            }
        } finally {
            // The finally block disposes the iterator when it implements IDisposable, even if the
            // comparison throws.
            if (com.aspose.slides.internal.events2.TypeChecks.canCastTo(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        IDataLabelFormat labelCollectionDataLabelFormat = labelCollection.getDefaultDataLabelFormat();

        return labelSettings ||
                labelCollectionDataLabelFormat.getShowBubbleSize() ||
                labelCollectionDataLabelFormat.getShowCategoryName() ||
                labelCollectionDataLabelFormat.getShowLegendKey() ||
                labelCollectionDataLabelFormat.getShowPercentage() ||
                labelCollectionDataLabelFormat.getShowSeriesName() ||
                labelCollectionDataLabelFormat.getShowValue() ||
                labelCollectionDataLabelFormat.getShowLeaderLines()||labelCollectionDataLabelFormat.getShowLabelValueFromCell();

    }
}
