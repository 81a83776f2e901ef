package com.selsara.village.photoeditor.villagephotoframes;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import unnamed.FilterAdapter;
import unnamed.RecyclerItemTouchListener;

/**
 * The sticker picker: a grid of cm_sticker_1 to cm_sticker_60. A tap stores that drawable id in
 * selectedFrameResId and finishes with RESULT_OK; the editor then adds it as a sticker.
 */
public class FrameActivity extends AppCompatActivity {

    /**
     * Cleared when the screen opens, so backing out leaves it null and the editor adds nothing.
     */
    public static Integer selectedFrameResId;

    private final Integer[] stickerIcons = new Integer[60];

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_activity);
        selectedFrameResId = null;
        for (int i = 0; i < stickerIcons.length; i++) {
            stickerIcons[i] = getResources().getIdentifier("cm_sticker_" + (i + 1), "drawable", getPackageName());
        }
        RecyclerView stickerRecycler = (RecyclerView) findViewById(R.id.sticker_RecyclerView);
        stickerRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        stickerRecycler.setAdapter(new FilterAdapter(this, stickerIcons));
        stickerRecycler.addOnItemTouchListener(new RecyclerItemTouchListener(this, stickerRecycler, new StickerItemListener()));
    }

    class StickerItemListener implements RecyclerItemTouchListener.ItemClickListener {

        @Override
        public void onItemClick(View view, int position) {
            selectedFrameResId = stickerIcons[position];
            setResult(RESULT_OK);
            finish();
        }

        @Override
        public void onItemLongClick(View view, int position) {
        }
    }
}
