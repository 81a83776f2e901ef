/*
 * Stand-in for the image cropper library's crop screen, which no registry serves. It shows the
 * image under its title with a Crop button. It has no handles, so the crop rectangle is the whole
 * image: Crop writes it as a JPEG into the cache folder and returns its Uri. An image it can't
 * read returns result code 204 with the exception.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * onCreate decodes the source at full size into image before it builds the title, image view and
 * Crop button, so crop() always has a bitmap to write. A missing or undecodable source finishes at
 * once through finishWithError, as does a failed write.
 */
public class CropImageActivity extends Activity {

    private Bitmap image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getParcelableExtra(ImageCropper.EXTRA_SOURCE);
        try {
            image = decode(source);
        } catch (IOException e) {
            finishWithError(e);
            return;
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.BLACK);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra(ImageCropper.EXTRA_TITLE));
        title.setTextColor(Color.WHITE);
        layout.addView(title);
        ImageView imageView = new ImageView(this);
        imageView.setImageBitmap(image);
        layout.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button cropButton = new Button(this);
        cropButton.setText("Crop");
        cropButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crop();
            }
        });
        layout.addView(cropButton);
        setContentView(layout);
    }

    private Bitmap decode(Uri source) throws IOException {
        if (source == null) {
            throw new IOException("No image to crop");
        }
        InputStream in = getContentResolver().openInputStream(source);
        if (in == null) {
            throw new IOException("Cannot open " + source);
        }
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("Cannot decode " + source);
            }
            return bitmap;
        } finally {
            in.close();
        }
    }

    private void crop() {
        File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                image.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            finishWithError(e);
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(ImageCropper.EXTRA_RESULT, Uri.fromFile(file)));
        finish();
    }

    private void finishWithError(Exception error) {
        setResult(ImageCropper.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, new Intent().putExtra(ImageCropper.EXTRA_ERROR, error));
        finish();
    }
}
