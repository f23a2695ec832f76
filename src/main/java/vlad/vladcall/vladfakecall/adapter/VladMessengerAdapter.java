/*
 * Shows a list of Vlad chat lines in a RecyclerView. getItemViewType returns the layout resource
 * itself, so onCreateViewHolder inflates that id directly, and onBindViewHolder puts the line's
 * NoiDung into the row and reports taps through MyItemOnClick. The adapter keeps the caller's list
 * reference, so lines the owner adds show once it notifies the adapter.
 */
package vlad.vladcall.vladfakecall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vlad.vladcall.vladfakecall.R;

public class VladMessengerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ArrayList<Vlad> arrayList;
    Context context;
    MyItemOnClick myItemOnClick;

    public VladMessengerAdapter(ArrayList<Vlad> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }

    public void setMyItemOnclick(MyItemOnClick myItemOnClick) {
        this.myItemOnClick = myItemOnClick;
    }

    @Override
    public int getItemViewType(int position) {
        // the user's own lines and Vlad's lines have their own row layouts
        return arrayList.get(position).isMe ? R.layout.item_me : R.layout.item_vlad;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is a layout id from getItemViewType, either item_me or item_vlad.
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(arrayList.get(position).NoiDung);
        // setMyItemOnclick must be called before any row is tapped; getBindingAdapterPosition
        // gives the row's position at tap time, not at bind time.
        holder.itemView.setOnClickListener(v -> myItemOnClick.onClick("click", holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
