package unnamed;

/** Table of two encoded entries. */
final class SeedTable
{
  static final Decoder[] entries = {
    new SeedEntryOne(Decoder.decode("")),
    new SeedEntryTwo(Decoder.decode(""))
  };
}
