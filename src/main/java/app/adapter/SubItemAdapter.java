/*
 * Shows one thumbnail per Label, loaded by Glide from the label's getName(). A divider follows
 * every item except the last, and an animated indicator marks the selected item. The initial
 * selection comes from an int stored under a caller-supplied preferences key.
 * SubCategoryClickListener later moves the selection, reading items, selected and listener
 * directly from this adapter.
 */
package app.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Label;

import com.bumptech.glide.Glide;
import com.talritro.lordganeshawallpaper.R;

import java.util.ArrayList;

public class SubItemAdapter extends RecyclerView.Adapter<SubItemAdapter.SubItemHolder> {
    public ArrayList<Label> items;
    /**
     * Parallel to items, one flag per label; the constructor fills both to the same length.
     */
    public ArrayList<Boolean> selected;
    public Context context;
    /**
     * Null until set; SubCategoryClickListener casts it to WallMakerSelectListener.
     */
    public SubItemListener listener;
    /**
     * One Animation instance shared by every selected indicator this adapter binds.
     */
    public Animation animation;
    public SharedPreferences prefs;

    /**
     * pref_key names an int in the "Ganesha_Wall" preferences. A missing key selects item
     * 0. A stored index at or past items.size() leaves no item selected.
     */
    public SubItemAdapter(Context context, ArrayList<Label> items,String pref_key) {
        this.context = context;
        this.items = items;
        // Mode 0 is Context.MODE_PRIVATE.
        prefs = context.getSharedPreferences("Ganesha_Wall", 0);
        selected = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            // Example: a stored 2 with 5 items yields [false, false, true, false, false].
            if (i == prefs.getInt(pref_key,0)){
                selected.add(true);
            }else {
                selected.add(false);
            }

        }

        // Loaded once per adapter so binds reuse it instead of inflating the animation each time.
        animation = AnimationUtils.loadAnimation(context,R.anim.scale);
    }

    @NonNull
    @Override
    public SubItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rec_common_sub_item,parent,false);
        return new SubItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SubItemHolder holder, int position) {

        // With 3 items, position 2 meets 2 >= 2 and hides its divider; both branches run because
        // holders are recycled.
        if (position >= items.size()-1) {
            holder.selector.setVisibility(View.GONE);
        }else {
            holder.selector.setVisibility(View.VISIBLE);
        }

        // Only the selected row starts the animation; unselected rows are hidden so a recycled
        // holder drops a stale indicator.
        if (selected.get(position)) {
            holder.indicator.setVisibility(View.VISIBLE);
            holder.indicator.startAnimation(animation);

        }else {
            holder.indicator.setVisibility(View.GONE);
        }

        Glide.with(context)
                .load(items.get(position).getName())
                .into(holder.imageView);

        // A new listener per bind ties the click to the position this holder now shows.
        holder.imageView.setOnClickListener(new SubCategoryClickListener(this,position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class SubItemHolder extends RecyclerView.ViewHolder {

        public ImageView imageView, indicator;
        public View selector;

        public SubItemHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imc_com_item);
            indicator = itemView.findViewById(R.id.img_ind);
            selector = itemView.findViewById(R.id.sub_selector);

        }
    }

    public interface SubItemListener {
    }
}
