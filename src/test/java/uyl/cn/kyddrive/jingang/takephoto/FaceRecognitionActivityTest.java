/*
 * Runs a face check from request to answer. The chat client is logged in and the module switches
 * are loaded, then the server asks for a check; the test catches the started camera page, gives it
 * a surface, takes the photo and waits for the server to hold it. PhotoCamera replaces
 * Robolectric's camera shadow for this class, so takePicture hands the JPEG callback a real
 * encoded image. Two cameras are registered before each test, so both a back and a front camera
 * exist when the page opens one. The check ends on the tips dialog that follows the upload.
 */
package uyl.cn.kyddrive.jingang.takephoto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static uyl.cn.kyddrive.jingang.Screens.until;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.widget.TextView;

import com.bririra.commondata.utils.UserUtils;
import com.hyphenate.chat.EMClient;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;

import server.DriverServer;
import server.State;
import uyl.cn.kyddrive.App;
import uyl.cn.kyddrive.jingang.Screens;
import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.activity.AutStatusActivity;

/** The server asks for a face check over chat; the app opens the camera page, takes the photo and uploads it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FaceRecognitionActivityTest.PhotoCamera.class)
public class FaceRecognitionActivityTest {

    /** The device's camera: Robolectric's, whose pictures are empty, here gives a JPEG. */
    @Implements(Camera.class)
    public static class PhotoCamera extends ShadowCamera {
        /**
         * Robolectric injects the real Camera here; it is passed back to the callback as the
         * camera that took the picture.
         */
        @RealObject
        private Camera camera;

        @Implementation
        @Override
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            ByteArrayOutputStream picture = new ByteArrayOutputStream();
            try {
                // A blank 48 by 64 RGB image, encoded to JPEG with ImageIO on the JVM.
                ImageIO.write(new BufferedImage(48, 64, BufferedImage.TYPE_INT_RGB), "jpg", picture);
            } catch (IOException e) {
                // An encoding failure fails the test at once instead of sending empty bytes.
                throw new AssertionError(e);
            }
            // Only the JPEG callback is called, synchronously; the shutter and raw callbacks are
            // ignored.
            jpeg.onPictureTaken(picture.toByteArray(), camera);
        }
    }

    @Before
    public void phoneCameras() {
        // the phone's back (0) and front (1) cameras
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            // facing matches the id: 0 is CAMERA_FACING_BACK and 1 is CAMERA_FACING_FRONT.
            info.facing = id;
            // 90 degrees for the back camera, 270 for the front.
            info.orientation = id == 0 ? 90 : 270;
            ShadowCamera.addCameraInfo(id, info);
        }
    }

    @Test
    public void aFaceCheckRequestOpensTheCameraAndThePhotoIsUploaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so the page's permission checks pass without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        State.Driver driver = Screens.login("13900000061");
        // An AutStatusActivity is set up first; the app-wide init, the chat start and the
        // module-switch request then follow in this order.
        Robolectric.buildActivity(AutStatusActivity.class).setup();
        App.getInstance().safeInit();
        App.getInstance().startEMClient(null);
        App.getInstance().requestModuleSwitch(false, null);
        // The face check is requested only once both the chat connection and the module switches
        // are ready.
        until("the chat login and the module switches",
                () -> EMClient.getInstance().isConnected() && UserUtils.moduleSwitchBean != null);

        // The server handle gives the test its driver helpers, which send the request and keep the
        // uploaded faces.
        DriverServer server = DriverServer.start();
        server.drivers.requestFaceCheck(driver);
        // A one-slot array lets the lambda keep the intent it found, since a lambda may not assign
        // a local variable.
        Intent[] opened = new Intent[1];
        // The page is started from the app's context, so its intent is read from the application's
        // shadow rather than an activity's.
        until("the face check page", () -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null);
        FaceRecognitionActivity face = Robolectric.buildActivity(FaceRecognitionActivity.class, opened[0]).setup().get();
        ShadowSurfaceView preview = shadowOf((android.view.SurfaceView) face.findViewById(R.id.cameraSurfaceView));
        // Sends the page the surfaceChanged call a device would give once the preview surface
        // exists, at 720 by 1280.
        preview.getFakeSurfaceHolder().emitSurfaceChanged(PixelFormat.RGBA_8888, 720, 1280);

        // Two clicks with the main looper run in between; the upload is awaited only after the
        // second.
        face.findViewById(R.id.ivTakePhoto).performClick();
        ShadowLooper.idleMainLooper();
        face.findViewById(R.id.ivTakePhoto).performClick();
        // The server keys stored faces by the driver's numeric id.
        until("the upload", () -> server.drivers.faces.containsKey(driver.info.get("id").getAsInt()));
        // The dialog must be showing and have a title view, so an earlier dialog of another kind
        // is not taken for the answer.
        until("the answer", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_tips_dialog_title) != null);
        assertEquals("人脸检查提示",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_tips_dialog_title)).getText().toString());
    }
}
