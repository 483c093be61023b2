/*
 * Controls the camera flash as a torch. init opens the default camera, starts a preview on an
 * offscreen texture and can switch the torch on. on and off set the flash mode in the cached
 * camera parameters and push them back to the camera. switchState opens the camera if needed and
 * flips the mode, and clear releases the camera and the texture. Failures are printed and
 * swallowed, so callers get no error signal.
 */
package com.zalnelin.flashlight;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class Flashlight {

    private static final int DUMMY_TEXTURE_NAME = 100;

    Camera mCamera;
    Camera.Parameters mCameraParameters;

    private SurfaceTexture mDummySurfaceTexture;

    @Inject
    public Flashlight() {}

    public void init(boolean initialOn) {
        // The earlier camera is released first because a camera this object still holds cannot be
        // opened again.
        if (mCamera != null) {
            clear();
        }

        try {
            mCamera = Camera.open();
            mCameraParameters = mCamera.getParameters();

            // A dummy texture lets the preview start without a visible surface.
            mDummySurfaceTexture = new SurfaceTexture(DUMMY_TEXTURE_NAME);
            mCamera.setPreviewTexture(mDummySurfaceTexture);
            mCamera.startPreview();

            if (initialOn) on();
        } catch (Exception ex) { ex.printStackTrace(); }
    }

    public void clear() {
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
        if (mDummySurfaceTexture != null) {
            mDummySurfaceTexture.release();
            mDummySurfaceTexture = null;
        }
    }

    public void on() {
        try {
            if (mCamera != null) {
                mCameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                mCamera.setParameters(mCameraParameters);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public void off() {
        try {
            if (mCamera != null) {
                mCameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                mCamera.setParameters(mCameraParameters);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public void switchState() {
        if (mCamera == null)
            init(false);
        // Nothing to switch while the camera cannot be opened.
        if (mCameraParameters == null) return;
        // The current mode is read from the cached parameters, so it reflects the last on or off
        // call rather than a fresh query of the camera.
        if (mCameraParameters.getFlashMode().equals(Camera.Parameters.FLASH_MODE_OFF)) on(); else off();
    }
}
