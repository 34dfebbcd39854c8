// Stand-in for Fresco's SimpleDraweeView (com.facebook.fresco:fresco is on Maven Central but not in the pom; with it,
// this file goes): an ImageView whose setImageURI(String) loads the image with Glide.
package com.facebook.drawee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class SimpleDraweeView extends ImageView {
    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageURI(String uri) {
        Glide.with(this).load(uri).into(this);
    }
}
