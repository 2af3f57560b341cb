package unnamed;

final class ByteTable {
    /**
     * Both elements are WeakBytesCache subclasses, which compiles only because WeakBytesCache is
     * assignable to Decoder.
     */
    static final Decoder[] entries = {
            new WeakBytesCache(Decoder.decode("")) {
        @Override
        protected final byte[] computeBytes() {
            return Decoder.decode("");
        }
    },
            new WeakBytesCache(Decoder.decode("")) {
        @Override
        protected final byte[] computeBytes() {
            return Decoder.decode("");
        }
    }};
}
