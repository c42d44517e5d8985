package com.jalrolin.transport.utils.net;

import com.jalrolin.base.BaseActivity;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.transport.bean.UpLoadImageBean;
import com.jalrolin.transport.bean.myInterface.UploadCallback;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * 上传图片，成功时把文件 id 交给 UploadCallback；失败时提示并关闭进度框
 */
public class UploadUtil {

    public static void upload(final BaseActivity activity, String token, List<MultipartBody.Part> parts,
                              final UploadCallback callback) {
        HttpMethods.getInstance().uploadImage(token, parts, new CallBack<BaseResponse<UpLoadImageBean>>() {
            @Override
            public void onNext(BaseResponse<UpLoadImageBean> response) {
                if (response.isOk()) {
                    callback.success(response.getData().getFileId());
                } else {
                    activity.stopProgressDialog();
                    activity.showShortToast(response.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                activity.error(e);
            }
        });
    }
}
