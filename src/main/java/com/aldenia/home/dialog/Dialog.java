/*
 * Dialog that lists a payment schedule. From the "price" and "month" arguments it builds one row
 * per month, each holding the same price and a date string. The first date is today and each later
 * date is 30 days after the one before. The rows go to a RechargePlanAdapter in a vertical
 * RecyclerView, and the cancel image dismisses the dialog. The host activity must implement
 * OnDialogListener, or attaching fails. onStart makes the window transparent, centred, full width
 * and as tall as its content.
 */
package com.aldenia.home.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldenia.common.view.SpacesItemDecoration;
import com.aldenia.home.R;
import com.aldenia.home.adapter.RechargePlanAdapter;
import com.aldenia.home.bean.RechargePlanBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Dialog extends DialogFragment implements View.OnClickListener {
    private RecyclerView recycler;
    private List<Map<String, String>> list = null;
    private RechargePlanAdapter rechargePlanAdapter;
    private RechargePlanBean rechargePlanBean;
    private String price,time;
    private ImageView cancel;
    private int month;
    private OnDialogListener dialogListener;


    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        try {
            // If the host activity does not implement the interface, the cast failure is rethrown
            // with the activity's description, so showing the dialog from such a host crashes at
            // attach time.
            dialogListener = (OnDialogListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implementon  OnDialogListener");
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_dialog_plan, container, false);
        recycler = view.findViewById(R.id.recycler);
        cancel = view.findViewById(R.id.image_cancel);

        Bundle arguments = getArguments();
        // Without arguments, price stays null and month stays 0, so the loop below runs zero times
        // and the list is empty.
        if (arguments != null) {
            price = arguments.getString("price");
            month = arguments.getInt("month");
        }
        // The pattern formats the date only, with no time part, using the calendar's current
        // moment.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        list = new ArrayList<>();
        time = sdf.format(calendar.getTime());
        // Each row copies the same price. With month = 3 the dates are today, today plus 30 days
        // and today plus 60 days. Because the step is 30 days rather than one calendar month, the
        // day of the month drifts after months with 31 days.
        for (int i = 0; i < month; i++) {
            Map<String, String> row = new HashMap<>();

            String format = String.format("%s", time);
            row.put("price", price);
            row.put("date", format);
            list.add(row);
            // The calendar moves forward only after the row is stored, which is why the first row
            // is dated today.
            calendar.add(Calendar.DATE, 30);
            time = sdf.format(calendar.getTime());

        }

        rechargePlanAdapter = new RechargePlanAdapter(getContext(), list);
        recycler.setAdapter(rechargePlanAdapter);
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(20);
        recycler.addItemDecoration(spacesItemDecoration);
        // The adapter and decoration are set before the layout manager. RecyclerView lays out the
        // rows once both the adapter and the layout manager are present.
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));

        cancel.setOnClickListener(v -> {
            dialogDismiss();
        });

        return view;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);
    }

    public void dialogDismiss() {
        dismiss();
    }

    public interface OnDialogListener {
        void onDialogClick(String date);
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is only usable here because onStart runs after the dialog has been created.
        // The 20-pixel side padding on the decor view leaves a gap at both edges even with full
        // width.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(20, 0, 20, 0);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams p = window.getAttributes();
        // Centred vertically and horizontally, matching the parent's width, with the height
        // wrapping the content.
        p.gravity = Gravity.CENTER;
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(p);
    }
}
