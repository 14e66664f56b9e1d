package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.URL;
import java.util.Scanner;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class CurrencyConverterGuiTest {

	private static String feedPort;
	private CurrencyConverterGui gui;

	/**
	 * Port 0 lets the system pick an unused port, and closing the socket frees it for the feed, or
	 * for the failure test where nothing listens.
	 */
	private static String freePort() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			return String.valueOf(socket.getLocalPort());
		}
	}

	// the stand-in for the feed, reached through Java's proxy setting as the README runs it
	@BeforeClass
	public static void startFeed() throws Exception {
		feedPort = freePort();
		Class.forName("ExchangeRateServer").getMethod("main", String[].class)
				.invoke(null, (Object) new String[] {feedPort});
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", feedPort);
	}

	@Before
	public void startAsMainDoes() {
		// These statics are shared with AppletPageTest, which sets isApplication false, so they
		// are set again before every construction.
		CurrencyConverterGui.isApplication = true;
		CurrencyConverterGui.isVisible = true;
		gui = new CurrencyConverterGui();
	}

	@After
	public void closeWindow() {
		gui.frame.dispose();
	}

	@SuppressWarnings("unchecked")
	private <T> T field(String name) throws Exception {
		// getDeclaredField reaches private fields; a wrong T only fails where the value is used,
		// with a ClassCastException.
		java.lang.reflect.Field field = CurrencyConverterGui.class.getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(gui);
	}

	private String text(String name) throws Exception {
		return this.<JTextArea>field(name).getText();
	}

	@Test
	public void windowStartsWithDefaultCurrenciesAndCountries() throws Exception {
		assertTrue(gui.frame.isShowing());
		assertEquals("Currency Program", gui.frame.getTitle());
		assertEquals(JFrame.EXIT_ON_CLOSE, gui.frame.getDefaultCloseOperation());
		JComboBox<String> first = field("firstCurrencyBox");
		JComboBox<String> second = field("secondCurrencyBox");
		// Both boxes hold the same 62 currency names.
		assertEquals(62, first.getItemCount());
		assertEquals(62, second.getItemCount());
		assertEquals("Australian Dollar", first.getSelectedItem());
		assertEquals("Australia", text("firstCountryDisplay"));
		assertEquals("US Dollar", second.getSelectedItem());
		assertEquals("United States", text("secondCountryDisplay"));
	}

	@Test
	public void pickingCurrencyShowsItsCountry() throws Exception {
		this.<JComboBox<String>>field("firstCurrencyBox").setSelectedItem("Euro");
		this.<JComboBox<String>>field("secondCurrencyBox").setSelectedItem("Japanese Yen");
		assertEquals("Eurozone", text("firstCountryDisplay"));
		assertEquals("Japan", text("secondCountryDisplay"));
	}

	@Test
	public void clearEmptiesAmountAndResult() throws Exception {
		JTextField amount = field("amountField");
		amount.setText("10");
		this.<JTextArea>field("conversionDisplay").setText("result");
		this.<JButton>field("clear").doClick();
		assertEquals("", amount.getText());
		assertEquals("", text("conversionDisplay"));
	}

	private void calculate(String amount) throws Exception {
		this.<JTextField>field("amountField").setText(amount);
		this.<JButton>field("run").doClick();
	}

	@Test
	public void calculateShowsTheFeedsConversion() throws Exception {
		this.<JComboBox<String>>field("secondCurrencyBox").setSelectedItem("Euro");
		calculate("10");
		String value;
		// Asks the feed directly: 10 / 1.52 AUD × 0.92 EUR rounds to six digits as 6.05263.
		try (Scanner feed = new Scanner(new URL("http://localhost:" + feedPort + "/AUD/EUR/10").openStream())) {
			value = feed.nextLine();
		}
		// Each line is indented by five spaces, with blank lines between the entries and three
		// more before the codes.
		assertEquals("\n     Australian Dollar - 10\n\n     Euro - " + value
				+ "\n\n\n\n     Currency code for Australia - AUD"
				+ "\n\n     Currency code for Eurozone - EUR", text("conversionDisplay"));
	}

	@Test
	public void invalidAmountChangesNothing() throws Exception {
		this.<JTextArea>field("conversionDisplay").setText("old result");
		// Neither the empty text nor "abc" passes numberValidation, so the old result must survive
		// both.
		for (String amount : new String[] {"", "abc"}) {
			calculate(amount);
			assertEquals("old result", text("conversionDisplay"));
		}
	}

	@Test
	public void failingFeedPrintsWhereShowsErrorAndClearsOldResult() throws Exception {
		this.<JTextArea>field("conversionDisplay").setText("old result");
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		PrintStream standardOutput = System.out;
		System.setOut(new PrintStream(printed, true));
		// A freed port with no listener makes the request fail with ConnectException; finally
		// restores the feed's port for later tests.
		System.setProperty("http.proxyPort", freePort());
		// The closer must run before the click, as doClick shows the modal dialog on this thread
		// and returns only once it is closed.
		String[] dialogSeen = AppletPageTest.answerDialog();
		try {
			calculate("10");
		} finally {
			System.setOut(standardOutput);
			System.setProperty("http.proxyPort", feedPort);
		}
		assertEquals("ERROR", dialogSeen[0]);
		assertEquals("Conversion Failed", dialogSeen[1]);
		assertEquals("", text("conversionDisplay"));
		// The printed line opens with the caller's stack frame, class, method, file and line, as
		// Tools.thisPathAndLine gives it.
		assertTrue(printed.toString(), printed.toString().startsWith(
				"main.CurrencyConverterGui$RunButtonListener.actionPerformed(CurrencyConverterGui.java:"));
		assertTrue(printed.toString(), printed.toString().contains("java.net.ConnectException"));
	}
}
