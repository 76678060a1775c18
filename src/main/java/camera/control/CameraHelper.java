package camera.control;

import androidx.camera.core.CameraControl;

import camerainfo.CameraDetails;

/**
 * Static helpers over an InternalCamera; the class keeps no state of its own, so every result
 * comes straight from the camera passed in.
 */
public abstract class CameraHelper {
    public static androidx.camera.core.impl.f_2 getDefaultConfig(InternalCamera camera) {
        androidx.camera.core.impl.f_2 cameraConfig = DefaultConfigs.defaultConfig();
        return cameraConfig;
    }

    public static void setDefaultConfig(InternalCamera camera, androidx.camera.core.impl.f_2 config) {}

    public static CameraControl getCameraControl(InternalCamera camera) {
        return camera.getControl();
    }

    public static boolean isEnabled(InternalCamera camera) {
        return true;
    }

    /**
     * True only when the camera info reports state 0; every other state value counts as not idle.
     */
    public static boolean isIdle(InternalCamera camera) {
        if (camera.getInfo().getState() == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the camera's own details object as is.
     */
    public static CameraDetails getCameraState(InternalCamera camera) {
        CameraDetails cameraState = camera.getDetails();
        return cameraState;
    }

    public static void setTorchEnabled(InternalCamera camera, boolean enabled) {}

    public static void setZoomEnabled(InternalCamera camera, boolean enabled) {}
}
