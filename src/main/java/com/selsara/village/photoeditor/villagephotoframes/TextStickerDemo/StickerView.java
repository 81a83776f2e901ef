/*
 * A sticker frame that can be moved, resized, rotated and flipped. A subclass supplies the content
 * view through getMainView, and init wraps it with a border and three 30 dp corner controls in a
 * 100 dp square frame. One shared listener handles touches on both the frame and the resize
 * handle, telling them apart by tag. Dragging the frame moves it by raw-coordinate deltas and
 * hides the controls until release. Dragging the handle grows or shrinks the layout size, turns
 * the frame to follow the finger and calls the onScaled and onTransformed hooks.
 */
package com.selsara.village.photoeditor.villagephotoframes.TextStickerDemo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.selsara.village.photoeditor.villagephotoframes.R;

/**
 * A StickerView contains the main Image View, 
 * the delete button and the scale button
 *
 */
public abstract class StickerView extends FrameLayout {
	/**
	 * Screen-space center of the sticker, computed at each handle touch-down and used as the pivot
	 * for the scale and rotation math.
	 */
	private double centerX;
	private double centerY;
	/**
	 * Told each time the frame itself is pressed.
	 */
	StickerActionListener listener;

	public interface StickerActionListener
	{
		public void onStickerTouched();
	}
    /**
     * State for the resize gesture, captured on the handle's ACTION_DOWN. touchDownRawX/Y are
     * overwritten after each move, so each step measures from the previous event rather than from
     * the first touch.
     */
    private float startX = -1f;
    private float startY = -1f;
    private float touchDownRawX = -1f;
    private float touchDownRawY = -1f;
    private double startWidth = -1f;
    private double startHeight = -1f;
    private float lastRawX = -1f;
    private float lastRawY = -1f;
    private float rawX = -1f;
    private float rawY = -1f;

    private BorderView borderView;
    private ImageView scaleView;
    private ImageView deleteView;
    private ImageView flipView;

    /**
     * Raw position of the last frame event, the base of the drag delta; set on ACTION_DOWN so the
     * first move measures from the touch point.
     */
    private float prevRawX = -1f;

    private float prevRawY = -1f;


    /**
     * init runs before the listener is stored and calls getMainView, so a subclass's content view
     * must be creatable from that call before the subclass's own constructor body runs.
     */
    public StickerView(Context context, StickerActionListener listener)
    {
        super(context);
        init(context);
        this.listener = listener;
    }
    
    /**
     * Euclidean distance, used to tell whether the finger moved away from or toward the center.
     */
    private double distance(double x0, double y0, double x1, double y1) {
        return Math.sqrt(Math.pow(y1 - y0, 2) + Math.pow(x1 - x0, 2));
    }

