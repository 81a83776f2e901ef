/*
 * Stand-in for the colour picker library's selection listener, which no registry serves.
 */
package unnamed;

public interface OnColorSelectListener {
    void onColorSelected(int selectedColor);
}
