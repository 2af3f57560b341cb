package unnamed;

final class ProviderTable3 {
  static final ByteLookup[] providers = new ByteLookup[] { new VariantBase(ByteLookup.lookup("")) {
                                                             @Override
                                                             protected final byte[] computeBytes() {
                                                               return ByteLookup.lookup("");
                                                             }
                                                           }, new VariantBase(ByteLookup.lookup("")) {
                                                             @Override
                                                             protected final byte[] computeBytes() {
                                                               return ByteLookup.lookup("");
                                                             }
                                                           } };
}
