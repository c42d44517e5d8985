/*
 * Bridges image files to uploads and to the image picker: it turns file paths into OkHttp
 * multipart parts, optionally compressing each image with Luban first, opens the ImageSelector
 * picker with one of two configurations, reads the chosen paths back from the returned Intent, and
 * saves a Bitmap as a JPEG file. The picker side depends on call order: openImageSelect sends a
 * request code, and receiveImg or 获取选择照片数据 only return paths when that same code comes back in
 * onActivityResult. Files that are missing or fail to compress are skipped, so a returned list can
 * be shorter than its input.
 */
package com.jalrolin.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

import www.my.myselector.main.GlideLoader;
import www.my.myselector.selector.ImageConfig;
import www.my.myselector.selector.ImageSelector;

/**
 * file与MultipartbodyPart之间转换
 */
public class MyImageUtils {
    private static final String TAG = "MyImageUtils";


    // 判断图片地址是否真实
    public static boolean checkImgPathIsReal(String imgPath) {
        // Null or empty paths are rejected before the file system is touched; otherwise the answer
        // is whether anything exists at that path.
        if (TextUtils.isEmpty(imgPath)) {
            return false;
        } else {
            File imageFile = new File(imgPath);
            return imageFile.exists();
        }
    }

    /**
     * 把file的路径数组转成MultipartBody.Part数组
     * key的默认值为"file"
     */
    public static List<MultipartBody.Part> filesToMultipartBodyParts(String... filePathArray) {
        // Only the first path is checked for emptiness, and null rather than an empty list means
        // there is nothing to send. Each path is wrapped in a one-entry map under the key "file"
        // and passed to the compressing map version, so every part shares that form field name.
        if (filePathArray == null||filePathArray.length==0||StringUtils.isEmpty(filePathArray[0])) return null;
        List<MultipartBody.Part> fileList = new ArrayList<>();
        for (int i = 0; i < filePathArray.length; i++) {
            Map<String, String> fileMap = new HashMap<>();
            fileMap.put("file", filePathArray[i]);
            fileList.addAll(filesToMultipartBodyParts(fileMap));
        }
        return fileList;
    }
    //不压缩
    public static List<MultipartBody.Part> filesToMultipartBodyPartsNoCompress(String... filePathArray) {
        // Sends each file as it is, with the form field name "file", skipping paths where no file
        // exists; with no paths the list is empty.
        List<MultipartBody.Part> fileList=new ArrayList<>();
        for (int i = 0; i < filePathArray.length; i++) {
            final File file = new File(filePathArray[i]);
            if(!file.exists())continue;
            final  RequestBody fileRq=RequestBody.create(MediaType.parse("multipart/form-data"),file);
            MultipartBody.Part filePart=MultipartBody.Part.createFormData("file",file.getName(),fileRq);
            fileList.add(filePart);
        }
        return fileList;
    }
    /**
     * 把map变成MultipartBody.Part数组,value是文件的路径
     */
    public static List<MultipartBody.Part> filesToMultipartBodyPartsNoCompress(Map<String, String> filePathMap) {
        // Each map key becomes the part's form field name and the file's own name becomes its
        // filename; entries whose file is missing are dropped.
        if (filePathMap == null) return null;
        List<MultipartBody.Part> fileList = new ArrayList<>(filePathMap.size());
        Iterator<Map.Entry<String, String>> it = filePathMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> e = it.next();
            String key = e.getKey();
            String filePath=e.getValue();
            final File file = new File(filePath);

            if (!file.exists()) continue;

            // Every part is labelled multipart/form-data whatever the image type.
            final RequestBody fileRq = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part filePart = MultipartBody.Part.createFormData(key, file.getName(), fileRq);
            fileList.add(filePart);
        }
        return fileList;
    }


    /**
     * 把map变成MultipartBody.Part数组,value是文件的路径
     */
    public static List<MultipartBody.Part> filesToMultipartBodyParts(Map<String, String> filePathMap) {
        if (filePathMap == null) return null;
        List<MultipartBody.Part> fileList = new ArrayList<>(filePathMap.size());
        Iterator<Map.Entry<String, String>> it = filePathMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> e = it.next();
            String key = e.getKey();
            String filePath=e.getValue();
            List<File> files=null;
            try {
                // Luban's get() compresses on the calling thread and returns a list of output
                // files; only the first one is uploaded. An IOException is printed, and the check
                // below then skips the entry.
                files = Luban.with(Utils.getContext()).load(filePath).get();
            } catch (IOException f) {
                f.printStackTrace();
            }
            // Skips the entry when compression produced nothing or its first output file no longer
            // exists.
            if (files == null || files.size()==0||!files.get(0).exists()) continue;

            final RequestBody fileRq = RequestBody.create(MediaType.parse("multipart/form-data"), files.get(0));
            MultipartBody.Part filePart = MultipartBody.Part.createFormData(key, files.get(0).getName(), fileRq);
            fileList.add(filePart);
        }
        return fileList;
    }

    //打开相机选择界面
    public static void openImageSelect(int requestCode, Activity activity) {
        // Opens single-image picking with camera and cropping; receiveImg must later be given this
        // same requestCode.
        ImageSelector.open(activity, setPortraitImageConfig(requestCode));
    }

    //打开相机选择界面
    public static void openImageSelect(int requestCode, Fragment activity) {
        ImageSelector.open(activity, setPortraitImageConfig(requestCode));
    }

    //打开相机选择界面
    public static void openImageSelect(int requestCode, Activity activity, int max) {
        // Opens multi-select for up to max images with the camera shown and no cropping.
        ImageSelector.open(activity, setImageConfig(requestCode, max));
    }

    //打开相机选择界面
    public static void openImageSelect(int requestCode, Fragment activity, int max) {
        ImageSelector.open(activity, setImageConfig(requestCode, max));
    }

    /**
     * Single-image config: singleSelect with a limit of one, camera shown, cropping on. All four
     * colours are read from resources through Utils.getContext().
     */
    private static ImageConfig setPortraitImageConfig(int requestCode) {

        return new ImageConfig.Builder(
                // GlideLoader 可用自己用的缓存库
                new GlideLoader())
                .setType(1201)
                // 状态栏颜色
                .steepToolBarColor(Utils.getContext().getResources().getColor(R.color.utilsColorPrimaryDark))
                // 标题的背景颜色
                .titleBgColor(Utils.getContext().getResources().getColor(R.color.utilsColorPrimary))
                // 提交按钮字体的颜色
                .titleSubmitTextColor(Utils.getContext().getResources().getColor(R.color.utils_black_3))
                // 标题颜色
                .titleTextColor(Utils.getContext().getResources().getColor(R.color.utils_black_3))
                // 单选
                .singleSelect()
                // 最大选择数量
                .mutiSelectMaxSize(1)
                // 开启拍照功能
                .showCamera()
                // 裁剪
                .crop()
                .requestCode(requestCode)
                .build();

    }

    /**
     * Same look as the single-image config but without singleSelect and crop, and with max as the
     * selection limit.
     */
    private static ImageConfig setImageConfig(int requestCode, int max) {

        return new ImageConfig.Builder(
                // GlideLoader 可用自己用的缓存库
                new GlideLoader())
                .setType(1201)
                // 状态栏颜色
                .steepToolBarColor(Utils.getContext().getResources().getColor(R.color.utilsColorPrimaryDark))
                // 标题的背景颜色
                .titleBgColor(Utils.getContext().getResources().getColor(R.color.utilsColorPrimary))
                // 提交按钮字体的颜色
                .titleSubmitTextColor(Utils.getContext().getResources().getColor(R.color.utils_black_3))
                // 标题颜色
                .titleTextColor(Utils.getContext().getResources().getColor(R.color.utils_black_3))
                // 最大选择数量
                .mutiSelectMaxSize(max)
                // 开启拍照功能
                .showCamera()
                .requestCode(requestCode)
                .build();

    }

    /**
     *
     * @param requestCode       这个是传到选择界面的requestCode
     * @param getRequestCode    这个是选择界面回调到onActivityResult的requestCode
     */
    public static String receiveImg(int requestCode, int resultCode, Intent data, int getRequestCode, ImageView iv) {
        // Only the presence of data, its selection and a matching requestCode gate the result.
        // resultCode is logged but not tested.
        Log.i(TAG, "receiveImg: " + resultCode + "---" + (resultCode == Activity.RESULT_OK) + (data != null) + (requestCode == getRequestCode));
        // Only the first selected path is used; an empty list falls through to null.
        if (data != null && requestCode == getRequestCode ) {
            Log.i(TAG, "receiveImg: ");
            ArrayList<String> mImageLists = data.getStringArrayListExtra("select_result");
            // A result without the extra, such as a cancelled pick, carries no path.
            if (mImageLists == null) {
                return null;
            }
            Log.i(TAG, "receiveImg: " + mImageLists.size());
            if (mImageLists.size() > 0) {
                Log.i(TAG, "receiveImg: " + mImageLists.get(0));
                if (iv != null) {
                    // When a target view is given, Glide starts loading the picked image into it
                    // and the path is returned straight away.
                    Glide.with(Utils.getContext()).load(mImageLists.get(0)).into(iv);
                }
                return mImageLists.get(0);

            }
        }
        return null;
    }
    /**
     *
     * @param requestCode       这个是传到选择界面的requestCode
     * @param getRequestCode    这个是选择界面回调到onActivityResult的requestCode
     */
    public static String receiveImg(int requestCode, int resultCode, Intent data, int getRequestCode) {
        Log.i(TAG, "receiveImg: " + resultCode + "---" + (resultCode == Activity.RESULT_OK) + (data != null) + (requestCode == getRequestCode));
        // Same gate and result as the version above, without loading into a view.
        if (data != null && requestCode == getRequestCode ) {
            Log.i(TAG, "receiveImg: ");
            ArrayList<String> mImageLists = data.getStringArrayListExtra("select_result");
            // A result without the extra, such as a cancelled pick, carries no path.
            if (mImageLists == null) {
                return null;
            }
            Log.i(TAG, "receiveImg: " + mImageLists.size());
            if (mImageLists.size() > 0) {
                Log.i(TAG, "receiveImg: " + mImageLists.get(0));
                return mImageLists.get(0);
            }
        }
        return null;
    }

    public static ArrayList<String> 获取选择照片数据(int requestCode, int resultCode, Intent data, int getRequestCode) {
        // Returns the whole list, which is null when the extra is missing; resultCode is not
        // consulted.
        if (data != null && requestCode == getRequestCode ) {
            ArrayList<String> mImageLists = data.getStringArrayListExtra("select_result");
            com.apkfuns.logutils.LogUtils.i("选择的照片结果："+JSON.toJSONString(mImageLists));
            return mImageLists;
        }
        return null;
    }

    private static String generateFileName() {
        // A random UUID gives each saved bitmap its own file name.
        return UUID.randomUUID().toString();
    }

    private static final String SD_PATH ="/sdcard/dskqxt/pic/";
    private static final String IN_PATH ="/dskqxt/pic/";

    /**
     * Uses the fixed external path when external storage is mounted, otherwise a folder under the
     * app's private files directory, and writes the bitmap there as a quality-100 JPEG. Returns
     * the file's absolute path, or an empty string when any step throws IOException.
     */
    public static String saveBitmapToLocal(Context context, final Bitmap bitmap) {
        String path;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            path = SD_PATH;
        } else {
            path = context.getApplicationContext().getFilesDir().getAbsolutePath() + IN_PATH;
        }

        try {
            File dirFile = new File(path + generateFileName()+".jpg");
            if (!dirFile.exists()) {
                // Parent folders are made on first use; the result of mkdirs is not checked, so a
                // failure shows up as an IOException when the file is created.
                dirFile.getParentFile().mkdirs();
                dirFile.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(dirFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            return dirFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }
}
