/*
 * Builds a static table of two Decoder variants, each an anonymous VariantBase pairing a decoded
 * constructor argument with its own computeBytes override.
 */
package unnamed;

final class VariantTable {
    static final Decoder[] variants = new Decoder[] {
        new VariantBase(Decoder.decode("")) {
            @Override
            protected final byte[] computeBytes() {
                return Decoder.decode("");
            }
        },
        new VariantBase(Decoder.decode("")) {
            @Override
            protected final byte[] computeBytes() {
                return Decoder.decode("");
            }
        }
    };
}
