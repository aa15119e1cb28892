/*
 * Bundles the per-frame inputs of a decode: sensor data, a lookup table, matrix data, decode
 * dimensions and table data. The constructor allocates a fresh instance of each, so every getter
 * returns a non-null object until a setter is given null. The TableData it creates still starts
 * with a null histogram and null offsets.
 */
package com.aspose.imaging.internal.demosaic;

import com.aspose.imaging.internal.dng.DngDecodeInfo;
import com.aspose.imaging.internal.dngdata.DngMatrixData;

public class FrameData {
    private SensorData sensorData;
    private LookupTable lookupTable;
    private DngMatrixData matrix;
    private DngDecodeInfo dimensions;
    private TableData tables;

    public FrameData() {
        matrix = new DngMatrixData();
        sensorData = new SensorData();
        dimensions = new DngDecodeInfo();
        tables = new TableData();
        lookupTable = new LookupTable();
    }

    public SensorData getSensorData() {
        return sensorData;
    }

    public void setSensorData(SensorData value) {
        sensorData = value;
    }

    public DngMatrixData getMatrix() {
        return matrix;
    }

    public void setMatrix(DngMatrixData value) {
        matrix = value;
    }

    public LookupTable getLookupTable() {
        return lookupTable;
    }

    public void setLookupTable(LookupTable value) {
        lookupTable = value;
    }

    public DngDecodeInfo getDimensions() {
        return dimensions;
    }

    public void setDimensions(DngDecodeInfo value) {
        dimensions = value;
    }

    public TableData getTables() {
        return tables;
    }

    public void setTables(TableData value) {
        tables = value;
    }
}
