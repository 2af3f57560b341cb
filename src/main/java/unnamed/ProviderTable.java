/*
 * Holds a shared static two-element Decoder array: one PrimaryBytes, then one SecondaryBytes.
 */
package unnamed;

final class ProviderTable {

    static final Decoder[] entries = { new PrimaryBytes(Decoder.lookup("")),
            new SecondaryBytes(Decoder.lookup("")) };
} // ProviderTable