    private void init(Context context)
    {
        borderView  = new BorderView(context);
        scaleView  = new ImageView(context);
        deleteView = new ImageView(context);
        flipView = new ImageView(context);

        scaleView.setImageResource(R.drawable.icon_resize);
        deleteView.setImageResource(R.drawable.icon_delete);
        flipView.setImageResource(R.drawable.icon_flip);
        
        this.setTag("DraggableViewGroup");
        borderView.setTag("iv_border");
		scaleView.setTag("iv_scale");
		deleteView.setTag("iv_delete");
		flipView.setTag("iv_flip");
		
		// Half a control's size: at 480 dpi a 30 dp control is 90 px, so the content and border
		// are inset by 45 px, which puts each corner control's center on a border corner.
		int padding = dpToPx(30, getContext())/2;
		
		// Starting size of the whole frame, controls included; at 480 dpi this is 300 px square.
		int defaultWidth = dpToPx(100, getContext());
		int defaultHeight = dpToPx(100, getContext());
		
        FrameLayout.LayoutParams stickerViewParams = new FrameLayout.LayoutParams(defaultWidth, defaultHeight);
        stickerViewParams.gravity = Gravity.CENTER;

        LayoutParams imageViewParams  = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageViewParams.setMargins(padding,padding,padding,padding);
        
        LayoutParams borderViewParams  = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        borderViewParams.setMargins(padding,padding,padding,padding);
        
        FrameLayout.LayoutParams scaleParams =  new FrameLayout.LayoutParams(dpToPx(30, getContext()), dpToPx(30, getContext()));
        scaleParams.gravity = Gravity.BOTTOM|Gravity.RIGHT;
        
        FrameLayout.LayoutParams deleteParams =  new FrameLayout.LayoutParams(dpToPx(30, getContext()), dpToPx(30, getContext()));
        deleteParams.gravity = Gravity.TOP|Gravity.RIGHT;

		FrameLayout.LayoutParams flipParams =  new FrameLayout.LayoutParams(dpToPx(30, getContext()), dpToPx(30, getContext()));
		flipParams.gravity = Gravity.TOP|Gravity.LEFT;

        setLayoutParams(stickerViewParams);
        // Adding order sets drawing order: content first, then the border, then the controls on
        // top so they take taps over the content.
        addView(getMainView(), imageViewParams);
        addView(borderView, borderViewParams);
        addView(scaleView,scaleParams);
        addView(deleteView, deleteParams);
		addView(flipView, flipParams);
      
        // The same listener serves the frame and the resize handle and branches on the tags set
        // above, so those tags must stay in step with it.
        setOnTouchListener(touchListener);
        scaleView.setOnTouchListener(touchListener);
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// Removing the sticker from its parent is the only step; nothing is reported to
            	// the listener.
            	if (getParent() != null)
            	{
            		((ViewGroup)getParent()).removeView(StickerView.this);
            	}
            }
        });
        flipView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.v("com.knef.stickerView","flip the view");
				View view = getMainView();
                // Mirrors only the content view by toggling its Y rotation between 0 and -180
                // degrees; the border and controls stay unflipped.
                float angle = view.getRotationY() == -180.f ? 0.f : -180.f;
				view.setRotationY(angle);
				view.invalidate();
				StickerView.this.requestLayout();
			}
		});
    }

    private OnTouchListener touchListener = new OnTouchListener() {
        @SuppressLint("NewApi")
		@Override
        public boolean onTouch(View v, MotionEvent event) {

        	if (v.getTag().equals("DraggableViewGroup")) {
                switch (event.getAction()) {        
                // Falls through to record the raw position, which becomes the base for the first
                // move delta.
                case MotionEvent.ACTION_DOWN:    
                	Log.v("com.knef.stickerView","sticker view action down");
                	setControlItemsHidden(true);
                    listener.onStickerTouched();
                    break;                    
                case MotionEvent.ACTION_CANCEL:
                // Returns before the position update, so the stored point changes only on down and
                // move.
                case MotionEvent.ACTION_UP:
                	Log.v("com.knef.stickerView","sticker view action up");
                    setControlItemsHidden(false);                	                  
                    return true;                    

                case MotionEvent.ACTION_MOVE:  
                	Log.v("com.knef.stickerView","sticker view action move");
                    // Raw coordinates stay fixed while the view moves, unlike view-relative ones.
                    // A finger going from raw x 200 to 215 moves the sticker 15 px right.
                    float dx = event.getRawX() - prevRawX;
                    float dy = event.getRawY() - prevRawY;
                    setX(getX() + dx);
                    setY(getY() + dy);
                    break;

                default:
                    return true;
                }

                prevRawX = event.getRawX();
                prevRawY = event.getRawY();
                
            } else if (v.getTag().equals("iv_scale")) {
				// Handle branch: resize and rotate about the center.
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					Log.v("com.knef.stickerView","iv_scale action down");
					startX = getX();
		            startY = getY();
		            touchDownRawX = event.getRawX();
		            touchDownRawY = event.getRawY();
		            startWidth = getLayoutParams().width;
		            startHeight = getLayoutParams().height;
		            lastRawX = event.getRawX();
		            lastRawY = event.getRawY();
					// Adds the parent's offset so the center matches the raw screen coordinates of
					// the touches. The vertical value also adds the system status bar height when
					// that dimension resource exists, otherwise 0.
					centerX = getX() + ((View)getParent()).getX() + getWidth() / 2f;
		            int statusBarHeight = 0;
		            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		            if (resourceId > 0)
		                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
		            centerY = getY() + ((View)getParent()).getY() + statusBarHeight + getHeight() / 2f;
					break;
				case MotionEvent.ACTION_UP:
					Log.v("com.knef.stickerView","iv_scale action up");
					break;
				case MotionEvent.ACTION_MOVE:
					Log.v("com.knef.stickerView","iv_scale action move");

					rawX = event.getRawX();
					rawY = event.getRawY();					

					// Angle in degrees between this step's movement and the line from the center
					// to the previous touch point. A step straight outward along that line gives
					// 0; a step straight inward gives 180.
					double angle_diff = Math.abs(Math.atan2(event.getRawY() - touchDownRawY, event.getRawX() - touchDownRawX) - Math.atan2(touchDownRawY - centerY, touchDownRawX - centerX)) * 180 / Math.PI;
					// Both angles lie in -180..180, so a difference past 180 is the same direction
					// the short way round.
					if (angle_diff > 180)
						angle_diff = 360 - angle_diff;
					Log.v("com.knef.stickerView","angle_diff: " + angle_diff);
                    double length1 = distance(centerX, centerY, touchDownRawX, touchDownRawY);
                    double length2 = distance(centerX, centerY, event.getRawX(), event.getRawY());
                    int defaultWidth = dpToPx(100, getContext());
		            // Grows only when the finger ends farther from the center and moved within 25
		            // degrees of the radial line. Both sides grow by the larger axis step: a step
		            // 3 px across and 5 px down adds 5 px to width and height alike.
		            if(length2 > length1 && (angle_diff < 25 || Math.abs(angle_diff - 180) < 25) ) {
                        double offsetX = Math.abs(event.getRawX() - touchDownRawX);
                        double offsetY = Math.abs(event.getRawY() - touchDownRawY);
                        double offset = Math.round(Math.max(offsetX, offsetY));
                        getLayoutParams().width +=  offset;
                        getLayoutParams().height += offset;
                        StickerView.this.onScaled(true);
                    } else if (length2 < length1 && (angle_diff < 25 || Math.abs(angle_diff - 180) < 25))
                    {
                    	// Shrinking is skipped once either side is at or below half the default
                    	// width, 50 dp; the check is made before subtracting.
                    	if (getLayoutParams().width > defaultWidth/2 && getLayoutParams().height > defaultWidth/2)
                    	{
                            double offsetX = Math.abs(event.getRawX() - touchDownRawX);
                            double offsetY = Math.abs(event.getRawY() - touchDownRawY);
                            double offset = Math.round(Math.max(offsetX, offsetY));
                            getLayoutParams().width -= offset;
                            getLayoutParams().height -= offset;
                            StickerView.this.onScaled(false);
                    	}
                    }

                    // The rotation follows the finger's angle around the center. The handle sits
                    // at the bottom-right corner, 45 degrees below horizontal in screen
                    // coordinates where y points down, hence the subtraction. A finger straight
                    // right of center gives 0 - 45 = -45; one straight below gives 90 - 45 = 45.
                    double angle = Math.atan2(event.getRawY() - centerY, event.getRawX() - centerX) * 180 / Math.PI;
					Log.v("com.knef.stickerView","log angle: " + angle);
                    float rotation = (float) angle - 45;
                    setRotation(rotation);
					Log.v("com.knef.stickerView","getRotation(): " + getRotation());
					StickerView.this.onTransformed();// let the people know the sticker had been transformed.
		            lastRawX = rawX;
		            lastRawY = rawY;
		            // Makes the next move measure from this event, so offsets are per step, not
		            // cumulative.
		            touchDownRawX = event.getRawX();
		            touchDownRawY = event.getRawY();
					postInvalidate();
					// The layout params were changed in place, so a new layout pass is needed for
					// the new size to apply.
					requestLayout();
					break;
                }

            }
            // Consumes every event on both views, so none are passed on to views below.
            return true;
        }
    };

    /**
     * Hook for subclasses, called after each handle move; empty here.
     */
    protected void onTransformed() {

	}

    /**
     * Hook called with true after a grow step and false after a shrink step; empty here.
     */
    protected void onScaled(boolean plus)
    {

    }

    protected View getImageViewFlip()
    {
    	return flipView;
    }

    protected abstract View getMainView();

    /**
     * Converts dp to whole pixels by the ratio of the screen density to 160 dpi, truncating the
     * result: 30 dp at 240 dpi is 45 px.
     */
    private static int dpToPx(float dp, Context context){////根据长度的密度转换Dp 与 px
        return (int) (dp * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Only delegates to the parent; the frame draws nothing of its own.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setControlItemsHidden(boolean isHidden)
    {
        // INVISIBLE keeps the controls' space in the layout, so hiding them does not shift the
        // content.
        int visibility = (isHidden)?View.INVISIBLE:View.VISIBLE;
        borderView.setVisibility(visibility);
        scaleView.setVisibility(visibility);
        deleteView.setVisibility(visibility);
        flipView.setVisibility(visibility);
    }

    /**
     * This class is the bounding box of a StickerView.
     *
     */
    class BorderView extends View
    {
        public BorderView(Context context){
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Expects FrameLayout params, which init gives the border.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)getLayoutParams();
            Log.v("com.knef.stickerView", "params.leftMargin: " + params.leftMargin);

            // The rectangle is the view's position in its parent pulled back by its margins, drawn
            // as a 6 px white outline.
            Rect outRect = new Rect();
            outRect.left = getLeft() - params.leftMargin;
            outRect.top = getTop() - params.topMargin;
            outRect.right = getRight() - params.rightMargin;
            outRect.bottom = getBottom() - params.bottomMargin;

            Paint rectPaint = new Paint();
            rectPaint.setStrokeWidth(6);
            rectPaint.setColor(Color.WHITE);
            rectPaint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(outRect, rectPaint);
        }
    }

}
