/*
 * Computes effective table formatting from a table format. The fill comes first from the table's
 * own format, then fill and other properties come from the table's line run. The style's fill
 * reference is used when the line run's format data supplies no fill. hasEffectiveData tells
 * whether a line run contributes anything, without building the data.
 */
package com.aspose.slides;

class EffectiveTableFormat extends EffectiveDataBase<TableFormat, EffectiveTableFormat> implements ITableFormatEffectiveData
{
		/**
		 * Built once with reset data and returned by of for any argument.
		 */
		private static final EffectiveTableFormat empty = createEmpty();
		EffectiveTableFormat(TableFormat source)
		{
				super(source);
		}
	
		private static EffectiveTableFormat createEmpty()
		{
				EffectiveTableFormat instance = new EffectiveTableFormat((TableFormat)null);
				EffectiveDataBase.resetData(instance);
	
				return instance;
		}
	
		// every table format shares the same empty instance
		static EffectiveTableFormat of(TableFormat format)
		{
				return empty;
		}
	
		@Override
		void loadFrom(EffectData source, TableFormat format)
		{
				copyFrom(source);
	
				this.updateThemeVersion().setFillFormat((FillFormat)format.getTable().getTableFormat().getFillFormat());
	
				// Without a line run, only the table's own fill is applied.
				LineRun lineRun = format.getTable().getLineRun();
				if (lineRun == null)
				{
					return;
				}
	
				// The style fill reference is a fallback, used only when applyFill reports no fill
				// from the line run's own format data.
				if (!applyFill(lineRun.getFormatData())) {
					applyFillFrom((EffectiveFillData)getLocalData(), updateThemeVersion(), lineRun.getStyleData().getFillReference());
				}
				applyAllProperties(lineRun.getFormatData());
		}
	
		static boolean hasEffectiveData(TableFormat format)
		{
			// Returns false without a line run. Otherwise it returns true if a fill comes from the
			// format data or the style reference, or if any property is set.
			LineRun lineRun = format.getTable().getLineRun();
			if (lineRun != null)
			{
				boolean result = hasFillFor(format, lineRun.getFormatData());
				if (!result) {
					result = hasFill(format, lineRun.getStyleData().getFillReference());
				}
	
				boolean result3 = hasAnyProperty(format, lineRun.getFormatData());
				return result || result3;
			}
	
			return false;
		}
}
