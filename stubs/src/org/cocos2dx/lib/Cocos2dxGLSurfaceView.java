/*
 * Stand-in for the Cocos2d-x engine's GL view (the engine and its renderer are not served): a
 * GLSurfaceView with no renderer and so no GL thread; queued events run at once on the caller.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.Log;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
	private static Cocos2dxGLSurfaceView instance;
	private boolean disableEGLSwapBuffersInRunLoop;

	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
		instance = this;
	}

	public static Cocos2dxGLSurfaceView getInstance() {
		return instance;
	}

	@Override
	public void queueEvent(Runnable event) {
		event.run();
	}

	public void swap() {
		Log.d("Cocos2dxGLSurfaceView", "swap, disabled in run loop: " + disableEGLSwapBuffersInRunLoop);
	}

	public void setDisableEGLSwapBuffersInRunLoop(boolean disable) {
		disableEGLSwapBuffersInRunLoop = disable;
	}
}
