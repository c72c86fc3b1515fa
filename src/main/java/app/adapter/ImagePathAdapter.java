/*
 * Lists images whose string paths sit in paths, one row per entry, each loaded by Glide from its
 * string. Every bind attaches an ImageClickListener holding the row's position. Once listener is
 * set, a click reaches FullScreenOpenListener through a cast.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talritro.lordganeshawallpaper.R;

import java.util.ArrayList;

public class ImagePathAdapter extends RecyclerView.Adapter<ImagePathAdapter.ImageHolder> {
    public Context context;
    public ArrayList<String> paths;
    /**
     * Null by default; any object set here must be a FullScreenOpenListener or clicks throw
     * ClassCastException.
     */
    public ImageListener listener;

    public ImagePathAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.all_images_items,parent,false);
        return new ImageHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
        // Glide resolves the string itself as a model, so an entry that cannot be loaded leaves
        // the image view without a loaded picture for that row.
        Glide.with(context)
                .load(paths.get(position))
                .into(holder.imageView);

        // A new listener per bind keeps recycled holders reporting the row they now show.
        holder.imageView.setOnClickListener(new ImageClickListener(this,position));
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public class ImageHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public ImageHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_allImg);
        }
    }

    public interface ImageListener {
    }
}
