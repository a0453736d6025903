/*
 * RecyclerView adapter that shows Ta items as grid cells, with a caption from getNa and an image
 * from getPic. Each ViewHolder looks up its two views once, when the cell is created. Binding then
 * only sets the text and starts a Glide load into the cached ImageView.
 */
package com.vellalia.tivs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vellalia.tivs.R;
import com.vellalia.tivs.model.Ta;

import java.util.List;

public class RyAdapter extends RecyclerView.Adapter<RyAdapter.ViewHolder> {
    /**
     * Set only in the constructor, and null is allowed; getItemCount reports 0 for it.
     */
    private List<Ta> data;
    private LayoutInflater inflater;

    public RyAdapter(Context context, List<Ta> data) {
        this.data = data;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the view to the parent
        // itself.
        return new ViewHolder(inflater.inflate(R.layout.pic_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Ta ta = data.get(position);
        holder.text1.setText(ta.getNa());
        // Glide is tied to the cell view, so a recycled cell's pending load is replaced by the new
        // one.
        Glide.with(holder.itemView).load(ta.getPic())
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into(holder.img1);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Static, so a holder keeps no reference to the adapter; it only caches the two child views
     * found in its constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img1;
        TextView text1;

        ViewHolder(View view) {
            super(view);
            img1 = view.findViewById(R.id.img1);
            text1 = view.findViewById(R.id.text1);
        }
    }
}
