/*
 * Stand-in for the album picker library's image loader, which no registry serves. Thumbnails load
 * through Picasso, which is served.
 */
package unnamed;

import android.net.Uri;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class PickerImageLoader {

    void loadImage(ImageView target, Uri uri, int size) {
        Picasso.with(target.getContext()).load(uri).resize(size, size).centerCrop().into(target);
    }
}
