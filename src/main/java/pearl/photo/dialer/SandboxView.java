package pearl.photo.dialer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the picked picture for the dialer background. One finger drags it, two fingers pinch to
 * scale it, so the user can place it before Background saves the screen area.
 */
public class SandboxView extends View {

	private final Bitmap bitmap;
	private float posX, posY, scale = 1f;
	private float lastX, lastY, startDistance, startScale;

	public SandboxView(Context context, Bitmap bitmap) {
		super(context);
		this.bitmap = bitmap;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Starts centred, scaled to cover the whole area.
		scale = Math.max((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
		posX = (w - bitmap.getWidth() * scale) / 2;
		posY = (h - bitmap.getHeight() * scale) / 2;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.save();
		canvas.translate(posX, posY);
		canvas.scale(scale, scale);
		canvas.drawBitmap(bitmap, 0, 0, null);
		canvas.restore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			startDistance = distance(event);
			startScale = scale;
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() > 1) {
				// Zero until a second finger goes down, and zeroed again when one lifts, so
				// scaling never starts from a stale distance.
				if (startDistance > 0) {
					// Scale about the point between the two fingers.
					float midX = (event.getX(0) + event.getX(1)) / 2;
					float midY = (event.getY(0) + event.getY(1)) / 2;
					float newScale = startScale * distance(event) / startDistance;
					// Keeps the image point under the midpoint where it is: posX 0, scale 1, midX
					// 100 and newScale 2 give posX = 100 - 100 * 2 = -100.
					posX = midX - (midX - posX) * newScale / scale;
					posY = midY - (midY - posY) * newScale / scale;
					scale = newScale;
				}
			} else {
				posX += event.getX() - lastX;
				posY += event.getY() - lastY;
			}
			// Updated while pinching as well, so a drag that follows does not jump.
			lastX = event.getX();
			lastY = event.getY();
			invalidate();
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// The finger left down carries on dragging from where it is.
			int up = event.getActionIndex();
			lastX = event.getX(1 - up);
			lastY = event.getY(1 - up);
			startDistance = 0;
			break;
		}
		return true;
	}

	private static float distance(MotionEvent event) {
		float dx = event.getX(0) - event.getX(1);
		float dy = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(dx * dx + dy * dy);
	}
}
