package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class CurrencyConverterGuiTest {

	private CurrencyConverterGui gui;

	@Before
	public void startAsMainDoes() {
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
}
