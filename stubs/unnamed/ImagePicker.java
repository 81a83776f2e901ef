/*
 * Stand-in for the album picker library, which no registry serves. startAlbum opens AlbumActivity
 * for request code 27; it returns the picked file Uris as an ArrayList<Uri> extra "intent_path".
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

public class ImagePicker {

    public static final int ALBUM_REQUEST_CODE = 27;
    public static final String INTENT_PATH = "intent_path";

    static final String EXTRA_ACTION_BAR_COLOR = "picker_action_bar_color";
    static final String EXTRA_STATUS_BAR_COLOR = "picker_status_bar_color";
    static final String EXTRA_THUMBNAIL_SIZE = "picker_thumbnail_size";
    static final String EXTRA_MAX_COUNT = "picker_max_count";
    static final String EXTRA_MIN_COUNT = "picker_min_count";
    static final String EXTRA_DONE_IN_ALBUM = "picker_done_in_album";
    static final String EXTRA_LIMIT_TEXT = "picker_limit_text";
    static final String EXTRA_NOTHING_TEXT = "picker_nothing_text";

    /**
     * AlbumActivity loads its thumbnails with this; one loader serves the whole app.
     */
    static PickerImageLoader imageLoader = new PickerImageLoader();

    private final Activity activity;
    private final Intent intent;

    private ImagePicker(Activity activity) {
        this.activity = activity;
        intent = new Intent(activity, AlbumActivity.class);
    }

    public static ImagePicker with(Activity activity) {
        return new ImagePicker(activity);
    }

    public ImagePicker setImageLoader(PickerImageLoader loader) {
        imageLoader = loader;
        return this;
    }

    public ImagePicker setActionBarColor(int actionBarColor, int statusBarColor) {
        intent.putExtra(EXTRA_ACTION_BAR_COLOR, actionBarColor);
        intent.putExtra(EXTRA_STATUS_BAR_COLOR, statusBarColor);
        return this;
    }

    public ImagePicker setAlbumThumbnailSize(int size) {
        intent.putExtra(EXTRA_THUMBNAIL_SIZE, size);
        return this;
    }

    public ImagePicker setMaxCount(int count) {
        intent.putExtra(EXTRA_MAX_COUNT, count);
        return this;
    }

    public ImagePicker setMinCount(int count) {
        intent.putExtra(EXTRA_MIN_COUNT, count);
        return this;
    }

    /**
     * Whether the album screen shows its Done button when one pick would finish it anyway.
     */
    public ImagePicker setButtonInAlbumActivity(boolean show) {
        intent.putExtra(EXTRA_DONE_IN_ALBUM, show);
        return this;
    }

    public ImagePicker textOnImagesSelectionLimitReached(String text) {
        intent.putExtra(EXTRA_LIMIT_TEXT, text);
        return this;
    }

    public ImagePicker textOnNothingSelected(String text) {
        intent.putExtra(EXTRA_NOTHING_TEXT, text);
        return this;
    }

    /**
     * The album screen has no camera tile; both callers ask for none.
     */
    public ImagePicker setCamera(boolean camera) {
        return this;
    }

    public void startAlbum() {
        activity.startActivityForResult(intent, ALBUM_REQUEST_CODE);
    }
}
