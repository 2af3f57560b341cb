package unnamed;

/** Table of two encoded entries. */
final class KeyTable
{
  static final Decoder[] entries = {
    new KeyEntryOne(Decoder.decode("")),
    new KeyEntryTwo(Decoder.decode(""))
  };
}
