package com.cylefen.gtav.views;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image that zooms with a pinch, between its own size and four times that, and pans with a
 * drag of one finger.
 */
public class TouchImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener {

	private static final float MIN_SCALE = 1f, MAX_SCALE = 4f;
	private final Matrix matrix = new Matrix();
	private final ScaleGestureDetector scaleDetector;
	private float scale = 1f;
	private float lastX, lastY;

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			// A drag while two fingers pinch would fight the zoom, so only one finger pans.
			if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
				matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
				setImageMatrix(matrix);
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// Follow the finger that stays down, not the one lifting.
			int stays = event.getActionIndex() == 0 ? 1 : 0;
			lastX = event.getX(stays);
			lastY = event.getY(stays);
			return true;
		}
		lastX = event.getX();
		lastY = event.getY();
		return true;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		float next = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
		matrix.postScale(next / scale, next / scale, detector.getFocusX(), detector.getFocusY());
		scale = next;
		setImageMatrix(matrix);
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
	}

}
