/*
 * Keeps a fixed two-entry array of anonymous VariantBase subclasses, each given decoded bytes when
 * constructed.
 */
package unnamed;

final class TableRegistry {
    static final Decoder[] tables = new Decoder[]{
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
