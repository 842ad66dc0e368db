/*
 * Keeps the capture state for a video publisher and uses the camera2 CameraManager directly, only
 * for the camera list and the torch. cameraIndex picks an entry of the current camera id list,
 * cycleCamera advances it with wraparound, and setFlash switches that camera's torch. startCapture
 * and stopCapture only flip captureStarted; stopCapture also turns the torch off when capture was
 * running. onPause and onResume use pausedWhileCapturing so capture restarts only if it was
 * running at pause.
 */
package com.quateren.quateren_videochat.utils.opentok;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import com.opentok.android.BaseVideoCapturer;

/**
 * Capturer of the publisher over the device cameras: cycles through the cameras of the
 * CameraManager and drives the torch of the current one.
 */
public class CustomVideoCapturer extends BaseVideoCapturer implements BaseVideoCapturer.CaptureSwitch {

    public CameraManager cameraManager;
    public int cameraIndex = 0;
    public boolean captureStarted = false;
    public boolean pausedWhileCapturing = false;

    public CustomVideoCapturer(Context context) {
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    public String[] getCameraIds() {
        try {
            // When the camera service refuses access, an empty array is returned, so callers see
            // zero cameras instead of an exception.
            return cameraManager.getCameraIdList();
        } catch (CameraAccessException e) {
            return new String[0];
        }
    }

    /**
     * Switches the torch of the current camera; a camera without a flash is left alone.
     */
    public void setFlash(boolean on) {
        String[] ids = getCameraIds();
        // The id list is fetched afresh each call, so an index past its end skips the torch. With
        // no cameras this returns at once.
        if (cameraIndex >= ids.length) {
            return;
        }
        try {
            Boolean hasFlash = cameraManager.getCameraCharacteristics(ids[cameraIndex])
                    .get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
            // FLASH_INFO_AVAILABLE can be null. Only a true value lets setTorchMode run, so a
            // camera without a flash unit is never asked for its torch.
            if (hasFlash != null && hasFlash) {
                cameraManager.setTorchMode(ids[cameraIndex], on);
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    public void setActive(boolean active) {
        if (active) {
            startCapture();
        } else {
            stopCapture();
        }
    }

    @Override
    public int startCapture() {
        captureStarted = true;
        return 0;
    }

    @Override
    public int stopCapture() {
        // The torch goes out with the capture.
        if (captureStarted) {
            // The torch is switched off only when capture was actually running.
            setFlash(false);
        }
        captureStarted = false;
        return 0;
    }

    @Override
    public boolean isCaptureStarted() {
        return captureStarted;
    }

    @Override
    public void onPause() {
        // Saved before stopCapture clears captureStarted, so onResume knows whether to start
        // again.
        pausedWhileCapturing = captureStarted;
        stopCapture();
    }

    @Override
    public void onResume() {
        if (pausedWhileCapturing) {
            startCapture();
        }
        // Cleared so a second onResume without a pause does not start capture.
        pausedWhileCapturing = false;
    }

    @Override
    public void cycleCamera() {
        int count = getCameraIds().length;
        if (count > 0) {
            // Wraps around: with 2 cameras, index 1 becomes (1 + 1) % 2 = 0. The count check
            // avoids a modulo by zero when no camera is listed.
            cameraIndex = (cameraIndex + 1) % count;
        }
    }

    @Override
    public int getCameraIndex() {
        return cameraIndex;
    }
}
