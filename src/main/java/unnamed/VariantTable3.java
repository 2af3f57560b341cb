/*
 * Declares a fixed table of two Decoder variants, each an anonymous WeakBytesCache subclass whose
 * computeBytes override returns bytes produced by Decoder.decode.
 */
package unnamed;

final class VariantTable3 {
    static final Decoder[] variants = {
        new WeakBytesCache(Decoder.decode("")) {
            @Override
            protected final byte[] computeBytes()
                    {
                        return Decoder.decode("");
                    }
        },
        new WeakBytesCache(Decoder.decode("")) {
            @Override
            protected final byte[] computeBytes()
                    {
                        return Decoder.decode("");
                    }
        }
    };
}
