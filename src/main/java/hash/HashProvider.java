package hash;

/**
 * Gives the hash calculator of the integrity check.
 */
public interface HashProvider {

    HashCalculator getHashCalculator();
}
