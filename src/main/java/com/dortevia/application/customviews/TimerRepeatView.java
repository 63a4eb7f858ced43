/*
 * A row of seven weekday buttons for choosing which days a timer repeats on, where day index 0 is
 * Sunday and 6 is Saturday. The constructor inflates the layout, and initViews tags each button
 * with 100 plus its day index and collects the buttons in weekBtnArr. A click passes the tag to
 * handelBtnWithTag, which flips that day's flag in prepareBoolOfDaysArr and recolors the button.
 * updateBtnWithWeekStr marks days from a comma-separated index string, and getWeekStr turns the
 * flags back into such a string. All three look buttons and flags up by the same index, so the
 * list order must stay Sunday to Saturday.
 */
package com.dortevia.application.customviews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortevia.icannetzero.R;

import java.util.ArrayList;

public class TimerRepeatView extends ConstraintLayout {
    /**
     * Filled at the end of initViews in Sunday-to-Saturday order, so a button's position equals
     * its day index in the flag lists.
     */
    private ArrayList<Button> weekBtnArr = new ArrayList<>();
    private String weekStr;

    private ArrayList<Integer> daysOfWeekWholeArr = new ArrayList<Integer>() {
        {
            add(0);
            add(1);
            add(2);
            add(3);
            add(4);
            add(5);
            add(6);
        }
    };

    /****
     *  Original boolean of days array
     ****/
    private ArrayList<Boolean> orginBoolOfDaysArr = new ArrayList<Boolean>(){
        {
            // Only updateBtnWithWeekStr sets entries here, always to true; button clicks leave
            // this list alone, so it keeps the days as they were loaded.
            add(false);
            add(false);
            add(false);
            add(false);
            add(false);
            add(false);
            add(false);
        }
    };

    /***
     *   Selected state of each weekday (index 0 = Sunday), toggled by the day buttons
     *   and used to build the week string.
     */
    private ArrayList<Boolean> prepareBoolOfDaysArr = new ArrayList<Boolean>(){
        {
            add(false);
            add(false);
            add(false);
            add(false);
            add(false);
            add(false);
            add(false);
        }
    };

    /**
     * The layout must be inflated into this view first, because initViews finds the day buttons
     * among the inflated children.
     */
    public TimerRepeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_timer_repeat, this, true);
        initViews(context, attrs);
    }

    /**
     * Rebuilt from the flags on each call. For example, with Monday and Wednesday selected the
     * loop yields "1,3," and the trim gives "1,3"; with no day selected the result is "".
     */
    public String getWeekStr() {
        weekStr = "";

        for (int i = 0; i < prepareBoolOfDaysArr.size(); i++) {
            boolean item = prepareBoolOfDaysArr.get(i);
            if (item) {
                weekStr += i + ",";
            }
        }

        //delete the last " , "
        if (weekStr.length() > 0 && weekStr.contains(",")) {
            // Drops only the comma that follows the last index.
            weekStr = weekStr.substring(0, weekStr.length() - 1);
        }

        return weekStr;
    }

    private void initViews(Context context, AttributeSet attrs) {
        Button sundayBtn = findViewById(R.id.sunday_btn);
        // The tag is 100 plus the day index; handelBtnWithTag subtracts 100 to get the index back.
        sundayBtn.setTag(100);
        sundayBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handelBtnWithTag((int) v.getTag());
            }
        });
        Button mondayBtn = findViewById(R.id.monday_btn);
        mondayBtn.setTag(101);
        mondayBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handelBtnWithTag((int) v.getTag());
            }
        });
        Button tuesdayBtn = findViewById(R.id.tuesday_btn);
        tuesdayBtn.setTag(102);
        tuesdayBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handelBtnWithTag((int) v.getTag());
            }
        });
        Button wednesdayBtn = findViewById(R.id.wednesday_btn);
        wednesdayBtn.setTag(103);
        wednesdayBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handelBtnWithTag((int) v.getTag());
            }
        });
        Button thursdayBtn = findViewById(R.id.thursday_btn);
        thursdayBtn.setTag(104);
        thursdayBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handelBtnWithTag((int) v.getTag());
            }
        });
        Button fridayBtn = findViewById(R.id.friday_btn);
        fridayBtn.setTag(105);
        fridayBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handelBtnWithTag((int) v.getTag());
            }
        });
        Button saturdayBtn = findViewById(R.id.saturday_btn);
        saturdayBtn.setTag(106);
        saturdayBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handelBtnWithTag((int) v.getTag());
            }
        });

        // The order of these adds fixes the index lookup, so reordering them would recolor and
        // toggle the wrong day.
        weekBtnArr.add(sundayBtn);
        weekBtnArr.add(mondayBtn);
        weekBtnArr.add(tuesdayBtn);
        weekBtnArr.add(wednesdayBtn);
        weekBtnArr.add(thursdayBtn);
        weekBtnArr.add(fridayBtn);
        weekBtnArr.add(saturdayBtn);
    }

    /**
     * For example, tag 103 gives index 3 (Wednesday). If the flag was false it becomes true and
     * the button turns green (#698B69); if it was true it becomes false and the button turns grey
     * (#4F4F4F).
     */
    private void handelBtnWithTag(int tag) {

        int index = tag - 100;
        int current_color_0 = Color.parseColor("#698B69"); // 森林绿 #698B69
        int current_color_1 = Color.parseColor("#4F4F4F");
        Button btn = weekBtnArr.get(index);
        int current_color = current_color_1;
        // Read before the flip, so the new color is chosen from the old state.
        Boolean isActive = prepareBoolOfDaysArr.get(index);

        prepareBoolOfDaysArr.set(index, !isActive);
        if(!isActive){
            current_color = current_color_0;
        }

        btn.setBackgroundColor(current_color);
    }

    /**
     * This only ever turns days on: days missing from the string keep their current flags and
     * colors, and an empty string changes nothing. For example, "1, 3" loses its space, splits
     * into "1" and "3", and turns Monday and Wednesday green. A value outside 0–6 throws
     * IndexOutOfBoundsException, and non-numeric text throws NumberFormatException.
     */
    public void updateBtnWithWeekStr(String weekStr_param) {

        if (weekStr_param.contains(" ")) {
            weekStr_param = weekStr_param.replaceAll(" ", "");
        }

        if (weekStr_param.length() > 0) {
            String[] strArr;
            if (weekStr_param.contains(",")) {
                strArr = weekStr_param.split(",");
            } else {
                strArr = new String[]{weekStr_param};
            }

            for (int i = 0; i < strArr.length; i++) {
                // Parsing through Double accepts values like "2.0", which the cast truncates to 2.
                int index = (int) Double.parseDouble(strArr[i]);
                //update original boolean arr
                orginBoolOfDaysArr.set(index, true);
                prepareBoolOfDaysArr.set(index, true);
                //update button background color
                Button btn = weekBtnArr.get(index);
                int green_color = Color.parseColor("#698B69");
                btn.setBackgroundColor(green_color);
            }


        }
    }

}
