package utility;

import java.io.File;
import java.io.FileInputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Paths;
import java.util.Properties;

public class Config {
	// Static variable reference of single_instance
	// of type Singleton
	private static Config config = null;
	private Properties properties = null;
	private static String propertyFilePath = "";

	// Constructor
	// Here we will be creating private constructor restricted to this class itself
	private Config(String propFilename) {
		propertyFilePath = getResourceFile("/Config", propFilename);
	}

	// Static method
	// Static method to create instance of Singleton class
	public static Config getInstance() {
		if (config == null) {

			try {
				Properties appProp = new Properties();
				// App.properties class level config file
				FileInputStream appInput = new FileInputStream(
						System.getProperty("user.dir") + File.separator + "App.properties");
				// load a properties file
				appProp.load(appInput);
				appInput.close();
				// get the property value
				String value = appProp.getProperty("config");
				String propFilename = null;
				if (value.equalsIgnoreCase("QA")) {
					propFilename = "QAConfig.properties";
				} else if (value.equalsIgnoreCase("UAT")) {
					propFilename = "UATConfig.properties";
				} else {
					// Any value other than QA or UAT, compared without case, selects the PROD
					// file. A missing "config" key throws at the comparison above, so nothing is
					// built and null is returned.
					propFilename = "PRODConfig.properties";
				}
				config = new Config(propFilename);

				config.properties = new Properties();
				// The static path is only set by the constructor, so this must come after it.
				FileInputStream input = new FileInputStream(propertyFilePath);
				// load a properties file
				config.properties.load(input);
				input.close();
			} catch (Exception e) {
				// If a file fails to open, nothing is kept, so null is returned and the next call
				// reads the files again.
				System.out.println(e);
				config = null;
			}
		}

		return config;
	}

	public static void releaseInstance() {
		if (config != null) {
			// Clearing and dropping the instance makes the next getInstance reread both files.
			config.properties.clear();
			config = null;
		}
	}

	public String getProperty(String key) {
		return properties.getProperty(key);
	}

	// Resolves a file inside a classpath folder, independent of the OS path separator
	public String getResourceFile(String resourceFolder, String resourceFile) {
		try {
			URL resourceFolderURL = getClass().getResource(resourceFolder);
			File resourceDir = new File(resourceFolderURL.toURI());
			// File.toURI ends an existing folder with "/", so "QAConfig.properties" resolves to
			// ".../Config/QAConfig.properties".
			URI resourceFileURI = resourceDir.toURI().resolve(resourceFile);
			String mainPath = Paths.get(resourceFileURI).toString();
			System.out.println(mainPath);
			return mainPath;
		} catch (URISyntaxException e) {
			e.printStackTrace();
			return "";
		}
	}

}
