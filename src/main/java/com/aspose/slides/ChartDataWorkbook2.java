package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;

/**
 Basic operations on the workbook that holds chart data.*/
interface ChartDataWorkbook2 {
    /**
     Clears the chart data in the workbook.*/
    void clearData();

    /**
     Returns the chart data workbook.

     @return The chart data workbook.*/
    IChartDataWorkbook getWorkbook();

    /**
     Returns the row count of the workbook.

     @return The row count.*/
    int getRowCount();


    /**
     * Returns the column count of the workbook.
     */
    int getColumnCount();

    /**
     Sets the index of the current worksheet.*/
    void setSheetIndex(int sheetIndex);

    /**
     The workbook stream.*/
    com.aspose.slides.internal.io.MemoryStream2 getStream();

    /**
     * Sets the workbook stream.
     */
    void setStream(com.aspose.slides.internal.io.MemoryStream2 value);

    /**
     The name of the workbook file that contains the chart data.*/
    String getFileName();

    /**
     Sets the source link name.*/
    void setSourceLink(String name, boolean isSerialized);

    /**
     Returns the series count of the workbook.

     @return The series count.*/
    int getSeriesCount();

    /**
     Writes a chart data cell to the workbook.

     @param cell The chart data cell.*/
    void setCell(IChartDataCell cell);

    /**
     * Returns the workbook buffer stream.
     */
    com.aspose.slides.internal.io.MemoryStream2 getBuffer();

    /**
     * Sets the workbook buffer stream.
     */
    void setBuffer(com.aspose.slides.internal.io.MemoryStream2 value);

    /**
     Tries to write the workbook to the stream.

     @param stream The stream to write.
     @param embeddedResources Resource names.
     @return true if the stream was written, otherwise false.*/
    boolean tryWrite(com.aspose.slides.internal.io.Stream2 stream, List<String> embeddedResources, com.aspose.slides.internal.blob.BlobManager compressionembedManager, InterruptionToken interruptionToken);
}
