/*
 * Holds a fixed table of two Decoder handlers, each an anonymous WeakBytesCache subclass that
 * supplies its bytes through computeBytes.
 */
package unnamed;

final class Variants {
	
	/**
	 * The array is static, so its two entries are created once during class initialization and
	 * shared by every reader.
	 */
	static final Decoder[] handlers = {
			new WeakBytesCache(Decoder.bytesOf("")){
				@Override
				final protected byte[] computeBytes() {
					return Decoder.bytesOf("");
				}
			},
			new WeakBytesCache(Decoder.bytesOf("")){
				@Override
				final protected byte[] computeBytes() {
					return Decoder.bytesOf("");
				}
			}
	};
	
}
