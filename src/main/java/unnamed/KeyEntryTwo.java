package unnamed;

/**
 * Extends WeakBytesCache, forwarding initial bytes upward; computeBytes returns Decoder.decode
 * output.
 */
final class KeyEntryTwo extends WeakBytesCache
{
  KeyEntryTwo(byte[] initial)
  {
    super(initial);
  }

  @Override
  protected final byte[] computeBytes()
  {
    return Decoder.decode("");
  }
}
