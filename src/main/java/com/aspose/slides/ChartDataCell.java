/*
 * Represents one cell of a chart's data sheet. The value, formulas and position live in a
 * ChartDataCellAdapter, and the number format is kept as a CellFormat plus an optional custom
 * format string. Each setter writes through the adapter and then calls notifyChanged, which
 * registers the cell with the sheet data once and marks it dirty. The constructor that takes a
 * CellElement2 rebuilds the value, format and reference from a loaded element, using the
 * workbook's shared-string, cell-format and number-format tables. writeXml goes the other way and
 * may add entries to those same shared tables.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.NumericUtil;
import com.aspose.slides.ms.System.StringExtensions;

import java.util.Iterator;

/** 
 <p>Represents the cell in the data sheet.</p>
*/
public class ChartDataCell implements IChartDataCell
{
	/** 
	 <p>Returns the cell row number (origin is 0).</p>
	 <p>Read-only.</p>
	*/
	public final int getRow()
	{
		// The adapter holds the row one higher than the 0-based value returned here; for example,
		// an adapter row of 3 is reported as 2.
		return (getCellData().getRow() - 1);
	}

	/** 
	 <p>Returns the cell column number (origin is 0).</p>
	 <p>Read-only.</p>
	*/
	public final int getColumn()
	{
		return (getCellData().getColumn() - 1);
	}

	/** 
	 <p>Gets the value of the cell.</p>
	*/
	public final Object getValue()
	{
		return getCellData().getValue();
	}
	/** 
	 <p>Sets the value of the cell.</p>
	*/
	public final void setValue(Object value)
	{
		setObjectValue(value);
	}

	/** 
	 <p>Gets the formula of the cell.</p>
	*/
	public final String getFormula()
	{
		// Adapter text slot 0 holds the A1-style formula and slot 1 holds the R1C1 formula.
		// applyFormula and applyR1C1Formula write to the same two slots.
		return getCellData().getFormattedText(0);
	}
	/** 
	 <p>Sets the formula of the cell.</p>
	*/
	public final void setFormula(String value)
	{
		applyFormula(value);
	}

	/** 
	 <p>Gets the R1C1-style formula of the cell.</p>
	*/
	public final String getR1C1Formula()
	{
		return getCellData().getFormattedText(1);
	}
	/** 
	 <p>Sets the R1C1-style formula of the cell.</p>
	*/
	public final void setR1C1Formula(String value)
	{
		applyR1C1Formula(value);
	}

	/** 
	 <p>Returns the cell’s worksheet.</p>
	 <p>Read-only.</p>
	*/
	public final IChartDataWorksheet getChartDataWorksheet()
	{
		return getWorksheet();
	}
	/** 
	 <p>Returns true if the cell's row or column is hidden.</p>
	 <p>Read-only.</p>
	*/
	public final boolean isHidden()
	{
		// The 1-based adapter column and row are widened to unsigned longs to serve as map keys. A
		// column or row counts as hidden only if it has an entry and that entry converts to true,
		// so a missing key means visible.
		boolean hiddenCol = (getWorksheet().getSheetData().hiddenColumns.containsKey(getCellData().getColumn() & 0xffff_ffffL) && NumericUtil.toBoolean(getWorksheet().getSheetData().hiddenColumns.get_Item(getCellData().getColumn() & 0xffff_ffffL)));
		boolean hiddenRow = (getWorksheet().getSheetData().hiddenRows.containsKey(getCellData().getRow() & 0xffff_ffffL) && NumericUtil.toBoolean(getWorksheet().getSheetData().hiddenRows.get_Item(getCellData().getRow() & 0xffff_ffffL)));

		return hiddenCol || hiddenRow;
	}

	/** 
	 <p>Gets the string representing the number format of the cell value.</p>
	*/
	public final String getCustomNumberFormat()
	{
		return customNumberFormat;
	}
	/** 
	 <p>Sets the string representing the number format of the cell value.</p>
	*/
	public final void setCustomNumberFormat(String value)
	{
		// Null is rejected. An empty string is the reset value, after which getFormattedText falls
		// back to the preset format.
		if (value == null)
		{
			throw new ArgumentNullException("Can't be null. To reset format use empty string.");
		}

		customNumberFormat = value;
	}

