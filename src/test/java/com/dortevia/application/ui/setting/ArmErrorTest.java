/*
 * Reads the ARM event log of a local-mode home and pages it into a list through a pull-to-load
 * footer. Each page adds ten rows. The first row's level, status and text are matched by pattern
 * because the device's log content varies. A final load is aimed at an address where no unit
 * answers, and the footer closes on its timeout without adding rows.
 */
package com.dortevia.application.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortevia.application.AppTestBase;
import com.dortevia.application.utils.CommonInsUtil;
import com.dortevia.icannetzero.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;

/** The ARM's event log, read from the device a page at a time (local mode only). */
public class ArmErrorTest extends AppTestBase {

    @Test
    public void eventLogPagesFromTheDevice() throws Exception {
        ArmErroActivity screen = open(settingsOf(localHome(), "Home NetZero"), "Arm Erro", ArmErroActivity.class);
        RecyclerView list = screen.findViewById(R.id.rc_erro);
        // The first page arrives on its own when the screen opens; the second is asked for by hand
        // below.
        waitUntil("a page of events", () -> list.getAdapter().getItemCount() == 10);
        SmartRefreshLayout refresh = screen.findViewById(R.id.refresh_layout);
        refresh.autoLoadMore();
        waitUntil("the second page", () -> list.getAdapter().getItemCount() == 20);
        TextView level = row(list, 0).findViewById(R.id.tv_class);
        TextView status = row(list, 0).findViewById(R.id.tv_status);
        TextView event = row(list, 0).findViewById(R.id.tv_content);
        // Only patterns are checked, since the level and status text come from whatever the device
        // has logged.
        assertTrue(level.getText().toString(), level.getText().toString().matches("Level [0-3]"));
        assertTrue(status.getText().toString(), status.getText().toString().matches("Active|Recovered"));
        assertTrue(event.getText().toString().trim().length() > 0);

        // A page that never comes (no unit at that address) closes the footer after the timeout.
        CommonInsUtil.setDevIpStr("10.77.0.9");
        // The footer has to settle after the second page, so that the next autoLoadMore starts a
        // new load and the Loading state seen below belongs to the third page.
        waitUntil("the footer ready", () -> refresh.getState() == RefreshState.None);
        refresh.autoLoadMore();
        waitUntil("the third page asked for", () -> refresh.getState() == RefreshState.Loading);
        waitUntil("the footer closed", () -> refresh.getState() == RefreshState.None);
        // The page that never came adds no rows, so the count stays at the two pages of ten.
        assertEquals(20, list.getAdapter().getItemCount());
    }
}
