package required;

import javax.swing.JOptionPane;

/**
 * shows a modal message dialog; the type "warning" or "error" picks the icon, any other
 * type shows information.
 */
public class Message {

  public static void showMessage(String message, String title, String type) {
    int messageType = JOptionPane.INFORMATION_MESSAGE;

    if (type.equals("warning")) {
      messageType = JOptionPane.WARNING_MESSAGE;
    } else if (type.equals("error")) {
      messageType = JOptionPane.ERROR_MESSAGE;
    }

    JOptionPane.showMessageDialog(null, message, title, messageType);
  }

}
