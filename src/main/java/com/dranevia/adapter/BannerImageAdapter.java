/*
 * Feeds a banner view with image strings. Each page inflates rn_item_banner_image, and its holder
 * loads the string with Glide, rounding the corners with the adapter's radius. The radius is
 * copied into each holder when the holder is created, so a later change to the field only affects
 * holders made afterwards.
 */
package com.dranevia.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.dranevia.MainApplication;
import com.dranevia.R;
import com.dranevia.utils.RoundedCornersTransformation2;
import com.bumptech.glide.Glide;
import com.facebook.react.bridge.ReactContext;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

public class BannerImageAdapter extends BaseBannerAdapter<String, BannerImageAdapter.ImageViewHolder> {

    public int radius;

    public BannerImageAdapter(){
        this(0);
    }
    public BannerImageAdapter(int radius){
        this.radius=radius;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.rn_item_banner_image;
    }

    @Override
    public ImageViewHolder createViewHolder(View view, int viewType) {
        return new ImageViewHolder(view,radius);
    }

    @Override
    public void bindData(ImageViewHolder holder, String data, int position, int pageSize) {
        holder.bindData(data, position, pageSize);
    }

    /**
     * The type parameter named String shadows java.lang.String inside this class, which is why the
     * bound data uses the fully qualified name.
     */
    public static class ImageViewHolder<String> extends BaseViewHolder<java.lang.String> {

        public ImageView imageView;
        public int radius;

        public ImageViewHolder(@NonNull View itemView) {
            this(itemView,0);
        }
        public ImageViewHolder(@NonNull View itemView, int radius) {
            super(itemView);
            this.radius=radius;
            imageView = findView(R.id.banner_image);
        }

        @Override
        public void bindData(java.lang.String data, int position, int pageSize) {
            // The request is tied to the application context, so it follows the application's
            // lifecycle rather than the lifecycle of any one page.
            com.bumptech.glide.Glide.with(MainApplication.getApplication())
                    .load(data)
                    .transform(new RoundedCornersTransformation2(radius))
                    .into(imageView);
        }
    }

    /**
     * Returns the context itself when it is an Activity, and the current activity when it is a
     * ReactContext. Any other context, including null, gives null.
     */
    public static Activity getActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ReactContext) {
            return ((ReactContext)context).getCurrentActivity();
        }
        return null;
    }
}
