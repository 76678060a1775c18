/*
 * Static helpers over a CameraInternal. getCameraControl and getCameraState return the camera's
 * internal control and internal info objects. isIdle tests the lens-facing value that the camera
 * reports. getDefaultConfig returns CameraConfigs.defaultConfig() without reading the camera, and
 * isEnabled returns true for any camera.
 */
package camera.control;

import androidx.camera.core.CameraControl;

import androidx.camera.core.impl.CameraConfig;
import androidx.camera.core.impl.CameraConfigs;
import androidx.camera.core.impl.CameraInfoInternal;
import androidx.camera.core.impl.CameraInternal;

/**
 * Static helpers over a CameraInternal; the class keeps no state of its own, so every result
 * comes straight from the camera passed in.
 */
public abstract class CameraHelper {
    public static CameraConfig getDefaultConfig(CameraInternal camera) {
        CameraConfig cameraConfig = CameraConfigs.defaultConfig();
        return cameraConfig;
    }

    public static void setDefaultConfig(CameraInternal camera, CameraConfig config) {}

    public static CameraControl getCameraControl(CameraInternal camera) {
        // This returns the internal control object, typed as the public CameraControl.
        return camera.getCameraControlInternal();
    }

    public static boolean isEnabled(CameraInternal camera) {
        return true;
    }

    public static boolean isIdle(CameraInternal camera) {
        // The result is true exactly when getLensFacing() returns 0, and false for any other
        // value.
        if (camera.getCameraInfo().getLensFacing() == 0) {
            return true;
        } else {
            return false;
        }
    }

    public static CameraInfoInternal getCameraState(CameraInternal camera) {
        // The method returns the internal camera info as is, despite its name.
        CameraInfoInternal cameraState = camera.getCameraInfoInternal();
        return cameraState;
    }

    public static void setTorchEnabled(CameraInternal camera, boolean enabled) {}

    public static void setZoomEnabled(CameraInternal camera, boolean enabled) {}
}
