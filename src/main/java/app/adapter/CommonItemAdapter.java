/*
 * Fills a RecyclerView with one row per entry of titles, showing the matching subtitles entry
 * beneath it in a font loaded once from assets, with a separator under every row but the last.
 * Each bind attaches a TabClickListener that holds the row's position. Once listener is set, that
 * click listener drives the editor and rewrites the selected flags kept here. The row count comes
 * from titles alone, so subtitles must be at least as long or binding throws
 * ArrayIndexOutOfBoundsException.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talritro.lordganeshawallpaper.R;

import java.util.ArrayList;

public class CommonItemAdapter extends RecyclerView.Adapter<CommonItemAdapter.CommonItemHolder> {
    public Context context;
    public String[] titles;
    public String[] subtitles;
    public Typeface typeface;
    /**
     * One flag per title; after construction only index 0 is true, and an empty titles array
     * leaves the list empty.
     */
    public ArrayList<Boolean> selected;
    /**
     * Null until assigned from outside, and clicks do nothing while it is null; TabClickListener
     * casts it to WallMakerCallback, so any other TabListener makes a click throw
     * ClassCastException.
     */
    public TabListener listener;

    public CommonItemAdapter(Context context, String[] titles, String[] subtitles) {
        this.context = context;
        this.titles = titles;
        this.subtitles = subtitles;

        selected = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            if (i == 0){
                selected.add(true);
            }else {
                selected.add(false);
            }
        }
        typeface = Typeface.createFromAsset(context.getAssets(),"fonts/lord_ganesha_wall.ttf");
    }

    @NonNull
    @Override
    public CommonItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rec_common_main_item,parent,false);
        return new CommonItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommonItemHolder holder, int position) {
        holder.titleView.setTypeface(typeface);
        holder.titleView.setText(titles[position]);
        holder.subtitleView.setText(subtitles[position]);

        // Both branches set visibility because holders are recycled; with 4 titles, position 3
        // meets 3 >= 3 and hides its separator while positions 0 to 2 show theirs.
        holder.separator.setVisibility(position >= titles.length - 1 ? View.GONE : View.VISIBLE);

        // A fresh listener per bind replaces any left on a recycled holder, so the stored index
        // always matches the row now shown.
        holder.clickArea.setOnClickListener(new TabClickListener(this,position));
    }

    @Override
    public int getItemCount() {
        return titles.length;
    }

    public class CommonItemHolder extends RecyclerView.ViewHolder {
        public TextView titleView, subtitleView;
        public LinearLayout clickArea;
        public View separator;

        public CommonItemHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.imc_com_item);
            subtitleView = itemView.findViewById(R.id.tv_com_item);
            clickArea = itemView.findViewById(R.id.ll_comm_rec);
            separator = itemView.findViewById(R.id.separator);

        }
    }

    public interface TabListener{
    }

}
