package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;

//Class to generate text of data labels.
class DataLabelText extends DataLabelBase
{
	//Constructor for data series label text.
	DataLabelText(PointSource labelData, DataLabelHelper labelHelper)
	{
			super(labelHelper);
		this.series = labelHelper;
		this.labelData = labelData;
	}
	
	//Returns the content of the label as String.
	@Override
	protected String buildLabelText()
	{
	
		List<String> tokens = new List<String>();
		////Get the DataFormat of the label.
			final IDataLabelFormat dataFormat = series.getLabel().getDataLabelFormat();

		// The culture's list separator, replaced by resolveSeparator; a space is appended when
		// joining tokens.
		String separator = com.aspose.slides.internal.globalization.DefaultFormat.getCurrent().getTextInfo().getListSeparator();
		/// We should generate tokens that will be written on label.

		//Depending on the LabelFormat, add the appropriate value
		if (dataFormat.getShowSeriesName())
		{
			tokens.addItem(this.getSeriesName());
		}

		if (dataFormat.getShowValue())
		{
			tokens.addItem(this.getValueText());
		}

		separator = resolveSeparator(separator);


		// With neither series name nor value shown, this returns an empty string.
		return com.aspose.slides.ms.System.StringUtil.join(com.aspose.slides.ms.System.StringUtil.concat(separator, " "), tokens.toArray(new String[0]));
	}
	
	//Headline of this data series. 
	//Return : this data series's name. 
	protected final String getSeriesName()
	{
		return this.labelData.getSeriesData().getSeries().getName().toString();
	}
	
	//Get the Y-Value of this data point 
	//Returns string that can be used to display on the chart. 
	private String getValueText()
	{
		return com.aspose.slides.ms.System.DoubleHelper.format(this.labelData.getValue());
	}
	
	private PointSource labelData;
	private DataLabelHelper series;
}
