/*
 * Streams JPEG frames from the camera whose id parses to 0 to an ImageColorListener while showing
 * a preview in a TextureView. The constructor starts a camera thread and listens for the view's
 * surface. When the surface appears, isOpenCamera is set and initCameraInfo reads the camera's
 * characteristics and creates an ImageReader, so openCamera only does something after that point.
 * Once the device opens, a session runs a repeating preview request that targets both the view and
 * the reader. Each frame's bytes are copied, posted as message 2 to the camera handler and passed
 * on to the listener. Destroying the surface closes the session, device and reader and quits the
 * camera thread.
 */
package com.vellenia.lsgled.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.Face;
import android.media.Image;
import android.media.ImageReader;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

public class Camera2Helper {
    private static final String TAG = "Camera2Helper";
    /**
     * Its looper backs mCameraHandler, so device state, session, capture, image and frame-message
     * callbacks all run on this thread rather than the UI thread.
     */
    private final HandlerThread handlerThread;
    /**
     * Stays false until a preview frame completes, so takePic does nothing before the preview is
     * running.
     */
    private boolean canTakePic = false;
    private boolean canExchangeCamera = false;
    private TextureView mTextureView;

    private Activity mActivity;

    private CameraCharacteristics mCharacteristics;
    private CameraManager mCameraManager;
    private ImageReader mImageReader;
    private CaptureRequest.Builder mBuilder;
    private String mCameraId;
    private CameraDevice mCameraDevice;
    private CameraCaptureSession mCameraCaptureSession;
    private Handler mCameraHandler;
    /**
     * Set true when the preview surface becomes available, and cleared for LEGACY hardware or when
     * the surface is destroyed. openCamera does nothing while it is false.
     */
    private boolean isOpenCamera;
    private ImageColorListener mImageColorListener;

    public Camera2Helper(Activity activity, TextureView textureView) {
        handlerThread = new HandlerThread("CameraThread");
        mTextureView = textureView;
        mActivity = activity;
        init();
    }

