/*
 * Maps a chart's style number to and from an alternate-content pair: a missing pair gives style 1,
 * the choice holds the style plus 101, and the fallback holds the style plus 1.
 */
package com.aspose.slides;

class ChartStyleMapper {
    public static void readChartStyle(IChart chart, com.aspose.slides.internal.odf.AlternateContentStyle fmt) {
        if (fmt == null) {
            chart.setStyle(1);
            return;
        }

        if (com.aspose.slides.internal.markup.MarkupCompatConfig.supportedNamespaces.isNamespaceSupported("http://schemas.microsoft.com/office/drawing/2007/8/2/chart") && fmt.getChoice() != null) {
            // Masking with 0xFF reads the byte as unsigned, so a choice index of 103 gives style
            // 103 - 1 - 100 = 2.
            chart.setStyle((fmt.getChoice().getIndex() & 0xFF) - 1 - 100);
        } else {
            chart.setStyle((fmt.getFallback().getIndex() & 0xFF) - 1);
        }
    }

    public static void writeChartStyle(IChart chart, com.aspose.slides.internal.odf.AlternateContentStyle fmt) {
        fmt.choiceFactory.create().setValue((byte)(((byte)chart.getStyle() & 0xFF) + 1 + 100));
        fmt.fallbackFactory.create().setValue((byte)(((byte)chart.getStyle() & 0xFF) + 1));
    }
}
