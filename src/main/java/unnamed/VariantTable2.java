package unnamed;

final class VariantTable2 {

    static final Decoder[] variants =
            {new VariantOne(Decoder.decode("")), new VariantTwo(Decoder.decode(""))};
}
