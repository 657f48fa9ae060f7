/*
 * Checks that LandeVio.readLinesFromCSV returns each line of a file whole, the comma inside a line
 * included, and an empty list rather than an exception when the file does not exist.
 */
package landevio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LandeVioTest {
	@Test
	void csvLinesAreKeptWholeAndAMissingFileGivesNone(@TempDir Path dir) throws Exception {
		Path names = dir.resolve("CustomerName.csv");
		Files.write(names, List.of("Name", "Acme, Inc"));
		assertEquals(List.of("Name", "Acme, Inc"), LandeVio.readLinesFromCSV(names.toString()));
		assertEquals(List.of(), LandeVio.readLinesFromCSV(dir.resolve("none.csv").toString()));
	}
}
