/*
 * Adds and deletes a practice, a region, a provider and a payer in SubClient 2's client list, and
 * bulk-uploads providers and payers from CSV files. Each list is read back from StandIn's admin
 * state, and assertAdded compares an uploaded file with the rows it should have produced.
 */
package pageobjects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import gridtest.StandInTest;
import login.PageAMLogin;
import login.PageAMLogin.eUserType;

class PageClientListTest extends StandInTest {
	/**
	 * Joins each row's values with commas, in the order StandIn keeps the rows.
	 */
	static List<String> rows(String list) {
		url(); // waits for the page the last click loads
		return state().admin.of(list, "SubClient 2").stream().map(i -> String.join(",", i.v.values())).collect(Collectors.toList());
	}

	/**
	 * The file's header is skipped and its data lines must be the first rows of the list, so
	 * uploaded rows go before existing ones; a header with three data lines is compared with rows
	 * 0 to 2.
	 */
	static void assertAdded(String file, String list) throws Exception {
		List<String> lines = Files.readAllLines(Paths.get(file));
		// Throws if the list has fewer rows than the file has data lines.
		assertEquals(lines.subList(1, lines.size()), rows(list).subList(0, lines.size() - 1));
	}

	@Test
	void addDeleteAndUploadEachList() throws Exception {
		new PageAMLogin(eUserType.eCONSULTINGSUPERUSER).Login();
		new Navigations().ClickClientab();
		new PageClient().SelectSubClient2().ClickClientList();
		PageClientList l = new PageClientList().ClickAddIcon().EnterPracticeName().EnterPracticeID().ClickPracticeSubmit();
		// A new row is listed before the existing one.
		assertEquals(List.of("PracticeID,PracticeID", "Downtown Practice,P100"), rows("practice"));
		l.PracticeDelete();
		assertEquals(List.of("Downtown Practice,P100"), rows("practice"));

		l.ClickRegionTab().ClickRegionAddIcon();
		new PageRegion().EnterRegionName().SelectState().ClickRegionSubmit();
		assertEquals(List.of("AutomationRegion,Alabama", "North,Alaska"), rows("region"));
		l.RegionDelete();
		assertEquals(List.of("North,Alaska"), rows("region"));

		l.ClickProvidersTab();
		PageProvider pr = new PageProvider().ClickProvidersAdd().EnterProviderFirstName().EnterProviderLastName().SelectProviderSpeciality()
				.ClickProviderSubmit();
		// The provider form fills three columns; the others are empty, which gives the trailing
		// commas.
		assertEquals("ProviderFirstName,ProviderLastName,Advance Diagnostic Imaging,,,,,", rows("provider").get(0));
		pr.ClickProviderDelete();
		// One provider is left after the delete.
		assertEquals(1, rows("provider").size());
		pr.ClickBulkUploadProviders().UploadProviderFile();
		// BulkUploadSave is on PageClientList, not PageProvider, so the save goes through the list
		// page.
		l.BulkUploadSave();
		assertAdded("uploadproviders.csv", "provider");

		l.ClickPayerTab();
		PagePayer pa = new PagePayer().ClickPayerAddIcon().EnterPayerName().EnterPayerID().ClickPayerSubmit();
		assertEquals(List.of("AutomationPayer,AutomationPayerID", "Medicare,MCR"), rows("payer"));
		pa.ClickPayerDelete();
		assertEquals(List.of("Medicare,MCR"), rows("payer"));
		pa.ClickBulkUploadPayers().UploadPayerFile();
		l.ClickClientList();
		assertAdded("uploadpayers.csv", "payer");
		// The client list is still scoped to SubClient 2 after the payer upload.
		assertTrue(url().endsWith("/client_list?client=SubClient+2"), url());
	}
}
