/*
 * Holds a static array of two anonymous VariantBase subclasses, typed as Decoder.
 */
package unnamed;

final class TableHolder {
	static final Decoder tables[] = { new VariantBase(Decoder.decode("")) {
		// Each entry overrides computeBytes to return its own Decoder.decode result.
		@Override
		protected final byte[] computeBytes() { return Decoder.decode(""); }
	}, new VariantBase(Decoder.decode("")) {
		@Override
		protected final byte[] computeBytes() { return Decoder.decode(""); }
	} };
}
