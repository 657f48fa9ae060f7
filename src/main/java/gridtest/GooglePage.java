package gridtest;

import java.io.File;
import java.util.HashMap;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeDriverService;
import org.openqa.selenium.chrome.ChromeOptions;

import utility.Config;

/**
 * Holds the one browser that every page object drives. It is made on the first call, from the
 * Chrome binary, driver and arguments in Config, with downloads going to FileDownloadPath.
 */
public class GooglePage {
	private static WebDriver driver = null;

	public static WebDriver getInstance() {
		if (driver == null) {
			Config config = Config.getInstance();
			ChromeOptions options = new ChromeOptions();
			options.setBinary(config.getProperty("ChromeBinaryPath"));
			// Arguments are separated by ";" since a host rule holds spaces and commas
			options.addArguments(config.getProperty("ChromeArguments").split(";"));
			File downloads = new File(config.getProperty("FileDownloadPath")).getAbsoluteFile();
			downloads.mkdirs();
			HashMap<String, Object> prefs = new HashMap<String, Object>();
			prefs.put("download.default_directory", downloads.getPath());
			prefs.put("download.prompt_for_download", false);
			options.setExperimentalOption("prefs", prefs);
			// The driver is named, so Selenium Manager is never asked for one
			ChromeDriverService service = new ChromeDriverService.Builder()
					.usingDriverExecutable(new File(config.getProperty("ChromeDriverPath"))).build();
			driver = new ChromeDriver(service, options);
		}
		return driver;
	}
}
