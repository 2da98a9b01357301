/*
 * Shows a full-screen Camera2 preview of the first back-facing camera and takes a JPEG still on
 * each tap of the preview. onResume starts a background handler thread, then opens the camera at
 * once or when the TextureView's surface becomes available. The open callback builds one capture
 * session with two targets: the preview surface and an ImageReader surface. A tap sends a still
 * request to the ImageReader, whose listener numbers the photo and posts an ImageSaver to the
 * background handler. onPause closes the session, device and reader before stopping the thread,
 * and the bottom TextView carries prompts and errors.
 */
package com.android.looedu.homework.app.stu_homework.recognize;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.ImageReader;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Size;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.looedu.homework_lib.BaseContents;

import java.io.File;
import java.util.Arrays;

/**
 * Camera screen part of CameraActivity (Camera2): shows the back camera's preview; a tap on the
 * preview takes a JPEG photo of the answer sheet, which ImageSaver saves, recognises with
 * shootingProcess2V2 and passes on to cropping. Photos are numbered 1, 2, ... as pages.
 */
public class Camera2BasicFragment extends Fragment implements View.OnClickListener {

    static {
        // Same native library as StuPaperHomeActivity's recogniser; without it the native call
        // below throws UnsatisfiedLinkError.
        try {
            // This runs once, when the class is first initialised. Catching Throwable keeps a
            // missing library from failing class initialisation, so the preview and capture still
            // work and only the native call fails.
            System.loadLibrary("homework_shooting_apis");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Native answer-sheet recogniser: reads the photo at srcPath, writes the straightened sheet to
     * destPath and the recognition result to txtFile; returns 0 on success.
     */
    public static native int shootingProcess2V2(String srcPath, String destPath, String txtFile);

    /**
     * onRequestPermissionsResult handles only this code and passes every other code to super.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 1;
    /**
     * The limit applies only to the preview size chosen in setUpCameraOutputs; the JPEG size is
     * not capped.
     */
    private static final int MAX_PREVIEW_WIDTH = 1920;
    private static final int MAX_PREVIEW_HEIGHT = 1080;

    private TextureView mTextureView;
    private TextView mStatusText;
    /**
     * Set by setUpCameraOutputs just before openCamera passes it to CameraManager.openCamera.
     */
    private String mCameraId;
    /**
     * Holds the sensor's clockwise angle in degrees, or 0 when the characteristic is absent;
     * takePicture uses it for the JPEG orientation.
     */
    private int mSensorOrientation;
    private Size mPreviewSize;
    /**
     * Non-null only from onOpened until close, disconnect or error; takePicture and onConfigured
     * check it before use.
     */
    private CameraDevice mCameraDevice;
    /**
     * Set only in onConfigured, so takePicture ignores taps until the preview session is running.
     */
    private CameraCaptureSession mCaptureSession;
    private ImageReader mImageReader;
    /**
     * Exists from onResume to onPause; camera callbacks, the image listener and posted ImageSavers
     * all run on it.
     */
    private HandlerThread mBackgroundThread;
    private Handler mBackgroundHandler;
    /**
     * Counts the photos taken by this fragment instance. onPause and onResume don't reset it, so
     * numbering carries on across a pause.
     */
    private int mPage = 0;
    /**
     * Once set, it is never cleared here, so openCamera stops requesting the permission for the
     * rest of this instance's life.
     */
    private boolean mPermissionDenied = false;

    public static Camera2BasicFragment newInstance() {
        return new Camera2BasicFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is built in code: a FrameLayout with the TextureView filling it and the
        // status text on top at bottom centre.
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        mTextureView = new TextureView(context);
        // The whole preview acts as the shutter.
        mTextureView.setOnClickListener(this);
        root.addView(mTextureView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mStatusText = new TextView(context);
        mStatusText.setText("点击画面拍照");
        mStatusText.setTextColor(Color.WHITE);
        // The ARGB value 0x88000000 is black at alpha 0x88, so the preview shows through behind
        // the text.
        mStatusText.setBackgroundColor(0x88000000);
        // Converts 8 dp to pixels; at density 2.0 this gives 16 px, and the cast truncates any
        // fraction.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        mStatusText.setPadding(padding, padding, padding, padding);
        root.addView(mStatusText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The thread must exist before openCamera, which hands mBackgroundHandler to the
        // ImageReader listener and to CameraManager.openCamera.
        startBackgroundThread();
        if (mTextureView.isAvailable()) {
            openCamera();
        } else {
            // On the first show the texture isn't ready yet, so the listener opens the camera once
            // it is.
            mTextureView.setSurfaceTextureListener(mSurfaceTextureListener);
        }
    }

    @Override
    public void onPause() {
        // The camera closes first, while the background thread can still run its callbacks; this
        // is the reverse of onResume's setup order.
        closeCamera();
        stopBackgroundThread();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // An empty result, as when the request is cancelled, counts as a refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // A result that comes before onResume leaves the opening to onResume.
                if (isResumed() && mTextureView.isAvailable()) {
                    openCamera();
                }
            } else {
                mPermissionDenied = true;
                mStatusText.setText("没有相机权限，无法拍照");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onClick(View v) {
        // takePicture returns without action until a device and a configured session exist.
        takePicture();
    }

    /**
     * Only availability matters here; size changes are ignored.
     */
    private final TextureView.SurfaceTextureListener mSurfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
            openCamera();
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
            // Returning true lets the TextureView release its SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture texture) {
        }
    };

    /**
     * Each photo is written to the crop folder as camera_<page>.jpg and handled by ImageSaver on
     * the background thread.
     */
    private final ImageReader.OnImageAvailableListener mOnImageAvailableListener = new ImageReader.OnImageAvailableListener() {
        @Override
        public void onImageAvailable(ImageReader reader) {
            // This runs on the background thread. The increment comes first, so the first photo is
            // camera_1.jpg.
            mPage++;
            File file = new File(BaseContents.getCropDir() + "camera_" + mPage + ".jpg");
            // acquireNextImage hands the Image to ImageSaver, which must close it. The reader
            // holds at most 2 images, so unclosed images would block further captures. mPage is
            // passed by value, so later photos don't change this one's page.
            mBackgroundHandler.post(new ImageSaver(reader.acquireNextImage(), file, mStatusText, getActivity(), mPage));
        }
    };

    /**
     * The three callbacks run on mBackgroundHandler, the handler given to openCamera.
     */
    private final CameraDevice.StateCallback mStateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(@NonNull CameraDevice cameraDevice) {
            mCameraDevice = cameraDevice;
            // The preview session is built as soon as the device is open; until its onConfigured
            // runs, taps do nothing.
            createCameraPreviewSession();
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice cameraDevice) {
            cameraDevice.close();
            // Clearing the field makes takePicture return early and lets closeCamera skip the
            // device.
            mCameraDevice = null;
        }

        @Override
        public void onError(@NonNull CameraDevice cameraDevice, int error) {
            cameraDevice.close();
            mCameraDevice = null;
            // The callback runs on the background thread, so the text is set through showStatus on
            // the UI thread.
            showStatus("相机打开失败");
        }
    };

    /**
     * Posts the text change to the UI thread. It is dropped when the fragment is no longer
     * attached, because getActivity() is then null.
     */
    private void showStatus(final String text) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mStatusText.setText(text);
                }
            });
        }
    }

    /**
     * Picks the first back-facing camera: photos at its largest JPEG size, preview at its largest
     * size that fits MAX_PREVIEW_WIDTH x MAX_PREVIEW_HEIGHT.
     */
    private boolean setUpCameraOutputs(CameraManager manager) throws CameraAccessException {
        // Cameras are tried in the manager's order, and the first one that passes every check
        // below wins.
        for (String cameraId : manager.getCameraIdList()) {
            CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
            Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
            // Only front cameras are skipped; a camera that reports no LENS_FACING is still
            // accepted.
            if (facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT) {
                continue;
            }
            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            if (map == null) {
                continue;
            }
            Size largest = null;
            for (Size size : map.getOutputSizes(ImageFormat.JPEG)) {
                // Compares areas as long values: 4000x3000 (12,000,000) beats 4032x2268
                // (9,144,576) even though 4032 is wider.
                if (largest == null || (long) size.getWidth() * size.getHeight() > (long) largest.getWidth() * largest.getHeight()) {
                    largest = size;
                }
            }
            Size preview = null;
            for (Size size : map.getOutputSizes(SurfaceTexture.class)) {
                // Both sides must fit within the limits. Among 2560x1440, 1920x1080 and 1280x720,
                // 2560x1440 is excluded and 1920x1080 wins by area.
                if (size.getWidth() <= MAX_PREVIEW_WIDTH && size.getHeight() <= MAX_PREVIEW_HEIGHT
                        && (preview == null || (long) size.getWidth() * size.getHeight() > (long) preview.getWidth() * preview.getHeight())) {
                    preview = size;
                }
            }
            // A camera without a JPEG size or without a preview size within the limits is passed
            // over for the next one.
            if (largest == null || preview == null) {
                continue;
            }
            // A new reader is created on each open; closeCamera closes it on pause.
            mImageReader = ImageReader.newInstance(largest.getWidth(), largest.getHeight(), ImageFormat.JPEG, 2);
            // The listener runs on mBackgroundHandler, so this method must run after
            // startBackgroundThread.
            mImageReader.setOnImageAvailableListener(mOnImageAvailableListener, mBackgroundHandler);
            mPreviewSize = preview;
            Integer sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
            mSensorOrientation = sensorOrientation == null ? 0 : sensorOrientation;
            mCameraId = cameraId;
            return true;
        }
        return false;
    }

    /**
     * Called from onResume, onSurfaceTextureAvailable and a granted permission result; each path
     * needs the texture to be available.
     */
    private void openCamera() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Asked once: after a refusal the screen keeps its message instead of asking again.
            if (!mPermissionDenied) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            }
            return;
        }
        CameraManager manager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
        try {
            // A false result means no camera passed setUpCameraOutputs's checks, and the camera is
            // not opened.
            if (!setUpCameraOutputs(manager)) {
                mStatusText.setText("没有可用的相机");
                return;
            }
            // Opening is asynchronous: mStateCallback continues with the session or reports the
            // error.
            manager.openCamera(mCameraId, mStateCallback, mBackgroundHandler);
        } catch (CameraAccessException | SecurityException e) {
            e.printStackTrace();
            mStatusText.setText("相机打开失败");
        }
    }

    /**
     * Releases the session, then the device, then the reader, and nulls each so takePicture and
     * the callbacks see the camera as gone. Calling it with nothing open does nothing.
     */
    private void closeCamera() {
        if (mCaptureSession != null) {
            mCaptureSession.close();
            mCaptureSession = null;
        }
        if (mCameraDevice != null) {
            mCameraDevice.close();
            mCameraDevice = null;
        }
        if (mImageReader != null) {
            mImageReader.close();
            mImageReader = null;
        }
    }

    /**
     * Runs from onOpened on the background thread, with mPreviewSize and mImageReader already set
     * by setUpCameraOutputs.
     */
    private void createCameraPreviewSession() {
        try {
            SurfaceTexture texture = mTextureView.getSurfaceTexture();
            // Camera frames are produced at the chosen preview size rather than the view's size.
            texture.setDefaultBufferSize(mPreviewSize.getWidth(), mPreviewSize.getHeight());
            Surface surface = new Surface(texture);
            final CaptureRequest.Builder previewRequestBuilder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            previewRequestBuilder.addTarget(surface);
            // Both surfaces are declared now because a later request may target only surfaces of
            // its session; the still capture needs the reader's surface.
            mCameraDevice.createCaptureSession(Arrays.asList(surface, mImageReader.getSurface()),
                    new CameraCaptureSession.StateCallback() {
                        @Override
                        public void onConfigured(@NonNull CameraCaptureSession session) {
                            // The device may have been closed, for example by onPause, while the
                            // session was being configured.
                            if (mCameraDevice == null) {
                                return;
                            }
                            mCaptureSession = session;
                            try {
                                previewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                                // The repeating request keeps the preview running. No capture
                                // callback is attached, since preview frames need no handling
                                // here.
                                session.setRepeatingRequest(previewRequestBuilder.build(), null, mBackgroundHandler);
                            } catch (CameraAccessException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onConfigureFailed(@NonNull CameraCaptureSession session) {
                            showStatus("相机预览失败");
                        }
                    }, mBackgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    private void takePicture() {
        Activity activity = getActivity();
        // Taps made before the session is configured, or after close, are ignored.
        if (activity == null || mCameraDevice == null || mCaptureSession == null) {
            return;
        }
        try {
            CaptureRequest.Builder captureBuilder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            captureBuilder.addTarget(mImageReader.getSurface());
            captureBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            // The photo is turned to stand upright for the current screen rotation.
            int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
            // Display rotation 0..3 means 0, 90, 180 or 270 degrees. With a sensor at 90 and
            // ROTATION_90 (1), the result is (90-90+360)%360 = 0. With a sensor at 0 and
            // ROTATION_270 (3), the result is (0-270+360)%360 = 90. The +360 keeps the value from
            // going negative.
            captureBuilder.set(CaptureRequest.JPEG_ORIENTATION, (mSensorOrientation - rotation * 90 + 360) % 360);
            // This is a single capture on the running session, and the repeating preview resumes
            // after it. The JPEG reaches the ImageReader, whose listener saves it.
            mCaptureSession.capture(captureBuilder.build(), null, mBackgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    private void startBackgroundThread() {
        // A new thread is created on every resume, matching stopBackgroundThread on every pause.
        mBackgroundThread = new HandlerThread("CameraBackground");
        mBackgroundThread.start();
        mBackgroundHandler = new Handler(mBackgroundThread.getLooper());
    }

    private void stopBackgroundThread() {
        // quitSafely still runs the messages already due, so an ImageSaver posted before the pause
        // finishes before join returns.
        mBackgroundThread.quitSafely();
        try {
            mBackgroundThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        mBackgroundThread = null;
        mBackgroundHandler = null;
    }
}
