/*
 * A Swing currency converter that runs either as a browser applet or as a standalone window,
 * depending on the static flags read when the class is built. In application mode, main sets the
 * flags and the constructor builds the interface into a JFrame. In applet mode, the constructor
 * does nothing, and init builds the interface only after a page parameter check and a host check
 * pass. initialiser creates the shared CurrencyConverter, the combo boxes, text areas and buttons,
 * then lays them out and colours them. The Run listener stores the selections and amount, asks the
 * converter for a result and formats it into the result area.
 */
package main;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import required.ColorFunctions;
import required.CurrencyConverter;
import required.Domain;
import required.Message;
import required.Tools;
import required.Validation;

/**
 * One class serves both modes; which path runs depends on isApplication at construction time.
 */
public class CurrencyConverterGui extends JApplet {

	private static final String copyright = "Copyright (c) 2012 by Jordan Vale"+
											" - All Rights Reserved";
	
	// for serialising
	private static final long serialVersionUID = 1L;
	
	/**
	 * Read in the constructor and in init, so it must be set before the instance is created. It
	 * stays false for browser-created instances, which leaves the constructor empty and the work
	 * to init.
	 */
	public static boolean isApplication = false;
	/**
	 * Read only by setVisibility to decide whether the frame is shown.
	 */
	public static boolean isVisible = false;
	
	/**
	 * Seeds convertAmount so that it holds a value before the first successful run.
	 */
	private static final String DEFAULT_AMOUNT = "1";
	
	// frame sizes
	private final static int FRAME_SIZE_X = 420;
	/**
	 * These sizes are the application window's minimum and initial size, and the threshold below
	 * which the applet hides its content.
	 */
	private final static int FRAME_SIZE_Y = 550;
	
	public JFrame frame;
	private JButton run;
	private JButton clear;
	
	private JPanel buttonPanel;
	
	private Container contentPane;
	
	private Validation validation;
	
	private JTextField amountField;
	
	/**
	 * Starts false and is only ever set to true, so the zoom warning appears at most once per
	 * instance.
	 */
	private boolean zoomWarningShown;
	
	private CurrencyConverter currency;
	
	private GridBagConstraints constraints;
	/**
	 * These three fields hold the values from the last Run press; returnDisplayContent reads them
	 * and relies on the listener having set them first.
	 */
	private String convertAmount;
	private String firstCurrency;
	private String secondCurrency;

	private JComboBox <String> firstCurrencyBox;
	private JComboBox <String> secondCurrencyBox;
	private JTextArea firstCountryDisplay;
	private JTextArea secondCountryDisplay;
	private JTextArea conversionDisplay;
	
	@Override
	public void init() {
		if (!isApplication) {
			String parameter = getParameter("copyright");
			// A page without the parameter gives null, which fails the check just as a mismatch
			// does; either failure leaves the applet empty.
			if (parameter == null || !parameter.equals(copyright)) {
				Message.showMessage("Invalid Copyright", "WARNING", "warning");
				return;
			}
			// check authorised applet start url
			else if (!getDocumentBase().getHost().equals(Domain.getDomain())) {
				Message.showMessage("Unauthorised Applet Use", "ERROR", "error");
				return;
			}
			else {
				initialiser();
				// The resize listener exists only in applet mode, so only the applet hides its
				// content when too small.
				includeResizeEvent();
				setSize(FRAME_SIZE_X, FRAME_SIZE_Y);
			}
		}
	}

	/**
	 * In applet mode no field is initialised here; frame stays null and setVisibility must not be
	 * called.
	 */
	public CurrencyConverterGui() {
		if (isApplication) {
			initialiser();
			
			frame = new JFrame();
			frame.setMinimumSize(new Dimension(FRAME_SIZE_X, FRAME_SIZE_Y));
			frame.setSize(FRAME_SIZE_X, FRAME_SIZE_Y);
			frame.setLocationRelativeTo(null);
			frame.setTitle("Currency Program");
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			// The applet's content pane, already filled by initialiser, is placed inside the
			// frame.
			frame.add(contentPane);
			setVisibility();
		}
	}
	
