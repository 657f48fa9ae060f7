/*
 * Links a CMS fee schedule to SubClient 2's first payer, checks that it is shown, deletes it, then
 * uploads a custom fee schedule from CSV. The payer's values are read from StandIn after each
 * step.
 */
package pageobjects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.jupiter.api.Test;

import gridtest.StandInTest;
import login.PageAMLogin;
import login.PageAMLogin.eUserType;
import standin.AdminPages.Item;

class PagePayerTest extends StandInTest {
	/** The payer's value, once what the browser sent has been handled. */
	static String held(Item payer, String key) {
		// Called only so that StandIn settles; the value is then read from the payer object
		// itself.
		state();
		return payer.v.get(key);
	}

	@Test
	void linkDeleteAndUploadFeeSchedules() throws Exception {
		new PageAMLogin(eUserType.eCONSULTINGSUPERUSER).Login();
		new Navigations().ClickClientab();
		new PageClient().SelectSubClient2().ClickClientList();
		new PageClientList().ClickPayerTab();
		// The first payer in SubClient 2's list is the one the pages act on.
		Item payer = state().admin.of("payer", "SubClient 2").get(0);
		PagePayer p = new PagePayer().SelectManageFeeSchedule().ClickLinkCMSFeeSchedule().SelectGeographicalLocation().ClickFeeScheduleSubmit();
		assertEquals("CMS Fee Schedule, Alaska** 1-2102", held(payer, "schedule"));
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			p.CheckUploadIsDisplaying();
		} finally {
			System.setOut(out);
		}
		// CheckUploadIsDisplaying prints the linked schedule, so the captured output must contain
		// it.
		assertTrue(printed.toString().contains("CMS Fee Schedule, Alaska** 1-2102"), printed::toString);
		p.ClickDeleteFeeSchedule();
		// Deleting the schedule removes its key, so the value reads null.
		assertNull(held(payer, "schedule"));

		p.ClickUploadFeeSchedule().SelectYear().SelectQuarter().UploadCustomFeeSchedule().ClickCustomFeeScheduleSaveButton();
		assertTrue(url().endsWith("/fee_schedule?id=" + payer.id), url());
		List<String> lines = Files.readAllLines(Paths.get("uploadpayerfeeschedule.csv"));
		assertEquals("Custom 2019 Annual", held(payer, "schedule"));
		// fees holds the file's data lines without the header, joined with "\n".
		assertEquals(String.join("\n", lines.subList(1, lines.size())), held(payer, "fees"));
	}
}
