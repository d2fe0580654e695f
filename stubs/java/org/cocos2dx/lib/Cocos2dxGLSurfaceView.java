/*
 * Stand-in for the Cocos2d-x engine's GL view: a GLSurfaceView without a renderer, so it draws
 * nothing.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
    }

    /** The stand-in handles no touches, so there is nothing to switch. */
    public void setMultipleTouchEnabled(boolean enabled) {
    }
}
