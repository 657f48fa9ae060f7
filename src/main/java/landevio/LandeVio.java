/*
 * Holds static browser helpers that act on the driver from GooglePage.getInstance(): scrolling,
 * alerts, window switching, clicks, file upload and reading text lines from a file. UploadFile
 * first tries sendKeys on the input. If that times out or the element cannot take input, it falls
 * back to pasting the path into the native file dialog with java.awt.Robot. The Robot-based
 * helpers act on the real screen and keyboard, so they depend on the browser window having focus.
 */
package landevio;

import static report.AutomationReport.AutomationTestStatus.eInfo;

import gridtest.GooglePage;

import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.openqa.selenium.ElementNotInteractableException;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.WebDriverException;
import org.openqa.selenium.WebElement;

import report.AutomationReport;

public class LandeVio {
	public static void Scrollup() throws Exception {

		JavascriptExecutor jse = (JavascriptExecutor) GooglePage.getInstance();
		// A negative y scrolls up by 250 pixels. Scrolldown uses a large positive y of 6000 to
		// move toward the bottom.
		jse.executeScript("window.scrollBy(0,-250)", "");
		AutomationReport.getInstance().Log(eInfo, "Scroll up");
	}

	public static void Scrolldown() throws Exception {

		JavascriptExecutor jse = (JavascriptExecutor) GooglePage.getInstance();
		jse.executeScript("window.scrollBy(0,6000)", "");
		AutomationReport.getInstance().Log(eInfo, "Scroll Down");

	}

	public static void Acceptalert() {
		// Throws if no alert is open.
		GooglePage.getInstance().switchTo().alert().accept();

	}

	/**
	 * A bare file name is resolved against the working dir; an absolute path is sent as it is. Each fallback branch handles only its own
	 * exception type; any other failure propagates. Robot needs a real display and throws in a
	 * headless environment.
	 */
	public static void UploadFile(String filename, WebElement FileUploadButton) throws Exception {
		String filepath = System.getProperty("user.dir");
		// For example, "report.pdf" run from /work becomes /work/report.pdf.
		String filepathwithname = new File(filename).isAbsolute() ? filename : filepath + File.separator + filename;

		System.out.println(filepathwithname);
		try {

			// Fixed 5 second wait before the path is typed into the input.
			Thread.sleep(5000);

			System.out.println("FileUploadButton.sendKeys 5555");
			FileUploadButton.sendKeys(filepathwithname);
			System.out.println("FileUploadButton.sendKeys 6666");
		} catch (TimeoutException e) {
			System.out.println("FileUploadButton.sendKeys 7777");
			// Timeout fallback: a JavaScript click opens the picker, then the path is put on the
			// clipboard and pasted with Ctrl+V, and Enter confirms the dialog.
			JavascriptExecutor js = (JavascriptExecutor) GooglePage.getInstance();
			js.executeScript("arguments[0].click();", FileUploadButton);
			StringSelection ss = new StringSelection(filepathwithname);
			Toolkit.getDefaultToolkit().getSystemClipboard().setContents(ss, null);
			Robot robot = new Robot();
			robot.keyPress(KeyEvent.VK_CONTROL);
			robot.keyPress(KeyEvent.VK_V);
			robot.keyRelease(KeyEvent.VK_V);
			robot.keyRelease(KeyEvent.VK_CONTROL);
			robot.keyPress(KeyEvent.VK_ENTER);
			robot.keyRelease(KeyEvent.VK_ENTER);
		} catch (ElementNotInteractableException e) {
			System.out.println("Inside Element Not Interactable");

			// Fallback when the element cannot take input: the clipboard is filled first, then the
			// WebDriver click opens the dialog. The 1 second pauses space out the paste and the
			// Enter so the dialog can keep up.
			StringSelection s = new StringSelection(filepathwithname);
			Toolkit.getDefaultToolkit().getSystemClipboard().setContents(s, null);
			FileUploadButton.click();
			Robot robot = new Robot();
			Thread.sleep(1000);
			robot.keyPress(KeyEvent.VK_CONTROL);
			robot.keyPress(KeyEvent.VK_V);
			Thread.sleep(1000);
			robot.keyRelease(KeyEvent.VK_CONTROL);
			robot.keyRelease(KeyEvent.VK_V);
			Thread.sleep(1000);
			robot.keyPress(KeyEvent.VK_ENTER);
			robot.keyRelease(KeyEvent.VK_ENTER);
			Thread.sleep(3000);
		}

	}

	public static void WindowHandle() {
		// Switches to each handle in turn and stays on the last one the set yields.
		for (String winHandle : GooglePage.getInstance().getWindowHandles()) {
			GooglePage.getInstance().switchTo().window(winHandle);
		}
	}

	public static void DoubleClick() throws Exception {
		Robot robot = new Robot();

		// Two press-release pairs at one fixed screen position, in screen pixels rather than page
		// coordinates.
		robot.mouseMove(305, 450);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
	}

	public static void ClickViaJavaScript(WebElement element) {

		JavascriptExecutor jse = (JavascriptExecutor) GooglePage.getInstance();
		// Clicks through the DOM, so the element does not need to pass the WebDriver visibility or
		// overlap checks.
		jse.executeScript("arguments[0].click();", element);
	}

	public static void ClickWhenEnabled(WebElement element) throws Exception {

		int counter = 0;
		// Up to 15 tries one second apart. After the 15th failed click the loop ends and the
		// method returns without throwing.
		while (counter++ < 15) {
			try {
				element.click();
				break;// we're done, click worked
			} catch (WebDriverException e) {// not clickable yet, wait and retry
				Thread.sleep(1000);
			}
		}
	}

	public static List<String> readLinesFromCSV(String fileName) throws IOException {

		BufferedReader br = null;
		ArrayList<String> list = new ArrayList<String>();
		String str;

		try {
			br = new BufferedReader(new FileReader(fileName));

			// Each whole line is one entry, with no splitting on commas.
			while ((str = br.readLine()) != null) {
				System.out.println(str);
				list.add(str);
			}

			return list;
		} catch (IOException ie) {
			// On a read error, the stack trace is printed and the lines read so far are returned,
			// which may be an empty list.
			ie.printStackTrace();
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException ce) {
					ce.printStackTrace();
				}
			}
		}

		return list;
	}

}
