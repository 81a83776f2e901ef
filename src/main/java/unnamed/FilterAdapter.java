/*
 * Builds one square ImageView per drawable id and binds the id at the same position, so adapter
 * position n always shows icons[n] and the item count is the array's length. The array is kept as
 * passed in, so the caller's order is the strip's order and a click position can index the same
 * array to find the tapped drawable.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selsara.village.photoeditor.villagephotoframes.R;

/**
 * Shows one icon per item, in the order of the given drawable ids. The filter, frame and sticker
 * strips use it.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.IconHolder> {

    private final Context context;
    private final Integer[] icons;

    public FilterAdapter(Context context, Integer[] icons) {
        this.context = context;
        this.icons = icons;
    }

    @Override
    public IconHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Width and height both come from the _50sdp dimension, so every cell is square; the _4sdp
        // margin on all four sides puts twice that margin between neighbouring cells.
        int size = context.getResources().getDimensionPixelSize(R.dimen._50sdp);
        int margin = context.getResources().getDimensionPixelSize(R.dimen._4sdp);
        ImageView imageView = new ImageView(context);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(margin, margin, margin, margin);
        imageView.setLayoutParams(params);
        // FIT_CENTER scales the whole drawable inside the square while keeping its aspect ratio,
        // so a wide icon shows with empty bands above and below rather than being cropped.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new IconHolder(imageView);
    }

    /**
     * The cast holds because onCreateViewHolder only creates ImageViews; a null entry in icons
     * would throw when it is unboxed for setImageResource.
     */
    @Override
    public void onBindViewHolder(IconHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(icons[position]);
    }

    @Override
    public int getItemCount() {
        return icons.length;
    }

    /**
     * The holder adds no fields: the ImageView is its itemView, which is all that binding needs.
     */
    static class IconHolder extends RecyclerView.ViewHolder {
        IconHolder(ImageView itemView) {
            super(itemView);
        }
    }
}
