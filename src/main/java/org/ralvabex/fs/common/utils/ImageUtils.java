/*
 * Loads bitmaps through Glide and saves bitmaps to the device gallery. Saving a View takes its
 * drawing cache and passes it to saveBmp2Gallery. That method writes a PNG under a
 * millisecond-clock file name and also inserts the bitmap through MediaStore. It then sends a
 * media-scan broadcast and shows a success toast. Failures are only printed.
 */
package org.ralvabex.fs.common.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.io.FileOutputStream;

import org.ralvabex.fs.R;

public class ImageUtils {
    public static void getBitmap(Context context, String url, RequestListener<Bitmap> listener) {
        // submit() loads in the background; the result reaches the caller only through the
        // listener, and the returned future is not kept.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .listener(listener)
                .submit();
    }

    public static void saveView2Gallery(Context context, View view) {
        // The cache is built before it is read. A view that has not been laid out can yield a null
        // bitmap, which makes compress throw; the catch then absorbs it and nothing is saved.
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        String fileName = String.valueOf(System.currentTimeMillis());
        saveBmp2Gallery(context, bitmap, fileName);
    }

    /**
     * 保存bitmap到本地
     *
     * @param context
     * @param bitmap
     * @param picName
     */
    public static void saveBmp2Gallery(Context context, Bitmap bitmap, String picName) {

        // Writes into DCIM/Camera on external storage, made first where the device has none yet.
        String fileCacheDir = Environment.getExternalStorageDirectory()
                + File.separator + Environment.DIRECTORY_DCIM + File.separator
                + "Camera" + File.separator;

        try {
            // A picName already used for a file overwrites that file.
            File file = new File(fileCacheDir, picName + ".png");
            // If the directory cannot be made, the stream constructor below throws and the catch
            // absorbs it.
            file.getParentFile().mkdirs();
            String fileName = file.toString();

            FileOutputStream fos = new FileOutputStream(fileName);

            // The data is written as PNG, as the name says. PNG ignores the quality argument of 90.
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            } finally {
                // Closing in finally releases the file even if compress throws.
                fos.close();
            }

            // Adds the bitmap to MediaStore as a separate entry, with the file path as its title,
            // alongside the file written above.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, fileName, null);

            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            context.sendBroadcast(intent);
            Toast.makeText(context, R.string.promote_save_gallery_success, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
