package com.vellenia.lsgled.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.media.ImageReader;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Size;
import android.view.TextureView;

import androidx.fragment.app.Fragment;

import com.vellenia.lsgled.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * Stands in for the phone's back camera (device hardware) on Robolectric's camera shadows: camera
 * "0" at full (or a chosen) hardware level that Camera2Helper can open, offering three JPEG sizes,
 * a preview surface for the page's TextureView, and frames that are JPEGs of a colour the caller
 * chooses. A frame goes to the page's
 * Camera2Helper as message 2 on its camera thread, as the helper's ImageReader would send it, so
 * it reaches the ImageColorListener the page registered. The helper keeps that handler (and its
 * opened camera) private and Robolectric's ImageReader yields no JPEG planes, so they are found by
 * reflection. A frame is delivered whether or not the camera is open, like one still in flight.
 *
 * <pre>
 * StandInCamera.attach(page);             // once the page's view exists, before it opens the camera
 * StandInCamera.frame(page, Color.rgb(255, 184, 109));   // one frame; both threads run it through
 * StandInCamera.isOpen(page);             // the page holds the opened camera
 * StandInCamera.takesItsFrames(page);     // its reader is of a size the camera offers
 * </pre>
 */
public final class StandInCamera {

    /** The camera HAL's format of JPEG output, as the stream configuration lists it. */
    private static final int HAL_PIXEL_FORMAT_BLOB = 0x21;
    /** The JPEG output sizes of the camera; none is the page preview's 640 x 480. */
    private static final Size[] JPEG_SIZES = {new Size(4032, 3024), new Size(1920, 1080), new Size(1280, 720)};

    private StandInCamera() {
    }

    /** Adds the camera, grants its permission and gives the page's preview its surface. */
    public static void attach(Fragment page) {
        attach(page, CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_FULL);
    }

    /** The same, with a camera of this hardware level (LEGACY, FULL, ...). */
    public static void attach(Fragment page, int hardwareLevel) {
        Application app = RuntimeEnvironment.getApplication();
        CameraManager manager = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, hardwareLevel);
        shadowOf(characteristics).set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        StreamConfigurationMapBuilder outputs = StreamConfigurationMapBuilder.newBuilder();
        for (Size size : JPEG_SIZES) {
            outputs.addOutputSize(HAL_PIXEL_FORMAT_BLOB, size);
        }
        shadowOf(characteristics).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, outputs.build());
        shadowOf(manager).addCamera("0", characteristics);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        TextureView preview = page.requireView().findViewById(R.id.ttv_preview);
        if (preview.getWidth() == 0) {
            preview.layout(0, 0, 640, 480);
        }
        SurfaceTexture texture = new SurfaceTexture(0);
        preview.setSurfaceTexture(texture);
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, 640, 480);
        idle(page);
    }

    /** Delivers one frame of this colour (ARGB) and lets the camera and main threads finish. */
    public static void frame(Fragment page, int color) {
        // Every frame is a 64 x 48 JPEG, whatever size the page's ImageReader was set up for. A
        // real camera delivers images of the reader's configured size.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
        Bundle bundle = new Bundle();
        bundle.putByteArray("img_byte", jpeg.toByteArray());
        Message message = Message.obtain(cameraHandler(page), 2);
        message.setData(bundle);
        message.sendToTarget();
        idle(page);
    }

    /**
     * Whether the page's frames come in a JPEG size this camera offers, as a capture session
     * requires of the page's ImageReader.
     */
    public static boolean takesItsFrames(Fragment page) {
        ImageReader reader = (ImageReader) helperField(page, "mImageReader");
        return Arrays.asList(JPEG_SIZES).contains(new Size(reader.getWidth(), reader.getHeight()));
    }

    /** Whether the page's Camera2Helper holds the opened camera now. */
    public static boolean isOpen(Fragment page) {
        return helperField(page, "mCameraDevice") != null;
    }

    /** Runs what is queued on the page's camera thread, then on the main thread. */
    public static void idle(Fragment page) {
        shadowOf(cameraHandler(page).getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Handler cameraHandler(Fragment page) {
        return (Handler) helperField(page, "mCameraHandler");
    }

    private static Object helperField(Fragment page, String name) {
        try {
            return field(field(page, "mCamera2Helper"), name);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
