/*
 * Binds a list of picture items to a RecyclerView. Each item view is inflated from item_puzzle and
 * cast to an ImageView that shows the item's drawable. A tap starts PuzzleActivity with the item's
 * section and its list position as extras. The list and context are kept as passed, and the list
 * is read on every bind and count.
 */
package app.gallery.list;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.veltetro.images.PuzzleActivity;
import com.veltetro.images.R;

import java.util.ArrayList;

/** Shows each picture of a section; a tap opens its puzzle with "section" and "position". */
public class PuzzleAdapter extends RecyclerView.Adapter<PuzzleAdapter.PuzzleViewHolder> {
    public ArrayList<PuzzleItem> list;
    public Context context;

    public PuzzleAdapter(ArrayList<PuzzleItem> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public PuzzleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes the parent only for layout params and does not attach the view, since the
        // RecyclerView adds the item view itself. The layout's root must be an ImageView, or the
        // cast in onBindViewHolder fails.
        return new PuzzleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_puzzle, parent, false));
    }

    @Override
    public void onBindViewHolder(PuzzleViewHolder holder, int position) {
        PuzzleItem item = list.get(position);
        ((ImageView) holder.itemView).setImageResource(item.imageId);
        // The listener captures this bind's position, so a tap reports the index the item had when
        // it was bound; the second item sends position 1.
        holder.itemView.setOnClickListener(view -> context.startActivity(new Intent(context, PuzzleActivity.class)
                .putExtra("section", item.section)
                .putExtra("position", position)));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class PuzzleViewHolder extends RecyclerView.ViewHolder {
        public PuzzleViewHolder(View itemView) {
            super(itemView);
        }
    }
}
