package unnamed;

/**
 * Extends WeakBytesCache, forwarding initial bytes upward; computeBytes returns Decoder.decode
 * output.
 */
final class SeedEntryOne extends WeakBytesCache
{
  SeedEntryOne(byte[] initial)
  {
    super(initial);
  }

  @Override
  protected final byte[] computeBytes()
  {
    return Decoder.decode("");
  }
}
