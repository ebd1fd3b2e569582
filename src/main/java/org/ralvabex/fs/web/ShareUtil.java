/*
 * Sends a share to the platform named by shareName, in three steps. share asks the server for
 * share content through RequestUtils.getShare. On success, loadIconAndShare fetches the icon
 * bitmap through ImageUtils.getBitmap when one is set. sendShare then passes the title, subtitle,
 * URL and any image to JShareInterface.
 */
package org.ralvabex.fs.web;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.util.Log;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.ShareParams;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import org.ralvabex.fs.common.request.DefaultCallback;
import org.ralvabex.fs.common.utils.ContextUtils;
import org.ralvabex.fs.common.utils.ImageUtils;
import org.ralvabex.fs.request.RequestUtils;

public class ShareUtil {

    private static final String TAG = ShareUtil.class.getSimpleName();

    /**
     * 请求微信分享 接口
     *
     * @param shareName 分享平台 Wechat.Name / WechatFavorite.Name / WechatMoments.Name
     */
    public static void share(final ShareModel model, final String shareName) {
        // A null model returns before any request, so nothing is shared.
        if (model == null) {
            return;
        }

        // The callback's own model parameter shadows the caller's one, so only the fields returned
        // by the server reach the share.
        RequestUtils.getShare(model, new DefaultCallback<ShareModel>(ShareModel.class) {
            @Override
            public void onRequestSuccess(ShareModel model) {
                super.onRequestSuccess(model);
                loadIconAndShare(model, shareName);
            }
        });
    }

    private static void loadIconAndShare(final ShareModel model, final String shareName) {
        // Without an icon, the share goes out at once with no image.
        if (model.getIcon() != null) {
            ImageUtils.getBitmap(ContextUtils.getContext(), model.getIcon(), new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object requestModel, Target<Bitmap> target, boolean isFirstResource) {
                    Log.d(TAG, "onLoadFailed: ");
                    // A failed icon load still shares, only with a null image. Returning false
                    // leaves Glide's normal failure handling in place.
                    sendShare(model, shareName, null);
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object requestModel, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    Log.d(TAG, "onResourceReady: ");
                    sendShare(model, shareName, resource);
                    return false;
                }
            });
        } else {
            sendShare(model, shareName, null);
        }
    }

    private static void sendShare(final ShareModel model, final String shareName, Bitmap bitmap) {
        ShareParams params = new ShareParams();
        params.setTitle(model.getTitle());
        params.setText(model.getSubtitle());
        params.setShareType(3);
        params.setUrl(model.getShareUrl());
        // The bitmap is null when the icon is absent or failed to load.
        params.setImageData(bitmap);
        JShareInterface.share(shareName, params, null);
    }
}
