/*
 * Converts a chart title to and from a TitleElementData. applyTitleDefinition fills the title's
 * overlay, format, layout, text and style from the element. When the element has no overlay, the
 * value is inferred from document properties. extractTitleDefinition creates an element and writes
 * the same parts back out.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.FormatException;
import com.aspose.slides.internal.odf.TitleElementData;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

class ChartTitleConverter {
    public static void applyTitleDefinition(IChartTitle target, TitleElementData titleElement, ResourceRegistry resourceRegistry) {
        if (titleElement == null) {
            return;
        }

        TitleLayoutData data = ((ChartTitle) target).getLayoutData();

        final int defaultOverlay = 0;
        // Stays 0 unless the major part of the app version parses and is at most 12. A null, empty
        // or unparseable version keeps 0.
        int extractedVersionNumber = defaultOverlay;

        String version = ((com.aspose.slides.DocumentProperties) resourceRegistry.getPresentation().getDocumentProperties()).getAppVersion();

        if (!StringUtil.isNullOrEmpty(version)) {
            String[] versionNumbers = StringUtil.splitChar(version, '.');
            if (versionNumbers.length > 0) {
                try {
                    int majorVersion = IntegerHelper.parse(versionNumbers[0]);
                    // Example: version 12.0000 gives major 12 and sets 1, while version 16.0 gives
                    // 16 and keeps 0.
                    if (majorVersion <= 12) {
                        extractedVersionNumber = 1;
                    }
                } catch (FormatException e) {
                }
            }
        }

        boolean isCompatibilityMode = ((com.aspose.slides.DocumentProperties) resourceRegistry.getPresentation().getDocumentProperties()).isCompatibilityMode();

        if (titleElement.getOverlay() == null) {
            if (isCompatibilityMode) {
                // In compatibility mode a missing overlay is true unless the major version was at
                // most 12. Outside that mode a missing overlay is always true.
                target.setOverlay(extractedVersionNumber == defaultOverlay);
            } else {
                target.setOverlay(true);
            }
        } else {
            target.setOverlay(titleElement.getOverlay().getValue());
        }

        FormatCopier.applyFormat(target.getFormat(), titleElement.getSpPr(), resourceRegistry);
        LayoutSync.applyLayout(data, titleElement.getLayout());
        ChartTextSerializer.applyRunElement(target, titleElement.getTx(), titleElement.getTxPr(), resourceRegistry);
        data.setStyle(titleElement.getExtLst());
    }

    public static void extractTitleDefinition(IChartTitle title, TitleElementData.ElementCreator titleElementCreator, ConnectorWriteArgs connectorWriteArgs) {
        TitleElementData titleElement = titleElementCreator.createElement();

        TitleLayoutData data = ((ChartTitle) title).getLayoutData();

        // An overlay child is created and set on every save, whatever its value.
        titleElement.getOverlayCreator().create().setValue(title.getOverlay());

        FormatCopier.saveFormat(title.getFormat(), titleElement.getSpPrCreator(), connectorWriteArgs, null, false);

        LayoutSync.captureLayout(data, titleElement.getLayoutCreator());

        // Every paragraph of an overriding text frame has its alignment marked as overridden
        // before the rich text is written.
        if (title.getTextFrameForOverriding() != null) {
            Iterator iterPara = title.getTextFrameForOverriding().getParagraphs().iterator();
            while (iterPara.hasNext()) {
                IParagraph para = (IParagraph) iterPara.next();
                ((ParagraphFormat) para.getParagraphFormat()).getAlignmentFormat().setOverride(true);
            }
        }

        ChartTextSerializer.applyRichTextOverride(title, titleElement.getTxCreator(), titleElement.getTxPrCreator(), connectorWriteArgs);

        titleElement.getExtLstCreator().writeStyle(data.getStyle());
    }
}
