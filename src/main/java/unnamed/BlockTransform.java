package unnamed;

/**
 * One round over a CipherState bound at construction; the rounds leave both arrays untouched.
 */
interface BlockTransform {
    void permute(byte[] in, byte[] out);
}
