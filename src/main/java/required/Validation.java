package required;

/**
 * checks user input before it is used.
 */
public class Validation {

  // digits with an optional decimal part, e.g. "10" or "2.5"
  public boolean numberValidation(String input) {
    return input.matches("\\d+(\\.\\d+)?");
  }

}
