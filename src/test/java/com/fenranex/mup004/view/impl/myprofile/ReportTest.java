/*
 * Checks the report screen: its reason list, that commit stays disabled until a reason is tapped,
 * and that committing shows the success toast. Screens.helperToast reads that toast.
 */
package com.fenranex.mup004.view.impl.myprofile;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenranex.mup004.Screens;
import com.shikongmaocaizhuang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The report screen lists its reasons; commit stays disabled until one is chosen, then reports. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    @Test
    public void commitDisabledUntilAReasonIsChosen_thenReported() {
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class).setup().get();
        RecyclerView reasons = report.findViewById(R.id.reportRV);
        // Index 1 is the second row. The test expects all six reasons to be laid out as
        // RecyclerView children once setup() returns.
        View plagiarism = Screens.item(reasons, 1);
        assertEquals(6, reasons.getChildCount());
        assertEquals("内容抄袭", ((TextView) plagiarism.findViewById(R.id.item_report_content)).getText().toString());

        View commit = report.findViewById(R.id.reportCommit);
        assertFalse(commit.isEnabled());

        // The click goes to the row's icon rather than the row. Only after that click must commit
        // be enabled.
        plagiarism.findViewById(R.id.item_report_icon).performClick();
        assertTrue(commit.isEnabled());
        commit.performClick();
        assertEquals("举报成功", Screens.helperToast());
    }
}
