/*
 * Adapts a caller-owned list of URLs to rows, where each bound row's ImageView gets its own tap
 * listener.
 */
package com.ixvotia.valentine.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixvotia.valentine.R;

import java.util.ArrayList;

/**
 * One row per image URL, loaded with Glide; a tap on a row reports its position to the listener.
 */
public class my_image_Render_vo extends RecyclerView.Adapter<my_image_Render_vo.ImageHolder> {
    public interface ImageClickListener {
        void ImageViewOnClick(int position);
    }

    private final Context context;
    private final ArrayList<String> images;
    private final ImageClickListener listener;

    public my_image_Render_vo(Context context, ArrayList<String> images, ImageClickListener listener) {
        this.context = context;
        // The caller's list itself is kept, not a copy, so changing it later changes getItemCount,
        // and the adapter must then be notified.
        this.images = images;
        this.listener = listener;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageHolder(LayoutInflater.from(context).inflate(R.layout.row_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ImageHolder holder, int position) {
        // Glide ties the load to this context, and loading into a recycled ImageView replaces any
        // earlier request for that view.
        Glide.with(context).load(images.get(position)).into(holder.image);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time, not bind time, so a moved row reports where it
                // is now. It is NO_POSITION, -1, while the row is being removed.
                listener.ImageViewOnClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ImageHolder(View view) {
            super(view);
            image = view.findViewById(R.id.rowImage);
        }
    }
}
