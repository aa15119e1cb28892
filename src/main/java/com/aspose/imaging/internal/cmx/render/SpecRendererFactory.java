/*
 * Maps each CMX spec type to the renderer class that draws it and creates renderers by reflection.
 * The static initializer registers seven pairs. create looks up the runtime type of a spec and
 * instantiates the matching renderer, passing the spec as its single constructor argument.
 */
package com.aspose.imaging.internal.cmx.render;

import com.aspose.imaging.fileformats.cmx.objectmodel.CmxPage;
import com.aspose.imaging.fileformats.cmx.objectmodel.CmxProcedure;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxEllipseSpec;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxImageSpec;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxPathSpec;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxRectangleSpec;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxTextBlockSpec;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.cmxextensions.ExtendedSpec;
import com.aspose.imaging.internal.cmxrender.CmxEllipseRenderer;
import com.aspose.imaging.internal.cmxrender.CmxImageRenderer;
import com.aspose.imaging.internal.cmxrender.CmxPageRenderer;
import com.aspose.imaging.internal.cmxrender.CmxPathRenderer;
import com.aspose.imaging.internal.cmxrender.CmxProcedureRenderer;
import com.aspose.imaging.internal.cmxrender.CmxRectangleRenderer;
import com.aspose.imaging.internal.cmxrender.CmxTextBlockRenderer;
import com.aspose.imaging.internal.conversion.InstanceActivator;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.conversion.ExceptionType;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.util2.TypeInstances;
import com.aspose.imaging.system.collections.Generic.Dictionary;

public final class SpecRendererFactory
{
	/**
	 * Keyed by spec type and valued by renderer type; the capacity of 7 matches the seven
	 * registrations.
	 */
	private static final Dictionary<ExceptionType, ExceptionType> rendererTypes= new Dictionary<>(7);

	static
	{
		register(CmxPage.class, CmxPageRenderer.class);
		register(CmxProcedure.class, CmxProcedureRenderer.class);
		register(CmxRectangleSpec.class, CmxRectangleRenderer.class);
		register(CmxPathSpec.class, CmxPathRenderer.class);
		register(CmxImageSpec.class, CmxImageRenderer.class);
		register(CmxTextBlockSpec.class, CmxTextBlockRenderer.class);
		register(CmxEllipseSpec.class, CmxEllipseRenderer.class);
	}

	public static <TSpec> Renderable create(TSpec spec)
	{
		ExceptionType specType = ObjectUtils.getType(spec);
		// A spec implementing ExtendedSpec is looked up by its direct base type, so a subclass of
		// CmxRectangleSpec that implements ExtendedSpec resolves to CmxRectangleRenderer. Only one
		// level is stripped.
		if(TypeInstances.hasInterface(specType, ValueConverter.typeof(ExtendedSpec.class)))
			specType = specType.getBaseType();
		// One-element array that receives the out value of tryGetValue.
		ExceptionType[] renderType = new ExceptionType[] { null };
		// An unregistered type fails with NotSupportedException, naming the spec's actual runtime
		// type and not the base type that was looked up.
		if (!rendererTypes.tryGetValue(specType, renderType))
			throw new NotSupportedException(StringUtils.format(
				"Type '{0}' is not supported for provide its renderer.",
				new Object[] { ObjectUtils.getType(spec) }));
		// Each registered renderer class therefore needs a constructor that accepts its spec.
		return (Renderable)InstanceActivator.createInstance(renderType[0], new Object[] { spec });
	}

	/**
	 * The generic bound makes the compiler reject a renderer that is not a SpecRenderer for that
	 * spec type.
	 */
	private static <TSpec, TIdentifier extends SpecRenderer<TSpec>> void register(
		Class<TSpec> specType,
		Class<? extends TIdentifier> type)
	{
		rendererTypes.addItem(ValueConverter.typeof(specType), ValueConverter.typeof(type));
	}

	/**
	 * The private constructor prevents instances; only the static members are used.
	 */
	private SpecRendererFactory()
	{
	}
}
