/*
 * Builds a styled text image for the rest of the app: the user types or dictates a line of text,
 * then sets its size, font, solid colour or random gradient, and an emboss or deboss effect on a
 * single TextView. The edit panels (text card, size bar, font grid, gradient panel) share the
 * screen, and each tool hides the others when it opens. Every tool button except size and gradient
 * goes through a matching interstitial ad. If that ad is loaded, the tool's action runs when the
 * ad closes; otherwise it runs at once, and then a fresh ad is created and loaded for the next
 * click. On the final done button the text frame is captured, cropped to its drawn pixels and
 * published through the static resultBitmap before the activity finishes with RESULT_OK.
 */
package com.selsara.village.photoeditor.villagephotoframes.TextStickerDemo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.flask.colorpicker.ColorPickerView;
import com.selsara.village.photoeditor.villagephotoframes.R;

import java.util.ArrayList;
import java.util.Random;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import unnamed.AdListener;
import unnamed.AdRequest;
import unnamed.ColorConfirmListener;
import unnamed.ColorPickerBuilder;
import unnamed.FontAdapter;
import unnamed.FontProvider;
import unnamed.GradientShaderFactory;
import unnamed.InterstitialAd;
import unnamed.OnColorSelectListener;

/**
 * Handles every image-button click itself through onClick. The shader button, effect radio group,
 * font grid and size seek bar get anonymous listeners in onCreate instead.
 */