	/** 
	 <p>Gets the preset number format of the cell value.</p>
	*/
	public final byte getPresetNumberFormat()
	{
		// Ids below 164 are reported as presets. Ids of 164 and above come from custom codes,
		// because getOrCreateCustomFormat numbers from 164, so they report 0. For example, id 10
		// returns 10 and id 170 returns 0.
		if ((format.getNumberFormatId() & 0xffff_ffffL) < 164)
		{
			return (byte) format.getNumberFormatId();
		}

		return 0;
	}
	/** 
	 <p>Sets the preset number format of the cell value.</p>
	*/
	public final void setPresetNumberFormat(byte value)
	{
		// Masking makes the byte unsigned, so (byte) 0xA4 is stored as 164 rather than a negative
		// id.
		format.setNumberFormatId(value & 0xff);
	}

	/**
	 Passes the calculation request on to the cell data.

	 @param updateValues passed on to the cell data.
	 */
	public final void calculate(boolean updateValues)
	{
		// Unlike the value and formula setters, this does not call notifyChanged.
		getCellData().setFlag(updateValues);
	}

	/**
	 * Supplies the worksheet. It may have a null worksheet, which notifyChanged tolerates but
	 * getWorkbook does not.
	 */
	private CellOwner owner;
	private ChartDataCellAdapter cellData;
	private String reference;
	private String customNumberFormat = "";
	private CellFormat format = new CellFormat();
	/**
	 * True once the cell is registered with the sheet data, so registration happens at most once.
	 * Loaded cells start dirty without registering.
	 */
	boolean dirty;

	ChartDataCell(CellOwner parent)
	{
		// With an empty name, init skips setReference, so the adapter keeps its default position.
		this(parent, StringExtensions.EMPTY);
	}

	ChartDataCell(CellOwner parent, String name)
	{
		init(parent, name);
	}

	/** 
	 <p>Binds the cell to its owner and, if given, to its address.</p>
	*/
	private void init(CellOwner owner, String name)
	{
		this.owner = owner;
		// The adapter must exist before setReference, because setReference writes the parsed
		// position into it.
		setCellData(new ChartDataCellAdapter(this));
		dirty = false;

		if (!StringExtensions.isNullOrEmpty(name))
		{
			setReference(name);
		}
	}

	/**
	 * Each value and formula setter below stores through the adapter first and then notifies, so
	 * the change is already visible when the cell is registered.
	 */
	final void setIntValue(int value)
	{
		getCellData().setValue(value);
		notifyChanged();
	}

	final void setStringValue(String value)
	{
		getCellData().setValue(value);
		notifyChanged();
	}

	final void setObjectValue(Object value)
	{
		getCellData().setValue(value);
		notifyChanged();
	}

	final void applyFormula(String formula)
	{
		getCellData().setStringAt(formula, 0);
		notifyChanged();
	}

	final void applyR1C1Formula(String formula)
	{
		getCellData().setStringAt(formula, 1);
		notifyChanged();
	}

	final byte getValueType()
	{
		return getCellData().getType();
	}

	final ChartDataWorksheet getWorksheet()
	{
		return owner.worksheet;
	}

	final ChartDataWorkbook getWorkbook()
	{
		return (owner.worksheet.getWorkbook());
	}

	final String getFormattedText(boolean localized)
	{
		// A custom format that is not blank after trimming takes priority. For example, a custom
		// format of "  " with preset 10 yields "0.00%".
		String text = StringExtensions.trim(customNumberFormat);
		if (StringExtensions.equals(text, StringExtensions.EMPTY))
		{
			text = buildFormatText(getPresetNumberFormat() & 0xff, localized);
		}

		return text;
	}

	final boolean isGeneralFormat()
	{
		// A preset id of 164 or above reads back as 0. So a cell with format id 170 and an empty
		// custom string still counts as general.
		if (!StringExtensions.equals(StringExtensions.trim(customNumberFormat), StringExtensions.EMPTY))
		{
			return false;
		}

		return (getPresetNumberFormat() & 0xff) == 0;
	}

	final String getReference()
	{
		return this.reference;
	}
	final void setReference(String reference)
	{
		this.reference = reference;

		int firstPos = 0, secondPos = 0;
		// These one-element arrays act as out-parameters for parseCellAddress, and the two parsed
		// values are then passed to the adapter in the same order.
		int[] tempRef_firstPos = new int[]{firstPos};
		int[] tempRef_secondPos = new int[]{secondPos};
		ChartDataWorkbook.parseCellAddress(this.reference, tempRef_firstPos, tempRef_secondPos);
		firstPos = tempRef_firstPos[0];
		secondPos = tempRef_secondPos[0];

		getCellData().setPosition(firstPos, secondPos);
	}

