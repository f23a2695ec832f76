/*
 * Runs a scripted chat in which the other party's lines and the user's reply choices come out in
 * turn. onCreate fills a fixed script: lines from Constance.Vlad hold one text, and lines from
 * Constance.Me hold two reply options joined by "0000". suKien shows the script step by step
 * through one shared cursor, i. A timer callback appends the other party's lines. The send button
 * opens a dialog to pick one of the two replies. After a pick, a new timer appends the following
 * line, and the button gets its enabled background back each time a timer finishes.
 */
package vlad.vladcall.vladfakecall;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vlad.vladcall.vladfakecall.adapter.Constance;
import vlad.vladcall.vladfakecall.adapter.MyItemOnClick;
import vlad.vladcall.vladfakecall.adapter.Vlad;
import vlad.vladcall.vladfakecall.adapter.VladMessengerAdapter;
import vlad.vladcall.vladfakecall.util.CallBack;
import vlad.vladcall.vladfakecall.util.IntentUtils;
import vlad.vladcall.vladfakecall.util.TimerUtils;

/**
 * Screen state is spread over these fields, and the callbacks in suKien change them in place. The
 * cursor i and the two lists must stay in step.
 */
public class ChatActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    VladMessengerAdapter vladMessengerAdapter;
    LinearLayout ll_nen, ll_sendMs;
    ImageView iv_back;
    /**
     * This is set from the adapter's item click to the entry the user tapped. Being static, it
     * outlives this activity instance.
     */
    public static Vlad vladIntent;
    /**
     * These are the entries now on screen. The adapter is built over this same list, so each add
     * must be followed by notifyDataSetChanged.
     */
    ArrayList<Vlad> arrayList;
    /**
     * This is the whole conversation in display order. Even indexes are the other party's lines
     * and odd indexes are reply pairs. A picked reply overwrites the entry's NoiDung.
     */
    ArrayList<Vlad> arrayListTam = new ArrayList<>();
    /**
     * This is the index of the last script entry used. It starts at -1 so the first i++ reads
     * entry 0. Each handler steps it back when the entry it read cannot be used.
     */
    int i = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ll_sendMs = findViewById(R.id.ll_sendMs);
        ll_nen = findViewById(R.id.ll_nen);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.goBack(ChatActivity.this);
            }
        });
        // The button stays disabled until the opening timer's callBackDone enables it.
        ll_sendMs.setEnabled(false);
        arrayListTam.add(new Vlad(Constance.Vlad, "Hi !", false));
        arrayListTam.add(new Vlad(Constance.Me, "Hello Vlad!" +
                " 0000 " +
                " Hello idol!", true));
        arrayListTam.add(new Vlad(Constance.Vlad, "Welcome to my chat!", false));
        arrayListTam.add(new Vlad(Constance.Me, "Vlad, I'm glad to be in your chat room!" +
                " 0000 " +
                " I am very happy to text with Vlad!", true));

        arrayListTam.add(new Vlad(Constance.Vlad, "What kind of food do you like?", false));
        arrayListTam.add(new Vlad(Constance.Me, "I like eating fried chicken. And you?" +
                " 0000 " +
                " I love to eat Pizza. And you?", true));

        arrayListTam.add(new Vlad(Constance.Vlad, "I love Pizza !", false));
        arrayListTam.add(new Vlad(Constance.Me, "Pizza is also delicious!" +
                " 0000 " +
                " we have the same interests", true));

        arrayListTam.add(new Vlad(Constance.Vlad, "I feel happy talking to you. Would you like to see me?", false));
        arrayListTam.add(new Vlad(Constance.Me, "Thank you . Yes I want to meet you" +
                " 0000 " +
                " Thank you , Oh...I want to meet you,I admire you for a long time !", true));

        arrayListTam.add(new Vlad(Constance.Vlad, "How are you?", false));
        arrayListTam.add(new Vlad(Constance.Me, "I'm fine, Thank you ! ^^" +
                " 0000 " +
                "My health is very good . Thank you ! ^^", true));

        arrayListTam.add(new Vlad(Constance.Vlad, "You are not afraid of me?", false));
        arrayListTam.add(new Vlad(Constance.Me, "Oh..no..no.." +
                " 0000 " +
                " No...I like you !", true));

        arrayListTam.add(new Vlad(Constance.Vlad, "Where do you live?", false));
        arrayListTam.add(new Vlad(Constance.Me, "I live near the arctic, very cold ^^" +
                " 0000 " +
                " I'm near the equator, it's hot ^^ !", true));

        arrayListTam.add(new Vlad(Constance.Vlad, "Do you want me to visit you?", false));
        arrayListTam.add(new Vlad(Constance.Me, "Yes , sure i want to visit" +
                " 0000 " +
                " If I can meet you, it is my long-time wish!", true));

        arrayListTam.add(new Vlad(Constance.Vlad, "Ok, I'll be there soon." +
                "Now we are a little busy seeing you later.", false));
        arrayListTam.add(new Vlad(Constance.Me, "Goodbye..." +
                "Happy time" +
                " 0000 " +
                " Ok... bye !", true));

        // suKien must run after the script is filled, since its timer and click handler read
        // arrayListTam by index.
        suKien();
    }

    public void suKien() {
        recyclerView = findViewById(R.id.rcView);
        recyclerView.setHasFixedSize(true);
        // tạo layout mặc định theo chiều dọc
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        arrayList = new ArrayList<>();
        // The adapter is given arrayList itself, so items added later show up after a notify.
        vladMessengerAdapter = new VladMessengerAdapter(arrayList, getApplicationContext());
        vladMessengerAdapter.setMyItemOnclick(new MyItemOnClick() {
            @Override
            public void onClick(String action, int position) {
                vladIntent = arrayList.get(position);
            }
        });
        // set adt
        recyclerView.setAdapter(vladMessengerAdapter);

        // Each tick moves i forward and appends that script entry without checking whether it is a
        // reply pair. Once the timer finishes, the send button turns on.
        TimerUtils.timeInterver(1, new CallBack() {
            @Override
            public void init() {

            }

            @Override
            public void callBackTime(int time) {
                i++;
                arrayList.add(arrayListTam.get(i));
                vladMessengerAdapter.notifyDataSetChanged();
                // This scrolls to the newest message, the one at index size - 1.
                recyclerView.smoothScrollToPosition(arrayList.size() - 1);
            }

            @Override
            public void callBackDone() {
                ll_sendMs.setBackgroundResource(R.drawable.botron3);
                ll_sendMs.setEnabled(true);
            }
        });
        ll_sendMs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The botron2 background marks the button as in use. The timer's callBackDone sets
                // botron3 again.
                ll_sendMs.setBackgroundResource(R.drawable.botron2);
                try {
                    // i moves forward before the entry is read. If the read or the split fails,
                    // the catch below moves it back, so the next click tries the same entry.
                    i++;
                    currentVlad = arrayListTam.get(i);
                    // the two reply choices are separated by "0000"
                    String[] data = currentVlad.NoiDung.split("0000");
                    final Dialog dialog = new Dialog(ChatActivity.this);
                    dialog.setContentView(R.layout.custom_dialog);
                    // The dialog cannot be dismissed, so the user must choose one of the two
                    // replies.
                    dialog.setCancelable(false);
                    TextView tn1 = dialog.findViewById(R.id.tv_tn1);
                    TextView tn2 = dialog.findViewById(R.id.tv_tn2);
                    // For example, "Hello Vlad! 0000  Hello idol!" splits into "Hello Vlad! " and
                    // "  Hello idol!", keeping the spaces around the separator. A single-text
                    // entry has no data[1], so the next line throws and the catch runs.
                    tn1.setText(data[0]);
                    tn2.setText(data[1]);
                    dialog.show();
                    tn1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // Storing only the chosen text makes the entry one part long.
                            // arrayList then holds the same object as the script.
                            currentVlad.NoiDung = data[0];
                            arrayList.add(currentVlad);
                            vladMessengerAdapter.notifyDataSetChanged();
                            recyclerView.smoothScrollToPosition(arrayList.size() - 1);
                            // After a reply, this timer appends the other party's next line and
                            // then turns the send button on again.
                            TimerUtils.timeInterver(1, new CallBack() {
                                @Override
                                public void init() {

                                }

                                @Override
                                public void callBackTime(int time) {
                                    try {
                                        i++;
                                        currentVlad = arrayListTam.get(i);
                                        // This data is local to the tick and hides the reply pair
                                        // captured from the click.
                                        String[] data = currentVlad.NoiDung.split("0000");
                                        Log.e("DAQTAAAA",""+data.length);
                                        // One part means the other party's line, which is shown.
                                        // Two parts means the next reply pair, which the send
                                        // button must handle, so i steps back. For example, after
                                        // the reply at index 1, a tick reads index 2 and shows it.
                                        // A second tick would read index 3, a pair, and return i
                                        // to 2.
                                        if (data.length == 1) {
                                            arrayList.add(currentVlad);
                                            vladMessengerAdapter.notifyDataSetChanged();
                                            recyclerView.smoothScrollToPosition(arrayList.size() - 1);
                                        } else {
                                            i--;
                                        }
                                    } catch (Exception e) {
                                        // Past the end of the script, get throws. Stepping back
                                        // keeps i on the last index.
                                        i--;
                                    }

                                }

                                @Override
                                public void callBackDone() {
                                    ll_sendMs.setBackgroundResource(R.drawable.botron3);
                                    ll_sendMs.setEnabled(true);
                                }
                            });

                        }
                    });

                    tn2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // This is the same flow as the first option, but it keeps the second
                            // text.
                            currentVlad.NoiDung = data[1];
                            arrayList.add(currentVlad);
                            vladMessengerAdapter.notifyDataSetChanged();
                            recyclerView.smoothScrollToPosition(arrayList.size() - 1);
                            // This timer behaves like the one started by the first option: it
                            // shows single lines and steps back when it finds a pair.
                            TimerUtils.timeInterver(1, new CallBack() {
                                @Override
                                public void init() {

                                }

                                @Override
                                public void callBackTime(int time) {
                                    try {
                                        i++;
                                        currentVlad = arrayListTam.get(i);
                                        String[] data = currentVlad.NoiDung.split("0000");
                                        Log.e("DAQTAAAA",""+data.length);
                                        if (data.length == 1) {
                                            arrayList.add(currentVlad);
                                            vladMessengerAdapter.notifyDataSetChanged();
                                            recyclerView.smoothScrollToPosition(arrayList.size() - 1);
                                        } else {
                                            i--;
                                        }
                                    } catch (Exception e) {
                                        i--;
                                    }
                                }
                                @Override
                                public void callBackDone() {
                                    ll_sendMs.setBackgroundResource(R.drawable.botron3);
                                    ll_sendMs.setEnabled(true);
                                }
                            });
                        }
                    });
                    // This runs once the dialog is showing; the picks are handled later by the
                    // listeners above.
                    Log.e("tag", "Click send messeger" + data[0] + "---" + data[1]);
                } catch (Exception e) {
                    // This undoes the i++ above when the entry is missing or has fewer than two
                    // parts, for example when the end of the script is reached. No dialog is shown
                    // in that case.
                    i--;
                    Log.e("tag", "Click s" + i);
                }
            }
        });
    }

    /**
     * This is the script entry being handled now. The send click sets it, the dialog's option
     * listeners read it, and the follow-up timer ticks replace it.
     */
    Vlad currentVlad;


}
