package com.ralsato.ui.adddevice;

import static com.ralsato.AppHost.idleUntil;
import static com.ralsato.AppHost.launch;
import static com.ralsato.AppHost.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.Image;
import android.os.Looper;
import android.util.Size;
import android.view.View;
import android.widget.EditText;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.UseCase;
import androidx.camera.lifecycle.LifecycleCamera;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager2.widget.ViewPager2;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ralsato.AppHost;
import com.ralsato.R;
import com.ralsato.RalsaToApplication;
import com.ralsato.framework.model.Device;
import com.ralsato.standin.StandInServer;
import com.ralsato.ui.createaccount.adddevice.AddDeviceActivity;
import com.ralsato.ui.map.MapActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.Collection;

/** J47: a watch added with its QR code (or IMEI) and the activation code the backend sends, then shown on the map. */
@RunWith(RobolectricTestRunner.class)
public class QrCodeRouteTest {
    private static final String IMEI = "864125030777771";
    private static final String PLAN_MDN = "8015550177";

    private StandInServer server;

    @Before
    public void setUp() {
        server = AppHost.start();
    }

    @After
    public void tearDown() {
        AppHost.stop(server);
    }

    @Test
    public void aScannedQrCodeAndTheSentCodeRegisterTheWatchAndPutItOnTheMap() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        addBackCamera(app);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        server.setActivePlan(IMEI, PLAN_MDN, "310410000777771");
        MapActivity map = AppHost.openMap();

        map.findViewById(R.id.Button_Add_Watch).performClick();
        AddDeviceActivity add = (AddDeviceActivity) launch(nextStarted(map));
        AppHost.findText(add.getWindow().getDecorView(), add.getString(R.string.add_device_wizard_other_devices)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) onScreen(add, R.id.first_name)).setText("Noah");
        onScreen(add, R.id.NextButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        onScreen(add, R.id.ContinueButton).performClick();
        idleUntil(() -> analyzer() != null);

        // A typed IMEI is checked before anything is sent
        EditText imeiField = (EditText) onScreen(add, R.id.imei_input);
        imeiField.setText("86412503077");
        int requests = server.requestCount();
        onScreen(add, R.id.NextButton).performClick();
        assertEquals(add.getString(R.string.invalid_imei), ShadowToast.getTextOfLatestToast());
        assertEquals(requests, server.requestCount());

        // The camera sees the watch's QR code: the IMEI is filled in, the plan checked and the code sent
        analyzer().analyze(frameShowing(IMEI));
        idleUntil(() -> onScreen(add, R.id.telefonicaActivationCode1) != null);
        assertEquals(IMEI, imeiField.getText().toString());

        String code = server.activationCode(IMEI);
        assertEquals(8, code.length());
        ((EditText) onScreen(add, R.id.telefonicaActivationCode1)).setText(code.substring(0, 4));
        ((EditText) onScreen(add, R.id.telefonicaActivationCode2)).setText(code.substring(4));
        onScreen(add, R.id.ContinueButton).performClick();
        idleUntil(() -> onScreen(add, R.id.button_StartUsing) != null);

        Device watch = AppHost.await(RalsaToApplication.getServiceComponent().getDeviceService()
                .getDevice(add.getDevice().getId()));
        assertEquals(IMEI, watch.getImei());
        assertEquals(PLAN_MDN, watch.getGsmNumber());

        onScreen(add, R.id.button_StartUsing).performClick();
        showOnExistingScreen(map, nextStarted(add));
        ViewPager2 devices = map.findViewById(R.id.map_devices_list);
        idleUntil(() -> devices.getAdapter().getItemCount() == 3);
    }

    /** The view of the wizard's current step with this id, or null. */
    private static View onScreen(AddDeviceActivity add, int id) {
        View step = add.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
        return step == null ? null : step.findViewById(id);
    }

    /** The phone's back camera, as far as CameraX asks about it. */
    private static void addBackCamera(Context context) {
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        Size size = new Size(320, 240);
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf(back).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(ImageFormat.YUV_420_888, size).addOutputSize(ImageFormat.PRIVATE, size)
                .addOutputSize(0x21 /* BLOB, the internal format of JPEG */, size).build());
        shadowOf(back).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL,
                CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED);
        shadowOf(back).set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        shadowOf(back).set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 320, 240));
        shadowOf((CameraManager) context.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", back);
    }

    /**
     * The analyzer that the scan screen set on the ImageAnalysis it bound to the camera, or null before that. Robolectric's
     * camera delivers no frames, so the test hands the frames to it as CameraX would.
     */
    private static ImageAnalysis.Analyzer analyzer() {
        try {
            Class<?> repository = Class.forName("androidx.camera.lifecycle.LifecycleCameraRepository");
            Method instance = repository.getDeclaredMethod("getInstance");
            Method cameras = repository.getDeclaredMethod("getLifecycleCameras");
            instance.setAccessible(true);
            cameras.setAccessible(true);
            for (Object camera : (Collection<?>) cameras.invoke(instance.invoke(null))) {
                for (UseCase useCase : ((LifecycleCamera) camera).getUseCases()) {
                    if (useCase instanceof ImageAnalysis) {
                        Field analyzer = ImageAnalysis.class.getDeclaredField("mSubscribedAnalyzer");
                        analyzer.setAccessible(true);
                        return (ImageAnalysis.Analyzer) analyzer.get(useCase);
                    }
                }
            }
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A camera frame (YUV, upright) whose luminance shows the QR code of the text on a white margin. */
    private static ImageProxy frameShowing(String text) throws Exception {
        int width = 320;
        int height = 240;
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        ByteBuffer luminance = ByteBuffer.allocate(width * height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int qx = x - 60;
                int qy = y - 20;
                boolean dark = qx >= 0 && qy >= 0 && qx < 200 && qy < 200 && qr.get(qx, qy);
                luminance.put((byte) (dark ? 0 : 255));
            }
        }
        Image.Plane plane = new Image.Plane() {
            public int getRowStride() { return width; }
            public int getPixelStride() { return 1; }
            public ByteBuffer getBuffer() { return luminance; }
        };
        Image image = new Image() {
            public int getFormat() { return ImageFormat.YUV_420_888; }
            public int getWidth() { return width; }
            public int getHeight() { return height; }
            public long getTimestamp() { return 0; }
            public int getTransform() { return 0; }
            public int getScalingMode() { return 0; }
            public Image.Plane[] getPlanes() { return new Image.Plane[]{plane}; }
            public void close() { }
        };
        ImageInfo info = (ImageInfo) Proxy.newProxyInstance(ImageInfo.class.getClassLoader(), new Class<?>[]{ImageInfo.class},
                (proxy, method, args) -> method.getName().equals("getRotationDegrees") ? 0 : null);
        return (ImageProxy) Proxy.newProxyInstance(ImageProxy.class.getClassLoader(), new Class<?>[]{ImageProxy.class},
                (proxy, method, args) -> method.getName().equals("getImage") ? image
                        : method.getName().equals("getImageInfo") ? info : null);
    }

    /** Android hands an intent for a singleTop screen opened with CLEAR_TOP to the one already in the task. */
    private static void showOnExistingScreen(MapActivity map, Intent intent) throws Exception {
        ActivityInfo info = map.getPackageManager().getActivityInfo(intent.getComponent(), 0);
        assertTrue(info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP
                && (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(map, intent);
    }
}
