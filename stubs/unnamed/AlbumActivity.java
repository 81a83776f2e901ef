/*
 * Stand-in for the album picker library's album screen, which no registry serves. It lists the
 * image files in the public Pictures and DCIM folders (sub-folders too), newest first, and lets the
 * user pick between the minimum and maximum count. It returns RESULT_OK with the picked file Uris
 * as an ArrayList<Uri> extra "intent_path"; back returns RESULT_CANCELED.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * onCreate reads the picker extras, gathers and sorts the files once, then builds a title, the
 * thumbnail grid and, when needed, a Done button in code. The picked list is shared by pick, done
 * and the adapter: pick adds or removes a Uri and redraws the grid so each frame follows it, and
 * done returns the list only once it holds at least minCount.
 */
public class AlbumActivity extends Activity {

    private final List<File> images = new ArrayList<>();
    private final ArrayList<Uri> picked = new ArrayList<>();
    private int maxCount;
    private int minCount;
    private int thumbnailSize;
    private int actionBarColor;
    private boolean showsDoneButton;
    private GridView grid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        maxCount = intent.getIntExtra(ImagePicker.EXTRA_MAX_COUNT, 1);
        minCount = intent.getIntExtra(ImagePicker.EXTRA_MIN_COUNT, 1);
        thumbnailSize = intent.getIntExtra(ImagePicker.EXTRA_THUMBNAIL_SIZE, 150);
        actionBarColor = intent.getIntExtra(ImagePicker.EXTRA_ACTION_BAR_COLOR, Color.DKGRAY);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(intent.getIntExtra(ImagePicker.EXTRA_STATUS_BAR_COLOR, Color.BLACK));
        }

        collectImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        collectImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        Collections.sort(images, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("Album");
        title.setTextColor(Color.WHITE);
        title.setTextSize(20);
        title.setPadding(24, 24, 24, 24);
        title.setBackgroundColor(actionBarColor);
        layout.addView(title);

        grid = new GridView(this);
        grid.setNumColumns(GridView.AUTO_FIT);
        grid.setColumnWidth(thumbnailSize);
        grid.setAdapter(new ThumbnailAdapter());
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pick(Uri.fromFile(images.get(position)));
            }
        });
        layout.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        // With room for one image and no Done button asked for, a tap finishes at once.
        showsDoneButton = maxCount > 1 || intent.getBooleanExtra(ImagePicker.EXTRA_DONE_IN_ALBUM, false);
        if (showsDoneButton) {
            Button doneButton = new Button(this);
            doneButton.setText("Done");
            doneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    done();
                }
            });
            layout.addView(doneButton);
        }
        setContentView(layout);
    }

    private void collectImages(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase(Locale.ROOT);
            if (file.isDirectory()) {
                collectImages(file);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || name.endsWith(".webp") || name.endsWith(".gif") || name.endsWith(".bmp")) {
                images.add(file);
            }
        }
    }

    private void pick(Uri uri) {
        if (picked.remove(uri)) {
            grid.invalidateViews();
            return;
        }
        if (picked.size() >= maxCount) {
            Toast.makeText(this, getIntent().getStringExtra(ImagePicker.EXTRA_LIMIT_TEXT), Toast.LENGTH_SHORT).show();
            return;
        }
        picked.add(uri);
        grid.invalidateViews();
        if (!showsDoneButton) {
            done();
        }
    }

    private void done() {
        if (picked.size() < minCount) {
            Toast.makeText(this, getIntent().getStringExtra(ImagePicker.EXTRA_NOTHING_TEXT), Toast.LENGTH_SHORT).show();
            return;
        }
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(ImagePicker.INTENT_PATH, picked));
        finish();
    }

    class ThumbnailAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView thumbnail = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(AlbumActivity.this);
            thumbnail.setLayoutParams(new AbsListView.LayoutParams(thumbnailSize, thumbnailSize));
            Uri uri = Uri.fromFile(images.get(position));
            // A picked image is framed in the title bar's colour.
            thumbnail.setPadding(8, 8, 8, 8);
            thumbnail.setBackgroundColor(picked.contains(uri) ? actionBarColor : Color.TRANSPARENT);
            ImagePicker.imageLoader.loadImage(thumbnail, uri, thumbnailSize);
            return thumbnail;
        }
    }
}
