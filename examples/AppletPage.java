/*
 * Stand-in for the browser that hosts the applet. It does the host's part and no more: hands
 * CurrencyConverterGui the address of its page (the folder it runs in, as a page opened from
 * disk) and its copyright parameter (the first argument, if any), shows it in a 420x550 frame and
 * calls init() and start(). The applet shows its screen only when served from the authorised
 * domain, so here it warns and stays empty.
 *
 * Run: java -cp target/classes examples/AppletPage.java ["copyright text"]
 */
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JFrame;

import main.CurrencyConverterGui;

@SuppressWarnings("removal")
public class AppletPage {

	public static void main(final String[] args) throws MalformedURLException {
		final URL page = new File("").getAbsoluteFile().toURI().toURL();
		CurrencyConverterGui applet = new CurrencyConverterGui();
		applet.setStub(new AppletStub() {
			public boolean isActive() { return true; }
			public URL getDocumentBase() { return page; }
			public URL getCodeBase() { return page; }
			public String getParameter(String name) {
				return name.equals("copyright") && args.length > 0 ? args[0] : null;
			}
			public AppletContext getAppletContext() { return null; }
			public void appletResize(int width, int height) {}
		});

		JFrame frame = new JFrame("Applet page");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.add(applet);
		frame.setSize(420, 550);
		frame.setVisible(true);
		applet.init();
		applet.start();
	}
}
