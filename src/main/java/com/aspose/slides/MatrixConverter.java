/*
 * Converts matrices in both directions between the MathMatrix model and the element-data tree.
 * readMatrix sizes the matrix from the row list and from the column groups, where each group
 * repeats one alignment over its count. It then copies whichever optional properties are present
 * and converts every cell. writeMatrix reverses this: it collapses runs of equal column alignments
 * back into groups, writes only the properties that differ from a freshly built 1x1 MathMatrix,
 * and appends one row per matrix row with one element per column.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.odf.ByteValueElement3;
import com.aspose.slides.internal.odf.MCElementData;
import com.aspose.slides.internal.odf.MCPrElementData;
import com.aspose.slides.internal.odf.MathIntValue;
import com.aspose.slides.internal.odf.MathMatrixElement;
import com.aspose.slides.internal.omml.MathMatrixProperties;
import com.aspose.slides.internal.omml.MathMatrixRow;
import com.aspose.slides.internal.odf.MathValueElement;
import com.aspose.slides.internal.odf.McElements;
import com.aspose.slides.internal.odf.OMathArgElement;
import com.aspose.slides.internal.odf.RequiredByteValElement;
import com.aspose.slides.internal.odf.RequiredUIntValElement;

class MatrixConverter
{
	public static MathMatrix readMatrix(MathMatrixElement elementData, ResourceRegistry resources)
	{
		if (elementData == null)
		{
			throw new ArgumentNullException("elementData");
		}

		int rowCount = elementData.getRows().length;
		// The column count stays 1 when there are no properties or no column groups; otherwise it
		// is reset to 0 and becomes the sum of all group counts, so groups with counts 2 and 3
		// give 5 columns.
		int columnCount = 1;

		List<Integer> alignment = new List<Integer>();

		if (elementData.getProperties() != null)
		{
			MathMatrixProperties properties = elementData.getProperties();
			if (properties.getMcElements() != null)
			{
				columnCount = 0;

				for (MCElementData mc : properties.getMcElements().getMcElements())
				{
					byte count;

					int mcJc;

					// A group without properties or without a count stands for one column with
					// alignment 2. A group that has a count but no alignment also gets 2.
					if (mc.getMcPr() != null && mc.getMcPr().getCount() != null)
					{
						count = mc.getMcPr().getCount().getValue();

						mcJc = mc.getMcPr().getMcJc() != null ? MathPositionConverter.toColumnAlignment(mc.getMcPr().getMcJc().getValue()) : 2;
					}
					else
					{
						count = 1;

						mcJc = 2;
					}
					// Masking with 0xFF reads the signed byte as unsigned, so a stored byte of -56
					// counts as 200 columns.
					columnCount += count & 0xFF;

					for (int k = 0; k < (count & 0xFF); k++)
					{
						alignment.addItem(mcJc);
					}
				}
			}
		}

		MathMatrix result = new MathMatrix(rowCount, columnCount);

		int index = 0;

		// Alignments are applied to columns in order. When no groups were read the list is empty
		// and the single column keeps the alignment MathMatrix gives it by default.
		for (int type : alignment)
		{
			result.setColumnAlignment(index++, type);
		}

		if (elementData.getProperties() != null)
		{
			MathMatrixProperties properties = elementData.getProperties();
			if (properties.getBaseJustification() != null)
			{
				result.setBaseJustification(MathPositionConverter.toBaseJustification(properties.getBaseJustification().getValue()));
			}
			if (properties.getHidePlaceholders() != null)
			{
				result.setHidePlaceholders(AlignScriptsHelper.toBoolean(properties.getHidePlaceholders()));
			}
			if (properties.getRowGapRule() != null)
			{
				result.setRowGapRule(properties.getRowGapRule().getValue() & 0xFF);
			}
			if (properties.getRowGap() != null)
			{
				result.setRowGap(properties.getRowGap().getValue());
			}
			if (properties.getColumnGapRule() != null)
			{
				result.setColumnGapRule(properties.getColumnGapRule().getValue() & 0xFF);
			}
			if (properties.getColumnGap() != null)
			{
				result.setColumnGap(properties.getColumnGap().getValue());
			}
			if (properties.getMinColumnWidth() != null)
			{
				result.setMinColumnWidth(properties.getMinColumnWidth().getValue());
			}

			// Control properties are applied only when a properties element exists.
			ControlCharacterSetter.applyCtrlPr(result.settings, properties.getCtrlPr(), resources);
		}

		int row = 0;
		// Cells are placed row by row, with each row's column index restarting at 0.
		for (MathMatrixRow rowData : elementData.getRows())
		{
			int j = 0;

			for (OMathArgElement cell : rowData.getCells())
			{
				result.set_Item(row, j, MathElementFactory.toMathElement(cell, resources));
				j++;
			}

			row++;
		}

		return result;
	}

	/**
	 * Expects a fresh elementData: rows and column groups are appended, not replaced.
	 */
	public static void writeMatrix(MathMatrix matrix, MathMatrixElement elementData, ConnectorWriteArgs args)
	{
		if (matrix == null)
		{
			throw new ArgumentNullException("matrix");
		}
		if (elementData == null)
		{
			throw new ArgumentNullException("elementData");
		}

		MathMatrixProperties properties = new MathMatrixProperties();
		elementData.getPropertiesSetter().copyTo(properties);

		McElements mc = new McElements();
		properties.getMcElementsSetter().copyTo(mc);

		// The index advances inside the body. Each pass consumes one run of equal adjacent
		// alignments and emits one group for it, so alignments [2, 2, 0, 2] produce three groups
		// with counts 2, 1 and 1.
		for (int i = 0; i < matrix.getColumnCount(); )
		{
			int align = matrix.getColumnAlignment(i++);
			int count = 1;

			while (i < matrix.getColumnCount())
			{
				if (matrix.getColumnAlignment(i) != align) break;
				count++;
				i++;
			}

			MCPrElementData pr = mc.getFactory().create().getMcPrSetter().create();

			ByteValueElement3 cnt = new ByteValueElement3();
			// The cast stores the count as an unsigned byte, matching the 0xFF mask used when
			// reading, so a count of 200 is stored as -56 and read back as 200.
			cnt.setValue((byte)count);
			pr.getSetCount().appendChild(cnt);

			MathValueElement jc = new MathValueElement();
			jc.setValue(MathPositionConverter.fromColumnAlignment(align));
			pr.getSetMcJc().appendChild(jc);
		}

		// A default 1x1 matrix serves as the baseline, so properties equal to their defaults are
		// left out of the output.
		MathMatrix defaults = new MathMatrix(1, 1);

		if (matrix.getBaseJustification() != defaults.getBaseJustification())
		{
			MathIntValue baseJustification = new MathIntValue();
			baseJustification.setValue(MathPositionConverter.fromBaseJustification(matrix.getBaseJustification()));
			properties.getBaseJustificationSetter().appendChild(baseJustification);
		}

		if (matrix.getHidePlaceholders() != defaults.getHidePlaceholders())
		{
			properties.getHidePlaceholdersSetter().appendChild(AlignScriptsHelper.fromBoolean(matrix.getHidePlaceholders()));
		}

		if (matrix.getRowGapRule() != defaults.getRowGapRule())
		{
			RequiredByteValElement rowGapRule = new RequiredByteValElement();
			rowGapRule.setValue((byte)matrix.getRowGapRule());
			properties.getRowGapRuleSetter().appendChild(rowGapRule);
		}

		// Gaps and widths are unsigned 32-bit values; both sides are widened with the same mask,
		// so they are compared over that unsigned range.
		if ((matrix.getRowGap() & 0xFFFFFFFFL) != (defaults.getRowGap() & 0xFFFFFFFFL))
		{
			RequiredUIntValElement rowGap = new RequiredUIntValElement();
			rowGap.setValue(matrix.getRowGap());
			properties.getRowGapSetter().appendChild(rowGap);
		}

		if (matrix.getColumnGapRule() != defaults.getColumnGapRule())
		{
			RequiredByteValElement columnGapRule = new RequiredByteValElement();
			columnGapRule.setValue((byte)matrix.getColumnGapRule());
			properties.getColumnGapRuleSetter().appendChild(columnGapRule);
		}

		if ((matrix.getColumnGap() & 0xFFFFFFFFL) != (defaults.getColumnGap() & 0xFFFFFFFFL))
		{
			RequiredUIntValElement columnGap = new RequiredUIntValElement();
			columnGap.setValue(matrix.getColumnGap());
			properties.getColumnGapSetter().appendChild(columnGap);
		}

		if ((matrix.getMinColumnWidth() & 0xFFFFFFFFL) != (defaults.getMinColumnWidth() & 0xFFFFFFFFL))
		{
			RequiredUIntValElement minColumnWidth = new RequiredUIntValElement();
			minColumnWidth.setValue(matrix.getMinColumnWidth());
			properties.getMinColumnWidthSetter().appendChild(minColumnWidth);
		}

		ControlCharacterSetter.applyCtrlPrWrite(matrix.settings, properties.getCtrlPrSetter(), args);

		// Every cell is wrapped with ArgElement.createFixed before it is appended, one element per
		// column in each row.
		for (int r = 0; r < matrix.getRowCount(); r++)
		{
			MathMatrixRow row = elementData.getRowsSetter().create();
			for (int j = 0; j < matrix.getColumnCount(); j++)
			{
				MathElementFactory.appendElementData(row.getElementsSetter().create(), ArgElement.createFixed(matrix.get_Item(r, j)), args);
			}
		}
	}
}
