/*
 * Stand-in for the colour picker library's dialog builder, which no registry serves. The dialog
 * offers `density` colours around the hue circle as swatches and, with showColorInput, a field for
 * a hex colour. Each choice reports onColorSelected; OK reports onConfirm with the chosen colour.
 * It draws swatches, not the library's wheel, whatever the wheel type.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.flask.colorpicker.ColorPickerView;

public class ColorPickerBuilder {

    private final Context context;
    private final AlertDialog.Builder builder;
    private int selectedColor;
    private int density = 10;
    private boolean showColorInput;
    private int colorInputTextColor = Color.BLACK;
    private OnColorSelectListener selectListener;

    private ColorPickerBuilder(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context);
    }

    public static ColorPickerBuilder with(Context context) {
        return new ColorPickerBuilder(context);
    }

    public ColorPickerBuilder initialColor(int color) {
        selectedColor = color;
        return this;
    }

    public ColorPickerBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        return this;
    }

    public ColorPickerBuilder density(int density) {
        this.density = density;
        return this;
    }

    public ColorPickerBuilder setOnColorSelectedListener(OnColorSelectListener listener) {
        selectListener = listener;
        return this;
    }

    public ColorPickerBuilder setPositiveButton(String text, final ColorConfirmListener listener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Here allColors holds only the chosen colour, whereas the library's dialog passes
                // the colours of all its slots.
                listener.onConfirm(dialog, selectedColor, new Integer[]{selectedColor});
            }
        });
        return this;
    }

    public ColorPickerBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public ColorPickerBuilder showColorInput(boolean show) {
        showColorInput = show;
        return this;
    }

    public ColorPickerBuilder colorInputTextColor(int color) {
        colorInputTextColor = color;
        return this;
    }

    public AlertDialog build() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout swatches = new LinearLayout(context);
        layout.addView(swatches);
        final EditText colorInput = new EditText(context);
        colorInput.setTextColor(colorInputTextColor);
        colorInput.setText(toHex(selectedColor));
        if (showColorInput) {
            layout.addView(colorInput);
        }
        for (int i = 0; i < density; i++) {
            final int color = Color.HSVToColor(new float[]{360f * i / density, 1f, 1f});
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field shows the swatch's value; its watcher reports the choice.
                    colorInput.setText(toHex(color));
                }
            });
            swatches.addView(swatch, new LinearLayout.LayoutParams(0, 96, 1));
        }
        colorInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    select(Color.parseColor(s.toString()));
                } catch (IllegalArgumentException e) {
                    // Not a colour yet, while the user is still typing.
                }
            }
        });
        builder.setView(layout);
        return builder.create();
    }

    private void select(int color) {
        selectedColor = color;
        if (selectListener != null) {
            selectListener.onColorSelected(color);
        }
    }

    private static String toHex(int color) {
        return String.format("#%08X", color);
    }
}
