/*
 * Stand-in for the colour picker library's ColorPickerView, which no registry serves: only the
 * wheel type its callers name. The picker dialog is unnamed.ColorPickerBuilder.
 */
package com.flask.colorpicker;

public class ColorPickerView {

    public enum WHEEL_TYPE {
        FLOWER
    }
}
