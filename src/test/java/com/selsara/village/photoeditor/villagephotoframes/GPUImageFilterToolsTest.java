/*
 * Checks GPUImageFilterTools.createFilter against a list of filter classes ordered by strip
 * position. For each position from 0 to 26, the class of the created filter must equal the list
 * entry at that position. Position 27, one past the end, must throw IndexOutOfBoundsException.
 * Robolectric supplies the application context that createFilter is given.
 */
package com.selsara.village.photoeditor.villagephotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AmaroFilter;
import unnamed.BrannanFilter;
import unnamed.BrightnessFilter;
import unnamed.ContrastFilter;
import unnamed.EarlybirdFilter;
import unnamed.GrayscaleFilter;
import unnamed.HefeFilter;
import unnamed.HudsonFilter;
import unnamed.I1977Filter;
import unnamed.InkwellFilter;
import unnamed.LomoFilter;
import unnamed.LookupAmatorkaFilter;
import unnamed.LordKelvinFilter;
import unnamed.NashvilleFilter;
import unnamed.PosterizeFilter;
import unnamed.RiseFilter;
import unnamed.SepiaFilter;
import unnamed.SharpenFilter;
import unnamed.SierraFilter;
import unnamed.SutroFilter;
import unnamed.ToasterFilter;
import unnamed.ToneCurveFilter;
import unnamed.ValenciaFilter;
import unnamed.VignetteFilter;
import unnamed.WaldenFilter;
import unnamed.WhiteBalanceFilter;
import unnamed.XproIIFilter;

@RunWith(RobolectricTestRunner.class)
public class GPUImageFilterToolsTest {

    @Test
    public void eachStripPositionGivesTheCatalogsFilterAndNoneLiesPastIt() {
        // The order is the contract. Moving or inserting a filter on either side fails the first
        // position that no longer matches, so a new filter has to be added here at the position it
        // takes in the strip.
        Class<?>[] catalog = {WhiteBalanceFilter.class, LookupAmatorkaFilter.class, I1977Filter.class,
                NashvilleFilter.class, AmaroFilter.class, BrannanFilter.class, EarlybirdFilter.class, HefeFilter.class,
                HudsonFilter.class, InkwellFilter.class, LomoFilter.class, LordKelvinFilter.class, RiseFilter.class,
                PosterizeFilter.class, SierraFilter.class, SutroFilter.class, ToasterFilter.class, ValenciaFilter.class,
                GrayscaleFilter.class, SharpenFilter.class, WaldenFilter.class, XproIIFilter.class, VignetteFilter.class,
                ToneCurveFilter.class, BrightnessFilter.class, SepiaFilter.class, ContrastFilter.class};

        for (int position = 0; position < catalog.length; position++) {
            // The classes are compared exactly, so returning a subclass or a wrapper at a position
            // counts as a mismatch.
            assertEquals(catalog[position], GPUImageFilterTools.createFilter(RuntimeEnvironment.getApplication(), position).getClass());
        }
        try {
            // catalog.length is 27. fail() runs only if no exception is thrown;
            // ArrayIndexOutOfBoundsException is a subclass of IndexOutOfBoundsException, so either
            // one satisfies the catch.
            GPUImageFilterTools.createFilter(RuntimeEnvironment.getApplication(), catalog.length);
            fail();
        } catch (IndexOutOfBoundsException expected) {
            // 27 icons, 27 catalog entries
        }
    }
}
