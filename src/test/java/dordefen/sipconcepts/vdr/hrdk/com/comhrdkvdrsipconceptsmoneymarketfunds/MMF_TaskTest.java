/*
 * Walks the daily task against the backend's plan. It covers the totals on the task screen, the
 * full-screen ad that starts each step, the countdown before a step is credited, the click and
 * install steps that need the ad tapped, and a server failure mid-step. tasks() signs in and opens
 * the task screen from the menu. host.pass advances the main looper, so countdowns run without
 * real waiting.
 */
package dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;

import mmf_stub.MMF_Host;

import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Activity.MMF_CounterAT;
import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Activity.MMF_MenuAT;
import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Activity.MMF_MyJobAT;

public class MMF_TaskTest extends MMF_Base {
    private MMF_Host tasks() {
        return asha().open(MMF_MenuAT.class).click("btnTask");
    }

    @Test
    public void tasksShowTodaysTotalsAndStartShowsTheAdThenAStep() {
        tasks();
        assertEquals(MMF_MyJobAT.class, host.screen.getClass());
        // The plan has 4 impressions, 1 click and 1 install, none done yet; the string lists the
        // three totals, then the three success counts.
        assertEquals("4 1 1 0 0 0", text("texTotImp") + " " + text("texTotClk") + " " + text("texTotIns") + " "
                + text("texSucImp") + " " + text("texSucClk") + " " + text("texSucIns"));
        assertEquals(View.GONE, host.view("text_note").getVisibility());
        host.click("btnStart").ad(false);
        assertEquals(MMF_CounterAT.class, host.screen.getClass());
    }

    @Test
    public void stepCountsDownThenIsCredited() {
        tasks().click("btnStart").ad(false);
        // Counts down from 5, one per second; six seconds reach the end and the credit call, which
        // returns to the task screen.
        assertEquals("5", text("txtCounter"));
        host.pass(2);
        assertEquals("3", text("txtCounter"));
        host.pass(4);
        assertEquals(MMF_MyJobAT.class, host.screen.getClass());
        assertEquals("1", text("texSucImp"));
    }

    @Test
    public void stepsFollowThePlanUntilTheTaskIsCompleted() {
        // By the backend's rule, a step is a click or an install when the steps done equal that
        // planned step's impression number minus one. The plan runs impression, click, impression,
        // impression, install, impression, so after the first step the note asks for a click.
        tasks().click("btnStart").ad(false).pass(6);
        assertEquals(host.screen.getString(R.string.clickMsg), text("text_note"));
        // On a click step, closing the ad instead of tapping it starts no countdown.
        host.click("btnStart").ad(false);
        assertEquals(MMF_MyJobAT.class, host.screen.getClass());
        host.click("btnStart").ad(true).pass(6);
        assertEquals("1 1", text("texSucImp") + " " + text("texSucClk"));
        host.click("btnStart").ad(false).pass(6).click("btnStart").ad(false).pass(6);
        assertEquals(host.screen.getString(R.string.installMsg), text("text_note"));
        host.click("btnStart").ad(true).pass(6).click("btnStart").ad(false).pass(6);
        assertEquals("4 1 1", text("texSucImp") + " " + text("texSucClk") + " " + text("texSucIns"));
        assertEquals(View.GONE, host.view("text_note").getVisibility());
        host.click("btnStart");
        assertEquals("Task is completed", toast());
    }

    @Test
    public void serverErrorsLeaveTheStepUncreditedAndTheMenuOpen() {
        tasks().click("btnStart").ad(false);
        // Failing from here, the credit call is lost and the count stays 0; reopening tasks also
        // fails, so the menu stays shown.
        serverFails();
        host.pass(6);
        assertEquals(MMF_MyJobAT.class, host.screen.getClass());
        assertEquals("0", text("texSucImp"));
        host.open(MMF_MenuAT.class).click("btnTask");
        assertEquals(MMF_MenuAT.class, host.screen.getClass());
    }
}
