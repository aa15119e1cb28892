/*
 * Supplies a DataBlock through a single getter and has no other members.
 */
package com.aspose.imaging.internal.codec4;

import com.aspose.imaging.internal.bytes.DataBlock;

public interface DataSourceProvider {
    DataBlock getDataSource();
}
