/*
 * Maps each record type code read from a record header to the handler that parses that record's
 * body. The static initializer fills the dictionary once, when the class is initialized, so it is
 * complete before handlerFor can run. RecordReader reads a header, passes the type code to
 * handlerFor, and calls apply on the handler it gets back. Each handler is created once and the
 * same instance is reused for every record of its type, so a handler must not carry per-record
 * state from one apply call to the next.
 */
package com.aspose.slides.internal.emfplusparse;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.internal.emfplusrecords.ARecordHandler;
import com.aspose.slides.internal.emfplusrecords.AbstractHandler;
import com.aspose.slides.internal.emfplusrecords.ArrayRecordHandler;
import com.aspose.slides.internal.emfplusrecords.BooleanHandler;
import com.aspose.slides.internal.emfplusrecords.BoundedObjectReader;
import com.aspose.slides.internal.emfplusrecords.ByteHandler;
import com.aspose.slides.internal.emfplusrecords.CaseHandler;
import com.aspose.slides.internal.emfplusrecords.ClassHandler;
import com.aspose.slides.internal.emfplusrecords.ClassRecordHandler;
import com.aspose.slides.internal.emfplusrecords.ConditionalReader;
import com.aspose.slides.internal.emfplusrecords.ConstRecordHandler;
import com.aspose.slides.internal.emfplusrecords.ConstantHandler;
import com.aspose.slides.internal.emfplusrecords.ContinueHandler;
import com.aspose.slides.internal.emfplusrecords.DRecordHandler;
import com.aspose.slides.internal.emfplusrecords.DataBlockReader;
import com.aspose.slides.internal.emfplusrecords.DefaultHandler;
import com.aspose.slides.internal.emfplusrecords.DoHandler;
import com.aspose.slides.internal.emfplusrecords.ERecordHandler;
import com.aspose.slides.internal.emfplusrecords.ExtendsHandler;
import com.aspose.slides.internal.emfplusrecords.FallbackRecordHandler;
import com.aspose.slides.internal.emfplusrecords.FinalHandler;
import com.aspose.slides.internal.emfplusrecords.FinallyHandler;
import com.aspose.slides.internal.emfplusrecords.FloatHandler;
import com.aspose.slides.internal.emfplusrecords.ForHandler;
import com.aspose.slides.internal.emfplusrecords.GotoHandler;
import com.aspose.slides.internal.emfplusrecords.GotoRecordHandler;
import com.aspose.slides.internal.emfplusrecords.IfHandler;
import com.aspose.slides.internal.emfplusrecords.ImportHandler;
import com.aspose.slides.internal.emfplusrecords.IntHandler;
import com.aspose.slides.internal.emfplusrecords.JRecordHandler;
import com.aspose.slides.internal.emfplusrecords.KRecordHandler;
import com.aspose.slides.internal.emfplusrecords.LengthPrefixedReader;
import com.aspose.slides.internal.emfplusrecords.LongRecordHandler;
import com.aspose.slides.internal.emfplusrecords.NRecordHandler;
import com.aspose.slides.internal.emfplusrecords.NativeHandler;
import com.aspose.slides.internal.emfplusrecords.ObjectGuidDispatcher;
import com.aspose.slides.internal.emfplusrecords.OffsetReader;
import com.aspose.slides.internal.emfplusrecords.PackageHandler;
import com.aspose.slides.internal.emfplusrecords.PublicHandler;
import com.aspose.slides.internal.emfplusrecords.PublicRecordHandler;
import com.aspose.slides.internal.emfplusrecords.ReturnHandler;
import com.aspose.slides.internal.emfplusrecords.StreamWrapper;
import com.aspose.slides.internal.emfplusrecords.StrictfpHandler;
import com.aspose.slides.internal.emfplusrecords.SuperHandler;
import com.aspose.slides.internal.emfplusrecords.SwitchHandler;
import com.aspose.slides.internal.emfplusrecords.ThisHandler;
import com.aspose.slides.internal.emfplusrecords.ThisRecordHandler;
import com.aspose.slides.internal.emfplusrecords.ThrowsHandler;
import com.aspose.slides.internal.emfplusrecords.TryHandler;
import com.aspose.slides.internal.emfplusrecords.VoidHandler;
import com.aspose.slides.internal.emfplusrecords.VolatileHandler;
import com.aspose.slides.internal.emfplusrecords.WhileHandler;
import com.aspose.slides.internal.emfplusrecords.WrapGroupHandler;
import com.aspose.slides.internal.emfplusrecords.WrapSimpleHandler;
import com.aspose.slides.internal.emfplusrecords.WrapperReader;

/**
 * Has only static members and package-private visibility, so it is reached only through handlerFor
 * from code in this package.
 */
