package main;

import static org.junit.Assert.assertEquals;

import java.awt.Window;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Starts the applet through the browser's stand-in, examples/AppletPage, from a page that is not
 * on the authorised domain.
 */
public class AppletPageTest {

	// closes the next modal message dialog shown by this thread, noting its title and message;
	// closes it on the event thread, and only once this thread waits in the dialog's modal loop,
	// as one closed sooner leaves it waiting for good
	static String[] answerDialog() {
		String[] dialogSeen = new String[2];
		Thread shower = Thread.currentThread();
		Thread closer = new Thread(() -> {
			while (dialogSeen[0] == null) {
				try {
					Thread.sleep(50);
					if (!waitsInModalLoop(shower)) {
						continue;
					}
					SwingUtilities.invokeAndWait(() -> {
						for (Window window : Window.getWindows()) {
							if (window instanceof JDialog && window.isShowing()) {
								JDialog dialog = (JDialog) window;
								dialogSeen[1] = (String) ((JOptionPane) dialog.getContentPane().getComponent(0)).getMessage();
								dialogSeen[0] = dialog.getTitle();
								dialog.dispose();
							}
						}
					});
				} catch (InterruptedException | InvocationTargetException e) {
					return;
				}
			}
		});
		closer.setDaemon(true);
		closer.start();
		return dialogSeen;
	}

	private static boolean waitsInModalLoop(Thread shower) {
		for (StackTraceElement frame : shower.getStackTrace()) {
			if (frame.getClassName().equals("java.awt.WaitDispatchSupport") && frame.getMethodName().equals("enter")) {
				return shower.getState() == Thread.State.WAITING;
			}
		}
		return false;
	}

	private void openPage(String title, String message, String... arguments) throws Exception {
		CurrencyConverterGui.isApplication = false;
		String[] dialogSeen = answerDialog();
		Class.forName("AppletPage").getMethod("main", String[].class).invoke(null, (Object) arguments);
		assertEquals(title, dialogSeen[0]);
		assertEquals(message, dialogSeen[1]);
		for (Window window : Window.getWindows()) {
			if (window instanceof JFrame && window.isShowing()) {
				CurrencyConverterGui applet = (CurrencyConverterGui) ((JFrame) window).getContentPane().getComponent(0);
				assertEquals(0, applet.getContentPane().getComponentCount());
				window.dispose();
			}
		}
	}

	@Test
	public void missingCopyrightWarnsAndStaysEmpty() throws Exception {
		openPage("WARNING", "Invalid Copyright");
	}

	@Test
	public void pageOffTheAuthorisedDomainIsRefused() throws Exception {
		openPage("ERROR", "Unauthorised Applet Use", "Copyright (c) 2012 by Jordan Vale - All Rights Reserved");
	}
}