	/**
	 * The converter is created first because both combo boxes load their item lists from it.
	 */
	private void initialiser() {
		currency = new CurrencyConverter();
		validation = new Validation();
		contentPane = getContentPane();
		contentPane.setLayout(new GridBagLayout());
		
		firstCountryDisplay = new JTextArea();
		firstCountryDisplay.setEnabled(false);
		firstCountryDisplay.setFont(new Font("Dialog", Font.BOLD, 16));
		secondCountryDisplay = new JTextArea();
		secondCountryDisplay.setEnabled(false);
		secondCountryDisplay.setFont(new Font("Dialog", Font.BOLD, 16));
		conversionDisplay = new JTextArea();
		conversionDisplay.setEditable(false);
		conversionDisplay.setFont(new Font("Dialog", Font.BOLD, 16));
		conversionDisplay.setBorder(BorderFactory.createEtchedBorder());

		amountField = new JTextField();
		amountField.setHorizontalAlignment(JTextField.CENTER);
		amountField.setFont(new Font("Serif", Font.BOLD, 16));

		firstCurrencyBox = new JComboBox<String>(currency.returnCurrencyName());
		// The listener is attached before setSelectedIndex, so the selection change already
		// updates the country display, which exists by this point.
		firstCurrencyBox.addActionListener(new FirstCurrencyListener());
		firstCurrencyBox.setMaximumRowCount(11);
		// Indexes 1 and 59 require the currency list to hold at least 60 names.
		firstCurrencyBox.setSelectedIndex(1);
		firstCurrencyBox.setFocusable(false);

		secondCurrencyBox = new JComboBox<String>(currency.returnCurrencyName());
		secondCurrencyBox.addActionListener(new SecondCurrencyListener());
		secondCurrencyBox.setMaximumRowCount(11);
		secondCurrencyBox.setSelectedIndex(59);
		secondCurrencyBox.setFocusable(false);

		// Fills both country displays from the starting selections.
		firstCountryDisplay.setText(currency.returnCountryName((String)firstCurrencyBox.getSelectedItem()));
		secondCountryDisplay.setText(currency.returnCountryName((String)secondCurrencyBox.getSelectedItem()));

		// Each icon is loaded from the classpath under /files/images.
		run = new JButton(new ImageIcon(getClass().getResource("/files/images/FinanceToolCalculateNormal.png")));
		run.setRolloverIcon(new ImageIcon(getClass().getResource("/files/images/FinanceToolCalculateRollover.png")));
		run.setPressedIcon(new ImageIcon(getClass().getResource("/files/images/FinanceToolCalculatePressed.png")));
		run.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
		run.addActionListener(new RunButtonListener());

		clear = new JButton(new ImageIcon(getClass().getResource("/files/images/FinanceToolClearNormal.png")));
		clear.setRolloverIcon(new ImageIcon(getClass().getResource("/files/images/FinanceToolClearRollover.png")));
		clear.setPressedIcon(new ImageIcon(getClass().getResource("/files/images/FinanceToolClearPressed.png")));
		clear.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
		clear.addActionListener(new ClearButtonListener());

	    buttonPanel = new JPanel();
	    buttonPanel.setLayout(new FlowLayout(FlowLayout.TRAILING));
	    buttonPanel.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
	    buttonPanel.add(run);
	    buttonPanel.add(clear);

		// This must follow component creation, because the layout method adds the components to
		// the content pane.
		gridBagConstraints();
		
		setColors();
		
		setConvertAmount(DEFAULT_AMOUNT);
	}
	
	/**
	 * Each background gets its own Color, built from the three ColorFunctions components.
	 */
	private void setColors() {
		contentPane.setBackground(new Color(ColorFunctions.red(), ColorFunctions.green(), ColorFunctions.blue()));
		buttonPanel.setBackground(new Color(ColorFunctions.red(), ColorFunctions.green(), ColorFunctions.blue()));
		firstCountryDisplay.setBackground(new Color(ColorFunctions.red(), ColorFunctions.green(), ColorFunctions.blue()));
		secondCountryDisplay.setBackground(new Color(ColorFunctions.red(), ColorFunctions.green(), ColorFunctions.blue()));
		amountField.setBackground( new Color(ColorFunctions.red(), ColorFunctions.green(), ColorFunctions.blue()) );
		conversionDisplay.setBackground(new Color(ColorFunctions.red(), ColorFunctions.green(), ColorFunctions.blue()));
	}
	
