/*
 * Mirrors PrimaryBytes: hands its bytes to VariantBase and overrides computeBytes with
 * Decoder.lookup.
 */
package unnamed;

final class SecondaryBytes extends VariantBase {

    SecondaryBytes(final byte[] str) {
        super(str);
    }

    @Override
    protected final byte[] computeBytes() {
        return Decoder.lookup("");
    }
}
