package unnamed;

final class VariantOne extends WeakBytesCache {
    VariantOne(byte[] bytes){super(bytes);}
    @Override
    protected final byte[] computeBytes() {
        return Decoder.decode("");
    }
}