	/**
	 * One constraints object is reused, so each block resets every field it needs. Rows 0 and 1
	 * place a combo box at column 0 and its country display at column 2, each two columns wide.
	 * The amount field, result area and buttons each span all four columns in rows 3, 4 and 5.
	 */
	private void gridBagConstraints() {
		constraints = new GridBagConstraints();

		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = new Insets(10, 0, 0, 0);//10 pixels from top of cell
		constraints.ipadx = 0;
		constraints.ipady = 0;
		constraints.gridwidth = 2;
		constraints.weightx = 0; 
		constraints.weighty = 0;
		constraints.gridx = 0;
		constraints.gridy = 0;
		contentPane.add(firstCurrencyBox, constraints);
		
		constraints.insets = new Insets(10, 10, 0, 0);
		constraints.ipadx = 0;
		constraints.ipady = 0;
		constraints.gridwidth = 2;
		constraints.weightx = 0; 
		constraints.weighty = 0;
		constraints.gridx = 2;
		constraints.gridy = 0;
		contentPane.add(firstCountryDisplay, constraints);
		
		constraints.insets = new Insets(10, 0, 0, 0);//10 pixels from top of cell
		constraints.ipadx = 0;
		constraints.ipady = 0;
		constraints.gridwidth = 2;
		constraints.weightx = 0; 
		constraints.weighty = 0;
		constraints.gridx = 0;
		constraints.gridy = 1;
		contentPane.add(secondCurrencyBox, constraints);
		
		constraints.insets = new Insets(10, 10, 0, 0);
		constraints.ipadx = 0;
		constraints.ipady = 0;
		constraints.gridwidth = 2;
		constraints.weightx = 0; 
		constraints.weighty = 0;
		constraints.gridx = 2;
		constraints.gridy = 1;
		contentPane.add(secondCountryDisplay, constraints);
		
		constraints.insets = new Insets(30, 0, 0, 0);//30 pixels from top of cell
		// ipadx adds 350 pixels to the amount field's width, which widens the four-column span.
		constraints.ipadx = 350;
		constraints.ipady = 1;
		constraints.gridwidth = 4;
		constraints.weightx = 0; 
	    constraints.weighty = 0;
		constraints.gridx = 0;
		constraints.gridy = 3;
		contentPane.add(amountField, constraints);
		
		constraints.insets = new Insets(30, 0, 0, 0);//30 pixels from top of cell
		constraints.ipadx = 0;
		// Adds 50 pixels of height to the result area.
		constraints.ipady = 50;
		constraints.gridwidth = 4;
		constraints.weightx = 0; 
	    constraints.weighty = 0;
		constraints.gridx = 0;
		constraints.gridy = 4;
		contentPane.add(conversionDisplay, constraints);
		
		// The anchor is set only here, and buttonPanel is the last component added, so it affects
		// only the buttons.
		constraints.anchor = GridBagConstraints.PAGE_END;
		constraints.insets = new Insets(10, 10, 10, 0);
		constraints.ipadx = 0;
		constraints.ipady = 0;
		constraints.gridwidth = 4;
		constraints.weightx = 0; 
	    // Only this row has vertical weight, so it takes all spare height and PAGE_END keeps the
	    // buttons at its bottom.
	    constraints.weighty = 1;
		constraints.gridx = 0;
		constraints.gridy = 5;
		contentPane.add(buttonPanel, constraints);
	}
	
