/*
 * Tests three round types that each take a CipherState and give a BlockTransform, reading and
 * setting the state's fields by reflection. Each check starts from seeded random field values,
 * runs permute, and compares the field values afterwards. The rounds are therefore judged by how
 * they change the shared state object, not by any output block.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Random;
import java.util.function.Function;

public class CipherRoundsTest {

    /**
     * One array, in one order, serves both words and state, so word i always belongs to FIELDS[i].
     */
    private static final Field[] FIELDS = CipherState.class.getDeclaredFields();

    private static int[] words(CipherState state) throws IllegalAccessException {
        int[] words = new int[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            words[i] = FIELDS[i].getInt(state);
        }
        return words;
    }

    private static CipherState state(int[] words) throws IllegalAccessException {
        CipherState state = new CipherState();
        for (int i = 0; i < FIELDS.length; i++) {
            FIELDS[i].setInt(state, words[i]);
        }
        return state;
    }

    private static int[] randomWords(long seed) {
        // The seed fixes the values, so each run starts from the same state.
        return new Random(seed).ints(FIELDS.length).toArray();
    }

    private static int[] permuted(Function<CipherState, BlockTransform> round, int[] words) throws IllegalAccessException {
        CipherState state = state(words);
        byte[] out = new byte[8];
        round.apply(state).permute(new byte[]{1, 2, 3, 4, 5, 6, 7, 8}, out);
        // The output block must stay all zero, so a round may change only the state and may not
        // write to out.
        assertArrayEquals(new byte[8], out);
        return words(state);
    }

    /**
     * The result depends on the fields alone, a second call goes on from where the first left
     * them, and bit k of every field after a call depends only on bit k of the fields before it.
     */
    private static void checkRound(Function<CipherState, BlockTransform> round) throws IllegalAccessException {
        int[] start = randomWords(7);
        int[] once = permuted(round, start);
        assertArrayEquals(once, permuted(round, start.clone()));

        CipherState state = state(start);
        BlockTransform transform = round.apply(state);
        // Each call gets empty blocks but still advances the state. Two calls on one transform
        // must therefore match two rounds run from the start, so the transform has to keep working
        // on the same state object.
        transform.permute(new byte[0], new byte[0]);
        transform.permute(new byte[0], new byte[0]);
        assertArrayEquals(permuted(round, once), words(state));

        Random random = new Random(11);
        // For each of the 32 bit lanes, bit lane is flipped in a random subset of fields. After
        // the round, any difference must lie within that bit; for lane 3, (a ^ b) & ~8 must be
        // zero in every field.
        for (int lane = 0; lane < 32; lane++) {
            int[] other = start.clone();
            for (int i = 0; i < other.length; i++) {
                other[i] ^= random.nextInt(2) << lane;
            }
            int[] a = once;
            int[] b = permuted(round, other);
            for (int i = 0; i < a.length; i++) {
                // The field name is the failure message, so a failure shows which field leaked
                // into another bit.
                assertEquals(FIELDS[i].getName(), 0, (a[i] ^ b[i]) & ~(1 << lane));
            }
        }
    }

    @Test
    public void bitslicePermutation() throws IllegalAccessException {
        checkRound(BitslicePermutation::new);
    }

    @Test
    public void statePermutation() throws IllegalAccessException {
        checkRound(StatePermutation::new);
    }

    @Test
    public void sboxRound() throws IllegalAccessException {
        checkRound(SboxRound::new);
    }
}
