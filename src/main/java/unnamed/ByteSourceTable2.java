/*
 * Builds a static table of two Decoder entries, each an anonymous cache whose computeBytes
 * override returns the result of Decoder.decode.
 */
package unnamed;

final class ByteSourceTable2 {
    static final Decoder[] entries = new Decoder[]{new WeakBytesCache(Decoder.decode("")) {
        @Override
        protected final byte[] computeBytes() {
            return Decoder.decode("");
        }
    }, new WeakBytesCache(Decoder.decode("")) {
        @Override
        protected final byte[] computeBytes() {
            return Decoder.decode("");
        }
    }};
}
