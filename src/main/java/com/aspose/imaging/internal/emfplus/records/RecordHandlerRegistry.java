/*
 * Maps each 16-bit EMF+ record type code to the handler that parses its body, falling back to a
 * StreamSeekHandler for codes not in the map. The table is filled once on first use of the class,
 * and EmfPlusRecordReader asks it for one handler per record using the type from the header. Each
 * instance is shared by every record and every reader, so a handler must keep per-record results
 * in the register it returns, not in its own fields.
 */
package com.aspose.imaging.internal.emfplus.records;

import com.aspose.imaging.internal.blockreaders.BeginContainerHandler;
import com.aspose.imaging.internal.blockreaders.BeginContainerNoParamsHandler;
import com.aspose.imaging.internal.blockreaders.ClearHandler;
import com.aspose.imaging.internal.blockreaders.ClipRecordHandler;
import com.aspose.imaging.internal.blockreaders.ClipRegionHandler;
import com.aspose.imaging.internal.blockreaders.ColorTableBlockReader;
import com.aspose.imaging.internal.blockreaders.CommentHandler;
import com.aspose.imaging.internal.blockreaders.ContainerRecordHandler;
import com.aspose.imaging.internal.blockreaders.DescriptorBlockReader;
import com.aspose.imaging.internal.blockreaders.DrawArcHandler;
import com.aspose.imaging.internal.blockreaders.DrawBeziersHandler;
import com.aspose.imaging.internal.blockreaders.DrawClosedCurveHandler;
import com.aspose.imaging.internal.blockreaders.DrawCurveHandler;
import com.aspose.imaging.internal.blockreaders.DrawDriverStringHandler;
import com.aspose.imaging.internal.blockreaders.DrawEllipseHandler;
import com.aspose.imaging.internal.blockreaders.ExtendedHeaderBlockReader;
import com.aspose.imaging.internal.blockreaders.GroupBlockReader;
import com.aspose.imaging.internal.blockreaders.ImageAttributesRecordHandler;
import com.aspose.imaging.internal.blockreaders.LayerBlockReader;
import com.aspose.imaging.internal.blockreaders.MarkerBlockReader;
import com.aspose.imaging.internal.blockreaders.ObjectGuidDispatcher;
import com.aspose.imaging.internal.blockreaders.ObjectRecordHandler;
import com.aspose.imaging.internal.blockreaders.PaletteBlockReader;
import com.aspose.imaging.internal.blockreaders.PaletteEntryHandler;
import com.aspose.imaging.internal.blockreaders.PassthroughBlockReader;
import com.aspose.imaging.internal.blockreaders.PathPointsHandler;
import com.aspose.imaging.internal.blockreaders.PathRecordHandler;
import com.aspose.imaging.internal.blockreaders.PayloadBlockReader;
import com.aspose.imaging.internal.blockreaders.PointRecordHandler;
import com.aspose.imaging.internal.blockreaders.RectRecordHandler;
import com.aspose.imaging.internal.blockreaders.ReferenceBlockReader;
import com.aspose.imaging.internal.blockreaders.RestoreStateRecordHandler;
import com.aspose.imaging.internal.blockreaders.SaveStateRecordHandler;
import com.aspose.imaging.internal.blockreaders.ScanlineBlockReader;
import com.aspose.imaging.internal.blockreaders.SetAntiAliasModeHandler;
import com.aspose.imaging.internal.blockreaders.SetClipPathHandler;
import com.aspose.imaging.internal.blockreaders.SetClipRectHandler;
import com.aspose.imaging.internal.blockreaders.SetClipRegionHandler;
import com.aspose.imaging.internal.blockreaders.SetCompositingModeHandler;
import com.aspose.imaging.internal.blockreaders.SetCompositingQualityHandler;
import com.aspose.imaging.internal.blockreaders.SetInterpolationModeHandler;
import com.aspose.imaging.internal.blockreaders.SetPixelOffsetModeHandler;
import com.aspose.imaging.internal.blockreaders.SetPixelOffsetRecordHandler;
import com.aspose.imaging.internal.blockreaders.SetTextRenderingHintHandler;
import com.aspose.imaging.internal.blockreaders.SetTsGraphicsHandler;
import com.aspose.imaging.internal.blockreaders.SetWorldTransformHandler;
import com.aspose.imaging.internal.blockreaders.ShapeBlockReader;
import com.aspose.imaging.internal.blockreaders.SimpleValueBlockReader;
import com.aspose.imaging.internal.blockreaders.StreamSeekHandler;
import com.aspose.imaging.internal.blockreaders.StreamSkipHandler;
import com.aspose.imaging.internal.blockreaders.StyleBlockReader;
import com.aspose.imaging.internal.blockreaders.TextBlockReader;
import com.aspose.imaging.internal.blockreaders.TileOffsetBlockReader;
import com.aspose.imaging.internal.blockreaders.TransformRecordHandler;
import com.aspose.imaging.internal.blockreaders.TranslateWorldTransformHandler;
import com.aspose.imaging.system.collections.Generic.Dictionary;

class RecordHandlerRegistry
{
	/**
	 * Holds 54 codes, 16385 through 16442 except 16389, 16390, 16391 and 16439, which all resolve
	 * to defaultHandler; each code is added once, so registration order does not affect lookup.
	 */
	private static Dictionary<Short, RecordHandler> handlers;
	/**
	 * Initialized before the static block runs, because static initializers execute in textual
	 * order.
	 */
	private static StreamSeekHandler defaultHandler = new StreamSeekHandler();

