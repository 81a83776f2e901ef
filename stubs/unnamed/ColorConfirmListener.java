/*
 * Stand-in for the colour picker library's OK listener, which no registry serves.
 */
package unnamed;

import android.content.DialogInterface;

public interface ColorConfirmListener {
    void onConfirm(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
