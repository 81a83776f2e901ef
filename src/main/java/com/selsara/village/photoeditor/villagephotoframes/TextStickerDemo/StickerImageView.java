/*
 * A sticker whose content is a plain ImageView, created lazily when the StickerView constructor
 * asks for the main view, plus a free-form owner id string. The image setters and getImageBitmap
 * forward to that view, so they work only after construction.
 */
package com.selsara.village.photoeditor.villagephotoframes.TextStickerDemo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

public class StickerImageView extends StickerView {
    private ImageView imageView;	
    private String ownerId;


    public StickerImageView(Context context, StickerActionListener listener)
    {
        super(context, listener);
    }

    /**
     * The cast holds only when the current drawable is a BitmapDrawable, such as one set through
     * setImageBitmap.
     */
    public Bitmap getImageBitmap()
    {
    	return ((BitmapDrawable)imageView.getDrawable()).getBitmap();
    }

    @Override
    public View getMainView()
    {
        if (imageView == null)
        {
            imageView = new ImageView(getContext());            
        }
        return imageView;
    }
    
    public String getOwnerId()
    {
    	return ownerId;
    }  

    public void setImageBitmap(Bitmap bmp)
    {
        imageView.setImageBitmap(bmp);
    }
    public void setImageDrawable(Drawable drawable){
        imageView.setImageDrawable(drawable);
    }

    public void setImageResource(int resId){
        imageView.setImageResource(resId);
    }
    public void setOwnerId(String ownerId)
    {
    	this.ownerId = ownerId;
    }
}
