package com.prilatec.engine.core.gameroom;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.prilatec.game.MyCaro;
import com.prilatec.game.common.Log;

/**
 * Maps one- and two-finger touches onto the stage camera by moving and scaling imageDispRect
 * inside showRect. Touch y is negated on entry, so y grows upward in this class.
 */
public class GamePinchToZoom {

	public interface ITouchUpWithoutZoomListener {
		public void touchUpWithoutZoom(float x, float y, int pointer,
				int button);
	}

	public OrthographicCamera camera;

	Vector2 vector;

	/** The mode can either be DRAG, that is, the user is dragging the screen,
	 * indicated by one finger down. ZOOM, indicated by two fingers down, or
	 * NONE, indicated by no finger down. **/

	// we initialize the mode to NONE
	int mode = NONE;

	/** the default mode, when no fingers are down **/
	final static int NONE = 0;
	/** the drag mode, when one finger is pressed on screen **/
	final static int DRAG = 1;
	/** the zoom mode, when two fingers are pressed on screen **/
	final static int ZOOM = 2;

	Stage stage;

	public float pPressDim = 200f;

	private final int BUTTON = 0;
	float timeTouch = -1;

	Rectangle defaultRect = new Rectangle();
	private Rectangle imageDispRect = new Rectangle(),
			imagePressRect = new Rectangle(), imageMiniRect = new Rectangle(),
			showRect = new Rectangle();

	public float Xpress, Ypress;

	Vector2 pos = new Vector2();

	private boolean isMiniShow;

	public boolean touchMoved;

	float defaultX = 0, defaultY = 0;
	float defaultZoom = 1;
	float saveX, saveY;
	float oldX;
	float oldY;
	float oldDownX, oldDownY;

	/** the first finger ID to touch the screen */
	int fingerOnePointer;
	// the coordinates of the first finger on the screen
	Vector3 fingerOne = new Vector3();

	/** the second finger ID to touch the screen */
	int fingerTwoPointer;
	// the coordinates of the second finger on the screen
	Vector3 fingerTwo = new Vector3();

	/** indicates that the screen is currently pinched. mostly for convenience. **/
	boolean isPinched = false;
	/** holds the distance of the fingers in the last frame **/
	float lastDistance = 0;

	/** the maximum zoom in value, that is, the zoom is not higher than this **/
	float maxZoom = 5;
	/**
	 * the minimum zoom out value, that is, the image is zoomed out at least as
	 * far as this
	 **/
	float minZoom = .2f;

	/**
	 * indicates how many fingers are currently on the screen. only two are
	 * processed, though
	 **/
	int numberOfFingers = 0;

	public GamePinchToZoom(Stage gsnStage) {
		stage = gsnStage;
		camera = (OrthographicCamera) stage.getCamera();
	}

	/**
	 * Left Alt fakes a second finger with pointer 2 at the screen centre, so a mouse can pinch;
	 * pressAlt ignores key repeat.
	 */
	public void keyDown(int keycode) {
		switch (keycode) {
		case Keys.ALT_LEFT:
			if (!pressAlt) {
				int x = Gdx.graphics.getWidth() / 2;
				int y = Gdx.graphics.getHeight() / 2;
				pressAlt = true;
				stage.touchDown(x, y, 2, 0);
				// The fake finger only pinches; held alone it must not flag the centre cell.
				timeTouch = -1;
			}
			break;
		}
	}

	public void keyUp(int keycode) {
		switch (keycode) {
		case Keys.ALT_LEFT:
			int x = Gdx.graphics.getWidth() / 2;
			int y = Gdx.graphics.getHeight() / 2;
			pressAlt = false;
			stage.touchUp(x, y, 2, 0);
			break;
		}
	}

	private boolean pressAlt;

	private float time, duration;
	private float startX, startY, endX, endY;
	private boolean complete = true;
	private float speed = 400;
	float tolerant = 7;

	/**
	 * Slides imageDispRect linearly from start to end; the last step snaps to exactly the end.
	 */
	public void update(float delta) {
		act(delta);
		if (!complete) {
			time += delta;
			complete = time >= duration;
			float a = complete ? 1f : time / duration;
			imageDispRect.x = startX + (endX - startX) * a;
			imageDispRect.y = startY + (endY - startY) * a;
			setCameraFromRect();
		}
	}

	public void pause() {
		reset();
	}

	public void reset() {
		numberOfFingers = 0;
		lastDistance = 0f;
		isPinched = false;
		timeTouch = -1;

	}

