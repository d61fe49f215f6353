/*
 * Shows one remote image in a zoomable PhotoView and lets the user save it to shared storage. On
 * start, initView runs init, which builds the image URL from the "images" intent extra and hands
 * loading to ImageLoaderUtils; a tap on the image closes the screen. The save button goes through
 * getQuanXian, which either calls saveImage at once or asks for write permission, and
 * onRequestPermissionsResult then calls saveImage when it is granted. The static netPicToBmp and
 * the ImagePagerAdapter class share no state with this single-image path.
 */
package com.dalvirex.qm.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.library.PhotoView;
import com.dalvirex.baseproject.utils.ImageLoaderUtils;
import com.dalvirex.baseproject.utils.UIUtils;
import com.dalvirex.qm.R;
import com.dalvirex.qm.base.ZhongtfccActivity;
import com.dalvirex.qm.inter.UrlData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ImageViewActivity extends ZhongtfccActivity {

    @Bind(R.id.text)
    TextView text;
    @Bind(R.id.drag_image_viewer)
    PhotoView imageView;

    public static final String IMAGE_PATH_KEY = "imagePathKey";
    public static final String IMAGE_POSITION_KEY = "imagePositionKey";

    private ArrayList<String> mlist;

    @Override
    public int setLayoutId() {
        return R.layout.activity_image_viewer;
    }

    @Override
    public View setLayoutView() {
        return null;
    }

    @Override
    public void initView() {
        init();
    }

    @Override
    public void initData() {

    }

    /**
     * The view binder attaches this to the save view through a debouncing listener; the click only
     * starts the permission check.
     */
    @OnClick(R.id.save)
    public void save(View view) {
        getQuanXian();
    }

    /**
     * Write permission is only requested at runtime from Android M on; older versions go straight
     * to saveImage. Request code 200 must match the case in onRequestPermissionsResult.
     */
    public void getQuanXian() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkWritePermission = ContextCompat.checkSelfPermission(ImageViewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (checkWritePermission != PackageManager.PERMISSION_GRANTED) {
                //请求权限
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);
                // Saving waits here; the answer arrives in onRequestPermissionsResult, which calls
                // saveImage only if the user granted it.
                return;
            } else {
                saveImage();
            }
        } else {
            saveImage();
        }
    }

    /**
     * Saves the image shown into the public Pictures folder and tells the media scanner. It is reached
     * once write permission is held, either right away or after the user grants it.
     */
    public void saveImage() {
        Drawable drawable = imageView.getDrawable();
        // Anything but a BitmapDrawable holding a bitmap, including a null drawable when nothing
        // has been set yet, ends with a toast and nothing written.
        if (!(drawable instanceof BitmapDrawable) || ((BitmapDrawable) drawable).getBitmap() == null) {
            Toast.makeText(getBaseContext(), "没有图片可以保存", Toast.LENGTH_SHORT).show();
            return;
        }
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "qm");
        // The millisecond timestamp gives each save its own name, qm_<millis>.jpg, unless two
        // saves land in the same millisecond.
        File file = new File(dir, "qm_" + System.currentTimeMillis() + ".jpg");
        try {
            // The result of mkdirs is ignored; if the folder cannot be made, opening the stream
            // throws FileNotFoundException, an IOException, and the failure toast is shown.
            dir.mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            try {
                ((BitmapDrawable) drawable).getBitmap().compress(Bitmap.CompressFormat.JPEG, 95, out);
            } finally {
                // Closing in finally releases the file even if compress throws.
                out.close();
            }
        } catch (IOException e) {
            Toast.makeText(getBaseContext(), "图片保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // The scan broadcast asks the media scanner to index the new file so it shows up in the
        // media store.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        Toast.makeText(getBaseContext(), "图片保存成功", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 200:
                // grantResults can be empty when the request is interrupted, hence the length
                // check; only index 0 is read because a single permission was requested.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveImage();
                } else {
                    UIUtils.showToastSafe("请允许获取权限");
                }
                break;
            default:
                // Request codes other than 200 go to the base class.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Downloads src and decodes it on the calling thread. It returns null when an IOException is
     * thrown or the answer is no decodable image.
     */
    public static Bitmap netPicToBmp(String src) {
        // Declared outside the try so finally can disconnect it on every outcome.
        HttpURLConnection connection = null;
        try {
            Log.d("FileUtil", src);
            URL url = new URL(src);
            connection = (HttpURLConnection) url
                    .openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            input.close();
            // decodeStream returns null when the response is not a decodable image, and that case
            // ends here.
            if (myBitmap == null) {
                return null;
            }
            int newWidth = myBitmap.getWidth();
            int newHeigth = myBitmap.getHeight();
            int width = myBitmap.getWidth();
            int height = myBitmap.getHeight();
            // newWidth equals width, so this integer division gives 1 (640 / 640 = 1), as does the
            // height one; the matrix keeps the size and the result has the original dimensions.
            float scaleWidth = newWidth / width;
            float scaleHeigth = newHeigth / height;
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeigth);
            return Bitmap.createBitmap(myBitmap, 0, 0, width,
                    height, matrix, true);
        } catch (IOException e) {
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }


    /**
     * Pager adapter that inflates a fresh layout_image_viewer page per position; mList only sets
     * the page count, since instantiateItem never reads its strings.
     */
    private class ImagePagerAdapter extends PagerAdapter {
        private List<String> mList;

        public ImagePagerAdapter(List<String> data) {
            this.mList = data;
        }


        @SuppressLint("InflateParams")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = View.inflate(ImageViewActivity.this, R.layout.layout_image_viewer, null);
            // This local PhotoView hides the activity field, so the setup below touches only the
            // page's own view.
            PhotoView imageView = (PhotoView) view.findViewById(R.id.drag_image_viewer);

            //启用图片缩放功能
            imageView.enable();
            imageView.setAnimaDuring(1);
            imageView.setMaxScale(imageView.getMaxScale());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);


            // 添加viewpager页面
            ((ViewPager) container).addView(view, 0);

            // 点击退出当前页面
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageViewActivity.this.finish();
                }
            });
            // Returning the page view itself is what lets isViewFromObject compare by identity and
            // destroyItem cast the key back to a View.
            return view;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (container != null) {
                ((ViewPager) container).removeView((View) object);
            }
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return mList == null ? 0 : mList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    private void init() {
        Intent intent = getIntent();
        String imgPath = "";
        // A missing intent, a null extra or an empty extra all end with the same toast and leave
        // the viewer empty, with no click handler set.
        if (intent != null) {
            imgPath = intent.getStringExtra("images");
            if (imgPath == null || "".equals(imgPath)) {
                UIUtils.showToastSafe("没有图片可以加载");
                return;
            }
        } else {
            UIUtils.showToastSafe("没有图片可以加载");
            return;
        }
        //启用图片缩放功能
        imageView.enable();
        imageView.setAnimaDuring(1);
        imageView.setMaxScale(imageView.getMaxScale());

        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The extra holds a path appended to UrlData.Url_Base_Img as is; no separator is added
        // between them.
        String url = UrlData.Url_Base_Img + imgPath;
        ImageLoaderUtils.showImage(url, imageView);
        // 点击退出当前页面
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageViewActivity.this.finish();
            }
        });
    }
}
