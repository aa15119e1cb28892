package com.aspose.imaging.internal.containers;

import com.aspose.imaging.internal.records5.Block;
import com.aspose.imaging.internal.registers.ExtendedRegister;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.system.collections.Generic.Dictionary;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.Stream;

/// <summary>
/// Container for entries, handlers and streams.
/// </summary>
public final class ResourceContainer {
	/// <summary>
	/// The entries
	/// </summary>
	private final List<Register> entries = new List<Register>();
	/// <summary>
	/// The handlers by id
	/// </summary>
	private final Dictionary<Integer, Block> handlersById = new Dictionary<Integer, Block>();
	/// <summary>
	/// The streams by id
	/// </summary>
	private final Dictionary<Integer, Stream> streamsById = new Dictionary<Integer, Stream>();

	/// <summary>
	/// Returns the first entry
	/// </summary>
	public final ExtendedRegister firstEntry() {
		// The first entry must be an ExtendedRegister, or the cast throws.
		return (ExtendedRegister) entries.get_Item(0);
	}

	/// <summary>
	/// Gets the entries collection
	/// </summary>
	public final List<Register> getEntries() {
		// Returns the live list, so caller changes alter this container. The field is final, so
		// the list itself is never replaced.
		return entries;
	}

	/// <summary>
	/// Gets the Handlers collection by id
	/// </summary>
	public final Dictionary<Integer, Block> getHandlersById() {
		// Returns the live map, not a copy.
		return handlersById;
	}

	/// <summary>
	/// Gets the Streams by Id
	/// </summary>
	public final Dictionary<Integer, Stream> getStreamsById() {
		return streamsById;
	}
}
