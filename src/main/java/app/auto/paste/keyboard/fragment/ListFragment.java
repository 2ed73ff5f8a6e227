/*
 * Shows every saved sentence in a vertical list and lets the user edit or delete each one, or open
 * SettingsActivity. onCreate loads the sentences from DBHelper into the public static list, which
 * the adapter and AddFragment use as the same object. Row taps arrive through editposition. Delete
 * removes the sentence from the database. Edit opens a dialog prefilled with the sentence and
 * remembers the old text, and the dialog's save writes the new text in its place. After each
 * change, updateList reloads that list in place from the database and redraws the rows.
 */
package app.auto.paste.keyboard.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.auto.paste.keyboard.DBHelper;
import app.auto.paste.keyboard.HelperResizer;
import app.auto.paste.keyboard.R;
import app.auto.paste.keyboard.activity.SettingsActivity;
import app.auto.paste.keyboard.adapter.RecyclerAdapter;

import java.util.ArrayList;

public class ListFragment extends Fragment implements RecyclerAdapter.sentenceInterface {


    RecyclerView recyclerView;
    ImageView header,settngs,background;
    /**
     * Shared across classes; it is null until the first ListFragment is created, and each new
     * ListFragment replaces it with a fresh list read from the database.
     */
    public static ArrayList<String> list;
    Dialog customdailog;
    ImageView save,cancel,dailog_box;
    EditText edit_text;
    TextView dailog_title;
    ConstraintLayout dailog_layout;
    private DBHelper dbHelper;
    RecyclerAdapter adapter;
    /**
     * Set by an "edit" tap before the dialog shows; save passes it as the text to be replaced.
     */
    String dailog_box_text;



   @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dbHelper=new DBHelper(getContext());
        // Loaded in onCreate so the list exists before onCreateView hands it to the adapter.
        list=dbHelper.readSentence();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_list, container, false);

        customdailog=new Dialog(getContext());
        customdailog.setContentView(R.layout.edit_custom_dailog);
        customdailog.setCanceledOnTouchOutside(true);
        customdailog.setCancelable(true);
        customdailog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dailog_box=customdailog.findViewById(R.id.dailog_box);
        dailog_layout=customdailog.findViewById(R.id.dailog_layout);
        save=customdailog.findViewById(R.id.save);
        cancel=customdailog.findViewById(R.id.cancel);
        edit_text=customdailog.findViewById(R.id.edit_text_dailog);
        dailog_title=customdailog.findViewById(R.id.dailog_title);

        recyclerView=view.findViewById(R.id.recycler);
        header=view.findViewById(R.id.header_add);
        settngs=view.findViewById(R.id.settngs);
        background=view.findViewById(R.id.background);
        // "homeactivity" selects the row layout with edit and delete icons and routes their taps
        // to this fragment's editposition.
        adapter = new RecyclerAdapter(getContext(), list, "homeactivity",this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        setSize();


        settngs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(getContext(), SettingsActivity.class);
                startActivity(intent);
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String sentence=edit_text.getText().toString().trim();
                if(sentence.isEmpty()){
                    Toast.makeText(getContext(),"Please Add the Sentence",Toast.LENGTH_SHORT).show();
                }else {
                    // The old text is still in the list, so saving it unchanged is rejected; for
                    // example, editing "hi" and saving "hi" shows the toast and leaves the dialog
                    // open.
                    if (list.contains(sentence)) {
                        Toast.makeText(getContext(), "Already in Your List", Toast.LENGTH_SHORT).show();
                    } else {

                        // The new text is passed first and the remembered original second.
                        dbHelper.replace(sentence,dailog_box_text);
                        updateList();
                        customdailog.dismiss();
                    }

                }

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customdailog.dismiss();
            }
        });

        return view;
    }

    private void setSize() {

        HelperResizer.getheightandwidth(getContext());
        HelperResizer.setHeightWidthAsWidth(getContext(),header,1080,150);
        HelperResizer.setSize(settngs,60,60);
        HelperResizer.setHeightWidthAsWidth(getContext(),background,861,1425);
        HelperResizer.setSize(dailog_layout,724,419);
        HelperResizer.setSize(save,201,88);
        HelperResizer.setSize(cancel,201,88);
        HelperResizer.setHeightWidthAsWidth(getContext(),dailog_box,645,195);
        HelperResizer.setMargin(dailog_title,0,25,0,0);
        HelperResizer.setMargin(dailog_box,0,25,0,0);
        HelperResizer.setMargin(save,0,0,23,0);
        HelperResizer.setMargin(cancel,0,0,20,0);
        HelperResizer.setMargin(settngs,0,0,55,0);
        HelperResizer.setMargin(background,0,67,0,278);




    }

    @Override
    public void editposition(int pos, String action) {

        switch (action){
            case "edit" :

                customdailog.show();
                // The text is read from the list at the tapped position, both to fill the field
                // and to remember it for save.
                edit_text.setText(list.get(pos));
                dailog_box_text=list.get(pos);
                break;
            case "delete" :
                // Deletes by sentence text, not by position; updateList then reloads, so positions
                // match the database order again.
                dbHelper.deleteSingleSentence(list.get(pos));

                updateList();
                break;

        }
    }

    /**
     * Left empty because rows in "homeactivity" mode report taps only through editposition.
     */
    @Override
    public void itemclick(int position) {

    }

    private void updateList() {
        // Clearing and refilling, instead of assigning a new list, keeps the adapter and
        // AddFragment pointing at the same object; a new ArrayList here would leave the adapter
        // showing old rows.
        list.clear();
        list.addAll(dbHelper.readSentence());
        // The whole contents are replaced, so no per-item change is known and every row is
        // rebound.
        adapter.notifyDataSetChanged();
        recyclerView.invalidate();
        recyclerView.refreshDrawableState();
    }


}
