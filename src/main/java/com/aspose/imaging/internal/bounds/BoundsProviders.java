/*
 * Maps each supported spec class to the calculator class that measures it, and builds a calculator
 * for a given spec object. A static initializer fills the registry once, and provideBounds looks
 * up the spec's type there. It then creates the matched calculator with the spec as its only
 * constructor argument, so every registered calculator needs a constructor that takes its spec.
 * Nested calculators, such as the page calculator, call back into provideBounds for each object
 * they visit.
 */
package com.aspose.imaging.internal.bounds;

import com.aspose.imaging.fileformats.cmx.objectmodel.CmxPage;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxImageSpec;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxPathSpec;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxRectangleSpec;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxTextBlockSpec;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.cmxbounds.ImageBoundsCalculator;
import com.aspose.imaging.internal.cmxbounds.PageBoundsCalculator;
import com.aspose.imaging.internal.cmxbounds.PathBoundsCalculator;
import com.aspose.imaging.internal.cmxbounds.RectangleBoundsCalculator;
import com.aspose.imaging.internal.cmxbounds.TextBlockBoundsCalculator;
import com.aspose.imaging.internal.conversion.ExceptionType;
import com.aspose.imaging.internal.conversion.InstanceActivator;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.collections.Generic.Dictionary;

public final class BoundsProviders
{
	/**
	 * Keys and values are the type info that ValueConverter.getTypeInfo returns for the spec class
	 * and the calculator class. register adds to this map through addItem, and provideBounds reads
	 * it through tryGetValue.
	 */
	public static final Dictionary<ExceptionType, ExceptionType> boundsRegistry = new Dictionary<ExceptionType, ExceptionType>();

	static
	{
		// Each of these pairs is checked at compile time, because register requires the calculator
		// class to extend BoundsCalculator of the same spec type.
		register(CmxPage.class, PageBoundsCalculator.class);
		register(CmxRectangleSpec.class, RectangleBoundsCalculator.class);
		register(CmxPathSpec.class, PathBoundsCalculator.class);
		register(CmxImageSpec.class, ImageBoundsCalculator.class);
		register(CmxTextBlockSpec.class, TextBlockBoundsCalculator.class);
	}

	public static <TSpec> BoundsProvider provideBounds(TSpec spec)
	{
		ExceptionType[] boundary = new ExceptionType[] { null };
		// The flag is true when no entry exists for the value ObjectUtils.getType returns for the
		// spec, so a spec of any unregistered type ends in the exception below.
		boolean isRegister = ! boundsRegistry.tryGetValue(ObjectUtils.getType(spec), boundary);
		ExceptionType boundsType = boundary[0];
		if (isRegister)
		{
			throw new NotSupportedException(StringUtils.format("Type '{0}' is not supported for provide its boundary identifier.", new Object[] { ObjectUtils.getType(spec) }));
		}

		// The spec is passed as the single constructor argument, matching the one-argument
		// constructors of the registered calculators.
		return (BoundsProvider) InstanceActivator.<BoundsProvider>createInstance(boundsType, new Object[] { spec });
	}

	private static <TSpec, TIdentifier extends BoundsCalculator<TSpec>> void register(Class<TSpec> specRaw, Class<TIdentifier> identifierRaw)
	{
		ExceptionType spec = ValueConverter.getTypeInfo(specRaw);
		ExceptionType identifier = ValueConverter.getTypeInfo(identifierRaw);
		boundsRegistry.addItem(spec, identifier);
	}

	private BoundsProviders() {}
}
