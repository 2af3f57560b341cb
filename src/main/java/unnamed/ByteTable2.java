/*
 * Holds a static array of two Decoder entries, each an anonymous WeakBytesCache whose computeBytes
 * override returns a decoded value.
 */
package unnamed;

final class ByteTable2 {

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
		}
	};

}
