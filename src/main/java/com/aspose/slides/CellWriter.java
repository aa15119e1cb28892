/*
 * Copies one cell between a ChartDataCell and its CellElement2 markup form, in both directions.
 * readCell turns the element's value into a typed value according to its type code (shared string
 * index, number, date, boolean, or raw text) and then reads the formula. writeCell does the
 * reverse and adds strings to the workbook's shared string table. Shared formulas are linked
 * through the registry of the read or write context: a master cell registers its shared index and
 * range, and later cells with that index attach to it. Masters must therefore be processed before
 * their dependents.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.InvalidDataException;
import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.odf.CellElement2;
import com.aspose.slides.internal.odf.CellFormula;
import com.aspose.slides.ms.System.NumericUtil;
import com.aspose.slides.ms.System.StringExtensions;

class CellWriter
{
	public static void readCell(ChartDataCell cell, CellElement2 cellElement, XmlReadContext context)
	{
		// A null element leaves the cell untouched; it is not even marked dirty.
		if (cellElement == null)
			return;
		
		cell.setReference(cellElement.getReference());
		cell.getCellData().getContent().dataType = cellElement.getType();
		
		cell.setFormat(cell.getWorkbook().cellFormats.getItem((int)cellElement.getStyleIndex()));
		// The id is read as an unsigned 32-bit value. Only ids of 164 and up with
		// applyNumberFormat set get a format code copied into the cell's custom format.
		if ((cell.getFormat().getNumberFormatId() & 0xFFFFFFFFL) >= (long)164 && cell.getFormat().getApplyNumberFormat() != 0)
		{
			NumberFormatEntry entry = cell.findPresetFormat();
			if (entry != null)
			{
				cell.setCustomNumberFormat(entry.getFormatCode());
			}
		}
		
		if (cellElement.getValue() == null)
		{
			cell.getCellData().getContent().value = null;
		}
		else
		{
			switch (cellElement.getType())
			{
				// Type 3: the value is an index into the workbook's shared string table, and the
				// cell stores the looked-up text.
				case 3:
				{
					try
					{
						String s = cell.getWorkbook().sharedStrings.
							getString(NumericUtil.int32FromStringValue(cellElement.getValue()));

						cell.getCellData().getContent().value = s;
					}
					catch (NotImplementedException e)
					{
						cell.getCellData().getContent().value = null;
						context.addWarning(StringExtensions.concatAll("SharedString ", cellElement.getValue(), " has unknown type and is not loaded"), 1);
					}
				}
				break;
				case 1:
				{
					Double d = CellValueParser.parseDouble(cellElement.getValue());
					if (d != null)
					{
						cell.getCellData().getContent().value = d;
					}
					else
					{
						cell.getCellData().getContent().value = null;
						context.addWarning(StringExtensions.concatAll("Number value ", cellElement.getValue(), " has unknown format and is not loaded."), 1);
					}
				}
				break;
				case 6:
				{
					Double d = CellValueParser.parseDate(cellElement.getValue(), 0);
					if (d != null)
					{
						cell.getCellData().getContent().value = d;
						// A date is stored as its parsed number and re-typed as 1, so the cell is
						// later written back as a number rather than as type 6.
						cell.getCellData().getContent().dataType = 1;
					}
					else
					{
						cell.getCellData().getContent().value = null;
						context.addWarning(StringExtensions.concatAll("Date value " , cellElement.getValue() , " has unknown format and is not loaded."), 1);
					}
					
				}
				break;
				case 0:
				{
					Integer i = CellValueParser.parseInteger(cellElement.getValue());
					if (i != null)
					{
						// Only exactly 1 gives true; "0" and any other integer, such as "2", give
						// false.
						cell.getCellData().getContent().value = (int)i == 1;
					}
					else
					{
						cell.getCellData().getContent().value = null;
						context.addWarning(StringExtensions.concatAll("Boolean value " , cellElement.getValue() , " has unknown format and is not loaded."), 1);
					}	
				}
				break;		
				default:
					// Any other type code keeps the raw text unchanged.
					cell.getCellData().getContent().value = (Object)cellElement.getValue();
					break;
			}
		}
		
		// The formula is read after the value and type are set, and only then is the cell marked
		// dirty.
		readCellFormula(cell, cellElement, context);

		cell.dirty = true;
	}

	public static void writeCell(ChartDataCell cell, CellElement2 cellElement, SerializationContext context)
	{
		cellElement.setReference(cell.getReference());

		cellElement.setType(cell.getCellData().getContent().dataType);
		
		// The custom format must be turned into an id on the cell's format before findFormatIndex
		// runs; otherwise the style index would not include it.
		if (!"".equals(StringExtensions.trim(cell.getCustomNumberFormat())))
		{
			NumberFormatEntry entry = cell.getOrCreateCustomFormat();
			cell.getFormat().setNumberFormatId(entry.getFormatId());
		}
		cellElement.setStyleIndex((long)cell.findFormatIndex() & 0xFFFFFFFFL);

		if (cell.getCellData().getContent().value == null)
		{
			cellElement.setValue(null);
		}
		else if (cell.getCellData().getContent().dataType == 3) 
		{
			SharedStringTable table = cell.getWorkbook().sharedStrings;

			// Linear search for an equal string. Take two cells that both hold "East": the first
			// write adds the string (uniqueCount +1, totalCount +1), and the second reuses its
			// index (totalCount +1 only).
			int index = -1;
			for (int i = 0; i < table.getItemCount(); i++)
			{
				try
				{
					if (StringExtensions.sameOrEqual(table.getString(i),
							((String)cell.getValue())))
					{
						index = i;
						break;
					}
				}
				catch (RuntimeException e)
				{
					// An entry that cannot be read is reported, and the search continues with the
					// next entry.
					context.addWarning(StringExtensions.concatAll("SharedString ", cellElement.getValue(), " has unknown type and is not read"), 1);
				}
			}

			if (index == -1)
			{
				index = table.addString(((String)cell.getValue()));
				table.uniqueCount = table.uniqueCount + 1L;
			}

			// The element stores the table index, not the text.
			cellElement.setValue(NumericUtil.int32ToString(index, DefaultFormat.getProvider()));

			table.totalCount = table.totalCount + 1L;
		}
		else if (cell.getCellData().getContent().dataType == 0) 
		{
			if (cell.getCellData().getBooleanValue() != null)
			{
				cellElement.setValue(NumericUtil.booleanToString(cell.getCellData().getBooleanValue(), DefaultFormat.getProvider()));
			}
			else
			{
				// With no boolean value, the element's value is not set and only a warning is
				// issued.
				context.addWarning(StringExtensions.concatAll("Boolean value is lost for cell ", cell.getReference(), "."), 1);
			}
		}
		else
		{
			// Remaining types, numbers included, are written through objectToString with the
			// default format provider.
			cellElement.setValue(NumericUtil.objectToString(cell.getCellData().getContent().value, DefaultFormat.getProvider()));
		}

		writeCellFormula(cell, cellElement, context);
	}

	/**
	 * Type 0 is an ordinary formula and type 3 a shared one. A formula that parses is kept as
	 * text. One that does not parse is kept as its raw element, so it can be written back
	 * unchanged.
	 */
	private static void readCellFormula(ChartDataCell cell, CellElement2 cellElement, XmlReadContext context)
	{
		DebugLog.assertCondition(cell != null);

		if (cellElement == null || cellElement.getFormula() == null)
			return;
		
		CellFormula f = cellElement.getFormula();
		switch (f.getType())
		{
			case 0:
				if (resolveFormulaReferences(cell, f.getText()))
				{
					cell.getCellData().getContent().formulaText = f.getText();
					cell.getCellData().getContent().setFormulaState(0);
				}
				else
				{
					cell.getCellData().getContent().formulaElement = f;
				}
				break;
			case 3:
				
				// A shared formula that has a range is the master. It is stored like an ordinary
				// formula and registered under its shared index, so that dependents read later can
				// find it.
				if (!StringExtensions.isNullOrEmpty(f.getReference()))
				{
					if (resolveFormulaReferences(cell, f.getText()))
					{
						cell.getCellData().getContent().formulaText = f.getText();
						cell.getCellData().getContent().setFormulaState(0);
					}
					else
					{
						cell.getCellData().getContent().formulaElement = f;
					}
					context.getRegistry().registerSharedFormula(cell, f.getSharedIndex(), f.getReference());
				}
				else
				{
					// A dependent has no text of its own. It links to the master's content, and
					// the master records it in a list created on first use. A dependent read
					// before its master throws InvalidDataException.
					ChartDataCell masterCell = context.getRegistry().findMasterCell(cell, f.getSharedIndex());
					if (masterCell == null)
					{
						throw new InvalidDataException(StringExtensions.format("A master formula cell is not found for the cell {0}.", cellElement.getReference()));
					}
	
					cell.getCellData().getContent().sharedMaster = masterCell.getCellData().getContent();
					
					if (masterCell.getCellData().getContent().sharedDependents == null)
						masterCell.getCellData().getContent().sharedDependents = new List<>();
					
					masterCell.getCellData().getContent().sharedDependents.addItem(cell.getCellData().getContent());
				}
				break;
			default:
				cell.getCellData().getContent().formulaElement = f;
				break;
		}

		// calculateCell is copied for every formula type that reaches this point.
		cell.getCellData().getContent().calculateCell = f.isCalculateCell();
	}

	/**
	 * Checks in order: a preserved raw element, a shared master, a shared dependent, an empty
	 * formula, and finally an ordinary formula written as type 0.
	 */
	private static void writeCellFormula(ChartDataCell cell, CellElement2 cellElement, SerializationContext context)
	{
		DebugLog.assertCondition(cell != null);
		DebugLog.assertCondition(cellElement != null);

		CellFormula formula = cell.getCellData().getContent().formulaElement;
		if (formula != null)
		{
			cellElement.getFormulaSetter().set(formula);

			// A preserved shared master is registered again so that dependents written later get
			// its index.
			if (isSharedFormulaReference(formula))
			{
				context.getRegistry().registerSharedFormula(cell, formula.getSharedIndex(), formula.getReference());
			}
		}
		else if (cell.getCellData().isSharedFormulaMaster())
		{
			formula = new CellFormula();
			formula.setText(cell.getFormula());
			formula.setType(3);
			// The shared index is allocated per worksheet index and masked to unsigned 32-bit. It
			// is registered so that dependents written after this cell can look it up.
			formula.setSharedIndex((long)context.getRegistry().nextSharedIndex(cell.getChartDataWorksheet().getIndex()) & 0xFFFFFFFFL);
			formula.setReference(cell.getCellData().getSharedFormulaRange());
			formula.setCalculateCell(cell.getCellData().getContent().calculateCell);
			
			cellElement.getFormulaSetter().set(formula);
			
			context.getRegistry().registerSharedFormula(cell, formula.getSharedIndex(), formula.getReference());
		}
		else if (cell.getCellData().isSharedFormulaChild())
		{
			formula = new CellFormula();
			formula.setType(3);
			// Works only if the master was registered earlier in this same write.
			formula.setSharedIndex(context.getRegistry().getSharedIndex(cell));
			formula.setCalculateCell(cell.getCellData().getContent().calculateCell);
			
			cellElement.getFormulaSetter().set(formula);
		}
		else if (StringExtensions.isNullOrEmpty(cell.getFormula()))
		{
			// Clears any formula on the element.
			cellElement.getFormulaSetter().set(null);
		}
		else
		{
			formula = new CellFormula();
			formula.setText(cell.getFormula());
			formula.setType(0);
			formula.setCalculateCell(cell.getCellData().getContent().calculateCell);
			cellElement.getFormulaSetter().set(formula);
		}
	}

	/**
	 * Parses the formula against the standard, future and add-in function names, relative to the
	 * cell's one-based row and column. Any references found are added to the workbook's dependency
	 * graph under the cell's address. Returns false only when no expression is produced, including
	 * when there are no references.
	 */
	private static boolean resolveFormulaReferences(ChartDataCell cell, String formula)
	{
		List<String> possibleFunctions = new List<String>();
		possibleFunctions.addRange(FormulaFunctionLists.getStandardFunctions());
		possibleFunctions.addRange(FormulaFunctionLists.getFutureFunctions());
		possibleFunctions.addRange(FormulaFunctionLists.getAddInFunctions());

		FormulaTokenizer tokenizer = new FormulaTokenizer(possibleFunctions, formula);
		FormulaReferenceCollector parser = new FormulaReferenceCollector(tokenizer, cell.getRow() + 1,
			cell.getColumn() + 1, 0);
		if (parser.getExpression() == null)
		{
			return false;
		}

		if (parser.getReferences().size() > 0)
		{
			CellAddress addr = cell.getCellData().getAddress();
			cell.getCellData().getParentSheet().getParentWorkbook().getDependencyGraph().addReferences(addr.getSheetKey(), addr, parser.getReferences());
		}

		return true;
	}

	private static boolean isSharedFormulaReference(CellFormula formula)
	{
		// True for a shared formula that carries a range, which marks the master.
		return formula.getType() == 3
						&& !StringExtensions.isNullOrEmpty(formula.getReference());

	}
}
