/*
 * Stand-in for the cocos2d-x engine's game view (org.cocos2dx.lib), which no
 * registry serves: a GLSurfaceView with the members that IamMT calls. Like the
 * engine's view it takes the focus and keeps Back and touches for the game.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.KeyEvent;
import android.view.MotionEvent;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
	private Cocos2dxEditText textField;

	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
		setFocusableInTouchMode(true);
	}

	public void setCocos2dxRenderer(Cocos2dxRenderer renderer) {
		setRenderer(renderer);
	}

	public void setTextField(Cocos2dxEditText textField) {
		// This stub only stores the field, which the engine's view also uses to drive text input.
		this.textField = textField;
	}

	@Override
	public void onResume() {
		super.onResume();
		requestFocus();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// This stub swallows every touch, whereas the engine's view passes touches on to the
		// game's native code.
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// This stub consumes Back and sends it nowhere, whereas the engine's view queues it for
		// native code.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
}
