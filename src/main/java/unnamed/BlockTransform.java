package unnamed;

/**
 * A step over a block of bytes; each implementation overrides the form it runs.
 */
interface BlockTransform {
    default void apply(byte[] in, byte[] out) {
    }

    default void transform(byte[] in, byte[] out) {
    }
}