	final int getIntValue()
	{
		// Only a boxed Integer converts. Doubles, strings and null all yield 0.
		if (TypeChecks.isBoxed(getCellData().getValue(), Integer.class))
		{
			return TypeChecks.unboxing(getCellData().getValue(), int.class).intValue();
		}
		else
		{
			return 0;
		}
	}

	final String getStringValue()
	{
		// The invariant culture keeps the text independent of the current locale's separators.
		return NumericUtil.toString(getCellData().getValue(), DefaultFormat.getInvariantCulture());
	}

	final CellFormat getFormat()
	{
		return format;
	}

	final ChartDataCellAdapter getCellData()
	{
		return cellData;
	}
	private void setCellData(ChartDataCellAdapter value)
	{
		cellData = value;
	}

	final int findFormatIndex()
	{
		CellFormatTable table = getWorkbook().cellFormatTable;

		// The search runs backwards and compares all thirteen properties, so the highest matching
		// index is reused. If nothing matches, the format is passed to table.add and its return
		// value is used as the index.
		for (int i = table.getCount() - 1; i >= 0; i--)
		{
			if ((format.getFontId() == table.get(i).getFontId()) && (format.getFillId() == table.get(i).getFillId()) && (format.getBorderId() == table.get(i).getBorderId()) && (format.getNumberFormatId() == table.get(i).getNumberFormatId()) && (format.getXfId() == table.get(i).getXfId()) && (format.getApplyFont() == table.get(i).getApplyFont()) && (format.getApplyFill() == table.get(i).getApplyFill()) && (format.getApplyBorder() == table.get(i).getApplyBorder()) && (format.getApplyNumberFormat() == table.get(i).getApplyNumberFormat()) && (format.getApplyAlignment() == table.get(i).getApplyAlignment()) && (format.getApplyProtection() == table.get(i).getApplyProtection()) && (format.getQuotePrefix() == table.get(i).getQuotePrefix()) && (format.getPivotButton() == table.get(i).getPivotButton()))
			{
				return i;
			}
		}

		return table.add(format);
	}

