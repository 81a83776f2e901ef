/*
 * Tests for the text sticker screen, where text is typed or spoken, then sized, coloured, given a
 * font, gradient or emboss, and finally returned as a bitmap. Each test opens a fresh screen. The
 * click helper idles the main looper after every tap, so posted work such as snackbars and panel
 * changes has run before the checks. The last tests open ImageEditorActivity under its request
 * code 101 and check that the editor adds the bitmap from the static
 * TextDemoActivity.resultBitmap, which both activities read, rather than from the result intent.
 */
package com.selsara.village.photoeditor.villagephotoframes.TextStickerDemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsara.village.photoeditor.villagephotoframes.ImageEditorActivity;
import com.selsara.village.photoeditor.villagephotoframes.R;
import com.selsara.village.photoeditor.villagephotoframes.TestSupport;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.FontProvider;

@RunWith(RobolectricTestRunner.class)
public class TextDemoActivityTest {

    private TextDemoActivity activity;
    private TextView text;

    @Before
    public void openTheTextScreen() {
        activity = Robolectric.buildActivity(TextDemoActivity.class).setup().get();
        // Every styling check reads this view's text, size or paint.
        text = activity.findViewById(R.id.TV_Text);
    }

    /**
     * Idling after the tap lets any work the listener posted finish before the caller checks.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the entry panel, types the text and confirms it, as a user would.
     */
    private void enterText(String entered) {
        click(R.id.iv_Enter_text);
        ((EditText) activity.findViewById(R.id.ET_text)).setText(entered);
        click(R.id.iv_done);
    }

    private String snackbarText() {
        // Looks for the snackbar's message view by its id under the whole window; null when no
        // snackbar is showing.
        TextView message = activity.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        return message == null ? null : message.getText().toString();
    }

