package unnamed;

/**
 * Base of the hidden tables: an entry holds its input bytes and gives bytes back. The static
 * helpers hand the text's bytes on as they are; nothing is decoded.
 */
abstract class Decoder {
    final byte[] input;

    Decoder(byte[] input) {
        this.input = input;
    }

    abstract byte[] getBytes();

    static byte[] decode(String text) {
        return text.getBytes();
    }

    static byte[] bytesOf(String text) {
        return text.getBytes();
    }

    static byte[] lookup(String text) {
        return text.getBytes();
    }
}
