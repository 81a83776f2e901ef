/*
 * Every public method ignores its context and returns font(n) for a fixed n from 0 to 29, so the
 * methods differ only in that index. font splits the index into a family, index / 4, and a style,
 * index % 4, which lines up with Typeface's style constants: 0 normal, 1 bold, 2 italic, 3 bold
 * italic. Eight families give 32 combinations; the getters reach the first 30, so casual italic
 * and casual bold italic are never returned.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The thirty typefaces of the text screen's font grid, built from the font families the system
 * has: each family in its normal, bold, italic and bold italic style. No font files ship.
 */
public class FontProvider {

    /**
     * Order matters: a family at position p covers indices 4p to 4p + 3, so monospace at 2 serves
     * indices 8 to 11. Inserting or moving a family changes the typeface of every later getter.
     */
    private static final String[] FAMILIES = {"sans-serif", "serif", "monospace", "sans-serif-light",
            "sans-serif-condensed", "sans-serif-thin", "sans-serif-medium", "casual"};

    /**
     * Index 0 is sans-serif normal, 1 sans-serif bold, 4 serif normal, and so on.
     */
    private static Typeface font(int index) {
        // Example: index 13 gives 13 / 4 = 3, sans-serif-light, and 13 % 4 = 1, bold. An index of
        // 32 or more would throw ArrayIndexOutOfBoundsException.
        return Typeface.create(FAMILIES[index / 4], index % 4);
    }

    /**
     * The context is unused here and in every getter below; each method only fixes an index.
     */
    public static Typeface firstFont(Context context) {
        return font(0);
    }

    public static Typeface secondFont(Context context) {
        return font(1);
    }

    public static Typeface thirdFont(Context context) {
        return font(2);
    }

    public static Typeface fourthFont(Context context) {
        return font(3);
    }

    public static Typeface fifthFont(Context context) {
        return font(4);
    }

    public static Typeface sixthFont(Context context) {
        return font(5);
    }

    public static Typeface seventhFont(Context context) {
        return font(6);
    }

    public static Typeface eighthFont(Context context) {
        return font(7);
    }

    public static Typeface ninthFont(Context context) {
        return font(8);
    }

    public static Typeface tenthFont(Context context) {
        return font(9);
    }

    public static Typeface eleventhFont(Context context) {
        return font(10);
    }

    public static Typeface twelfthFont(Context context) {
        return font(11);
    }

    public static Typeface thirteenthFont(Context context) {
        return font(12);
    }

    public static Typeface fourteenthFont(Context context) {
        return font(13);
    }

    public static Typeface fifteenthFont(Context context) {
        return font(14);
    }

    public static Typeface sixteenthFont(Context context) {
        return font(15);
    }

    public static Typeface seventeenthFont(Context context) {
        return font(16);
    }

    public static Typeface eighteenthFont(Context context) {
        return font(17);
    }

    public static Typeface nineteenthFont(Context context) {
        return font(18);
    }

    public static Typeface twentiethFont(Context context) {
        return font(19);
    }

    public static Typeface twentyFirstFont(Context context) {
        return font(20);
    }

    public static Typeface twentySecondFont(Context context) {
        return font(21);
    }

    public static Typeface twentyThirdFont(Context context) {
        return font(22);
    }

    public static Typeface twentyFourthFont(Context context) {
        return font(23);
    }

    public static Typeface twentyFifthFont(Context context) {
        return font(24);
    }

    public static Typeface twentySixthFont(Context context) {
        return font(25);
    }

    public static Typeface twentySeventhFont(Context context) {
        return font(26);
    }

    public static Typeface twentyEighthFont(Context context) {
        return font(27);
    }

    public static Typeface twentyNinthFont(Context context) {
        return font(28);
    }

    /**
     * Index 29 is the last one reached: 29 / 4 = 7 selects casual and 29 % 4 = 1 selects bold.
     */
    public static Typeface thirtiethFont(Context context) {
        return font(29);
    }
}
