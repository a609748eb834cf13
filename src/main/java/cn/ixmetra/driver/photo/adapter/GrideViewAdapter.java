/*
 * Binds a list of pictures to a grid of up to nine cells, each with a delete corner, plus a
 * trailing add cell while room remains. The list is shared with the caller: addSingleData and
 * addData append to it and redraw everything. Deletes are only reported through
 * OnDeleteClickListener, with the cell's current position. A click on a cell goes to
 * OnImageClickListener as either an add request or a detail request.
 */
package cn.ixmetra.driver.photo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.photo.ImageInfo;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Photo grid of a bill: a thumbnail with a delete corner per picture (local file or URL), then an
 * add cell while fewer than MAX_COUNT pictures are held. The list is the caller's own: the caller
 * removes from it on delete and notifies.
 */
public class GrideViewAdapter extends RecyclerView.Adapter<GrideViewAdapter.PhotoHolder> {

    /**
     * Cap on held pictures; both the add cell and getRestCount derive from it.
     */
    private static final int MAX_COUNT = 9;
    private Context context;
    private List<ImageInfo> photos;
    private OnImageClickListener onImageClickListener;
    private OnDeleteClickListener onDeleteClickListener;

    public GrideViewAdapter(Context context, List<ImageInfo> photos) {
        this.context = context;
        // Kept by reference, so the caller's own edits show after a notify.
        this.photos = photos;
    }

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public void addSingleData(ImageInfo info) {
        photos.add(info);
        notifyDataSetChanged();
    }

    public void addData(List<ImageInfo> infos) {
        photos.addAll(infos);
        notifyDataSetChanged();
    }

    /**
     * How many more pictures fit.
     */
    public int getRestCount() {
        // With 3 pictures this gives 6; with 9 it gives 0.
        return MAX_COUNT - photos.size();
    }

    @Override
    public int getItemCount() {
        // One extra cell for the add button below the cap: 3 pictures give 4 cells, 9 give 9 with
        // no add cell.
        return photos.size() < MAX_COUNT ? photos.size() + 1 : photos.size();
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoHolder(LayoutInflater.from(context).inflate(R.layout.item_grid_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(final PhotoHolder holder, int position) {
        // The add cell is the one just past the last picture, which exists only while fewer than
        // MAX_COUNT are held.
        final boolean add = position == photos.size();
        holder.add.setVisibility(add ? View.VISIBLE : View.GONE);
        holder.delete.setVisibility(add ? View.GONE : View.VISIBLE);
        if (add) {
            // Clears any request left from the holder's earlier picture, so a recycled add cell
            // shows no stale image.
            Glide.clear(holder.image);
        } else {
            Glide.with(context).load(photos.get(position).getImagePath()).centerCrop().into(holder.image);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing.
                if (onImageClickListener == null) {
                    return;
                }
                if (add) {
                    onImageClickListener.onAddPhoto();
                } else {
                    onImageClickListener.onShowDetail();
                }
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteClickListener != null) {
                    // The position is read from the holder at click time rather than taken from
                    // the bind, so it stays right after earlier cells were removed.
                    onDeleteClickListener.onDelete(holder.getAdapterPosition());
                }
            }
        });
    }

    static class PhotoHolder extends RecyclerView.ViewHolder {
        ImageView image;
        View add;
        View delete;

        PhotoHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_photo);
            add = itemView.findViewById(R.id.tv_add);
            delete = itemView.findViewById(R.id.tv_delete);
        }
    }

    public interface OnImageClickListener {
        void onAddPhoto();

        void onShowDetail();
    }

    public interface OnDeleteClickListener {
        void onDelete(int position);
    }
}
