/*
 * Defines a common accessor contract for a family of element parsers. It pairs each child value
 * with the delegate (getter, factory, adder or setter) that reaches or creates it. Every subclass
 * must supply the abstract accessors, while the rest default to null, so a subclass overrides only
 * those it has.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.ms.System.ConversionBase;

public abstract class SerElementBase extends ElementBase
{

	/**
	 * Delegate type whose create() yields an instance typed as this base, so a caller holding only
	 * the factory does not need the concrete class.
	 */
	public static abstract class SerFactory extends ConversionBase
	{
		public abstract SerElementBase create();
	}

	// Shared properties
	public abstract LongAttribute getLongAttribute();
	/**
	 * These accessors have no default body, so every concrete subclass must implement them.
	 */
	public abstract LongAttribute getLongAttributeAlt();
	public abstract ShapePropertiesElementData getShapePropertiesElement();
	public abstract ShapePropertiesElementData.Getter getShapePropertiesGetter();
	public abstract ExtensionListBase getExtensionList();
	public abstract ExtensionListBase.ExtLstFactory getExtensionListFactory();
	public abstract ExtensionListBase.ExtLstSetter2 getExtensionListSetter();
	public abstract TextBodyParser getTextBody();
	public abstract TextBodyParser.Factory getTextBodyFactory();

	// Additional properties
	public AxDataSourceElementData getAxDataSource() {return null; }
	/**
	 * A null result from these defaults means the subclass does not provide that child or
	 * delegate, so callers must test for null before use.
	 */
	public AxDataSourceElementData.Adder getAxDataSourceAdder() {return null; }
	public NumDataSource getNumDataSource() {return null; }
	public NumDataSource.Factory getNumDataSourceFactory() {return null; }

	public AxDataSourceElementData getAxDataSourceAlt() {return null; }
	public AxDataSourceElementData.Adder getAxDataSourceAdderAlt() {return null; }
	public NumDataSource getNumDataSourceAlt() {return null; }
	public NumDataSource.Factory getNumDataSourceFactoryAlt() {return null; }
	public NumDataSource getNumDataSourceSecond() {return null; }
	public NumDataSource.Factory getNumDataSourceFactorySecond() {return null; }

	public MarkerElement getMarker() { return null; }
	public MarkerElement.MarkerFactory getMarkerFactory() {return null; }
	public BooleanElementData getBooleanElement() {return null; }
	public BooleanElementData.Getter getBooleanGetter() {return null; }
	public DataLabelsElement getDataLabels() {return null; }
	public DataLabelsElement.Getter getDataLabelsGetter() {return null; }

	/**
	 * Array accessors also default to null, not an empty array, so loops over them need a null
	 * check first.
	 */
	public DataPointElementData[] getDataPoints() { return null; }
	public DataPointElementData.Getter getDataPointGetter() {return null; }
	public TrendlineElement[] getTrendlines() {return null;}
	public TrendlineElement.Getter getTrendlineGetter() {return null; }
	public SeriesOptionsElement getSeriesOptions() { return null; }
	public UnsupportedOuterXmlElementDataParser.Setter getUnsupportedSetter() {return null; }

	/**
	 * Error bars are offered both as an array and as a single value. The base returns null for
	 * each, and a subclass may override either.
	 */
	public ErrBarsData[] getErrBarsArray() {return null; }
	public ErrBarsData getErrBars() { return null; }
	public ErrBarsData.ChildFactory getErrBarsFactory() {return null; }

	public BooleanElementData getBooleanElementAlt() {return null; }
	public BooleanElementData.Getter getBooleanGetterAlt() {return null; }
	public LongAttribute getLongAttributeOpt() {return null; }
	public LongAttribute.Factory getLongAttributeFactory() {return null; }
	public BoxTypeParser getBoxType() {return null; }
	public BoxTypeParser.Factory getBoxTypeFactory() {return null; }

	public BooleanElementData getBooleanElementSecond() {return null; }
	public BooleanElementData.Getter getBooleanGetterSecond() {return null; }

}
