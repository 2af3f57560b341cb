package unnamed;

/**
 * A cached table entry that is looked up by its bytes.
 */
abstract class ByteLookup extends WeakBytesCache {

    ByteLookup(byte[] input) {
        super(input);
    }
}
