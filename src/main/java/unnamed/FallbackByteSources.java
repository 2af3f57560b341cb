/*
 * Holds a single WeakBytesCache source; computeBytes decodes afresh whenever the weakly held bytes
 * were collected.
 */
package unnamed;

final class FallbackByteSources {

    static final Decoder[] fallbackSources = {
            new WeakBytesCache(Decoder.decode("")) {
                @Override
                protected final byte[] computeBytes() {
                    return Decoder.decode("");
                }
            }
    };

}
