/*
 * Manages one masking session over an image. A first decomposition builds the segmentation
 * operation, loads all tiles and runs it with forced matting; later improvement calls rerun the
 * same operation with new arguments. An atomic state moves from idle to running to done: decompose
 * needs idle and improve needs done, and both have synchronous and task-based forms. The lazily
 * built operation is shared by every call and serialized by locking on its holder. A session can
 * be saved as options, then operation data, then state, and the stream constructor reads them back
 * in that same order.
 */
package com.aspose.imaging.internal.masking;

import com.aspose.imaging.DisposableObject;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.asynctask.IAsyncTask;
import com.aspose.imaging.asynctask.IAsyncTaskState;
import com.aspose.imaging.internal.serialization3.ObjectSerializer;
import com.aspose.imaging.internal.asynctask.AsyncTaskBase;
import com.aspose.imaging.internal.asynctask.NullProgressState;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.file.FileUtils2;
import com.aspose.imaging.internal.progress.ProgressEventHelper;
import com.aspose.imaging.internal.segmentation.SegmentationFactory;
import com.aspose.imaging.internal.serialization.masking.MaskingSerializerRegistry;
import com.aspose.imaging.masking.IMaskingSession;
import com.aspose.imaging.masking.exceptions.ImageMaskingException;
import com.aspose.imaging.masking.options.AutoMaskingGraphCutOptions;
import com.aspose.imaging.masking.options.IMaskingArgs;
import com.aspose.imaging.masking.options.MaskingOptions;
import com.aspose.imaging.masking.result.MaskingResult;
import com.aspose.imaging.progressmanagement.EventType;
import com.aspose.imaging.system.io.Stream;

