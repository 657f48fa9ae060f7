/*
 * Points user.dir at a temporary folder and writes App.properties with a config key for each case.
 * Config is released before each check so it reloads and resolves the URL for that setting. The
 * finally block restores user.dir and releases Config again, so later tests load the real
 * settings.
 */
package utility;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigTest {
	@Test
	void appPropertiesPicksTheSettingsFile(@TempDir Path dir) throws Exception {
		String workingDir = System.getProperty("user.dir");
		try {
			System.setProperty("user.dir", dir.toString());
			String[][] cases = { { "QA", "http://qa.portal.example" }, { "uat", "http://uat.portal.example" },
					{ "Staging", "http://prod.portal.example" } };
			for (String[] c : cases) {
				Files.writeString(dir.resolve("App.properties"), "config=" + c[0]);
				Config.releaseInstance();
				assertEquals(c[1], Config.getInstance().getProperty("URL"));
			}
		} finally {
			System.setProperty("user.dir", workingDir);
			Config.releaseInstance();
		}
	}
}
