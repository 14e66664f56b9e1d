package required;

/**
 * small text helpers for the display and for messages printed on standard output.
 */
public class Tools {

  // class, method, file and line of the caller, then a separator
  public static String thisPathAndLine() {
    return new Throwable().getStackTrace()[1] + " - ";
  }

  public static String returnNewline(int count) {
    return "\n".repeat(count);
  }

  public static String returnSpace(int count) {
    return " ".repeat(count);
  }

}
