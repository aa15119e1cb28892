/*
 * Holds a text table in JSON-like form that pairs property names with short keys, which are either
 * digits or single letters.
 */
package com.garrira.office.excel.modules.filter.importer.model;

public class FilterConstant {
	/**
	 * Keys repeat: dialogVisibleInfo, filterIndex, conType and sortByValue all pair with 1, so a
	 * key alone does not identify a name.
	 */
	public static final String ROW_FILTER = "{dialogVisibleInfo: 1,filterButtonVisibleInfo: 2,filterItemMap: 3,filteredColumns: 4,filteredOutRows: 5,range: 6,showFilterButton: 7,sortInfo: 8,typeName: 9,filterIndex: 1,conditions: 2,conType: 1,compareType: 2,logicalOperator: 2,item1: 3,item2: 4,ignoreBlank: 5,expected: 6,formula: 7,treatNullValueAsZero: 8,integerValue: 9,forceValue2Text: 'a',useWildCards: 'b',ignoreCase: 'c',customValueType: 'd',expectTypeId: 'e',type: 'f',ranges: 'g',isPercent: 'h',regex: 'i',map: 'm',retains: 'r',vals: 'v',sortIindex: 1,ASCENDING: 2,color: 3,isBackColor: 4,sortByValue: 1,sortByColor: 2,filterByColor: 3,filterByValue: 4,listFilterArea: 5,true: 1,false: 0}";
}