public class TextDemoActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds the TextView's text as inflated from the layout. It is captured once in onCreate,
     * before the user edits anything.
     */
    public static String initialText;
    /**
     * Holds the cropped capture of the text frame, set just before finishing with RESULT_OK. The
     * result carries no Intent, so this static field is the only place the image is handed over.
     */
    public static Bitmap resultBitmap;
    TextView textView;
    /**
     * Ad shown before the final capture. Each final_done click replaces it with a newly created
     * and loading instance.
     */
    public InterstitialAd doneAd;

    /**
     * Each tool has its own ad instance. A shown ad's listener still runs its tool action on
     * close, even after the field has been pointed at a new instance.
     */
    private InterstitialAd enterTextAd;
    private InterstitialAd colorAd;
    private InterstitialAd styleAd;

    private EditText textInput;
    private ImageView enterTextButton;
    private LinearLayout enterTextLayout;
    private ImageView doneTextButton;
    private ImageView micButton;


    private LinearLayout sizeLayout;
    private ImageView sizeButton;
    private DiscreteSeekBar sizeSeekBar;
    private LinearLayout sizeSeekLayout;
    private ImageView backButton;
    private ImageView sizeDoneButton;

    private CardView cardView;

    private LinearLayout colorLayout;
    private ImageView colorButton;

    private FrameLayout mainFrame;
    private Snackbar snackbar;
    private TextView snackbarText;

    private LinearLayout styleLayout;
    private ImageView styleButton;
    private FrameLayout textFrame;

    /**
     * Typefaces for the font grid adapter. Index i here must load the same font that onItemClick
     * applies for position i.
     */
    ArrayList<Typeface> fontList;
    private GridView fontGrid;
    private ImageView doneButton;
    private final int maxTextLength = 100;

    private LinearLayout gradientLayout;
    private TextView shaderButton;
    private RadioGroup effectGroup;
    private ImageView gradientButton;
    private ImageView gradientDoneButton;

    /**
     * Last text applied from the input box or from speech recognition. The gradient button writes
     * it back into the TextView before setting the shader.
     */
    private String enteredText;

    /**
     * Seeds the colour picker's initial colour. The confirm callback's parameter of the same name
     * shadows this field.
     */
    private int selectedColor = Color.WHITE;
    private Context context;

    /**
     * Most recent gradient chosen by the shader button. It is sized to the TextView as it was at
     * the moment of that click.
     */
    private Shader textShader;
    private GradientShaderFactory shaderFactory;

    private Random random = new Random();
    /**
     * Width and height of the TextView, read on each shader click and passed to the gradient
     * factory as a Point.
     */
    private int textWidth;
    private int textHeight;

    /**
     * Text size in sp, since TextView.setTextSize(float) uses scaled pixels. The seek bar both
     * writes this value and is initialised from it.
     */
    int textSize = 25;

    private void loadFonts() {        //typefaces offered in the font grid, in grid order
        // Thirty fonts are added in a fixed order. Reordering or inserting here without changing
        // the grid click handler would make a tapped cell apply a different font than it shows.
        fontList = new ArrayList<>();
        fontList.add(FontProvider.firstFont(getApplicationContext()));
        fontList.add(FontProvider.secondFont(getApplicationContext()));
        fontList.add(FontProvider.thirdFont(getApplicationContext()));
        fontList.add(FontProvider.fourthFont(getApplicationContext()));
        fontList.add(FontProvider.fifthFont(getApplicationContext()));

        fontList.add(FontProvider.sixthFont(getApplicationContext()));
        fontList.add(FontProvider.seventhFont(getApplicationContext()));
        fontList.add(FontProvider.eighthFont(getApplicationContext()));
        fontList.add(FontProvider.ninthFont(getApplicationContext()));
        fontList.add(FontProvider.tenthFont(getApplicationContext()));

        fontList.add(FontProvider.eleventhFont(getApplicationContext()));
        fontList.add(FontProvider.twelfthFont(getApplicationContext()));
        fontList.add(FontProvider.thirteenthFont(getApplicationContext()));
        fontList.add(FontProvider.fourteenthFont(getApplicationContext()));
        fontList.add(FontProvider.fifteenthFont(getApplicationContext()));

        fontList.add(FontProvider.sixteenthFont(getApplicationContext()));
        fontList.add(FontProvider.seventeenthFont(getApplicationContext()));
        fontList.add(FontProvider.eighteenthFont(getApplicationContext()));
        fontList.add(FontProvider.nineteenthFont(getApplicationContext()));
        fontList.add(FontProvider.twentiethFont(getApplicationContext()));

        fontList.add(FontProvider.twentyFirstFont(getApplicationContext()));
        fontList.add(FontProvider.twentySecondFont(getApplicationContext()));
        fontList.add(FontProvider.twentyThirdFont(getApplicationContext()));
        fontList.add(FontProvider.twentyFourthFont(getApplicationContext()));
        fontList.add(FontProvider.twentyFifthFont(getApplicationContext()));

        fontList.add(FontProvider.twentySixthFont(getApplicationContext()));
        fontList.add(FontProvider.twentySeventhFont(getApplicationContext()));
        fontList.add(FontProvider.twentyEighthFont(getApplicationContext()));
        fontList.add(FontProvider.twentyNinthFont(getApplicationContext()));
        fontList.add(FontProvider.thirtiethFont(getApplicationContext()));
    }

    /**
     * Must run after setContentView, because every lookup resolves against the inflated activity
     * layout. Registers this activity as the click listener for each tool button.
     */
    private void bindViews() {

        //enter text panel
        enterTextLayout = (LinearLayout) findViewById(R.id.llEnter_text);
        enterTextButton = (ImageView) findViewById(R.id.iv_Enter_text);
        enterTextButton.setOnClickListener(this);

        textInput = (EditText) findViewById(R.id.ET_text);
        doneTextButton = (ImageView) findViewById(R.id.iv_done);
        doneTextButton.setOnClickListener(this);
        micButton = (ImageView) findViewById(R.id.iv_mic);
        micButton.setOnClickListener(this);

        //size panel
        sizeLayout = (LinearLayout) findViewById(R.id.llSize);
        sizeButton = (ImageView) findViewById(R.id.iv_size);
        sizeButton.setOnClickListener(this);

        textView = (TextView) findViewById(R.id.TV_Text);
        cardView = (CardView) findViewById(R.id.CV_TEXT);
        mainFrame = (FrameLayout) findViewById(R.id.mainFrame);

        colorLayout = (LinearLayout) findViewById(R.id.llcolor);
        colorButton = (ImageView) findViewById(R.id.iv_color);
        colorButton.setOnClickListener(this);

        sizeDoneButton = (ImageView) findViewById(R.id.iv_DoneSize);
        sizeDoneButton.setOnClickListener(this);

        sizeSeekLayout = (LinearLayout) findViewById(R.id.llSizeSeek);
        sizeSeekBar = (DiscreteSeekBar) findViewById(R.id.sizeseekBar);

        fontGrid = (GridView) findViewById(R.id.grid_font);

        styleButton = (ImageView) findViewById(R.id.iv_style);
        styleButton.setOnClickListener(this);

        styleLayout = (LinearLayout) findViewById(R.id.llstyle);
        backButton = (ImageView) findViewById(R.id.fback);
        backButton.setOnClickListener(this);

        doneButton = (ImageView) findViewById(R.id.final_done);
        doneButton.setOnClickListener(this);

        textFrame = (FrameLayout) findViewById(R.id.FLText);

        gradientButton = (ImageView) findViewById(R.id.iv_gradiont);
        gradientButton.setOnClickListener(this);

        shaderButton = (TextView) findViewById(R.id.btn);
        effectGroup = (RadioGroup) findViewById(R.id.rg);

        gradientDoneButton = (ImageView) findViewById(R.id.iv_DoneGradiont);
        gradientDoneButton.setOnClickListener(this);

        gradientLayout = (LinearLayout) findViewById(R.id.gradient);
    }


    /**
     * Tells the user that repeated taps on the shader button cycle through gradients. The OK
     * button only dismisses the dialog.
     */
    private void showGradientHint(){

        AlertDialog myAlertDialog = new AlertDialog.Builder(TextDemoActivity.this).create();
        myAlertDialog.setMessage("Mutiple Click to apply different gradient text");
        myAlertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                myAlertDialog.dismiss();
            }
        });
        myAlertDialog.show();
    }
    /**
     * Opens a flower-style colour wheel starting at selectedColor, with a hex input field. Only
     * the positive button changes the text; selection changes and cancel do nothing.
     */
    private void showColorPicker() {

        ColorPickerBuilder.with(this)
                .initialColor(selectedColor)
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                    }
                })
                .setPositiveButton("ok", new ColorConfirmListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        // A shader on the Paint overrides the text colour and a mask filter alters
                        // how it draws. Both are cleared so the picked solid colour shows as
                        // chosen, which also resets any gradient or emboss.
                        textView.getPaint().setMaskFilter(null);
                        textView.getPaint().setShader(null);

                        textView.setTextColor(selectedColor);
                        StringBuilder colorList = null;
                        if (allColors != null) {
                            for (Integer color : allColors) {
                                if (color != null) {
                                    if (colorList == null)
                                        colorList = new StringBuilder("Color List:");
                                    colorList.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                                }
                            }


                        }
                    }


                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .showColorInput(true)
                .colorInputTextColor(getResources().getColor(R.color.colorPrimary))
                .build()
                .show();
    }


    /**
     * Copies the input box into enteredText and the TextView, then empties the box so the next
     * open of the text card starts blank. Callers check beforehand that the box is not empty.
     */
    private void applyText() {

        enteredText = textInput.getText().toString();
        textView.setText(textInput.getText().toString());
        textInput.getText().clear();
    }

    /**
     * Renders the text frame through its drawing cache and crops away the fully transparent
     * margins. Callers hide the edit panels first.
     */
    private Bitmap captureTrimmedBitmap() {
        // The drawing cache is enabled only long enough to create the bitmap from it, then turned
        // off again.
        textFrame.setDrawingCacheEnabled(true);
        Bitmap originalBitmap = Bitmap.createBitmap(textFrame.getDrawingCache());

        // setConfig exists only from KITKAT on, so older devices keep whatever config the cache
        // produced.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            originalBitmap.setConfig(Bitmap.Config.ARGB_8888);
        textFrame.setDrawingCacheEnabled(false);


        //Trim transparent boundaries
        int top, bottom, left, right;
        int width = originalBitmap.getWidth();
        int height = originalBitmap.getHeight();

        // Every bound starts at the full width or height as a sentinel. Right and bottom are
        // distances from the right and bottom edges, not coordinates.
        left = width;
        right = width;
        top = height;
        bottom = height;
        // Checks every pixel column by column, widening the box around any pixel that is not fully
        // transparent. Semi-transparent anti-aliased edges count as drawn.
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                if (originalBitmap.getPixel(x, y) != Color.TRANSPARENT) {
                    if (x < left)
                        left = x;
                    // Example: width 10 with the rightmost drawn pixel at x=6 gives right = 10-6-1
                    // = 3 empty columns on the right.
                    if (width - x - 1 < right)
                        right = width - x - 1;
                    if (y < top)
                        top = y;
                    if (height - y - 1 < bottom)
                        bottom = height - y - 1;
                }
            }
        }
        Log.d("Trimed bitmap", "left:" + left + " right:" + right + " top:" + top + " bottom:" + bottom);
        // Nothing drawn (text of spaces alone): there is nothing to trim to.
        if (left == width)
            return originalBitmap;
        // Crop size is the full size minus both margins. With width 10, left 2 and right 3 the
        // result is 5 pixels wide, covering x=2 through x=6 inclusive.
        return Bitmap.createBitmap(originalBitmap, left, top, width - left - right, height - top - bottom);

    }

    /**
     * The done ad defers the capture to onAdClosed. That handler repeats the empty-text check and
     * the same hide, capture and finish steps as the no-ad branch of onDoneSelected.
     */
    private InterstitialAd createDoneAd() {
        InterstitialAd ad = new InterstitialAd(this);

        ad.setAdUnitId(this.getString(R.string.interstitial_ad_unit_id));
        ad.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int i) {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClosed() {
                // The text is checked at close time rather than at click time, so the outcome
                // reflects the TextView's contents after the ad.
                if (textView.getText().toString().isEmpty()) {
                    snackbar = Snackbar.make(mainFrame, "Text Is Not Found, Please Insert Text First.", Snackbar.LENGTH_SHORT);
                    snackbarText = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
                    snackbarText.setTextColor(getResources().getColor(R.color.colorAccent));
                    snackbarText.setTextSize(16);
                    snackbar.show();
                } else {

                    sizeSeekLayout.setVisibility(View.INVISIBLE);
                    cardView.setVisibility(View.INVISIBLE);
                    fontGrid.setVisibility(View.INVISIBLE);
                    gradientLayout.setVisibility(View.INVISIBLE);

                    // Init bitmap to Trimmed bitmap
                    resultBitmap = captureTrimmedBitmap();
                    // The result Intent is left empty. The image travels only through the static
                    // resultBitmap set on the line above.
                    setResult(RESULT_OK);
                    finish();
                }

            }

        });
        return ad;
    }

    /**
     * Shows the loaded ad if there is one, leaving the capture to its close handler. Otherwise it
     * validates and captures right away. Empty text shows an accent-coloured snackbar and keeps
     * the activity open.
     */
    private void onDoneSelected() {
        if (doneAd != null && doneAd.isLoaded()) {
            doneAd.show();
        } else {
            if (textView.getText().toString().isEmpty()) {
                snackbar = Snackbar.make(mainFrame, "Text Is Not Found, Please Insert Text First.", Snackbar.LENGTH_SHORT);
                snackbarText = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
                snackbarText.setTextColor(getResources().getColor(R.color.colorAccent));
                snackbarText.setTextSize(16);
                snackbar.show();
            } else {

                sizeSeekLayout.setVisibility(View.INVISIBLE);
                cardView.setVisibility(View.INVISIBLE);
                fontGrid.setVisibility(View.INVISIBLE);
                gradientLayout.setVisibility(View.INVISIBLE);

                // Init bitmap to Trimmed bitmap
                resultBitmap = captureTrimmedBitmap();
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    /**
     * Starts an asynchronous load. isLoaded stays false until it completes, so a click before then
     * takes the direct path.
     */
    private void loadDoneAd() {
        AdRequest request = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();
        doneAd.loadAd(request);
    }

    /**
     * On close, slides the text-entry card up and hides the other panels, exactly like the no-ad
     * branch of showEnterTextPanel.
     */
    private InterstitialAd createEnterTextAd() {
        InterstitialAd ad = new InterstitialAd(this);
        ad.setAdUnitId(this.getString(R.string.interstitial_ad_unit_id));
        ad.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int i) {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClosed() {

                // The animation starts before the card becomes visible, so the slide-up plays as
                // it appears.
                cardView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up));
                cardView.setVisibility(View.VISIBLE);
                sizeSeekLayout.setVisibility(View.INVISIBLE);
                fontGrid.setVisibility(View.INVISIBLE);
                gradientLayout.setVisibility(View.INVISIBLE);
            }

        });
        return ad;
    }

    /**
     * Opening the text card needs no existing text, unlike the colour, style, size and gradient
     * tools.
     */
    private void showEnterTextPanel() {

        if (enterTextAd != null && enterTextAd.isLoaded()) {
            enterTextAd.show();
        } else {
            cardView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up));
            cardView.setVisibility(View.VISIBLE);
            sizeSeekLayout.setVisibility(View.INVISIBLE);
            fontGrid.setVisibility(View.INVISIBLE);
            gradientLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void loadEnterTextAd() {
        AdRequest request = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();
        enterTextAd.loadAd(request);
    }

    /**
     * On close, opens the colour picker, or shows the empty-text snackbar when there is nothing to
     * colour.
     */
    private InterstitialAd createColorAd() {
        InterstitialAd ad = new InterstitialAd(this);
        ad.setAdUnitId(this.getString(R.string.interstitial_ad_unit_id));
        ad.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int i) {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClosed() {
                if (textView.getText().toString().isEmpty()) {
                    snackbar = Snackbar.make(mainFrame, "Text Is Not Found, Please Insert Text First.", Snackbar.LENGTH_SHORT);
                    snackbarText = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
                    snackbarText.setTextColor(getResources().getColor(R.color.colorAccent));
                    snackbarText.setTextSize(16);
                    snackbar.show();
                } else {

                    showColorPicker();
                    sizeSeekLayout.setVisibility(View.INVISIBLE);
                    cardView.setVisibility(View.INVISIBLE);
                    fontGrid.setVisibility(View.INVISIBLE);
                    gradientLayout.setVisibility(View.INVISIBLE);
                }
            }

        });
        return ad;
    }

    /**
     * Same branch logic as the colour ad's close handler. The picker dialog is shown before the
     * panels are hidden.
     */
    private void showColorPanel() {
        if (colorAd != null && colorAd.isLoaded()) {
            colorAd.show();
        } else {
            if (textView.getText().toString().isEmpty()) {
                snackbar = Snackbar.make(mainFrame, "Text Is Not Found, Please Insert Text First.", Snackbar.LENGTH_SHORT);
                snackbarText = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
                snackbarText.setTextColor(getResources().getColor(R.color.colorAccent));
                snackbarText.setTextSize(16);
                snackbar.show();
            } else {
                showColorPicker();
                sizeSeekLayout.setVisibility(View.INVISIBLE);
                cardView.setVisibility(View.INVISIBLE);
                fontGrid.setVisibility(View.INVISIBLE);
                gradientLayout.setVisibility(View.INVISIBLE);
            }

        }
    }

    private void loadColorAd() {
        AdRequest request = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();
        colorAd.loadAd(request);
    }

    /**
     * On close, reveals the font grid, or shows the empty-text snackbar when the TextView is
     * empty.
     */
    private InterstitialAd createStyleAd() {
        InterstitialAd ad = new InterstitialAd(this);
        ad.setAdUnitId(this.getString(R.string.interstitial_ad_unit_id));
        ad.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int i) {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClosed() {

                if (textView.getText().toString().isEmpty()) {
                    snackbar = Snackbar.make(mainFrame, "Text Is Not Found, Please Insert Text First.", Snackbar.LENGTH_SHORT);
                    snackbarText = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
                    snackbarText.setTextColor(getResources().getColor(R.color.colorAccent));
                    snackbarText.setTextSize(16);
                    snackbar.show();
                } else {
                    fontGrid.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up));
                    fontGrid.setVisibility(View.VISIBLE);
                    sizeSeekLayout.setVisibility(View.INVISIBLE);
                    cardView.setVisibility(View.INVISIBLE);
                    gradientLayout.setVisibility(View.INVISIBLE);
                }
            }

        });
        return ad;
    }

    /**
     * Opens the font grid directly when no style ad is loaded. The grid hides itself again once a
     * font is tapped.
     */
    private void showStylePanel() {
        if (styleAd != null && styleAd.isLoaded()) {
            styleAd.show();
        } else {
            if (textView.getText().toString().isEmpty()) {
                snackbar = Snackbar.make(mainFrame, "Text Is Not Found, Please Insert Text First.", Snackbar.LENGTH_SHORT);
                snackbarText = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
                snackbarText.setTextColor(getResources().getColor(R.color.colorAccent));
                snackbarText.setTextSize(16);
                snackbar.show();
            } else {

                fontGrid.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up));
                fontGrid.setVisibility(View.VISIBLE);
                sizeSeekLayout.setVisibility(View.INVISIBLE);
                cardView.setVisibility(View.INVISIBLE);
                gradientLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void loadStyleAd() {
        AdRequest request = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();
        styleAd.loadAd(request);
    }

    /**
     * Receives speech recognition results started by the mic button.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            // 41 matches the request code passed to startActivityForResult in the iv_mic branch;
            // other codes are ignored.
            case 41:
                if (resultCode == RESULT_OK && null != data) {
                    // EXTRA_RESULTS lists recognition candidates, and the first one is taken. The
                    // spoken text goes straight to the TextView without passing through the input
                    // box.
                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    enteredText = result.get(0);
                    textView.setText(enteredText);
                }
                break;
        }
    }

    /**
     * Dispatches on view id. Branches that need text first check the TextView, which is filled by
     * applyText or speech, not the input box.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_done:
                // An empty input box only gets an inline error. The card stays open and the
                // TextView keeps its old text.
                if (textInput.getText().toString().isEmpty()) {
                    textInput.setError("Please Enter Text");
                } else {
                    // The keyboard is hidden using the done button's window token before the card
                    // slides away.
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(doneTextButton.getWindowToken(), 0);
                    cardView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down));

                    applyText();
                    cardView.setVisibility(View.INVISIBLE);
                }
                break;

            // The spoken text comes back to onActivityResult under request code 41.
            case R.id.iv_mic:
                Intent speechIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                startActivityForResult(speechIntent, 41);
                break;

            // The current ad is shown or skipped first, then the field is replaced and a new load
            // begins. The next click then depends on that new ad having finished loading.
            case R.id.iv_Enter_text:
                showEnterTextPanel();
                enterTextAd = createEnterTextAd();
                loadEnterTextAd();
                break;
            case R.id.iv_size:
                // The size tool uses no ad: it opens the seek bar only when text exists.
                if (textView.getText().toString().isEmpty()) {
                    Snackbar snackbar = Snackbar.make(mainFrame, "Text Is Not Found, Please Insert Text First.", Snackbar.LENGTH_SHORT);
                    TextView snackbarText = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
                    snackbarText.setTextColor(getResources().getColor(R.color.colorAccent));
                    snackbarText.setTextSize(16);
                    snackbar.show();

                } else {
                    sizeSeekLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up));
                    sizeSeekLayout.setVisibility(View.VISIBLE);
                    cardView.setVisibility(View.INVISIBLE);
                    fontGrid.setVisibility(View.INVISIBLE);
                    gradientLayout.setVisibility(View.INVISIBLE);
                }
                break;

            // Closing the size bar also hides the gradient panel, but leaves the text card and
            // font grid as they are.
            case R.id.iv_DoneSize:

                sizeSeekLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down));
                sizeSeekLayout.setVisibility(View.INVISIBLE);
                gradientLayout.setVisibility(View.INVISIBLE);

                break;
            // Only hides the gradient panel. The shader and effect already applied stay on the
            // text.
            case R.id.iv_DoneGradiont:
                gradientLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down));
                gradientLayout.setVisibility(View.INVISIBLE);
                break;

            // Same show-then-reload pattern as the text entry, using the colour ad.
            case R.id.iv_color:

                showColorPanel();
                colorAd = createColorAd();
                loadColorAd();
                break;

            // Same show-then-reload pattern, using the style ad for the font grid.
            case R.id.iv_style:

                showStylePanel();
                styleAd = createStyleAd();
                loadStyleAd();
                break;

            // Finishes without calling setResult, so the result stays RESULT_CANCELED and
            // resultBitmap is not updated.
            case R.id.fback:
                sizeSeekLayout.setVisibility(View.INVISIBLE);
                cardView.setVisibility(View.INVISIBLE);
                fontGrid.setVisibility(View.INVISIBLE);
                gradientLayout.setVisibility(View.INVISIBLE);
                finish();
                break;
            // Capture happens either now or when the done ad closes. A new done ad is still
            // created and loaded, even when the activity is finishing.
            case R.id.final_done:
                onDoneSelected();
                doneAd = createDoneAd();
                loadDoneAd();
                break;

            // Like the size tool, the gradient panel has no ad. It needs existing text and shows
            // the hint dialog each time it opens.
            case R.id.iv_gradiont:
                if (textView.getText().toString().isEmpty()) {
                    Snackbar snackbar;
                    snackbar = Snackbar.make(mainFrame, "Text Is Not Found, Please Insert Text First.", Snackbar.LENGTH_SHORT);
                    TextView snackbarText;
                    snackbarText = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
                    snackbarText.setTextColor(getResources().getColor(R.color.colorAccent));
                    snackbarText.setTextSize(16);
                    snackbar.show();

                } else {

                    showGradientHint();
                    gradientLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up));
                    gradientLayout.setVisibility(View.VISIBLE);
                    sizeSeekLayout.setVisibility(View.INVISIBLE);
                    cardView.setVisibility(View.INVISIBLE);
                    fontGrid.setVisibility(View.INVISIBLE);
                }
                break;

        }
    }


    /**
     * Order matters here: the views must be bound before the ad close handlers or listeners can
     * touch them. fontList must be filled before the adapter is built from it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_demo);
        bindViews();
        context = this;

        // All four ads start loading at launch, so the first tool click can already find a loaded
        // ad.
        doneAd = createDoneAd();
        loadDoneAd();

        enterTextAd = createEnterTextAd();
        loadEnterTextAd();

        colorAd = createColorAd();
        loadColorAd();

        styleAd = createStyleAd();
        loadStyleAd();

        // Read after bindViews, so it reflects the layout's initial text, before any user edit.
        initialText = textView.getText().toString();

        loadFonts();
        // The adapter receives the list just filled, so grid cell positions follow loadFonts
        // order.
        fontGrid.setAdapter(new FontAdapter(this, fontList));

        shaderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The size is read at click time, so a gradient follows the TextView's current
                // measured size. If the text grows after a shader is applied, the gradient keeps
                // the old bounds until clicked again.
                textWidth = textView.getWidth();
                textHeight = textView.getHeight();

                // A new factory is made on each click because the Point it receives depends on the
                // current size.
                shaderFactory = new GradientShaderFactory(context, new Point(textWidth, textHeight));
                // each click picks one of three gradients at random
                switch (random.nextInt(3)) {
                    case 0:
                        textShader = shaderFactory.firstGradient();
                        break;
                    case 1:
                        textShader = shaderFactory.secondGradient();
                        break;
                    case 2:
                        textShader = shaderFactory.thirdGradient();
                        break;
                }
                // Resetting the text from enteredText makes the view draw again with the new
                // shader.
                textView.setText(enteredText);
                // Switching to a software layer keeps the shader and any mask filter drawing
                // together on the same Paint.
                textView.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
                textView.getPaint().setShader(textShader);
            }

        });

        effectGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int id) {
                // Hardware rendering ignores MaskFilter: the view draws in software, which also
                // redraws it. Normal removes any mask filter but keeps the colour or shader as they
                // are.
                textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                // Each option replaces the previous mask filter rather than adding to it, so only
                // one effect is active at a time.
                if (id == R.id.rb_normal) {
                    textView.getPaint().setMaskFilter(null);
                } else if (id == R.id.rb_emboss) {
                    // EmbossMaskFilter takes a light direction vector, ambient light 0.8, specular
                    // strength 8 and blur radius 7.
                    textView.getPaint().setMaskFilter(new EmbossMaskFilter(new float[]{1, 5, 1}, 0.8f, 8, 7));
                } else if (id == R.id.rb_deboss) {
                    // Deboss uses a different light direction and a stronger specular term of 13,
                    // with the same ambient and blur.
                    textView.getPaint().setMaskFilter(new EmbossMaskFilter(new float[]{0, -1, 0.5f}, 0.8f, 13, 7));
                }
            }
        });

        fontGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {

                // Each grid position loads the font with the same index as loadFonts. A position
                // beyond 29 leaves the typeface unchanged but still closes the grid.
                if (i == 0)
                    textView.setTypeface(FontProvider.firstFont(getApplicationContext()));
                else if (i == 1)
                    textView.setTypeface(FontProvider.secondFont(getApplicationContext()));
                else if (i == 2)
                    textView.setTypeface(FontProvider.thirdFont(getApplicationContext()));
                else if (i == 3)
                    textView.setTypeface(FontProvider.fourthFont(getApplicationContext()));
                else if (i == 4)
                    textView.setTypeface(FontProvider.fifthFont(getApplicationContext()));

                else if (i == 5)
                    textView.setTypeface(FontProvider.sixthFont(getApplicationContext()));
                else if (i == 6)
                    textView.setTypeface(FontProvider.seventhFont(getApplicationContext()));
                else if (i == 7)
                    textView.setTypeface(FontProvider.eighthFont(getApplicationContext()));
                else if (i == 8)
                    textView.setTypeface(FontProvider.ninthFont(getApplicationContext()));
                else if (i == 9)
                    textView.setTypeface(FontProvider.tenthFont(getApplicationContext()));

                else if (i == 10)
                    textView.setTypeface(FontProvider.eleventhFont(getApplicationContext()));
                else if (i == 11)
                    textView.setTypeface(FontProvider.twelfthFont(getApplicationContext()));
                else if (i == 12)
                    textView.setTypeface(FontProvider.thirteenthFont(getApplicationContext()));
                else if (i == 13)
                    textView.setTypeface(FontProvider.fourteenthFont(getApplicationContext()));
                else if (i == 14)
                    textView.setTypeface(FontProvider.fifteenthFont(getApplicationContext()));

                else if (i == 15)
                    textView.setTypeface(FontProvider.sixteenthFont(getApplicationContext()));
                else if (i == 16)
                    textView.setTypeface(FontProvider.seventeenthFont(getApplicationContext()));
                else if (i == 17)
                    textView.setTypeface(FontProvider.eighteenthFont(getApplicationContext()));
                else if (i == 18)
                    textView.setTypeface(FontProvider.nineteenthFont(getApplicationContext()));
                else if (i == 19)
                    textView.setTypeface(FontProvider.twentiethFont(getApplicationContext()));

                else if (i == 20)
                    textView.setTypeface(FontProvider.twentyFirstFont(getApplicationContext()));
                else if (i == 21)
                    textView.setTypeface(FontProvider.twentySecondFont(getApplicationContext()));
                else if (i == 22)
                    textView.setTypeface(FontProvider.twentyThirdFont(getApplicationContext()));
                else if (i == 23)
                    textView.setTypeface(FontProvider.twentyFourthFont(getApplicationContext()));
                else if (i == 24)
                    textView.setTypeface(FontProvider.twentyFifthFont(getApplicationContext()));

                else if (i == 25)
                    textView.setTypeface(FontProvider.twentySixthFont(getApplicationContext()));
                else if (i == 26)
                    textView.setTypeface(FontProvider.twentySeventhFont(getApplicationContext()));
                else if (i == 27)
                    textView.setTypeface(FontProvider.twentyEighthFont(getApplicationContext()));
                else if (i == 28)
                    textView.setTypeface(FontProvider.twentyNinthFont(getApplicationContext()));
                else if (i == 29)
                    textView.setTypeface(FontProvider.thirtiethFont(getApplicationContext()));

                // The grid closes after any tap, so choosing a font always returns to the text
                // view.
                fontGrid.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down));
                fontGrid.setVisibility(View.INVISIBLE);
            }

        });

        sizeSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                // Each step of the bar resizes the text immediately while dragging, not only when
                // the drag ends.
                textSize = value;
                textView.setTextSize(textSize);

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

            }
        });

        // Starts the bar at the same 25 used as textSize's default, so bar and text begin in
        // agreement.
        sizeSeekBar.setProgress(textSize);


    }

}
