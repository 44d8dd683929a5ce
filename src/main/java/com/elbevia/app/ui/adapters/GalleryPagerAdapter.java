/*
 * Shows one zoomable image per URI in a pager, with the count and items read straight from the
 * list given to the constructor. Each page is a newly built ImageDraweeView set up with
 * center-crop scaling, a rotating progress spinner while loading and zoom limits, and then the URI
 * is loaded into it.
 */
package com.elbevia.app.ui.adapters;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.elbevia.app.R;
import com.elbevia.app.ui.views.ImageDraweeView;
import com.facebook.drawee.drawable.AutoRotateDrawable;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;

import java.util.List;

public class GalleryPagerAdapter extends BasePagerAdapter {
    private List<Uri> uris;

    public GalleryPagerAdapter(List<Uri> uris) {
        super();
        this.uris = uris;
    }

    @Override
    public int getCount() {
        return uris.size();
    }

    @Override
    protected Object getItem(int position) {
        return uris.get(position);
    }

    @Override
    protected View getView(Object object, View convertView, ViewGroup parent) {
        final Uri uri = (Uri) object;

        // The base adapter always passes null, so each page gets a new view.
        if(convertView == null) {
            convertView = new ImageDraweeView(parent.getContext());
        }
        ImageDraweeView image = (ImageDraweeView)convertView;
        GenericDraweeHierarchyBuilder imageBuilder = new GenericDraweeHierarchyBuilder(convertView.getResources());
        Drawable progressDrawable = ContextCompat.getDrawable(convertView.getContext(), R.drawable.progress_spinner);

        imageBuilder.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        if(progressDrawable != null) {
            // The spinner is set only when the drawable resource resolves; 700 is the rotation
            // interval in milliseconds.
            imageBuilder.setProgressBarImage(new AutoRotateDrawable(progressDrawable, 700));
        }

        image.setHierarchy(imageBuilder.build());
        // Zoom is held between 1x and 2x, and the image cannot be dragged smaller than 1x.
        image.setMinimumScale(1);
        image.setMaximumScale(2);
        image.setDisallowDragBelowMinScale(true);
        if(getItemPosition(object) > 0) {
            image.setBackgroundColor(Color.WHITE);
        }

        image.setPhotoUri(uri, convertView.getContext());

        return convertView;
    }
}