	/**
	 * Clears the visible text only; the stored amount and currencies keep their last values.
	 */
	private class ClearButtonListener implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			amountField.setText(null);
			conversionDisplay.setText(null);	
		}
	}
	
	private class FirstCurrencyListener implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			firstCountryDisplay.setText(currency.returnCountryName((String)firstCurrencyBox.getSelectedItem()));
		}
	}
	
	private class SecondCurrencyListener implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			secondCountryDisplay.setText(currency.returnCountryName((String)secondCurrencyBox.getSelectedItem()));
		}
	}
	
	private class RunButtonListener implements ActionListener {
		/**
		 * The selections are stored before validation, so they are updated even when the amount is
		 * rejected.
		 */
		public void actionPerformed(ActionEvent event) {
			setFirstCurrency((String)firstCurrencyBox.getSelectedItem());
			setSecondCurrency((String)secondCurrencyBox.getSelectedItem());
			// Input that fails validation leaves the result area unchanged.
			if (validation.numberValidation(amountField.getText())) {
				setConvertAmount(amountField.getText());

				try {
					// The converter gets the two currency codes and the amount, and keeps the
					// result that returnDisplayContent later reads through returnDataFeed.
					currency.setFeed(currency.returnCountryCode(getFirstCurrency()),
							currency.returnCountryCode(getSecondCurrency()),
							getConvertAmount());

					conversionDisplay.setText(returnDisplayContent());
				} catch (Exception e) {
					 // Failures go to standard output and to an error message, and the previous
					 // result is cleared.
					 System.out.println(Tools.thisPathAndLine() + e + "\n");
					 conversionDisplay.setText("");
					 Message.showMessage("Conversion Failed", "ERROR", "error");
				}
			}
		}
	}

	/**
	 * Requires frame, which exists only in application mode.
	 */
	public void setVisibility() {
		if (isVisible) {
			frame.setVisible(true);
		}
		else {
			frame.setVisible(false);
		}
	}

	public void setContentDisplay(boolean isVisible) {
		contentPane.setVisible(isVisible);
	}

	/**
	 * The result text has the first name and amount, then the second name and the converted value,
	 * then one line per currency giving its country and code. Each line starts with five spaces,
	 * and blank lines separate the entries.
	 */
	private String returnDisplayContent() throws IOException {
		
		return Tools.returnNewline(1)+Tools.returnSpace(5)+getFirstCurrency()+" - "+getConvertAmount()+
				Tools.returnNewline(2)+Tools.returnSpace(5)+getSecondCurrency()+" - "+currency.returnDataFeed()+
				Tools.returnNewline(4)+Tools.returnSpace(5)+"Currency code for "+currency.returnCountryName(getFirstCurrency())+
				" - "+currency.returnCountryCode(getFirstCurrency())+
				Tools.returnNewline(2)+Tools.returnSpace(5)+"Currency code for "+currency.returnCountryName(getSecondCurrency())+
				" - "+currency.returnCountryCode(getSecondCurrency());
	}
	
	private void setFirstCurrency(String currencyName) {
		firstCurrency = currencyName;
	}
	
	private void setSecondCurrency(String currencyName) {
		secondCurrency = currencyName;
	}
	
	/**
	 * An empty string keeps the previous amount instead of replacing it; a null argument would
	 * throw.
	 */
	private void setConvertAmount(String amount) {
		if (!amount.equals("")) {
			convertAmount = amount;
		}
	}
	
	private String getFirstCurrency() {
		return firstCurrency;
	}
	
	private String getSecondCurrency() {
		return secondCurrency;
	}
	
	private String getConvertAmount() {
		return convertAmount;
	}
	
	/**
	 * Each resize runs the size check again.
	 */
	private void includeResizeEvent() {
		addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent event) {
				appletDisplayHandler();
			}
		});
	}

	private void appletDisplayHandler() {
		/* handles appearance of screen components:
		 * hides the content while the applet is smaller than the frame size.
		 */
		if ((getWidth() < FRAME_SIZE_X) || (getHeight() < FRAME_SIZE_Y)) {
			setContentDisplay(false);
			if (!zoomWarningShown) {
				Message.showMessage("It appears that web pages in your browser are zoomed out. \n\n"+
					"In order to display the applet, your browser needs to be set \n"+
					"at its default zoom level of 100% or greater. \n\n"+
					"Sorry about that.","Browser zoom setting", "warning");
				zoomWarningShown = true;
			}
		}
		else {
			setContentDisplay(true);
		}
	}
	
	/**
	 * The flags are set before construction because the constructor reads them.
	 */
	public static void main(String[] args) {
		isApplication = true;
		isVisible = true;
		new CurrencyConverterGui();
	}
}
