package com.aspose.imaging.internal.psd;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.helpers.BigEndianReader;

/**
 * Contains information about every channel
 */
public final class ChannelInfoBlock {
  /**
   * Base record
   */
  private IntPair baseRecord;
  /**
   * Records information about any channels
   */
  private IntPair[] records;

  /**
   * Returns the data size of the block in bytes
   * that is written into the header of the block.
   */
  public int getSize() {
    // Each pair is two 4-byte ints, so one base record plus three records gives 32 bytes.
    int result = 0;
    if (baseRecord != null) {
      result += 8;
    }

    // A null record array adds nothing, the same as an empty one.
    if (records != null) {
      result += (records.length * 8);
    }

    return result;
  }

  public IntPair getBaseRecord() {
    return baseRecord;
  }

  public void setBaseRecord(IntPair value) {
    baseRecord = value;
  }

  public IntPair[] getRecords() {
    return records;
  }

  public void setRecords(IntPair[] value) {
    records = value;
  }


  public void writeTo(StreamContainer streamContainer) {
    if (streamContainer == null) {
      throw new ArgumentNullException("streamContainer");
    }

    // writing block size
    streamContainer.write(BigEndianReader.toBytes(getSize()));

    // writing base record
    if (baseRecord != null) {
        streamContainer.write(BigEndianReader.toBytes(baseRecord.getFirst()));
        streamContainer.write(BigEndianReader.toBytes(baseRecord.getSecond()));
    }

    // writing records
    if (records != null) {
      // A null element throws partway through, after the size and earlier pairs are already
      // written.
      for (IntPair info : records) {
        streamContainer.write(BigEndianReader.toBytes(info.getFirst()));
        streamContainer.write(BigEndianReader.toBytes(info.getSecond()));
      }
    }
  }
}
