package unnamed;

/**
 * Base of the hidden tables: an entry gives bytes back. The static helpers hand the text's bytes
 * on as they are; nothing is decoded.
 */
abstract class Decoder {

    Decoder(byte[] input) {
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
