/*
 * Extends WeakBytesCache, forwarding initial bytes upward; computeBytes returns Decoder.decode
 * output.
 */
package unnamed;

final class KeyEntryOne extends WeakBytesCache
{
  KeyEntryOne(byte[] initial)
  {
    super(initial);
  }

  @Override
  protected final byte[] computeBytes()
  {
    return Decoder.decode("");
  }
}