	/**
	 * Both axes scale by the width ratio. A point outside the middle 20%–80% band of showRect pans
	 * so it lands on the nearest band edge, e.g. showRect x 0, width 100, point at 10: shift right
	 * by 10. Duration is distance / 400 per second.
	 */
	public void setMoveBoard(float x, float y) {
		float px = imageDispRect.x;
		float py = imageDispRect.y;
		boolean move = false;
		float x0 = imageDispRect.width / defaultRect.width * (x - defaultRect.x)
				+ imageDispRect.x;
		float y0 = imageDispRect.width / defaultRect.width * (y - defaultRect.y)
				+ imageDispRect.y;
		if (x0 < showRect.x + showRect.width * 0.2f) {
			px = showRect.x + showRect.width * 0.2f - (x0 - imageDispRect.x);
			move = true;
		} else if (x0 > showRect.x + showRect.width * 0.8f) {
			px = showRect.x + showRect.width * 0.8f - (x0 - imageDispRect.x);
			move = true;
		}
		if (y0 < showRect.y + showRect.height * 0.2f) {
			py = showRect.y + showRect.height * 0.2f - (y0 - imageDispRect.y);
			move = true;
		} else if (y0 > showRect.y + showRect.height * 0.8f) {
			py = showRect.y + showRect.height * 0.8f - (y0 - imageDispRect.y);
			move = true;
		}
		if (move) {
			Vector2 v = getValidPos(px, py, imageDispRect.width,
					imageDispRect.height);
			endX = v.x;
			endY = v.y;
			startX = imageDispRect.x;
			startY = imageDispRect.y;
			complete = false;
			duration = v.dst(startX, startY) / speed;
			time = 0;

		}
	}

	public void setTouchUpWithoutZoomListener(
			ITouchUpWithoutZoomListener listener) {
		touchUpListener = listener;
	}

	ITouchUpWithoutZoomListener touchUpListener;

	/**
	 * The first two-finger call only records the finger distance and enters ZOOM; later calls
	 * scale by current over starting distance, e.g. 300 / 200 = 1.5.
	 */
	private void XuLyThaoTac() {
		float tyLe = fingerOne.dst(fingerTwo) / pPressDim;
		if (mode == ZOOM) {
			ZoomPic((fingerOne.x + fingerTwo.x) / 2,
					(fingerOne.y + fingerTwo.y) / 2, tyLe);
		} else {
			pPressDim = fingerOne.dst(fingerTwo);
			mode = ZOOM;
		}

	}

	private void showMinSize() {
	}

	/**
	 * A rect larger than showRect is clamped so no gap shows on either side; a smaller one is
	 * centred. Returns the shared pos vector, overwritten by the next call.
	 */
	private Vector2 getValidPos(float x, float y, float pWidth, float pHeight) {
		float px = x;
		float py = y;
		if (pWidth > showRect.width) {
			if (px < showRect.x + showRect.width - pWidth)
				px = showRect.x + showRect.width - pWidth;
			if (px > showRect.x)
				px = showRect.x;
		} else
			px = showRect.x + (showRect.width - pWidth) / 2;
		if (pHeight > showRect.height) {
			if (py < showRect.y + showRect.height - pHeight)
				py = showRect.y + showRect.height - pHeight;
			if (py > showRect.y)
				py = showRect.y;
		} else
			py = showRect.y + (showRect.height - pHeight) / 2;
		pos.set(px, py);
		return pos;
	}

	/**
	 * Scales the rect captured at touch down about the finger midpoint: x 0, midpoint 100, factor
	 * 2 gives x -100, so the midpoint stays put. Zooms outside 0.2–5 are ignored and the last
	 * accepted size stays.
	 */
	private void ZoomPic(float x0, float y0, float tyLe) {

		isMiniShow = false;
		float pWidth = imagePressRect.width * tyLe, pHeight = imagePressRect.height
				* tyLe;
		float zoom = pWidth / defaultRect.width;
		if (zoom > maxZoom || zoom < minZoom)
			return;
		float x, y;
		x = (imagePressRect.x - x0) * tyLe + x0;
		y = (imagePressRect.y - y0) * tyLe + y0;
		Vector2 v = getValidPos(x, y, pWidth, pHeight);

		imageDispRect.set(v.x, v.y, pWidth, pHeight);

		if (tyLe < 1 && pWidth < imageMiniRect.width
				&& pHeight < imageMiniRect.height)
			showMinSize();
		setCameraFromRect();
	}

