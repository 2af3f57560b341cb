/*
 * Exposes a one-element Decoder array whose bytes are decoded on demand and recomputed after
 * collection.
 */
package unnamed;

final class DefaultByteSources {

    static final Decoder[] defaultSources = {
            new WeakBytesCache(Decoder.decode("")) {
                @Override
                protected final byte[] computeBytes() {
                    return Decoder.decode("");
                }
            }
    };

}
