/*
 * Tests the full-screen picture viewer. It shows a picture fetched from the test server by its
 * path, saves it when the storage permission is granted, and closes on a tap. The saved file is
 * looked for in the `qm` folder under public Pictures. Two error cases are checked: with no path
 * nothing loads and a tap does not close the screen, and a denied permission saves no file. The
 * static loader is checked separately: it returns null for bytes that are not an image.
 */
package com.dalvirex.qm.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;

import com.dalvirex.qm.AppTestBase;
import com.dalvirex.qm.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ImageViewActivityTest extends AppTestBase {

    private static File savedDir() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "qm");
    }

    /**
     * The picture path is passed as the `images` string extra; null stands for no picture.
     */
    private ImageViewActivity open(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageViewActivity.class).putExtra("images", path);
        return Robolectric.buildActivity(ImageViewActivity.class, intent).setup().get();
    }

    @Test
    public void showsThePictureSavesItAndClosesOnTap() {
        ImageViewActivity activity = open("/upload/driver-1.png");
        // The picture arrives asynchronously, so the save is tapped only once a bitmap is shown.
        waitFor(() -> activity.imageView.getDrawable() instanceof BitmapDrawable);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.save).performClick();
        assertEquals("图片保存成功", ShadowToast.getTextOfLatestToast());
        File[] saved = savedDir().listFiles();
        assertNotNull(saved);
        assertEquals(1, saved.length);
        // The file saved in the folder decodes to the served picture, which is 96 pixels wide.
        assertEquals(96, BitmapFactory.decodeFile(saved[0].getPath()).getWidth());

        activity.imageView.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noPictureOrNoPermissionSavesNothing() {
        // With no path the screen shows a no-picture toast, and the tap below does not close it.
        ImageViewActivity empty = open(null);
        assertEquals("没有图片可以加载", ShadowToast.getTextOfLatestToast());
        empty.imageView.performClick();
        assertFalse(empty.isFinishing());

        ImageViewActivity activity = open("/upload/driver-2.png");
        waitFor(() -> activity.imageView.getDrawable() instanceof BitmapDrawable);
        // Without a granted permission, save asks for storage access instead of writing.
        activity.findViewById(R.id.save).performClick();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);
        // The denial is fed in with request code 200.
        activity.onRequestPermissionsResult(200, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请允许获取权限", ShadowToast.getTextOfLatestToast());
        // Passes both when the folder was never made and when it is empty.
        assertFalse(savedDir().exists() && savedDir().list().length > 0);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPageThatIsNoImageGivesNoBitmap() {
        // The file key has no prefix, while the URL below adds `/qmyc/` before it.
        server.files.put("upload/error.png", "<html>error</html>".getBytes());
        assertNull(ImageViewActivity.netPicToBmp(server.url() + "/qmyc/upload/error.png"));
    }
}
