package com.selsara.village.photoeditor.villagephotoframes;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnTheHomeScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(activity.findViewById(R.id.linearCamera) instanceof LinearLayout);
        assertTrue(activity.findViewById(R.id.linearGallery) instanceof LinearLayout);
        assertTrue(activity.findViewById(R.id.linearMyWork) instanceof LinearLayout);
        assertTrue(activity.findViewById(R.id.rate) instanceof ImageView);
        assertTrue(activity.findViewById(R.id.more) instanceof ImageView);
        assertNotNull((AdView) activity.findViewById(R.id.adView));
    }
}