    @Test
    public void enteredTextIsShownAndEmptyInputIsRefused() {
        click(R.id.iv_Enter_text);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.CV_TEXT).getVisibility());
        // Done on empty input sets an error on the field and leaves the panel open.
        click(R.id.iv_done);
        assertEquals("Please Enter Text", ((EditText) activity.findViewById(R.id.ET_text)).getError().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.CV_TEXT).getVisibility());

        enterText("Village");

        assertEquals("Village", text.getText().toString());
        // After valid text the panel becomes INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.CV_TEXT).getVisibility());
    }

    @Test
    public void panelsNeedTextFirst() {
        // Size, colour, style and gradient each need text first; without it, each shows the same
        // snackbar.
        for (int button : new int[]{R.id.iv_size, R.id.iv_color, R.id.iv_style, R.id.iv_gradiont}) {
            click(button);
            assertEquals("Text Is Not Found, Please Insert Text First.", snackbarText());
        }
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.llSizeSeek).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.grid_font).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.gradient).getVisibility());
        // No dialog was shown, so the colour button opened no picker.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void seekBarSetsTheTextSize() {
        enterText("Village");
        click(R.id.iv_size);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llSizeSeek).getVisibility());

        ((DiscreteSeekBar) activity.findViewById(R.id.sizeseekBar)).setProgress(40);

        // The seek value is taken as sp: 40 sp is scaled by the display's font density, for
        // example 40 px at a scale of 1.
        float expected = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 40, activity.getResources().getDisplayMetrics());
        assertEquals(expected, text.getTextSize(), 0.01f);
    }

    @Test
    public void pickedColourIsSetAndClearsGradientAndEmboss() {
        enterText("Village");
        // A shader and a mask filter are set beforehand, so the test can see that picking a colour
        // clears both.
        text.getPaint().setShader(new LinearGradient(0, 0, 10, 0, Color.RED, Color.BLUE, Shader.TileMode.CLAMP));
        text.getPaint().setMaskFilter(new EmbossMaskFilter(new float[]{1, 5, 1}, 0.8f, 8, 7));
        click(R.id.iv_color);

        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The picker's text field takes an ARGB hex string; #FF2E7D32 is opaque with red 0x2E,
        // green 0x7D and blue 0x32.
        TestSupport.find(picker.getWindow().getDecorView(), EditText.class).setText("#FF2E7D32");
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0xFF2E7D32, text.getCurrentTextColor());
        assertNull(text.getPaint().getShader());
        assertNull(text.getPaint().getMaskFilter());
    }

    @Test
    public void fontGridTapSetsThatTypeface() {
        enterText("Village");
        click(R.id.iv_style);
        GridView fonts = activity.findViewById(R.id.grid_font);
        assertEquals(View.VISIBLE, fonts.getVisibility());
        // The font grid offers 30 typefaces.
        assertEquals(30, fonts.getAdapter().getCount());

        // Position 6 is the seventh entry counting from 0, matching FontProvider.seventhFont.
        fonts.performItemClick(null, 6, 6);

        assertEquals(FontProvider.seventhFont(activity), text.getTypeface());
        // The grid hides itself after a pick.
        assertEquals(View.INVISIBLE, fonts.getVisibility());
    }

    @Test
    public void gradientButtonSetsAShaderAndEffectsSetAMask() {
        enterText("Village");
        click(R.id.iv_gradiont);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.gradient).getVisibility());

        // Mask filters draw only in software, with or without a gradient.
        ((RadioButton) activity.findViewById(R.id.rb_deboss)).setChecked(true);
        assertTrue(text.getPaint().getMaskFilter() instanceof EmbossMaskFilter);
        // Deboss sets an EmbossMaskFilter and switches the view to a software layer, where mask
        // filters are drawn.
        assertEquals(View.LAYER_TYPE_SOFTWARE, text.getLayerType());
        click(R.id.btn);
        // The gradient button replaces the paint's shader with a LinearGradient.
        assertTrue(text.getPaint().getShader() instanceof LinearGradient);
        ((RadioButton) activity.findViewById(R.id.rb_emboss)).setChecked(true);
        assertTrue(text.getPaint().getMaskFilter() instanceof EmbossMaskFilter);
        ((RadioButton) activity.findViewById(R.id.rb_normal)).setChecked(true);
        // Normal removes the mask filter but keeps the gradient.
        assertNull(text.getPaint().getMaskFilter());
        assertNotNull(text.getPaint().getShader());
    }

    @Test
    public void spokenTextIsShown() {
        click(R.id.iv_mic);

        ShadowActivity.IntentForResult speech = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.intent.getAction());
        // 41 is the request code the speech result comes back under.
        assertEquals(41, speech.requestCode);
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("village photo", "village")));
        // Of the recognised phrases, only the first is shown.
        shadowOf(activity).receiveResult(speech.intent, Activity.RESULT_OK, result);

        assertEquals("village photo", text.getText().toString());
    }

    @Test
    public void doneWithoutTextShowsTheSnackbar() {
        click(R.id.final_done);

        assertEquals("Text Is Not Found, Please Insert Text First.", snackbarText());
        // With no text, done keeps the screen open.
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void doneReturnsTheTextCutToWhatWasDrawnAndTheEditorAddsIt() {
        // Robolectric draws no glyphs: a background makes the text's bounds visible.
        text.setBackgroundColor(Color.RED);
        enterText("Village");

        click(R.id.final_done);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The returned bitmap is cut to the visible pixels, which the red background makes span
        // the whole text view.
        assertEquals(text.getWidth(), TextDemoActivity.resultBitmap.getWidth());
        assertEquals(text.getHeight(), TextDemoActivity.resultBitmap.getHeight());

        // An editor started with no intent is enough to test how it adds the text sticker.
        ImageEditorActivity editor = Robolectric.buildActivity(ImageEditorActivity.class).setup().get();
        editor.findViewById(R.id.btn_text).performClick();
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        // The editor starts the text screen under request code 101.
        assertEquals(101, request.requestCode);
        // The result carries no data, so the editor must take the bitmap from
        // TextDemoActivity.resultBitmap.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, null);
        RelativeLayout mainLayout = editor.findViewById(R.id.mainLayout);
        // The new sticker is added as the last child of mainLayout.
        StickerImageView sticker = (StickerImageView) mainLayout.getChildAt(mainLayout.getChildCount() - 1);
        // assertSame shows the editor uses the very bitmap instance that was returned.
        assertSame(TextDemoActivity.resultBitmap, sticker.getImageBitmap());
    }

    @Test
    public void doneWithNothingDrawnReturnsTheUntrimmedFrame() {
        // Spaces pass the empty-text check but draw nothing, and with no background the capture
        // has no visible pixels.
        enterText("   ");

        click(R.id.final_done);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // With nothing to trim to, the whole FLText frame is returned.
        assertEquals(activity.findViewById(R.id.FLText).getWidth(), TextDemoActivity.resultBitmap.getWidth());
    }

    @Test
    public void backReturnsNothingAndTheEditorAddsNoSticker() {
        ImageEditorActivity editor = Robolectric.buildActivity(ImageEditorActivity.class).setup().get();
        RelativeLayout mainLayout = editor.findViewById(R.id.mainLayout);
        // Counts children before the round trip, so it can check that none was added.
        int children = mainLayout.getChildCount();
        editor.findViewById(R.id.btn_text).performClick();
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        // Built from the editor's own request intent, as the system would start it.
        TextDemoActivity opened = Robolectric.buildActivity(TextDemoActivity.class, request.intent).setup().get();

        opened.findViewById(R.id.fback).performClick();

        assertTrue(opened.isFinishing());
        // Passes on the text screen's result code and intent unchanged, as
        // TestSupport.deliverResult does.
        shadowOf(editor).receiveResult(request.intent, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
        // Back returned no OK result, so the editor added no sticker.
        assertEquals(children, mainLayout.getChildCount());
    }
}
