/*
 * Binds a list of Brush objects to 48 dp square icon views built in code, with no layout file. The
 * highlighted brush is matched by Brush.index, not by list position. A tap reports the brush and
 * its current adapter position to the listener set by setOnBrushClickListener.
 */
package com.seldetro.textdesign.editor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.seldetro.textdesign.editor.drawing.Brush;
import com.seldetro.textdesign.editor.listener.OnBrushClickListener;

import java.util.List;

/**
 * Shows each brush by its icon; a tap tells the OnBrushClickListener.
 */
public class BrushAdapter extends RecyclerView.Adapter<BrushAdapter.BrushHolder> {
    private final Context context;
    private final List<Brush> brushes;
    private OnBrushClickListener listener;
    /**
     * -1 means no brush is marked, as long as no brush has index -1.
     */
    private int selectedBrush = -1;

    public BrushAdapter(Context context, List<Brush> brushes) {
        this.context = context;
        this.brushes = brushes;
    }

    public void setOnBrushClickListener(OnBrushClickListener listener) {
        this.listener = listener;
    }

    /** Marks the brush with this index. */
    public void setSelectedBrush(int brushIndex) {
        selectedBrush = brushIndex;
        // Rebinds every row, since the old and new marked rows are not tracked separately.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BrushHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 48 dp in pixels: on a density-2.0 screen this is 96 px, and the cast drops any fraction.
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        ImageView icon = new ImageView(context);
        icon.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new BrushHolder(icon);
    }

    @Override
    public void onBindViewHolder(@NonNull final BrushHolder holder, int position) {
        final Brush brush = brushes.get(position);
        holder.icon.setImageResource(brush.iconResId);
        holder.icon.setContentDescription(brush.name);
        // Marked icons get a translucent pink backdrop. Others get 0, fully transparent, which
        // also clears the colour from a recycled holder.
        holder.icon.setBackgroundColor(brush.index == selectedBrush ? 0x66FF4081 : 0);
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onBrushClick(view, brush, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return brushes.size();
    }

    static class BrushHolder extends RecyclerView.ViewHolder {
        final ImageView icon;

        BrushHolder(ImageView icon) {
            super(icon);
            this.icon = icon;
        }
    }
}
