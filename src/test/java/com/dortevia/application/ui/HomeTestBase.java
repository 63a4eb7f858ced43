package com.dortevia.application.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortevia.application.AppTestBase;
import com.dortevia.icannetzero.R;
import com.github.mikephil.charting.charts.Chart;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Helpers for the home list, group and device screens: rows by name, drawn texts, charts. */
public abstract class HomeTestBase extends AppTestBase {

    /** The names the home list shows, devices then groups. */
    protected List<String> names(HomeRootViewActivity home) {
        RecyclerView list = home.findViewById(R.id.mainView);
        // Lets pending list updates settle before the adapter's count is read.
        idle(100);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // A RecyclerView lays out only the rows in view, so each position is scrolled to
            // before its row is read.
            list.scrollToPosition(i);
            View row = row(list, i);
            TextView device = row.findViewById(R.id.device_name);
            // A row shows either a device name or a group name; a hidden device name means it is a
            // group row.
            names.add((device.getVisibility() == View.VISIBLE ? device : (TextView) row.findViewById(R.id.group_name)).getText().toString());
        }
        return names;
    }

    /** The home list's row that shows the name, once listed. */
    protected View row(HomeRootViewActivity home, String name) {
        // The list fills asynchronously, so this waits for the name; names() is read again so the
        // index matches the current list.
        waitUntil("the row " + name, () -> names(home).contains(name));
        RecyclerView list = home.findViewById(R.id.mainView);
        int position = names(home).indexOf(name);
        list.scrollToPosition(position);
        return row(list, position);
    }

    /** Taps the middle of a box the view drew last (a field of the view, e.g. the dashboard's nodes). */
    protected static void tapBox(View view, String box) throws ReflectiveOperationException {
        // getDeclaredField finds only fields declared on the view's own class, not on its
        // superclasses.
        Field field = view.getClass().getDeclaredField(box);
        field.setAccessible(true);
        RectF rect = (RectF) field.get(view);
        tap(view, rect.centerX(), rect.centerY());
    }

    /** The texts the view draws, in order. */
    protected static List<String> drawnTexts(View view) {
        List<String> texts = new ArrayList<>();
        // Bitmap.createBitmap throws on a zero width or height, hence at least 1x1 before layout.
        // Only this drawText overload is recorded.
        view.draw(new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        return texts;
    }

    /** In a date chooser (view_energy_date_choose) that is shown, turns the kind (0 Day, 1 Month, 2 Year, 3 Total), then OK. */
    protected void chooseDate(View chooser, int kind) throws ReflectiveOperationException {
        // Lets the shown chooser lay out its wheel before it is turned.
        idle(100);
        pick(chooser.findViewById(R.id.wv_first), kind);
        click(chooser.findViewById(R.id.tv_sure));
    }

    /** The labels of the chart's data sets. */
    protected static List<String> series(Chart<?> chart) {
        List<String> labels = new ArrayList<>();
        // A chart without data gives an empty list instead of failing.
        if (chart.getData() != null) {
            chart.getData().getDataSets().forEach(set -> labels.add(set.getLabel()));
        }
        return labels;
    }
}
