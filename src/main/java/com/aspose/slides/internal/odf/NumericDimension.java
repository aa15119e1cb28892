/*
 * Models a numeric dimension: a type attribute, at most one formula and one number-format formula,
 * and a list of numeric levels. readContent fills these from XML, building a SortElement2 for each
 * f or nf child and a NumericLevel for each lvl child. writeXml emits them back under the cx
 * prefix in the fixed order type, f, nf, then each level. initDelegates wires getter and setter
 * objects whose getElement, create and apply methods call the private factory and setter methods,
 * so callers can add children without touching the fields.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeCheck;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class NumericDimension extends ElementBase
{
	private int type;
	private SortElement2 formula;
	private SortElement2 numberFormula;

	/**
	 * Created by setDefaults. readContent and createLevel both append to it, so it must exist
	 * before either runs.
	 */
	private List<NumericLevel> levels;
	@Override
	protected void readContent(XmlReader xmlReader)
	{
		String localName = xmlReader.getLocalName();
		readAttributes(xmlReader);
		if (xmlReader.isEmptyElement())
			return;
		boolean readNext = false;
		while ((readNext && !xmlReader.isEof() || xmlReader.read())
			&& !(xmlReader.getNodeType() == 15 && com.aspose.slides.ms.System.StringUtil.areEqual(xmlReader.getLocalName(), localName)))
		{
			readNext = false;
			if (xmlReader.getNodeType() != 1)
				continue;
			// Children and the type attribute share one NameIndex: element names take positions 0
			// to 2 and the attribute takes 3, so a child named type, or any unknown child, falls
			// to the skip branch.
			switch (attributeKeys.indexOf(xmlReader.getLocalName()))
			{
				case 0:
					// A repeated f child replaces the earlier formula here, unlike createFormula,
					// which refuses a second one.
					this.formula = new SortElement2(xmlReader);
					break;
				case 1:
					this.numberFormula = new SortElement2(xmlReader);
					break;
				case 2:
					NumericLevel lvl = new NumericLevel(xmlReader);
					this.levels.addItem(lvl);
					break;
				default:
					// After skip() the reader already sits on the next node, and readNext stops
					// the loop condition from reading past it.
					xmlReader.skip();
					readNext = true;
					break;
			}
		}
	}

	private void readAttributes(XmlReader xmlReader)
	{
		while (xmlReader.moveToNextAttribute())
		{
			if (!"xmlns".equals(xmlReader.getPrefix()))
			{
				boolean localFound = true;
				switch (attributeKeys.indexOf(xmlReader.getName()))
				{
					// Only position 3 is an attribute, so an attribute named f, nf or lvl matches
					// nothing and is ignored.
					case 3:
						this.type = DimensionTypeConverter.parseDimensionType(xmlReader.getValue());
						break;
					default:
						localFound = false;
				}
				if (!localFound)
				{
					switch (attributeKeys.indexOf(resolveName(xmlReader)))
					{
						case 3:
							this.type = DimensionTypeConverter.parseDimensionType(xmlReader.getValue());
							break;
						default:
							break;
					}
				}
			}
		}
		xmlReader.moveToElement();
	}

	static
	{
		// The switch cases in readContent and readAttributes depend on these positions, and
		// reordering the names changes which branch each one takes.
		attributeKeys = new NameIndex("f", "nf", "lvl", "type");
	}

	private static final NameIndex attributeKeys;

	public NumericDimension(XmlReader xmlReader)
	{
		readFrom(xmlReader);
	}
	public NumericDimension()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		this.type = 0;
		this.levels = new List<NumericLevel>();
	}

	@Override
	protected void initDelegates()
	{
		// Each anonymous object pairs a fixed identifier string from getDelegateId with the action
		// it performs on this instance.
		formulaGetter = new SortElement2.SortElementGetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_NumericDimensionElementData.AddFInternal()";
			}

			@Override
			public SortElement2 getElement()
			{
				return createFormula();
			}
		};
		formulaSetter = new SortElement2.SortElementSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_NumericDimensionElementData.SetFInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_FormulaElementData)";
			}

			@Override
			public void apply(SortElement2 element)
			{
				setFormula(element);
			}
		};
		numberFormulaGetter = new SortElement2.SortElementGetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_NumericDimensionElementData.AddNfInternal()";
			}

			@Override
			public SortElement2 getElement()
			{
				return createNumberFormula();
			}
		};
		numberFormulaSetter = new SortElement2.SortElementSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_NumericDimensionElementData.SetNfInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_FormulaElementData)";
			}

			@Override
			public void apply(SortElement2 element)
			{
				setNumberFormula(element);
			}
		};
		// create() appends a fresh level through createLevel and returns it for the caller to
		// fill.
		levelGetter = new NumericLevel.NumericLevelGetter()
		{
			@Override
			public NumericLevel create()
			{
				return createLevel();
			}

			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_NumericDimensionElementData.AddLvlInternal()";
			}
		};
		levelSetter = new NumericLevel.NumericLevelSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_NumericDimensionElementData.AppendLvlInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_NumericLevelElementData)";
			}
		};
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver writer, String localName)
	{
		writer.addRelationship(prefix, localName, null);
		// type is always written, formatted by DimensionTypeConverter, while f and nf appear only
		// when set.
		writer.setAttributeValue("type", DimensionTypeConverter.formatDimensionType(this.type));
		if (this.formula != null)
			this.formula.writeXml("cx", writer, "f");
		if (this.numberFormula != null)
			this.numberFormula.writeXml("cx", writer, "nf");
		Iterator<NumericLevel> iterator = this.levels.iterator();
		try
		{
			while (iterator.hasNext())
				iterator.next().writeXml("cx", writer, "lvl");
		}
		finally
		{
			// The iterator is disposed in finally only when it implements IDisposable, so the
			// cleanup also runs if writing a level throws.
			if (TypeCheck.isInstanceOf(iterator, IDisposable.class))
				((IDisposable) iterator).dispose();
		}
		writer.writeEndElement();
	}

	private NumericLevel.NumericLevelGetter levelGetter;
	private NumericLevel.NumericLevelSetter levelSetter;
	/**
	 * Adds the new level to levels before returning it, so whatever the caller then sets on it is
	 * written by writeXml.
	 */
	private NumericLevel createLevel()
	{
		NumericLevel result = new NumericLevel();
		this.levels.addItem(result);
		return result;
	}

	/**
	*Gets Type.
	*/
	public final int getType()
	{
		return this.type;
	}

	/**
	*Sets Type.
	*/
	public final void setType(int value)
	{
		this.type = value;
	}
	public final SortElement2 getFormula()
	{
		return this.formula;
	}

	public final SortElement2.SortElementGetter getFormulaGetter()
	{
		return this.formulaGetter;
	}


	private SortElement2.SortElementGetter formulaGetter;
	public final SortElement2.SortElementSetter getFormulaSetter()
	{
		return this.formulaSetter;
	}

	private SortElement2.SortElementSetter formulaSetter;

	private SortElement2 createFormula()
	{
		// Throws if a formula already exists, whether it was read from XML or created earlier.
		// setFormula has no such check and simply replaces it.
		if (this.formula != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <f> element can be added.");
		this.formula = new SortElement2();
		return this.formula;
	}
	private void setFormula(SortElement2 value)
	{
		this.formula = value;
	}

	private SortElement2.SortElementGetter numberFormulaGetter;

	private SortElement2.SortElementSetter numberFormulaSetter;

	private SortElement2 createNumberFormula()
	{
		// Applies the same single-instance rule as createFormula, here for the nf child.
		if (this.numberFormula != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <nf> element can be added.");
		this.numberFormula = new SortElement2();
		return this.numberFormula;
	}
	private void setNumberFormula(SortElement2 value)
	{
		this.numberFormula = value;
	}
	public final NumericLevel[] getLevels()
	{
		return this.levels.toArray(new NumericLevel[0]);
	}

	public final NumericLevel.NumericLevelGetter getLevelGetter()
	{
		return this.levelGetter;
	}
}
