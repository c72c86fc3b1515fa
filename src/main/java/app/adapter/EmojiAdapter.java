/*
 * Shows one image per int in emojis, each loaded through Glide, and gives every row an
 * EmojiClickListener that carries its position. A click reaches outside code only after listener
 * is set, and it arrives as the row index through a cast to EmojiSelectListener.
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

public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.EmojiHolder> {

    public int[] emojis;
    public Context context;
    /**
     * Null by default; it must be an EmojiSelectListener instance, or a click throws
     * ClassCastException in EmojiClickListener.
     */
    public EmojiListener listener;

    public EmojiAdapter(Context context, int[] emojis) {
        this.context = context;
        this.emojis = emojis;
    }

    @NonNull
    @Override
    public EmojiHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rec_common_imogi,parent,false);
        return new EmojiHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EmojiHolder holder, int position) {
        // The int goes to Glide's load(Integer), which treats it as a resource id rather than a
        // file or path.
        Glide.with(context)
                .load(emojis[position])
                .into(holder.imageView);

        // Replacing the click listener on every bind keeps recycled holders from reporting an old
        // position.
        holder.imageView.setOnClickListener(new EmojiClickListener(this,position));
    }

    @Override
    public int getItemCount() {
        return emojis.length;
    }

    public class EmojiHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public EmojiHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imc_com_item_im);
        }
    }

    public interface EmojiListener {
    }
}
