/*
 * Builds a ready-to-use ImageFilter from an integer index chosen by the caller. createFilter fills
 * a fresh FilterCatalog with display names and FilterType values in a fixed order, and takes the
 * FilterType at the given index. A switch on that type then constructs the matching filter with
 * preset parameters, reading a bitmap or a curve resource through the Context where a filter needs
 * one. FilterCatalog only pairs names with types, and FilterType lists every kind the switch can
 * name. Each call builds its own catalog and a new filter, so no state is shared between calls.
 */
package com.selsara.village.photoeditor.villagephotoframes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import java.util.LinkedList;
import java.util.List;

import unnamed.I1977Filter;
import unnamed.AmaroFilter;
import unnamed.BrannanFilter;
import unnamed.EarlybirdFilter;
import unnamed.HefeFilter;
import unnamed.HudsonFilter;
import unnamed.InkwellFilter;
import unnamed.LomoFilter;
import unnamed.LordKelvinFilter;
import unnamed.NashvilleFilter;
import unnamed.RiseFilter;
import unnamed.SierraFilter;
import unnamed.SutroFilter;
import unnamed.ToasterFilter;
import unnamed.ValenciaFilter;
import unnamed.WaldenFilter;
import unnamed.XproIIFilter;
import unnamed.ThreeXThreeConvolutionFilter;
import unnamed.BrightnessFilter;
import unnamed.InvertFilter;
import unnamed.ContrastFilter;
import unnamed.LuminanceFilter;
import unnamed.EmbossFilter;
import unnamed.ExposureFilter;
import unnamed.ImageFilter;
import unnamed.FilterGroup;
import unnamed.GammaFilter;
import unnamed.GrayscaleFilter;
import unnamed.HighlightShadowFilter;
import unnamed.HueFilter;
import unnamed.LookupAmatorkaFilter;
import unnamed.MonochromeFilter;
import unnamed.OpacityFilter;
import unnamed.PixelationFilter;
import unnamed.PosterizeFilter;
import unnamed.RgbFilter;
import unnamed.SaturationFilter;
import unnamed.SepiaFilter;
import unnamed.SharpenFilter;
import unnamed.SobelEdgeDetectionFilter;
import unnamed.ToneCurveFilter;
import unnamed.VignetteFilter;
import unnamed.WhiteBalanceFilter;

