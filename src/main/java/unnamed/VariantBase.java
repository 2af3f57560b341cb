package unnamed;

/**
 * A variant entry: its bytes are computed once and cached, as in WeakBytesCache.
 */
abstract class VariantBase extends ByteLookup {

    VariantBase(byte[] input) {
        super(input);
    }
}
