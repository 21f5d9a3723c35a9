package app.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.draviria.universal.keyboard.R;
import com.draviria.universal.keyboard.utils.ImageSelectorUtil.ClipImageActivity;
import com.draviria.universal.keyboard.utils.ImageSelectorUtil.ImageSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Picking a photo with crop: the picker opens the clip screen, which returns the picture cut to the ratio. */
@RunWith(RobolectricTestRunner.class)
public class ImageSelectorTest {

    @Test
    public void cropPickReturnsPictureCutToRatio() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ImageSelector.builder().setCropEnabled(true).setCropRatio(2f).start(host, 2);
        Intent clipIntent = Shadows.shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(ClipImageActivity.class.getName(), clipIntent.getComponent().getClassName());

        ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, clipIntent).setup().get();
        ShadowActivity shadow = Shadows.shadowOf(clip);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(ImageSelectorActivity.class.getName(), pick.intent.getComponent().getClassName());

        File photo = new File(clip.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        shadow.receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(ImageSelector.SELECT_RESULT, picked));
        clip.findViewById(R.id.btn_confirm).performClick();

        assertTrue(clip.isFinishing());
        String path = shadow.getResultIntent().getStringArrayListExtra(ImageSelector.SELECT_RESULT).get(0);
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, size);
        assertEquals(400, size.outWidth);
        assertEquals(200, size.outHeight);
    }
}