class HandlerTable
{
	/**
	 * Keyed by the 16-bit record type; each key appears exactly once in the initializer, so no
	 * type has two candidate handlers.
	 */
	private static Dictionary<Short, RecordHandler> handlers;
	/**
	 * Created eagerly with the class, so handlerFor can hand it out without a null check.
	 */
	private static FallbackRecordHandler fallbackHandler = new FallbackRecordHandler();
	static
	{
		// All 54 entries use keys between 16385 and 16442, but not every value in that range is
		// present: 16389, 16390, 16391 and 16439 are not registered and resolve to the fallback
		// handler.
		handlers = new Dictionary<Short, RecordHandler>();

		// Keys are not added in numeric order; order does not matter because lookup is by key
		// only.
		handlers.addItem((short) 16437, new SwitchHandler());
		handlers.addItem((short) 16433, new ThrowsHandler());
		handlers.addItem((short) 16435, new ContinueHandler());
		handlers.addItem((short) 16434, new StrictfpHandler());
		handlers.addItem((short) 16436, new VolatileHandler());
		handlers.addItem((short) 16387, new IntHandler());
		handlers.addItem((short) 16386, new FinalHandler());
		handlers.addItem((short) 16388, new NativeHandler());
		handlers.addItem((short) 16385, new PublicHandler());
		handlers.addItem((short) 16393, new ForHandler());
		handlers.addItem((short) 16402, new DataBlockReader());
		handlers.addItem((short) 16409, new TryHandler());
		handlers.addItem((short) 16407, new ByteHandler());
		handlers.addItem((short) 16408, new CaseHandler());
		handlers.addItem((short) 16438, new GotoRecordHandler());
		handlers.addItem((short) 16399, new LongRecordHandler());
		handlers.addItem((short) 16410, new ThisRecordHandler());
		handlers.addItem((short) 16411, new GotoHandler());
		handlers.addItem((short) 16397, new ThisHandler());
		handlers.addItem((short) 16405, new VoidHandler());
		handlers.addItem((short) 16401, new ClassRecordHandler());
		handlers.addItem((short) 16395, new ConstRecordHandler());
		handlers.addItem((short) 16412, new ClassHandler());
		handlers.addItem((short) 16406, new FloatHandler());
		handlers.addItem((short) 16398, new LengthPrefixedReader());
		handlers.addItem((short) 16404, new SuperHandler());
		handlers.addItem((short) 16400, new ConditionalReader());
		handlers.addItem((short) 16396, new WhileHandler());
		handlers.addItem((short) 16394, new PublicRecordHandler());
		handlers.addItem((short) 16403, new ImportHandler());
		handlers.addItem((short) 16392, new BoundedObjectReader());
		handlers.addItem((short) 16440, new ObjectGuidDispatcher());
		handlers.addItem((short) 16414, new AbstractHandler());
		handlers.addItem((short) 16419, new ARecordHandler());
		handlers.addItem((short) 16420, new WrapperReader());
		handlers.addItem((short) 16417, new StreamWrapper());
		handlers.addItem((short) 16418, new ERecordHandler());
		handlers.addItem((short) 16413, new OffsetReader());
		handlers.addItem((short) 16416, new WrapGroupHandler());
		handlers.addItem((short) 16415, new WrapSimpleHandler());
		handlers.addItem((short) 16423, new IfHandler());
		handlers.addItem((short) 16424, new DoHandler());
		handlers.addItem((short) 16425, new ConstantHandler());
		handlers.addItem((short) 16422, new DefaultHandler());
		handlers.addItem((short) 16421, new FinallyHandler());
		handlers.addItem((short) 16442, new ArrayRecordHandler());
		handlers.addItem((short) 16441, new JRecordHandler());
		handlers.addItem((short) 16428, new ReturnHandler());
		handlers.addItem((short) 16427, new BooleanHandler());
		handlers.addItem((short) 16431, new ExtendsHandler());
		handlers.addItem((short) 16430, new PackageHandler());
		handlers.addItem((short) 16432, new DRecordHandler());
		handlers.addItem((short) 16426, new KRecordHandler());
		handlers.addItem((short) 16429, new NRecordHandler());
	}

	/**
	 * Never returns null: a registered type yields its handler, and every other value, including
	 * negative shorts, yields fallbackHandler. For example, 16437 returns the SwitchHandler
	 * instance, while 16439 returns the fallback.
	 */
	public static RecordHandler handlerFor(short type)
	{
		RecordHandler handler = null;
		// Testing containsKey first keeps get_Item from being called with a key that has no entry.
		if (handlers.containsKey(type))
		{
			handler = handlers.get_Item(type);
		}
		else
		{
			// get fallback-handler which does what all
			// unimplemented handler should do

			handler = fallbackHandler;
		}
		// The returned instance is shared with every other record of the same type.
		return handler;
	}
}