import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public class MaskingSession extends DisposableObject 
	implements IMaskingSession
{
	private final RasterImage image;

	private final MaskingOptions options;

	/**
	 * Null until ensureOperation builds the operation or the stream constructor restores it, and
	 * reset to null on disposal.
	 */
	private final AtomicReference<AbstractMaskingOperation> operation = new AtomicReference<>();

	private final Object lock = new Object();

	/**
	 * Progresses IDLE to RUNNING in markStarted and RUNNING to DONE at the end of
	 * decomposeInternal; it is also restored as a raw int from a saved session.
	 */
	private final AtomicInteger state = new AtomicInteger(STATE_IDLE);

	private static final int STATE_IDLE = 0;

	private static final int STATE_RUNNING = 1;

	private static final int STATE_DONE = 2;

	/**
	 * Serializers are registered when the class loads, before any constructor or save can read or
	 * write options.
	 */
	static
	{
		MaskingSerializerRegistry.registerAll();
	}

	/**
	 * Initializes a new instance of the {@link MaskingSession} class.
	 * 
	 * @param image Image
	 * @param options Masking algorithm options
	 */
	public MaskingSession(RasterImage image, MaskingOptions options)
	{
		this.image = image;
		this.options = options;
	}

	public MaskingSession(RasterImage image, Stream stream)
	{
		this.image = image;

		DataInput reader = new DataInput(stream);
		// The read order must mirror save: options, then the operation's own data, then the state
		// int.
		this.options  = (MaskingOptions) ObjectSerializer.readObject(ValueConverter.getTypeInfo(MaskingOptions.class),reader);
		operation.set(SegmentationFactory.restore(image, this.options, reader));
		state.set(reader.readInt());

	}

	/**
	 * Performs synchronous decomposition.
	 * If first phase of decomposition already run for current session, {@link ImageMaskingException} will be thrown.
	 * 
	 * @return Decomposition result
	 */
	@Override
	public final MaskingResult decompose()
	{
		return decomposeInternal(new NullProgressState());
	}

	/**
	 * Performs asynchronous decomposition.
	 * If first phase of decomposition already run for current session, {@link ImageMaskingException} will be thrown.
	 * 
	 * @return Decomposition task
	 */
	@Override
	public final IAsyncTask decomposeAsync()
	{
		verifyNotDisposed();
		// Only an early check: two tasks can both pass it, and the atomic markStarted inside
		// decomposeInternal lets just the first one that executes proceed.
		if (state.get() != STATE_IDLE)
		{
			throw new ImageMaskingException("First decompose operation is already run in current Session");
		}

		return new DecomposeTask(this);
	}

	/**
	 * Improves the decomposition using the specified masking arguments.
	 * 
	 * @return Intermediate decomposition result
	 */
	@Override
	public final MaskingResult improveDecomposition(IMaskingArgs maskingArgs)
	{
		return improveInternal(maskingArgs, new NullProgressState());
	}

	/**
	 * Improves the decomposition asynchronously using the specified masking arguments.
	 * 
	 * @return Decomposition improvement task
	 */
	@Override
	public final IAsyncTask improveDecompositionAsync(IMaskingArgs maskingArgs)
	{
		verifyNotDisposed();

		// Improving requires a finished first decomposition, including one whose DONE state was
		// restored from a stream.
		checkCompleted();
		return new ImproveTask(this, maskingArgs);
	}

	@Override
	public void save(java.io.OutputStream stream)
	{
		save(Stream.fromJava(stream));
	}

	/**
	 * Saves masking session into the specified stream
	 * 
	 * @param stream Stream to write session to.
	 */
	@Override
	public final void save(Stream stream)
	{
		BinaryStreamWriter streamWriter = new BinaryStreamWriter(stream);
		ObjectSerializer.writeObject(this.options, ValueConverter.getTypeInfo(MaskingOptions.class), streamWriter);
		// operation.get() is dereferenced directly, so the operation must already be built or
		// restored when save is called.
		operation.get().saveTo(streamWriter);
		streamWriter.writeInt(state.get());
	}

	/**
	 * Saves masking session into the specified file.
	 * 
	 * @param fileName Path to file to write session to.
	 */
	@Override
	public final void save(String fileName)
	{
		Stream stream = FileUtils2.openWrite(fileName);
		try
		{
			save(stream);
		}
		finally
		{
			stream.dispose();
		}
	}

	@Override
	protected void releaseManagedResources()
	{
		// getAndSet clears the holder, so the operation is disposed only once even if release runs
		// again.
		AbstractMaskingOperation localOperation = operation.getAndSet(null);
		if (localOperation != null)
		{
			localOperation.dispose();
		}

		super.releaseManagedResources();
	}

	private void markStarted()
	{
		// compareAndSet makes starting atomic: of two concurrent decompose calls, exactly one
		// moves IDLE to RUNNING and the other throws.
		if (!state.compareAndSet(STATE_IDLE, STATE_RUNNING))
		{
			throw new ImageMaskingException("First decompose operation is already run in current Session");
		}
	}

	private void checkCompleted()
	{
		if (state.get() != STATE_DONE)
		{
			throw new ImageMaskingException("First decompose operation has not yet been launched in current Session");
		}
	}

	private MaskingResult decomposeInternal(IAsyncTaskState state)
	{
		verifyNotDisposed();

		markStarted();

		ensureOperation();

		// Locking the holder serializes decomposition against improvement runs, because both
		// mutate the same operation.
		synchronized (operation)
		{
			operation.get().fillAll();
			operation.get().run(state, true);
			MaskingResult result = operation.get().createResult();
			// DONE is set only after a result exists, so an improve call arriving earlier still
			// fails checkCompleted.
			this.state.set(STATE_DONE);
			return result;
		}
	}

	private MaskingResult improveInternal(IMaskingArgs maskingArgs, IAsyncTaskState state)
	{
		verifyNotDisposed();
		checkCompleted();

		ensureOperation();
		synchronized (operation)
		{
			AbstractMaskingOperation maskingOperation = operation.get();
			maskingOperation.setMaskingArgs(maskingArgs);
			// false marks an improvement pass rather than the initial decomposition.
			maskingOperation.run(state, false);
			return maskingOperation.createResult();
		}
	}

	private void ensureOperation()
	{
		if (operation.get() == null && image != null && options != null)
		{
			synchronized (lock)
			{
				// The second test under the lock stops a thread that lost the race from replacing
				// an operation another thread just set.
				if (operation.get() == null)
				{
					ProgressEventHelper.raiseEvent(image, EventType.PreProcessing);
					AutoMaskingGraphCutOptions graphCutOptions = ValueConverter.tryCast(options,AutoMaskingGraphCutOptions.class);
					if (graphCutOptions != null)
					{
						// Strokes are merged into the graph-cut arguments before the factory reads
						// the options.
						graphCutOptions.mergeStrokesIntoArgs(image);
					}
					operation.set(SegmentationFactory.create(image, options));
				}
			}
		}
	}

	private static class DecomposeTask extends SessionTask
	{
		DecomposeTask(MaskingSession session)
		{
			super(session);
		}

		@Override
		protected void execute(IAsyncTaskState state)
		{
			// Runs decomposition on the task's thread and keeps the result for computeResult to
			// return.
			onComplete(session.decomposeInternal(state));
		}
	}

	private static class ImproveTask extends SessionTask
	{
		private final IMaskingArgs args;

		ImproveTask(MaskingSession session, IMaskingArgs args)
		{
			super(session);
			this.args = args;
		}

		@Override
		protected void execute(IAsyncTaskState state)
		{
			onComplete(session.improveInternal(args, state));
		}
	}

	private static abstract class SessionTask extends AsyncTaskBase
	{
		protected final MaskingSession session;

		private Object result;

		protected SessionTask(MaskingSession session)
		{
			this.session = session;
		}

		/**
		 * execute must call this before computeResult runs, or the task result stays null.
		 */
		protected final void onComplete(Object result)
		{
			this.result = result;
		}

		@Override
		protected Object computeResult()
		{
			return result;
		}
	}
}
