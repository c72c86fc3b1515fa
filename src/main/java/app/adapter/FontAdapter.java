/*
 * Lists font choices. Each row previews "ABC" in dark red using the asset font at the same index
 * of fontPaths, and tapping the row hands that index to a FontClickListener. The row count is the
 * length of fontPaths, so the array must be non-null before the list is shown.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talritro.lordganeshawallpaper.R;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder> {


    /**
     * Null until assigned from outside; FontClickListener does nothing while it is null.
     */
    public FontSelectListener listener;
    public Context context;
    public String[] fontPaths;


    public class FontViewHolder extends RecyclerView.ViewHolder {
        public TextView label;
        public FontViewHolder(View itemView) {
            super(itemView);
            label=itemView.findViewById(R.id.txtFont);
        }
    }

    public FontAdapter(Context context, String[] fontPaths) {
        this.context = context;
        this.fontPaths=fontPaths;
    }

    @Override
    public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.select_fonts_to_add_text,parent,false);
        return new FontViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FontViewHolder holder, int position) {
        // The Typeface is rebuilt from the asset path on every bind, so an entry that is not a
        // valid font asset fails here.
        holder.label.setTypeface(Typeface.createFromAsset(context.getAssets(), fontPaths[position]));
        holder.label.setText("ABC");
        holder.label.setTextColor(Color.parseColor("#B71F24"));
        holder.label.setOnClickListener(new FontClickListener(this, position));

    }


    @Override
    public int getItemCount() {
        return fontPaths.length;
    }

    public interface FontSelectListener{

    }
}