	final NumberFormatEntry findPresetFormat()
	{
		long formatId = format.getNumberFormatId();

		// This is a linear search by id that returns the first match, or null. The finally block
		// disposes the iterator even on the early return.
		Iterator iterator = getWorkbook().numberFormatTable.iterator();
		try
		{
			while (iterator.hasNext())
			{
				NumberFormatEntry nfe = (NumberFormatEntry) iterator.next();
				if (nfe.getId() == formatId)
				{
					return nfe;
				}
			}
		}
		finally
		{
			if (TypeChecks.is(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}

		return null;
	}

	final NumberFormatEntry getOrCreateCustomFormat()
	{
		// One pass both looks for a matching code and finds the next free id. newId starts at 164
		// and becomes one past the largest id at or above it. For example, entries 164 and 170
		// with no match give 171, and if every id is below 164 the new id stays 164.
		long newId = 164;
		String customFormat = this.customNumberFormat;

		NumberFormatList table = getWorkbook().numberFormatTable;

		Iterator iterator = table.iterator();
		try
		{
			while (iterator.hasNext())
			{
				NumberFormatEntry entry = (NumberFormatEntry) iterator.next();
				if (StringExtensions.equals(entry.getFormatCode(), customFormat))
				{
					return entry;
				}

				if ((entry.getId() & 0xffff_ffffL) >= (newId & 0xffff_ffffL))
				{
					newId = ((entry.getId() & 0xffff_ffffL) + 1) & 0xffff_ffffL;
				}
			}
		}
		finally
		{
			if (TypeChecks.is(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}

		NumberFormatEntry nfe = new NumberFormatEntry();
		nfe.setId(newId);
		nfe.setFormatCode(customFormat);

		table.add(nfe);

		return nfe;
	}

	final void setFormat(CellFormat source)
	{
		// Copying field by field keeps later edits to this cell's format, such as the number
		// format id set in writeXml, from reaching the shared table entry.
		CellFormat newFormat = new CellFormat();

		newFormat.setFontId(source.getFontId());
		newFormat.setFillId(source.getFillId());
		newFormat.setBorderId(source.getBorderId());
		newFormat.setNumberFormatId(source.getNumberFormatId());
		newFormat.setXfId(source.getXfId());
		newFormat.setApplyFont(source.getApplyFont());
		newFormat.setApplyFill(source.getApplyFill());
		newFormat.setApplyBorder(source.getApplyBorder());
		newFormat.setApplyNumberFormat(source.getApplyNumberFormat());
		newFormat.setApplyAlignment(source.getApplyAlignment());
		newFormat.setApplyProtection(source.getApplyProtection());
		newFormat.setQuotePrefix(source.getQuotePrefix());
		newFormat.setPivotButton(source.getPivotButton());

		format = newFormat;
	}

	private void notifyChanged()
	{
		// Without a worksheet nothing is registered and dirty stays false, so a later change can
		// still register the cell.
		if (getWorksheet() != null)
		{
			if (!dirty)
			{
				getWorksheet().getSheetData().registerChangedCell(this);
				dirty = true;
			}
		}
	}

	private static String buildFormatText(int presetId, boolean localized)
	{
		// Only the seven ids handled below get culture-based text; every other id, and every
		// non-localized call, uses the built-in table. A "/" date separator becomes "-", so for id
		// 0xF that separator gives "d-mmm-yy".
		if (localized)
		{
			if (presetId == 0xE)
			{
				return StringExtensions.toLower(DefaultFormat.getCurrentCulture().getDateTimeFormat().getShortDatePattern());
			}
			else if (presetId == 0xF)
			{
				return StringExtensions.format("d{0}mmm{0}yy", StringExtensions.replace(DefaultFormat.getCurrentCulture().getDateTimeFormat().getDateSeparator(), "/", "-"));
			}
			else if (presetId == 0x10)
			{
				return StringExtensions.format("d{0}mmm", StringExtensions.replace(DefaultFormat.getCurrentCulture().getDateTimeFormat().getDateSeparator(), "/", "-"));
			}
			else if (presetId == 0x11)
			{
				return StringExtensions.format("mmm{0}yy", StringExtensions.replace(DefaultFormat.getCurrentCulture().getDateTimeFormat().getDateSeparator(), "/", "-"));
			}
			else if (presetId == 0x12)
			{
				// "tt" is inserted literally, in place of the table's AM/PM text.
				return StringExtensions.format("h:mm {0}", "tt");
			}
			else if (presetId == 0x13)
			{
				return StringExtensions.format("h:mm:ss {0}", "tt");
			}
			else if (presetId == 0x16)
			{
				return StringExtensions.format("{0} h:mm", StringExtensions.toLower(DefaultFormat.getCurrentCulture().getDateTimeFormat().getShortDatePattern()));
			}
		}

		// An id not in the table gives an empty string, which getFormattedText returns unchanged.
		if (getBuiltInFormats().containsKey(presetId))
		{
			return getBuiltInFormats().get_Item(presetId);
		}
		else
		{
			return StringExtensions.EMPTY;
		}
	}

	private static Dictionary<Integer, String> getBuiltInFormats()
	{
		// The table is built on first use and cached in a static field shared by all cells.
		if (builtInFormats == null)
		{
			Dictionary<Integer, String> formats = new Dictionary<Integer, String>();

			formats.addItem(0x0, "General");
			formats.addItem(0x1, "0");
			formats.addItem(0x2, "0.00");
			formats.addItem(0x3, "#,##0");
			formats.addItem(0x4, "#,##0.00");
			formats.addItem(0x5, "$#,##0;$-#,##0");
			formats.addItem(0x6, "$#,##0;[Red]$-#,##0");
			formats.addItem(0x7, "$#,##0.00;$-#,##0.00");
			formats.addItem(0x8, "$#,##0.00;[Red]$-#,##0.00");
			formats.addItem(0x9, "0%");
			formats.addItem(0xA, "0.00%");
			formats.addItem(0xB, "0.00E+00");
			formats.addItem(0xC, "# ?/?");
			formats.addItem(0xD, "# /");
			formats.addItem(0xE, "m/d/yyyy");
			formats.addItem(0xF, "d\\-mmm\\-yy");
			formats.addItem(0x10, "d\\-mmm");
			formats.addItem(0x11, "mmm\\-yy");
			formats.addItem(0x12, "h:mm\\ AM/PM");
			formats.addItem(0x13, "h:mm:ss\\ AM/PM");
			formats.addItem(0x14, "h:mm");
			formats.addItem(0x15, "h:mm:ss");
			formats.addItem(0x16, "m/d/yyyy\\ h:mm");
			formats.addItem(0x25, "#,##0;-#,##0");
			formats.addItem(0x26, "#,##0;[Red]-#,##0");
			formats.addItem(0x27, "#,##0.00;-#,##0.00");
			formats.addItem(0x28, "#,##0.00;[Red]-#,##0.00");
			formats.addItem(0x29, "_ * #,##0_ ;_ * \"_ ;_ @_");
			formats.addItem(0x2A, "_ $* #,##0_ ;_ $* \"_ ;_ @_");
			formats.addItem(0x2B, "_ * #,##0.00_ ;_ * \"??_ ;_ @_");
			formats.addItem(0x2C, "_(\"$\"* # ##0,00_);_(\"$\"* (# ##0,00);_(\"$\"* \"-\"??_);_(@_)");
			formats.addItem(0x2D, "mm:ss");
			formats.addItem(0x2E, "h :mm:ss");
			formats.addItem(0x2F, "mm:ss.0");
			formats.addItem(0x30, "##0.0E+00");
			formats.addItem(0x31, "@");

			builtInFormats = formats;
		}

		return builtInFormats;
	}
	private static Dictionary<Integer, String> builtInFormats = null;

	final void writeXml(XmlWriter2 writer)
	{
		CellElement2 cell = ((CellElement2) writer.createElement("c", writer.getNamespaceURI()));
		cell.setPrefix("");

		cell.setReference(reference);
		cell.setType(getCellData().getType());

		// A non-blank custom format is turned into a number-format entry first, and its id is
		// stored in this cell's format. findFormatIndex then matches, or adds, a cell format that
		// carries that id.
		if (!"".equals(StringExtensions.trim(customNumberFormat)))
		{
			NumberFormatEntry nfe = getOrCreateCustomFormat();
			this.format.setNumberFormatId(nfe.getId());
		}

		cell.setStyleIndex(((int) findFormatIndex()) & 0xffff_ffffL);

		// type 3 is a shared string value
		if (getCellData().getType() == 3)
		{
			SharedStringTable sstable = getWorkbook().sharedStringTable;

			int sstableIndex = -1;
			// This is a linear search for the string. A new string is added and counted in
			// uniqueCount, while totalCount grows for every shared-string cell written.
			for (int i = 0; i < sstable.getCount(); i++)
			{
				if (StringExtensions.equals(sstable.get(i), (String) getCellData().getValue()))
				{
					sstableIndex = i;
					break;
				}
			}

			if (sstableIndex == -1)
			{
				sstableIndex = sstable.add((String) getCellData().getValue());
				sstable.uniqueCount += 1;
			}

			cell.setValue(sstableIndex);
			sstable.totalCount += 1;
		}
		else
		{
			cell.setValue(getCellData().getValue());
		}
	}

	ChartDataCell(CellOwner parent, CellElement2 elemCell)
	{
		// This constructor does not call init. It sets the adapter itself and ends with dirty
		// true, so notifyChanged will not register a loaded cell.
		owner = parent;
		setCellData(new ChartDataCellAdapter(this));

		getCellData().getCellData().type = elemCell.getType();

		// The style index selects a shared cell-format entry, and setFormat copies it so that this
		// cell never edits the table entry.
		setFormat(getWorkbook().cellFormatTable.get((int) elemCell.getStyleIndex()));

		// The custom string is restored only for ids of 164 or above that have applyNumberFormat
		// set. If no entry has that id, customNumberFormat stays empty.
		if (((format.getNumberFormatId() & 0xffff_ffffL) >= 164) && (format.getApplyNumberFormat() != 0))
		{
			NumberFormatEntry nfe = findPresetFormat();

			if (nfe != null)
			{
				customNumberFormat = nfe.getFormatCode();
			}
		}

		if (elemCell.getValue() == null)
		{
			getCellData().getCellData().value = null;
		}
		else
		{
			// For types 1, 0 and 6 the value text is parsed, and if the parser returns null this
			// constructor sets no value. For type 3 the value is an index into the shared string
			// table.
			switch (elemCell.getType())
			{
				case 3:
					getCellData().getCellData().value = getWorkbook().sharedStringTable.get(NumericUtil.toInt32(elemCell.getValue()));
					break;
				case 1:
					Double dVal = CellValueParser.parseDouble((String) elemCell.getValue());

					if (dVal != null)
					{
						getCellData().getCellData().value = dVal;
					}
					break;
				case 0:
					Integer iVal = CellValueParser.parseInteger((String) elemCell.getValue());
					if (iVal != null)
					{
						getCellData().getCellData().value = iVal;
					}
					break;
				case 6:
					Double fVal = CellValueParser.parseNumber((String) elemCell.getValue(), 0);
					if (fVal != null)
					{
						getCellData().getCellData().value = fVal;
					}
					break;
				default:
					getCellData().getCellData().value = elemCell.getValue();
					break;
			}
		}

		// The position comes last, parsed from the element's reference just as in init.
		setReference(elemCell.getReference());
		dirty = true;
	}
}
