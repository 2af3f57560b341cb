/*
 * Subclasses supply computeBytes; getBytes serves the weakly held result and regenerates it under
 * the instance lock.
 */
package unnamed;

import java.lang.ref.WeakReference;

// Holds the computed bytes through a weak reference and recomputes them once collected.
abstract class WeakBytesCache extends Decoder {

    /**
     * Shared placeholder whose get always returns null, so the first getBytes call computes.
     */
    private static final WeakReference<byte[]> emptyRef = new WeakReference<byte[]>(null);

    private WeakReference<byte[]> cache;

    WeakBytesCache(byte[] input) {
        super(input);
        cache = emptyRef;
    }

    @Override
    final byte[] getBytes() {
        // Locking stops two threads computing the bytes concurrently.
        synchronized (this) {
            byte[] bytes = cache.get();

            if (bytes == null) {
                bytes = computeBytes();
                cache = new WeakReference<byte[]>(bytes);
            }

            return bytes;
        }
    }

    protected abstract byte[] computeBytes();
}
