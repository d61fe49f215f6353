// Small working replacement of the image-chooser library: starts the gallery or camera and turns the result into a ChosenImage.
package com.kbeanie.imagechooser.api;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.kbeanie.imagechooser.exceptions.ChooserException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageChooserManager {
    private static final int THUMB_SMALL_SIZE = 300;

    private final Activity activity;
    private final android.support.v4.app.Fragment fragment;
    private final int type;
    private ImageChooserListener listener;
    private String capturePath;

    public ImageChooserManager(Activity activity, int type) {
        this.activity = activity;
        this.fragment = null;
        this.type = type;
    }

    /** Results go to the fragment's onActivityResult. */
    public ImageChooserManager(android.support.v4.app.Fragment fragment, int type) {
        this.activity = null;
        this.fragment = fragment;
        this.type = type;
    }

    public void setImageChooserListener(ImageChooserListener listener) {
        this.listener = listener;
    }

    private Context context() {
        return activity != null ? activity : fragment.getActivity();
    }

    /** The folder named in BChooserPreferences, under external storage (app storage if that fails). */
    private File folder() {
        String name = new BChooserPreferences(null).getFolderName();
        File dir = new File(Environment.getExternalStorageDirectory(), name);
        if (dir.isDirectory() || dir.mkdirs()) {
            return dir;
        }
        Context c = context();
        File base = c == null ? null : c.getExternalFilesDir(null);
        if (base == null && c != null) {
            base = c.getFilesDir();
        }
        dir = new File(base, name);
        dir.mkdirs();
        return dir;
    }

    /** Deletes the files saved earlier in the chooser folder. */
    public void clearOldFiles() {
        File[] files = folder().listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isFile()) {
                    f.delete();
                }
            }
        }
    }

    private void start(Intent intent) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, type);
        } else {
            activity.startActivityForResult(intent, type);
        }
    }

    /**
     * Opens the gallery (REQUEST_PICK_PICTURE) or the camera (REQUEST_CAPTURE_PICTURE) for a result
     * with the chooser type as request code. Returns the file the camera writes to, or null.
     */
    public String choose() throws ChooserException {
        if (activity == null && fragment == null) {
            throw new ChooserException("No activity or fragment to start the chooser from");
        }
        try {
            if (type == ChooserType.REQUEST_PICK_PICTURE) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                start(intent);
                return null;
            }
            if (type == ChooserType.REQUEST_CAPTURE_PICTURE) {
                File out = new File(folder(), "IMG_" + System.currentTimeMillis() + ".jpg");
                capturePath = out.getAbsolutePath();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                try {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out));
                    start(intent);
                } catch (ActivityNotFoundException e) {
                    throw e;
                } catch (RuntimeException fileUriRejected) {
                    // Newer systems refuse file:// uris; the camera then returns a small bitmap instead.
                    start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
                }
                return capturePath;
            }
        } catch (ActivityNotFoundException e) {
            throw new ChooserException(e);
        } catch (IllegalStateException e) {
            throw new ChooserException(e);
        }
        throw new ChooserException("Unknown chooser type " + type);
    }

    /** Handles the result returned to onActivityResult for the request code of choose(). */
    public void submit(int requestCode, Intent data) {
        try {
            File original = obtainOriginal(data);
            if (original == null) {
                deliverError("No image was returned");
                return;
            }
            ChosenImage image = new ChosenImage();
            // Only the small thumbnail path is filled in this stub; the library's ChosenImage also
            // carries the original file path and a regular thumbnail path.
            image.setFileThumbnailSmall(scaledCopy(original, "_thumb_small", THUMB_SMALL_SIZE));
            // This stub calls the listener on the main thread, at once when submit already runs
            // there; the library processes the result on a background thread and calls the
            // listener from that thread, so its callers move to the UI thread themselves.
            deliver(() -> {
                if (listener != null) {
                    listener.onImageChosen(image);
                }
            });
        } catch (IOException | RuntimeException e) {
            deliverError(e.getMessage() == null ? e.toString() : e.getMessage());
        }
    }

    private File obtainOriginal(Intent data) throws IOException {
        Uri uri = data == null ? null : data.getData();
        if (type == ChooserType.REQUEST_CAPTURE_PICTURE && capturePath != null) {
            File captured = new File(capturePath);
            if (captured.isFile() && captured.length() > 0) {
                return captured;
            }
            if (uri == null && data != null && data.getExtras() != null
                    && data.getExtras().get("data") instanceof Bitmap) {
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                try (OutputStream out = new FileOutputStream(captured)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                return captured;
            }
        }
        if (uri == null) {
            return null;
        }
        Context c = context();
        String ext = ".jpg";
        String mime = c.getContentResolver().getType(uri);
        if ("image/png".equals(mime) || uri.toString().toLowerCase().endsWith(".png")) {
            ext = ".png";
        }
        File target = new File(folder(), "IMG_" + System.currentTimeMillis() + ext);
        try (InputStream in = c.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                throw new IOException("Cannot read " + uri);
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
        return target;
    }

    /** Writes a JPEG no larger than maxSide; falls back to the original path if it cannot be decoded. */
    private String scaledCopy(File original, String suffix, int maxSide) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(original.getAbsolutePath(), bounds);
        int w = bounds.outWidth;
        int h = bounds.outHeight;
        int sample = 1;
        while (w > 0 && h > 0 && Math.max(w, h) / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(original.getAbsolutePath(), opts);
        if (bitmap == null) {
            return original.getAbsolutePath();
        }
        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();
        if (Math.max(bw, bh) > maxSide) {
            float scale = maxSide / (float) Math.max(bw, bh);
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bw * scale)),
                    Math.max(1, Math.round(bh * scale)), true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        String name = original.getName();
        int dot = name.lastIndexOf('.');
        File out = new File(original.getParentFile(), (dot > 0 ? name.substring(0, dot) : name) + suffix + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, os);
            return out.getAbsolutePath();
        } catch (IOException e) {
            return original.getAbsolutePath();
        } finally {
            bitmap.recycle();
        }
    }

    private void deliverError(String reason) {
        deliver(() -> {
            if (listener != null) {
                listener.onError(reason);
            }
        });
    }

    /** Runs on the main thread: now if already there, else posted. */
    private static void deliver(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }
}
