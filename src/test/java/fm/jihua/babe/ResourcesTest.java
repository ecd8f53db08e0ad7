package fm.jihua.babe;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;

/** Every resource that aapt compiled has the number that the hand-kept R.java gives it. */
public class ResourcesTest {
	@Test
	public void compiledResourcesAgreeWithR() throws Exception {
		List<String> symbols = Files.readAllLines(Paths.get("target/aapt/R.txt"));
		for (String symbol : symbols) {
			String[] part = symbol.split(" ");
			int value = Class.forName("fm.jihua.babe.R$" + part[1]).getField(part[2]).getInt(null);
			assertEquals(symbol, Integer.decode(part[3]).intValue(), value);
		}
		assertEquals(false, symbols.isEmpty());
	}
}
