/*
 * Shows a list of sentence strings in a RecyclerView in one of two layouts, chosen by the from
 * string passed to the constructor. With "homeactivity", each row has edit and delete icons that
 * report the row position and an action word through sentenceInterface.editposition. With
 * "mynputmethodservice", each row is a tappable card that reports its position through itemclick.
 * The same from value picks the layout, the views onBindViewHolder fills and the sizing the
 * ViewHolder applies, so all three stay in step. The adapter keeps the caller's list reference, so
 * callers change that list and then notify the adapter.
 */
package app.auto.paste.keyboard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.auto.paste.keyboard.HelperResizer;
import app.auto.paste.keyboard.R;

import java.util.ArrayList;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {

    Context context;
    /**
     * Only the two values handled in onCreateViewHolder are accepted; any other value makes it
     * throw IllegalStateException on the first row.
     */
    String from;
    /**
     * Held by reference from the caller, so getItemCount and binding always follow the caller's
     * current contents.
     */
    ArrayList<String> list;
    /**
     * Receives every click and is called with no null check, so a null here fails on the first
     * tap.
     */
    sentenceInterface sentenceInterface;

    public RecyclerAdapter(Context context, ArrayList<String> list, String from,sentenceInterface sentenceInterface) {
        this.from = from;
        this.list = list;
        this.context = context;
        this.sentenceInterface=sentenceInterface;
    }

    @NonNull
    @Override
    public RecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // A switch on a String compares with equals, so a null from throws NullPointerException
        // here.
        switch (from) {
            case "homeactivity":
                // attachToRoot is false because the RecyclerView attaches the row itself; passing
                // parent still applies the layout params of the item root.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sentence, parent, false);
                break;
            case "mynputmethodservice":
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_keyboard, parent, false);
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + from);
        }

        return new RecyclerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerAdapter.ViewHolder holder, final int position) {

        // Each branch touches only the views of its own layout and reads the sentence at this
        // position from the shared list.
        if (from.equals("mynputmethodservice")) {
            String sentence = list.get(position);
            holder.keyboard_text.setText(sentence);
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the value captured at bind time, so tapping the card bound
                    // at position 2 calls itemclick(2).
                    sentenceInterface.itemclick(position);
                }
            });
        }
        if (from.equals("homeactivity")) {
            String sentence = list.get(position);
            holder.text.setText(sentence);
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener must match these exact words; ListFragment switches on "delete"
                    // and "edit".
                    sentenceInterface.editposition(position,"delete");
                }
            });
            holder.edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sentenceInterface.editposition(position,"edit");
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * An inner class, so it reads the adapter's from and context; the sizing below runs once per
     * created holder, not on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView divider;
        ImageView round_icon;
        ImageView delete;
        ImageView edit;
        TextView text,keyboard_text;
        ConstraintLayout layout;
        CardView cardView;

        public ViewHolder(View view) {
            super(view);
            // Ids from both layouts are looked up; findViewById returns null for an id the
            // inflated layout lacks, and only the branch matching from uses its views.
            divider = view.findViewById(R.id.divider);
            round_icon = view.findViewById(R.id.round_icon);
            delete = view.findViewById(R.id.delete);
            edit = view.findViewById(R.id.edit);
            text = view.findViewById(R.id.sentence_text);
            layout = view.findViewById(R.id.constrainlayout);
            cardView=view.findViewById(R.id.cardview);
            keyboard_text=view.findViewById(R.id.keyboard_sentence);
            if (from.equals("homeactivity")) {
                setSize();
            } else if (from.equals("mynputmethodservice")) {
                setSize1();
            }
        }
        /**
         * Card layout sizing; getheightandwidth is called first, as in every sizing method here.
         */
        private void setSize1(){
            HelperResizer.getheightandwidth(context);
            HelperResizer.setHeight(context,cardView,100);
            HelperResizer.setMargin(cardView,20,20,20,20);
            HelperResizer.setMargin(keyboard_text,24,0,24,0);

        }

        /**
         * Row layout sizing for the edit and delete list; it relies on the round_icon, delete,
         * edit, sentence_text and constrainlayout ids being present.
         */
        public void setSize() {
            HelperResizer.getheightandwidth(context);
            HelperResizer.setSize(round_icon,18,18);
            HelperResizer.setSize(delete,50,50);
            HelperResizer.setSize(edit,50,50);
            HelperResizer.setHeight(context,layout,120);
            HelperResizer.setMargin(round_icon,10,0,0,0);
            HelperResizer.setMargin(delete,0,0,10,0);
            HelperResizer.setMargin(edit,0,0,20,0);
            HelperResizer.setMargin(text,30,0,0,0);
            HelperResizer.setMargin(layout,25,0,25,0);



        }
    }
    /**
     * editposition carries a row position and the word "edit" or "delete"; itemclick carries the
     * position of a tapped card.
     */
    public interface sentenceInterface {
        void editposition(int pos,String action);
        void itemclick(int position);
    }

}
