/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.garrira.office.excel.modules.slicer.importer;

public class SlicerAttributeFactory {

}
