/*
 * One lazily decoding source; getBytes calls computeBytes again after the collector clears the
 * bytes.
 */
package unnamed;

final class SharedByteSources {

    static final Decoder[] sharedSources = {
            new WeakBytesCache(Decoder.decode("")) {
                @Override
                protected final byte[] computeBytes() {
                    return Decoder.decode("");
                }
            }
    };

}