	public void MovePic(float px, float py) {

		float pWidth = imageDispRect.width;
		float pHeight = imageDispRect.height;
		float x = imageDispRect.x + px;
		float y = imageDispRect.y + py;
		Vector2 v = getValidPos(x, y, pWidth, pHeight);
		imageDispRect.set(v.x, v.y, pWidth, pHeight);
		setCameraFromRect();

	}

	public boolean touchDown(int px, int py, int pointer, int button) {
		int x = px, y = -py;

		numberOfFingers++;

		Xpress = x;
		Ypress = y;
		touchMoved = false;
		imagePressRect.set(imageDispRect);
		mode = DRAG;

		// A third finger resets the count to 0, ending the pinch; the next touch starts over as
		// finger one.
		if (numberOfFingers > 2) {
			reset();
		}
		if (numberOfFingers == 1) {
			fingerOnePointer = pointer;
			fingerOne.set(x, y, 0);
			// Starts the press timer; act fires a press after 0.2 s unless a second finger or
			// touchUp sets it back to -1.
			timeTouch = 0;
			saveX = x;
			saveY = y;
		} else if (numberOfFingers == 2) {
			fingerTwoPointer = pointer;
			fingerTwo.set(x, y, 0);
			lastDistance = fingerOne.dst(fingerTwo);
			XuLyThaoTac();
			timeTouch = -1;
		}
		isPinched = numberOfFingers >= 2;
		oldX = x;
		oldY = y;
		oldDownX = x;
		oldDownY = y;
		return true;

	}

	public boolean touchDragged(float px, float py, int pointer) {
		float x = px;
		float y = -py;

		if (pointer == fingerOnePointer) {
			fingerOne.set(x, y, 0);
		}
		if (pointer == fingerTwoPointer) {
			fingerTwo.set(x, y, 0);
		}

		if (numberOfFingers == 2) {
			XuLyThaoTac();
		}
		if (numberOfFingers == 1) {

			if (isMiniShow)
				;
			else if (mode == DRAG) {
				MovePic(x - Xpress, y - Ypress);
				Xpress = x;
				Ypress = y;
			}
		}
		touchMoved = true;
		return true;
	}

	public boolean touchUp(int px, int py, int pointer, int button) {
		float x = px;
		float y = -py;

		timeTouch = -1;
		numberOfFingers--;
		touchMoved = false;
		if (numberOfFingers < 0)
			numberOfFingers = 0;
		// A tap is reported only when the last finger lifts within 7 units of the latest
		// touchDown; y is flipped back for the listener.
		if (numberOfFingers < 1 && Math.abs(x - oldDownX) < tolerant
				&& Math.abs(y - oldDownY) < tolerant && touchUpListener != null) {
			touchUpListener.touchUpWithoutZoom(x, -y, pointer, button);
		}
		if (numberOfFingers == 0) {
			isPinched = false;
			lastDistance = 0f;
		}

		return false;
	}

	void act(float delta) {
		if (timeTouch >= 0)
			timeTouch += delta;
		if (timeTouch > 0.2f) {
			timeTouch = -1;
			Log.println("PRESS");
			// Uses the first finger's down position, with y flipped back.
			MyCaro.game.caroScreen.getPlayLayer().press(saveX, -saveY);
		}
	}

	public void setDisplayRect(Rectangle rect) {
		showRect.set(rect);

	}

	public void setDefaultRect(float x, float y, float width, float height) {
		defaultRect.set(x, y, width, height);
		// Placed at the defaultX/defaultY fields, not at x and y.
		imageDispRect.set(defaultX, defaultY, width, height);
	}

	public void toDefault() {
		float defaultX = showRect.x + (showRect.width - defaultRect.width) / 2;
		float defaultY = showRect.y + (showRect.height - defaultRect.height) / 2;
		imageDispRect.set(defaultX, defaultY, defaultRect.width,
				defaultRect.height);
		setCameraFromRect();
	}

	private void setCameraFromRect() {
		// Zoom is default height over display height: a display rect twice as tall gives 0.5.
		camera.zoom = defaultRect.height / imageDispRect.height;
		float xCamera = defaultRect.x
				- (imageDispRect.x - camera.viewportWidth / 2) * camera.zoom;
		float yCamera = defaultRect.y
				- (imageDispRect.y - camera.viewportHeight / 2) * camera.zoom;
		camera.position.x = xCamera;
		camera.position.y = yCamera;
	}
}
