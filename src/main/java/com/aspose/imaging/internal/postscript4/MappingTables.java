/*
 * Holds two lookup tables: one maps PsArray to ArraySegment<Object> and the other maps
 * PsDictionary to PsDictionary. The constructor creates both empty. Callers read and fill them
 * through the getters, and because the setters are private the table instances stay fixed after
 * construction.
 */
package com.aspose.imaging.internal.postscript4;

import com.aspose.imaging.internal.postscript2.PsArray;
import com.aspose.imaging.internal.postscript2.PsDictionary;
import com.aspose.imaging.system.collections.Generic.Dictionary;

public class MappingTables {
  private Dictionary<PsArray, ArraySegment<Object>> arrayMap;

  public final Dictionary<PsArray, ArraySegment<Object>> getArrayMap() {
    return arrayMap;
  }

  private void setArrayMap(Dictionary<PsArray, ArraySegment<Object>> arrayMap) {
    this.arrayMap = arrayMap;
  }

  private Dictionary<PsDictionary, PsDictionary> nameMap;

  public final Dictionary<PsDictionary, PsDictionary> getNameMap() {
    return nameMap;
  }

  private void setNameMap(Dictionary<PsDictionary, PsDictionary> nameMap) {
    this.nameMap = nameMap;
  }

  public MappingTables() {
    setArrayMap(new Dictionary<PsArray, ArraySegment<Object>>());
    setNameMap(new Dictionary<PsDictionary, PsDictionary>());
  }
}
