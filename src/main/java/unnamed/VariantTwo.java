package unnamed;

final class VariantTwo extends WeakBytesCache {

    VariantTwo(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] computeBytes() {
        return Decoder.decode("");
    }
}
