/*
 * Binds the file paths of saved pictures to 160 dp square, center-cropped image views created in
 * code, and Glide loads each file from disk into its view. A tap hands the listener the path and
 * the holder's adapter position. Taps are ignored while no listener is set.
 */
package com.seldetro.textdesign.editor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.seldetro.textdesign.editor.listener.OnItemClickListener;

import java.io.File;
import java.util.List;

/**
 * Shows each saved picture; a tap tells the OnItemClickListener its path.
 */
public class SavedArtAdapter extends RecyclerView.Adapter<SavedArtAdapter.ArtHolder> {
    private final Context context;
    private final List<String> paths;
    private OnItemClickListener listener;

    public SavedArtAdapter(Context context, List<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ArtHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 160 dp in pixels, e.g. 480 px at density 3.0.
        int size = (int) (160 * context.getResources().getDisplayMetrics().density);
        ImageView image = new ImageView(context);
        image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ArtHolder(image);
    }

    @Override
    public void onBindViewHolder(@NonNull final ArtHolder holder, int position) {
        final String path = paths.get(position);
        // Glide loads asynchronously and replaces any earlier request made for the same recycled
        // view.
        Glide.with(context).load(new File(path)).into(holder.image);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at tap time, so a listener set after binding still receives
                // taps.
                if (listener != null)
                    listener.onItemClick(view, path, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    static class ArtHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ArtHolder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