    private void init() {

        mTextureView.setSurfaceTextureListener(mSurfaceTextureListener);
        // The thread must be started first, because getLooper returns null for a HandlerThread
        // that is not alive.
        handlerThread.start();

        // Only message 2 is handled, and imgByte runs on the camera thread, so a listener that
        // touches views must switch to the UI thread itself.
        mCameraHandler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 2:
                        if (mImageColorListener != null) {
                            mImageColorListener.imgByte(msg.getData().getByteArray("img_byte"));
                        }
                        break;
                }
            }
        };
    }

    /**
     * 打开相机
     */
    public void openCamera() {
        if (isOpenCamera) {
            Log.e(TAG, "===openCamera: ");

            // If permission is missing, the method shows a toast, requests it with request code 1
            // and returns; this class does not retry, so openCamera must be called again once
            // permission is granted.
            if (ContextCompat.checkSelfPermission(mActivity,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(mActivity, "===没有相机权限!", Toast.LENGTH_SHORT).show();
                requestPermission();
                return;
            }
            try {
                // Open results arrive at mStateCallback on the camera thread, where onOpened goes
                // on to build the session.
                mCameraManager.openCamera(mCameraId, mStateCallback, mCameraHandler);
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 请求权限
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA}, 1);
    }

    /**
     * 输出流
     */
    private void createCaptureSession(CameraDevice cameraDevice) {
        try {
            final CaptureRequest.Builder captureRequest = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            final Surface surface = new Surface(mTextureView.getSurfaceTexture());
            captureRequest.addTarget(surface);
            // With the reader as a target of the repeating request, each preview frame also
            // produces a JPEG that flows to the listener.
            captureRequest.addTarget(mImageReader.getSurface());
            captureRequest.set(CaptureRequest.CONTROL_AE_MODE, CameraMetadata.CONTROL_AE_MODE_ON_AUTO_FLASH);
            captureRequest.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);

            int sensorOrientation = mCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
            // The JPEG is turned by the sensor orientation, upright with the phone held upright.
            captureRequest.set(CaptureRequest.JPEG_ORIENTATION, sensorOrientation);
            List<Surface> outputSurfaces = Arrays.asList(surface, mImageReader.getSurface());
            // A session accepts requests only for surfaces listed at creation, so both the preview
            // surface and the reader surface are listed here.
            cameraDevice.createCaptureSession(outputSurfaces, new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(@NonNull CameraCaptureSession session) {
                    // The session is stored before the repeating request starts, so takePic and
                    // releaseCamera can use it from then on.
                    mCameraCaptureSession = session;
                    try {
                        session.setRepeatingRequest(captureRequest.build(), mCaptureCallback, mCameraHandler);
                    } catch (Exception e) {
                        Log.e(TAG, "===onConfigured: " + e);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onConfigureFailed(@NonNull CameraCaptureSession session) {
                    Toast.makeText(mActivity, "===开启预览会话失败！", Toast.LENGTH_SHORT).show();
                }
            }, mCameraHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }

    }


    /**
     * 初始化相机信息
     */
    private void initCameraInfo() {
        mCameraManager = (CameraManager) mActivity.getSystemService(Context.CAMERA_SERVICE);
        try {
            // Ids are parsed as integers, so each id must be numeric, and one must equal 0 for
            // mCameraId to be set before the characteristics lookup.
            final String[] cameraIds = mCameraManager.getCameraIdList();
            for (String id : cameraIds) {
                if (Integer.parseInt(id) == 0) {
                    mCameraId = id;
                }
            }
            mCharacteristics = mCameraManager.getCameraCharacteristics(mCameraId);
            Integer level = mCharacteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
            // On LEGACY hardware it returns before creating the ImageReader, and the camera is
            // marked not openable, so openCamera does nothing.
            if (level == CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
                Toast.makeText(mActivity, "===相机硬件不支持新特性", Toast.LENGTH_SHORT).show();
                isOpenCamera = false;
                return;
            }
            // Reader size is the camera's JPEG output size nearest the view size at this moment
            // (a session takes only those), and it keeps one image, so each frame must be closed
            // before the next can be acquired.
            int viewArea = mTextureView.getWidth() * mTextureView.getHeight();
            Size size = null;
            for (Size o : mCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP).getOutputSizes(ImageFormat.JPEG)) {
                // The strict less-than keeps the earlier size on a tie. For example, with a
                // 1080x1920 view (2,073,600 pixels), 1920x1080 gives a difference of 0 and wins
                // over 1280x720, whose difference is 1,152,000.
                if (size == null || Math.abs(o.getWidth() * o.getHeight() - viewArea) < Math.abs(size.getWidth() * size.getHeight() - viewArea)) {
                    size = o;
                }
            }
            mImageReader = ImageReader.newInstance(size.getWidth(), size.getHeight(), ImageFormat.JPEG, 1);
            mImageReader.setOnImageAvailableListener(mOnImageAvailableListener, mCameraHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }

    }

    private final TextureView.SurfaceTextureListener mSurfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            Log.e(TAG, "===onSurfaceTextureAvailable: ");
            // The flag is set before initCameraInfo runs, so the LEGACY branch inside it can clear
            // it again.
            isOpenCamera = true;
            initCameraInfo();
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            Log.e(TAG, "===onSurfaceTextureSizeChanged: ");
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            Log.e(TAG, "===onSurfaceTextureDestroyed: ");
            // The flag is cleared first so a later openCamera does nothing. Returning true lets
            // the TextureView release the SurfaceTexture itself.
            isOpenCamera = false;
            releaseCamera();
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }
    };


    private final CameraDevice.StateCallback mStateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice camera) {
            Log.e(TAG, "===onOpened: 打开相机");
            // The device is stored before the session is built, so takePic, closeCamera and
            // releaseCamera can reach it.
            mCameraDevice = camera;
            createCaptureSession(camera);
        }

        @Override
        public void onDisconnected(CameraDevice camera) {
            // Closing the device and clearing the field makes takePic's null check refuse captures
            // afterwards.
            camera.close();
            mCameraDevice = null;
            Log.e(TAG, "===onDisconnected: 断开连接");
        }

        @Override
        public void onError(CameraDevice camera, int error) {
            camera.close();
            mCameraDevice = null;
            Log.e(TAG, "===onDisconnected: 打开错误");
        }

        @Override
        public void onClosed(CameraDevice camera) {
            super.onClosed(camera);
            mCameraDevice = null;
            Log.e(TAG, "===onClosed: 关闭相机");
        }
    };


    private final ImageReader.OnImageAvailableListener mOnImageAvailableListener = new ImageReader.OnImageAvailableListener() {

        @Override
        public void onImageAvailable(ImageReader reader) {
            // The reader holds one image, so it must be closed before the next frame can be
            // acquired.
            Image image = reader.acquireNextImage();
            ByteBuffer byteBuffer = image.getPlanes()[0].getBuffer();
            byte[] bytes = new byte[byteBuffer.remaining()];
            byteBuffer.get(bytes);
            // The bytes are copied out before close, because the plane buffer is no longer valid
            // after the image is closed.
            image.close();
            Message message = new Message();
            Bundle bundle = new Bundle();
            bundle.putByteArray("img_byte", bytes);
            message.what = 2;
            message.setData(bundle);
            // The message goes to the same handler thread, so the listener runs after this
            // callback returns, not inside it.
            mCameraHandler.sendMessage(message);
        }
    };

    public boolean isOpenCamera() {
        return isOpenCamera;
    }

    private final CameraCaptureSession.CaptureCallback mCaptureCallback = new CameraCaptureSession.CaptureCallback() {
        @Override
        public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
            super.onCaptureCompleted(session, request, result);
            Face[] faces = result.get(CaptureResult.STATISTICS_FACES);
            // Both flags are set again on every completed frame, and releaseCamera resets
            // canExchangeCamera.
            canExchangeCamera = true;
            canTakePic = true;
        }

        @Override
        public void onCaptureFailed(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull CaptureFailure failure) {
            super.onCaptureFailed(session, request, failure);
            Toast.makeText(mActivity, "===开启预览失败！", Toast.LENGTH_SHORT).show();
        }
    };

    public void setImageColorListener(ImageColorListener colorListener) {
        mImageColorListener = colorListener;
    }


    public void takePic() {
        // A picture needs an open device, an available view and at least one completed preview
        // frame.
        if (mCameraDevice == null || !mTextureView.isAvailable() || !canTakePic) {
            return;
        }
        try {
            CaptureRequest.Builder captureBuilder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            // The still capture targets only the reader, so its JPEG reaches the listener by the
            // same message path as preview frames.
            captureBuilder.addTarget(mImageReader.getSurface());
            captureBuilder.set(CaptureRequest.CONTROL_AF_MODE,
                    CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            captureBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);
            // A fixed 90 degrees is used here, while the preview request uses the sensor
            // orientation.
            captureBuilder.set(CaptureRequest.JPEG_ORIENTATION, 90);
            mCameraCaptureSession.capture(captureBuilder.build(), null, mCameraHandler);
            // Repeating stops right after the capture is queued, and nothing in this class
            // restarts it, so preview frames stop after one picture.
            mCameraCaptureSession.stopRepeating();
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the device is closed here; the session and reader stay, and onClosed clears
     * mCameraDevice.
     */
    public void closeCamera() {
        if (mCameraDevice != null) {
            mCameraDevice.close();
        }
    }

    /**
     * Cleanup closes the session, then the device, then the reader. quitSafely then ends the
     * camera thread after the messages already due have run.
     */
    public void releaseCamera() {
        try {
            if (mCameraCaptureSession != null) {
                mCameraCaptureSession.close();
                mCameraCaptureSession = null;
            }

            if (mCameraDevice != null) {
                mCameraDevice.close();
                mCameraDevice = null;
            }
            if (mImageReader != null) {
                mImageReader.close();
                mImageReader = null;
            }
            canExchangeCamera = false;
            if (handlerThread != null) {
                handlerThread.quitSafely();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public interface ImageColorListener {
        void imgByte(byte[] bytes);
    }
}
