package unnamed;

final class CodecTable {
  /**
   * Holds two entries, each an anonymous WeakBytesCache whose computeBytes repeats the same
   * Decoder.bytesOf call passed to its constructor.
   */
  static final Decoder[] codecs = {
    new WeakBytesCache(Decoder.bytesOf("")) {
      @Override

      protected final byte[] computeBytes() {
        return Decoder.bytesOf("");
      }
    },
    new WeakBytesCache(Decoder.bytesOf("")) {
      @Override

      protected final byte[] computeBytes() {
        return Decoder.bytesOf("");
      }
    }
  };
}
