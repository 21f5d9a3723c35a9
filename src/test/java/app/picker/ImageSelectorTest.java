/*
 * Runs a crop-enabled photo pick under Robolectric: ImageSelector starts ClipImageActivity, which
 * starts ImageSelectorActivity for a result. The picker lists the single image served by a content
 * provider registered under the media-store authority, and a tap on it finishes the picker. Its
 * result is handed back to the clip screen by hand, and pressing confirm must return the path of a
 * picture cut to the requested ratio. Touches go through the decor view's dispatch, and only after
 * Screens.shown confirms the view is drawn.
 */
package app.picker;

import static com.draviria.universal.keyboard.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.draviria.universal.keyboard.R;
import com.draviria.universal.keyboard.Screens;
import com.draviria.universal.keyboard.utils.ImageSelectorUtil.ClipImageActivity;
import com.draviria.universal.keyboard.utils.ImageSelectorUtil.ImageSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/** Picking a photo with crop: the clip screen opens the picker, whose picture it returns cut to the ratio. */
@RunWith(RobolectricTestRunner.class)
public class ImageSelectorTest {

    /** A tap where the view is drawn, on a view shown at a finger's size. */
    private static void touch(Activity activity, View view) {
        // A null from Screens.shown fails the test here, before any touch is sent.
        assertNotNull(Screens.shown(view, 40));
        Screens.touch(activity.getWindow().getDecorView()::dispatchTouchEvent, view);
    }

    /** The device's pictures: the media store holds this one file. */
    private static void mediaStoreHolds(File photo) {
        // Every query answers one row for the file, whatever the selection; MatrixCursor keeps
        // only the values whose column names the caller asked for.
        ContentProvider media = new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
                MatrixCursor rows = new MatrixCursor(columns);
                rows.newRow().add(MediaStore.Images.Media._ID, 1L).add(MediaStore.Images.Media.DATA, photo.getPath())
                        .add(MediaStore.Images.Media.DISPLAY_NAME, photo.getName()).add(MediaStore.Images.Media.DATE_ADDED, 1L)
                        .add(MediaStore.Images.Media.MIME_TYPE, "image/png").add(MediaStore.Images.Media.SIZE, photo.length());
                return rows;
            }

            @Override
            public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
                // Any URI opens the same file read-only, so every image load through the resolver
                // gets this photo.
                return ParcelFileDescriptor.open(photo, ParcelFileDescriptor.MODE_READ_ONLY);
            }

            @Override
            public String getType(Uri uri) {
                return "image/png";
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        };
        ProviderInfo info = new ProviderInfo();
        // Attaching the media-store authority and registering the provider routes this test's
        // resolver calls for that authority here.
        info.authority = MediaStore.AUTHORITY;
        media.attachInfo(RuntimeEnvironment.getApplication(), info);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
    }

    @Test
    public void cropPickReturnsPictureCutToRatio() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // With crop enabled the builder starts the clip screen first, not the picker, as the next
        // assertion checks.
        ImageSelector.builder().setCropEnabled(true).setCropRatio(2f).start(host, 2);
        Intent clipIntent = Shadows.shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(ClipImageActivity.class.getName(), clipIntent.getComponent().getClassName());

        // During setup the clip screen at once starts the picker for a result.
        ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, clipIntent).setup().get();
        ShadowActivity shadow = Shadows.shadowOf(clip);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(ImageSelectorActivity.class.getName(), pick.intent.getComponent().getClassName());

        File photo = new File(clip.getCacheDir(), "photo.png");
        // A 400 by 400 square, so a crop to ratio 2 must give 400 wide by 200 high, as the last
        // assertions check.
        Bitmap picture = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        mediaStoreHolds(photo);
        ImageSelectorActivity picker = Robolectric.buildActivity(ImageSelectorActivity.class, pick.intent).setup().get();
        RecyclerView grid = picker.findViewById(R.id.rv_image);
        // Cells appear only after the media query has been answered, so await polls until the
        // first one is drawn.
        await(() -> Screens.shown(grid.getChildAt(0), 40) != null, 200);
        touch(picker, grid.getChildAt(0));
        assertTrue(picker.isFinishing());
        ShadowActivity picked = Shadows.shadowOf(picker);
        // Robolectric does not pass results between activities, so the picker's result code and
        // intent are delivered to the clip screen's pending request here.
        shadow.receiveResult(pick.intent, picked.getResultCode(), picked.getResultIntent());
        touch(clip, clip.findViewById(R.id.btn_confirm));

        assertTrue(clip.isFinishing());
        // Decoding with inJustDecodeBounds reads the size without loading pixels.
        String path = shadow.getResultIntent().getStringArrayListExtra(ImageSelector.SELECT_RESULT).get(0);
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, size);
        assertEquals(400, size.outWidth);
        assertEquals(200, size.outHeight);
    }
}