public class GPUImageFilterTools {
    /**
     * Gets its result in two steps: index to type through the catalog, then type to constructor
     * through the switch. type must lie in 0..26, the 27 catalog positions; LinkedList.get throws
     * IndexOutOfBoundsException for anything else, negatives included. For example, type 0 gives a
     * WhiteBalanceFilter, type 2 an I1977Filter and type 26 a ContrastFilter(2.0f). The Context is
     * dereferenced in the lookup and tone-curve cases and is passed to every filter constructed
     * with it.
     */
    public static ImageFilter createFilter(Context context, int type) {

        // The position in this catalog is the index that selects the filter.
        final FilterCatalog catalog = new FilterCatalog();
        // Order is the contract with callers: inserting, removing or moving an entry shifts every
        // later index, so a caller passing a stored index would get a different filter.
        catalog.add("White Balance", FilterType.WHITE_BALANCE);
        catalog.add("Lookup (Amatorka)", FilterType.LOOKUP_AMATORKA);
        catalog.add("1977", FilterType.I_1977);
        catalog.add("Nashville", FilterType.I_NASHVILLE);
        catalog.add("Amaro", FilterType.I_AMARO);
        catalog.add("Brannan", FilterType.I_BRANNAN);
        catalog.add("Earlybird", FilterType.I_EARLYBIRD);
        catalog.add("Hefe", FilterType.I_HEFE);
        catalog.add("Hudson", FilterType.I_HUDSON);
        catalog.add("Inkwell", FilterType.I_INKWELL);
        catalog.add("Lomo", FilterType.I_LOMO);
        catalog.add("LordKelvin", FilterType.I_LORDKELVIN);
        catalog.add("Rise", FilterType.I_RISE);
        catalog.add("Posterize", FilterType.POSTERIZE);
        catalog.add("Sierra", FilterType.I_SIERRA);
        catalog.add("sutro", FilterType.I_SUTRO);
        catalog.add("Toaster", FilterType.I_TOASTER);
        catalog.add("Valencia", FilterType.I_VALENCIA);
        catalog.add("Grayscale", FilterType.GRAYSCALE);
        catalog.add("Sharpness", FilterType.SHARPEN);
        catalog.add("Walden", FilterType.I_WALDEN);
        catalog.add("Xproll", FilterType.I_XPROII);
        catalog.add("Vignette", FilterType.VIGNETTE);
        catalog.add("ToneCurve", FilterType.TONE_CURVE);
        catalog.add("Brightness", FilterType.BRIGHTNESS);
        catalog.add("Sepia", FilterType.SEPIA);
        catalog.add("Contrast", FilterType.CONTRAST);
        // The switch matches on the enum value stored at position type, not on the enum's ordinal.
        switch (catalog.types.get(type)) {

            case WHITE_BALANCE:
                return new WhiteBalanceFilter(5000.0f,0.0f);
            case LOOKUP_AMATORKA:
                // The lookup filter needs its table image before use, so the drawable is decoded
                // to a Bitmap and set on the filter before it is returned.
                LookupAmatorkaFilter lookupAmatorkaFilter = new LookupAmatorkaFilter();
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.lookup_amatorka);
                lookupAmatorkaFilter.setBitmap(bitmap);
                return lookupAmatorkaFilter;
            case I_1977:
                 // This case and the other I_ cases hand the Context to the filter's constructor
                 // instead of configuring anything here.
                 return new I1977Filter (context);
            case I_NASHVILLE:
                return new NashvilleFilter(context);
            case I_AMARO:
                return new AmaroFilter(context);
            case I_BRANNAN:
                return new BrannanFilter(context);
            case I_EARLYBIRD:
                return new EarlybirdFilter(context);
            case I_HEFE:
                return new HefeFilter(context);
            case I_HUDSON:
                return new HudsonFilter(context);
            case I_INKWELL:
                return new InkwellFilter(context);
            case I_LOMO:
                return new LomoFilter(context);
            case I_LORDKELVIN:
                return new LordKelvinFilter(context);
            case I_RISE:
                return new RiseFilter(context);
            case POSTERIZE:
                return new PosterizeFilter();
            case I_SIERRA:
                return new SierraFilter(context);
            case I_SUTRO:
                return new SutroFilter(context);
            case I_TOASTER:
                return new ToasterFilter(context);
            case I_VALENCIA:
                return new ValenciaFilter(context);
            case GRAYSCALE:
                return new GrayscaleFilter();
            case SHARPEN:
                // Sharpness is fixed at 2.0 through the setter; it is the only parameter this case
                // sets.
                SharpenFilter sharpenFilter = new SharpenFilter();
                sharpenFilter.setSharpness(2.0f);
                return sharpenFilter;
            case I_WALDEN:
                return new WaldenFilter(context);
            case I_XPROII:
                return new XproIIFilter(context);
            case VIGNETTE:
                // The PointF fields are assigned directly. The point (0.5, 0.5), a three-element
                // zero array, and the values 0.3 and 0.75 go straight into the VignetteFilter
                // constructor.
                PointF centerPoint = new PointF();
                centerPoint.x = 0.5f;
                centerPoint.y = 0.5f;
                return new VignetteFilter(centerPoint, new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 0.75f);
            case TONE_CURVE:
                ToneCurveFilter toneCurveFilter = new ToneCurveFilter();
                // The curve data is read from the raw resource stream while the filter is built,
                // so that resource must be packaged with the app.
                toneCurveFilter.setFromCurveFileInputStream(context.getResources().openRawResource(R.raw.tone_cuver_sample));
                return toneCurveFilter;
            case BRIGHTNESS:
                return new BrightnessFilter(1.5f);
            case SEPIA:
                return new SepiaFilter();
            case CONTRAST:
                return new ContrastFilter(2.0f);
            case GAMMA:
                return new GammaFilter(2.0f);
            case INVERT:
                return new InvertFilter();
            case PIXELATION:
                return new PixelationFilter();
            case HUE:
                return new HueFilter(90.0f);
            case SOBEL_EDGE_DETECTION:
                return new SobelEdgeDetectionFilter();
            case THREE_X_THREE_CONVOLUTION:
                ThreeXThreeConvolutionFilter convolutionFilter = new ThreeXThreeConvolutionFilter();
                // Row-major 3×3 kernel whose weights sum to zero. On a flat area of value v every
                // tap cancels: -v+v-2v+2v-v+v = 0, so only a change from left to right across the
                // pixel gives a non-zero response.
                convolutionFilter.setConvolutionKernel(new float[]{
                        -1.0f, 0.0f, 1.0f,
                        -2.0f, 0.0f, 2.0f,
                        -1.0f, 0.0f, 1.0f
                });
                return convolutionFilter;
            case EMBOSS:
                return new EmbossFilter();
            case FILTER_GROUP:
                // The LinkedList keeps insertion order, so FilterGroup receives contrast, then
                // luminance, then grayscale.
                List<ImageFilter> filters = new LinkedList<>();
                filters.add(new ContrastFilter());
                filters.add(new LuminanceFilter());
                filters.add(new GrayscaleFilter());
                return new FilterGroup(filters);
            case SATURATION:
                return new SaturationFilter(1.0f);
            case EXPOSURE:
                return new ExposureFilter(0.0f);
            case HIGHLIGHT_SHADOW:
                return new HighlightShadowFilter(0.0f, 1.0f);
            case MONOCHROME:
                return new MonochromeFilter(1.0f, new float[]{0.6f, 0.45f, 0.3f, 1.0f});
            case OPACITY:
                return new OpacityFilter(1.0f);
            case RGB:
                return new RgbFilter(1.0f, 1.0f, 1.0f);
            // Reached by any FilterType with no case above, for example each BLEND_ value.
            default:
                throw new IllegalStateException("No filter of that type!");
        }

    }


    /**
     * Two parallel lists. add appends to both, so names.get(i) and types.get(i) always describe
     * the same entry. The private constructor limits creation to code inside GPUImageFilterTools.
     */
    static class FilterCatalog {
        public List<String> names = new LinkedList<>();
        public List<FilterType> types = new LinkedList<>();

        private FilterCatalog() {}

        public void add(String name, FilterType type) {
            names.add(name);
            types.add(type);
        }
    }

    /**
     * Every filter kind the switch can name. The ordinal of a value is not its catalog index; the
     * order of the add calls decides which index maps to which value.
     */
    enum FilterType {
        CONTRAST, GRAYSCALE, SHARPEN, SEPIA, SOBEL_EDGE_DETECTION, THREE_X_THREE_CONVOLUTION, FILTER_GROUP, EMBOSS, POSTERIZE, GAMMA, BRIGHTNESS, INVERT, HUE, PIXELATION, SATURATION, EXPOSURE, HIGHLIGHT_SHADOW, MONOCHROME, OPACITY, RGB, WHITE_BALANCE, VIGNETTE, TONE_CURVE, BLEND_COLOR_BURN, BLEND_COLOR_DODGE, BLEND_DARKEN, BLEND_DIFFERENCE, BLEND_DISSOLVE, BLEND_EXCLUSION, BLEND_SOURCE_OVER, BLEND_HARD_LIGHT, BLEND_LIGHTEN, BLEND_ADD, BLEND_DIVIDE, BLEND_MULTIPLY, BLEND_OVERLAY, BLEND_SCREEN, BLEND_ALPHA, BLEND_COLOR, BLEND_HUE, BLEND_SATURATION, BLEND_LUMINOSITY, BLEND_LINEAR_BURN, BLEND_SOFT_LIGHT, BLEND_SUBTRACT, BLEND_CHROMA_KEY, BLEND_NORMAL, LOOKUP_AMATORKA, I_1977, I_AMARO, I_BRANNAN, I_EARLYBIRD, I_HEFE, I_HUDSON, I_INKWELL, I_LOMO, I_LORDKELVIN, I_NASHVILLE, I_RISE, I_SIERRA, I_SUTRO, I_TOASTER, I_VALENCIA, I_WALDEN, I_XPROII
    }

}
