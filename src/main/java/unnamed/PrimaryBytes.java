/*
 * Passes its constructor bytes to VariantBase and supplies computeBytes from Decoder.lookup.
 */
package unnamed;

final class PrimaryBytes extends VariantBase {

    PrimaryBytes(final byte[] str) {
        super(str);
    }

    @Override
    protected final byte[] computeBytes() {
        return Decoder.lookup("");
    }
} // PrimaryBytes