	static
	{
		handlers = new Dictionary<Short, RecordHandler>();

		// The casts are needed because the literals are int and the key type is Short; every code
		// is below 32767, so none wraps negative. 16437 reads two floats into a PointRegister.
		handlers.addItem((short) 16437, new PointRecordHandler());
		// 16433 only rewraps the register as a ComponentRegister and leaves the body to be
		// skipped.
		handlers.addItem((short) 16433, new ClipRecordHandler());

		handlers.addItem((short) 16435, new SetClipPathHandler());
		handlers.addItem((short) 16434, new SetClipRectHandler());
		handlers.addItem((short) 16436, new SetClipRegionHandler());

		handlers.addItem((short) 16387, new CommentHandler());
		handlers.addItem((short) 16386, new PassthroughBlockReader());
		// 16388 consumes no body bytes and yields a ZeroFlagsRegister.
		handlers.addItem((short) 16388, new TransformRecordHandler());

		// 16385 reads four ints into an ExtendedRegister.
		handlers.addItem((short) 16385, new ImageAttributesRecordHandler());

		handlers.addItem((short) 16393, new ClearHandler());
		handlers.addItem((short) 16402, new DrawArcHandler());

		handlers.addItem((short) 16409, new DrawBeziersHandler());
		handlers.addItem((short) 16407, new DrawClosedCurveHandler());
		handlers.addItem((short) 16408, new DrawCurveHandler());

		handlers.addItem((short) 16438, new DrawDriverStringHandler());
		handlers.addItem((short) 16399, new DrawEllipseHandler());

		handlers.addItem((short) 16410, new ExtendedHeaderBlockReader());
		handlers.addItem((short) 16411, new ColorTableBlockReader());
		handlers.addItem((short) 16397, new PaletteBlockReader());
		handlers.addItem((short) 16405, new SimpleValueBlockReader());
		handlers.addItem((short) 16401, new TileOffsetBlockReader());

		handlers.addItem((short) 16395, new ScanlineBlockReader());
		handlers.addItem((short) 16412, new PayloadBlockReader());

		handlers.addItem((short) 16406, new LayerBlockReader());
		handlers.addItem((short) 16398, new GroupBlockReader());
		handlers.addItem((short) 16404, new DescriptorBlockReader());
		handlers.addItem((short) 16400, new ShapeBlockReader());
		handlers.addItem((short) 16396, new TextBlockReader());
		handlers.addItem((short) 16394, new StyleBlockReader());
		handlers.addItem((short) 16403, new ReferenceBlockReader());

		// 16392 parses object definitions, including ones split over several records and buffered
		// per object id.
		handlers.addItem((short) 16392, new ObjectRecordHandler());
		handlers.addItem((short) 16440, new ObjectGuidDispatcher());

		handlers.addItem((short) 16414, new SetAntiAliasModeHandler());
		handlers.addItem((short) 16419, new SetCompositingModeHandler());
		handlers.addItem((short) 16420, new SetCompositingQualityHandler());
		handlers.addItem((short) 16417, new SetInterpolationModeHandler());
		handlers.addItem((short) 16418, new SetPixelOffsetModeHandler());

		handlers.addItem((short) 16413, new PaletteEntryHandler());
		handlers.addItem((short) 16416, new StreamSkipHandler());
		handlers.addItem((short) 16415, new SetTextRenderingHintHandler());
		handlers.addItem((short) 16423, new BeginContainerHandler());
		handlers.addItem((short) 16424, new BeginContainerNoParamsHandler());
		handlers.addItem((short) 16425, new MarkerBlockReader());

		// 16422 reads one int as an index, and 16421 reads one int as a count.
		handlers.addItem((short) 16422, new SaveStateRecordHandler());
		handlers.addItem((short) 16421, new SetPixelOffsetRecordHandler());

		handlers.addItem((short) 16442, new PathPointsHandler());
		handlers.addItem((short) 16441, new SetTsGraphicsHandler());

		// 16428 reads a matrix, 16427 only rewraps, 16431 reads one float as a scale, and 16430
		// reads two floats as an offset.
		handlers.addItem((short) 16428, new PathRecordHandler());
		handlers.addItem((short) 16427, new ContainerRecordHandler());
		handlers.addItem((short) 16431, new RestoreStateRecordHandler());
		handlers.addItem((short) 16430, new RectRecordHandler());
		handlers.addItem((short) 16432, new ClipRegionHandler());
		handlers.addItem((short) 16426, new SetWorldTransformHandler());
		handlers.addItem((short) 16429, new TranslateWorldTransformHandler());
	}

	/**
	 * Gets the handler.
	 * 
	 * @param type
	 *            The type.
	 * @return A RecordHandler.
	 */
	public static RecordHandler getHandler(short type)
	{
		RecordHandler handler;
		// containsKey guards the lookup so a missing code yields the default; since every stored
		// value and the default are non-null, the result is never null.
		if (RecordHandlerRegistry.handlers.containsKey(type))
		{
			handler = RecordHandlerRegistry.handlers.get_Item(type);
		}
		else
		{
			handler = RecordHandlerRegistry.defaultHandler;
		}
		return handler;
	}
}
