package base64;

/**
 * Decodes Base64 text, such as the encoded addresses kept in the code, back to a string.
 */
public interface Base64Manager {

    /**
     * Decodes standard Base64 (padding optional) and reads the bytes as UTF-8. Throws
     * IllegalArgumentException for text that is not Base64.
     */
    String decode(String encoded);
}
