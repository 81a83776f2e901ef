/*
 * Fills each grid cell with a TextView that shows the word "Text" in the typeface at its position,
 * centred, white, at 18sp, with _8sdp padding. getItem returns that Typeface, and the item id is
 * simply the position. A recycled view is reused only when it is a TextView, and every style
 * property is set again on each call, so a reused cell never keeps the previous position's
 * typeface.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selsara.village.photoeditor.villagephotoframes.R;

import java.util.ArrayList;

/**
 * The font grid's cells: a sample word in each typeface, in list order.
 */
public class FontAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<Typeface> fonts;

    public FontAdapter(Context context, ArrayList<Typeface> fonts) {
        this.context = context;
        this.fonts = fonts;
    }

    @Override
    public int getCount() {
        return fonts.size();
    }

    @Override
    public Object getItem(int position) {
        return fonts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they stay tied to a typeface only while the list is not
        // reordered or edited.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any other kind of recycled view is dropped and a new TextView is built, so the cast
        // after the check cannot fail.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int padding = context.getResources().getDimensionPixelSize(R.dimen._8sdp);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // Every cell shows the same sample word, so the cells differ only in their typeface.
        textView.setText("Text");
        textView.setTypeface(fonts.get(position));
        return textView;
    }
}
