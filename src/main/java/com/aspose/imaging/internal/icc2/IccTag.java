package com.aspose.imaging.internal.icc2;

/// <summary>
/// Tag is a main data container in ICC file.
/// Tag contains some useful information about the file.
/// It can keep a name, color profile information,
/// color transforms, LUTs (lookup tables) to perform color transforms
/// and so on.
/// </summary>
abstract class IccTag
{
    protected int type;
    protected long reserved;

    /**
     * Builds an empty tag of the given four-character type signature; read must be called next to
     * fill it.
     */
    public static IccTag create(int type)
    {
        return TagFactory.createTag(type);
    }

    /**
     * Reads the tag starting at its type signature, with the stream positioned at the start of the
     * tag.
     */
    public abstract void read(ProfileReader reader);

    /**
     * Throws when the type signature just read does not match the concrete class.
     */
    protected abstract void validateType();
}
